/*
 * Binds an account-authorize row: a LinearLayout holding the ib_del image and the tv_account text.
 * Every inflate path goes through bind, which checks ib_del and then tv_account, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_account_authorize.xml.
 */
public final class ItemAccountAuthorizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibDel;

  @NonNull
  public final TextView tvAccount;

  /**
   * Private, so instances come only from bind, which has already checked that both views exist.
   */
  private ItemAccountAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibDel,
      @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.ibDel = ibDel;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. The inflate call itself never
   * attaches, so the view is added at most once.
   */
  @NonNull
  public static ItemAccountAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_del;
      ImageView ibDel = ViewBindings.findChildViewById(rootView, id);
      if (ibDel == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view error if the layout root
      // is not a LinearLayout.
      return new ItemAccountAuthorizeBinding((LinearLayout) rootView, ibDel, tvAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
