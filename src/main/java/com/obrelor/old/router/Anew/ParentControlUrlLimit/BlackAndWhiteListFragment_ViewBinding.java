/*
 * Connects each view field of BlackAndWhiteListFragment to the view with the matching ID in the
 * inflated layout, and nulls those fields again on unbind. The fragment's null checks in
 * showUrlSwitch, refreshUrlList and showSelectMode depend on this nulling to tell that its views
 * are gone.
 */
package com.obrelor.old.router.Anew.ParentControlUrlLimit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class BlackAndWhiteListFragment_ViewBinding implements Unbinder {
  private BlackAndWhiteListFragment target;

  /**
   * Each lookup throws, naming the field, if source lacks the ID or holds a view of another type,
   * so the layout must supply all ten views or binding fails here.
   */
  public BlackAndWhiteListFragment_ViewBinding(BlackAndWhiteListFragment target, View source) {
    this.target = target;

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
    BlackAndWhiteListFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
