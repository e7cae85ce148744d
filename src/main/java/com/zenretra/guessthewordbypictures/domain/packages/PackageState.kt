/*
 * Saved progress for one package: current word, starting at 1, and whether pictures 2 to 4 are
 * open, all closed by default.
 */
package com.zenretra.guessthewordbypictures.domain.packages

data class PackageState(
    val packageId: Long,
    val wordNumber: Int = 1,
    val isImgOpened2: Boolean = false,
    val isImgOpened3: Boolean = false,
    val isImgOpened4: Boolean = false
)
