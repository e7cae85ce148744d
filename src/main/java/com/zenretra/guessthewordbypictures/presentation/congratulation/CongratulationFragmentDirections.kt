/*
 * Builds the navigation action from the congratulation screen to the no-more-words screen. It
 * packs packageName and packageImage into a Bundle under the same keys CongratulationFragmentArgs
 * uses.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenretra.guessthewordbypictures.R

/**
 * The private constructor leaves the companion factory as the only way to get an action.
 */
class CongratulationFragmentDirections private constructor() {
    private data class ActionCongratulationFragmentToNoMoreWordsFragment(
        val packageName: String,
        val packageImage: Int
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_congratulationFragment_to_noMoreWordsFragment
        /**
         * A new Bundle is built on each call, so changing one returned bundle does not affect
         * later calls.
         */
        override fun getArguments(): Bundle
            {
                val bundle = Bundle()
                bundle.putString("packageName", this.packageName)
                bundle.putInt("packageImage", this.packageImage)
                return bundle
            }
    }

    companion object {
        fun actionCongratulationFragmentToNoMoreWordsFragment(
            packageName: String,
            packageImage: Int
        ): NavDirections {
            return CongratulationFragmentDirections.ActionCongratulationFragmentToNoMoreWordsFragment(
                packageName,
                packageImage
            )
        }
    }
}
