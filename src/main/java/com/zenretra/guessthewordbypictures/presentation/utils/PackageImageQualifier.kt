/*
 * Maps a word package id to its cover drawable through the indexing operator, so callers write
 * PackageImageQualifier[id]. Ids 1 to 8 have their own images and any other id gets img_default.
 */
package com.zenretra.guessthewordbypictures.presentation.utils

import com.zenretra.guessthewordbypictures.R

object PackageImageQualifier {

    operator fun get(wordPackageId: Long): Int {
        // The Long is narrowed to Int first, so 4294967297 wraps to 1 and gets package 1's image.
        return when (wordPackageId.toInt()) {
            1 -> R.drawable.img_package_1
            2 -> R.drawable.img_package_2
            3 -> R.drawable.img_package_3
            4 -> R.drawable.img_package_4
            5 -> R.drawable.img_package_5
            6 -> R.drawable.img_package_6
            7 -> R.drawable.img_package_7
            8 -> R.drawable.img_package_8
            else -> R.drawable.img_default
        }
    }
}
