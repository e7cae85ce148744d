/*
 * Maps each interstitial ad placement to the string resource that holds its ad unit ID.
 */
package com.zenretra.guessthewordbypictures.presentation.admob

import androidx.annotation.StringRes
import com.zenretra.guessthewordbypictures.R

enum class InterstitialType(@param:StringRes val adUnitIdRes: Int) {
    Continue(R.string.ad_unit_id_continue_interstitial),
}
