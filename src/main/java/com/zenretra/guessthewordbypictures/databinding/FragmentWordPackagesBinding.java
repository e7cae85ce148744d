/*
 * Holds typed references to the fragment_word_packages views: a progress bar, the packages
 * RecyclerView, the LinearLayout root and the toolbar child wrapped in ItemToolbarMainBinding.
 * inflate builds the tree and passes it to bind, or callers bind an existing tree. bind fills
 * every field or throws a NullPointerException naming the first missing ID.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class FragmentWordPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPackages;

  /**
   * The root itself, the same object getRoot returns, because bind takes it from a cast of
   * rootView rather than a lookup.
   */
  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final ItemToolbarMainBinding vgToolbar;

  private FragmentWordPackagesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPackages,
      @NonNull LinearLayout vgRoot, @NonNull ItemToolbarMainBinding vgToolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvPackages = rvPackages;
    this.vgRoot = vgRoot;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without attaching;
    // attaching happens next only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_word_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordPackagesBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
      // before vgToolbar is checked.
      LinearLayout vgRoot = (LinearLayout) rootView;

      id = R.id.vgToolbar;
      View vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }
      // The toolbar child is wrapped by ItemToolbarMainBinding.bind, so its inner views are
      // reached through vgToolbar.
      ItemToolbarMainBinding binding_vgToolbar = ItemToolbarMainBinding.bind(vgToolbar);

      return new FragmentWordPackagesBinding((LinearLayout) rootView, progressBar, rvPackages,
          vgRoot, binding_vgToolbar);
    }
    // After a break, id holds the ID that failed, for example R.id.rvPackages when only the
    // progress bar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
