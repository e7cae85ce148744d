/*
 * Keeps the mixed items of the packages list and replaces them by diffing, so only changed rows
 * are notified.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import androidx.recyclerview.widget.DiffUtil
import com.zenretra.guessthewordbypictures.base.adapter.BaseDelegationAdapter

class PackagesAdapter : BaseDelegationAdapter<Any>() {

    fun getItemByPosition(position: Int): Any {
        return items[position]
    }

    fun notifyChanges(newList: List<Any>) {
        // The diff runs before items is cleared, so it compares the old contents with newList.
        val result = DiffUtil.calculateDiff(PackagesDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

}
