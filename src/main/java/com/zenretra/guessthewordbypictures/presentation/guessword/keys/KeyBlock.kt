/*
 * Key-list entries: letter keys that can be hidden, one clear key and one help key.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.keys

sealed class KeyBlock {
    data class Letter(val letter: String, val isHidden: Boolean = false) : KeyBlock()

    object Clear : KeyBlock()

    object Help : KeyBlock()
}
