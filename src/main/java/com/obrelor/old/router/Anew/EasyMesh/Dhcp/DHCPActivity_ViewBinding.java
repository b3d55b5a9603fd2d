/*
 * Connects DHCPActivity to its layout through Butter Knife. The constructors look up each view by
 * resource id, cast it to the expected widget type and store it in an activity field. Four
 * editable address fields also get text watchers that pass every finished edit to the activity's
 * afterChanged method. unbind reverses all of this: it nulls the activity fields and detaches each
 * watcher from the view it was added to. Each instance binds once in its constructor, and unbind
 * may run only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.Dhcp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class DHCPActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private DHCPActivity target;

    /**
     * Each edit field is kept together with its watcher so that unbind can remove exactly the
     * listener instance that was added, since a newly created watcher would not match it.
     */
    private View etStartIpView;
    private TextWatcher etStartIpWatcher;
    private View etEndIpView;
    private TextWatcher etEndIpWatcher;
    private View etDns1View;
    private TextWatcher etDns1Watcher;
    private View etDns2View;
    private TextWatcher etDns2Watcher;

    /**
     * Uses the window's decor view as the search root, so the activity's content layout must
     * already be set or the required lookups below fail.
     */
    public DHCPActivity_ViewBinding(DHCPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is missing from source, or the view is not of the
     * requested type, Butter Knife raises an error that names the field from the description
     * string, so a null or wrongly typed field is never left behind.
     */
    public DHCPActivity_ViewBinding(final DHCPActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mDhcpSwitch = Utils.findRequiredViewAsType(source, R.id.dhcp_switch, "field 'mDhcpSwitch'", ToggleButton.class);
        target.mDnsSwitch = Utils.findRequiredViewAsType(source, R.id.dns_switch, "field 'mDnsSwitch'", ToggleButton.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_dhcp_tips, "field 'mTvTips'", TextView.class);
        target.mDhcpLayout = Utils.findRequiredViewAsType(source, R.id.dhcp_layout, "field 'mDhcpLayout'", LinearLayout.class);
        View view;
        // Calling findRequiredView and castView separately keeps the raw View, which is needed
        // both to add the watcher here and to remove it again in unbind.
        view = Utils.findRequiredView(source, R.id.et_start_ip, "field 'mEtStartIp' and method 'afterChanged'");
        target.mEtStartIp = Utils.castView(view, R.id.et_start_ip, "field 'mEtStartIp'", CleanableEditText.class);
        etStartIpView = view;
        // Only afterTextChanged is forwarded, and the other two callbacks stay empty. All four
        // watchers call the same target method with just the Editable, so afterChanged gets no
        // argument telling it which field fired.
        etStartIpWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etStartIpWatcher);
        target.mTipsStartIp = Utils.findRequiredViewAsType(source, R.id.tips_start_ip, "field 'mTipsStartIp'", DividerLineTips.class);
        view = Utils.findRequiredView(source, R.id.et_end_ip, "field 'mEtEndIp' and method 'afterChanged'");
        target.mEtEndIp = Utils.castView(view, R.id.et_end_ip, "field 'mEtEndIp'", CleanableEditText.class);
        etEndIpView = view;
        etEndIpWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etEndIpWatcher);
        target.mTipsEndIp = Utils.findRequiredViewAsType(source, R.id.tips_end_ip, "field 'mTipsEndIp'", DividerLineTips.class);
        // The LAN address is bound as a plain TextView with no watcher, so changes to it never
        // reach afterChanged.
        target.mEtLanIp = Utils.findRequiredViewAsType(source, R.id.et_lan_ip, "field 'mEtLanIp'", TextView.class);
        target.mTipsLanIp = Utils.findRequiredViewAsType(source, R.id.tips_lan_ip, "field 'mTipsLanIp'", DividerLineTips.class);
        view = Utils.findRequiredView(source, R.id.et_dns1, "field 'mEtDns1' and method 'afterChanged'");
        target.mEtDns1 = Utils.castView(view, R.id.et_dns1, "field 'mEtDns1'", CleanableEditText.class);
        etDns1View = view;
        etDns1Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etDns1Watcher);
        target.mTipsDns1 = Utils.findRequiredViewAsType(source, R.id.tips_dns1, "field 'mTipsDns1'", DividerLineTips.class);
        view = Utils.findRequiredView(source, R.id.et_dns2, "field 'mEtDns2' and method 'afterChanged'");
        target.mEtDns2 = Utils.castView(view, R.id.et_dns2, "field 'mEtDns2'", CleanableEditText.class);
        etDns2View = view;
        etDns2Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etDns2Watcher);
        target.mTipsDns2 = Utils.findRequiredViewAsType(source, R.id.tips_dns2, "field 'mTipsDns2'", DividerLineTips.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
        target.rlDns = Utils.findRequiredViewAsType(source, R.id.rl_dns, "field 'rlDns'", RelativeLayout.class);
        target.llDnsItems = Utils.findRequiredViewAsType(source, R.id.ll_dns_items, "field 'llDnsItems'", LinearLayout.class);
        target.tvDns1 = Utils.findRequiredViewAsType(source, R.id.tv_dns1, "field 'tvDns1'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and clearing this.target before the rest of the work means
        // a second call throws IllegalStateException instead of touching views that are already
        // released.
        DHCPActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mDhcpSwitch = null;
        target.mDnsSwitch = null;
        target.mTvTips = null;
        target.mDhcpLayout = null;
        target.mEtStartIp = null;
        target.mTipsStartIp = null;
        target.mEtEndIp = null;
        target.mTipsEndIp = null;
        target.mEtLanIp = null;
        target.mTipsLanIp = null;
        target.mEtDns1 = null;
        target.mTipsDns1 = null;
        target.mEtDns2 = null;
        target.mTipsDns2 = null;
        target.mBtnSave = null;
        target.rlDns = null;
        target.llDnsItems = null;
        target.tvDns1 = null;

        ((TextView) etStartIpView).removeTextChangedListener(etStartIpWatcher);
        // Each anonymous watcher captures the activity, so detaching it from its view and dropping
        // both references stops the view from keeping the activity reachable.
        etStartIpWatcher = null;
        etStartIpView = null;
        ((TextView) etEndIpView).removeTextChangedListener(etEndIpWatcher);
        etEndIpWatcher = null;
        etEndIpView = null;
        ((TextView) etDns1View).removeTextChangedListener(etDns1Watcher);
        etDns1Watcher = null;
        etDns1View = null;
        ((TextView) etDns2View).removeTextChangedListener(etDns2Watcher);
        etDns2Watcher = null;
        etDns2View = null;
    }
}
