/*
 * Collects typed references for the em_activity_mesh_pressed layout, including the app's
 * MultiLineTextView and the header as a nested toolbar binding. The inflate overloads create the
 * tree and forward its root to bind. bind resolves six ids in turn and returns a binding only when
 * all are found. A missing view ends bind early with a NullPointerException whose message carries
 * that view's resource name.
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
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;

/**
 * Binding for res/layout/em_activity_mesh_pressed.xml.
 */
public final class EmActivityMeshPressedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView howAddNodeHelp;

  @NonNull
  public final ImageView ivAddNode2;

  /**
   * Typed as the app's MultiLineTextView. The generic lookup in bind casts to it on assignment, so
   * a different view class under tv_add_node2 throws ClassCastException there.
   */
  @NonNull
  public final MultiLineTextView tvAddNode2;

  @NonNull
  public final TextView tvAddNode2Tip;

  private EmActivityMeshPressedBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull TextView howAddNodeHelp,
      @NonNull ImageView ivAddNode2,
      @NonNull MultiLineTextView tvAddNode2, @NonNull TextView tvAddNode2Tip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.header = header;
    this.howAddNodeHelp = howAddNodeHelp;
    this.ivAddNode2 = ivAddNode2;
    this.tvAddNode2 = tvAddNode2;
    this.tvAddNode2Tip = tvAddNode2Tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityMeshPressedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off; the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityMeshPressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root and bind can
    // search inside it; attaching is handled next.
    View root = inflater.inflate(R.layout.em_activity_mesh_pressed, parent, false);
    // parent is dereferenced here, so it cannot be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityMeshPressedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is preceded by setting id, so leaving this block by break hands the error path
    // the id that failed, checked from btn_next first to tv_add_node2_tip last.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.how_add_node_help;
      TextView howAddNodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (howAddNodeHelp == null) {
        break missingId;
      }

      id = R.id.iv_add_node2;
      ImageView ivAddNode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNode2 == null) {
        break missingId;
      }

      id = R.id.tv_add_node2;
      MultiLineTextView tvAddNode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNode2 == null) {
        break missingId;
      }

      id = R.id.tv_add_node2_tip;
      TextView tvAddNode2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNode2Tip == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed; the LinearLayout cast fails for any other
      // root class.
      return new EmActivityMeshPressedBinding((LinearLayout) rootView, btnNext, binding_header,
          howAddNodeHelp, ivAddNode2, tvAddNode2, tvAddNode2Tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
