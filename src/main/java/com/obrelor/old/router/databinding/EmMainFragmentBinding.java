/*
 * Wraps the em_main_fragment view tree in an object with one typed field per required view, so
 * callers avoid repeated id lookups and casts. The inflate overloads create the tree and pass its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves four
 * children in a fixed order, turns the header and main_layout subtrees into nested bindings, and
 * throws on the first id it cannot find. All fields are final, so a binding keeps pointing at the
 * tree it was built from.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_main_fragment.xml.
 */
public final class EmMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final FrameLayout idConnectDevicesContain;

  @NonNull
  public final LinearLayout idConnectDevicesFragment;

  /**
   * Built by EmMainLayoutBinding.bind, which checks its own fourteen ids, so a view missing inside
   * main_layout makes binding this fragment fail too.
   */
  @NonNull
  public final EmMainLayoutBinding mainLayout;

  private EmMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull FrameLayout idConnectDevicesContain,
      @NonNull LinearLayout idConnectDevicesFragment, @NonNull EmMainLayoutBinding mainLayout) {
    this.rootView = rootView;
    this.header = header;
    this.idConnectDevicesContain = idConnectDevicesContain;
    this.idConnectDevicesFragment = idConnectDevicesFragment;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters. Attaching is done by hand
   * afterward, so the value handed to bind is the inflated layout's own root and never the parent.
   */
  @NonNull
  public static EmMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.id_connect_devices_contain;
      FrameLayout idConnectDevicesContain = ViewBindings.findChildViewById(rootView, id);
      if (idConnectDevicesContain == null) {
        break missingId;
      }

      id = R.id.id_connect_devices_fragment;
      LinearLayout idConnectDevicesFragment = ViewBindings.findChildViewById(rootView, id);
      if (idConnectDevicesFragment == null) {
        break missingId;
      }

      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      EmMainLayoutBinding binding_mainLayout = EmMainLayoutBinding.bind(mainLayout);

      return new EmMainFragmentBinding((LinearLayout) rootView, binding_header,
          idConnectDevicesContain, idConnectDevicesFragment, binding_mainLayout);
    }
    // Example: if every view is present except main_layout, the break at the fourth step leaves id
    // = R.id.main_layout, and getResourceName puts that full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
