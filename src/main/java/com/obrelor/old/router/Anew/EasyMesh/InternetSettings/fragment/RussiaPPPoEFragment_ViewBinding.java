/*
 * Looks up each view of the Russia PPPoE settings layout by resource ID and stores it in the
 * matching field of a RussiaPPPoEFragment. unbind later clears those same fields. The fields stay
 * null until the constructor runs against the inflated root view. Every field the constructor
 * assigns is nulled in unbind, so both lists have to be changed together whenever a view is added
 * to or removed from the binding.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Implements the ButterKnife Unbinder contract, so the owner releases every binding through one
 * unbind call.
 */
public class RussiaPPPoEFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null and then reads that null as the
     * sign that the bindings were already cleared.
     */
    private RussiaPPPoEFragment target;

    /**
     * Each lookup searches source for the ID and throws an IllegalStateException naming the quoted
     * field if the view is missing or is not of the given class. A layout that lacks any of these
     * IDs therefore fails at bind time, not later with a NullPointerException.
     */
    public RussiaPPPoEFragment_ViewBinding(RussiaPPPoEFragment target, View source) {
        this.target = target;
        // Server address row: its layout, label, input and divider-line tip. The account and
        // password rows below follow the same label, input and tip pattern.
        target.mRussiaServiceLayout = Utils.findRequiredViewAsType(source, R.id.russia_server_layout, "field 'mRussiaServiceLayout'", LinearLayout.class);
        target.mTvRussiaServiceLabel = Utils.findRequiredViewAsType(source, R.id.tv_russia_server, "field 'mTvRussiaServiceLabel'", TextView.class);
        target.mEtRussiaServer = Utils.findRequiredViewAsType(source, R.id.et_russia_server, "field 'mEtRussiaServer'", CleanableEditText.class);
        target.mTipsRussiaServer = Utils.findRequiredViewAsType(source, R.id.tips_russia_server, "field 'mTipsRussiaServer'", DividerLineTips.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_russia_pppoe_account_label, "field 'mTvAccount'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_account, "field 'mEtAccount'", CleanableEditText.class);
        target.mTipsAccount = Utils.findRequiredViewAsType(source, R.id.tips_pppoe_account, "field 'mTipsAccount'", DividerLineTips.class);
        target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_russia_pppoe_password_label, "field 'mTvPassword'", TextView.class);
        // Unlike the other inputs, the password input is bound as a DisplayPasswordEditText rather
        // than a CleanableEditText.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
        target.mTipsPassword = Utils.findRequiredViewAsType(source, R.id.tips_pppoe_password, "field 'mTipsPassword'", DividerLineTips.class);
        // Advanced section: the outer layout, a separator line, the item layout and its icon, then
        // the MTU input and its tip.
        target.mAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.advance_layout, "field 'mAdvanceLayout'", LinearLayout.class);
        // Uses the untyped lookup, so the separator is taken as a plain View and no class check is
        // made.
        target.mAdvanceLine = Utils.findRequiredView(source, R.id.advance_line, "field 'mAdvanceLine'");
        target.mAdvanceItemLayout = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'mAdvanceItemLayout'", LinearLayout.class);
        target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
        target.mEtMtu = Utils.findRequiredViewAsType(source, R.id.et_mtu, "field 'mEtMtu'", CleanableEditText.class);
        target.mTipsMtu = Utils.findRequiredViewAsType(source, R.id.tips_mtu, "field 'mTipsMtu'", DividerLineTips.class);
        // Server name and service inputs, each inside its own layout. The service layout ID
        // matches the spelling layout_servcie used in R.
        target.mServerLayout = Utils.findRequiredViewAsType(source, R.id.layout_server_name, "field 'mServerLayout'", LinearLayout.class);
        target.mEtServer = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'mEtServer'", CleanableEditText.class);
        target.mTipsServer = Utils.findRequiredViewAsType(source, R.id.tips_server, "field 'mTipsServer'", DividerLineTips.class);
        target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_servcie, "field 'mServiceLayout'", LinearLayout.class);
        target.mEtService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'mEtService'", CleanableEditText.class);
        target.mTipsService = Utils.findRequiredViewAsType(source, R.id.tips_service, "field 'mTipsService'", DividerLineTips.class);
        // Automatic IP section: a layout, an icon and an item layout, then IP, mask, gateway and
        // two DNS inputs. Each input is paired with a tip whose ID has the tips_auto_none_ prefix.
        target.mAutoIPLayout = Utils.findRequiredViewAsType(source, R.id.auto_ip_layout, "field 'mAutoIPLayout'", LinearLayout.class);
        target.mIvAutoIP = Utils.findRequiredViewAsType(source, R.id.iv_auto_ip, "field 'mIvAutoIP'", ImageView.class);
        target.mAutoIPItemLayout = Utils.findRequiredViewAsType(source, R.id.auto_ip_item_layout, "field 'mAutoIPItemLayout'", LinearLayout.class);
        target.mEtAutoIp = Utils.findRequiredViewAsType(source, R.id.et_auto_ip, "field 'mEtAutoIp'", CleanableEditText.class);
        target.mTipsIp = Utils.findRequiredViewAsType(source, R.id.tips_auto_none_ip, "field 'mTipsIp'", DividerLineTips.class);
        target.mEtAutoMask = Utils.findRequiredViewAsType(source, R.id.et_auto_mask, "field 'mEtAutoMask'", CleanableEditText.class);
        target.mTipsMask = Utils.findRequiredViewAsType(source, R.id.tips_auto_none_mask, "field 'mTipsMask'", DividerLineTips.class);
        target.mEtAutoGateway = Utils.findRequiredViewAsType(source, R.id.et_auto_gateway, "field 'mEtAutoGateway'", CleanableEditText.class);
        target.mTipsGateway = Utils.findRequiredViewAsType(source, R.id.tips_auto_none_gateway, "field 'mTipsGateway'", DividerLineTips.class);
        target.mEtAutoDns1 = Utils.findRequiredViewAsType(source, R.id.et_auto_dns1, "field 'mEtAutoDns1'", CleanableEditText.class);
        target.mTipsDns1 = Utils.findRequiredViewAsType(source, R.id.tips_auto_none_dns1, "field 'mTipsDns1'", DividerLineTips.class);
        target.mEtAutoDns2 = Utils.findRequiredViewAsType(source, R.id.et_auto_dns2, "field 'mEtAutoDns2'", CleanableEditText.class);
        target.mTipsDns2 = Utils.findRequiredViewAsType(source, R.id.tips_auto_none_dns2, "field 'mTipsDns2'", DividerLineTips.class);
    }

    /**
     * A second call throws, because target is cleared before the fields are nulled. Every field
     * set in the constructor is reset here, so the fragment keeps no references to the bound views
     * after unbinding.
     */
    @Override
    public void unbind() {
        // Copied to a local first, so this.target can be cleared while the fragment's fields are
        // still reachable through the local.
        RussiaPPPoEFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRussiaServiceLayout = null;
        target.mTvRussiaServiceLabel = null;
        target.mEtRussiaServer = null;
        target.mTipsRussiaServer = null;
        target.mTvAccount = null;
        target.mEtAccount = null;
        target.mTipsAccount = null;
        target.mTvPassword = null;
        target.mEtPassword = null;
        target.mTipsPassword = null;
        target.mAdvanceLayout = null;
        target.mAdvanceLine = null;
        target.mAdvanceItemLayout = null;
        target.mIvAdvance = null;
        target.mEtMtu = null;
        target.mTipsMtu = null;
        target.mServerLayout = null;
        target.mEtServer = null;
        target.mTipsServer = null;
        target.mServiceLayout = null;
        target.mEtService = null;
        target.mTipsService = null;
        target.mAutoIPLayout = null;
        target.mIvAutoIP = null;
        target.mAutoIPItemLayout = null;
        target.mEtAutoIp = null;
        target.mTipsIp = null;
        target.mEtAutoMask = null;
        target.mTipsMask = null;
        target.mEtAutoGateway = null;
        target.mTipsGateway = null;
        target.mEtAutoDns1 = null;
        target.mTipsDns1 = null;
        target.mEtAutoDns2 = null;
        target.mTipsDns2 = null;
    }
}
