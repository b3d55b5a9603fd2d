/*
 * Wires PortProtocolActivity's views from a root view and routes list item taps to the activity's
 * onItemClick, passing only the row position. unbind reverses this by nulling the fields and
 * detaching the list listener, and it may run once.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PortProtocolActivity_ViewBinding implements Unbinder {
  private PortProtocolActivity target;

  private View lvProtocolView;

  public PortProtocolActivity_ViewBinding(PortProtocolActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PortProtocolActivity_ViewBinding(final PortProtocolActivity target, View source) {
    this.target = target;

    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    // Looked up as a plain View so the same reference can be cast into the field and also kept in
    // lvProtocolView for removing the listener in unbind.
    View view = Utils.findRequiredView(source, R.id.lv_protocol, "field 'mLvProtocol' and method 'onItemClick'");
    target.mLvProtocol = Utils.castView(view, R.id.lv_protocol, "field 'mLvProtocol'", ListView.class);
    lvProtocolView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    PortProtocolActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mLvProtocol = null;

    ((AdapterView<?>) lvProtocolView).setOnItemClickListener(null);
    lvProtocolView = null;
  }
}
