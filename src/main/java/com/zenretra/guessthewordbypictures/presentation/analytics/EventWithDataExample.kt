/*
 * Sample event with parameters: the given map is sent as its params.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class EventWithDataExample(val data: Map<String, Any>) : AnalyticsEvent() {
    override val action = "event_with_data_example"
    override val params: Map<String, Any> = data
}
