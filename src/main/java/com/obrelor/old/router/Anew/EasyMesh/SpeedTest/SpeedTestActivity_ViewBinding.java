/*
 * Looks up each view the speed-test screen needs from a view tree and stores it in the matching
 * field of a SpeedTestActivity, then nulls those fields again on unbind. Construction sets the
 * shared target reference and unbind reads and clears it, so a binding can be released only once.
 * Every lookup is required, so a missing id or a view of the wrong class fails the whole
 * construction instead of leaving a field null.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.ClockView;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  private SpeedTestActivity target;

  /**
   * Searches the activity's whole window decor view, so the content layout must already be set or
   * the required lookups fail.
   */
  public SpeedTestActivity_ViewBinding(SpeedTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedTestActivity_ViewBinding(SpeedTestActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.btnTest = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btnTest'", Button.class);
    target.tvUpApp = Utils.findRequiredViewAsType(source, R.id.tv_upload_app, "field 'tvUpApp'", TextView.class);
    target.tvDownApp = Utils.findRequiredViewAsType(source, R.id.tv_download_app, "field 'tvDownApp'", TextView.class);
    target.tvUpNet = Utils.findRequiredViewAsType(source, R.id.tv_upload_net, "field 'tvUpNet'", TextView.class);
    target.tvDownNet = Utils.findRequiredViewAsType(source, R.id.tv_download_net, "field 'tvDownNet'", TextView.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.llApp = Utils.findRequiredViewAsType(source, R.id.ll_app, "field 'llApp'", LinearLayout.class);
    target.clockView = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'clockView'", ClockView.class);
    target.llCurve = Utils.findRequiredViewAsType(source, R.id.ll_curve, "field 'llCurve'", LinearLayout.class);
    target.flowChart = Utils.findRequiredViewAsType(source, R.id.flow_chart, "field 'flowChart'", FlowChartView.class);
    // The two divider lines are bound as plain View, so no class check is made for them.
    target.vLineApp = Utils.findRequiredView(source, R.id.view_line_app, "field 'vLineApp'");
    target.vLineNet = Utils.findRequiredView(source, R.id.view_line_net, "field 'vLineNet'");
  }

  @Override
  public void unbind() {
    SpeedTestActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.btnTest = null;
    target.tvUpApp = null;
    target.tvDownApp = null;
    target.tvUpNet = null;
    target.tvDownNet = null;
    target.ivApp = null;
    target.llApp = null;
    target.clockView = null;
    target.llCurve = null;
    target.flowChart = null;
    target.vLineApp = null;
    target.vLineNet = null;
  }
}
