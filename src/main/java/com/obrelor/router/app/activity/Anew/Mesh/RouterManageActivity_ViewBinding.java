/*
 * Connects RouterManageActivity's layout to its fields and click handler. The constructor finds
 * each required view by id, stores it on the target, and wires the back icon, the forget link and
 * the manage button to target.onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and removing those three listeners, and it may run only once.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class RouterManageActivity_ViewBinding implements Unbinder {
  private RouterManageActivity target;

  private View ivGrayBackView;
  private View tvForgetView;
  private View btnManagerView;

  public RouterManageActivity_ViewBinding(RouterManageActivity target) {
    // Without an explicit source view, views are looked up under the activity's window decor view,
    // so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RouterManageActivity_ViewBinding(final RouterManageActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found first, then cast, and kept in a
    // field so unbind can remove their listener.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackView = view;
    // The debouncing listener keeps rapid repeat taps from each calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.ivRouterIcon = Utils.findRequiredViewAsType(source, R.id.iv_router_icon, "field 'ivRouterIcon'", ImageView.class);
    target.tvRouterName = Utils.findRequiredViewAsType(source, R.id.tv_router_name, "field 'tvRouterName'", TextView.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager' and method 'onClick'");
    target.btnManager = Utils.castView(view, R.id.btn_manager, "field 'btnManager'", Button.class);
    btnManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dpePassword = Utils.findRequiredViewAsType(source, R.id.dpe_password, "field 'dpePassword'", DisplayPasswordEditText.class);
  }

  @Override
  public void unbind() {
    RouterManageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.ivRouterIcon = null;
    target.tvRouterName = null;
    target.tvErrorTip = null;
    target.tvForget = null;
    target.btnManager = null;
    target.dpePassword = null;

    // Listeners are removed so the views hold no reference back to the activity.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btnManagerView.setOnClickListener(null);
    btnManagerView = null;
  }
}
