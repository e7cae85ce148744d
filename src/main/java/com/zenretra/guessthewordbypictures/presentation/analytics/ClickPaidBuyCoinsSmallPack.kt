/*
 * Parameterless event; only its fixed action string reaches the senders.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickPaidBuyCoinsSmallPack : AnalyticsEvent() {
    override val action = "click_paid_buy_coins_small_pack"
}
