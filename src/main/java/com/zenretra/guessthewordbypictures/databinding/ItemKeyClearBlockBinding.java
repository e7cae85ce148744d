/*
 * Binds the item_key_clear_block layout, a FrameLayout root that must contain a FrameLayout
 * descendant with ID vgLetter, or bind throws a NullPointerException naming that ID.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemKeyClearBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgLetter;

  private ItemKeyClearBlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vgLetter) {
    this.rootView = rootView;
    // vgLetter is a descendant, never the root itself, since the lookup in bind skips rootView.
    this.vgLetter = vgLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyClearBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only supplies layout parameters; attachToParent true needs a
   * non-null parent for the addView call.
   */
  @NonNull
  public static ItemKeyClearBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_key_clear_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyClearBlockBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.vgLetter;
      FrameLayout vgLetter = ViewBindings.findChildViewById(rootView, id);
      if (vgLetter == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemKeyClearBlockBinding((FrameLayout) rootView, vgLetter);
    }
    // id is still R.id.vgLetter here, the only ID this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
