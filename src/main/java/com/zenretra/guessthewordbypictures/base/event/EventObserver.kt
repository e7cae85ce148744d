package com.zenretra.guessthewordbypictures.base.event

import androidx.lifecycle.Observer

/**
 * Calls onEvent with an event's content only the first time the event is seen; an event without
 * content is consumed without a call.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
