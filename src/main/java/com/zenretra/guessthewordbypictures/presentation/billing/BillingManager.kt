/*
 * Drives the Google Play Billing client to sell a fixed set of in-app products and reports prices
 * and results through a Callback. setupBilling builds the client with purchaseListener and
 * connects; on a successful connection it calls onConnected, then queries SKU details, which fill
 * skuDetails and push each price to the callback. The public purchase methods start a billing flow
 * only when the client is ready and the SKU's details are loaded. Results come back through
 * purchaseListener to handlePurchase, which acknowledges or consumes each purchase and maps its
 * SKU to a success callback. setupBilling must run before any purchase method, because
 * billingClient is uninitialised until then.
 */
package com.zenretra.guessthewordbypictures.presentation.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import timber.log.Timber

/**
 * activity is used both to build the client and as the host for every billing flow.
 */
class BillingManager(
    private val activity: Activity,
    private val callback: Callback
) {

    /**
     * The *_SKU strings are queried in loadAllSKUs and matched against each Purchase.sku; the
     * three Int values are the coin amounts passed to onPurchaseCoinsSuccessful.
     */
    companion object {
        const val COINS_PACK_SMALL_SKU = "coins_pack_small"
        const val COINS_PACK_SMALL = 1000

        const val COINS_PACK_MIDDLE_SKU = "coins_pack_middle"
        const val COINS_PACK_MIDDLE = 2500

        const val COINS_PACK_LARGE_SKU = "coins_pack_large"
        const val COINS_PACK_LARGE = 5000

        const val DISABLE_ADS_SKU = "disable_ads"
        const val OPEN_PACKAGE_SKU = "open_package"
        const val PREMIUM_UPGRADE_SKU = "premium_upgrade"
    }

    /**
     * The callbacks run from the billing client's listeners; onConnected always fires before any
     * price callback, because the SKU query starts only after it.
     */
    interface Callback {
        fun onConnected()

        fun onPurchaseCoinsSuccessful(coins: Int)
        fun onPurchaseDisableAdsSuccessful()
        fun onPurchasePremiumUpgradeSuccessful()
        fun onPurchaseOpenPackageSuccessful(packageId: Long)

        fun onCoinsPackSmallPrice(price: String)
        fun onCoinsPackMiddlePrice(price: String)
        fun onCoinsPackLargePrice(price: String)
        fun onDisableAdsPrice(price: String)
        fun onOpenPackagePrice(price: String)
        fun onPremiumPrice(price: String)

        fun onError(message: String)
    }

    /**
     * Calling any purchase method before setupBilling throws UninitializedPropertyAccessException
     * on this property.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Stays null until a SKU query succeeds; while it is null, launchBilling does nothing.
     */
    private var skuDetails: List<SkuDetails>? = null
    private val skuList = listOf(
        COINS_PACK_SMALL_SKU,
        COINS_PACK_MIDDLE_SKU,
        COINS_PACK_LARGE_SKU,
        DISABLE_ADS_SKU,
        OPEN_PACKAGE_SKU,
        PREMIUM_UPGRADE_SKU,
    )

    /**
     * Holds one value only, so the latest purchaseOpenPackage call wins; an OPEN_PACKAGE_SKU
     * purchase reported without a prior call on this instance is passed on as -1.
     */
    private var packageId: Long = -1

    fun setupBilling() {
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(purchaseListener)
            .build()
        // The connection is asynchronous. On disconnect only a log line is written, and later
        // purchase calls do nothing while isReady is false.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback.onConnected()

                    // SKU details are queried only on an OK setup result, so prices never arrive
                    // after a failed connection.
                    loadAllSKUs()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.e("Billing service disconnected")
            }
        })
    }

    fun purchaseCoinsPackSmall() {
        purchase(COINS_PACK_SMALL_SKU)
    }

    fun purchaseCoinsPackMiddle() {
        purchase(COINS_PACK_MIDDLE_SKU)
    }

    fun purchaseCoinsPackLarge() {
        purchase(COINS_PACK_LARGE_SKU)
    }

    fun purchaseDisableAds() {
        purchase(DISABLE_ADS_SKU)
    }

    fun purchaseOpenPackage(packageId: Long) {
        // The id is stored first because the purchase result arrives later through
        // purchaseListener, which reads this field.
        this.packageId = packageId
        purchase(OPEN_PACKAGE_SKU)
    }

    fun purchasePremiumUpgrade() {
        purchase(PREMIUM_UPGRADE_SKU)
    }

    private fun purchase(sku: String) {
        // When the client is not ready, the request is dropped without any onError call.
        if (billingClient.isReady) {
            launchBilling(sku)
        }
    }

    /**
     * Routes each billing result. An OK code with a null list matches no earlier branch and falls
     * through to the final one. For example, OK with null purchases produces onError("Purchase
     * error: 0").
     */
    private val purchaseListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Each purchase in the batch is handled on its own, so one update can trigger
                // several success callbacks.
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                //item already owned, let's grant access to premium content
                purchases?.forEach {
                    // On ITEM_ALREADY_OWNED, only the two non-consumable SKUs are granted again.
                    // If the list is null, nothing happens.
                    when (it.sku) {
                        DISABLE_ADS_SKU -> callback.onPurchaseDisableAdsSuccessful()
                        PREMIUM_UPGRADE_SKU -> callback.onPurchasePremiumUpgradeSuccessful()
                        else -> {
                            //other sku already owned, only reported
                            val error = "Item already owned for purchase = ${it.sku}, ${it.purchaseToken}"
                            Analytics.report(error, BillingException(error))
                            Timber.e(error)
                        }
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                //user cancelled purchase - nothing to do
            } else {
                // Handle any other error codes.
                callback.onError("Purchase error: "+ billingResult.responseCode )
            }
        }

    private fun launchBilling(sku: String) {
        // If no loaded detail matches the SKU, the flow is not launched and the caller gets no
        // signal.
        skuDetails?.firstOrNull { it.sku == sku }?.also {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(it)
                .build()
            // The outcome of the flow is delivered to purchaseListener, not through this call's
            // return value.
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    private fun loadAllSKUs() {
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            // If the query fails, skuDetails keeps its previous value and no price callbacks are
            // made.
            billingClient.querySkuDetailsAsync(params) {billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    this.skuDetails = skuDetailsList

                    handlePrices()
                }
            }
        }
    }

    private fun handlePrices() {
        // Details for SKUs outside the when are ignored; prices arrive in the order the client
        // returned them.
        skuDetails?.forEach {
            when (it.sku) {
                COINS_PACK_SMALL_SKU -> callback.onCoinsPackSmallPrice(it.price)
                COINS_PACK_MIDDLE_SKU -> callback.onCoinsPackMiddlePrice(it.price)
                COINS_PACK_LARGE_SKU -> callback.onCoinsPackLargePrice(it.price)
                DISABLE_ADS_SKU -> callback.onDisableAdsPrice(it.price)
                OPEN_PACKAGE_SKU -> callback.onOpenPackagePrice(it.price)
                PREMIUM_UPGRADE_SKU -> callback.onPremiumPrice(it.price)
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Only the PURCHASED state grants anything; a pending purchase is skipped without a
        // callback.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Ads removal and premium are acknowledged once and kept, while every other SKU is
            // consumed so it can be bought again.
            if (purchase.sku == DISABLE_ADS_SKU || purchase.sku == PREMIUM_UPGRADE_SKU) {
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase.purchaseToken)
                }
            } else {
                consumePurchase(purchase.purchaseToken)
            }
            // The grant happens right away, without waiting for acknowledge or consume to finish.
            // Failures of those calls are only logged.
            processSuccessfulPurchase(purchase.sku)
        }
    }

    private fun acknowledgePurchase(purchaseToken: String) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        // A failed acknowledge is reported to Analytics and the log but not to the callback, so
        // the grant already made stands.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val error = "Unable to acknowledge a purchase = $purchaseToken"
                Analytics.report(error, BillingException(error))
                Timber.e(error)
            }
        }
    }

    private fun consumePurchase(token: String) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        // The token in the error message comes from the consume callback, not from the token
        // parameter.
        billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val error = "Unable to consume a purchase = $purchaseToken"
                Analytics.report(error, BillingException(error))
                Timber.e(error)
            }
        }
    }

    /**
     * Any SKU not listed here is ignored. For example, COINS_PACK_MIDDLE_SKU reports 2500 coins.
     */
    private fun processSuccessfulPurchase(sku: String) {
        when (sku) {
            COINS_PACK_SMALL_SKU -> callback.onPurchaseCoinsSuccessful(COINS_PACK_SMALL)
            COINS_PACK_MIDDLE_SKU -> callback.onPurchaseCoinsSuccessful(COINS_PACK_MIDDLE)
            COINS_PACK_LARGE_SKU -> callback.onPurchaseCoinsSuccessful(COINS_PACK_LARGE)
            DISABLE_ADS_SKU -> callback.onPurchaseDisableAdsSuccessful()
            OPEN_PACKAGE_SKU -> callback.onPurchaseOpenPackageSuccessful(packageId)
            PREMIUM_UPGRADE_SKU -> callback.onPurchasePremiumUpgradeSuccessful()
        }
    }
}
