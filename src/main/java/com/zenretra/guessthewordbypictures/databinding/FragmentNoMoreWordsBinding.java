/*
 * Wraps the views of the fragment_no_more_words layout in typed final fields, so callers reach
 * them without their own lookups. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or they call bind on a tree they already have. bind finds each required
 * child by ID in a fixed order and wraps the include child in an ItemToolbarBackBinding. It throws
 * a NullPointerException naming the first ID it cannot find, so an instance exists only when every
 * field is filled.
 */
package com.zenretra.guessthewordbypictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenretra.guessthewordbypictures.R;

public final class FragmentNoMoreWordsBinding implements ViewBinding {
  /**
   * Same object as vgContainer, since bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final FrameLayout btnRate;

  @NonNull
  public final FrameLayout btnShare;

  /**
   * Not a plain view but the child with ID include, wrapped by ItemToolbarBackBinding.bind, so
   * that child's own views are reached through this field.
   */
  @NonNull
  public final ItemToolbarBackBinding include;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvCongratulationDesc;

  @NonNull
  public final LinearLayout vgActionButton;

  @NonNull
  public final ConstraintLayout vgContainer;

  @NonNull
  public final CardView vgImg;

  private FragmentNoMoreWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContinue, @NonNull FrameLayout btnRate, @NonNull FrameLayout btnShare,
      @NonNull ItemToolbarBackBinding include, @NonNull ImageView ivImage,
      @NonNull TextView tvCongratulation, @NonNull TextView tvCongratulationDesc,
      @NonNull LinearLayout vgActionButton, @NonNull ConstraintLayout vgContainer,
      @NonNull CardView vgImg) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.include = include;
    this.ivImage = ivImage;
    this.tvCongratulation = tvCongratulation;
    this.tvCongratulationDesc = tvCongratulationDesc;
    this.vgActionButton = vgActionButton;
    this.vgContainer = vgContainer;
    this.vgImg = vgImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoMoreWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the view
   * itself when asked; attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentNoMoreWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_more_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView but never rootView itself;
   * the root must be a ConstraintLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentNoMoreWordsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that was not found.
    int id;
    // If btnContinue and btnRate are found but btnShare is not, id still holds R.id.btnShare at
    // the break, so the message names that resource and no later lookup runs.
    missingId: {
      id = R.id.btnContinue;
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRate;
      FrameLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Bound as soon as it is found, so any failure inside ItemToolbarBackBinding.bind comes
      // before ivImage and the later views are checked.
      ItemToolbarBackBinding binding_include = ItemToolbarBackBinding.bind(include);

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCongratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tvCongratulationDesc;
      TextView tvCongratulationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationDesc == null) {
        break missingId;
      }

      id = R.id.vgActionButton;
      LinearLayout vgActionButton = ViewBindings.findChildViewById(rootView, id);
      if (vgActionButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the lookup never matches rootView.
      ConstraintLayout vgContainer = (ConstraintLayout) rootView;

      id = R.id.vgImg;
      CardView vgImg = ViewBindings.findChildViewById(rootView, id);
      if (vgImg == null) {
        break missingId;
      }

      return new FragmentNoMoreWordsBinding((ConstraintLayout) rootView, btnContinue, btnRate,
          btnShare, binding_include, ivImage, tvCongratulation, tvCongratulationDesc,
          vgActionButton, vgContainer, vgImg);
    }
    // Turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
