/*
 * Binds the layout R.layout.ms_activity_updata_info and keeps typed references to its toolbar,
 * list and two text views in one object. Callers either inflate the layout through an inflate
 * overload or pass an existing view to bind, and both paths end in bind. bind resolves every
 * required id and then builds the instance through the private constructor. A missing id stops
 * binding with a NullPointerException naming that id, so a returned binding has every field
 * filled.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_activity_updata_info.xml.
 */
public final class MsActivityUpdataInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, because the header subtree is resolved by
   * EmCustomToolbarLayoutBinding.bind.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ListView lvDescription;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvVersionTime;

  private MsActivityUpdataInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ListView lvDescription,
      @NonNull TextView tvNewVersion,
      @NonNull TextView tvVersionTime) {
    this.rootView = rootView;
    this.header = header;
    this.lvDescription = lvDescription;
    this.tvNewVersion = tvNewVersion;
    this.tvVersionTime = tvVersionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityUpdataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityUpdataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout parameters, and
    // attaching happens next, only when asked. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ms_activity_updata_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityUpdataInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so leaving the block keeps id on the
    // first absent view. If lv_description is missing, the message names it even when later views
    // are absent too.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.lv_description;
      ListView lvDescription = ViewBindings.findChildViewById(rootView, id);
      if (lvDescription == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_time;
      TextView tvVersionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTime == null) {
        break missingId;
      }

      return new MsActivityUpdataInfoBinding((LinearLayout) rootView, binding_header,
          lvDescription, tvNewVersion, tvVersionTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
