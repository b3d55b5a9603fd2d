/*
 * Wraps the em_activity_trouble layout. Both inflate methods build the view tree and pass its root
 * to bind. bind finds six required child views by id, binds the view under R.id.header through
 * EmCustomToolbarLayoutBinding, and only then calls the private constructor. A caller therefore
 * gets either an instance whose fields are all non-null, or an exception naming the first id that
 * was not found.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_trouble.xml.
 */
public final class EmActivityTroubleBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout because bind casts the given root to LinearLayout. A root of
   * another class throws ClassCastException, but only after all six lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emMainTroubleSuggestion;

  @NonNull
  public final TextView emMainTroubleTitle;

  @NonNull
  public final ImageView emTroubleImg;

  /**
   * Holds a nested binding rather than a view: bind finds the R.id.header view, passes it to
   * EmCustomToolbarLayoutBinding.bind and stores the result here.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final Button meshGuideTroubleTry;

  @NonNull
  public final TextView tvMainTroubleReason;

  private EmActivityTroubleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emMainTroubleSuggestion, @NonNull TextView emMainTroubleTitle,
      @NonNull ImageView emTroubleImg, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull Button meshGuideTroubleTry,
      @NonNull TextView tvMainTroubleReason) {
    this.rootView = rootView;
    this.emMainTroubleSuggestion = emMainTroubleSuggestion;
    this.emMainTroubleTitle = emMainTroubleTitle;
    this.emTroubleImg = emTroubleImg;
    this.header = header;
    this.meshGuideTroubleTry = meshGuideTroubleTry;
    this.tvMainTroubleReason = tvMainTroubleReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityTroubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityTroubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params, then attaches
    // by hand. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.em_activity_trouble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityTroubleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds that lookup's id. For
    // example, if em_main_trouble_suggestion is found but em_main_trouble_title is not, the
    // message below names em_main_trouble_title and the four later ids are never checked.
    missingId: {
      id = R.id.em_main_trouble_suggestion;
      TextView emMainTroubleSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (emMainTroubleSuggestion == null) {
        break missingId;
      }

      id = R.id.em_main_trouble_title;
      TextView emMainTroubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (emMainTroubleTitle == null) {
        break missingId;
      }

      id = R.id.em_trouble_img;
      ImageView emTroubleImg = ViewBindings.findChildViewById(rootView, id);
      if (emTroubleImg == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_guide_trouble_try;
      Button meshGuideTroubleTry = ViewBindings.findChildViewById(rootView, id);
      if (meshGuideTroubleTry == null) {
        break missingId;
      }

      id = R.id.tv_main_trouble_reason;
      TextView tvMainTroubleReason = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTroubleReason == null) {
        break missingId;
      }

      return new EmActivityTroubleBinding((LinearLayout) rootView, emMainTroubleSuggestion,
          emMainTroubleTitle, emTroubleImg, binding_header, meshGuideTroubleTry,
          tvMainTroubleReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
