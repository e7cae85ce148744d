/*
 * Holds the letter string for one cell in the letter list.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

class LetterBlock(val letter: String)
