/*
 * Connects OperationMode4GActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id under the source view and stores it on the activity. A
 * required view that is missing or of the wrong type makes the lookup throw. Clicks on the two
 * toggles, back and save are sent to the activity's single onClick through a debouncing listener.
 * unbind reverses all of this, nulling the fields and detaching the listeners.
 */
package com.obrelor.old.router.Anew.operation_mode_4g;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class OperationMode4GActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings have already been cleared.
   */
  private OperationMode4GActivity target;

  /**
   * Kept so unbind can remove the click listeners; the back and save views have no activity field,
   * so these are the only references to them.
   */
  private View btnSwitch4gView;
  private View btnSwitchNormalView;
  private View btnBackView;
  private View tvSaveView;

  public OperationMode4GActivity_ViewBinding(OperationMode4GActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OperationMode4GActivity_ViewBinding(final OperationMode4GActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch_4g, "field 'btnSwitch4g' and method 'onClick'");
    target.btnSwitch4g = Utils.castView(view, R.id.btn_switch_4g, "field 'btnSwitch4g'", ImageButton.class);
    btnSwitch4gView = view;
    // Every click listener here routes to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_normal, "field 'btnSwitchNormal' and method 'onClick'");
    target.btnSwitchNormal = Utils.castView(view, R.id.btn_switch_normal, "field 'btnSwitchNormal'", ImageButton.class);
    btnSwitchNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lte34GLayout = Utils.findRequiredViewAsType(source, R.id.lte_mode_3g_4g_layout, "field 'lte34GLayout'", LinearLayout.class);
    target.lteWirelessLayout = Utils.findRequiredViewAsType(source, R.id.lte_mode_wireless_layout, "field 'lteWirelessLayout'", LinearLayout.class);
    target.lte4G07Layout = Utils.findRequiredViewAsType(source, R.id.operation_mode_4g07_layout, "field 'lte4G07Layout'", RelativeLayout.class);
    target.rg34GWireless = Utils.findRequiredViewAsType(source, R.id.rg_34g_wireless, "field 'rg34GWireless'", RadioGroup.class);
    target.rg34gButton = Utils.findRequiredViewAsType(source, R.id.rb_34g, "field 'rg34gButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperationMode4GActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.btnSwitch4g = null;
    target.btnSwitchNormal = null;
    target.lte34GLayout = null;
    target.lteWirelessLayout = null;
    target.lte4G07Layout = null;
    target.rg34GWireless = null;
    target.rg34gButton = null;

    // Removing the listeners drops their references to the activity.
    btnSwitch4gView.setOnClickListener(null);
    btnSwitch4gView = null;
    btnSwitchNormalView.setOnClickListener(null);
    btnSwitchNormalView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
