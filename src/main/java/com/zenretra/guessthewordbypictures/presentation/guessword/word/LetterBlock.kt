/*
 * Holds one slot of the guessed word: its letter and emptiness.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.word

data class LetterBlock(val letter: String = "", val isEmpty: Boolean = false)
