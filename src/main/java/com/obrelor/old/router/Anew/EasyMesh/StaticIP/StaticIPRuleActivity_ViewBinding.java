/*
 * Looks up each view that StaticIPRuleActivity marks with @BindView by its id in a source view and
 * stores it in the matching activity field. The butterknife findRequiredView helpers fail if a
 * view is missing or has the wrong type. unbind clears the activity reference and nulls every
 * bound field, and it may be called only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class StaticIPRuleActivity_ViewBinding implements Unbinder {
  private StaticIPRuleActivity target;

  public StaticIPRuleActivity_ViewBinding(StaticIPRuleActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public StaticIPRuleActivity_ViewBinding(StaticIPRuleActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mDevTypeLayout = Utils.findRequiredViewAsType(source, R.id.connect_dev_layout, "field 'mDevTypeLayout'", LinearLayout.class);
    target.mTvDevType = Utils.findRequiredViewAsType(source, R.id.tv_connect_dev, "field 'mTvDevType'", TextView.class);
    // mTypeLine is a plain View, so it needs no type-checked lookup.
    target.mTypeLine = Utils.findRequiredView(source, R.id.dev_type_line, "field 'mTypeLine'");
    target.mDevNameLayout = Utils.findRequiredViewAsType(source, R.id.dev_name_layout, "field 'mDevNameLayout'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_dev_name, "field 'mEtName'", CleanableEditText.class);
    target.mTipName = Utils.findRequiredViewAsType(source, R.id.tips_host_name, "field 'mTipName'", DividerLineTips.class);
    target.mEtMac = Utils.findRequiredViewAsType(source, R.id.et_dev_mac, "field 'mEtMac'", CleanableEditText.class);
    target.mTipMac = Utils.findRequiredViewAsType(source, R.id.tips_mac, "field 'mTipMac'", DividerLineTips.class);
    target.mEtIp = Utils.findRequiredViewAsType(source, R.id.et_dev_ip, "field 'mEtIp'", CleanableEditText.class);
    target.mTipIp = Utils.findRequiredViewAsType(source, R.id.tips_ip, "field 'mTipIp'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    StaticIPRuleActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binder no longer holds the activity.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mDevTypeLayout = null;
    target.mTvDevType = null;
    target.mTypeLine = null;
    target.mDevNameLayout = null;
    target.mEtName = null;
    target.mTipName = null;
    target.mEtMac = null;
    target.mTipMac = null;
    target.mEtIp = null;
    target.mTipIp = null;
    target.mBtnSave = null;
  }
}
