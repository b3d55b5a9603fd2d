/*
 * Binds SchedulesActivity's title, menu icon, list, two layouts and add button into its fields.
 * Clicks on the menu icon, the add button and the back arrow all go to the activity's onClick. The
 * three clickable views are stored so unbind can remove their listeners after clearing the fields.
 * Binding needs the content view to be set first.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SchduleList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SchedulesActivity_ViewBinding implements Unbinder {
  private SchedulesActivity target;

  /**
   * The menu icon, add button and back arrow, in that order, are each kept only for unbind.
   */
  private View view7f0904f8;

  private View view7f0900e0;

  private View view7f090526;

  @UiThread
  public SchedulesActivity_ViewBinding(SchedulesActivity target) {
    // Searches the window's decor view, which holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulesActivity_ViewBinding(final SchedulesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The description text appears in the exception findRequiredView throws when the id is absent,
    // naming what depends on that view.
    view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
    target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are only assigned to fields and are not kept for unbind.
    target.schduleList = Utils.findRequiredViewAsType(source, R.id.schdule_list, "field 'schduleList'", RecyclerView.class);
    target.schduleLayout = Utils.findRequiredViewAsType(source, R.id.schdule_layout, "field 'schduleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_schdule_add, "field 'btnSchduleAdd' and method 'onClick'");
    target.btnSchduleAdd = Utils.castView(view, R.id.btn_schdule_add, "field 'btnSchduleAdd'", Button.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // The back arrow has no field in the activity, so it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulesActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.schduleList = null;
    target.schduleLayout = null;
    target.btnSchduleAdd = null;
    target.emptyLayout = null;

    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
  }
}
