/*
 * Event with no parameters, identified to senders by its action name alone.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickPaidDisableAds : AnalyticsEvent() {
    override val action = "click_paid_disable_ads"
}
