/*
 * Binds the views of ToolsBoxFragmentNew's layout to that fragment's fields and clears them again,
 * following Butter Knife's Unbinder pattern. The constructor looks up each view by resource id
 * under the given root and stores it in the fragment. unbind nulls the same fields, so the
 * fragment keeps no references to a discarded view tree. The instance holds the target between the
 * two calls, and unbind may run only once.
 */
package com.obrelor.old.router.Anew.ToolsBox;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.MyGridView;

public class ToolsBoxFragmentNew_ViewBinding implements Unbinder {
  private ToolsBoxFragmentNew target;

  /**
   * source must be the inflated root containing every listed id. Utils.findRequiredViewAsType
   * throws if an id is missing or the view is not of the given class, naming the quoted field. A
   * layout change that drops or retypes one of these views therefore fails here, at bind time.
   */
  public ToolsBoxFragmentNew_ViewBinding(ToolsBoxFragmentNew target, View source) {
    this.target = target;

    target.moreAction = Utils.findRequiredViewAsType(source, R.id.id_tools_box_more_action, "field 'moreAction'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The three MyGridView fields must be that custom class in the layout, or the cast check
    // rejects them.
    target.mToolboxRouterSettingOneItem = Utils.findRequiredViewAsType(source, R.id.id_toolbox_router_setting_one_item, "field 'mToolboxRouterSettingOneItem'", MyGridView.class);
    target.mToolboxRouterSettingMoreItem = Utils.findRequiredViewAsType(source, R.id.id_toolbox_router_setting_more_item, "field 'mToolboxRouterSettingMoreItem'", MyGridView.class);
    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.id_tool_box_more_text, "field 'mMoreText'", TextView.class);
    target.tvSmart = Utils.findRequiredViewAsType(source, R.id.text_smart_app, "field 'tvSmart'", TextView.class);
    target.mMoreIcon = Utils.findRequiredViewAsType(source, R.id.id_toolbox_more_icon, "field 'mMoreIcon'", ImageView.class);
    target.mToolboxIntelligentApplication = Utils.findRequiredViewAsType(source, R.id.id_toolbox_intelligent_application, "field 'mToolboxIntelligentApplication'", MyGridView.class);
    target.mToolboxMoveView = Utils.findRequiredViewAsType(source, R.id.id_toolbox_move_view, "field 'mToolboxMoveView'", LinearLayout.class);
    target.mToolboxAll = Utils.findRequiredViewAsType(source, R.id.id_toolbox_all, "field 'mToolboxAll'", LinearLayout.class);
    target.mScrowView = Utils.findRequiredViewAsType(source, R.id.id_tollbox_srco, "field 'mScrowView'", ScrollView.class);
    // viewClick is bound as a plain View, so no class check is applied to it.
    target.viewClick = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick'");
  }

  @Override
  public void unbind() {
    ToolsBoxFragmentNew target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here; a field added there must also be
    // nulled here.
    target.moreAction = null;
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mToolboxRouterSettingOneItem = null;
    target.mToolboxRouterSettingMoreItem = null;
    target.mMoreText = null;
    target.tvSmart = null;
    target.mMoreIcon = null;
    target.mToolboxIntelligentApplication = null;
    target.mToolboxMoveView = null;
    target.mToolboxAll = null;
    target.mScrowView = null;
    target.viewClick = null;
  }
}
