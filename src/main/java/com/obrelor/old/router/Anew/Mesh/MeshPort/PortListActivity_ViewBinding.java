/*
 * Binds PortListActivity's views and routes their events to the activity. The constructor looks up
 * each required view by id and casts it to the field's type. It attaches debouncing click
 * listeners to the back, add and empty-state add buttons, all calling onClick, and an item
 * listener on the rule list that calls onItemClick. unbind clears the fields and the listeners.
 * The view references kept here exist so that those listeners can be detached.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) clicks (@OnClick) and rule click (@OnItemClick), as ButterKnife's processor writes it.
 */
public class PortListActivity_ViewBinding implements Unbinder {
  private PortListActivity target;

  private View view_mesh_port_rule_list;
  private View view_btn_add;
  private View view_btn_back;
  private View view_mesh_port_add_rule_btn;

  public PortListActivity_ViewBinding(PortListActivity target) {
    // Uses the whole window's decor view as the root, so ids are searched in the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PortListActivity_ViewBinding(final PortListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    view_btn_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mNoRuleWrap = Utils.findRequiredViewAsType(source, R.id.mesh_port_norule_wrap, "field 'mNoRuleWrap'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.mesh_port_rule_list, "field 'mRuleList' and method 'onItemClick'");
    target.mRuleList = Utils.castView(view, R.id.mesh_port_rule_list, "field 'mRuleList'", ListView.class);
    view_mesh_port_rule_list = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded, matching onItemClick(int); the view and row id are
        // dropped.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesh_port_add_rule_btn, "field 'btnNoRuleAdd' and method 'onClick'");
    target.btnNoRuleAdd = Utils.castView(view, R.id.mesh_port_add_rule_btn, "field 'btnNoRuleAdd'", Button.class);
    view_mesh_port_add_rule_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PortListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnAdd = null;
    target.mHeaderTitle = null;
    target.mNoRuleWrap = null;
    target.mRuleList = null;

    ((AdapterView<?>) view_mesh_port_rule_list).setOnItemClickListener(null);
    view_mesh_port_rule_list = null;
    target.btnNoRuleAdd = null;

    view_btn_add.setOnClickListener(null);
    view_btn_add = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;

    view_mesh_port_add_rule_btn.setOnClickListener(null);
    view_mesh_port_add_rule_btn = null;
  }
}
