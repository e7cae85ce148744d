package com.zenretra.guessthewordbypictures.presentation.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences

/**
 * Manager for handling AdMob interstitial and rewarded ads.
 * It preloads ads, shows them if available, and reloads after dismissal.
 *
 * @param context Context used to load ads and resolve ad unit IDs
 * @param preferences User preferences for premium status and ads display state
 */
class AdmobManager(
    private val context: Context,
    private val preferences: SettingsPreferences,
) {
    /**
     * A null slot means no ad is ready: never loaded, failed to load, or already dismissed or
     * failed to show.
     */
    private var continueInterstitial: InterstitialAd? = null
    private var x3Rewarded: RewardedAd? = null
    fun initialize() {
        // For premium users, or when ads are turned off, the SDK is not initialized and nothing is
        // preloaded. Both slots then stay null, so the show methods do nothing.
        if (preferences.isPremium || !preferences.isNeedShowAds) return
        MobileAds.initialize(context)
        loadInterstitial(InterstitialType.Continue)
        loadRewarded(RewardedType.X3)
    }

    private fun loadInterstitial(type: InterstitialType) {
        InterstitialAd.load(
            context,
            context.getString(type.adUnitIdRes),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    when (type) {
                        // Each new InterstitialType constant needs a branch here and in every
                        // other when over the type.
                        InterstitialType.Continue -> continueInterstitial = ad
                    }
                }

                // A failed load only clears the slot and never retries. The slot stays empty until
                // loadInterstitial runs again after a dismissal or show failure.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    when (type) {
                        InterstitialType.Continue -> continueInterstitial = null
                    }
                }
            }
        )
    }

    private fun loadRewarded(type: RewardedType) {
        RewardedAd.load(
            context,
            context.getString(type.adUnitIdRes),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    when (type) {
                        RewardedType.X3 -> x3Rewarded = ad
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    when (type) {
                        RewardedType.X3 -> x3Rewarded = null
                    }
                }
            }
        )
    }

    /**
     * Registers a callback for interstitial ad events.
     *
     * @param type The type of interstitial ad
     * @param callback Callback to handle ad events
     */
    fun setInterstitialCallback(type: InterstitialType, callback: FullScreenContentCallback) {
        // Wraps the caller's callback so the caller's handler runs first. After any dismissal or
        // show failure, the slot is then cleared and a fresh ad requested.
        val newCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onAdDismissedFullScreenContent()
                when (type) {
                    // The slot is cleared before reloading, so isInterstitialLoaded reports false
                    // until the new ad arrives.
                    InterstitialType.Continue -> continueInterstitial = null
                }
                loadInterstitial(type)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback.onAdFailedToShowFullScreenContent(error)
                when (type) {
                    InterstitialType.Continue -> continueInterstitial = null
                }
                loadInterstitial(type)
            }
        }
        when (type) {
            // The callback is attached only to the ad loaded right now. If none is loaded it is
            // silently dropped, and a reloaded ad has no callback until this is called again.
            InterstitialType.Continue -> continueInterstitial?.fullScreenContentCallback = newCallback
        }
    }

    /**
     * Registers a callback for rewarded ad events.
     *
     * @param type The type of rewarded ad
     * @param callback Callback to handle ad events
     */
    fun setRewardedCallback(type: RewardedType, callback: FullScreenContentCallback) {
        // Same wrapping as the interstitial callback. The caller's handler runs, then the slot is
        // cleared and a new rewarded ad requested.
        val newCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onAdDismissedFullScreenContent()
                when (type) {
                    RewardedType.X3 -> x3Rewarded = null
                }
                loadRewarded(type)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback.onAdFailedToShowFullScreenContent(error)
                when (type) {
                    RewardedType.X3 -> x3Rewarded = null
                }
                loadRewarded(type)
            }
        }
        when (type) {
            // If no rewarded ad is loaded, the callback is silently dropped. A reloaded ad needs
            // this call again.
            RewardedType.X3 -> x3Rewarded?.fullScreenContentCallback = newCallback
        }
    }

    /**
     * Checks if the specified interstitial ad is loaded.
     *
     * @param type The interstitial ad type to check
     * @return true if the ad is loaded and ready to be shown, false otherwise
     */
    fun isInterstitialLoaded(type: InterstitialType): Boolean = when (type) {
        InterstitialType.Continue -> continueInterstitial != null
    }

    /**
     * Checks if the specified rewarded ad is loaded.
     *
     * @param type The rewarded ad type to check
     * @return true if the ad is loaded and ready to be shown, false otherwise
     */
    fun isRewardedLoaded(type: RewardedType): Boolean = when (type) {
        RewardedType.X3 -> x3Rewarded != null
    }

    /**
     * Shows the specified interstitial ad.
     *
     * @param activity Current activity
     * @param type The type of interstitial ad to show
     */
    fun showInterstitial(activity: Activity, type: InterstitialType) {
        when (type) {
            // Does nothing when no ad is loaded, so callers should check isInterstitialLoaded
            // first.
            InterstitialType.Continue -> continueInterstitial?.show(activity)
        }
    }

    /**
     * Shows the specified rewarded ad.
     *
     * @param activity Current activity
     * @param type The type of rewarded ad to show
     * @param callback Callback invoked when the user earns a reward
     */
    fun showRewarded(
        activity: Activity,
        type: RewardedType,
        callback: OnUserEarnedRewardListener,
    ) {
        when (type) {
            // The reward listener is separate from the full-screen callback. Neither fires when no
            // rewarded ad is loaded.
            RewardedType.X3 -> x3Rewarded?.show(activity, callback)
        }
    }
}
