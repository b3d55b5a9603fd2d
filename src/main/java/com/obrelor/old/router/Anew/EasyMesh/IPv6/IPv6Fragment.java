/*
 * Holds the IPv6 WAN settings for the current type and moves them between the router's config
 * messages and the edit fields. The setters store a config and copy it into the fields once the
 * binding exists. onActivityCreated repeats that copy, so configs set before the view existed
 * still appear. The getters build new messages from the stored config with the typed values
 * written over it, so fields this page does not edit keep the router's values. checkIpv6 validates
 * what was typed for the current type; for the static type it also records the checked address and
 * prefix.
 */
package com.obrelor.old.router.Anew.EasyMesh.IPv6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.databinding.EmFragmentIpv6WanBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * The WAN part of the IPv6 page for its three types (0 DHCP, 1 PPPoE, 2 static): the PPPoE
 * account, the static address, prefix length, gateway and DNS, and the checks of what was typed.
 * The prefix delegation flag of each type is kept as the router sent it.
 */
public class IPv6Fragment extends EasyMeshBaseFragment<EmFragmentIpv6WanBinding> {
    /**
     * Inclusive bounds for a static prefix length, also passed into the error toast. For example,
     * 16 and 64 pass, while 15 and 65 are rejected.
     */
    private static final int MIN_PREFIX = 16;
    private static final int MAX_PREFIX = 64;

    /**
     * Type 1 shows the PPPoE fields, type 2 shows the static fields, and any other value hides
     * both. checkIpv6 branches on the same value. It starts at 0.
     */
    private int type;
    /**
     * These start as default instances, so the getters and toBuilder calls work before the
     * router's config arrives.
     */
    private Advance.Ipv6DhcpCfg dhcp = Advance.Ipv6DhcpCfg.getDefaultInstance();
    private Advance.Ipv6AdslCfg adsl = Advance.Ipv6AdslCfg.getDefaultInstance();
    private Advance.Ipv6StaticCfg staticCfg = Advance.Ipv6StaticCfg.getDefaultInstance();
    /** The static WAN address and prefix length, as checked last (IPv6Activity keeps the LAN prefix out of it). */
    public String wanIp = "";
    /**
     * Stays at MAX_PREFIX until a static check passes.
     */
    public int wanPreFixLen = MAX_PREFIX;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The setters skip the UI while mBinding is null, so configs that arrived earlier are
        // written into the fields here.
        showAdsl();
        showStatic();
        refreshLayout(type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        refreshLayout(type);
    }

