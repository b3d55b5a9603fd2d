/*
 * Binds the WPS screen. The constructor finds the list, back button and title in a view tree,
 * stores them in the activity's fields and forwards debounced back-button clicks to the activity's
 * onClick. unbind reverses this and may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class MeshWPSActivity_ViewBinding implements Unbinder {
  private MeshWPSActivity target;

  private View viewBtnBack;

  public MeshWPSActivity_ViewBinding(MeshWPSActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MeshWPSActivity_ViewBinding(final MeshWPSActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.wps_rv, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The clicked view is kept here because unbind must still reach it to remove the listener
    // after the activity's field is nulled.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MeshWPSActivity target = this.target;
    // A second unbind throws here, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnBack = null;
    target.headerTitle = null;

    // Detaching the listener stops the anonymous listener from holding the activity after
    // unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
