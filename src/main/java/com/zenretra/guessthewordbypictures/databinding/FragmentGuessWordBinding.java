/*
 * Binds the fragment_guess_word layout. inflate builds the view tree and hands its root to bind,
 * which finds fifteen required children by id in a fixed order and wraps the included toolbar in
 * an ItemToolbarBackBinding. A shared id variable records the lookup in progress. Any miss breaks
 * out of the labelled block to the code that throws with that id's resource name. The root
 * LinearLayout is stored twice, as rootView and as vgRoot.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

/**
 * Holds the views of fragment_guess_word. Any view that cannot be found makes bind throw, so the
 * fields are never null.
 */
public final class FragmentGuessWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar img1Progress;

  @NonNull
  public final ProgressBar img2Progress;

  @NonNull
  public final ProgressBar img3Progress;

  @NonNull
  public final ProgressBar img4Progress;

  @NonNull
  public final ItemToolbarBackBinding include;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final RecyclerView rvWordLetters;

  @NonNull
  public final ProgressBar vWordPackageProgress;

  /**
   * Lock frames exist only for the second to fourth pictures; the first picture has no lock view
   * in this binding.
   */
  @NonNull
  public final FrameLayout vgLockImg2;

  @NonNull
  public final FrameLayout vgLockImg3;

  @NonNull
  public final FrameLayout vgLockImg4;

  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentGuessWordBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar img1Progress, @NonNull ProgressBar img2Progress,
      @NonNull ProgressBar img3Progress, @NonNull ProgressBar img4Progress,
      @NonNull ItemToolbarBackBinding include, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4,
      @NonNull RecyclerView rvKeys, @NonNull RecyclerView rvWordLetters,
      @NonNull ProgressBar vWordPackageProgress, @NonNull FrameLayout vgLockImg2,
      @NonNull FrameLayout vgLockImg3, @NonNull FrameLayout vgLockImg4,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.img1Progress = img1Progress;
    this.img2Progress = img2Progress;
    this.img3Progress = img3Progress;
    this.img4Progress = img4Progress;
    this.include = include;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.rvKeys = rvKeys;
    this.rvWordLetters = rvWordLetters;
    this.vWordPackageProgress = vWordPackageProgress;
    this.vgLockImg2 = vgLockImg2;
    this.vgLockImg3 = vgLockImg3;
    this.vgLockImg4 = vgLockImg4;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the root is
    // added below, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guess_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessWordBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first view that was not
    // found. The views after it are never searched.
    int id;
    missingId: {
      id = R.id.img1Progress;
      // findChildViewById returns null instead of throwing, and it searches the root's
      // descendants, never the root itself.
      ProgressBar img1Progress = ViewBindings.findChildViewById(rootView, id);
      if (img1Progress == null) {
        break missingId;
      }

      id = R.id.img2Progress;
      ProgressBar img2Progress = ViewBindings.findChildViewById(rootView, id);
      if (img2Progress == null) {
        break missingId;
      }

      id = R.id.img3Progress;
      ProgressBar img3Progress = ViewBindings.findChildViewById(rootView, id);
      if (img3Progress == null) {
        break missingId;
      }

      id = R.id.img4Progress;
      ProgressBar img4Progress = ViewBindings.findChildViewById(rootView, id);
      if (img4Progress == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is found as a plain View and only then given to ItemToolbarBackBinding.bind,
      // so a missing include is reported here under this id.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ItemToolbarBackBinding binding_include = ItemToolbarBackBinding.bind(include);

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.rvKeys;
      RecyclerView rvKeys = ViewBindings.findChildViewById(rootView, id);
      if (rvKeys == null) {
        break missingId;
      }

      id = R.id.rvWordLetters;
      RecyclerView rvWordLetters = ViewBindings.findChildViewById(rootView, id);
      if (rvWordLetters == null) {
        break missingId;
      }

      id = R.id.vWordPackageProgress;
      ProgressBar vWordPackageProgress = ViewBindings.findChildViewById(rootView, id);
      if (vWordPackageProgress == null) {
        break missingId;
      }

      id = R.id.vgLockImg2;
      FrameLayout vgLockImg2 = ViewBindings.findChildViewById(rootView, id);
      if (vgLockImg2 == null) {
        break missingId;
      }

      id = R.id.vgLockImg3;
      FrameLayout vgLockImg3 = ViewBindings.findChildViewById(rootView, id);
      if (vgLockImg3 == null) {
        break missingId;
      }

      id = R.id.vgLockImg4;
      FrameLayout vgLockImg4 = ViewBindings.findChildViewById(rootView, id);
      if (vgLockImg4 == null) {
        break missingId;
      }

      // vgRoot is the root cast to LinearLayout, not a lookup, so it cannot be the missing view.
      // The constructor is reached only after all fifteen lookups succeed.
      LinearLayout vgRoot = (LinearLayout) rootView;
      return new FragmentGuessWordBinding((LinearLayout) rootView, img1Progress, img2Progress,
          img3Progress, img4Progress, binding_include, ivImage1, ivImage2, ivImage3, ivImage4,
          rvKeys, rvWordLetters, vWordPackageProgress, vgLockImg2, vgLockImg3, vgLockImg4, vgRoot);
    }
    // For example, if rvKeys were missing, id would still hold R.id.rvKeys here. getResourceName
    // would turn it into the full package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
