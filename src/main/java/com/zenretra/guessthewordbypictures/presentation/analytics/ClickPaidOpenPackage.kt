/*
 * Event that forwards a caller-supplied map unchanged as its parameters when sent.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickPaidOpenPackage(val data: Map<String, Any>) : AnalyticsEvent() {
    override val action = "click_paid_open_package"
    override val params: Map<String, Any> = data
}
