/*
 * Supplies the single argument-free action from this screen to the packages screen; the private
 * constructor leaves only the companion factory usable.
 */
package com.zenretra.guessthewordbypictures.presentation.nomorewords

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenretra.guessthewordbypictures.R

class NoMoreWordsFragmentDirections private constructor() {
    companion object {
        fun actionNoMoreWordsFragmentToPackagesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_noMoreWordsFragment_to_packagesFragment)
    }
}
