package com.obrelor.old.router.Anew.G0.ConnectDevGroup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GroupSelectActivity_ViewBinding implements Unbinder {
  private GroupSelectActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView.
   */
  public GroupSelectActivity_ViewBinding(GroupSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required and must have the given type, or binding throws and names the field in
   * the message.
   */
  public GroupSelectActivity_ViewBinding(GroupSelectActivity target, View source) {
    this.target = target;

    target.btnGroupAdd = Utils.findRequiredViewAsType(source, R.id.btn_group_add, "field 'btnGroupAdd'", Button.class);
    target.noGroupLayout = Utils.findRequiredViewAsType(source, R.id.no_group_layout, "field 'noGroupLayout'", LinearLayout.class);
    target.selectGroupList = Utils.findRequiredViewAsType(source, R.id.select_group_list, "field 'selectGroupList'", ListView.class);
    target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.select_group_layout, "field 'mGroupLayout'", LinearLayout.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupSelectActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees null and fails fast.
    this.target = null;

    target.btnGroupAdd = null;
    target.noGroupLayout = null;
    target.selectGroupList = null;
    target.mGroupLayout = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
  }
}
