/*
 * Parameterless event identified to senders only by its action string.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickX3Button : AnalyticsEvent() {
    override val action = "click_x3_button"
}
