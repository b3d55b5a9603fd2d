/*
 * Connects the OneDeviceInfoActivity fields marked with @BindView to the views in its layout, and
 * sends clicks on the marked views to its onClick. Each required lookup fails at once if the id is
 * missing or the view has another type. unbind undoes all of it, clearing every field and
 * listener.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Keeps the target and every clickable view so that unbind can remove the listeners that were set
 * here.
 */
public class OneDeviceInfoActivity_ViewBinding implements Unbinder {
  private OneDeviceInfoActivity target;

  private View view2131298992;

  private View view2131298991;

  private View view2131298221;

  private View view2131297020;

  private View view2131297096;

  private View view2131297617;

  public OneDeviceInfoActivity_ViewBinding(OneDeviceInfoActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OneDeviceInfoActivity_ViewBinding(final OneDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.devAccessMark = Utils.findRequiredViewAsType(source, R.id.dev_access_mark, "field 'devAccessMark'", TextView.class);
    target.tvDevUpload = Utils.findRequiredViewAsType(source, R.id.tv_dev_upload, "field 'tvDevUpload'", TextView.class);
    target.tvDevDownload = Utils.findRequiredViewAsType(source, R.id.tv_dev_download, "field 'tvDevDownload'", TextView.class);
    target.tvOneDevRemark = Utils.findRequiredViewAsType(source, R.id.tv_one_dev_remark, "field 'tvOneDevRemark'", TextView.class);
    target.tvOneDevGroup = Utils.findRequiredViewAsType(source, R.id.tv_one_dev_group, "field 'tvOneDevGroup'", TextView.class);
    // Views that have both a field and a click handler are looked up once as plain Views, cast to
    // the field type, kept in a viewNNN field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_one_dev_detail, "field 'tvOneDevDetail' and method 'onClick'");
    target.tvOneDevDetail = Utils.castView(view, R.id.tv_one_dev_detail, "field 'tvOneDevDetail'", TextView.class);
    view2131298992 = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, then passes
    // the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_dev_black, "field 'tvOneDevBlack' and method 'onClick'");
    target.tvOneDevBlack = Utils.castView(view, R.id.tv_one_dev_black, "field 'tvOneDevBlack'", TextView.class);
    view2131298991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.devCenterLine = Utils.findRequiredViewAsType(source, R.id.dev_center_line, "field 'devCenterLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.remarks_layout, "field 'remarksLayout' and method 'onClick'");
    target.remarksLayout = Utils.castView(view, R.id.remarks_layout, "field 'remarksLayout'", RelativeLayout.class);
    view2131298221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = Utils.castView(view, R.id.group_layout, "field 'groupLayout'", RelativeLayout.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upLoadLayout = Utils.findRequiredViewAsType(source, R.id.upload_speed_layout, "field 'upLoadLayout'", RelativeLayout.class);
    target.downLoadLayout = Utils.findRequiredViewAsType(source, R.id.download_speed_layout, "field 'downLoadLayout'", RelativeLayout.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.dev_other_name, "field 'mOtherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_connect_one_device_Qos_item, "field 'rlLimit' and method 'onClick'");
    target.rlLimit = Utils.castView(view, R.id.id_connect_one_device_Qos_item, "field 'rlLimit'", RelativeLayout.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLimitRateDisplay = Utils.findRequiredViewAsType(source, R.id.id_device_one_limit_rate_display, "field 'mLimitRateDisplay'", TextView.class);
    // The back button has no field. Only its listener is attached, and it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_normal_back, "method 'onClick'");
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneDeviceInfoActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all the view fields in the activity, so code that runs after unbind must null-check
    // views, as showFamily and showLimitRateInfo do.
    target.tvTitleName = null;
    target.devAccessMark = null;
    target.tvDevUpload = null;
    target.tvDevDownload = null;
    target.tvOneDevRemark = null;
    target.tvOneDevGroup = null;
    target.tvOneDevDetail = null;
    target.tvOneDevBlack = null;
    target.devCenterLine = null;
    target.remarksLayout = null;
    target.groupLayout = null;
    target.upLoadLayout = null;
    target.downLoadLayout = null;
    target.mOtherName = null;
    target.rlLimit = null;
    target.mLimitRateDisplay = null;

    // Removes each click listener so that old views no longer call onClick on the activity.
    view2131298992.setOnClickListener(null);
    view2131298992 = null;
    view2131298991.setOnClickListener(null);
    view2131298991 = null;
    view2131298221.setOnClickListener(null);
    view2131298221 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
  }
}
