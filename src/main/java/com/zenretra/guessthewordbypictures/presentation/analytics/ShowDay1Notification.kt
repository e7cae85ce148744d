/*
 * Parameterless event; its explicit String type on the action changes nothing.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ShowDay1Notification : AnalyticsEvent() {
    override val action: String = "show_day1_notification"
}
