/*
 * Binds the mesh_activity_guest_validtime layout: a LinearLayout root with a ListView and a header
 * wrapped by EmCustomToolbarLayoutBinding. bind finds the header first and hands it to that
 * binding's bind, then finds the list, and throws a NullPointerException naming header or
 * mesh_guest_validtime_list if either is absent.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/mesh_activity_guest_validtime.xml.
 */
public final class MeshActivityGuestValidtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other header fields in these bindings, this one uses EmCustomToolbarLayoutBinding
   * rather than LayoutHeaderSaveBinding; whatever that bind requires must hold before the list is
   * looked up.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ListView meshGuestValidtimeList;

  private MeshActivityGuestValidtimeBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ListView meshGuestValidtimeList) {
    this.rootView = rootView;
    this.header = header;
    this.meshGuestValidtimeList = meshGuestValidtimeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivityGuestValidtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivityGuestValidtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; addView attaches the root when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mesh_activity_guest_validtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityGuestValidtimeBinding bind(@NonNull View rootView) {
    // If header is found but the list is not, id is R.id.mesh_guest_validtime_list at the break
    // and the message names it.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_guest_validtime_list;
      ListView meshGuestValidtimeList = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestValidtimeList == null) {
        break missingId;
      }

      return new MeshActivityGuestValidtimeBinding((LinearLayout) rootView, binding_header,
          meshGuestValidtimeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
