/*
 * Stand-in for the Google Play Billing client (the billing service is not rebuilt here): only the
 * members this app calls.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store behind the stand-in client. It lists only the products in its catalogue, which is
 * empty until filled, and answers every purchase flow unpaid, as a buyer who cancels. Only test
 * code fills the catalogue or sets another answer.
 */
public final class StandInStore {
  /** Product id to the price text the store shows. */
  public static final Map<String, String> catalogue = new LinkedHashMap<>();

  /** How the store answers a purchase flow of a product that is not owned. */
  public static int purchaseAnswer = BillingClient.BillingResponseCode.USER_CANCELED;

  /** Owned purchases by product id; consuming one removes it. */
  public static final Map<String, Purchase> owned = new HashMap<>();

  public static final List<String> consumedTokens = new ArrayList<>();
  public static final List<String> acknowledgedTokens = new ArrayList<>();

  private static int tokenCount;

  private StandInStore() {
  }

  static String nextToken() {
    tokenCount++;
    return "token-" + tokenCount;
  }
}
