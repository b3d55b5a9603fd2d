/*
 * Copies this screen's four views into the matching fields of WifiAcclerateFullMarkActivity by id
 * and type, and nulls those fields on unbind. ButterKnife.bind in the activity creates this
 * binding. The single-argument form searches from the window's decor view.
 */
package com.obrelor.router.app.activity.Anew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class WifiAcclerateFullMarkActivity_ViewBinding implements Unbinder {
  private WifiAcclerateFullMarkActivity target;

  public WifiAcclerateFullMarkActivity_ViewBinding(WifiAcclerateFullMarkActivity target) {
    // Using the decor view as root lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WifiAcclerateFullMarkActivity_ViewBinding(WifiAcclerateFullMarkActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.fullMarkImage = Utils.findRequiredViewAsType(source, R.id.full_mark_image, "field 'fullMarkImage'", ImageView.class);
    target.fullMarkBtn = Utils.findRequiredViewAsType(source, R.id.full_mark_btn, "field 'fullMarkBtn'", Button.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'resultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiAcclerateFullMarkActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.fullMarkImage = null;
    target.fullMarkBtn = null;
    target.resultTv = null;
  }
}
