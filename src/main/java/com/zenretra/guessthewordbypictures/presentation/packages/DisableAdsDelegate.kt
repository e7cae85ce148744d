/*
 * Supplies the list row that offers turning off ads. isForViewType claims any
 * DisableAdsDelegate.Item, and onCreateViewHolder inflates item_disable_ads into a holder that
 * looks up no views. Binding only attaches a tap handler on the whole row that calls the
 * listener's onDisableAdsClick.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.extensions.onSingleClick

class DisableAdsDelegate(
    private val context: Context,
    private val listener: OnClickListener,
) : AbsListItemAdapterDelegate<DisableAdsDelegate.Item, Any, DisableAdsDelegate.DisableAdsViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): DisableAdsViewHolder {
        val view = layoutInflater.inflate(R.layout.item_disable_ads, parent, false)
        return DisableAdsViewHolder(view)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: DisableAdsViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The handler is attached on every bind rather than at holder creation; the item carries
        // no data and is not read here.
        holder.itemView.onSingleClick {
            listener.onDisableAdsClick()
        }
    }

    /**
     * Has no data and does not override equals, so two instances are equal only when they are the
     * same object.
     */
    class Item

    class DisableAdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnClickListener {

        fun onDisableAdsClick()

    }

}
