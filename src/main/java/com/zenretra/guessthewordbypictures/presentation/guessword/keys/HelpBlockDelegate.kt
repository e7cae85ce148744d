/*
 * Shows the KeyBlock.Help entry of the key list as an inflated view whose taps call
 * OnClickListener.onHelpClick. It matches items with an is-check and inflates the help-key layout
 * without attaching it to the parent. The click handler is set again on every bind.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.keys

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.zenretra.guessthewordbypictures.R

class HelpBlockDelegate(
    private val context: Context,
    private val listener: OnClickListener
) :
    AbsListItemAdapterDelegate<KeyBlock.Help, Any, HelpBlockDelegate.KeyHelpViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is KeyBlock.Help
    }

    override fun onCreateViewHolder(parent: ViewGroup): KeyHelpViewHolder {
        val view = layoutInflater.inflate(R.layout.item_key_help_block, parent, false)
        return KeyHelpViewHolder(view)
    }

    override fun onBindViewHolder(
        item: KeyBlock.Help,
        holder: KeyHelpViewHolder,
        payloads: MutableList<Any>
    ) {
        // Help is an object with no fields, so only the click handler is bound and the payloads
        // are not read.
        holder.itemView.setOnClickListener { listener.onHelpClick() }
    }

    interface OnClickListener {
        fun onHelpClick()
    }

    class KeyHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
