/*
 * ButterKnife binding for DNSActivity: the constructor looks up each annotated view by its layout
 * ID and stores it in the matching activity field, and unbind clears those fields again.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DNS;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class DNSActivity_ViewBinding implements Unbinder {
  private DNSActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public DNSActivity_ViewBinding(DNSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DNSActivity_ViewBinding(DNSActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the ID is not in the layout or the
    // view has another type, so a renamed ID fails here at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mDnsTypeLayout = Utils.findRequiredViewAsType(source, R.id.dns_type_layout, "field 'mDnsTypeLayout'", LinearLayout.class);
    target.mTvDnsType = Utils.findRequiredViewAsType(source, R.id.tv_dns_type, "field 'mTvDnsType'", TextView.class);
    target.mEtDns1 = Utils.findRequiredViewAsType(source, R.id.et_dns1, "field 'mEtDns1'", CleanableEditText.class);
    target.mTipsDns1 = Utils.findRequiredViewAsType(source, R.id.tips_dns1, "field 'mTipsDns1'", DividerLineTips.class);
    target.mEtDns2 = Utils.findRequiredViewAsType(source, R.id.et_dns2, "field 'mEtDns2'", CleanableEditText.class);
    target.mTipsDns2 = Utils.findRequiredViewAsType(source, R.id.tips_dns2, "field 'mTipsDns2'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    DNSActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mDnsTypeLayout = null;
    target.mTvDnsType = null;
    target.mEtDns1 = null;
    target.mTipsDns1 = null;
    target.mEtDns2 = null;
    target.mTipsDns2 = null;
    target.mBtnSave = null;
  }
}
