/*
 * Binds the fragment_congratulation layout. inflate builds the view tree and passes its root to
 * bind, which looks up each required child by id and wraps the nested toolbar view in its own
 * ItemToolbarBackBinding. The lookups share one id variable inside a labelled block. The first
 * view that cannot be found breaks out of the block, and the code after it turns that id into a
 * resource name for the exception message. The constructor is called only when every lookup
 * succeeds, with the root passed twice, as rootView and as vgContainer.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

/**
 * Holds the views of fragment_congratulation. Any view that cannot be found makes bind throw, so
 * the fields are never null.
 */
public final class FragmentCongratulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final FrameLayout btnMultiply;

  @NonNull
  public final ItemToolbarBackBinding include;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final RecyclerView rvWordLetters;

  @NonNull
  public final TextView tvPlusCoins;

  @NonNull
  public final ConstraintLayout vgContainer;

  @NonNull
  public final CardView vgImg1;

  @NonNull
  public final CardView vgImg2;

  @NonNull
  public final CardView vgImg3;

  private FragmentCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContinue, @NonNull FrameLayout btnMultiply,
      @NonNull ItemToolbarBackBinding include, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull RecyclerView rvWordLetters,
      @NonNull TextView tvPlusCoins, @NonNull ConstraintLayout vgContainer,
      @NonNull CardView vgImg1, @NonNull CardView vgImg2, @NonNull CardView vgImg3) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnMultiply = btnMultiply;
    this.include = include;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.rvWordLetters = rvWordLetters;
    this.tvPlusCoins = tvPlusCoins;
    this.vgContainer = vgContainer;
    this.vgImg1 = vgImg1;
    this.vgImg2 = vgImg2;
    this.vgImg3 = vgImg3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. The view is added by hand below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratulationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null on a miss instead of throwing.
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnMultiply;
      FrameLayout btnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiply == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View, because the included layout is bound separately by
      // ItemToolbarBackBinding.bind once it is known to exist.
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

      id = R.id.rvWordLetters;
      RecyclerView rvWordLetters = ViewBindings.findChildViewById(rootView, id);
      if (rvWordLetters == null) {
        break missingId;
      }

      id = R.id.tvPlusCoins;
      TextView tvPlusCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusCoins == null) {
        break missingId;
      }

      // vgContainer is the root itself, so it is cast instead of looked up and can never be the
      // missing view.
      ConstraintLayout vgContainer = (ConstraintLayout) rootView;

      id = R.id.vgImg1;
      CardView vgImg1 = ViewBindings.findChildViewById(rootView, id);
      if (vgImg1 == null) {
        break missingId;
      }

      id = R.id.vgImg2;
      CardView vgImg2 = ViewBindings.findChildViewById(rootView, id);
      if (vgImg2 == null) {
        break missingId;
      }

      id = R.id.vgImg3;
      CardView vgImg3 = ViewBindings.findChildViewById(rootView, id);
      if (vgImg3 == null) {
        break missingId;
      }
      // Lookups run in field order, so if both ivImage2 and vgImg3 were absent, the message would
      // name only ivImage2.
      return new FragmentCongratulationBinding((ConstraintLayout) rootView, btnContinue,
          btnMultiply, binding_include, ivImage1, ivImage2, ivImage3, rvWordLetters, tvPlusCoins,
          vgContainer, vgImg1, vgImg2, vgImg3);
    }
    // getResourceName gives the full package:type/entry name of the id, and the failure is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
