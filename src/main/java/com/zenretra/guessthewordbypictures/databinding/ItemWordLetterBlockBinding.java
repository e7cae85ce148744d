/*
 * Binds the item_word_letter_block layout, exposing its letter text and two frame layouts as
 * fields over a FrameLayout root. bind looks up the three children in order and only then builds
 * the instance. The inflate overloads funnel into the same bind call, so every instance passes the
 * same checks.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemWordLetterBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final FrameLayout vgEmpty;

  @NonNull
  public final FrameLayout vgLetter;

  /**
   * Private so that only bind, after its checks, can create instances.
   */
  private ItemWordLetterBlockBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLetter,
      @NonNull FrameLayout vgEmpty, @NonNull FrameLayout vgLetter) {
    this.rootView = rootView;
    this.tvLetter = tvLetter;
    this.vgEmpty = vgEmpty;
    this.vgLetter = vgLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordLetterBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout params to be set when the root is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordLetterBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand, so bind always gets this block's own root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_letter_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordLetterBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvLetter;
      // If tvLetter is found but vgEmpty is not, id ends as R.id.vgEmpty and vgLetter is not
      // searched.
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.vgEmpty;
      // The lookup is generic, so a view with this id that is not a FrameLayout raises
      // ClassCastException on assignment instead of yielding null.
      FrameLayout vgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vgEmpty == null) {
        break missingId;
      }

      id = R.id.vgLetter;
      FrameLayout vgLetter = ViewBindings.findChildViewById(rootView, id);
      if (vgLetter == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root.
      return new ItemWordLetterBlockBinding((FrameLayout) rootView, tvLetter, vgEmpty, vgLetter);
    }
    // Names the first missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
