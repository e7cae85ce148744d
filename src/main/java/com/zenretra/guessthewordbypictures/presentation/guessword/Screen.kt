/*
 * Screens the guess-word flow can open next. Congratulations carries the same four values the
 * congratulation direction puts in its Bundle, and NoMoreWords carries only the package name and
 * image.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import com.zenretra.guessthewordbypictures.domain.words.GuessWord

sealed class Screen {
    class Congratulations(
        val word: GuessWord,
        val showNoMoreWords: Boolean = false,
        val packageName: String,
        val packageImage: Int
    ): Screen()

    class NoMoreWords(
        val packageName: String,
        val packageImage: Int
    ): Screen()
}
