/*
 * Finds the four views of the error page by id in the given root view, checks each against its
 * expected widget type and stores them on the fragment. Any missing id makes the constructor
 * throw. Unbind nulls all four fields and drops the fragment reference.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectErrorBridgeFragment_ViewBinding implements Unbinder {
  private ConnectErrorBridgeFragment target;

  public ConnectErrorBridgeFragment_ViewBinding(ConnectErrorBridgeFragment target, View source) {
    this.target = target;

    target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.set_guide_error_image, "field 'mErrorImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.set_guide_error_tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.set_guide_error_tv_content, "field 'mContent'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.set_guide_error_btn, "field 'mBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ConnectErrorBridgeFragment target = this.target;
    // Guards against a repeated unbind. Because target is cleared below, a second call throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorImage = null;
    target.mTitle = null;
    target.mContent = null;
    target.mBtn = null;
  }
}
