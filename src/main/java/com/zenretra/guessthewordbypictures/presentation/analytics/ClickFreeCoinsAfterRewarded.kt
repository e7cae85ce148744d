/*
 * Parameterless event; its action string is the only data sent.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickFreeCoinsAfterRewarded : AnalyticsEvent() {
    override val action = "click_free_coins_after_rewarded"
}
