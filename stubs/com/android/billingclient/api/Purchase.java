/*
 * Stand-in for the Google Play Billing client (the billing service is not rebuilt here): only the
 * members this app calls.
 */
package com.android.billingclient.api;

public final class Purchase {
  public @interface PurchaseState {
    int PURCHASED = 1;
  }

  private final String sku;
  private final String purchaseToken;
  boolean acknowledged;

  Purchase(String sku, String purchaseToken) {
    this.sku = sku;
    this.purchaseToken = purchaseToken;
  }

  public String getSku() {
    return sku;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public int getPurchaseState() {
    return PurchaseState.PURCHASED;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }
}
