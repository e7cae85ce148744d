/*
 * Renders the KeyBlock.Clear entry of the key list as one inflated view and sends every tap on it
 * to the injected OnClickListener. The delegate claims items with a type check and inflates the
 * clear-key layout for each holder. It sets the click in each bind, so a recycled holder gets the
 * current listener.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.keys

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.zenretra.guessthewordbypictures.R

class ClearBlockDelegate(
    private val context: Context,
    private val listener: OnClickListener
) :
    AbsListItemAdapterDelegate<KeyBlock.Clear, Any, ClearBlockDelegate.KeyClearViewHolder>() {

    class KeyClearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val layoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is KeyBlock.Clear
    }

    override fun onCreateViewHolder(parent: ViewGroup): KeyClearViewHolder {
        val view = layoutInflater.inflate(R.layout.item_key_clear_block, parent, false)
        return KeyClearViewHolder(view)
    }

    override fun onBindViewHolder(
        item: KeyBlock.Clear,
        holder: KeyClearViewHolder,
        payloads: MutableList<Any>
    ) {
        // The item carries no data, so binding only sets the click handler and never reads the
        // payloads.
        holder.itemView.setOnClickListener { listener.onClearClick() }
    }

    interface OnClickListener {
        fun onClearClick()
    }
}
