/*
 * Collects a static WAN address for the EasyMesh setup guide from five text fields, validates it
 * and turns it into a WAN detail builder. initView wires each edit field to the tips line under
 * it, so focus changes show or drop the tip, and it caps the input length. check() copies the
 * field text into the shared ip, mask, gateWay, dns1 and dns2 fields. setSuccess() and
 * getWanInfo() read those fields, so check() or setStatic() must run before them. handleError()
 * turns numeric error codes into toasts.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.HashMap;
import java.util.Map;

public class StaticFragment extends EasyMeshBaseFragment {
    /**
     * Maps each edit-text view id to the tips line under that field; changeFocus uses it to find
     * which tip to update.
     */
    private Map<Integer, DividerLineTips> mLineMap;
    @BindView(R.id.et_static_ip)
    CleanableEditText mEtIp;
    @BindView(R.id.tips_static_ip)
    DividerLineTips mTipsIp;
    @BindView(R.id.et_static_gateway)
    CleanableEditText mEtGateway;
    @BindView(R.id.tips_static_gateway)
    DividerLineTips mTipsGateway;
    @BindView(R.id.et_static_mask)
    CleanableEditText mEtMask;
    @BindView(R.id.tips_static_mask)
    DividerLineTips mTipsMask;
    @BindView(R.id.et_static_dns1)
    CleanableEditText mEtDns1;
    @BindView(R.id.tips_static_dns1)
    DividerLineTips mTipsDns1;
    @BindView(R.id.et_static_dns2)
    CleanableEditText mEtDns2;
    @BindView(R.id.tips_static_dns2)
    DividerLineTips mTipsDns2;
    /**
     * Snapshot of the form, written by check() and setStatic() and read by setSuccess() and
     * getWanInfo(); each is null until one of those writers runs.
     */
    String ip,mask,gateWay,dns1,dns2;
    /**
     * One array is shared by all five fields; 15 characters is the length of the longest dotted
     * IPv4 text, 255.255.255.255.
     */
    private InputFilter[] mFilters = new InputFilter[]{new InputFilter.LengthFilter(15)};

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_guide_internet_static;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_static_ip, mTipsIp);
        mLineMap.put(R.id.et_static_mask, mTipsMask);
        mLineMap.put(R.id.et_static_gateway, mTipsGateway);
        mLineMap.put(R.id.et_static_dns1, mTipsDns1);
        mLineMap.put(R.id.et_static_dns2, mTipsDns2);
        mEtIp.setFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtMask.setFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtGateway.setFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtDns1.setFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtDns2.setFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        //设置文本输入框限制长度
        mEtIp.setFilters(mFilters);
        mEtMask.setFilters(mFilters);
        mEtGateway.setFilters(mFilters);
        mEtDns1.setFilters(mFilters);
        mEtDns2.setFilters(mFilters);
    }

    private void changeFocus(View view, boolean hasFocus) {
        // A view whose id is not a key gives null and is ignored.
        DividerLineTips mLineTips = mLineMap.get(view.getId());
        if(mLineTips != null){
            if(hasFocus){
                mLineTips.showTips();
            }else {
                mLineTips.lostFocus();
            }
        }
    }

    public boolean check() {
        // The current text is copied into the shared fields even when validation later fails, so
        // they can hold rejected values.
        ip = mEtIp.getText().toString();
        mask = mEtMask.getText().toString();
        gateWay = mEtGateway.getText().toString();
        dns1 = mEtDns1.getText().toString();
        dns2 = mEtDns2.getText().toString();
        // resIdArr and editStrArr are matched by index, so their orders must stay aligned; dns2 is
        // in neither, so a blank second DNS passes the empty check.
        int[] resIdArr = new int[]{R.string.internet_ip_address_android, R.string.internet_mask, R.string.internet_gateway, R.string.internet_dns1};
        String[] editStrArr = {ip, mask, gateWay, dns1};
        //校验是否为空，判断是否弹窗提示
        if (!DetectedDataValidation.VerifyEmptyField(mContext, resIdArr, editStrArr)) {
            return false;
        }
        // The address check also receives dns2, including when it is empty.
        return DetectedDataValidation.verifyWanIP(mContext, ip, mask, gateWay, dns1, dns2);
    }

    public void setSuccess() {
        // Uses the values captured by the last check() or setStatic() call, not the live field
        // text.
        mApp.SetWizardStatic(ip,mask,gateWay,dns1,dns2);
    }

    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        // Protobuf setters reject null, so calling this before the shared fields are filled throws
        // NullPointerException.
        UcMWan.proto_net_addr_info netAddrInfo = UcMWan.proto_net_addr_info.newBuilder().setIpAddr(ip)
                .setNetmask(mask).setGateway(gateWay).setPrimaryDns(dns1).setBackupDns(dns2).build();
        // Returned as an unbuilt builder so the caller can still change it before building.
        UcMWan.proto_wan_basic_detail.Builder wanInfo = UcMWan.proto_wan_basic_detail.newBuilder().setInterface(1).setType(UcMWan.NETWORKTYPE.STATIC).setNetaddrInfo(netAddrInfo);
        return wanInfo;
    }

    /**
     * Sets both the shared fields and the visible text, so getWanInfo() works right after this
     * without a check() call.
     */
    public void setStatic(String ipAddr,String netMask,String gateway,String dns1,String dns2){
        this.ip = ipAddr;
        this.mask = netMask;
        this.gateWay = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
        mEtIp.setText(ip);
        mEtMask.setText(netMask);
        mEtGateway.setText(gateway);
        mEtDns1.setText(dns1);
        mEtDns2.setText(dns2);

    }



    public void handleError(int error) {
        // Codes 11 to 13 and 21 to 23 each map to one toast text; any other code shows nothing.
        switch (error) {
            case 11:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanlan_same_segment_tip));
                break;
            case 12:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanguest_same_segment_tip));
                break;
            case 13:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanvpn_same_segment_tip));
                break;
            case 21:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_lan_same_segment_tip_android));
                break;
            case 22:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_guest_same_segment_tip));
                break;
            case 23:
                CustomToast.ShowCustomToast(getResources().getString(R.string.common_internet_ser_vpn_invalid));
                break;
            default:
                break;
        }
    }
}
