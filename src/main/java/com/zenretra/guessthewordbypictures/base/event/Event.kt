package com.zenretra.guessthewordbypictures.base.event

/**
 * A value that is handed out once, so an observer that is attached again does not act on it twice.
 */
open class Event<out T>(private val content: T?) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
