/*
 * Mutable holder for a coin total that can change after creation.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

class TotalCoinsResult(
    var coins: Int
)
