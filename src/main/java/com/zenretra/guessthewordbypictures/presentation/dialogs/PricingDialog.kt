/*
 * Presents three coin packs for purchase plus an optional button for free coins. Pack prices come
 * in as strings under the three price keys, and the IS_REWARDED_LOADED flag decides whether the
 * free option is shown at all. Every enabled button reports to the parent fragment's
 * OnClickListener and then dismisses. The listener is bound in onAttach, before onCreateDialog
 * builds the views, and the binding is cleared in onDestroy.
 */
package com.zenretra.guessthewordbypictures.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenretra.guessthewordbypictures.base.extensions.hide
import com.zenretra.guessthewordbypictures.databinding.ItemPricingDialogBinding

class PricingDialog : DialogFragment() {
    companion object {
        const val IS_REWARDED_LOADED = "is_rewarded_loaded"
        const val COINS_PACK_SMALL_PRICE = "coins_pack_small_price"
        const val COINS_PACK_MIDDLE_PRICE = "coins_pack_middle_price"
        const val COINS_PACK_LARGE_PRICE = "coins_pack_large_price"
    }

    private var _binding: ItemPricingDialogBinding? = null
    private val binding get() = _binding!!
    private lateinit var onClickListener: OnClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment, not the activity, must implement the listener, or attaching
            // throws.
            onClickListener = parentFragment as OnClickListener
        } catch (exception: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement PricingDialog.OnClickListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Creating the dialog without a host activity throws an IllegalStateException.
        return activity?.let {
            _binding = ItemPricingDialogBinding.inflate(
                layoutInflater
            )
            // Small, middle and large map to the views numbered 1, 2 and 3 in order. A missing key
            // shows blank, and if there is no bundle the text is set to null.
            binding.tvCoins1Price.text = arguments?.getString(COINS_PACK_SMALL_PRICE, "")
            binding.tvCoins2Price.text = arguments?.getString(COINS_PACK_MIDDLE_PRICE, "")
            binding.tvCoins3Price.text = arguments?.getString(COINS_PACK_LARGE_PRICE, "")
            binding.btnBuyCoins1.setOnClickListener {
                onClickListener.onBuyCoinsPackSmallClick()
                dismiss()
            }
            binding.btnBuyCoins2.setOnClickListener {
                onClickListener.onBuyCoinsPackMiddleClick()
                dismiss()
            }
            binding.btnBuyCoins3.setOnClickListener {
                onClickListener.onBuyCoinsPackLargeClick()
                dismiss()
            }
            // The free button gets a click handler only when the flag is true. A false flag, a
            // missing key (which defaults to false) or no bundle at all hides the button, so
            // onGetCoinsFreeClick can fire only when the caller passed true.
            arguments?.getBoolean(IS_REWARDED_LOADED, false)?.let { isLoaded ->
                if (isLoaded)
                    binding.btnGetCoinsFree.setOnClickListener {
                        onClickListener.onGetCoinsFreeClick()
                        dismiss()
                    }
                else binding.btnGetCoinsFree.hide()
            } ?: binding.btnGetCoinsFree.hide()
            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here keeps the views from outliving the fragment, and the binding
        // getter throws after this point.
        _binding = null
    }

    interface OnClickListener {
        fun onBuyCoinsPackSmallClick()
        fun onBuyCoinsPackMiddleClick()
        fun onBuyCoinsPackLargeClick()
        fun onGetCoinsFreeClick()
    }
}
