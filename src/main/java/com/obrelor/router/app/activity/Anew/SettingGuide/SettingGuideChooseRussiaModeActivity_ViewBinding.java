/*
 * Binds the header views, three check images and three clickable rows of
 * SettingGuideChooseRussiaModeActivity from a given root view. Clicks on the rows go through
 * debounced listeners to the activity's onClick, which picks the mode by view id. The clickable
 * rows are also kept here so unbind can detach their listeners. unbind nulls every bound field on
 * the activity, and it throws IllegalStateException if it is called a second time.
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

public class SettingGuideChooseRussiaModeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private SettingGuideChooseRussiaModeActivity target;

  /**
   * Each of these three fields holds one clickable row, kept only so unbind can remove its
   * listener.
   */
  private View view2131297233;

  private View view2131297236;

  private View view2131297193;

  public SettingGuideChooseRussiaModeActivity_ViewBinding(
      SettingGuideChooseRussiaModeActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGuideChooseRussiaModeActivity_ViewBinding(
      final SettingGuideChooseRussiaModeActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mChoosePppoeStae = Utils.findRequiredViewAsType(source, R.id.id_choose_pppoe, "field 'mChoosePppoeStae'", ImageView.class);
    // Requires the view with id id_pppoe_item, the same id listed in the activity's @OnClick. A
    // click on it therefore lands in the matching switch case of onClick.
    view = Utils.findRequiredView(source, R.id.id_pppoe_item, "field 'mPpoeItem' and method 'onClick'");
    target.mPpoeItem = Utils.castView(view, R.id.id_pppoe_item, "field 'mPpoeItem'", RelativeLayout.class);
    view2131297236 = view;
    // Debounced, so repeated taps in quick succession do not start the next screen more than once.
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
    // Looks up the id_choose_l2tp id that the activity's @BindView names. If that view is absent
    // or is not an ImageView, construction throws.
    target.mChooseL2TPState = Utils.findRequiredViewAsType(source, R.id.id_choose_l2tp, "field 'mChooseL2TPState'", ImageView.class);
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
    SettingGuideChooseRussiaModeActivity target = this.target;
    // A repeated unbind reaches this check with a null target and throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mChoosePppoeStae = null;
    target.mPpoeItem = null;
    target.mChoosePptpState = null;
    target.mPptpItem = null;
    target.mChooseL2TPState = null;
    target.mL2tpItem = null;

    // Listeners are detached before the row references are dropped, so no row keeps a listener
    // that still points to the activity.
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
  }
}
