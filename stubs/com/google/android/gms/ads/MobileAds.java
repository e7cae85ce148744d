/*
 * Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The stand-in has no SDK to start, so initializing does nothing. */
public final class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context) {
  }
}
