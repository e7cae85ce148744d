/*
 * Supplies RecyclerView rows for LetterBlock items inside a delegating adapter. It claims any item
 * that is a LetterBlock, inflates item_key_letter_block for each new row and writes the item's
 * letter into that row's tvLetter view.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.zenretra.guessthewordbypictures.R

class LetterBlockDelegate(private val context: Context) :
    AbsListItemAdapterDelegate<LetterBlock, Any, LetterBlockDelegate.WordLetterViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Items of other types in the same list are left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is LetterBlock
    }

    override fun onCreateViewHolder(parent: ViewGroup): WordLetterViewHolder {
        val itemView =
            layoutInflater.inflate(R.layout.item_key_letter_block, parent, false)
        return WordLetterViewHolder(itemView)
    }

    /**
     * payloads are ignored, so every bind sets the full letter text again.
     */
    override fun onBindViewHolder(
        item: LetterBlock,
        holder: WordLetterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.apply {
            tvLetter.text = item.letter
        }
    }

    class WordLetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so later binds reuse this view without searching the row
         * again.
         */
        val tvLetter: TextView = itemView.findViewById(R.id.tvLetter)
    }
}
