/*
 * Binds the item_disable_ads_dialog layout: a LinearLayout root with a cancel button, two option
 * buttons and two price TextViews. inflate builds the tree and hands it to bind, which looks up
 * the five children in a fixed order. The first one not found stops the lookups and becomes the
 * subject of a NullPointerException, so a returned instance has every field set.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemDisableAdsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final LinearLayout btnDisableAd;

  @NonNull
  public final LinearLayout btnDisableAdAndOpenAllPackages;

  @NonNull
  public final TextView tvDisableAdsAndOpenAllPackagesPrice;

  @NonNull
  public final TextView tvDisableAdsPrice;

  private ItemDisableAdsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull LinearLayout btnDisableAd,
      @NonNull LinearLayout btnDisableAdAndOpenAllPackages,
      @NonNull TextView tvDisableAdsAndOpenAllPackagesPrice, @NonNull TextView tvDisableAdsPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDisableAd = btnDisableAd;
    this.btnDisableAdAndOpenAllPackages = btnDisableAdAndOpenAllPackages;
    this.tvDisableAdsAndOpenAllPackagesPrice = tvDisableAdsAndOpenAllPackagesPrice;
    this.tvDisableAdsPrice = tvDisableAdsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisableAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only lends layout parameters, then adds the view
   * itself when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ItemDisableAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_disable_ads_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself, so every field here is a
   * descendant; the root is reached only through getRoot.
   */
  @NonNull
  public static ItemDisableAdsDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    // If btnCancel and btnDisableAd are found but btnDisableAdAndOpenAllPackages is not, id holds
    // that ID at the break and the two price views are never looked up.
    missingId: {
      id = R.id.btnCancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDisableAd;
      LinearLayout btnDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableAd == null) {
        break missingId;
      }

      id = R.id.btnDisableAdAndOpenAllPackages;
      LinearLayout btnDisableAdAndOpenAllPackages = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableAdAndOpenAllPackages == null) {
        break missingId;
      }

      id = R.id.tvDisableAdsAndOpenAllPackagesPrice;
      TextView tvDisableAdsAndOpenAllPackagesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAdsAndOpenAllPackagesPrice == null) {
        break missingId;
      }

      id = R.id.tvDisableAdsPrice;
      TextView tvDisableAdsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAdsPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new ItemDisableAdsDialogBinding((LinearLayout) rootView, btnCancel, btnDisableAd,
          btnDisableAdAndOpenAllPackages, tvDisableAdsAndOpenAllPackagesPrice,
          tvDisableAdsPrice);
    }
    // Converts the ID that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
