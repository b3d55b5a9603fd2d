/*
 * Connects the activity's view fields to layout views. Each required view is looked up by ID in a
 * source view (the window's decor view by default) and cast to the field type, and the back arrow
 * gets a debounced click listener that forwards to the activity's onClick. unbind clears the
 * fields and that listener; a second call throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideConfigureWANActivity_ViewBinding implements Unbinder {
  private GuideConfigureWANActivity target;

  /**
   * The back arrow view is kept so unbind can remove its click listener.
   */
  private View view7f090526;

  public GuideConfigureWANActivity_ViewBinding(GuideConfigureWANActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideConfigureWANActivity_ViewBinding(final GuideConfigureWANActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method tied to this view, which matters when the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.configureContentLayout = Utils.findRequiredViewAsType(source, R.id.configure_content_layout, "field 'configureContentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GuideConfigureWANActivity target = this.target;
    // Nulling the target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.configureContentLayout = null;

    view7f090526.setOnClickListener(null);
    view7f090526 = null;
  }
}
