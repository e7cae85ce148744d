/*
 * Parameterless event; it differs from the other coin-pack events only by its action name.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickPaidBuyCoinsLargePack : AnalyticsEvent() {
    override val action = "click_paid_buy_coins_large_pack"
}
