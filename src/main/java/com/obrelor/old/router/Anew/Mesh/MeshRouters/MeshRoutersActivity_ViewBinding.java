/*
 * Binds MeshRoutersActivity to a router list, an empty-state layout, a title, an ad area with a
 * WebView and four clickable views. Construction fills the activity's fields and sends all four
 * clicks to a single target.onClick. unbind may run once; it clears those fields and detaches the
 * click listeners through the View references kept here.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and clicks (@OnClick), as ButterKnife's processor writes it.
 */
public class MeshRoutersActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private MeshRoutersActivity target;

  /**
   * Views that got click listeners, kept only so that unbind can detach them.
   */
  private View view_iv_gray_back;
  private View view_iv_close;
  private View view_view_click;
  private View view_iv_bar_menu;

  public MeshRoutersActivity_ViewBinding(MeshRoutersActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeshRoutersActivity_ViewBinding(final MeshRoutersActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_router_list is missing or is not a RecyclerView; the quoted text names the
    // field in the message.
    target.rvRouterList = Utils.findRequiredViewAsType(source, R.id.rv_router_list, "field 'rvRouterList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
    target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    view_iv_bar_menu = view;
    // Debounced: after the first click, further clicks are dropped until the listener re-enables
    // itself on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.webAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'webAd'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view_iv_gray_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_click has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.view_click, "method 'onClick'");
    view_view_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeshRoutersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRouterList = null;
    target.emptyLayout = null;
    target.ivBarMenu = null;
    target.tvTitleName = null;
    target.adLayout = null;
    target.webAd = null;
    target.ivClose = null;
    target.ivGrayBack = null;

    // Listeners are detached in a different order from the one they were attached in; each one is
    // independent, so the order has no effect.
    view_iv_gray_back.setOnClickListener(null);
    view_iv_gray_back = null;

    view_iv_close.setOnClickListener(null);
    view_iv_close = null;

    view_view_click.setOnClickListener(null);
    view_view_click = null;

    view_iv_bar_menu.setOnClickListener(null);
    view_iv_bar_menu = null;
  }
}
