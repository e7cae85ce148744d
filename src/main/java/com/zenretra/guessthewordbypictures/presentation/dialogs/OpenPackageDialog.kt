/*
 * Offers to unlock one package or to buy a combined premium option. Prices arrive as strings in
 * the arguments bundle, choices go to the parent fragment's OnClickListener, and every button
 * dismisses the dialog after acting. The id of the package to unlock also travels in the
 * arguments, under PACKAGE_ID. It is read only when its button is pressed, so the caller must put
 * it in the bundle before showing the dialog.
 */
package com.zenretra.guessthewordbypictures.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenretra.guessthewordbypictures.databinding.ItemOpenCategoryDialogBinding
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidOpenAllPackagesAndDisableAds

class OpenPackageDialog : DialogFragment() {
    companion object {
        const val OPEN_PACKAGE_PRICE = "open_package_price"
        const val PREMIUM_PRICE = "premium_price"
        const val PACKAGE_ID = "id"
    }

    private var _binding: ItemOpenCategoryDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved from the parent fragment in onAttach, before any button can be clicked.
     */
    private lateinit var onClickListener: OnClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent that does not implement the interface fails here rather than later, when a
            // button is clicked.
            onClickListener = parentFragment as OnClickListener
        } catch (exception: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement OpenPackageDialog.OnClickListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If there is no host activity, creating the dialog throws, so the dialog must be shown
        // while the fragment is attached.
        return activity?.let {
            _binding = ItemOpenCategoryDialogBinding.inflate(
                layoutInflater
            )
            // Missing price keys give blank text, and if there is no bundle the text is set to
            // null.
            binding.tvOpenPackagePrice.text = arguments?.getString(OPEN_PACKAGE_PRICE, "")
            binding.tvDisableAdsAndOpenAllPackagesPrice.text =
                arguments?.getString(PREMIUM_PRICE, "")
            binding.btnOpenPackage.setOnClickListener {
                // An absent id arrives as -1 and is passed on unchanged, so the listener must
                // handle -1. If there is no bundle the listener is not called at all, but the
                // dialog still closes.
                arguments?.let { bundle ->
                    val packageId = bundle.getLong(PACKAGE_ID, -1L)
                    onClickListener.onOpenPackageClick(packageId)
                }
                dismiss()
            }
            binding.btnDisableAdAndOpenAllPackages.setOnClickListener {
                // The click is logged before the listener starts the purchase.
                Analytics.sendEvent(
                    ClickPaidOpenAllPackagesAndDisableAds()
                )
                onClickListener.onDisableAdsAndOpenPackagesClick()
                dismiss()
            }
            binding.btnCancel.setOnClickListener {
                dismiss()
            }
            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding after destruction, and binding must not be read after this point.
        _binding = null
    }

    interface OnClickListener {
        fun onDisableAdsAndOpenPackagesClick()
        fun onOpenPackageClick(id: Long)
    }
}
