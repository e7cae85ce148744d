/*
 * Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
 */
package com.google.android.gms.ads;

/** Why an ad could not be loaded; the stand-in's ads always load. */
public class LoadAdError extends AdError {
}
