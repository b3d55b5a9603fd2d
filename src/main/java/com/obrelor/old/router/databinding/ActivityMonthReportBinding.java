/*
 * Holds final references to the 36 required children of the month report layout. These are a
 * CurveChartView, a BarChartView, a toolbar header, and matching first, second and third slots of
 * icon, container, name and number views in a net group and a time group, plus summary TextViews.
 * inflate builds the tree from activity_month_report and passes the root to bind. bind looks up
 * every child by id, wraps the header in EmCustomToolbarLayoutBinding, and calls the private
 * constructor only when all children are found. A missing child ends bind with a
 * NullPointerException naming the first absent id in lookup order.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.BarChartView;
import com.obrelor.old.router.Anew.EasyMesh.widget.CurveChartView;

/**
 * Binding for res/layout/activity_month_report.xml.
 */
public final class ActivityMonthReportBinding implements ViewBinding {
  /**
   * The private root that getRoot returns as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project widget of type CurveChartView. bind casts the found view to it, so a view of another
   * class with this id throws ClassCastException.
   */
  @NonNull
  public final CurveChartView flowChart;

  /**
   * This header is wrapped in EmCustomToolbarLayoutBinding, not LayoutHeaderSaveBinding, so its
   * children are reached through that nested binding.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * The First, Second and Third suffixes line up across ivNetIcon, llNet, tvNetName and tvNetNum,
   * so each net slot is one of each of those four fields with the same suffix.
   */
  @NonNull
  public final ImageView ivNetIconFirst;

  @NonNull
  public final ImageView ivNetIconSecond;

  @NonNull
  public final ImageView ivNetIconThird;

  /**
   * The time slots follow the same pattern as the net slots: ivTimeIcon, llTime, tvTimeName and
   * tvTimeNum with matching First, Second and Third suffixes.
   */
  @NonNull
  public final ImageView ivTimeIconFirst;

  @NonNull
  public final ImageView ivTimeIconSecond;

  @NonNull
  public final ImageView ivTimeIconThird;

  /**
   * The LinearLayout containers of the three net slots. They are looked up after all six icons.
   */
  @NonNull
  public final LinearLayout llNetFirst;

  @NonNull
  public final LinearLayout llNetSecond;

  @NonNull
  public final LinearLayout llNetThird;

  @NonNull
  public final LinearLayout llTimeFirst;

  @NonNull
  public final LinearLayout llTimeSecond;

  @NonNull
  public final LinearLayout llTimeThird;

  /**
   * A BarChartView project widget, cast from the looked-up view like the other custom types.
   */
  @NonNull
  public final BarChartView pingBarView;

  /**
   * The summary text fields from here on have no slot suffix and hold one view each.
   */
  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvMaxDownload;

  @NonNull
  public final TextView tvMaxUpload;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvNetHigh;

  @NonNull
  public final TextView tvNetNameFirst;

  @NonNull
  public final TextView tvNetNameSecond;

  @NonNull
  public final TextView tvNetNameThird;

  @NonNull
  public final TextView tvNetNumFirst;

  @NonNull
  public final TextView tvNetNumSecond;

  @NonNull
  public final TextView tvNetNumThird;

  @NonNull
  public final TextView tvNetReport;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvRuntime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTimeNameFirst;

  @NonNull
  public final TextView tvTimeNameSecond;

  @NonNull
  public final TextView tvTimeNameThird;

  @NonNull
  public final TextView tvTimeNumFirst;

  @NonNull
  public final TextView tvTimeNumSecond;

  @NonNull
  public final TextView tvTimeNumThird;

