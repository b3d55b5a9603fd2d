/*
 * Binds OnlineCustomActivity's back button, header title, save text, menu icon and web view by id
 * and type, and nulls the same five fields on unbind. A missing view, or one of another type,
 * makes the lookup throw with the field named.
 */
package com.obrelor.router.app.activity.Anew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.xmwebviewsdk.view.XMWebView;
import com.obrelor.router.app.R;

public class OnlineCustomActivity_ViewBinding implements Unbinder {
  private OnlineCustomActivity target;

  public OnlineCustomActivity_ViewBinding(OnlineCustomActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineCustomActivity_ViewBinding(OnlineCustomActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    target.onlineWeb = Utils.findRequiredViewAsType(source, R.id.online_webview, "field 'onlineWeb'", XMWebView.class);
  }

  @Override
  public void unbind() {
    OnlineCustomActivity target = this.target;
    // A second unbind throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.tvSave = null;
    target.ivBarMenu = null;
    target.onlineWeb = null;
  }
}
