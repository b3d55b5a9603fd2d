/*
 * Binds the item_diagnose_header layout to typed fields: a checkbox, two images, a nested
 * RecyclerView, a LinearLayout, a LottieAnimationView and two text views. inflate builds the view
 * tree and passes its root to bind. bind finds all eight children by id before calling the private
 * constructor. If any child is absent, bind throws NullPointerException naming the first missing
 * id, so callers never receive a partly filled binding.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.router.R;

public final class ItemDiagnoseHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkOptimize;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageResult;

  /**
   * bind sets no adapter on this list; it shows no items until the caller attaches one.
   */
  @NonNull
  public final RecyclerView listSub;

  @NonNull
  public final LinearLayout llWaite;

  @NonNull
  public final LottieAnimationView lottieCheck;

  @NonNull
  public final AppCompatTextView textDiagnose;

  @NonNull
  public final AppCompatTextView textWaite;

  private ItemDiagnoseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkOptimize, @NonNull AppCompatImageView imageIcon,
      @NonNull AppCompatImageView imageResult, @NonNull RecyclerView listSub,
      @NonNull LinearLayout llWaite, @NonNull LottieAnimationView lottieCheck,
      @NonNull AppCompatTextView textDiagnose, @NonNull AppCompatTextView textWaite) {
    this.rootView = rootView;
    this.checkOptimize = checkOptimize;
    this.imageIcon = imageIcon;
    this.imageResult = imageResult;
    this.listSub = listSub;
    this.llWaite = llWaite;
    this.lottieCheck = lottieCheck;
    this.textDiagnose = textDiagnose;
    this.textWaite = textWaite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemDiagnoseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagnoseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than parent, and bind gets the right view. The later addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_diagnose_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnoseHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in the listed order. For example, with check_optimize and image_icon present
    // but image_result absent, the break leaves id equal to R.id.image_result, and list_sub onward
    // are never looked up.
    missingId: {
      id = R.id.check_optimize;
      AppCompatCheckBox checkOptimize = ViewBindings.findChildViewById(rootView, id);
      if (checkOptimize == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_result;
      AppCompatImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
        break missingId;
      }

      id = R.id.list_sub;
      // findChildViewById is generic, so the variable's type sets the cast. A view with this id
      // but of another class would fail here with ClassCastException rather than reach the break.
      RecyclerView listSub = ViewBindings.findChildViewById(rootView, id);
      if (listSub == null) {
        break missingId;
      }

      id = R.id.ll_waite;
      LinearLayout llWaite = ViewBindings.findChildViewById(rootView, id);
      if (llWaite == null) {
        break missingId;
      }

      id = R.id.lottie_check;
      LottieAnimationView lottieCheck = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheck == null) {
        break missingId;
      }

      id = R.id.text_diagnose;
      AppCompatTextView textDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (textDiagnose == null) {
        break missingId;
      }

      id = R.id.text_waite;
      AppCompatTextView textWaite = ViewBindings.findChildViewById(rootView, id);
      if (textWaite == null) {
        break missingId;
      }

      return new ItemDiagnoseHeaderBinding((ConstraintLayout) rootView, checkOptimize, imageIcon,
          imageResult, listSub, llWaite, lottieCheck, textDiagnose, textWaite);
    }
    // The message carries the full resource name, e.g. "com.obrelor.router:id/lottie_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
