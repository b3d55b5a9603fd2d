/*
 * Binds a dialog layout with two buttons, a close image and a RecyclerView under a LinearLayout
 * root. The inflate overloads inflate the layout and hand the root to bind. bind fetches each
 * required child by ID and either returns a complete binding or throws a NullPointerException that
 * names the first missing ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/dialog_band_search_result.xml.
 */
public final class DialogBandSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnResearch and btnSave share a type, and their order in the constructor is all that keeps
   * them apart.
   */
  @NonNull
  public final Button btnResearch;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the reference is held; this class sets no adapter or layout manager, so a caller has to
   * set them before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvBandList;

  private DialogBandSearchResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnResearch,
      @NonNull Button btnSave, @NonNull ImageView ivClose, @NonNull RecyclerView rvBandList) {
    this.rootView = rootView;
    this.btnResearch = btnResearch;
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.rvBandList = rvBandList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBandSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBandSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching is wanted, so the parent only supplies
    // layout params; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_band_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBandSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared throw below, and id
    // says which one failed.
    missingId: {
      id = R.id.btn_research;
      Button btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_band_list;
      RecyclerView rvBandList = ViewBindings.findChildViewById(rootView, id);
      if (rvBandList == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root throws ClassCastException at
      // this point.
      return new DialogBandSearchResultBinding((LinearLayout) rootView, btnResearch, btnSave,
          ivClose, rvBandList);
    }
    // Reached only by a break, with id set to the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
