/*
 * Binds the fragment's single tips text view from a given root view and clears it on unbind. A
 * second unbind throws.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class SetGuideConfigureEffectFragment_ViewBinding implements Unbinder {
  private SetGuideConfigureEffectFragment target;

  public SetGuideConfigureEffectFragment_ViewBinding(final SetGuideConfigureEffectFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or if that view is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SetGuideConfigureEffectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
  }
}
