/*
 * Binds the item_pricing_dialog layout, exposing three purchase rows, a free-coins row and three
 * price labels as typed fields next to its LinearLayout root. The path is fixed: inflate builds
 * the tree, bind looks up all seven children in order, and the private constructor stores them. An
 * instance therefore exists only when every child was found. Because the fields are final, a
 * binding stays tied to the one tree it was built from, and a new tree needs a new bind call.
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

public final class ItemPricingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBuyCoins1;

  @NonNull
  public final LinearLayout btnBuyCoins2;

  @NonNull
  public final LinearLayout btnBuyCoins3;

  @NonNull
  public final LinearLayout btnGetCoinsFree;

  @NonNull
  public final TextView tvCoins1Price;

  @NonNull
  public final TextView tvCoins2Price;

  @NonNull
  public final TextView tvCoins3Price;

  /**
   * Private, so the only way in is bind, which has already checked that every argument is
   * non-null.
   */
  private ItemPricingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBuyCoins1, @NonNull LinearLayout btnBuyCoins2,
      @NonNull LinearLayout btnBuyCoins3, @NonNull LinearLayout btnGetCoinsFree,
      @NonNull TextView tvCoins1Price, @NonNull TextView tvCoins2Price,
      @NonNull TextView tvCoins3Price) {
    this.rootView = rootView;
    this.btnBuyCoins1 = btnBuyCoins1;
    this.btnBuyCoins2 = btnBuyCoins2;
    this.btnBuyCoins3 = btnBuyCoins3;
    this.btnGetCoinsFree = btnGetCoinsFree;
    this.tvCoins1Price = tvCoins1Price;
    this.tvCoins2Price = tvCoins2Price;
    this.tvCoins3Price = tvCoins3Price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPricingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPricingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the dialog row itself. The optional
    // addView afterwards needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pricing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPricingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBuyCoins1;
      // The seven ids are checked with the purchase rows first and the price labels last. For
      // example, if btnBuyCoins1 to btnBuyCoins3 resolve but btnGetCoinsFree is absent, id holds
      // R.id.btnGetCoinsFree and none of the three price labels is searched.
      LinearLayout btnBuyCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCoins1 == null) {
        break missingId;
      }

      id = R.id.btnBuyCoins2;
      LinearLayout btnBuyCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCoins2 == null) {
        break missingId;
      }

      id = R.id.btnBuyCoins3;
      LinearLayout btnBuyCoins3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCoins3 == null) {
        break missingId;
      }

      id = R.id.btnGetCoinsFree;
      LinearLayout btnGetCoinsFree = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCoinsFree == null) {
        break missingId;
      }

      id = R.id.tvCoins1Price;
      // Assigning the generic lookup result to a TextView field casts it, so a view with this id
      // but a different type fails with ClassCastException rather than null.
      TextView tvCoins1Price = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins1Price == null) {
        break missingId;
      }

      id = R.id.tvCoins2Price;
      TextView tvCoins2Price = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins2Price == null) {
        break missingId;
      }

      id = R.id.tvCoins3Price;
      TextView tvCoins3Price = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins3Price == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemPricingDialogBinding((LinearLayout) rootView, btnBuyCoins1, btnBuyCoins2,
          btnBuyCoins3, btnGetCoinsFree, tvCoins1Price, tvCoins2Price, tvCoins3Price);
    }
    // Throws instead of returning a partial binding, so callers never see a null field; the
    // message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
