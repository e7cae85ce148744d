/*
 * Bottom sheet offering four kinds of help: open the word, remove letters, open a letter and buy
 * coins. It takes its listener from the parent fragment when attached, so it must be shown as a
 * child of a fragment implementing OnClickListener. Each button logs an analytics event, passes
 * the choice to that listener and then dismisses the sheet. The view binding is valid from
 * onCreateView until onDestroy.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenretra.guessthewordbypictures.databinding.ItemHelpBottomSheetBinding
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickHelpBuyCoins
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickHelpOpenLetter
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickHelpOpenWord
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickHelpRemoveLetters

class HelpBottomSheet: BottomSheetDialogFragment() {

    /**
     * The hosting parent fragment implements these callbacks to carry out the chosen help action.
     */
    interface OnClickListener {
        fun onOpenWordClick()
        fun onRemoveLettersClick()
        fun onOpenLetterClick()
        fun onBuyCoinsClick()
    }

    private var _binding: ItemHelpBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared the backing field.
     */
    private val binding get() = _binding!!
    private lateinit var onClickListener: OnClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casts the parent fragment, not the activity, so the host must be a fragment
            // implementing the interface.
            onClickListener = parentFragment as OnClickListener
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the interface the host has to implement.
            throw ClassCastException("$context must implement HelpBottomSheet.OnClickListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemHelpBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOpenWord.setOnClickListener {
            // The event is sent before the listener runs and the sheet closes, and the other three
            // buttons follow the same order.
            Analytics.sendEvent(ClickHelpOpenWord())
            onClickListener.onOpenWordClick()
            dismiss()
        }
        binding.btnRemoveLetters.setOnClickListener {
            Analytics.sendEvent(ClickHelpRemoveLetters())
            onClickListener.onRemoveLettersClick()
            dismiss()
        }
        binding.btnOpenLetter.setOnClickListener {
            Analytics.sendEvent(ClickHelpOpenLetter())
            onClickListener.onOpenLetterClick()
            dismiss()
        }
        binding.btnBuyCoins.setOnClickListener {
            Analytics.sendEvent(ClickHelpBuyCoins())
            onClickListener.onBuyCoinsClick()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding keeps the sheet from holding the inflated views after it is
        // destroyed.
        _binding = null
    }
}
