/*
 * Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * An ad is ready as soon as one is asked for. Shown, it reports shown, then the reward of a fully
 * watched ad, then dismissed.
 */
public class RewardedAd {
  private FullScreenContentCallback fullScreenContentCallback;

  private RewardedAd() {
  }

  public static void load(Context context, String adUnitId, AdRequest request,
      RewardedAdLoadCallback callback) {
    callback.onAdLoaded(new RewardedAd());
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    if (fullScreenContentCallback != null) {
      fullScreenContentCallback.onAdShowedFullScreenContent();
    }
    listener.onUserEarnedReward(new RewardItem() {
      @Override
      public int getAmount() {
        return 1;
      }

      @Override
      public String getType() {
        return "reward";
      }
    });
    if (fullScreenContentCallback != null) {
      fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
  }
}
