/*
 * Wraps the root of the key-mesh fragment layout. The layout exposes no child views, so this
 * binding only holds the root and hands it out, and inflation ends in bind just as in the other
 * bindings.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_key_mesh.xml.
 */
public final class FragmentKeyMeshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentKeyMeshBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyMeshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyMeshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_key_mesh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyMeshBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time. This explicit check makes a null root
    // fail here with a clear message, instead of slipping through the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentKeyMeshBinding((LinearLayout) rootView);
  }
}
