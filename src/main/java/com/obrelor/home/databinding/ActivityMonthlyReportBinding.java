/*
 * Holds typed references to the views of the activity_monthly_report layout, so screen code reads
 * and writes them without its own findViewById calls. Control runs from inflate(inflater) through
 * inflate(inflater, parent, attach) to bind(root), and bind ends in the private constructor. bind
 * checks each required id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Every field is final and is set once in the constructor. The
 * included empty-state layout is exposed as its own binding object rather than as a raw View.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;
import com.obrelor.home.message.ReportChartView;
import com.obrelor.router.databinding.EmptyParentGroupLayoutBinding;

/**
 * Binding for res/layout/activity_monthly_report.xml.
 */
public final class ActivityMonthlyReportBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * One of two ReportChartView instances in this layout, the other being internetTimeChartView;
   * bind requires both, so the layout cannot drop either chart without bind throwing.
   */
  @NonNull
  public final ReportChartView flowChartView;

  /**
   * Declared as AppCompatImageView, so the view with id group_data must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView groupData;

  @NonNull
  public final ReportChartView internetTimeChartView;

  /**
   * A nested binding rather than a View: bind finds the included view under layout_empty and wraps
   * it, so callers reach its children through this object.
   */
  @NonNull
  public final EmptyParentGroupLayoutBinding layoutEmpty;

  @NonNull
  public final AppCompatTextView tvDayStatistics;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDownSpeedStatistics;

  @NonNull
  public final AppCompatTextView tvFlowReportTips;

  @NonNull
  public final AppCompatTextView tvFlowStatistics;

  @NonNull
  public final AppCompatTextView tvInternetTimeMax;

  @NonNull
  public final AppCompatTextView tvMenu;

  @NonNull
  public final AppCompatTextView tvMonth;

  /**
   * The tvOnlineRank* and tvRank* fields form two parallel sets of three name and value text
   * pairs, each set with three marker views (vmOnlineRank1 to 3 and vmRank1 to 3); bind requires
   * all of them.
   */
  @NonNull
  public final AppCompatTextView tvOnlineRank1Name;

  @NonNull
  public final AppCompatTextView tvOnlineRank1Value;

  @NonNull
  public final AppCompatTextView tvOnlineRank2Name;

  @NonNull
  public final AppCompatTextView tvOnlineRank2Value;

  @NonNull
  public final AppCompatTextView tvOnlineRank3Name;

  @NonNull
  public final AppCompatTextView tvOnlineRank3Value;

  @NonNull
  public final AppCompatTextView tvPeakStatistics;

  @NonNull
  public final AppCompatTextView tvRank1Name;

  @NonNull
  public final AppCompatTextView tvRank1Value;

  @NonNull
  public final AppCompatTextView tvRank2Name;

  @NonNull
  public final AppCompatTextView tvRank2Value;

  @NonNull
  public final AppCompatTextView tvRank3Name;

  @NonNull
  public final AppCompatTextView tvRank3Value;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final AppCompatTextView tvSpeedStatistics;

  @NonNull
  public final AppCompatTextView tvUpSpeedStatistics;

  @NonNull
  public final View vmOnlineRank1;

  @NonNull
  public final View vmOnlineRank2;

  /**
   * Typed ImageView while the first two online-rank markers are plain View, so code that treats
   * all three markers alike must work through the View type.
   */
  @NonNull
  public final ImageView vmOnlineRank3;

  @NonNull
  public final View vmRank1;

  @NonNull
  public final View vmRank2;

  /**
   * Typed ImageView while vmRank1 and vmRank2 are plain View, mirroring vmOnlineRank3.
   */
  @NonNull
  public final ImageView vmRank3;

  /**
   * Private so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the call at the end of bind, and because many parameters share the
   * type AppCompatTextView, a swapped pair would still compile and silently bind the wrong text
   * view.
   */
  private ActivityMonthlyReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout clTitle, @NonNull ReportChartView flowChartView,
      @NonNull AppCompatImageView groupData, @NonNull ReportChartView internetTimeChartView,
      @NonNull EmptyParentGroupLayoutBinding layoutEmpty,
      @NonNull AppCompatTextView tvDayStatistics, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDownSpeedStatistics, @NonNull AppCompatTextView tvFlowReportTips,
      @NonNull AppCompatTextView tvFlowStatistics, @NonNull AppCompatTextView tvInternetTimeMax,
      @NonNull AppCompatTextView tvMenu, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvOnlineRank1Name, @NonNull AppCompatTextView tvOnlineRank1Value,
      @NonNull AppCompatTextView tvOnlineRank2Name, @NonNull AppCompatTextView tvOnlineRank2Value,
      @NonNull AppCompatTextView tvOnlineRank3Name, @NonNull AppCompatTextView tvOnlineRank3Value,
      @NonNull AppCompatTextView tvPeakStatistics, @NonNull AppCompatTextView tvRank1Name,
      @NonNull AppCompatTextView tvRank1Value, @NonNull AppCompatTextView tvRank2Name,
      @NonNull AppCompatTextView tvRank2Value, @NonNull AppCompatTextView tvRank3Name,
      @NonNull AppCompatTextView tvRank3Value, @NonNull AppCompatTextView tvReport,
      @NonNull AppCompatTextView tvSpeedStatistics,
      @NonNull AppCompatTextView tvUpSpeedStatistics, @NonNull View vmOnlineRank1,
      @NonNull View vmOnlineRank2, @NonNull ImageView vmOnlineRank3, @NonNull View vmRank1,
      @NonNull View vmRank2, @NonNull ImageView vmRank3) {
    // Plain assignments only; no view is changed here, so building the object does not alter the
    // layout.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clTitle = clTitle;
    this.flowChartView = flowChartView;
    this.groupData = groupData;
    this.internetTimeChartView = internetTimeChartView;
    this.layoutEmpty = layoutEmpty;
    this.tvDayStatistics = tvDayStatistics;
    this.tvDeviceName = tvDeviceName;
    this.tvDownSpeedStatistics = tvDownSpeedStatistics;
    this.tvFlowReportTips = tvFlowReportTips;
    this.tvFlowStatistics = tvFlowStatistics;
    this.tvInternetTimeMax = tvInternetTimeMax;
    this.tvMenu = tvMenu;
    this.tvMonth = tvMonth;
    this.tvOnlineRank1Name = tvOnlineRank1Name;
    this.tvOnlineRank1Value = tvOnlineRank1Value;
    this.tvOnlineRank2Name = tvOnlineRank2Name;
    this.tvOnlineRank2Value = tvOnlineRank2Value;
    this.tvOnlineRank3Name = tvOnlineRank3Name;
    this.tvOnlineRank3Value = tvOnlineRank3Value;
    this.tvPeakStatistics = tvPeakStatistics;
    this.tvRank1Name = tvRank1Name;
    this.tvRank1Value = tvRank1Value;
    this.tvRank2Name = tvRank2Name;
    this.tvRank2Value = tvRank2Value;
    this.tvRank3Name = tvRank3Name;
    this.tvRank3Value = tvRank3Value;
    this.tvReport = tvReport;
    this.tvSpeedStatistics = tvSpeedStatistics;
    this.tvUpSpeedStatistics = tvUpSpeedStatistics;
    this.vmOnlineRank1 = vmOnlineRank1;
    this.vmOnlineRank2 = vmOnlineRank2;
    this.vmOnlineRank3 = vmOnlineRank3;
    this.vmRank1 = vmRank1;
    this.vmRank2 = vmRank2;
    this.vmRank3 = vmRank3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, already cast, so the caller gets the
    // concrete root type without casting again.
    return rootView;
  }

  @NonNull
  public static ActivityMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater turn the root's layout_ attributes into
    // LayoutParams that suit parent without attaching it. Attaching separately below keeps the
    // returned root the layout's own root, because inflate with true returns parent instead.
    View root = inflater.inflate(R.layout.activity_monthly_report, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; a null parent
    // is usable only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment; the lookups search inside root, so the result is the
    // same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityMonthlyReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a run to
    // the end of the block returns. The label shares its name with the String declared after the
    // block, which Java allows because labels have a separate namespace.
    missingId: {
      // Lookups run in field-name order and the first missing id wins: if both btn_back and
      // tv_menu were absent, the message would name btn_back.
      id = R.id.btn_back;
      // findChildViewById returns null when no child carries the id. Its generic return type is
      // cast at this assignment, so a view of the wrong class shows up as ClassCastException
      // rather than null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flow_chart_view;
      ReportChartView flowChartView = ViewBindings.findChildViewById(rootView, id);
      if (flowChartView == null) {
        break missingId;
      }

      id = R.id.group_data;
      AppCompatImageView groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.internet_time_chart_view;
      ReportChartView internetTimeChartView = ViewBindings.findChildViewById(rootView, id);
      if (internetTimeChartView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Fetched as a plain View because the included layout's root type is left to its own
      // binding.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null.
      EmptyParentGroupLayoutBinding binding_layoutEmpty =
          EmptyParentGroupLayoutBinding.bind(layoutEmpty);

      id = R.id.tv_day_statistics;
      AppCompatTextView tvDayStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStatistics == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_down_speed_statistics;
      AppCompatTextView tvDownSpeedStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpeedStatistics == null) {
        break missingId;
      }

      id = R.id.tv_flow_report_tips;
      AppCompatTextView tvFlowReportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowReportTips == null) {
        break missingId;
      }

      id = R.id.tv_flow_statistics;
      AppCompatTextView tvFlowStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowStatistics == null) {
        break missingId;
      }

      id = R.id.tv_internet_time_max;
      AppCompatTextView tvInternetTimeMax = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetTimeMax == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      AppCompatTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_online_rank1_name;
      AppCompatTextView tvOnlineRank1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRank1Name == null) {
        break missingId;
      }

      id = R.id.tv_online_rank1_value;
      AppCompatTextView tvOnlineRank1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRank1Value == null) {
        break missingId;
      }

      id = R.id.tv_online_rank2_name;
      AppCompatTextView tvOnlineRank2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRank2Name == null) {
        break missingId;
      }

      id = R.id.tv_online_rank2_value;
      AppCompatTextView tvOnlineRank2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRank2Value == null) {
        break missingId;
      }

      id = R.id.tv_online_rank3_name;
      AppCompatTextView tvOnlineRank3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRank3Name == null) {
        break missingId;
      }

      id = R.id.tv_online_rank3_value;
      AppCompatTextView tvOnlineRank3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRank3Value == null) {
        break missingId;
      }

      id = R.id.tv_peak_statistics;
      AppCompatTextView tvPeakStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakStatistics == null) {
        break missingId;
      }

      id = R.id.tv_rank1_name;
      AppCompatTextView tvRank1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1Name == null) {
        break missingId;
      }

      id = R.id.tv_rank1_value;
      AppCompatTextView tvRank1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1Value == null) {
        break missingId;
      }

      id = R.id.tv_rank2_name;
      AppCompatTextView tvRank2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2Name == null) {
        break missingId;
      }

      id = R.id.tv_rank2_value;
      AppCompatTextView tvRank2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2Value == null) {
        break missingId;
      }

      id = R.id.tv_rank3_name;
      AppCompatTextView tvRank3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3Name == null) {
        break missingId;
      }

      id = R.id.tv_rank3_value;
      AppCompatTextView tvRank3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3Value == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_speed_statistics;
      AppCompatTextView tvSpeedStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedStatistics == null) {
        break missingId;
      }

      id = R.id.tv_up_speed_statistics;
      AppCompatTextView tvUpSpeedStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvUpSpeedStatistics == null) {
        break missingId;
      }

      // These ids use an underscore before the digit (vm_online_rank_1), unlike the tv_*_rank1
      // ids, so renaming one group in XML does not rename the other.
      id = R.id.vm_online_rank_1;
      View vmOnlineRank1 = ViewBindings.findChildViewById(rootView, id);
      if (vmOnlineRank1 == null) {
        break missingId;
      }

      id = R.id.vm_online_rank_2;
      View vmOnlineRank2 = ViewBindings.findChildViewById(rootView, id);
      if (vmOnlineRank2 == null) {
        break missingId;
      }

      id = R.id.vm_online_rank_3;
      ImageView vmOnlineRank3 = ViewBindings.findChildViewById(rootView, id);
      if (vmOnlineRank3 == null) {
        break missingId;
      }

      id = R.id.vm_rank_1;
      View vmRank1 = ViewBindings.findChildViewById(rootView, id);
      if (vmRank1 == null) {
        break missingId;
      }

      id = R.id.vm_rank_2;
      View vmRank2 = ViewBindings.findChildViewById(rootView, id);
      if (vmRank2 == null) {
        break missingId;
      }

      id = R.id.vm_rank_3;
      ImageView vmRank3 = ViewBindings.findChildViewById(rootView, id);
      if (vmRank3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, so bind must be given this layout's root view.
      return new ActivityMonthlyReportBinding((LinearLayout) rootView, btnBack, clTitle,
          flowChartView, groupData, internetTimeChartView, binding_layoutEmpty,
          tvDayStatistics, tvDeviceName, tvDownSpeedStatistics, tvFlowReportTips, tvFlowStatistics,
          tvInternetTimeMax, tvMenu, tvMonth, tvOnlineRank1Name, tvOnlineRank1Value,
          tvOnlineRank2Name, tvOnlineRank2Value, tvOnlineRank3Name, tvOnlineRank3Value,
          tvPeakStatistics, tvRank1Name, tvRank1Value, tvRank2Name, tvRank2Value, tvRank3Name,
          tvRank3Value, tvReport, tvSpeedStatistics, tvUpSpeedStatistics, vmOnlineRank1,
          vmOnlineRank2, vmOnlineRank3, vmRank1, vmRank2, vmRank3);
    }
    // Turns the numeric id into its package:type/entry name, e.g. package:id/tv_menu, so the
    // message identifies the view readably; the id is always a defined constant here.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout mismatch surface at bind time instead of at the first use of a
    // field; the exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
