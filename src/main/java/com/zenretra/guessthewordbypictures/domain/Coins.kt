/*
 * Fixed coin values: a starting balance, per-word rewards, and hint prices, with each further
 * picture costing 10 more.
 */
package com.zenretra.guessthewordbypictures.domain

object Coins {
    const val TOTAL_COINS_DEFAULT = 400
    const val EARNED_COINS_DEFAULT = 15
    const val EARNED_COINS_REWARDED_FREE = 15
    /**
     * Three times the default reward: 3 × 15 = 45.
     */
    const val EARNED_COINS_X3 = 45

    const val OPEN_PIC_2_PRICE = 10
    const val OPEN_PIC_3_PRICE = 20
    const val OPEN_PIC_4_PRICE = 30

    const val OPEN_LETTER_PRICE = 30
    const val REMOVE_LETTERS_PRICE = 60
    const val OPEN_WORD_PRICE = 80

}
