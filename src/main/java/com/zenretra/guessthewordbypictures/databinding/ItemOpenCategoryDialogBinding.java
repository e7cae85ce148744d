/*
 * Binds the item_open_category_dialog layout: a LinearLayout root with a cancel button, two option
 * buttons and two price TextViews. inflate builds the tree and hands it to bind, which looks up
 * the five children in a fixed order. The first one not found stops the lookups and is named in a
 * NullPointerException, so a returned instance has every field set.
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

public final class ItemOpenCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final LinearLayout btnDisableAdAndOpenAllPackages;

  @NonNull
  public final LinearLayout btnOpenPackage;

  @NonNull
  public final TextView tvDisableAdsAndOpenAllPackagesPrice;

  @NonNull
  public final TextView tvOpenPackagePrice;

  private ItemOpenCategoryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull LinearLayout btnDisableAdAndOpenAllPackages,
      @NonNull LinearLayout btnOpenPackage, @NonNull TextView tvDisableAdsAndOpenAllPackagesPrice,
      @NonNull TextView tvOpenPackagePrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDisableAdAndOpenAllPackages = btnDisableAdAndOpenAllPackages;
    this.btnOpenPackage = btnOpenPackage;
    this.tvDisableAdsAndOpenAllPackagesPrice = tvDisableAdsAndOpenAllPackagesPrice;
    this.tvOpenPackagePrice = tvOpenPackagePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only lends layout parameters, then adds the view
   * itself when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ItemOpenCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_category_dialog, parent, false);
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
  public static ItemOpenCategoryDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    // If btnCancel and btnDisableAdAndOpenAllPackages are found but btnOpenPackage is not, id
    // holds R.id.btnOpenPackage at the break and the two price views are never looked up.
    missingId: {
      id = R.id.btnCancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDisableAdAndOpenAllPackages;
      LinearLayout btnDisableAdAndOpenAllPackages = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableAdAndOpenAllPackages == null) {
        break missingId;
      }

      id = R.id.btnOpenPackage;
      LinearLayout btnOpenPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPackage == null) {
        break missingId;
      }

      id = R.id.tvDisableAdsAndOpenAllPackagesPrice;
      TextView tvDisableAdsAndOpenAllPackagesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAdsAndOpenAllPackagesPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPackagePrice;
      TextView tvOpenPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPackagePrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new ItemOpenCategoryDialogBinding((LinearLayout) rootView, btnCancel,
          btnDisableAdAndOpenAllPackages, btnOpenPackage, tvDisableAdsAndOpenAllPackagesPrice,
          tvOpenPackagePrice);
    }
    // Converts the ID that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
