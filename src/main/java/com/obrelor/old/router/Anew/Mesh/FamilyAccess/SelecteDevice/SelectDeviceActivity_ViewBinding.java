/*
 * Binds the device-selection screen's views into the activity's fields and sends clicks on the bar
 * menu and the back icon to the activity's onClick. The constructor looks up each view by id under
 * the source view. It keeps the two clickable views because unbind must detach their listeners,
 * and the back icon has no activity field of its own. Unbind may run only once; a second call
 * finds target null and throws.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  private View tvBarMenuView;
  private View backView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set.
   */
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDeviceActivity_ViewBinding(final SelectDeviceActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // One lookup feeds both the field and the click handler, and the description names both in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    tvBarMenuView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectDevList = Utils.findRequiredViewAsType(source, R.id.select_dev_list, "field 'selectDevList'", RecyclerView.class);
    target.selectDevLayout = Utils.findRequiredViewAsType(source, R.id.select_dev_layout, "field 'selectDevLayout'", LinearLayout.class);
    target.selectNoDevLayout = Utils.findRequiredViewAsType(source, R.id.select_no_dev_layout, "field 'selectNoDevLayout'", LinearLayout.class);
    target.selectOnlineNum = Utils.findRequiredViewAsType(source, R.id.select_online_num, "field 'selectOnlineNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.selectDevList = null;
    target.selectDevLayout = null;
    target.selectNoDevLayout = null;
    target.selectOnlineNum = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    tvBarMenuView.setOnClickListener(null);
    tvBarMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
