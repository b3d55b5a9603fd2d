/*
 * Binds the internet-settings screen's views into the activity's fields and releases them again.
 * The one-argument constructor uses the window's decor view as the lookup root and hands off to
 * the two-argument form. That form assigns each field through Utils.findRequiredViewAsType,
 * passing a resource id and the class the field expects. unbind clears the stored target before
 * nulling every field, so a second call finds no target and throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class InternetSettingsActivity_ViewBinding implements Unbinder {
  private InternetSettingsActivity target;

  public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target) {
    // The whole window is searched, so every id below must be in the activity's content view
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has another class. Any layout change must keep these ids and view types.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_internet_type_tip, "field 'mTvTypeTip'", TextView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.layout_internet_type, "field 'mTypeLayout'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_internet_type, "field 'mTvType'", TextView.class);
    target.mInternetLayout = Utils.findRequiredViewAsType(source, R.id.frame_internet_layout, "field 'mInternetLayout'", FrameLayout.class);
    target.mMalaysiaLayout = Utils.findRequiredViewAsType(source, R.id.malaysia_layout, "field 'mMalaysiaLayout'", LinearLayout.class);
    target.mEtWlanId = Utils.findRequiredViewAsType(source, R.id.et_wlan_id, "field 'mEtWlanId'", CleanableEditText.class);
    target.mTipsWlan = Utils.findRequiredViewAsType(source, R.id.tips_wlan_id, "field 'mTipsWlan'", DividerLineTips.class);
    target.mEtVlanId = Utils.findRequiredViewAsType(source, R.id.et_vlan_id, "field 'mEtVlanId'", CleanableEditText.class);
    target.mTipsVlan = Utils.findRequiredViewAsType(source, R.id.tips_vlan_id, "field 'mTipsVlan'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    InternetSettingsActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws here instead
    // of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvTypeTip = null;
    target.mTypeLayout = null;
    target.mTvType = null;
    target.mInternetLayout = null;
    target.mMalaysiaLayout = null;
    target.mEtWlanId = null;
    target.mTipsWlan = null;
    target.mEtVlanId = null;
    target.mTipsVlan = null;
    target.mBtnSave = null;
  }
}
