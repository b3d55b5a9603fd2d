/*
 * A fragment with five text fields for a static WAN address: IP, mask, gateway, primary DNS and
 * backup DNS. When the view is set up, each field gets a 15-character limit and a focus listener
 * that switches the tip line under it. check() copies the field text into the string fields and
 * then validates it. setSuccess() and getWanInfo() only read those saved strings, so check() or
 * setStatic() must run before them. Until then the strings are still null.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmFragmentGuideInternetStaticBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 上网设置静态IP的Fragment
 */

public class StaticFragment extends EasyMeshBaseFragment<EmFragmentGuideInternetStaticBinding> {
    /**
     * Keys are the view ids of the edit fields and values are the tip lines under them;
     * changeFocus finds its tip here by the id of the view whose focus changed.
     */
    private Map<Integer, DividerLineTips> mLineMap;

    /**
     * Filled by check() or setStatic() and read later by setSuccess() and getWanInfo().
     */
    String  ip;
    String gateWay;
    String mask;
    String dns1;
    String dns2;
    private InputFilter[] mFilters = new InputFilter[]{new InputFilter.LengthFilter(15)};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start event here pairs with the end event in onPause, with the same keys, so the
        // statistic covers only the time the page is visible.
        StatisticUtil.statisticEventStart("page_statistics", "net_type_static", getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "net_type_static", getClass().getName());
    }

    private void initView() {
        // Built here and not at field declaration because mBinding is needed for the tip views.
        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_static_ip, mBinding.tipsStaticIp);
        mLineMap.put(R.id.et_static_mask, mBinding.tipsStaticMask);
        mLineMap.put(R.id.et_static_gateway, mBinding.tipsStaticGateway);
        mLineMap.put(R.id.et_static_dns1, mBinding.tipsStaticDns1);
        mLineMap.put(R.id.et_static_dns2, mBinding.tipsStaticDns2);
        mBinding.etStaticIp.setFocusChangeListener(this::changeFocus);
        mBinding.etStaticMask.setFocusChangeListener(this::changeFocus);
        mBinding.etStaticGateway.setFocusChangeListener(this::changeFocus);
        mBinding.etStaticDns1.setFocusChangeListener(this::changeFocus);
        mBinding.etStaticDns2.setFocusChangeListener(this::changeFocus);
        mBinding.etStaticIp.setFilters(mFilters);
        mBinding.etStaticMask.setFilters(mFilters);
        mBinding.etStaticGateway.setFilters(mFilters);
        mBinding.etStaticDns1.setFilters(mFilters);
        mBinding.etStaticDns2.setFilters(mFilters);
    }

    private void changeFocus(View v, boolean isFocus) {
        // An id that is not in the map gives null, and such a view is ignored.
        DividerLineTips lineTips = mLineMap.get(v.getId());
        if (lineTips != null) {
            if (isFocus) {
                lineTips.showTips();
            } else {
                lineTips.lostFocus();
            }
        }
    }

    /**
     * Returns true only when both the empty check and the address check pass. All five fields are
     * copied first, so the saved strings hold the latest text even when a check fails.
     */
    public boolean check() {
        ip = mBinding.etStaticIp.getText().toString();
        mask = mBinding.etStaticMask.getText().toString();
        gateWay = mBinding.etStaticGateway.getText().toString();
        dns1 = mBinding.etStaticDns1.getText().toString();
        dns2 = mBinding.etStaticDns2.getText().toString();
        {
            //---------非空验证-----------
            int[] ids = {com.obrelor.resource.R.string.internet_ip, com.obrelor.resource.R.string.internet_mask,
                    com.obrelor.resource.R.string.internet_gateway, com.obrelor.resource.R.string.internet_dns1};
            // Labels and texts pair by index; dns2 is left out, so only the backup DNS may be
            // empty at this step.
            String[] contens = {ip,  mask, gateWay, dns1};
            boolean isPass = DetectedDataValidation.VerifyEmptyField(mContext, ids, contens);
            if (!isPass)
                return false;
        }
        {
            //---------IP子网网关dns验证-----------
            boolean isPass = DetectedDataValidation.verifyWanIP(mContext, ip, mask, gateWay, dns1, dns2);
            // dns2 is passed here even when empty, so whether an empty backup DNS is accepted
            // depends on verifyWanIP.
            if (!isPass) {
                return false;
            }
        }
        return true;
    }

    public void setSuccess() {
        // Sends whatever the last check() or setStatic() saved; calling it before either sends
        // null values.
        NetWorkUtils.getInstence().SetWizardStatic(ip,mask,gateWay,dns1,dns2);
    }

    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        // Built from the saved strings, not from the fields, so text typed after the last check()
        // is not included.
        UcMWan.proto_net_addr_info addrInfo = UcMWan.proto_net_addr_info.newBuilder()
                .setIpAddr(ip)//IP
                .setNetmask(mask)//子网掩码
                .setGateway(gateWay) //网关
                .setPrimaryDns(dns1)//DNS
                .setBackupDns(dns2)//DNS备
                .build();
        // Uses interface 1 and type STATIC, and returns the builder unbuilt so the caller can
        // still change it before building.
        UcMWan.proto_wan_basic_detail.Builder wanBuilder = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.STATIC)
                .setNetaddrInfo(addrInfo);
        return wanBuilder;
    }

    /**
     * Updates both the saved strings and the visible text, so a later check() reads the same
     * values back unless the user edits them.
     */
    public void setStatic(String ip, String mask, String gateWay, String dns1, String dns2) {
        this.ip = ip;
        this.mask = mask;
        this.gateWay = gateWay;
        this.dns1 = dns1;
        this.dns2 = dns2;

        // Touches mBinding, so this may only be called once the fragment's view exists.
        mBinding.etStaticIp.setText(ip);
        mBinding.etStaticMask.setText(mask);
        mBinding.etStaticGateway.setText(gateWay);
        mBinding.etStaticDns1.setText(dns1);
        mBinding.etStaticDns2.setText(dns2);
    }
}
