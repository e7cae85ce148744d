package com.zenretra.guessthewordbypictures.data.db.words

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenretra.guessthewordbypictures.domain.words.GuessWord

/**
 * Row id is null until insert, when Room assigns it because autoGenerate is set.
 */
@Entity(tableName = "words")
data class WordEntity(
    @PrimaryKey(autoGenerate = true) val id : Long? = null,
    val packageId : Long,
    val word : String,
    val img1 : String,
    val img2 : String,
    val img3 : String,
    val img4 : String
) {
    /**
     * The mapped GuessWord has no id or packageId.
     */
    fun toDomain(): GuessWord {
        return GuessWord(word, img1, img2, img3, img4)
    }
}
