/*
 * Provides typed references for a list screen: a toolbar binding, a TextView and a ListView, all
 * found under a LinearLayout root. inflate creates the tree and hands it to bind, which checks the
 * three children in order and throws a NullPointerException naming the first missing ID, otherwise
 * returning an instance whose fields stay fixed.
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
 * Binding for res/layout/ms_activity_location_list_select.xml.
 */
public final class MsActivityLocationListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * Looked up when bind runs, so the ID must be present in the tree at that moment; views created
   * later, such as list rows, are not searched.
   */
  @NonNull
  public final TextView locationListItemName;

  @NonNull
  public final ListView lvLocationList;

  private MsActivityLocationListSelectBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView locationListItemName, @NonNull ListView lvLocationList) {
    this.rootView = rootView;
    this.header = header;
    this.locationListItemName = locationListItemName;
    this.lvLocationList = lvLocationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityLocationListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityLocationListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_location_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityLocationListSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.location_list_item_name;
      TextView locationListItemName = ViewBindings.findChildViewById(rootView, id);
      if (locationListItemName == null) {
        break missingId;
      }

      id = R.id.lv_location_list;
      // A view of another class under this ID fails with ClassCastException from the typed lookup
      // rather than the missing-ID error.
      ListView lvLocationList = ViewBindings.findChildViewById(rootView, id);
      if (lvLocationList == null) {
        break missingId;
      }

      return new MsActivityLocationListSelectBinding((LinearLayout) rootView, binding_header,
          locationListItemName, lvLocationList);
    }
    // The three lookups share id, so the name reported is from whichever assignment ran last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
