/*
 * Stand-in for the Google Play Billing client (the billing service is not rebuilt here): only the
 * members this app calls.
 */
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;

  BillingResult(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
