/*
 * Connects the filter screen's views to its fields and click handler, either from the activity's
 * decor view or from a given root. The constructor looks up each id and assigns the three fields.
 * It keeps every clickable view and gives it a listener that forwards to target.onClick. unbind
 * reverses this: it nulls the fields, detaches each listener and drops the stored views, and it
 * may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.MSConnectDevices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MeshFilterDevice_ViewBinding implements Unbinder {
  private MeshFilterDevice target;

  /**
   * Each clickable view is kept so unbind can remove its listener; tvAll is both a bound field and
   * a click source.
   */
  private View tvAllView;

  private View ivGrayBackView;

  private View tv2gView;

  private View tv5gView;

  private View tvWiredView;

  private View tvOfflineView;

  public MeshFilterDevice_ViewBinding(MeshFilterDevice target) {
    // Lookups run against the decor view, so this must come after setContentView or the required
    // views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public MeshFilterDevice_ViewBinding(final MeshFilterDevice target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing from the
    // layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    // iv_gray_back has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2g, "method 'onClick'");
    tv2gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5g, "method 'onClick'");
    tv5gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wired, "method 'onClick'");
    tvWiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "method 'onClick'");
    tvOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeshFilterDevice target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvTitle = null;
    target.ivBarMenu = null;

    // Clearing listeners stops the views from holding the activity through the anonymous listener
    // classes.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    tv2gView.setOnClickListener(null);
    tv2gView = null;
    tv5gView.setOnClickListener(null);
    tv5gView = null;
    tvWiredView.setOnClickListener(null);
    tvWiredView = null;
    tvOfflineView.setOnClickListener(null);
    tvOfflineView = null;
  }
}