  /**
   * Takes 37 arguments, the root plus 36 children, in the exact order bind passes them. Many
   * arguments share the TextView type, so a swapped pair would still compile. Adding or removing a
   * view means changing the field list, this signature, the assignments and the call in bind
   * together.
   */
  private ActivityMonthReportBinding(@NonNull LinearLayout rootView,
      @NonNull CurveChartView flowChart, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivNetIconFirst,
      @NonNull ImageView ivNetIconSecond, @NonNull ImageView ivNetIconThird,
      @NonNull ImageView ivTimeIconFirst, @NonNull ImageView ivTimeIconSecond,
      @NonNull ImageView ivTimeIconThird, @NonNull LinearLayout llNetFirst,
      @NonNull LinearLayout llNetSecond, @NonNull LinearLayout llNetThird,
      @NonNull LinearLayout llTimeFirst, @NonNull LinearLayout llTimeSecond,
      @NonNull LinearLayout llTimeThird, @NonNull BarChartView pingBarView,
      @NonNull TextView tvHigh, @NonNull TextView tvMaxDownload,
      @NonNull TextView tvMaxUpload, @NonNull TextView tvNet, @NonNull TextView tvNetHigh,
      @NonNull TextView tvNetNameFirst, @NonNull TextView tvNetNameSecond,
      @NonNull TextView tvNetNameThird, @NonNull TextView tvNetNumFirst,
      @NonNull TextView tvNetNumSecond, @NonNull TextView tvNetNumThird,
      @NonNull TextView tvNetReport, @NonNull TextView tvProduct, @NonNull TextView tvRuntime,
      @NonNull TextView tvSpeed, @NonNull TextView tvTimeNameFirst,
      @NonNull TextView tvTimeNameSecond, @NonNull TextView tvTimeNameThird,
      @NonNull TextView tvTimeNumFirst, @NonNull TextView tvTimeNumSecond,
      @NonNull TextView tvTimeNumThird) {
    // Each field is final and set once here, so a binding never changes which views it points to.
    this.rootView = rootView;
    this.flowChart = flowChart;
    this.header = header;
    this.ivNetIconFirst = ivNetIconFirst;
    this.ivNetIconSecond = ivNetIconSecond;
    this.ivNetIconThird = ivNetIconThird;
    this.ivTimeIconFirst = ivTimeIconFirst;
    this.ivTimeIconSecond = ivTimeIconSecond;
    this.ivTimeIconThird = ivTimeIconThird;
    this.llNetFirst = llNetFirst;
    this.llNetSecond = llNetSecond;
    this.llNetThird = llNetThird;
    this.llTimeFirst = llTimeFirst;
    this.llTimeSecond = llTimeSecond;
    this.llTimeThird = llTimeThird;
    this.pingBarView = pingBarView;
    this.tvHigh = tvHigh;
    this.tvMaxDownload = tvMaxDownload;
    this.tvMaxUpload = tvMaxUpload;
    this.tvNet = tvNet;
    this.tvNetHigh = tvNetHigh;
    this.tvNetNameFirst = tvNetNameFirst;
    this.tvNetNameSecond = tvNetNameSecond;
    this.tvNetNameThird = tvNetNameThird;
    this.tvNetNumFirst = tvNetNumFirst;
    this.tvNetNumSecond = tvNetNumSecond;
    this.tvNetNumThird = tvNetNumThird;
    this.tvNetReport = tvNetReport;
    this.tvProduct = tvProduct;
    this.tvRuntime = tvRuntime;
    this.tvSpeed = tvSpeed;
    this.tvTimeNameFirst = tvTimeNameFirst;
    this.tvTimeNameSecond = tvTimeNameSecond;
    this.tvTimeNameThird = tvTimeNameThird;
    this.tvTimeNumFirst = tvTimeNumFirst;
    this.tvTimeNumSecond = tvTimeNumSecond;
    this.tvTimeNumThird = tvTimeNumThird;
  }

