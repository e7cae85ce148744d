/*
 * Binds the item_help_bottom_sheet layout: a LinearLayout root holding a FrameLayout button and
 * three LinearLayout buttons. inflate builds the tree and passes it to bind, or callers bind an
 * existing tree directly. bind fills all four fields or throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemHelpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBuyCoins;

  @NonNull
  public final LinearLayout btnOpenLetter;

  @NonNull
  public final LinearLayout btnOpenWord;

  @NonNull
  public final LinearLayout btnRemoveLetters;

  private ItemHelpBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBuyCoins, @NonNull LinearLayout btnOpenLetter,
      @NonNull LinearLayout btnOpenWord, @NonNull LinearLayout btnRemoveLetters) {
    this.rootView = rootView;
    this.btnBuyCoins = btnBuyCoins;
    this.btnOpenLetter = btnOpenLetter;
    this.btnOpenWord = btnOpenWord;
    this.btnRemoveLetters = btnRemoveLetters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so parent only supplies layout parameters; when attachToParent is
   * true the view is added afterward, and parent must then be non-null.
   */
  @NonNull
  public static ItemHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups search the descendants of rootView, never rootView itself, and run in field
   * order.
   */
  @NonNull
  public static ItemHelpBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    // For example, when btnBuyCoins and btnOpenLetter are found but btnOpenWord is not, id holds
    // R.id.btnOpenWord and btnRemoveLetters is never checked.
    missingId: {
      id = R.id.btnBuyCoins;
      FrameLayout btnBuyCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCoins == null) {
        break missingId;
      }

      id = R.id.btnOpenLetter;
      LinearLayout btnOpenLetter = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLetter == null) {
        break missingId;
      }

      id = R.id.btnOpenWord;
      LinearLayout btnOpenWord = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWord == null) {
        break missingId;
      }

      id = R.id.btnRemoveLetters;
      LinearLayout btnRemoveLetters = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveLetters == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemHelpBottomSheetBinding((LinearLayout) rootView, btnBuyCoins, btnOpenLetter,
          btnOpenWord, btnRemoveLetters);
    }
    // Only reached through a break; the resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
