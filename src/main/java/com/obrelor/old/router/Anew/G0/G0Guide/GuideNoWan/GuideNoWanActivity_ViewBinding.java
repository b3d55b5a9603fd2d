/*
 * Binds views in GuideNoWanActivity's layout to its fields, sends retry-button clicks to its
 * onClick, and undoes all of this in unbind. The one-argument constructor searches the window's
 * decor view. The required lookups throw when an id is missing or has the wrong view type, so a
 * layout without these ids fails at bind time.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class GuideNoWanActivity_ViewBinding implements Unbinder {
  private GuideNoWanActivity target;

  private View viewGuideBtnNowanRetry;

  public GuideNoWanActivity_ViewBinding(GuideNoWanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideNoWanActivity_ViewBinding(final GuideNoWanActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_btn_nowan_retry, "field 'mRetryButton' and method 'onClick'");
    target.mRetryButton = Utils.castView(view, R.id.guide_btn_nowan_retry, "field 'mRetryButton'", Button.class);
    // The retry view is kept here so that unbind can still detach its listener after the
    // activity's field has been set to null.
    viewGuideBtnNowanRetry = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs on
    // the main thread. A double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideNoWanActivity target = this.target;
    // After the first unbind the target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.tvSave = null;
    target.mRetryButton = null;

    // Detaching the listener stops clicks from reaching the released activity.
    viewGuideBtnNowanRetry.setOnClickListener(null);
    viewGuideBtnNowanRetry = null;
  }
}
