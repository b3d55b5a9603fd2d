/*
 * Holds typed references to the views of a screen with a toolbar binding, two EditText fields and
 * three further views, all children of a LinearLayout root. inflate creates the view tree and
 * delegates to bind, which is the single place that checks the tree, looking up six children in a
 * fixed order and stopping at the first one absent. A caller gets either a fully populated
 * instance, whose public fields are final and non-null, or a NullPointerException naming the
 * missing ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_activity_device_limit.xml.
 */
public final class MsActivityDeviceLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final EditText idDialogplusDownloadLimitEdit;

  /**
   * Typed as plain View, so the layout may use any View subclass for this ID without breaking the
   * binding; the same holds for the other two fields declared as View.
   */
  @NonNull
  public final View idDialogplusLimitHighBtn;

  @NonNull
  public final View idDialogplusLimitLowBtn;

  @NonNull
  public final View idDialogplusLimitMediumBtn;

  @NonNull
  public final EditText idDialogplusUploadLimitEdit;

  private MsActivityDeviceLimitBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull EditText idDialogplusDownloadLimitEdit,
      @NonNull View idDialogplusLimitHighBtn, @NonNull View idDialogplusLimitLowBtn,
      @NonNull View idDialogplusLimitMediumBtn, @NonNull EditText idDialogplusUploadLimitEdit) {
    this.rootView = rootView;
    this.header = header;
    this.idDialogplusDownloadLimitEdit = idDialogplusDownloadLimitEdit;
    this.idDialogplusLimitHighBtn = idDialogplusLimitHighBtn;
    this.idDialogplusLimitLowBtn = idDialogplusLimitLowBtn;
    this.idDialogplusLimitMediumBtn = idDialogplusLimitMediumBtn;
    this.idDialogplusUploadLimitEdit = idDialogplusUploadLimitEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityDeviceLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is given, so the root is inflated without a parent's layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityDeviceLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_device_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityDeviceLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The view found under the header ID is handed to the nested binding, which checks its own
      // children; a failure there propagates from this call before any lookup below runs.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.id_dialogplus_download_limit_edit;
      // findChildViewById infers its return type from the assignment, so a view of the wrong class
      // under this ID fails with ClassCastException, not a missing-ID error.
      EditText idDialogplusDownloadLimitEdit = ViewBindings.findChildViewById(rootView, id);
      if (idDialogplusDownloadLimitEdit == null) {
        break missingId;
      }

      id = R.id.id_dialogplus_limit_high_btn;
      View idDialogplusLimitHighBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDialogplusLimitHighBtn == null) {
        break missingId;
      }

      id = R.id.id_dialogplus_limit_low_btn;
      View idDialogplusLimitLowBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDialogplusLimitLowBtn == null) {
        break missingId;
      }

      id = R.id.id_dialogplus_limit_medium_btn;
      View idDialogplusLimitMediumBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDialogplusLimitMediumBtn == null) {
        break missingId;
      }

      id = R.id.id_dialogplus_upload_limit_edit;
      EditText idDialogplusUploadLimitEdit = ViewBindings.findChildViewById(rootView, id);
      if (idDialogplusUploadLimitEdit == null) {
        break missingId;
      }

      return new MsActivityDeviceLimitBinding((LinearLayout) rootView, binding_header,
          idDialogplusDownloadLimitEdit, idDialogplusLimitHighBtn, idDialogplusLimitLowBtn,
          idDialogplusLimitMediumBtn, idDialogplusUploadLimitEdit);
    }
    // Example: if the high button is absent, id was last set to its ID before the break, so the
    // message names that ID even though the later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