    /**
     * The type is stored even without a binding, so the onActivityCreated call applies it later.
     */
    public void refreshLayout(int type) {
        this.type = type;
        if (mBinding != null) {
            mBinding.llPppoe.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            mBinding.llStatic.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only stored, since this page has no DHCP fields to fill.
     */
    public void setDhcp(Advance.Ipv6DhcpCfg cfg) {
        dhcp = cfg;
    }

    public void setAdsl(Advance.Ipv6AdslCfg cfg) {
        adsl = cfg;
        showAdsl();
    }

    public void setStatic(Advance.Ipv6StaticCfg cfg) {
        staticCfg = cfg;
        // wanIp follows the router's address right away, before any check has run.
        wanIp = cfg.getIpv6Addr();
        showStatic();
    }

    private void showAdsl() {
        if (mBinding != null) {
            mBinding.etAccount.setText(adsl.getAccount());
            mBinding.etPassword.setText(adsl.getPasswd());
        }
    }

    private void showStatic() {
        if (mBinding != null) {
            mBinding.etIpv6.setText(staticCfg.getIpv6Addr());
            mBinding.etPrefix.setText(staticCfg.getIpv6AddrPre());
            mBinding.etGateway.setText(staticCfg.getIpv6Gateway());
            mBinding.etDns1.setText(staticCfg.getIpv6Dns1());
            mBinding.etDns2.setText(staticCfg.getIpv6Dns2());
        }
    }

    public Advance.Ipv6DhcpCfg getDhcp() {
        return dhcp;
    }

    /**
     * Returns a new message with both DNS values replaced; the stored dhcp is not changed.
     */
    public Advance.Ipv6DhcpCfg getDhcpWithManualDns(String dns1, String dns2) {
        return dhcp.toBuilder().setIpv6Dns1(dns1).setIpv6Dns2(dns2).build();
    }

    /**
     * Reads the fields directly, so it needs the view to exist. Account and password are not
     * trimmed, unlike the static fields.
     */
    public Advance.Ipv6AdslCfg getAdsl() {
        return adsl.toBuilder()
                .setAccount(mBinding.etAccount.getText().toString())
                .setPasswd(mBinding.etPassword.getText().toString())
                .build();
    }

    public Advance.Ipv6AdslCfg getAdslWithManualDns(String dns1, String dns2) {
        return getAdsl().toBuilder().setIpv6Dns1(dns1).setIpv6Dns2(dns2).build();
    }

    /**
     * Every value is trimmed. The prefix is kept as text here and is not parsed.
     */
    public Advance.Ipv6StaticCfg getStatic() {
        return staticCfg.toBuilder()
                .setIpv6Addr(mBinding.etIpv6.getText().toString().trim())
                .setIpv6AddrPre(mBinding.etPrefix.getText().toString().trim())
                .setIpv6Gateway(mBinding.etGateway.getText().toString().trim())
                .setIpv6Dns1(mBinding.etDns1.getText().toString().trim())
                .setIpv6Dns2(mBinding.etDns2.getText().toString().trim())
                .build();
    }

    /** Whether what was typed for the type can be saved; else a toast names the first bad field. */
    public boolean checkIpv6() {
        // Any type other than 1 or 2, including 0, passes without a check.
        switch (type) {
            case 1:
                String account = mBinding.etAccount.getText().toString();
                String password = mBinding.etPassword.getText().toString();
                if (TextUtils.isEmpty(account) || !DetectedDataValidation.VerifyPPPOE(account)) {
                    CustomToast.ShowCustomToast(R.string.em_internet_pppoe_account_hint);
                    return false;
                }
                if (TextUtils.isEmpty(password) || !DetectedDataValidation.VerifyPPPOE(password)) {
                    CustomToast.ShowCustomToast(R.string.em_internet_pppoe_password_hint);
                    return false;
                }
                return true;
            case 2:
                String ip = mBinding.etIpv6.getText().toString().trim();
                if (!InputUtils.verifyIPv6(ip) || !InputUtils.isValidIPv6Head(ip)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_addr_tips);
                    return false;
                }
                // A prefix that is not a whole number becomes -1, so the range check below rejects
                // it with the same toast. For example, "" or "abc" gives -1, which is below 16.
                int prefix;
                try {
                    prefix = Integer.parseInt(mBinding.etPrefix.getText().toString().trim());
                } catch (NumberFormatException e) {
                    prefix = -1;
                }
                if (prefix < MIN_PREFIX || prefix > MAX_PREFIX) {
                    CustomToast.ShowCustomToast(getString(R.string.em_ipv6_prefix_tips, MIN_PREFIX, MAX_PREFIX));
                    return false;
                }
                String gateway = mBinding.etGateway.getText().toString().trim();
                if (!InputUtils.verifyIPv6(gateway) || !InputUtils.isValidIPv6Head(gateway)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_gateway_tips);
                    return false;
                }
                // Runs only after address and gateway are each well formed and the prefix is in
                // range, and checks the pair against that prefix.
                if (!InputUtils.verifyIPv6AndGateway(ip, gateway, prefix)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_addr_and_gateway_tips);
                    return false;
                }
                if (InputUtils.verifyIPv6Same(ip, gateway)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_addr_and_gateway_same_tips);
                    return false;
                }
                String dns1 = mBinding.etDns1.getText().toString().trim();
                if (!InputUtils.verifyIPv6(dns1) || !InputUtils.isValidIPv6Head(dns1)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_dns1_tips);
                    return false;
                }
                String dns2 = mBinding.etDns2.getText().toString().trim();
                // DNS2 is optional: an empty value passes and only a non-empty one is checked,
                // while DNS1 is required.
                if (!dns2.isEmpty() && (!InputUtils.verifyIPv6(dns2) || !InputUtils.isValidIPv6Head(dns2))) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_dns2_tips);
                    return false;
                }
                // Recorded only after every check passes; a failed check leaves the last accepted
                // values in place.
                wanIp = ip;
                wanPreFixLen = prefix;
                return true;
            default:
                return true;
        }
    }
}
