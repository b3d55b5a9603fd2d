/*
 * Looks up the four views that SettingGuideNoWanActivity marks with @BindView, stores them in its
 * fields, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view, so it only finds the views after setContentView has run.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SettingGuideNoWanActivity_ViewBinding implements Unbinder {
  private SettingGuideNoWanActivity target;

  public SettingGuideNoWanActivity_ViewBinding(SettingGuideNoWanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingGuideNoWanActivity_ViewBinding(SettingGuideNoWanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.id_settingguide_skip, "field 'mSkipButton'", Button.class);
  }

  @Override
  public void unbind() {
    SettingGuideNoWanActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mSkipButton = null;
  }
}
