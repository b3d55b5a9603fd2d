/*
 * Binds PortDeviceListActivity's views by id into its fields and routes their events: back and
 * Next clicks go to onClick through debouncing listeners, and list item taps go to onItemClick
 * with only the position. The one-argument constructor uses the activity's decor view as the
 * search root. The clickable views are kept in fields so that unbind can detach their listeners
 * after it clears the activity's view fields, and unbind works only once.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshPort;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class PortDeviceListActivity_ViewBinding implements Unbinder {
  private PortDeviceListActivity target;

  private View btnBackView;

  private View btnNextView;

  private View mSelectListView;

  public PortDeviceListActivity_ViewBinding(PortDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortDeviceListActivity_ViewBinding(final PortDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.tv_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mNoDevWrap = Utils.findRequiredViewAsType(source, R.id.mesh_port_no_device_wrap, "field 'mNoDevWrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mesh_port_device_select_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mesh_port_device_select_list, "field 'mListView'", ListView.class);
    mSelectListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the parent, row view and id are dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    PortDeviceListActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnNext = null;
    target.mHeaderTitle = null;
    target.mNoDevWrap = null;
    target.mListView = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous
    // handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((AdapterView<?>) mSelectListView).setOnItemClickListener(null);
    mSelectListView = null;
  }
}
