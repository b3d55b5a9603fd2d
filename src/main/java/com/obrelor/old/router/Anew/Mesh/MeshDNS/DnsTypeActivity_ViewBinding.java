/*
 * Binds the DNS type screen's views into a DnsTypeActivity and wires its events back to it, in the
 * style of Butter Knife. The constructor looks up each required view under the source root, casts
 * it into the activity's field, and attaches listeners that forward to the activity's onClick or
 * onCheckedChanged. It keeps its own references to the listened views so unbind can detach those
 * listeners later. unbind may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDNS;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class DnsTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. Null means the bindings were already cleared.
   */
  private DnsTypeActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners it attached.
   */
  private View ivGrayBackView;

  private View autoRadioView;

  private View autoLayoutView;

  private View manualRadioView;

  private View manualLayoutView;

  public DnsTypeActivity_ViewBinding(DnsTypeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DnsTypeActivity_ViewBinding(final DnsTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackView = view;
    // The back icon and both layouts share the activity's onClick, so that method must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    // Both radio buttons forward to the same onCheckedChanged with the button and its new checked
    // state, through the CompoundButton cast.
    view = Utils.findRequiredView(source, R.id.mesh_dns_auto_icon, "field 'autoRadio' and method 'onCheckedChanged'");
    target.autoRadio = Utils.castView(view, R.id.mesh_dns_auto_icon, "field 'autoRadio'", RadioButton.class);
    autoRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_layout, "field 'autoLayout' and method 'onClick'");
    target.autoLayout = Utils.castView(view, R.id.auto_layout, "field 'autoLayout'", RelativeLayout.class);
    autoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesh_dns_manual_icon, "field 'manualRadio' and method 'onCheckedChanged'");
    target.manualRadio = Utils.castView(view, R.id.mesh_dns_manual_icon, "field 'manualRadio'", RadioButton.class);
    manualRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_layout, "field 'manualLayout' and method 'onClick'");
    target.manualLayout = Utils.castView(view, R.id.manual_layout, "field 'manualLayout'", RelativeLayout.class);
    manualLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DnsTypeActivity target = this.target;
    // A second unbind throws, because the next line nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.autoRadio = null;
    target.autoLayout = null;
    target.manualRadio = null;
    target.manualLayout = null;

    // Listeners are cleared so these views stop calling into the activity after unbinding.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    ((CompoundButton) autoRadioView).setOnCheckedChangeListener(null);
    autoRadioView = null;
    autoLayoutView.setOnClickListener(null);
    autoLayoutView = null;
    ((CompoundButton) manualRadioView).setOnCheckedChangeListener(null);
    manualRadioView = null;
    manualLayoutView.setOnClickListener(null);
    manualLayoutView = null;
  }
}
