/*
 * Parameterless event; only its fixed action string reaches the senders.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickDay1Notification : AnalyticsEvent() {
    override val action = "click_day1_notification"
}
