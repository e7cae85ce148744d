/*
 * Parameterless event; senders receive its fixed action string only.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickShare : AnalyticsEvent() {
    override val action = "click_share"
}
