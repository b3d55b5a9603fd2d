/*
 * Binds TroubleShootingActivity's views in ButterKnife style. The constructor looks up each view
 * in the source view and stores it in the activity's fields. It also routes clicks on the back and
 * retry buttons to the same onClick, which tells them apart by view id. unbind undoes all of this
 * once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class TroubleShootingActivity_ViewBinding implements Unbinder {
  private TroubleShootingActivity target;

  private View btnBackView;

  private View meshGuideTroubleTryView;

  /**
   * Uses the window's decor view as the source, so every id is searched across the whole activity
   * window.
   */
  public TroubleShootingActivity_ViewBinding(TroubleShootingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TroubleShootingActivity_ViewBinding(final TroubleShootingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the description string
    // names the field and method in that error. The view is kept in btnBackView so unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.meshTroubleTitle = Utils.findRequiredViewAsType(source, R.id.mesh_trouble_title, "field 'meshTroubleTitle'", TextView.class);
    target.troubleReason = Utils.findRequiredViewAsType(source, R.id.trouble_reason, "field 'troubleReason'", TextView.class);
    target.troubleSuggestion = Utils.findRequiredViewAsType(source, R.id.trouble_suggestion, "field 'troubleSuggestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mesh_guide_trouble_try, "field 'meshGuideTroubleTry' and method 'onClick'");
    target.meshGuideTroubleTry = Utils.castView(view, R.id.mesh_guide_trouble_try, "field 'meshGuideTroubleTry'", Button.class);
    meshGuideTroubleTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TroubleShootingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.meshTroubleTitle = null;
    target.troubleReason = null;
    target.troubleSuggestion = null;
    target.meshGuideTroubleTry = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    meshGuideTroubleTryView.setOnClickListener(null);
    meshGuideTroubleTryView = null;
  }
}
