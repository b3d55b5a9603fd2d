/*
 * Connects LanActivity's view fields to the views with matching resource ids, and clears them
 * again on unbind. The one-argument constructor looks the views up under the activity window's
 * decor view. findRequiredViewAsType fails when an id is absent or its view has another type, and
 * its message names the field. unbind may run only once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Lan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.LoopWheel.lib.WheelView;

public class LanActivity_ViewBinding implements Unbinder {
  private LanActivity target;

  public LanActivity_ViewBinding(LanActivity target) {
    // Searches the whole window, so setContentView must already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public LanActivity_ViewBinding(LanActivity target, View source) {
    this.target = target;

    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvConflictIp = Utils.findRequiredViewAsType(source, R.id.tv_conflict_ip, "field 'mTvConflictIp'", TextView.class);
    target.loopWheel1 = Utils.findRequiredViewAsType(source, R.id.loop_wheel1, "field 'loopWheel1'", WheelView.class);
    target.loopWheel2 = Utils.findRequiredViewAsType(source, R.id.loop_wheel2, "field 'loopWheel2'", WheelView.class);
    target.loopWheel3 = Utils.findRequiredViewAsType(source, R.id.loop_wheel3, "field 'loopWheel3'", WheelView.class);
    target.loopWheel4 = Utils.findRequiredViewAsType(source, R.id.loop_wheel4, "field 'loopWheel4'", WheelView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    LanActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvConflictIp = null;
    target.loopWheel1 = null;
    target.loopWheel2 = null;
    target.loopWheel3 = null;
    target.loopWheel4 = null;
    target.mBtnSave = null;
  }
}
