/*
 * Binds a screen with a button, an included toolbar, a help text, an image and a trouble text
 * under a LinearLayout root. The toolbar include is wrapped in its own
 * EmCustomToolbarLayoutBinding, so its inner views are reached through header. inflate leads to
 * bind, which resolves the five children in field order and builds the binding only if all are
 * found.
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
 * Binding for res/layout/em_activity_add_done.xml.
 */
public final class EmActivityAddDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnown;

  /**
   * Built by EmCustomToolbarLayoutBinding.bind from the view with ID header; that nested bind
   * decides which of the toolbar's own views are required.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView howAddNodeHelp;

  @NonNull
  public final ImageView ivAddNode3;

  @NonNull
  public final TextView tvTrouble;

  /**
   * Private, so only bind creates instances; none of the fields can be null once an instance
   * exists.
   */
  private EmActivityAddDoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnKnown,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull TextView howAddNodeHelp,
      @NonNull ImageView ivAddNode3,
      @NonNull TextView tvTrouble) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.header = header;
    this.howAddNodeHelp = howAddNodeHelp;
    this.ivAddNode3 = ivAddNode3;
    this.tvTrouble = tvTrouble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAddDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAddDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView below attaches the view,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_add_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAddDoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_known;
      Button btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      // The include is fetched as a plain View and then typed by its own binding. A view missing
      // inside the toolbar throws from the nested bind with the inner ID, not R.id.header.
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

      // Checked after how_add_node_help, so if both are missing the message names
      // how_add_node_help.
      id = R.id.iv_add_node3;
      ImageView ivAddNode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNode3 == null) {
        break missingId;
      }

      id = R.id.tv_trouble;
      TextView tvTrouble = ViewBindings.findChildViewById(rootView, id);
      if (tvTrouble == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the two TextViews share a type, so
      // swapping them would still compile but would wire the wrong views.
      return new EmActivityAddDoneBinding((LinearLayout) rootView, btnKnown, binding_header,
          howAddNodeHelp, ivAddNode3, tvTrouble);
    }
    // Reached only by a break. getResourceName expands the saved int into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
