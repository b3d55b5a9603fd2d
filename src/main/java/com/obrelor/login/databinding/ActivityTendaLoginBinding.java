/*
 * Gives typed, final access to the views of the activity_tenda_login layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called directly on a root
 * that was inflated elsewhere. bind looks up twelve children by ID in a fixed order and builds the
 * binding only when all of them are found. The first missing one stops the search and is reported
 * by its resource name in a NullPointerException.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.login.R;

/**
 * Binding for res/layout/activity_tenda_login.xml.
 */
public final class ActivityTendaLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFace;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnNotLogin;

  @NonNull
  public final Button btnQq;

  @NonNull
  public final Button btnTwitter;

  /**
   * Despite its prefix this is an image view, not a Button, so the layout must declare a matching
   * type for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView btnWeb;

  @NonNull
  public final Button btnWechat;

  @NonNull
  public final LinearLayout layoutChainThird;

  @NonNull
  public final LinearLayout layoutForeignThird;

  @NonNull
  public final ViewPager2 pageLoginType;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvLoginSwitch;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTendaLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnFace,
      @NonNull Button btnGoogle, @NonNull Button btnNotLogin, @NonNull Button btnQq,
      @NonNull Button btnTwitter, @NonNull AppCompatImageView btnWeb, @NonNull Button btnWechat,
      @NonNull LinearLayout layoutChainThird, @NonNull LinearLayout layoutForeignThird,
      @NonNull ViewPager2 pageLoginType, @NonNull TextView tvAccountLogin,
      @NonNull TextView tvLoginSwitch) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnGoogle = btnGoogle;
    this.btnNotLogin = btnNotLogin;
    this.btnQq = btnQq;
    this.btnTwitter = btnTwitter;
    this.btnWeb = btnWeb;
    this.btnWechat = btnWechat;
    this.layoutChainThird = layoutChainThird;
    this.layoutForeignThird = layoutForeignThird;
    this.pageLoginType = pageLoginType;
    this.tvAccountLogin = tvAccountLogin;
    this.tvLoginSwitch = tvLoginSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTendaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTendaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand afterwards. It still passes parent so
    // the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_tenda_login, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTendaLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step stores the ID, looks the view up under rootView and breaks out of this block on
    // null. The return at its end is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.btn_face;
      Button btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_google;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_not_login;
      Button btnNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnNotLogin == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      Button btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      Button btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.btn_web;
      AppCompatImageView btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      Button btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.layout_chain_third;
      LinearLayout layoutChainThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutChainThird == null) {
        break missingId;
      }

      id = R.id.layout_foreign_third;
      LinearLayout layoutForeignThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutForeignThird == null) {
        break missingId;
      }

      id = R.id.page_login_type;
      ViewPager2 pageLoginType = ViewBindings.findChildViewById(rootView, id);
      if (pageLoginType == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_switch;
      TextView tvLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSwitch == null) {
        break missingId;
      }

      // The cast runs only after every lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new ActivityTendaLoginBinding((LinearLayout) rootView, btnFace, btnGoogle, btnNotLogin,
          btnQq, btnTwitter, btnWeb, btnWechat, layoutChainThird, layoutForeignThird, pageLoginType,
          tvAccountLogin, tvLoginSwitch);
    }
    // Turns the integer ID back into its full resource name, for example one ending in id/btn_face
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
