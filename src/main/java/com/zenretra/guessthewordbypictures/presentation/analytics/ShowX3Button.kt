/*
 * Event carrying no parameters, only its fixed action name.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ShowX3Button : AnalyticsEvent() {
    override val action: String = "show_x3_button"
}
