/*
 * Looks up every view field of MonthReportActivity in its layout when bound, and sets them all to
 * null on unbind so the activity drops its view references. The fields fall into the title bar,
 * single summary texts, two groups of three ranked rows, the max download and upload texts, and
 * two chart views.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.BarChartView;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.CurveChartView;

public class MonthReportActivity_ViewBinding implements Unbinder {
  private MonthReportActivity target;

  public MonthReportActivity_ViewBinding(MonthReportActivity target) {
    // The decor view is the search root, so ids are resolved across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public MonthReportActivity_ViewBinding(MonthReportActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not in the layout or the view has
    // another type, so a renamed or removed view fails here rather than later as a null field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvRuntime = Utils.findRequiredViewAsType(source, R.id.tv_runtime, "field 'tvRuntime'", TextView.class);
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvNetReport = Utils.findRequiredViewAsType(source, R.id.tv_net_report, "field 'tvNetReport'", TextView.class);
    // The net group has three rows, first, second and third, each made of an icon, a name and a
    // number; their row containers are bound further down.
    target.ivNetIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_net_icon_first, "field 'ivNetIcon1'", ImageView.class);
    target.tvNetName1 = Utils.findRequiredViewAsType(source, R.id.tv_net_name_first, "field 'tvNetName1'", TextView.class);
    target.tvNetNum1 = Utils.findRequiredViewAsType(source, R.id.tv_net_num_first, "field 'tvNetNum1'", TextView.class);
    target.ivNetIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_net_icon_second, "field 'ivNetIcon2'", ImageView.class);
    target.tvNetName2 = Utils.findRequiredViewAsType(source, R.id.tv_net_name_second, "field 'tvNetName2'", TextView.class);
    target.tvNetNum2 = Utils.findRequiredViewAsType(source, R.id.tv_net_num_second, "field 'tvNetNum2'", TextView.class);
    target.ivNetIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_net_icon_third, "field 'ivNetIcon3'", ImageView.class);
    target.tvNetName3 = Utils.findRequiredViewAsType(source, R.id.tv_net_name_third, "field 'tvNetName3'", TextView.class);
    target.tvNetNum3 = Utils.findRequiredViewAsType(source, R.id.tv_net_num_third, "field 'tvNetNum3'", TextView.class);
    target.tvNetHigh = Utils.findRequiredViewAsType(source, R.id.tv_net_high, "field 'tvNetHigh'", TextView.class);
    // The time group mirrors the net group: three rows of icon, name and number.
    target.ivTimeIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_time_icon_first, "field 'ivTimeIcon1'", ImageView.class);
    target.tvTimeName1 = Utils.findRequiredViewAsType(source, R.id.tv_time_name_first, "field 'tvTimeName1'", TextView.class);
    target.tvTimeNum1 = Utils.findRequiredViewAsType(source, R.id.tv_time_num_first, "field 'tvTimeNum1'", TextView.class);
    target.ivTimeIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_time_icon_second, "field 'ivTimeIcon2'", ImageView.class);
    target.tvTimeName2 = Utils.findRequiredViewAsType(source, R.id.tv_time_name_second, "field 'tvTimeName2'", TextView.class);
    target.tvTimeNum2 = Utils.findRequiredViewAsType(source, R.id.tv_time_num_second, "field 'tvTimeNum2'", TextView.class);
    target.ivTimeIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_time_icon_third, "field 'ivTimeIcon3'", ImageView.class);
    target.tvTimeName3 = Utils.findRequiredViewAsType(source, R.id.tv_time_name_third, "field 'tvTimeName3'", TextView.class);
    target.tvTimeNum3 = Utils.findRequiredViewAsType(source, R.id.tv_time_num_third, "field 'tvTimeNum3'", TextView.class);
    target.tvMaxDownload = Utils.findRequiredViewAsType(source, R.id.tv_max_download, "field 'tvMaxDownload'", TextView.class);
    target.tvMaxUpload = Utils.findRequiredViewAsType(source, R.id.tv_max_upload, "field 'tvMaxUpload'", TextView.class);
    // Row containers for both groups are bound as LinearLayout, so the layout must declare each of
    // them with that type.
    target.llNetFirst = Utils.findRequiredViewAsType(source, R.id.ll_net_first, "field 'llNetFirst'", LinearLayout.class);
    target.llNetSecond = Utils.findRequiredViewAsType(source, R.id.ll_net_second, "field 'llNetSecond'", LinearLayout.class);
    target.llNetThird = Utils.findRequiredViewAsType(source, R.id.ll_net_third, "field 'llNetThird'", LinearLayout.class);
    target.llTimeFirst = Utils.findRequiredViewAsType(source, R.id.ll_time_first, "field 'llTimeFirst'", LinearLayout.class);
    target.llTimeSecond = Utils.findRequiredViewAsType(source, R.id.ll_time_second, "field 'llTimeSecond'", LinearLayout.class);
    target.llTimeThird = Utils.findRequiredViewAsType(source, R.id.ll_time_third, "field 'llTimeThird'", LinearLayout.class);
    // Both charts are custom view classes; the layout must declare these exact types or the type
    // check above throws.
    target.flowChart = Utils.findRequiredViewAsType(source, R.id.flow_chart, "field 'flowChart'", CurveChartView.class);
    target.pingBarView = Utils.findRequiredViewAsType(source, R.id.ping_bar_view, "field 'pingBarView'", BarChartView.class);
  }

  @Override
  public void unbind() {
    MonthReportActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there must also be nulled
    // here, or the activity keeps holding that view.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.tvProduct = null;
    target.tvRuntime = null;
    target.tvNet = null;
    target.tvHigh = null;
    target.tvSpeed = null;
    target.tvNetReport = null;
    target.ivNetIcon1 = null;
    target.tvNetName1 = null;
    target.tvNetNum1 = null;
    target.ivNetIcon2 = null;
    target.tvNetName2 = null;
    target.tvNetNum2 = null;
    target.ivNetIcon3 = null;
    target.tvNetName3 = null;
    target.tvNetNum3 = null;
    target.tvNetHigh = null;
    target.ivTimeIcon1 = null;
    target.tvTimeName1 = null;
    target.tvTimeNum1 = null;
    target.ivTimeIcon2 = null;
    target.tvTimeName2 = null;
    target.tvTimeNum2 = null;
    target.ivTimeIcon3 = null;
    target.tvTimeName3 = null;
    target.tvTimeNum3 = null;
    target.tvMaxDownload = null;
    target.tvMaxUpload = null;
    target.llNetFirst = null;
    target.llNetSecond = null;
    target.llNetThird = null;
    target.llTimeFirst = null;
    target.llTimeSecond = null;
    target.llTimeThird = null;
    target.flowChart = null;
    target.pingBarView = null;
  }
}
