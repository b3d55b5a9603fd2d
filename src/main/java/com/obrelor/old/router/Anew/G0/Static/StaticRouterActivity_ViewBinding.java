/*
 * Assigns the rule list screen's views to the activity's fields and sends clicks on both bar
 * buttons to the activity's single onClick. Four fields are assigned. The back button has no
 * field, so its view is kept here only so unbind can clear its listener.
 */
package com.obrelor.old.router.Anew.G0.Static;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Binds the rule list screen's views and connects back and add to onClick. unbind undoes both.
 */
public class StaticRouterActivity_ViewBinding implements Unbinder {
  private StaticRouterActivity target;

  private View ivGrayBackView;
  private View ivBarMenuView;

  public StaticRouterActivity_ViewBinding(StaticRouterActivity target) {
    // Uses the activity window's decor view as the search root, so the content view has to be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StaticRouterActivity_ViewBinding(final StaticRouterActivity target, View source) {
    this.target = target;

    View view;
    target.ruleList = Utils.findRequiredViewAsType(source, R.id.rule_list, "field 'ruleList'", RecyclerView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The menu icon is both a field and a click target, so one generic lookup is cast afterwards
    // and serves both purposes.
    view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
    target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    ivBarMenuView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaticRouterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleList = null;
    target.tvTitleName = null;
    target.tvTitle = null;
    target.ivBarMenu = null;

    // The listeners are removed before the view references are dropped; otherwise a later click
    // would still reach the activity through them.
    ivBarMenuView.setOnClickListener(null);
    ivBarMenuView = null;
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
  }
}
