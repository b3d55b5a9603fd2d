/*
 * Fills the activity's bound view fields by looking up each layout id under a root view and
 * casting it to the field's type, and clears them again in unbind. Only the fields are set here;
 * click listeners are attached by the activity in onCreate.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.UrlLimit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Holds the activity only until unbind, which marks the binding as used up.
 */
public class UrlLimitActivity_ViewBinding implements Unbinder {
  private UrlLimitActivity target;

  public UrlLimitActivity_ViewBinding(UrlLimitActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public UrlLimitActivity_ViewBinding(UrlLimitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type. The quoted field name identifies the field in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mUrlLimitSwitch = Utils.findRequiredViewAsType(source, R.id.id_parent_control_url_limit_switch, "field 'mUrlLimitSwitch'", ToggleButton.class);
    target.mBlackListState = Utils.findRequiredViewAsType(source, R.id.id_parent_control_black_list_checkbox, "field 'mBlackListState'", ImageView.class);
    target.mWhiteListState = Utils.findRequiredViewAsType(source, R.id.id_parent_control_white_list_checkbox, "field 'mWhiteListState'", ImageView.class);
    target.mBlackListItem = Utils.findRequiredViewAsType(source, R.id.id_parent_control_black_list_item, "field 'mBlackListItem'", RelativeLayout.class);
    target.mWhiteListItem = Utils.findRequiredViewAsType(source, R.id.id_parent_control_white_list_item, "field 'mWhiteListItem'", RelativeLayout.class);
    target.mUrlList = Utils.findRequiredViewAsType(source, R.id.id_parent_control_url_list, "field 'mUrlList'", RecyclerView.class);
    target.mAddUrlItem = Utils.findRequiredViewAsType(source, R.id.id_parent_control_add_url_item, "field 'mAddUrlItem'", LinearLayout.class);
    target.urlTitle = Utils.findRequiredViewAsType(source, R.id.id_parent_url_list_title, "field 'urlTitle'", TextView.class);
    target.idParentUrlContain = Utils.findRequiredViewAsType(source, R.id.id_parent_url_contain, "field 'idParentUrlContain'", LinearLayout.class);
    target.emptyLine = Utils.findRequiredViewAsType(source, R.id.id_parent_url_list_empty, "field 'emptyLine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UrlLimitActivity target = this.target;
    // Unbinding is one-shot: a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mUrlLimitSwitch = null;
    target.mBlackListState = null;
    target.mWhiteListState = null;
    target.mBlackListItem = null;
    target.mWhiteListItem = null;
    target.mUrlList = null;
    target.mAddUrlItem = null;
    target.urlTitle = null;
    target.idParentUrlContain = null;
    target.emptyLine = null;
  }
}
