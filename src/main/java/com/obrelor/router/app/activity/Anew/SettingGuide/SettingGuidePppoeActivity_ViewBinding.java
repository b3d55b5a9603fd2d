/*
 * Connects SettingGuidePppoeActivity to its layout: nine views go into its fields, and four of
 * them also route clicks to the activity's single onClick, which switches on the view id. The four
 * clickable views are kept in fields so that unbind can remove their listeners after clearing the
 * activity's fields. The one-argument constructor searches the decor view, so binding only finds
 * the views once the content view is set.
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
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class SettingGuidePppoeActivity_ViewBinding implements Unbinder {
  private SettingGuidePppoeActivity target;

  /**
   * Kept only so unbind can detach the listener; the three fields below follow the same pattern.
   */
  private View btnBackClickView;

  private View nextBtnClickView;

  private View otherModeClickView;

  private View accountMigrationClickView;

  public SettingGuidePppoeActivity_ViewBinding(SettingGuidePppoeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingGuidePppoeActivity_ViewBinding(final SettingGuidePppoeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView gives the same missing-view and wrong-type checks as
    // findRequiredViewAsType, while keeping the plain View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after the first click, which adds to the isNext guard for the
    // Next button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mAccout = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_net_accout, "field 'mAccout'", CleanableEditText.class);
    target.mNetPaw = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_net_paw, "field 'mNetPaw'", DisplayPasswordEditText.class);
    // The Next, other-mode and migration views below are wired the same way as the back button,
    // all into the one onClick.
    view = Utils.findRequiredView(source, R.id.id_seeting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.id_seeting_guide_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_seeting_guide_other_mode, "field 'mOtherMode' and method 'onClick'");
    target.mOtherMode = Utils.castView(view, R.id.id_seeting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    otherModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.id_settingguide_mode_tip, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_migration, "field 'tvAccountMigration' and method 'onClick'");
    target.tvAccountMigration = Utils.castView(view, R.id.tv_account_migration, "field 'tvAccountMigration'", TextView.class);
    accountMigrationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingGuidePppoeActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even though the activity itself
    // lives on.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mAccout = null;
    target.mNetPaw = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.tips = null;
    target.tvAccountMigration = null;

    // Listeners are removed after the fields; without this the views would keep calling onClick on
    // the activity after unbind.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    otherModeClickView.setOnClickListener(null);
    otherModeClickView = null;
    accountMigrationClickView.setOnClickListener(null);
    accountMigrationClickView = null;
  }
}
