/*
 * Event carrying only its action name; params keep the null default.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickHelpOpenLetter : AnalyticsEvent() {
    override val action = "click_help_open_letter"
}
