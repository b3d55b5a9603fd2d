/*
 * Binds GuideNoWanActivity's header and no-cable views, searching from the window's decor view,
 * and routes retry clicks through a debouncing listener to the activity's onClick. Only the retry
 * button is also kept here, since its listener is the only one unbind must detach; the other views
 * are just assigned to the activity's fields.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideNoWanActivity_ViewBinding implements Unbinder {
  private GuideNoWanActivity target;

  private View view7f09030a;

  public GuideNoWanActivity_ViewBinding(GuideNoWanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideNoWanActivity_ViewBinding(final GuideNoWanActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    // A missing id or a wrong type throws here, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.guide_btn_nowan_retry, "field 'mRetryButton' and method 'onClick'");
    target.mRetryButton = Utils.castView(view, R.id.guide_btn_nowan_retry, "field 'mRetryButton'", Button.class);
    view7f09030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoWanInfo = Utils.findRequiredViewAsType(source, R.id.text_checking_type, "field 'mNoWanInfo'", TextView.class);
    target.mWanSn = Utils.findRequiredViewAsType(source, R.id.guide_nowan_sn, "field 'mWanSn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideNoWanActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mRetryButton = null;
    target.mNoWanInfo = null;
    target.mWanSn = null;

    // Detaching the listener drops the button's path back to the activity.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
  }
}
