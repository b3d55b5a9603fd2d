/*
 * Wires a DnsActivity to its layout. The constructor looks up each required view by id and stores
 * it in the activity's fields. Buttons and WAN rows get click listeners that forward to the
 * activity's onClick, and two DNS fields get text watchers that forward only afterTextChanged.
 * Every view given a listener is also kept here, together with both watchers, so unbind can detach
 * exactly those listeners. unbind can run only once; a second call throws because target has
 * already been cleared.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDNS;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class DnsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DnsActivity target;

  /**
   * Only views that get a listener are kept in fields like this one, so that unbind can reach
   * them; views bound without a listener are not stored here.
   */
  private View view7f0900bc;

  private View view7f090adf;

  private View view7f090bcb;

  private View view7f090684;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view7f090684TextWatcher;

  private View view7f090686;

  private TextWatcher view7f090686TextWatcher;

  private View view7f090bd0;

  public DnsActivity_ViewBinding(DnsActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DnsActivity_ViewBinding(final DnsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0900bc = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so a double tap
    // on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090adf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one step and are not stored in this binding.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvWan1Title = Utils.findRequiredViewAsType(source, R.id.tv_wan1_title, "field 'tvWan1Title'", TextView.class);
    target.tvWan1Type = Utils.findRequiredViewAsType(source, R.id.tv_wan1_type, "field 'tvWan1Type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wan1_layout, "field 'wan1Layout' and method 'onClick'");
    target.wan1Layout = Utils.castView(view, R.id.wan1_layout, "field 'wan1Layout'", RelativeLayout.class);
    view7f090bcb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the first WAN1 DNS field is watched; the second one on the line after the watcher is
    // bound without a watcher, so its edits do not reach afterTextChanged.
    view = Utils.findRequiredView(source, R.id.mesh_wan1_dns1, "field 'meshWan1Dns1' and method 'afterTextChanged'");
    target.meshWan1Dns1 = Utils.castView(view, R.id.mesh_wan1_dns1, "field 'meshWan1Dns1'", CleanableEditText.class);
    view7f090684 = view;
    view7f090684TextWatcher = new TextWatcher() {
      // Required by TextWatcher but left empty; only the finished text is forwarded.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Both DNS watchers call the same activity method and pass only the Editable, not the view
        // it came from.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090684TextWatcher);
    target.meshWan1Dns2 = Utils.findRequiredViewAsType(source, R.id.mesh_wan1_dns2, "field 'meshWan1Dns2'", CleanableEditText.class);
    target.tvWan2Type = Utils.findRequiredViewAsType(source, R.id.tv_wan2_type, "field 'tvWan2Type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wan2_layout, "field 'wan2Layout' and method 'onClick'");
    target.wan2Layout = Utils.castView(view, R.id.wan2_layout, "field 'wan2Layout'", RelativeLayout.class);
    view7f090bd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as WAN1: only the first WAN2 DNS field gets a watcher.
    view = Utils.findRequiredView(source, R.id.mesh_wan2_dns1, "field 'meshWan2Dns1' and method 'afterTextChanged'");
    target.meshWan2Dns1 = Utils.castView(view, R.id.mesh_wan2_dns1, "field 'meshWan2Dns1'", CleanableEditText.class);
    view7f090686 = view;
    view7f090686TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090686TextWatcher);
    target.meshWan2Dns2 = Utils.findRequiredViewAsType(source, R.id.mesh_wan2_dns2, "field 'meshWan2Dns2'", CleanableEditText.class);
    target.dnsWan2Layout = Utils.findRequiredViewAsType(source, R.id.dns_wan2_layout, "field 'dnsWan2Layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DnsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is going away.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.tvWan1Title = null;
    target.tvWan1Type = null;
    target.wan1Layout = null;
    target.meshWan1Dns1 = null;
    target.meshWan1Dns2 = null;
    target.tvWan2Type = null;
    target.wan2Layout = null;
    target.meshWan2Dns1 = null;
    target.meshWan2Dns2 = null;
    target.dnsWan2Layout = null;

    // The listener is removed from the view itself, because clearing this field alone would leave
    // the listener, and through it the activity, attached to the view.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f090adf.setOnClickListener(null);
    view7f090adf = null;
    view7f090bcb.setOnClickListener(null);
    view7f090bcb = null;
    ((TextView) view7f090684).removeTextChangedListener(view7f090684TextWatcher);
    view7f090684TextWatcher = null;
    view7f090684 = null;
    view7f090bd0.setOnClickListener(null);
    view7f090bd0 = null;
    ((TextView) view7f090686).removeTextChangedListener(view7f090686TextWatcher);
    view7f090686TextWatcher = null;
    view7f090686 = null;
  }
}
