package com.zenretra.guessthewordbypictures.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A list adapter whose rows are drawn by the delegates added to delegatesManager, each picking
 * the items it handles.
 */
open class BaseDelegationAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val delegatesManager = AdapterDelegatesManager<List<T>>()
    val items: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        delegatesManager.onBindViewHolder(items, position, holder, payloads)

    fun add(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the item at position and rebinds that row with the payload, so the row is updated
     * in place.
     */
    fun replaceWithPayload(item: T, position: Int, payload: Any) {
        items[position] = item
        notifyItemChanged(position, payload)
    }
}
