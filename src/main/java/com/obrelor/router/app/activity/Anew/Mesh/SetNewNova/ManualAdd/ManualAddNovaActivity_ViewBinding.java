/*
 * Binds ManualAddNovaActivity's back button, title text and menu icon from the inflated layout. It
 * also attaches a debounced click handler to the back button that calls the activity's onClick.
 * unbind reverses this: it clears the three fields and the listener and drops the target, so a
 * second call throws.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAdd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

/**
 * Wires the activity's annotated fields (@BindView) and its back click (@OnClick), as ButterKnife's
 * processor writes it.
 */
public class ManualAddNovaActivity_ViewBinding implements Unbinder {
  private ManualAddNovaActivity target;

  private View view_iv_gray_back;

  public ManualAddNovaActivity_ViewBinding(ManualAddNovaActivity target) {
    // Without a given view, the lookup root is the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManualAddNovaActivity_ViewBinding(final ManualAddNovaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    view_iv_gray_back = view;
    // The debouncing listener drops clicks that follow too closely, so a fast double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManualAddNovaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the check above.
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;

    view_iv_gray_back.setOnClickListener(null);
    view_iv_gray_back = null;
  }
}
