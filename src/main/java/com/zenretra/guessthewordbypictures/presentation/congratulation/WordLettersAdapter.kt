/*
 * Declares the adapter type for the letter list, with its items typed as Any.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

import com.zenretra.guessthewordbypictures.base.adapter.BaseDelegationAdapter

class WordLettersAdapter : BaseDelegationAdapter<Any>()
