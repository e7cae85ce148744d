/*
 * Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
 */
package com.google.android.gms.ads;

/** Why an ad could not be shown; the stand-in's ads are always shown. */
public class AdError {
}
