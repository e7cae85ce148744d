/*
 * Renders each WordPackage as a list row and reports taps on it. isForViewType claims only
 * WordPackage items, and onCreateViewHolder inflates item_package. PackageViewHolder looks up its
 * four views once, when the holder is created. onBindViewHolder fills in the name and image, then
 * uses isOpened to choose between the lock overlay and the progress bar. The tap handler passes
 * the bound package and the holder's current adapter position to the listener.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.extensions.hide
import com.zenretra.guessthewordbypictures.base.extensions.onSingleClick
import com.zenretra.guessthewordbypictures.base.extensions.show
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage

class PackageDelegate(
    private val context: Context,
    private val listener: OnClickListener,
) : AbsListItemAdapterDelegate<WordPackage, Any, PackageDelegate.PackageViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is WordPackage
    }

    override fun onCreateViewHolder(parent: ViewGroup): PackageViewHolder {
        val view = layoutInflater.inflate(R.layout.item_package, parent, false)
        return PackageViewHolder(view)
    }

    override fun onBindViewHolder(
        item: WordPackage,
        holder: PackageViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder.tvName.text = item.name
        // item.image is used as a drawable resource id.
        holder.ivImage.setImageResource(item.image)
        // Opened packages show their progress and no lock. Closed ones show the lock and hide the
        // bar without setting its progress, so a recycled holder keeps the previous row's value
        // while the bar is hidden.
        if (item.isOpened) {
            holder.vgLock.hide()
            holder.vWordPackageProgress.show()
            holder.vWordPackageProgress.progress = item.progress
        } else {
            holder.vgLock.show()
            holder.vWordPackageProgress.hide()
        }
        holder.itemView.onSingleClick {
            // adapterPosition is read when the tap happens, not at bind time, so it follows later
            // moves. It is RecyclerView.NO_POSITION (-1) if the holder is no longer tied to an
            // item.
            listener.onPackageClick(item, holder.adapterPosition)
        }
    }

    class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        val vWordPackageProgress: ProgressBar = itemView.findViewById(R.id.vWordPackageProgress)
        val vgLock: FrameLayout = itemView.findViewById(R.id.vgLock)

    }

    interface OnClickListener {

        fun onPackageClick(wordPackage: WordPackage, position: Int)

    }

}
