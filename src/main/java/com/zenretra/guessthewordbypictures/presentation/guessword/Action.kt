/*
 * Sealed action type whose only case, ResetWord, signals resetting the word.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

sealed class Action {
    object ResetWord : Action()
}
