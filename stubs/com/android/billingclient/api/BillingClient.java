/*
 * Stand-in for the Google Play Billing client (the billing service is not rebuilt here): only the
 * members this app calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Talks to StandInStore instead of the Play Store. Listeners are called at once, on the caller's
 * thread.
 */
public final class BillingClient {
  public @interface BillingResponseCode {
    int OK = 0;
    int USER_CANCELED = 1;
    int ERROR = 6;
    int ITEM_ALREADY_OWNED = 7;
    int ITEM_NOT_OWNED = 8;
  }

  public @interface SkuType {
    String INAPP = "inapp";
  }

  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder enablePendingPurchases() {
      return this;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  /**
   * This always reports OK and never calls onBillingServiceDisconnected, unlike the Play Billing
   * client, which can report setup failures and later disconnections.
   */
  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
  }

  public boolean isReady() {
    return ready;
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    List<SkuDetails> details = new ArrayList<>();
    for (String sku : params.skusList) {
      String price = StandInStore.catalogue.get(sku);
      if (price != null) {
        details.add(new SkuDetails(sku, price));
      }
    }
    responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
  }

  /**
   * The activity is ignored and no purchase screen is shown, unlike the Play Billing client, where
   * the user goes through a purchase flow before any purchase result arrives.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    String sku = params.skuDetails.getSku();
    Purchase owned = StandInStore.owned.get(sku);
    if (owned != null) {
      answer(BillingResponseCode.ITEM_ALREADY_OWNED, Collections.singletonList(owned));
    } else if (StandInStore.purchaseAnswer == BillingResponseCode.OK) {
      Purchase purchase = new Purchase(sku, StandInStore.nextToken());
      StandInStore.owned.put(sku, purchase);
      answer(BillingResponseCode.OK, Collections.singletonList(purchase));
    } else {
      answer(StandInStore.purchaseAnswer, null);
    }
    return new BillingResult(BillingResponseCode.OK);
  }

  private void answer(int responseCode, List<Purchase> purchases) {
    listener.onPurchasesUpdated(new BillingResult(responseCode), purchases);
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    Purchase purchase = ownedByToken(params.purchaseToken);
    if (purchase == null) {
      responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
      return;
    }
    StandInStore.owned.remove(purchase.getSku());
    StandInStore.consumedTokens.add(params.purchaseToken);
    responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener responseListener) {
    Purchase purchase = ownedByToken(params.purchaseToken);
    if (purchase == null) {
      responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
      return;
    }
    purchase.acknowledged = true;
    StandInStore.acknowledgedTokens.add(params.purchaseToken);
    responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
  }

  private static Purchase ownedByToken(String token) {
    for (Purchase purchase : StandInStore.owned.values()) {
      if (purchase.getPurchaseToken().equals(token)) {
        return purchase;
      }
    }
    return null;
  }
}
