/*
 * Binds each annotated view field of TypeChooseActivity by resource id and attaches click
 * listeners to the six type rows, each forwarding to target.onClick. Construction must happen
 * after the layout is set, because lookups search the given root view. unbind reverses everything:
 * it nulls the target's fields, detaches the row listeners and marks the binding as cleared.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.TouchLayout;

public class TypeChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is the marker that makes a second unbind throw.
   */
  private TypeChooseActivity target;

  /**
   * The six row views are kept only so unbind can detach their listeners.
   */
  private View viewTypePppoe;

  private View viewTypeDhcp;

  private View viewTypeStatic;

  private View viewTypeRussiaPppoe;

  private View viewTypeRussiaPptp;

  private View viewTypeRussiaL2tp;

  /**
   * Uses the window's decor view as the search root, so it needs the activity's content view
   * already set.
   */
  public TypeChooseActivity_ViewBinding(TypeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeChooseActivity_ViewBinding(final TypeChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the description string names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvLayoutTile = Utils.findRequiredViewAsType(source, R.id.tv_layout_title, "field 'mTvLayoutTile'", TextView.class);
    target.mIspModeLayout = Utils.findRequiredViewAsType(source, R.id.isp_mode_layout, "field 'mIspModeLayout'", LinearLayout.class);
    target.mTvIspMode = Utils.findRequiredViewAsType(source, R.id.tv_isp_mode, "field 'mTvIspMode'", TextView.class);
    // Only a plain View is required here, so no type check is made.
    target.mIspLine = Utils.findRequiredView(source, R.id.isp_mode_line, "field 'mIspLine'");
    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_choose_layout, "field 'mNormalLayout'", TouchLayout.class);
    target.mIvPppoeChecked = Utils.findRequiredViewAsType(source, R.id.iv_pppoe_checked, "field 'mIvPppoeChecked'", ImageView.class);
    target.mIvDhcpChecked = Utils.findRequiredViewAsType(source, R.id.iv_dhcp_checked, "field 'mIvDhcpChecked'", ImageView.class);
    target.mIvStaticChecked = Utils.findRequiredViewAsType(source, R.id.iv_static_checked, "field 'mIvStaticChecked'", ImageView.class);
    target.mRussiaLayout = Utils.findRequiredViewAsType(source, R.id.russia_choose_layout, "field 'mRussiaLayout'", LinearLayout.class);
    target.mIvRussiaPppoeChecked = Utils.findRequiredViewAsType(source, R.id.iv_russia_pppoe_checked, "field 'mIvRussiaPppoeChecked'", ImageView.class);
    target.mIvRussiaPptpChecked = Utils.findRequiredViewAsType(source, R.id.iv_russia_pptp_checked, "field 'mIvRussiaPptpChecked'", ImageView.class);
    target.mIvRussiaL2tpChecked = Utils.findRequiredViewAsType(source, R.id.iv_russia_l2tp_checked, "field 'mIvRussiaL2tpChecked'", ImageView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTvChooseIsp = Utils.findRequiredViewAsType(source, R.id.tv_choose_isp, "field 'mTvChooseIsp'", TextView.class);
    // Each row follows the same pattern: look up the view, remember it for unbind, and attach a
    // debouncing listener that ignores rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.type_pppoe_layout, "method 'onClick'");
    viewTypePppoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_dhcp_layout, "method 'onClick'");
    viewTypeDhcp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_static_layout, "method 'onClick'");
    viewTypeStatic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The russia rows call the same onClick as the normal rows, and the view id tells them apart.
    view = Utils.findRequiredView(source, R.id.type_russia_pppoe_layout, "method 'onClick'");
    viewTypeRussiaPppoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_russia_pptp_layout, "method 'onClick'");
    viewTypeRussiaPptp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_russia_l2tp_layout, "method 'onClick'");
    viewTypeRussiaL2tp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TypeChooseActivity target = this.target;
    // Clearing target before nulling the fields makes any later call fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvLayoutTile = null;
    target.mIspModeLayout = null;
    target.mTvIspMode = null;
    target.mIspLine = null;
    target.mNormalLayout = null;
    target.mIvPppoeChecked = null;
    target.mIvDhcpChecked = null;
    target.mIvStaticChecked = null;
    target.mRussiaLayout = null;
    target.mIvRussiaPppoeChecked = null;
    target.mIvRussiaPptpChecked = null;
    target.mIvRussiaL2tpChecked = null;
    target.mBtnNext = null;
    target.mTvChooseIsp = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewTypePppoe.setOnClickListener(null);
    viewTypePppoe = null;
    viewTypeDhcp.setOnClickListener(null);
    viewTypeDhcp = null;
    viewTypeStatic.setOnClickListener(null);
    viewTypeStatic = null;
    viewTypeRussiaPppoe.setOnClickListener(null);
    viewTypeRussiaPppoe = null;
    viewTypeRussiaPptp.setOnClickListener(null);
    viewTypeRussiaPptp = null;
    viewTypeRussiaL2tp.setOnClickListener(null);
    viewTypeRussiaL2tp = null;
  }
}
