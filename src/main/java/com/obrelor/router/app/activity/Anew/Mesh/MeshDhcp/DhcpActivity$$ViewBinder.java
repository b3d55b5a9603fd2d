/*
 * Wires the DHCP screen's views to its activity when bind runs. It stores four views into fields
 * and routes clicks on the back button and the save text to onClick. Taps on list items go to
 * onItemClick with only the position. unbind clears the four fields but leaves the listeners
 * attached to the views.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class DhcpActivity$$ViewBinder<T extends DhcpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.dhcpConflictIp = finder.castView((View) finder.findRequiredView(source, R.id.dhcp_conflict_ip, "field 'dhcpConflictIp'"), R.id.dhcp_conflict_ip, "field 'dhcpConflictIp'");
    // The looked-up view is held in view so it can be cast into the field and also given a click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until its re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    // The list is looked up only to attach the item listener and is never stored in a field; the
    // parent, row view and id arguments are discarded.
    view = (View) finder.findRequiredView(source, R.id.mesh_dhcpserver_list, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dhcpConflictIp = null;
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
  }
}
