/*
 * Generated ButterKnife binder for the WAN list screen: it looks up the title, save text, port
 * count, list and count row, then sends clicks on the save text, count row and back icon to the
 * activity's onClick through debouncing listeners. unbind() nulls the fields, detaches the three
 * listeners, and throws if called twice.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class WanListActivity_ViewBinding implements Unbinder {
  private WanListActivity target;

  private View tvMenuClickView;

  private View choiceWanNumLayoutClickView;

  private View backClickView;

  public WanListActivity_ViewBinding(WanListActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WanListActivity_ViewBinding(final WanListActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // The save text is both a bound field and a click source, so its view is kept for detaching in
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvMenu'", TextView.class);
    tvMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWanNum = Utils.findRequiredViewAsType(source, R.id.tv_wan_num, "field 'tvWanNum'", TextView.class);
    target.wanList = Utils.findRequiredViewAsType(source, R.id.wan_list, "field 'wanList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choice_wan_num_layout, "field 'choiceWanNumLayout' and method 'onClick'");
    target.choiceWanNumLayout = Utils.castView(view, R.id.choice_wan_num_layout, "field 'choiceWanNumLayout'", LinearLayout.class);
    choiceWanNumLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is only a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvMenu = null;
    target.tvWanNum = null;
    target.wanList = null;
    target.choiceWanNumLayout = null;

    // Removing the listeners drops their references to the activity held by these views.
    tvMenuClickView.setOnClickListener(null);
    tvMenuClickView = null;
    choiceWanNumLayoutClickView.setOnClickListener(null);
    choiceWanNumLayoutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
