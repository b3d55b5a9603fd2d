/*
 * Binds six views of SettingGuideDhcpActivity from a root view. The back button, the Next button
 * and the other-mode text get debounced click listeners that all call the activity's single
 * onClick, which tells them apart by id. Those three views are kept in this object's fields so
 * unbind can remove their listeners. unbind nulls every bound field and throws
 * IllegalStateException on a second call.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SettingGuideDhcpActivity_ViewBinding implements Unbinder {
  private SettingGuideDhcpActivity target;

  private View view2131296444;

  private View view2131297282;

  private View view2131297283;

  public SettingGuideDhcpActivity_ViewBinding(SettingGuideDhcpActivity target) {
    // Uses the activity's decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGuideDhcpActivity_ViewBinding(final SettingGuideDhcpActivity target, View source) {
    this.target = target;

    View view;
    // The back button gets its listener even though onCreate may hide it; while it is GONE it
    // receives no taps, so onClick never sees its id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSave and headerTitle get no listener; the activity only hides tvSave and sets the title
    // text.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.id_setting_guide_next_btn, "field 'mNextBtn'", Button.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_guide_other_mode, "field 'mOtherMode' and method 'onClick'");
    target.mOtherMode = Utils.castView(view, R.id.id_setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tips has no listener; onCreate sets its text from the "hand" extra.
    target.tips = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_mode_tip, "field 'tips'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingGuideDhcpActivity target = this.target;
    // A null target means bindings were already cleared, and a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.tips = null;

    // Each kept view loses its listener before its reference is dropped.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}
