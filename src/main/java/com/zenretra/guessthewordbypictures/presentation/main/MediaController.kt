/*
 * Contract for playing a raw sound resource, implemented by MainActivity.
 */
package com.zenretra.guessthewordbypictures.presentation.main

import androidx.annotation.RawRes

interface MediaController {
    fun playSound(@RawRes rawRes: Int)
}
