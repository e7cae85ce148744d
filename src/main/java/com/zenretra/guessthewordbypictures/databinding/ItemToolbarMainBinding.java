/*
 * Binds the item_toolbar_main layout, holding its title text, coin total text and coin group
 * alongside the LinearLayout root. Inflation feeds bind, and bind confirms all three children
 * exist before building the instance. A failed lookup ends with an exception naming the view,
 * never a binding with empty fields.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemToolbarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvToolbarTotalCoins;

  @NonNull
  public final LinearLayout vgToolbarCoins;

  private ItemToolbarMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToolbarTitle,
      @NonNull TextView tvToolbarTotalCoins, @NonNull LinearLayout vgToolbarCoins) {
    // Fields are final and assigned once here, so a binding cannot be pointed at another tree.
    this.rootView = rootView;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvToolbarTotalCoins = tvToolbarTotalCoins;
    this.vgToolbarCoins = vgToolbarCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating under no parent without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the toolbar root itself. When attachToParent is true
    // the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvToolbarTitle;
      // Three lookups in order. For example, if the title resolves but tvToolbarTotalCoins is
      // absent, id stays R.id.tvToolbarTotalCoins and vgToolbarCoins is skipped.
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTotalCoins;
      TextView tvToolbarTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTotalCoins == null) {
        break missingId;
      }

      id = R.id.vgToolbarCoins;
      LinearLayout vgToolbarCoins = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbarCoins == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new ItemToolbarMainBinding((LinearLayout) rootView, tvToolbarTitle, tvToolbarTotalCoins,
          vgToolbarCoins);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
