/*
 * Room row for a word package, with a mapper to the domain WordPackage.
 */
package com.zenretra.guessthewordbypictures.data.db.packages

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.domain.words.GuessWord

@Entity
data class PackageEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val name: String,
    val order: Int
){
    /**
     * Image, progress, both flags and words are not columns here, so the caller supplies them.
     * order is not carried into the result.
     */
    fun toDomain(
        image: Int,
        progress: Int,
        isOpened: Boolean,
        isCompleted: Boolean,
        words: List<GuessWord>
    ):WordPackage
        = WordPackage(
            id = id,
            name = name,
            image = image,
            progress = progress,
            isOpened = isOpened,
            isCompleted = isCompleted,
            words = words
        )
}
