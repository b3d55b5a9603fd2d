/*
 * Binds StaticFragment's sixteen @BindView fields for Butterknife. The constructor looks up each
 * view by id in the source view tree and writes it straight into the fragment's package-private
 * field, and a missing view or one of the wrong type fails with the quoted field name in the
 * message. unbind() nulls the same sixteen fields and its own target, so it can run only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class StaticFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as already cleared.
     */
    private StaticFragment target;

    public StaticFragment_ViewBinding(StaticFragment target, View source) {
        this.target = target;
        target.mEtIp = Utils.findRequiredViewAsType(source, R.id.et_static_ip, "field 'mEtIp'", CleanableEditText.class);
        target.mTipsIp = Utils.findRequiredViewAsType(source, R.id.tips_static_ip, "field 'mTipsIp'", DividerLineTips.class);
        target.mEtGateway = Utils.findRequiredViewAsType(source, R.id.et_static_gateway, "field 'mEtGateway'", CleanableEditText.class);
        target.mTipsGateway = Utils.findRequiredViewAsType(source, R.id.tips_static_gateway, "field 'mTipsGateway'", DividerLineTips.class);
        target.mEtMask = Utils.findRequiredViewAsType(source, R.id.et_static_mask, "field 'mEtMask'", CleanableEditText.class);
        target.mTipsMask = Utils.findRequiredViewAsType(source, R.id.tips_static_mask, "field 'mTipsMask'", DividerLineTips.class);
        target.mEtDns1 = Utils.findRequiredViewAsType(source, R.id.et_static_dns1, "field 'mEtDns1'", CleanableEditText.class);
        target.mTipsDns1 = Utils.findRequiredViewAsType(source, R.id.tips_static_dns1, "field 'mTipsDns1'", DividerLineTips.class);
        target.mEtDns2 = Utils.findRequiredViewAsType(source, R.id.et_static_dns2, "field 'mEtDns2'", CleanableEditText.class);
        target.mTipsDns2 = Utils.findRequiredViewAsType(source, R.id.tips_static_dns2, "field 'mTipsDns2'", DividerLineTips.class);
        target.mAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.advance_layout, "field 'mAdvanceLayout'", LinearLayout.class);
        target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
        // The divider is declared as a plain View, so it is looked up without a type cast.
        target.mAdvanceLine = Utils.findRequiredView(source, R.id.advance_line, "field 'mAdvanceLine'");
        target.mAdvanceItemLayout = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'mAdvanceItemLayout'", LinearLayout.class);
        target.mEtMtu = Utils.findRequiredViewAsType(source, R.id.et_mtu, "field 'mEtMtu'", CleanableEditText.class);
        target.mTipsMtu = Utils.findRequiredViewAsType(source, R.id.tips_mtu, "field 'mTipsMtu'", DividerLineTips.class);
    }

    @Override
    public void unbind() {
        StaticFragment target = this.target;
        // A second unbind() throws here rather than silently writing into a fragment that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding views after they are unbound;
        // any later use of a field, for example refreshLayout, would then throw a
        // NullPointerException.
        target.mEtIp = null;
        target.mTipsIp = null;
        target.mEtGateway = null;
        target.mTipsGateway = null;
        target.mEtMask = null;
        target.mTipsMask = null;
        target.mEtDns1 = null;
        target.mTipsDns1 = null;
        target.mEtDns2 = null;
        target.mTipsDns2 = null;
        target.mAdvanceLayout = null;
        target.mIvAdvance = null;
        target.mAdvanceLine = null;
        target.mAdvanceItemLayout = null;
        target.mEtMtu = null;
        target.mTipsMtu = null;
    }
}
