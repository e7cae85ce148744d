/*
 * Binds KeyBlock.Letter entries to a letter key view and animates the view toward the shown or
 * hidden state each time the item is bound. Hidden keys shrink and fade out, then become invisible
 * and stop taking clicks. Visible keys are shown and grow back in. A tap reports the letter and
 * the holder's current adapter position to the listener.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.keys

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.extensions.invisible
import com.zenretra.guessthewordbypictures.base.extensions.show

class KeysLetterBlockDelegate(
    private val context: Context,
    private val listener: OnClickListener
) :
    AbsListItemAdapterDelegate<KeyBlock.Letter, Any, KeysLetterBlockDelegate.KeyLetterViewHolder>() {

    class KeyLetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLetter: TextView = itemView.findViewById(R.id.tvLetter)
        val vgLetter: FrameLayout = itemView.findViewById(R.id.vgLetter)
    }

    private val layoutInflater = LayoutInflater.from(context)
    private val decelerateInterpolator = DecelerateInterpolator()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is KeyBlock.Letter
    }

    override fun onCreateViewHolder(parent: ViewGroup): KeyLetterViewHolder {
        val view = layoutInflater.inflate(R.layout.item_key_letter_block, parent, false)
        return KeyLetterViewHolder(view)
    }

    override fun onBindViewHolder(
        item: KeyBlock.Letter,
        holder: KeyLetterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.tvLetter.text = item.letter

        // Payloads are ignored, so a full bind and a payload update both run the animation toward
        // the item's state.
        if (item.isHidden) {
            holder.vgLetter.let {
                // invisible() runs only after the 400 ms shrink and fade end, so the animation
                // stays on screen until it finishes.
                it.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(ANIM_DURATION)
                    .setInterpolator(decelerateInterpolator).withEndAction { it.invisible() }
                    .start()
            }

            holder.itemView.setOnClickListener(null)
        } else {
            holder.vgLetter.let {
                // show() comes before the animation so that a view left invisible by an earlier
                // hide is on screen while it grows.
                it.show()
                it.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIM_DURATION)
                    .setInterpolator(decelerateInterpolator).start()
            }

            // adapterPosition is read when the key is tapped, not when it is bound, so it follows
            // later moves of the item.
            holder.itemView.setOnClickListener { listener.onKeyLetterClick(item.letter, holder.adapterPosition) }
        }
    }

    interface OnClickListener {
        fun onKeyLetterClick(letter: String, position: Int)
    }

    companion object {
        const val ANIM_DURATION = 400L
    }
}
