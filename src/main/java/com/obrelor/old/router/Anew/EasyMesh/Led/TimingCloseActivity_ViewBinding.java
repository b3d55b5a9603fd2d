/*
 * Binds the views of a TimingCloseActivity layout to the activity's fields through ButterKnife
 * lookups, and sets those fields back to null on unbind so the activity no longer holds them.
 */
package com.obrelor.old.router.Anew.EasyMesh.Led;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

public class TimingCloseActivity_ViewBinding implements Unbinder {
  private TimingCloseActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public TimingCloseActivity_ViewBinding(TimingCloseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type throws during construction,
   * and the quoted field name appears in the error.
   */
  public TimingCloseActivity_ViewBinding(TimingCloseActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
    target.mPickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'mPickerHour'", NumberPicker.class);
    target.mPickerMinute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'mPickerMinute'", NumberPicker.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    // Unbinding works only once: the target is cleared before its fields, so a second call finds
    // null and throws IllegalStateException.
    TimingCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mPickerHour = null;
    target.mPickerMinute = null;
    target.mBtnSave = null;
  }
}
