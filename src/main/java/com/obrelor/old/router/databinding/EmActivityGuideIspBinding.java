/*
 * Binds a LinearLayout root to a Button, a ListView and a nested toolbar binding. inflate creates
 * the tree and hands it to bind. bind resolves btn_next, header and lv_layout in that order and
 * throws a NullPointerException naming the first one it cannot find, so no instance ever has a
 * null field.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_guide_isp.xml.
 */
public final class EmActivityGuideIspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * bind only locates this ListView and configures nothing on it. Any adapter or row content has
   * to be supplied by the code using the binding.
   */
  @NonNull
  public final ListView lvLayout;

  private EmActivityGuideIspBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ListView lvLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.header = header;
    this.lvLayout = lvLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideIspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout
    // parameters. The explicit addView call does the attach and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_guide_isp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideIspBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. If both btn_next and lv_layout
    // are absent, only btn_next is named, because the block breaks before lv_layout is searched.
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

      id = R.id.lv_layout;
      ListView lvLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvLayout == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a LinearLayout; any other type throws a
      // ClassCastException here, after all lookups have already succeeded.
      return new EmActivityGuideIspBinding((LinearLayout) rootView, btnNext, binding_header,
          lvLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
