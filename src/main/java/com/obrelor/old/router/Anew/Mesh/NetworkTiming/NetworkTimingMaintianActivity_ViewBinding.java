/*
 * Connects each @BindView field of NetworkTimingMaintianActivity to its view. The constructor
 * looks up every id under a root view and assigns the typed result into the activity's fields.
 * unbind clears those fields once and then refuses any further call.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkTiming;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

public class NetworkTimingMaintianActivity_ViewBinding implements Unbinder {
  private NetworkTimingMaintianActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public NetworkTimingMaintianActivity_ViewBinding(NetworkTimingMaintianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so that unbind can later clear the same object's fields.
   */
  public NetworkTimingMaintianActivity_ViewBinding(NetworkTimingMaintianActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. It throws if
    // the id is absent or the view has another type, and the quoted field name identifies the
    // failing binding in that error.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tvTimeMainten = Utils.findRequiredViewAsType(source, R.id.tv_time_mainten, "field 'tvTimeMainten'", TextView.class);
    target.tlbMaintenSwitch = Utils.findRequiredViewAsType(source, R.id.tlb_mainten_switch, "field 'tlbMaintenSwitch'", ToggleButton.class);
    target.tvDelayedRestart = Utils.findRequiredViewAsType(source, R.id.tv_delayed_restart, "field 'tvDelayedRestart'", TextView.class);
    target.tlbDelayedSwitch = Utils.findRequiredViewAsType(source, R.id.tlb_delayed_switch, "field 'tlbDelayedSwitch'", ToggleButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_network_mainten_save, "field 'btnSave'", Button.class);
    target.maintanceList = Utils.findRequiredViewAsType(source, R.id.maintance_list, "field 'maintanceList'", GridView.class);
    target.rebootTime = Utils.findRequiredViewAsType(source, R.id.reboot_time, "field 'rebootTime'", TextView.class);
    target.mSetTime = Utils.findRequiredViewAsType(source, R.id.maintance_set_time, "field 'mSetTime'", LinearLayout.class);
    target.pickerHour = Utils.findRequiredViewAsType(source, R.id.time_picker_hour, "field 'pickerHour'", WheelView.class);
    target.pickerMinu = Utils.findRequiredViewAsType(source, R.id.time_picker_minu, "field 'pickerMinu'", WheelView.class);
    target.pickerLayout = Utils.findRequiredViewAsType(source, R.id.picker_layout, "field 'pickerLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.delayLayout = Utils.findRequiredViewAsType(source, R.id.delay_layout, "field 'delayLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetworkTimingMaintianActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer points at the
    // activity.
    this.target = null;

    // Each bound field is set to null so that the activity no longer references its views after
    // unbinding.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvTimeMainten = null;
    target.tlbMaintenSwitch = null;
    target.tvDelayedRestart = null;
    target.tlbDelayedSwitch = null;
    target.btnSave = null;
    target.maintanceList = null;
    target.rebootTime = null;
    target.mSetTime = null;
    target.pickerHour = null;
    target.pickerMinu = null;
    target.pickerLayout = null;
    target.contentLayout = null;
    target.delayLayout = null;
  }
}
