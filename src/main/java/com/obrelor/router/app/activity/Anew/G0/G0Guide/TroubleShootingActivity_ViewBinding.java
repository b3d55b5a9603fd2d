/*
 * Fills the six view fields of a TroubleShootingActivity from its layout and nulls them again in
 * unbind. No listeners are attached here; the activity sets its own in initValues. When no root
 * view is passed, lookups search the window's decor view, so the content view must already be set.
 * Each lookup is required, so an absent id fails at bind time. A second unbind throws because
 * target is cleared on the first.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class TroubleShootingActivity_ViewBinding implements Unbinder {
  private TroubleShootingActivity target;

  public TroubleShootingActivity_ViewBinding(TroubleShootingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TroubleShootingActivity_ViewBinding(TroubleShootingActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.troubleReason = Utils.findRequiredViewAsType(source, R.id.trouble_reason, "field 'troubleReason'", TextView.class);
    target.troubleSuggestion = Utils.findRequiredViewAsType(source, R.id.trouble_suggestion, "field 'troubleSuggestion'", TextView.class);
    target.meshGuideTroubleTry = Utils.findRequiredViewAsType(source, R.id.mesh_guide_trouble_try, "field 'meshGuideTroubleTry'", Button.class);
    target.meshTroubleTitle = Utils.findRequiredViewAsType(source, R.id.mesh_trouble_title, "field 'meshTroubleTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TroubleShootingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.troubleReason = null;
    target.troubleSuggestion = null;
    target.meshGuideTroubleTry = null;
    target.meshTroubleTitle = null;
  }
}
