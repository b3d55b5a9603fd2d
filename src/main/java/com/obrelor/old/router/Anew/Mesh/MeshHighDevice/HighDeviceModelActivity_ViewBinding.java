/*
 * Binds the device-mode screen's views to the activity. It looks up two title text views, a back
 * image, a toggle switch and a tips text view in the root view and stores them in the activity's
 * fields. The back image forwards debounced clicks to onClick, and the switch forwards state
 * changes to onCheckedChanged. unbind clears those fields and removes both listeners.
 */
package com.obrelor.old.router.Anew.Mesh.MeshHighDevice;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class HighDeviceModelActivity_ViewBinding implements Unbinder {
  private HighDeviceModelActivity target;

  private View viewIvGrayBack;
  private View viewMeshHighDevSwitch;

  public HighDeviceModelActivity_ViewBinding(HighDeviceModelActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs,
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HighDeviceModelActivity_ViewBinding(final HighDeviceModelActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The same view is also kept in a private field, so unbind can still remove its listener after
    // the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    viewIvGrayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesh_high_dev_switch, "field 'meshHighDevSwitch' and method 'onCheckedChanged'");
    target.meshHighDevSwitch = Utils.castView(view, R.id.mesh_high_dev_switch, "field 'meshHighDevSwitch'", ToggleButton.class);
    viewMeshHighDevSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    HighDeviceModelActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarMenu = null;
    target.tvTitleName = null;
    target.ivGrayBack = null;
    target.meshHighDevSwitch = null;
    target.tvTips = null;

    viewIvGrayBack.setOnClickListener(null);
    viewIvGrayBack = null;
    ((CompoundButton) viewMeshHighDevSwitch).setOnCheckedChangeListener(null);
    viewMeshHighDevSwitch = null;
  }
}
