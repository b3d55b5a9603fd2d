/*
 * Binds ManualAddResultActivity's nineteen view fields and attaches click listeners to six of
 * them, each forwarding to the activity's single onClick. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time. Each clickable view is also kept in its own field so
 * that unbind can detach its listener. This works even after the activity's fields have been
 * nulled. Binding must happen after the content view is set, and unbind may run only once.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ManualAddResultActivity_ViewBinding implements Unbinder {
  private ManualAddResultActivity target;

  /**
   * These six fields hold the clickable views so unbind can detach their listeners independently
   * of the target's fields.
   */
  private View ivGrayBackView;

  private View notFoundReturnView;

  private View notFoundRetryView;

  private View btnAddAgainView;

  private View btnCompleteView;

  private View btnAddRetryView;

  public ManualAddResultActivity_ViewBinding(ManualAddResultActivity target) {
    // Searches from the window's decor view, which contains the layout passed to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public ManualAddResultActivity_ViewBinding(final ManualAddResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and it is used in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    // The cast is separate from the lookup because the untyped view is needed again for the
    // listener and the saved reference.
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which switches on the view id to choose the
        // action.
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    // Same pattern as the back icon: look up, cast into the field, keep the view, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.not_found_return, "field 'notFoundReturn' and method 'onClick'");
    target.notFoundReturn = Utils.castView(view, R.id.not_found_return, "field 'notFoundReturn'", Button.class);
    notFoundReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_found_retry, "field 'notFoundRetry' and method 'onClick'");
    target.notFoundRetry = Utils.castView(view, R.id.not_found_retry, "field 'notFoundRetry'", Button.class);
    notFoundRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display state are bound with a single typed lookup and get no listener.
    target.ivManualResult = Utils.findRequiredViewAsType(source, R.id.iv_manual_result, "field 'ivManualResult'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_again, "field 'btnAddAgain' and method 'onClick'");
    target.btnAddAgain = Utils.castView(view, R.id.btn_add_again, "field 'btnAddAgain'", Button.class);
    btnAddAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addSuccessLayout = Utils.findRequiredViewAsType(source, R.id.add_success_layout, "field 'addSuccessLayout'", LinearLayout.class);
    // The retry button forwards to the same onClick, where isFreeNode decides its destination.
    view = Utils.findRequiredView(source, R.id.btn_add_retry, "field 'btnAddRetry' and method 'onClick'");
    target.btnAddRetry = Utils.castView(view, R.id.btn_add_retry, "field 'btnAddRetry'", Button.class);
    btnAddRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addFailedLayout = Utils.findRequiredViewAsType(source, R.id.add_failed_layout, "field 'addFailedLayout'", LinearLayout.class);
    target.tvAutoTitle = Utils.findRequiredViewAsType(source, R.id.tv_auto_title, "field 'tvAutoTitle'", TextView.class);
    target.manualResultLayout = Utils.findRequiredViewAsType(source, R.id.manual_result_layout, "field 'manualResultLayout'", RelativeLayout.class);
    // Bound without a cast because the field is declared as a plain View.
    target.viewOccupied = Utils.findRequiredView(source, R.id.view_occupied, "field 'viewOccupied'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNodeHaveAdd = Utils.findRequiredViewAsType(source, R.id.tv_node_have_add, "field 'tvNodeHaveAdd'", TextView.class);
    target.tvAddFailed = Utils.findRequiredViewAsType(source, R.id.tv_add_failed, "field 'tvAddFailed'", TextView.class);
    target.tvTipNum = Utils.findRequiredViewAsType(source, R.id.tv_tip_num, "field 'tvTipNum'", TextView.class);
    target.failedTipLayout = Utils.findRequiredViewAsType(source, R.id.failed_tip_layout, "field 'failedTipLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManualAddResultActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulling the fields lets the activity release its views after unbind.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.notFoundReturn = null;
    target.notFoundRetry = null;
    target.ivManualResult = null;
    target.btnAddAgain = null;
    target.btnComplete = null;
    target.addSuccessLayout = null;
    target.btnAddRetry = null;
    target.addFailedLayout = null;
    target.tvAutoTitle = null;
    target.manualResultLayout = null;
    target.viewOccupied = null;
    target.tvTip = null;
    target.tvNodeHaveAdd = null;
    target.tvAddFailed = null;
    target.tvTipNum = null;
    target.failedTipLayout = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from the views; each view reference is then dropped too.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    notFoundReturnView.setOnClickListener(null);
    notFoundReturnView = null;
    notFoundRetryView.setOnClickListener(null);
    notFoundRetryView = null;
    btnAddAgainView.setOnClickListener(null);
    btnAddAgainView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnAddRetryView.setOnClickListener(null);
    btnAddRetryView = null;
  }
}
