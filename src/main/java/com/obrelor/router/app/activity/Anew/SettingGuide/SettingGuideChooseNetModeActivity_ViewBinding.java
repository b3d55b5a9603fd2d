/*
 * Connects a SettingGuideChooseNetModeActivity to the views in its layout. The constructor looks
 * up each required view by id and stores it in the activity's fields. It also attaches a debounced
 * click listener to each of the five connection-type rows, and every listener forwards to the
 * activity's onClick. The five clickable rows are also kept in this object's own fields so that
 * unbind can detach their listeners later. unbind clears every bound view field on the activity
 * and every kept row, and a second call throws IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SettingGuideChooseNetModeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SettingGuideChooseNetModeActivity target;

  /**
   * Each of the five View fields holds one clickable row found in the constructor. It is kept only
   * so unbind can remove that row's click listener and drop the reference.
   */
  private View view2131297193;

  private View view2131297237;

  private View view2131297236;

  private View view2131297239;

  private View view2131297233;

  public SettingGuideChooseNetModeActivity_ViewBinding(SettingGuideChooseNetModeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGuideChooseNetModeActivity_ViewBinding(final SettingGuideChooseNetModeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not of the requested class. A layout lacking any of these ids therefore fails here, at
    // construction.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mChoosePppoeStae = Utils.findRequiredViewAsType(source, R.id.id_choose_pppoe, "field 'mChoosePppoeStae'", ImageView.class);
    // A row that carries a click handler is fetched as a plain View first. The same instance is
    // then cast into the activity field, kept in a local field and given a listener.
    view = Utils.findRequiredView(source, R.id.id_ppoe_item, "field 'mPpoeItem' and method 'onClick'");
    target.mPpoeItem = Utils.castView(view, R.id.id_ppoe_item, "field 'mPpoeItem'", RelativeLayout.class);
    view2131297236 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on a row
    // reaches the activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChooseDhcpState = Utils.findRequiredViewAsType(source, R.id.id_choose_dhcp, "field 'mChooseDhcpState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_dhcp_item, "field 'mDhcpItem' and method 'onClick'");
    target.mDhcpItem = Utils.castView(view, R.id.id_dhcp_item, "field 'mDhcpItem'", RelativeLayout.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChooseStaticState = Utils.findRequiredViewAsType(source, R.id.id_choose_static, "field 'mChooseStaticState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_static_item, "field 'mStaticItem' and method 'onClick'");
    target.mStaticItem = Utils.castView(view, R.id.id_static_item, "field 'mStaticItem'", RelativeLayout.class);
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChoosePptpState = Utils.findRequiredViewAsType(source, R.id.id_choose_pptp, "field 'mChoosePptpState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_pptp_item, "field 'mPptpItem' and method 'onClick'");
    target.mPptpItem = Utils.castView(view, R.id.id_pptp_item, "field 'mPptpItem'", RelativeLayout.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChooseL2TPState = Utils.findRequiredViewAsType(source, R.id.id_choose_L2TP, "field 'mChooseL2TPState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_l2tp_item, "field 'mL2tpItem' and method 'onClick'");
    target.mL2tpItem = Utils.castView(view, R.id.id_l2tp_item, "field 'mL2tpItem'", RelativeLayout.class);
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingGuideChooseNetModeActivity target = this.target;
    // A null target means unbind already ran, and the exception makes a double unbind fail loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mChoosePppoeStae = null;
    target.mPpoeItem = null;
    target.mChooseDhcpState = null;
    target.mDhcpItem = null;
    target.mChooseStaticState = null;
    target.mStaticItem = null;
    target.mChoosePptpState = null;
    target.mPptpItem = null;
    target.mChooseL2TPState = null;
    target.mL2tpItem = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold
    // anonymous listeners that point back at the activity.
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
  }
}
