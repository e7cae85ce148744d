/*
 * Fans each event and error out to every registered sender, in registration order, so calls made
 * before any registration reach no one.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

object Analytics {
    private val senders = mutableListOf<AnalyticsSender>()

    /**
     * Nothing checks for duplicates, so a sender registered twice receives everything twice.
     */
    fun register(sender: AnalyticsSender) {
        senders.add(sender)
    }


    fun sendEvent(event: AnalyticsEvent) {
        senders.forEach {
            it.sendEvent(event)
        }
    }

    fun report(error: Throwable) {
        senders.forEach {
            it.report(error)
        }
    }

    fun report(message: String, error: Throwable) {
        senders.forEach {
            it.report(message, error)
        }
    }
}
