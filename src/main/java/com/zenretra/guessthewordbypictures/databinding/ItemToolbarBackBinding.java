/*
 * Binds the item_toolbar_back layout, giving typed access to its title, coin total, coin group,
 * back frame and ivPlus image under a LinearLayout root. Callers either inflate the layout through
 * this class or pass an already inflated root to bind. In both cases bind checks the five children
 * in a fixed order before the private constructor stores them. Each public field is final and set
 * exactly once, so it refers to the same view for the life of the binding.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemToolbarBackBinding implements ViewBinding {
  /**
   * Held privately and surfaced by getRoot, which narrows the ViewBinding root type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvToolbarTotalCoins;

  @NonNull
  public final FrameLayout vgToolbarBack;

  @NonNull
  public final LinearLayout vgToolbarCoins;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemToolbarBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlus,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvToolbarTotalCoins,
      @NonNull FrameLayout vgToolbarBack, @NonNull LinearLayout vgToolbarCoins) {
    this.rootView = rootView;
    this.ivPlus = ivPlus;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvToolbarTotalCoins = tvToolbarTotalCoins;
    this.vgToolbarBack = vgToolbarBack;
    this.vgToolbarCoins = vgToolbarCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind sees the toolbar root rather than the
    // parent. A true attachToParent with a null parent cannot reach addView safely, so callers
    // pair it with a real container.
    View root = inflater.inflate(R.layout.item_toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarBackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivPlus;
      // Children are resolved in declaration order. If ivPlus and both text views resolve but
      // vgToolbarBack does not, id is left at R.id.vgToolbarBack and vgToolbarCoins is never
      // looked up.
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTotalCoins;
      TextView tvToolbarTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTotalCoins == null) {
        break missingId;
      }

      id = R.id.vgToolbarBack;
      FrameLayout vgToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbarBack == null) {
        break missingId;
      }

      id = R.id.vgToolbarCoins;
      LinearLayout vgToolbarCoins = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbarCoins == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ItemToolbarBackBinding((LinearLayout) rootView, ivPlus, tvToolbarTitle,
          tvToolbarTotalCoins, vgToolbarBack, vgToolbarCoins);
    }
    // Looks up the name of the id that ended the block so the failure points at a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
