/*
 * Gives typed access to fragment_guide_dynamic: two ClearEditText inputs and two nested
 * LinearLayout containers under a LinearLayout root. bind resolves edit_internet, edit_iptv,
 * layout_dynamic and layout_manual_dynamic in that order. The first one not found ends the labeled
 * block, and its resource name goes into a NullPointerException. The holder is built only when all
 * four exist.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_guide_dynamic.xml.
 */
public final class FragmentGuideDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editInternet;

  @NonNull
  public final ClearEditText editIptv;

  @NonNull
  public final LinearLayout layoutDynamic;

  @NonNull
  public final LinearLayout layoutManualDynamic;

  private FragmentGuideDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editInternet, @NonNull ClearEditText editIptv,
      @NonNull LinearLayout layoutDynamic, @NonNull LinearLayout layoutManualDynamic) {
    this.rootView = rootView;
    this.editInternet = editInternet;
    this.editIptv = editIptv;
    this.layoutDynamic = layoutDynamic;
    this.layoutManualDynamic = layoutManualDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_dynamic, parent, false);
    // parent may be null only when attachToParent is false, because otherwise addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideDynamicBinding bind(@NonNull View rootView) {
    // For example, if edit_iptv and layout_dynamic were both absent, id would hold edit_iptv when
    // the break runs. Only that name is reported, and later ids are never searched.
    int id;
    missingId: {
      id = R.id.edit_internet;
      ClearEditText editInternet = ViewBindings.findChildViewById(rootView, id);
      if (editInternet == null) {
        break missingId;
      }

      id = R.id.edit_iptv;
      ClearEditText editIptv = ViewBindings.findChildViewById(rootView, id);
      if (editIptv == null) {
        break missingId;
      }

      id = R.id.layout_dynamic;
      LinearLayout layoutDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamic == null) {
        break missingId;
      }

      id = R.id.layout_manual_dynamic;
      LinearLayout layoutManualDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualDynamic == null) {
        break missingId;
      }

      return new FragmentGuideDynamicBinding((LinearLayout) rootView, editInternet, editIptv,
          layoutDynamic, layoutManualDynamic);
    }
    // The name lookup happens only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
