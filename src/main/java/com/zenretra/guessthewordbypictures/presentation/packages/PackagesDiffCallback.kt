/*
 * Tells DiffUtil how to match old and new rows of the mixed packages list. A WordPackage matches
 * another with the same id and counts as unchanged only when equals holds. An ads row matches any
 * ads row, and items of different kinds never match.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import androidx.recyclerview.widget.DiffUtil
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage

class PackagesDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return (oldItem is WordPackage && newItem is WordPackage && oldItem.id == newItem.id) ||
                (oldItem is DisableAdsDelegate.Item && newItem is DisableAdsDelegate.Item)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Item does not override equals, so an ads row counts as unchanged only when both lists
        // hold the same instance. A new instance is reported as changed and rebound.
        return (oldItem is WordPackage && newItem is WordPackage && oldItem == newItem) ||
                (oldItem is DisableAdsDelegate.Item && newItem is DisableAdsDelegate.Item && oldItem == newItem)
    }

    // Returns Unit as a non-null payload, so changed items are rebound in place
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) {}

}
