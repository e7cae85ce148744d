/*
 * Wraps the item_package layout so callers reach its image, name label, progress bar and lock
 * frame through typed fields instead of repeated id lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves every required child once and stops at the first
 * one that is absent. Code that already holds an inflated item view can call bind directly and
 * skip inflation.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class ItemPackageBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract hands back the layout
   * root typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ProgressBar vWordPackageProgress;

  @NonNull
  public final FrameLayout vgLock;

  private ItemPackageBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvName, @NonNull ProgressBar vWordPackageProgress,
      @NonNull FrameLayout vgLock) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.vWordPackageProgress = vWordPackageProgress;
    this.vgLock = vgLock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the parent still
    // supplies layout params while bind receives the item root rather than the parent that an
    // attaching inflate would return. Passing attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      // Lookups run in this order. For example, if ivImage and tvName resolve but the progress bar
      // does not, the block exits with id equal to R.id.vWordPackageProgress and vgLock is never
      // searched.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vWordPackageProgress;
      ProgressBar vWordPackageProgress = ViewBindings.findChildViewById(rootView, id);
      if (vWordPackageProgress == null) {
        break missingId;
      }

      id = R.id.vgLock;
      FrameLayout vgLock = ViewBindings.findChildViewById(rootView, id);
      if (vgLock == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new ItemPackageBinding((CardView) rootView, ivImage, tvName, vWordPackageProgress,
          vgLock);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
