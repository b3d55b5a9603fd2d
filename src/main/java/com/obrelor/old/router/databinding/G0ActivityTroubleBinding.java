/*
 * Gives typed access to the views of the g0_activity_trouble layout: a nested header binding, a
 * button and three text views. Both inflate overloads end in bind. bind looks up each required id
 * below the root, in alphabetical order, and builds the binding only if all five are found.
 * Otherwise it throws, naming the first id that was missing. bind also casts the root to
 * LinearLayout, so a layout with any other root type fails there.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_trouble.xml.
 */
public final class G0ActivityTroubleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final Button meshGuideTroubleTry;

  @NonNull
  public final TextView meshTroubleTitle;

  @NonNull
  public final TextView troubleReason;

  @NonNull
  public final TextView troubleSuggestion;

  private G0ActivityTroubleBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull Button meshGuideTroubleTry, @NonNull TextView meshTroubleTitle,
      @NonNull TextView troubleReason, @NonNull TextView troubleSuggestion) {
    this.rootView = rootView;
    this.header = header;
    this.meshGuideTroubleTry = meshGuideTroubleTry;
    this.meshTroubleTitle = meshTroubleTitle;
    this.troubleReason = troubleReason;
    this.troubleSuggestion = troubleSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityTroubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityTroubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout itself, which bind needs,
    // while the parent still supplies layout parameters. When attachToParent is true the parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.g0_activity_trouble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityTroubleBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the lookup that failed.
    missingId: {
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

      id = R.id.mesh_trouble_title;
      TextView meshTroubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (meshTroubleTitle == null) {
        break missingId;
      }

      id = R.id.trouble_reason;
      TextView troubleReason = ViewBindings.findChildViewById(rootView, id);
      if (troubleReason == null) {
        break missingId;
      }

      id = R.id.trouble_suggestion;
      TextView troubleSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (troubleSuggestion == null) {
        break missingId;
      }

      return new G0ActivityTroubleBinding((LinearLayout) rootView, binding_header,
          meshGuideTroubleTry, meshTroubleTitle, troubleReason, troubleSuggestion);
    }
    // getResourceName gives the package:type/entry form, so a missing trouble_reason is reported
    // as "Missing required view with ID: " followed by a name ending in id/trouble_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
