package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/fragment_verify_code.xml.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCodeFailed;

  @NonNull
  public final AppCompatButton btnCodeGet;

  @NonNull
  public final LinearLayout llEditCode;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private FragmentVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCodeFailed,
      @NonNull AppCompatButton btnCodeGet, @NonNull LinearLayout llEditCode,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnCodeFailed = btnCodeFailed;
    this.btnCodeGet = btnCodeGet;
    this.llEditCode = llEditCode;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_code_failed;
      Button btnCodeFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeFailed == null) {
        break missingId;
      }

      id = R.id.btn_code_get;
      AppCompatButton btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.ll_edit_code;
      LinearLayout llEditCode = ViewBindings.findChildViewById(rootView, id);
      if (llEditCode == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new FragmentVerifyCodeBinding((LinearLayout) rootView, btnCodeFailed, btnCodeGet,
          llEditCode, binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
