/*
 * Fills the placement screen's title, menu and back-icon fields from the layout and sends clicks
 * on the back icon and the next button to the activity's onClick. Both clickable views are kept in
 * private fields so unbind can remove their listeners after the activity's fields are cleared. The
 * next button is bound only for its click.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class PlaceOtherNovaActivity_ViewBinding implements Unbinder {
  private PlaceOtherNovaActivity target;

  private View viewIvGrayBack;
  private View viewBtnPlaceNovaNext;

  public PlaceOtherNovaActivity_ViewBinding(PlaceOtherNovaActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceOtherNovaActivity_ViewBinding(final PlaceOtherNovaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    // If this view is missing or is not an ImageView, the lookup throws, naming both the field and
    // the handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    viewIvGrayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_place_nova_next, "method 'onClick'");
    viewBtnPlaceNovaNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOtherNovaActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.ivGrayBack = null;

    viewIvGrayBack.setOnClickListener(null);
    viewIvGrayBack = null;
    viewBtnPlaceNovaNext.setOnClickListener(null);
    viewBtnPlaceNovaNext = null;
  }
}
