/*
 * Event whose caller-built map is passed through unchanged as its parameters.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickOpenImage(val data: Map<String, Any>) : AnalyticsEvent() {
    override val action = "click_open_image"
    override val params: Map<String, Any> = data
}
