/*
 * Wraps the views of a screen with a Button, a DisplayPasswordEditText, a toolbar binding, an
 * ImageView and three TextViews under a LinearLayout root. inflate inflates the layout detached,
 * attaches it only if asked, and hands it to bind; bind resolves seven child IDs in field order
 * and stops at the first that returns null. The result is an instance with every field non-null,
 * or a NullPointerException whose message carries the resource name of the missing ID.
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
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Binding for res/layout/ms_activity_router_manage.xml.
 */
public final class MsActivityRouterManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnManager;

  /**
   * Typed as DisplayPasswordEditText, so the layout must declare that class for this ID; a plain
   * EditText there fails the typed lookup with ClassCastException.
   */
  @NonNull
  public final DisplayPasswordEditText dpePassword;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivRouterIcon;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRouterName;

  private MsActivityRouterManageBinding(@NonNull LinearLayout rootView, @NonNull Button btnManager,
      @NonNull DisplayPasswordEditText dpePassword, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivRouterIcon,
      @NonNull TextView tvErrorTip, @NonNull TextView tvForget, @NonNull TextView tvRouterName) {
    this.rootView = rootView;
    this.btnManager = btnManager;
    this.dpePassword = dpePassword;
    this.header = header;
    this.ivRouterIcon = ivRouterIcon;
    this.tvErrorTip = tvErrorTip;
    this.tvForget = tvForget;
    this.tvRouterName = tvRouterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityRouterManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityRouterManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_router_manage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the root is appended as the
      // parent's last child after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityRouterManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_manager;
      Button btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.dpe_password;
      DisplayPasswordEditText dpePassword = ViewBindings.findChildViewById(rootView, id);
      if (dpePassword == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is the third lookup, so a missing button or password field is reported ahead of
      // it.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_router_icon;
      ImageView ivRouterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterIcon == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      // The three TextView fields share a type and differ only by ID; tvRouterName is the last
      // lookup, so its absence is reported only if all six earlier views exist.
      id = R.id.tv_router_name;
      TextView tvRouterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterName == null) {
        break missingId;
      }

      // Three arguments here are TextView and would compile in any order, so they must stay in
      // field order to land in the right fields.
      return new MsActivityRouterManageBinding((LinearLayout) rootView, btnManager, dpePassword,
          binding_header, ivRouterIcon, tvErrorTip, tvForget, tvRouterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
