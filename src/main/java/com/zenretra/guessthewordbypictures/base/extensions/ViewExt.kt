/*
 * Extension helpers for views: visibility toggles, click handling and item margins in a
 * RecyclerView. The single-click helpers only wrap the callback in OnSingleClickListener. The
 * double-click helper decides between its two callbacks by the time since the previous click. The
 * margin helpers choose margins by adapter position and then write the layout params back.
 */
package com.zenretra.guessthewordbypictures.base.extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenretra.guessthewordbypictures.base.OnSingleClickListener

fun View.show() { visibility = View.VISIBLE }

/**
 * GONE takes the view out of layout, while INVISIBLE keeps its space.
 */
fun View.hide() { visibility = View.GONE }

fun View.invisible() { visibility = View.INVISIBLE }

fun View.onSingleClick(l: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.setOnSingleClickListener(l: View.OnClickListener) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.setOnDoubleClickListener(onClick: (View) -> Unit, onDoubleClick: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private val DOUBLE_CLICK_TIME_DELTA: Long = 300//milliseconds

        private var prevClickTime: Long = 0

        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // With the 300 ms window, clicks at 1000 and 1200 ms make a double click, but clicks
            // at 1000 and 1400 ms make two single clicks; the first click of a double still fires
            // onClick.
            if (clickTime - prevClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick.invoke(v)
                // Resetting to 0 makes a third quick click count as a single click, not another
                // double.
                prevClickTime = 0
            } else {
                onClick.invoke(v)
                prevClickTime = clickTime
            }
        }
    })
}

/**
 * With one item, position 0 takes the first branch, so its bottom margin is bottomMargin rather
 * than bottom; views whose params are not RecyclerView.LayoutParams are left unchanged.
 */
fun View.topBottomMargin(top: Int, bottom: Int, bottomMargin: Int, adapterPosition: Int, itemCount: Int) {
    val lp = this.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        if (adapterPosition == 0) {
            lp.topMargin = top
            lp.bottomMargin = bottomMargin
        } else if (adapterPosition == itemCount - 1) {
            lp.topMargin = bottomMargin
            lp.bottomMargin = bottom
        } else {
            lp.topMargin = bottomMargin
            lp.bottomMargin = bottomMargin
        }
        // Reassigning the params makes the view lay out again.
        this.layoutParams = lp
    }
}

/**
 * Horizontal twin of topBottomMargin: start is used for the first item, end for the last, and
 * middle everywhere else.
 */
fun View.startEndMargin(start: Int, end: Int, middle: Int, adapterPosition: Int, itemCount: Int) {
    val lp = this.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        if (adapterPosition == 0) {
            lp.marginStart = start
            lp.marginEnd = middle
        } else if (adapterPosition == itemCount - 1) {
            lp.marginStart = middle
            lp.marginEnd = end
        } else {
            lp.marginStart = middle
            lp.marginEnd = middle
        }
        this.layoutParams = lp
    }
}

inline fun View.setBackgroundTintListExt(colorStateList: ColorStateList) {
    // Expects the view to already have a background; the wrapped copy is set back so the tint
    // shows.
    DrawableCompat.wrap(background).also {
        DrawableCompat.setTintList(it, colorStateList)
        background = it
    }
}
