package com.zenretra.guessthewordbypictures.base

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one passed on lies more than MIN_INTERVAL_MS back, so a
 * quick double tap acts once.
 */
class OnSingleClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {

    constructor(listener: View.OnClickListener) : this({ listener.onClick(it) })

    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        lastClickTime?.let { if (now - it < MIN_INTERVAL_MS) return }
        lastClickTime = now
        onClick.invoke(v)
    }

    companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
