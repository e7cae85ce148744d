/*
 * Event base: subclasses supply an action name, and params stay null unless overridden.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

abstract class AnalyticsEvent {
    abstract val action: String
    open val params: Map<String, Any>? = null
}
