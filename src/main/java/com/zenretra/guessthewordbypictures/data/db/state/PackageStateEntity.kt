package com.zenretra.guessthewordbypictures.data.db.state

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenretra.guessthewordbypictures.domain.packages.PackageState

/**
 * One row per package with its wordNumber and isImgOpened flags.
 */
@Entity(tableName = "packages_state")
data class PackageStateEntity(
    @PrimaryKey(autoGenerate = false) val packageId: Long,
    val wordNumber: Int,
    val isImgOpened2: Boolean,
    val isImgOpened3: Boolean,
    val isImgOpened4: Boolean
) {
    fun toDomain() = PackageState(
        packageId = packageId,
        wordNumber = wordNumber,
        isImgOpened2 = isImgOpened2,
        isImgOpened3 = isImgOpened3,
        isImgOpened4 = isImgOpened4
    )
}
