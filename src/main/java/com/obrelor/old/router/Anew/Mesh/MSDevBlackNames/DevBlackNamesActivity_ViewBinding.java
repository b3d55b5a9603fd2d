/*
 * Binds the blacklist activity's seven view fields by id, from the decor view or from a given
 * root, and clears them again in unbind. No click listeners are set here, because the activity
 * registers its own in initValues. Each lookup fails if the id is missing from the layout or the
 * view has a different type.
 */
package com.obrelor.old.router.Anew.Mesh.MSDevBlackNames;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class DevBlackNamesActivity_ViewBinding implements Unbinder {
  private DevBlackNamesActivity target;

  public DevBlackNamesActivity_ViewBinding(DevBlackNamesActivity target) {
    // Must run after setContentView, because the views are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DevBlackNamesActivity_ViewBinding(DevBlackNamesActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mBlackList = Utils.findRequiredViewAsType(source, R.id.dev_black_list, "field 'mBlackList'", RecyclerView.class);
    target.mRemoveAll = Utils.findRequiredViewAsType(source, R.id.dev_black_list_remove_all, "field 'mRemoveAll'", Button.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.dev_black_list_layout, "field 'mListLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DevBlackNamesActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mBlackList = null;
    target.mRemoveAll = null;
    target.mListLayout = null;
    target.emptyLayout = null;
  }
}
