/*
 * Holds typed references to the views of the add-node-success layout, so callers need not look
 * each one up by ID. Callers get an instance through either inflate overload, which inflates the
 * layout and passes the tree to bind, or by calling bind directly on a tree that is already
 * inflated. bind resolves five required children and wraps the header include in its own toolbar
 * binding. It then either returns a fully populated instance or throws an exception naming the
 * first ID it could not find.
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

import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.old.router.R;

public final class EmActivityAddNodeSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, and it is typed as
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final MultiLineTextView emAddScanSuccessTipsView;

  /**
   * A nested binding built from the included toolbar rather than a View; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final TextView tvDone;

  private EmActivityAddNodeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull MultiLineTextView emAddScanSuccessTipsView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivDone,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.emAddScanSuccessTipsView = emAddScanSuccessTipsView;
    this.header = header;
    this.ivDone = ivDone;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAddNodeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAddNodeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so parent only
    // supplies layout params and the view is added explicitly below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.em_activity_add_node_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAddNodeSuccessBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.em_add_scan_success_tips_view;
      MultiLineTextView emAddScanSuccessTipsView = ViewBindings.findChildViewById(rootView, id);
      if (emAddScanSuccessTipsView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new EmActivityAddNodeSuccessBinding((LinearLayout) rootView, btnConfirm,
          emAddScanSuccessTipsView, binding_header, ivDone, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
