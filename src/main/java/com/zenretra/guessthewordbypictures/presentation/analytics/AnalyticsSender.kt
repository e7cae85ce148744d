/*
 * Contract that each analytics backend implements to receive events and errors from Analytics.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

interface AnalyticsSender {
    fun sendEvent(event: AnalyticsEvent)

    fun report(message: String, error: Throwable)
    
    fun report(error: Throwable)
}
