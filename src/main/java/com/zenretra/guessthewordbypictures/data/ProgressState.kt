/*
 * Per-package progress: the current word number and whether images 2, 3 and 4 are opened.
 */
package com.zenretra.guessthewordbypictures.data

data class ProgressState(
    val packageId: Long,
    val wordNumber: Int = 1,
    val isImgOpened2: Boolean = false,
    val isImgOpened3: Boolean = false,
    val isImgOpened4: Boolean = false
)
