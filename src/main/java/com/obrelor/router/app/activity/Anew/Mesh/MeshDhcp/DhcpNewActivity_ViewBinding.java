/*
 * Connects DhcpNewActivity to its layout by looking up each view by id and storing it in the
 * activity's matching field. For the back button, the save text and the DHCP toggle it also
 * attaches a debouncing click listener that forwards to the activity's onClick. It keeps those
 * three views so that unbind can later remove their listeners and clear every field.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.LoopWheel.lib.WheelView;

public class DhcpNewActivity_ViewBinding implements Unbinder {
  private DhcpNewActivity target;

  private View btnBackView;

  private View tvSaveView;

  private View tbDhcpView;

  public DhcpNewActivity_ViewBinding(DhcpNewActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set; DhcpNewActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DhcpNewActivity_ViewBinding(final DhcpNewActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws, using the quoted description, if the id is absent
    // from the layout; castView then checks the view against the field's type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on a previous one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dhcpConflictIp = Utils.findRequiredViewAsType(source, R.id.dhcp_conflict_ip, "field 'dhcpConflictIp'", TextView.class);
    target.loopWheel1 = Utils.findRequiredViewAsType(source, R.id.loop_wheel1, "field 'loopWheel1'", WheelView.class);
    target.loopWheel2 = Utils.findRequiredViewAsType(source, R.id.loop_wheel2, "field 'loopWheel2'", WheelView.class);
    target.loopWheel3 = Utils.findRequiredViewAsType(source, R.id.loop_wheel3, "field 'loopWheel3'", WheelView.class);
    target.loopWheel4 = Utils.findRequiredViewAsType(source, R.id.loop_wheel4, "field 'loopWheel4'", WheelView.class);
    target.rlDhcp = Utils.findRequiredViewAsType(source, R.id.rl_dhcp, "field 'rlDhcp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tb_dhcp, "field 'tbDhcp' and method 'onClick'");
    target.tbDhcp = Utils.castView(view, R.id.tb_dhcp, "field 'tbDhcp'", ToggleButton.class);
    tbDhcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDhcp = Utils.findRequiredViewAsType(source, R.id.ll_dhcp, "field 'llDhcp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DhcpNewActivity target = this.target;
    // Can run only once: a second call throws because target is already null. The fields are
    // nulled and the three listeners removed, so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.tvSave = null;
    target.dhcpConflictIp = null;
    target.loopWheel1 = null;
    target.loopWheel2 = null;
    target.loopWheel3 = null;
    target.loopWheel4 = null;
    target.rlDhcp = null;
    target.tbDhcp = null;
    target.llDhcp = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tbDhcpView.setOnClickListener(null);
    tbDhcpView = null;
  }
}
