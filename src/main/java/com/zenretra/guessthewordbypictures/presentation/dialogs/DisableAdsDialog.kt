/*
 * Shows a purchase offer with two paid choices and a cancel button, built as an AlertDialog around
 * an inflated layout. The caller passes ready-to-display price strings in the arguments bundle
 * under the companion keys. The parent fragment must implement OnClickListener, which is checked
 * when the dialog attaches. Each paid button passes the choice to that listener and then
 * dismisses, and the combined offer first records an analytics event.
 */
package com.zenretra.guessthewordbypictures.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenretra.guessthewordbypictures.databinding.ItemDisableAdsDialogBinding
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidDisableAdsAndOpenAllPackages

class DisableAdsDialog : DialogFragment() {
    companion object {
        const val DISABLE_ADS_PRICE = "disable_ads_price"
        const val PREMIUM_PRICE = "premium_price"
    }

    private var _binding: ItemDisableAdsDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onAttach, so it is ready before onCreateDialog wires the buttons.
     */
    private lateinit var onClickListener: OnClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener comes from parentFragment, not the activity, so the dialog must be
            // shown from a fragment that implements the interface; a cast failure is rethrown with
            // a clearer message.
            onClickListener = parentFragment as OnClickListener
        } catch (exception: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement DisableAdsDialog.OnClickListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment has no activity, no dialog can be built, and this throws instead.
        return activity?.let {
            _binding = ItemDisableAdsDialogBinding.inflate(
                layoutInflater
            )
            // A missing key shows as blank text, and if there is no arguments bundle at all the
            // text is set to null.
            binding.tvDisableAdsPrice.text = arguments?.getString(DISABLE_ADS_PRICE, "")
            binding.tvDisableAdsAndOpenAllPackagesPrice.text =
                arguments?.getString(PREMIUM_PRICE, "")
            binding.btnDisableAd.setOnClickListener {
                onClickListener.onDisableAdsClick()
                dismiss()
            }
            binding.btnDisableAdAndOpenAllPackages.setOnClickListener {
                Analytics.sendEvent(
                    ClickPaidDisableAdsAndOpenAllPackages()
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
        // The view binding is dropped once the fragment is destroyed, and the binding getter
        // throws after this point.
        _binding = null
    }

    interface OnClickListener {
        fun onDisableAdsClick()
        fun onDisableAdsAndOpenPackagesClick()
    }
}
