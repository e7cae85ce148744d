/*
 * Binds each LetterBlock in a mixed item list to a letter cell and animates the cell between shown
 * and hidden instead of snapping. On every bind the letter text is written, then fade and scale
 * animations run toward the state that isEmpty selects. One inflater and one interpolator per
 * delegate are shared by all holders.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.word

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

class WordLetterDelegate(private val context: Context) :
    AbsListItemAdapterDelegate<LetterBlock, Any, WordLetterDelegate.WordLetterViewHolder>() {

    companion object {
        /**
         * The container fades over the short duration while the text scales and fades over the
         * normal one, so the text finishes 200 ms later.
         */
        const val ANIM_DURATION_SHORT = 200L
        const val ANIM_DURATION_NORMAL = 400L
    }

    class WordLetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw at once if the inflated layout lacks any of these
         * ids.
         */
        val tvLetter = itemView.findViewById<TextView>(R.id.tvLetter)!!
        val vgLetter = itemView.findViewById<FrameLayout>(R.id.vgLetter)!!
        val vgEmpty = itemView.findViewById<FrameLayout>(R.id.vgEmpty)!!
    }

    private val layoutInflater = LayoutInflater.from(context)
    private val decelerateInterpolator = DecelerateInterpolator()

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean = item is LetterBlock

    override fun onCreateViewHolder(parent: ViewGroup): WordLetterViewHolder {
        val view = layoutInflater.inflate(R.layout.item_word_letter_block, parent, false)
        return WordLetterViewHolder(view)
    }

    /**
     * Payloads are not consulted, so every bind sets the text and restarts both animations; each
     * runs from the view's current values, so a recycled cell already at its target shows no
     * change.
     */
    override fun onBindViewHolder(
        item: LetterBlock,
        holder: WordLetterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.tvLetter.text = item.letter
        if (item.isEmpty) {
            // empty
            holder.vgLetter.animate().alpha(0f).setDuration(ANIM_DURATION_SHORT)
                .setInterpolator(decelerateInterpolator).start()
            holder.tvLetter.animate().scaleX(0f).scaleY(0f).alpha(0f)
                .setDuration(ANIM_DURATION_NORMAL).setInterpolator(decelerateInterpolator).start()
        } else {
            // filled
            holder.vgLetter.animate().alpha(1f).setDuration(ANIM_DURATION_SHORT)
                .setInterpolator(decelerateInterpolator).start()
            holder.tvLetter.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(ANIM_DURATION_NORMAL).setInterpolator(decelerateInterpolator).start()
        }
    }
}
