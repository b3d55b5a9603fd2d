/*
 * Binds the views of GuideISPTypeChoose for ButterKnife, either from the activity window or from a
 * given root view. The back button, the Russia layout and the normal, unifi, maxis, maxis special
 * and manual layouts all send their clicks to the single target.onClick, which has to tell them
 * apart by view id. The checkboxes, save text, title, old ISP layout and RecyclerView are only
 * stored in fields. unbind clears those fields and removes every click listener, and it may run
 * only once.
 */
package com.obrelor.old.router.Anew.SettingGuide.isp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideISPTypeChoose_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind call finds null and throws instead of clearing
   * twice.
   */
  private GuideISPTypeChoose target;

  /**
   * The clicked views are kept here, apart from the target's fields, because five of the layouts
   * have no field on the target and unbind still needs a reference to them to remove their
   * listeners.
   */
  private View btnBackView;
  private View russiaLayoutView;
  private View normalLayoutView;
  private View unifiLayoutView;
  private View maxisLayoutView;
  private View maxisSpecialLayoutView;
  private View manualLayoutView;

  /**
   * Looks views up in the window's decor view, so the activity's content view must already be set,
   * or else the required lookups throw.
   */
  public GuideISPTypeChoose_ViewBinding(GuideISPTypeChoose target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideISPTypeChoose_ViewBinding(final GuideISPTypeChoose target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception that findRequiredView throws when the
    // id is missing; the method never returns null here.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a second click that arrives while an earlier one is still
    // being handled, and this holds across every click target bound in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six checkboxes get fields but no listener; only the back button and the six layouts are
    // wired for clicks.
    target.cbNormal = Utils.findRequiredViewAsType(source, R.id.cb_normal, "field 'cbNormal'", CheckBox.class);
    target.cbUnifi = Utils.findRequiredViewAsType(source, R.id.cb_unifi, "field 'cbUnifi'", CheckBox.class);
    target.cbMaxis = Utils.findRequiredViewAsType(source, R.id.cb_maxis, "field 'cbMaxis'", CheckBox.class);
    target.cbMaxisSpecial = Utils.findRequiredViewAsType(source, R.id.cb_maxis_special, "field 'cbMaxisSpecial'", CheckBox.class);
    target.cbManual = Utils.findRequiredViewAsType(source, R.id.cb_manual, "field 'cbManual'", CheckBox.class);
    target.cbRussia = Utils.findRequiredViewAsType(source, R.id.cb_russia, "field 'cbRussia'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.russia_layout, "field 'russiaLayout' and method 'onClick'");
    target.russiaLayout = Utils.castView(view, R.id.russia_layout, "field 'russiaLayout'", RelativeLayout.class);
    russiaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mOldIspLayout = Utils.findRequiredViewAsType(source, R.id.old_isp_layout, "field 'mOldIspLayout'", LinearLayout.class);
    target.mRvIsp = Utils.findRequiredViewAsType(source, R.id.rv_isp, "field 'mRvIsp'", RecyclerView.class);
    // Bound for its click only, so the view reference lives just in this binding and not on the
    // target.
    view = Utils.findRequiredView(source, R.id.normal_layout, "method 'onClick'");
    normalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unifi_layout, "method 'onClick'");
    unifiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxis_layout, "method 'onClick'");
    maxisLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxis_special_layout, "method 'onClick'");
    maxisSpecialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_layout, "method 'onClick'");
    manualLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideISPTypeChoose target = this.target;
    // Reading target into a local and clearing the field right away is what makes any later call
    // hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.cbNormal = null;
    target.cbUnifi = null;
    target.cbMaxis = null;
    target.cbMaxisSpecial = null;
    target.cbManual = null;
    target.cbRussia = null;
    target.russiaLayout = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mOldIspLayout = null;
    target.mRvIsp = null;

    // Removing the listeners drops the anonymous listener objects, and with them their references
    // to the target activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    russiaLayoutView.setOnClickListener(null);
    russiaLayoutView = null;
    normalLayoutView.setOnClickListener(null);
    normalLayoutView = null;
    unifiLayoutView.setOnClickListener(null);
    unifiLayoutView = null;
    maxisLayoutView.setOnClickListener(null);
    maxisLayoutView = null;
    maxisSpecialLayoutView.setOnClickListener(null);
    maxisSpecialLayoutView = null;
    manualLayoutView.setOnClickListener(null);
    manualLayoutView = null;
  }
}
