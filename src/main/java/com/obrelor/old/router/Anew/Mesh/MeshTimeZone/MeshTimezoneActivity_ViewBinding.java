/*
 * Binds the time zone activity's views from a root view: each required view is looked up, cast
 * into the matching field on the activity, and the three clickable ones get listeners that all
 * call the activity's single onClick. unbind reverses this by nulling every field and detaching
 * every listener. The one-argument constructor uses the window's decor view as the root, so it
 * only finds views once the activity's content view has been set. Bindings can be cleared exactly
 * once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the time zone page's annotated fields (@BindView) and its clicks (@OnClick: back, the time
 * zone row, the daylight switch), as ButterKnife's processor writes it.
 */
public class MeshTimezoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MeshTimezoneActivity target;

  /**
   * Views that received listeners are kept here so unbind can detach them, including the time zone
   * row, which has no field on the activity.
   */
  private View view_switch_btn;
  private View view_btn_back;
  private View view_timezone_choice_layout;

  public MeshTimezoneActivity_ViewBinding(MeshTimezoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeshTimezoneActivity_ViewBinding(final MeshTimezoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from the layout, so a layout without this id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchDaylightBtn' and method 'onClick'");
    target.switchDaylightBtn = Utils.castView(view, R.id.switch_btn, "field 'switchDaylightBtn'", ToggleButton.class);
    view_switch_btn = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier click on
    // any such listener has been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.daylightLayout = Utils.findRequiredViewAsType(source, R.id.daylight_layout, "field 'daylightLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvTimeZoneLocation = Utils.findRequiredViewAsType(source, R.id.tv_timezone_location, "field 'tvTimeZoneLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'allLayout'", LinearLayout.class);
    // The time zone row is bound only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.timezone_choice_layout, "method 'onClick'");
    view_timezone_choice_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeshTimezoneActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchDaylightBtn = null;
    target.daylightLayout = null;
    target.btnBack = null;
    target.headerTitle = null;
    target.tvTimeZoneLocation = null;
    target.tvTime = null;
    target.allLayout = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so a finished
    // activity can be collected.
    view_switch_btn.setOnClickListener(null);
    view_switch_btn = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_timezone_choice_layout.setOnClickListener(null);
    view_timezone_choice_layout = null;
  }
}
