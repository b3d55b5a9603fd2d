/*
 * Wires a GuideInternetTypeActivity to its layout. bind looks up nine views by id, casts each to
 * its field type and assigns it. Seven of them, the back image and the six connection rows, also
 * get a debounced listener that forwards to the activity's one onClick, which picks the action by
 * view id. unbind nulls all nine fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideInternetTypeActivity$$ViewBinder<T extends GuideInternetTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so each listener is attached right after its lookup and
   * before the next lookup overwrites it; the activity is both target and source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = (ImageView) finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous debounced click, so one burst of clicks on a row opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Title and menu views are only bound, not made clickable; the activity sets the title text
    // and hides the menu itself.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
    target.tvBarMenu = (TextView) finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
    view = finder.findRequiredView(source, R.id.dhcp_layout, "field 'dhcpLayout' and method 'onClick'");
    target.dhcpLayout = (RelativeLayout) finder.castView(view, R.id.dhcp_layout, "field 'dhcpLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pppoe_layout, "field 'pppoeLayout' and method 'onClick'");
    target.pppoeLayout = (RelativeLayout) finder.castView(view, R.id.pppoe_layout, "field 'pppoeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The three rows with russia ids all lead to one settings screen in the activity; the binder
    // wires them exactly like the other rows.
    view = finder.findRequiredView(source, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout' and method 'onClick'");
    target.russiaPppoeLayout = (RelativeLayout) finder.castView(view, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.russia_pptp_layout, "field 'russiaPptpLayout' and method 'onClick'");
    target.russiaPptpLayout = (RelativeLayout) finder.castView(view, R.id.russia_pptp_layout, "field 'russiaPptpLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout' and method 'onClick'");
    target.russiaL2tpLayout = (RelativeLayout) finder.castView(view, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.static_layout, "field 'staticLayout' and method 'onClick'");
    target.staticLayout = (RelativeLayout) finder.castView(view, R.id.static_layout, "field 'staticLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls the same nine fields bind assigned; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.dhcpLayout = null;
    target.pppoeLayout = null;
    target.russiaPppoeLayout = null;
    target.russiaPptpLayout = null;
    target.russiaL2tpLayout = null;
    target.staticLayout = null;
  }
}
