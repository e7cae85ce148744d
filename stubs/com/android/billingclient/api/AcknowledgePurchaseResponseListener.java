/*
 * Stand-in for the Google Play Billing client (the billing service is not rebuilt here): only the
 * members this app calls.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
