/*
 * Wraps the inflated activity_main layout. The inflate methods build the view tree and pass it to
 * bind, which casts the root once and stores it in both fields.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretra.guessthewordbypictures.R;

/**
 * Holds the views of activity_main. The root itself is the container that hosts the navigation
 * graph.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vgContainer) {
    this.rootView = rootView;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so the parent only supplies layout parameters,
    // then adds the view itself when asked. Passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // No child lookup is done here. A root that is not a FrameLayout makes this cast throw
    // ClassCastException.
    FrameLayout vgContainer = (FrameLayout) rootView;
    return new ActivityMainBinding((FrameLayout) rootView, vgContainer);
  }
}