  /**
   * Returns the LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than the parent. The
    // parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_month_report, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthReportBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after a break it names the lookup that failed.
    int id;
    // Any break jumps past the return to the error path below. The return is reached only when all
    // 36 children were found.
    missingId: {
      id = R.id.flow_chart;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id.
      CurveChartView flowChart = ViewBindings.findChildViewById(rootView, id);
      if (flowChart == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped at once, and the constructor stores the
      // wrapper, not the raw view.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      // The net icons are looked up before the time icons, and all six icons before any container.
      // When several views are missing, this order decides which id the message reports.
      id = R.id.iv_net_icon_first;
      ImageView ivNetIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivNetIconFirst == null) {
        break missingId;
      }

      id = R.id.iv_net_icon_second;
      ImageView ivNetIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivNetIconSecond == null) {
        break missingId;
      }

      id = R.id.iv_net_icon_third;
      ImageView ivNetIconThird = ViewBindings.findChildViewById(rootView, id);
      if (ivNetIconThird == null) {
        break missingId;
      }

      id = R.id.iv_time_icon_first;
      ImageView ivTimeIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIconFirst == null) {
        break missingId;
      }

      id = R.id.iv_time_icon_second;
      ImageView ivTimeIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIconSecond == null) {
        break missingId;
      }

      id = R.id.iv_time_icon_third;
      ImageView ivTimeIconThird = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIconThird == null) {
        break missingId;
      }

      // Containers come after the icons and before the ping chart, keeping the same net-then-time
      // order within the group.
      id = R.id.ll_net_first;
      LinearLayout llNetFirst = ViewBindings.findChildViewById(rootView, id);
      if (llNetFirst == null) {
        break missingId;
      }

      id = R.id.ll_net_second;
      LinearLayout llNetSecond = ViewBindings.findChildViewById(rootView, id);
      if (llNetSecond == null) {
        break missingId;
      }

      id = R.id.ll_net_third;
      LinearLayout llNetThird = ViewBindings.findChildViewById(rootView, id);
      if (llNetThird == null) {
        break missingId;
      }

      id = R.id.ll_time_first;
      LinearLayout llTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (llTimeFirst == null) {
        break missingId;
      }

      id = R.id.ll_time_second;
      LinearLayout llTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSecond == null) {
        break missingId;
      }

      id = R.id.ll_time_third;
      LinearLayout llTimeThird = ViewBindings.findChildViewById(rootView, id);
      if (llTimeThird == null) {
        break missingId;
      }

      // The BarChartView lookup comes between the slot containers and the summary text fields.
      id = R.id.ping_bar_view;
      BarChartView pingBarView = ViewBindings.findChildViewById(rootView, id);
      if (pingBarView == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_max_download;
      TextView tvMaxDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDownload == null) {
        break missingId;
      }

      id = R.id.tv_max_upload;
      TextView tvMaxUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUpload == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_net_high;
      TextView tvNetHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvNetHigh == null) {
        break missingId;
      }

      // The name and number TextViews for the net slots, looked up first to third.
      id = R.id.tv_net_name_first;
      TextView tvNetNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_net_name_second;
      TextView tvNetNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_net_name_third;
      TextView tvNetNameThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNameThird == null) {
        break missingId;
      }

      id = R.id.tv_net_num_first;
      TextView tvNetNumFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNumFirst == null) {
        break missingId;
      }

      id = R.id.tv_net_num_second;
      TextView tvNetNumSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNumSecond == null) {
        break missingId;
      }

      id = R.id.tv_net_num_third;
      TextView tvNetNumThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNumThird == null) {
        break missingId;
      }

      id = R.id.tv_net_report;
      TextView tvNetReport = ViewBindings.findChildViewById(rootView, id);
      if (tvNetReport == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_runtime;
      TextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The time-slot names and numbers are the last six lookups, so they are reported only if
      // everything before them is present.
      id = R.id.tv_time_name_first;
      TextView tvTimeNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_time_name_second;
      TextView tvTimeNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_time_name_third;
      TextView tvTimeNameThird = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNameThird == null) {
        break missingId;
      }

      id = R.id.tv_time_num_first;
      TextView tvTimeNumFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumFirst == null) {
        break missingId;
      }

      id = R.id.tv_time_num_second;
      TextView tvTimeNumSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumSecond == null) {
        break missingId;
      }

      id = R.id.tv_time_num_third;
      TextView tvTimeNumThird = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumThird == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivityMonthReportBinding((LinearLayout) rootView, flowChart, binding_header,
          ivNetIconFirst, ivNetIconSecond, ivNetIconThird, ivTimeIconFirst,
          ivTimeIconSecond, ivTimeIconThird, llNetFirst, llNetSecond, llNetThird, llTimeFirst,
          llTimeSecond, llTimeThird, pingBarView, tvHigh, tvMaxDownload, tvMaxUpload,
          tvNet, tvNetHigh, tvNetNameFirst, tvNetNameSecond, tvNetNameThird, tvNetNumFirst,
          tvNetNumSecond, tvNetNumThird, tvNetReport, tvProduct, tvRuntime, tvSpeed,
          tvTimeNameFirst, tvTimeNameSecond, tvTimeNameThird, tvTimeNumFirst, tvTimeNumSecond,
          tvTimeNumThird);
    }
    // Example: if ll_time_first is absent, the eleven earlier lookups succeed and the break leaves
    // id at R.id.ll_time_first. getResourceName returns a name of the form
    // package:id/ll_time_first, which ends the message. The 24 later children are never looked up,
    // so only that one missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
