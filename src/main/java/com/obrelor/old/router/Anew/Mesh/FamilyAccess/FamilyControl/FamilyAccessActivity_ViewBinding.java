/*
 * Connects FamilyAccessActivity to its layout by finding four views by id and storing them in the
 * activity's fields. It attaches debouncing click listeners to the bar menu icon, the back arrow
 * and the add-group button, and each one forwards to the activity's onClick. unbind reverses this
 * by nulling the fields and detaching the listeners, and it can run only once.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FamilyAccessActivity_ViewBinding implements Unbinder {
  private FamilyAccessActivity target;

  private View ivBarMenuView;
  private View grayBackView;
  private View addGroupView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before it binds.
   */
  public FamilyAccessActivity_ViewBinding(FamilyAccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyAccessActivity_ViewBinding(final FamilyAccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
    target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    ivBarMenuView = view;
    // DebouncingOnClickListener drops repeat clicks that land before the previous one has finished
    // dispatching, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.family_access_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mAccessList = Utils.findRequiredViewAsType(source, R.id.family_access_list, "field 'mAccessList'", RecyclerView.class);
    // The back arrow and the add button are only click sources, so no field is assigned and the
    // view is kept just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    grayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_family_add_group, "method 'onClick'");
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyAccessActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.mEmptyLayout = null;
    target.mAccessList = null;

    ivBarMenuView.setOnClickListener(null);
    ivBarMenuView = null;
    grayBackView.setOnClickListener(null);
    grayBackView = null;
    addGroupView.setOnClickListener(null);
    addGroupView = null;
  }
}
