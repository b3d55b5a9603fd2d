/*
 * Binds PortProtocalActivity's views and events. The back image gets a debouncing click listener
 * that calls onClick, and the protocol list gets an item listener that passes the row position to
 * onItemClick. The title text and the bar-menu image are bound as plain fields. unbind nulls the
 * fields and removes both listeners.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class PortProtocalActivity_ViewBinding implements Unbinder {
  private PortProtocalActivity target;

  /**
   * Kept only so that unbind can detach the listeners set in the constructor.
   */
  private View viewIvGrayBack;
  private View viewMeshPortProtocalList;

  public PortProtocalActivity_ViewBinding(PortProtocalActivity target) {
    // Uses the window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public PortProtocalActivity_ViewBinding(final PortProtocalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    viewIvGrayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Bound without any listener; only the field is set.
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mesh_port_protocal_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mesh_port_protocal_list, "field 'mListView'", ListView.class);
    viewMeshPortProtocalList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row's position; the view and row id are dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    PortProtocalActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.mListView = null;

    viewIvGrayBack.setOnClickListener(null);
    viewIvGrayBack = null;
    ((AdapterView<?>) viewMeshPortProtocalList).setOnItemClickListener(null);
    viewMeshPortProtocalList = null;
  }
}
