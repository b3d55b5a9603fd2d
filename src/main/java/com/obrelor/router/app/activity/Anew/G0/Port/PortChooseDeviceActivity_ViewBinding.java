/*
 * Connects PortChooseDeviceActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each view by id, casts it into the matching field, and routes taps on
 * the back and next views to the activity's onClick through a debouncing listener. unbind clears
 * those fields and listeners again, and may be called only once.
 */
package com.obrelor.router.app.activity.Anew.G0.Port;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class PortChooseDeviceActivity_ViewBinding implements Unbinder {
  private PortChooseDeviceActivity target;

  private View viewBtnBack;

  private View viewTvNext;

  public PortChooseDeviceActivity_ViewBinding(PortChooseDeviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  public PortChooseDeviceActivity_ViewBinding(final PortChooseDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Kept so unbind can detach the listener later.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.tv_next, "field 'btnNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mNoDevWrap = Utils.findRequiredViewAsType(source, R.id.mesh_port_no_device_wrap, "field 'mNoDevWrap'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mesh_port_device_select_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PortChooseDeviceActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnNext = null;
    target.mHeaderTitle = null;
    target.mNoDevWrap = null;
    target.mListView = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
