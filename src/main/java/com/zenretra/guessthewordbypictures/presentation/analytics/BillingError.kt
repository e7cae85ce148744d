/*
 * Billing-failure event whose caller-supplied map is sent unchanged as its parameters.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class BillingError(val data: Map<String, Any>) : AnalyticsEvent() {
    override val action = "billing_error"
    override val params: Map<String, Any> = data
}
