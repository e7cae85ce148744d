/*
 * Event with a fixed action name and no parameters, so senders receive null params.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickHelpBuyCoins : AnalyticsEvent() {
    override val action = "click_help_buy_coins"
}
