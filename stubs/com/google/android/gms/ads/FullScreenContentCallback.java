/*
 * Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
 */
package com.google.android.gms.ads;

/** What a shown full-screen ad reports; each method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
  public void onAdShowedFullScreenContent() {
  }

  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }
}
