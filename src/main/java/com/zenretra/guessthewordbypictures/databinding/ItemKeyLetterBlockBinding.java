/*
 * Binds the item_key_letter_block layout, a FrameLayout root that must contain both a TextView
 * tvLetter and a FrameLayout vgLetter below it, or bind throws a NullPointerException naming the
 * first one missing.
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

public final class ItemKeyLetterBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final FrameLayout vgLetter;

  private ItemKeyLetterBlockBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLetter,
      @NonNull FrameLayout vgLetter) {
    this.rootView = rootView;
    this.tvLetter = tvLetter;
    // vgLetter is a descendant distinct from the root, since the lookup in bind never matches
    // rootView.
    this.vgLetter = vgLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyLetterBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only lends layout parameters; attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ItemKeyLetterBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_key_letter_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyLetterBlockBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    // tvLetter is checked first, so when both views are absent the message names R.id.tvLetter and
    // vgLetter is never looked up.
    missingId: {
      id = R.id.tvLetter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.vgLetter;
      FrameLayout vgLetter = ViewBindings.findChildViewById(rootView, id);
      if (vgLetter == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemKeyLetterBlockBinding((FrameLayout) rootView, tvLetter, vgLetter);
    }
    // Gives the full resource name of whichever ID failed for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
