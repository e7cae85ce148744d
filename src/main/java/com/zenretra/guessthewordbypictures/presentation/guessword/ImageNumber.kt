/*
 * Names pictures two to four, which match the isImgOpened flags in WordResult.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

enum class ImageNumber {
    IMG_2,
    IMG_3,
    IMG_4
}
