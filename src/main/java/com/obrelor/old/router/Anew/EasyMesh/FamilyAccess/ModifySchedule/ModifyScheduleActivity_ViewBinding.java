/*
 * Binds the views of ModifyScheduleActivity to its fields and releases them again. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * constructor. That constructor looks up each required view by id and casts it, and unbind nulls
 * every field it set. Binding must happen before any use of the fields, and unbind can run only
 * once.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifySchedule;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

public class ModifyScheduleActivity_ViewBinding implements Unbinder {
  private ModifyScheduleActivity target;

  public ModifyScheduleActivity_ViewBinding(ModifyScheduleActivity target) {
    // Using the decor view makes the lookups search the activity's whole window, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyScheduleActivity_ViewBinding(ModifyScheduleActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
    target.mPickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'mPickerHour'", NumberPicker.class);
    target.mPickerMinute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'mPickerMinute'", NumberPicker.class);
    target.mGvWeek = Utils.findRequiredViewAsType(source, R.id.gv_week, "field 'mGvWeek'", GridView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mPickerHour = null;
    target.mPickerMinute = null;
    target.mGvWeek = null;
    target.mBtnSave = null;
  }
}
