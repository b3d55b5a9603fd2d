/*
 * Holds typed references for a screen with a Button, a toolbar binding and a TextView inside a
 * LinearLayout root. inflate builds the view tree and passes it to bind, the only path to the
 * private constructor, so every instance has passed the same checks: each of the three IDs
 * resolved, or a NullPointerException named the first that did not.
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
 * Binding for res/layout/ms_activity_noopsyche_hepler.xml.
 */
public final class MsActivityNoopsycheHeplerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHelper;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView tvAccessTip;

  private MsActivityNoopsycheHeplerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHelper, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView tvAccessTip) {
    this.rootView = rootView;
    this.btnHelper = btnHelper;
    this.header = header;
    this.tvAccessTip = tvAccessTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityNoopsycheHeplerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityNoopsycheHeplerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_noopsyche_hepler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityNoopsycheHeplerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_helper;
      // The button is checked first; when several views are missing, its ID is the one reported.
      Button btnHelper = ViewBindings.findChildViewById(rootView, id);
      if (btnHelper == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.tv_access_tip;
      TextView tvAccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTip == null) {
        break missingId;
      }

      // Constructor arguments are positional and must follow field order: button, header binding,
      // text view.
      return new MsActivityNoopsycheHeplerBinding((LinearLayout) rootView, btnHelper,
          binding_header, tvAccessTip);
    }
    // id is the ID whose lookup returned null just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
