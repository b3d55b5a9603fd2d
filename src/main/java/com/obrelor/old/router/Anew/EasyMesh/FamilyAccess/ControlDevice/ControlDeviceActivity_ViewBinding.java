/*
 * Generated-style ButterKnife binder that looks up the nine view fields of ControlDeviceActivity
 * by id under a root view, checks each one's type, and sets them all to null again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ControlDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.EmFamilyDevView;

public class ControlDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it; a null target marks the bindings as already released.
   */
  private ControlDeviceActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public ControlDeviceActivity_ViewBinding(ControlDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ControlDeviceActivity_ViewBinding(ControlDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name identifies the failing binding in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvDevNum = Utils.findRequiredViewAsType(source, R.id.tv_dev_num, "field 'mTvDevNum'", TextView.class);
    target.mAORGroupView = Utils.findRequiredViewAsType(source, R.id.list_control_dev, "field 'mAORGroupView'", EmFamilyDevView.class);
    target.mTimeLimitLayout = Utils.findRequiredViewAsType(source, R.id.time_limit_layout, "field 'mTimeLimitLayout'", LinearLayout.class);
    target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'mTvTimeLimit'", TextView.class);
    target.mWebLimitLayout = Utils.findRequiredViewAsType(source, R.id.web_limit_layout, "field 'mWebLimitLayout'", LinearLayout.class);
    target.mTvWebLimit = Utils.findRequiredViewAsType(source, R.id.tv_web_limit, "field 'mTvWebLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    ControlDeviceActivity target = this.target;
    // unbind works only once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvDevNum = null;
    target.mAORGroupView = null;
    target.mTimeLimitLayout = null;
    target.mTvTimeLimit = null;
    target.mWebLimitLayout = null;
    target.mTvWebLimit = null;
  }
}
