/*
 * Connects a ToolsBoxFragment to the views of its inflated layout through ButterKnife's binder
 * interface. bind looks up eighteen views in source by resource id, casts each to the type of its
 * field and assigns it, so every @Bind field of the fragment is filled once bind returns. unbind
 * sets the same eighteen fields back to null. The fields have package access, which lets this
 * class, in the same package, write them directly.
 */
package com.obrelor.router.app.activity.Anew.ToolsBox;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class ToolsBoxFragment$$ViewBinder<T extends ToolsBoxFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two Finder calls. findRequiredView fetches the view for the id from source,
   * and castView converts it to the field's declared type. The quoted field name only describes
   * the field in the error the Finder raises for a missing or wrongly typed view, so one bad id in
   * the layout stops the binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for every lookup; it only carries each result from
    // findRequiredView to castView.
    View view;
    // The grid of extra settings is a RecyclerView, while the fixed tool entries bound after it
    // are LinearLayouts that the fragment uses as click targets.
    view = finder.findRequiredView(source, R.id.id_tools_box_expand_setting_list, "field 'expandSettingist'");
    target.expandSettingist = finder.<RecyclerView>castView(view, R.id.id_tools_box_expand_setting_list, "field 'expandSettingist'");
    view = finder.findRequiredView(source, R.id.id_tools_box_more_action, "field 'moreAction'");
    target.moreAction = finder.<LinearLayout>castView(view, R.id.id_tools_box_more_action, "field 'moreAction'");
    view = finder.findRequiredView(source, R.id.id_toolbox_internetinfo, "field 'mInternetinfo'");
    target.mInternetinfo = finder.<LinearLayout>castView(view, R.id.id_toolbox_internetinfo, "field 'mInternetinfo'");
    view = finder.findRequiredView(source, R.id.id_toolbox_wifisetting, "field 'mWifisetting'");
    target.mWifisetting = finder.<LinearLayout>castView(view, R.id.id_toolbox_wifisetting, "field 'mWifisetting'");
    view = finder.findRequiredView(source, R.id.id_toolbox_restart, "field 'mRestart'");
    target.mRestart = finder.<LinearLayout>castView(view, R.id.id_toolbox_restart, "field 'mRestart'");
    view = finder.findRequiredView(source, R.id.id_toolbox_internetsetting, "field 'mInternetsetting'");
    target.mInternetsetting = finder.<LinearLayout>castView(view, R.id.id_toolbox_internetsetting, "field 'mInternetsetting'");
    view = finder.findRequiredView(source, R.id.id_toolbox_managepassword, "field 'mManagepassword'");
    target.mManagepassword = finder.<LinearLayout>castView(view, R.id.id_toolbox_managepassword, "field 'mManagepassword'");
    view = finder.findRequiredView(source, R.id.id_toolbox_blacklist, "field 'mBlacklist'");
    target.mBlacklist = finder.<LinearLayout>castView(view, R.id.id_toolbox_blacklist, "field 'mBlacklist'");
    view = finder.findRequiredView(source, R.id.id_toolbox_systemupdate, "field 'mSystemupdate'");
    target.mSystemupdate = finder.<LinearLayout>castView(view, R.id.id_toolbox_systemupdate, "field 'mSystemupdate'");
    view = finder.findRequiredView(source, R.id.id_toolbox_led, "field 'mLed'");
    target.mLed = finder.<LinearLayout>castView(view, R.id.id_toolbox_led, "field 'mLed'");
    view = finder.findRequiredView(source, R.id.id_toolbox_reset, "field 'mReset'");
    target.mReset = finder.<LinearLayout>castView(view, R.id.id_toolbox_reset, "field 'mReset'");
    // mHideContain is the section that toggleMoreSettings shows and hides, and updateState is the
    // marker whose visibility showUpdateState sets.
    view = finder.findRequiredView(source, R.id.id_tool_box_hide_contain, "field 'mHideContain'");
    target.mHideContain = finder.<RelativeLayout>castView(view, R.id.id_tool_box_hide_contain, "field 'mHideContain'");
    view = finder.findRequiredView(source, R.id.id_tool_box_update_state, "field 'updateState'");
    target.updateState = finder.<RelativeLayout>castView(view, R.id.id_tool_box_update_state, "field 'updateState'");
    // The last five fields belong to the shared header and the more button; after binding, the
    // fragment hides btnBack and tvSave and sets the headerTitle text.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.<ImageButton>castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.<TextView>castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.<TextView>castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.id_tool_box_more_text, "field 'mMoreText'");
    target.mMoreText = finder.<TextView>castView(view, R.id.id_tool_box_more_text, "field 'mMoreText'");
    view = finder.findRequiredView(source, R.id.id_toolbox_more_icon, "field 'mMoreIcon'");
    target.mMoreIcon = finder.<ImageView>castView(view, R.id.id_toolbox_more_icon, "field 'mMoreIcon'");
  }

  /**
   * Clears every bound field so the fragment keeps no views after unbinding. Code that runs late,
   * like showUpdateState, must null-check them.
   */
  @Override public void unbind(T target) {
    target.expandSettingist = null;
    target.moreAction = null;
    target.mInternetinfo = null;
    target.mWifisetting = null;
    target.mRestart = null;
    target.mInternetsetting = null;
    target.mManagepassword = null;
    target.mBlacklist = null;
    target.mSystemupdate = null;
    target.mLed = null;
    target.mReset = null;
    target.mHideContain = null;
    target.updateState = null;
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mMoreText = null;
    target.mMoreIcon = null;
  }
}
