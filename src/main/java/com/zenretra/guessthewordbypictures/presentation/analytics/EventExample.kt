/*
 * Minimal sample event: a fixed action name and the default null params.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class EventExample : AnalyticsEvent() {
    override val action = "event_example"
}
