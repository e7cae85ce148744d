/*
 * Event sent with only its action name and null params.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickRate : AnalyticsEvent() {
    override val action = "click_rate"
}
