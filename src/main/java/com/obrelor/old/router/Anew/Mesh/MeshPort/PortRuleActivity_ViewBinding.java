/*
 * Connects PortRuleActivity to the views of its layout and sends their events back to it. The
 * two-argument constructor looks up each view under the given root, stores it in the matching
 * activity field, and attaches click listeners and text watchers that call the activity's onClick
 * or afterTextChanged. Views that get a listener are also kept in this object's fields so that
 * unbind can detach them later. unbind may run only once after construction; it clears the
 * activity fields, then removes each listener and watcher.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class PortRuleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PortRuleActivity target;

  /**
   * Kept only so that unbind can detach the listener set on this view; the same holds for the
   * other View and TextWatcher fields below.
   */
  private View btnBackView;

  private View tvSaveView;

  private View btnMoreView;

  private View btnModifyView;

  private TextWatcher innerPortTextWatcher;

  private View innerPortView;

  private TextWatcher outerPortTextWatcher;

  private View outerPortView;

  private View protocalWrapView;

  public PortRuleActivity_ViewBinding(PortRuleActivity target) {
    // With no explicit root, views are searched for under the window's decor view, so the layout
    // must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PortRuleActivity_ViewBinding(final PortRuleActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from the layout, with the quoted text
    // naming the missing field or method in the message; a view of the wrong type fails the same
    // way at the cast.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four buttons and the protocol wrapper all call this one onClick, and the passed view
        // is the only thing that tells it which one was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.port_rule_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.port_rule_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.portAddDesc = Utils.findRequiredViewAsType(source, R.id.port_rule_add_desc, "field 'portAddDesc'", TextView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.port_device_type, "field 'deviceType'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.port_device_name, "field 'deviceName'", TextView.class);
    target.deviceIP = Utils.findRequiredViewAsType(source, R.id.port_device_ip, "field 'deviceIP'", TextView.class);
    target.protocalSelect = Utils.findRequiredViewAsType(source, R.id.mesh_port_protocal_select, "field 'protocalSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mesh_port_inner, "field 'innerPort' and method 'afterTextChanged'");
    target.innerPort = Utils.castView(view, R.id.mesh_port_inner, "field 'innerPort'", CleanableEditText.class);
    innerPortView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty because only that method
    // is bound.
    innerPortTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(innerPortTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_port_outer, "field 'outerPort' and method 'afterTextChanged'");
    target.outerPort = Utils.castView(view, R.id.mesh_port_outer, "field 'outerPort'", CleanableEditText.class);
    outerPortView = view;
    outerPortTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The outer-port watcher forwards to the same activity method as the inner one, and that
        // method receives only the Editable.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(outerPortTextWatcher);
    target.protocalGroup = Utils.findRequiredViewAsType(source, R.id.mesh_port_protocal_group, "field 'protocalGroup'", RadioGroup.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.dev_other_name, "field 'mOtherName'", TextView.class);
    // This view gets a click handler but no activity field, so it is tracked only here.
    view = Utils.findRequiredView(source, R.id.port_normal_protocal_wrap, "method 'onClick'");
    protocalWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PortRuleActivity target = this.target;
    // The first unbind set target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the views lets them be released even if the activity
    // is kept longer.
    target.mHeaderTitle = null;
    target.btnBack = null;
    target.tvSave = null;
    target.btnMore = null;
    target.btnModify = null;
    target.portAddDesc = null;
    target.deviceType = null;
    target.deviceName = null;
    target.deviceIP = null;
    target.protocalSelect = null;
    target.innerPort = null;
    target.outerPort = null;
    target.protocalGroup = null;
    target.mOtherName = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through the captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    ((TextView) innerPortView).removeTextChangedListener(innerPortTextWatcher);
    // The watcher can be nulled only after removal, because removal needs the same instance that
    // was added.
    innerPortTextWatcher = null;
    innerPortView = null;
    ((TextView) outerPortView).removeTextChangedListener(outerPortTextWatcher);
    outerPortTextWatcher = null;
    outerPortView = null;
    protocalWrapView.setOnClickListener(null);
    protocalWrapView = null;
  }
}
