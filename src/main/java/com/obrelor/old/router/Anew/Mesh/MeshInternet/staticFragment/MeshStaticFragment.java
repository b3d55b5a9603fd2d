/*
 * Edits the static-IP WAN setting of one port as a page inside InternetSettingNewActivity. When
 * the activity is created it reads a WanPortCfg and an index from the arguments and fills five
 * text fields from the port's static info. Each edit of the four required fields tells the
 * activity whether saving may be enabled for this page. getSubmitData reads the fields, runs
 * DetectedDataValidation and, if the input passes, returns a copy of the loaded port config with
 * mode and static info replaced.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.staticFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.StaticCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanDnsCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanPortCfg;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MeshStaticFragment extends BaseFragment implements InternetSettingNewActivity.GetFragmentData {

    /**
     * Written into the port's mode field by getSubmitData.
     */
    private final int     mode = 1;
    @BindView(R.id.et_static_ip)
    CleanableEditText     etStaticIp;
    @BindView(R.id.et_static_mask)
    CleanableEditText     etStaticMask;

    private String                  ip        = "";
    private String                  mask      = "";
    private String                  gateway   = "";
    private String                  dns1      = "";
    private String                  dns2      = "";
    private StaticCfg               staticCfg;
    private WanDnsCfg               dnsCfg;
    private List<WanPortCfg>        mWanList;
    private WanCfg                  mWanCfg;
    private InternetSettingNewActivity activity;
    private WanPortCfg              mWanPortCfg;
    @BindView(R.id.et_static_gateway)
    CleanableEditText etStaticGateway;
    @BindView(R.id.et_static_dns1)
    CleanableEditText etStaticDns1;
    @BindView(R.id.et_static_dns2)
    CleanableEditText etStaticDns2;
    /**
     * Index of this page as given in the arguments; it stays -1 until initView runs and is sent
     * with every enable report.
     */
    private int                     idx = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before initView, so the setText calls in setData, which fire the bound
        // watchers, already find an activity to report to.
        activity = (InternetSettingNewActivity) getActivity();
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        // The arguments must hold the port config under DATA and the index under idx; when DATA is
        // absent mWanPortCfg is null and setData fills nothing.
        mWanPortCfg = (WanPortCfg) bundle.getSerializable("DATA");
        Objects.requireNonNull(activity);
        idx = bundle.getInt("idx");
        setData(mWanPortCfg);
    }

    private void setData(WanPortCfg wanportCfg) {
        if (wanportCfg != null) {
            StaticCfg info = wanportCfg.getStaticInfo();
            // With no static info the fields stay empty; with no DNS block, dns1 and dns2 keep
            // their previous values, which are empty strings on first load.
            if (info != null) {
                ip = info.getIpaddr();
                mask = info.getMask();
                gateway = info.getGateway();
                WanDnsCfg dns = info.getDns();
                if (dns != null) {
                    dns1 = dns.getDns1();
                    dns2 = dns.getDns2();
                }

                etStaticIp.setText(ip);
                etStaticMask.setText(mask);
                etStaticGateway.setText(gateway);
                etStaticDns1.setText(dns1);
                etStaticDns2.setText(dns2);
            }
        }
    }

    @Override
    public WanPortCfg getSubmitData() {
        Utils.hideSofe(getActivity());
        LogUtil.i("----------MeshStaticFragment","MeshStaticFragment");

        ip = etStaticIp.getText().toString();
        mask = etStaticMask.getText().toString();
        gateway  = etStaticGateway.getText().toString();
        dns1 = etStaticDns1.getText().toString();
        dns2 = etStaticDns2.getText().toString();

        // Messages pair by position with data below: ip, mask, gateway, dns1. dns2 is not in the
        // list, so it may be left empty.
        int[] messageID = {R.string.internet_ip_address_android,
                R.string.internet_mask,
                R.string.internet_gateway,
                R.string.internet_dns1_server};

        String[] data = {ip, mask, gateway, dns1};
        if (!DetectedDataValidation.VerifyEmptyField(mContext, messageID, data)) {
            return null;
        }
        // Reached only when all four required fields are non-empty; this check also receives dns2.
        if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
            return null;
        }
        dnsCfg = WanDnsCfg.newBuilder()
                .setAutomic(false)
                .setDns1(dns1)
                .setDns2(dns2)
                .build();

        staticCfg = StaticCfg.newBuilder()
                .setIpaddr(ip)
                .setMask(mask)
                .setGateway(gateway)
                .setDns(dnsCfg)
                .build();

        // toBuilder starts from the loaded config, so only mode and static info differ in the
        // result.
        WanPortCfg wanPortCfg = mWanPortCfg.toBuilder()
                .setMode(mode)
                .setStaticInfo(staticCfg)
                .build();

        mWanList = new ArrayList<>();
        mWanList.add(wanPortCfg);
        mWanCfg = WanCfg.newBuilder()
                .addAllWan(mWanList)
                .setTimestamp(System.currentTimeMillis())
                .build();
        return wanPortCfg;
    }

    /**
     * Bound to four of the five fields; dns2 is left out, matching its absence from the check in
     * isBtnEnable.
     */
    @OnTextChanged(value = {R.id.et_static_ip, R.id.et_static_mask, R.id.et_static_gateway, R.id.et_static_dns1}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // Only emptiness is checked here, not format. Example: ip, mask and gateway filled but
        // dns1 empty gives false, so the activity is told to turn saving off for page idx.
        boolean isEnable = !TextUtils.isEmpty(etStaticIp.getText())
                && !TextUtils.isEmpty(etStaticMask.getText())
                && !TextUtils.isEmpty(etStaticGateway.getText())
                && !TextUtils.isEmpty(etStaticDns1.getText());
        if(activity != null){
            activity.isSaveBtnEnable(isEnable,idx);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_static_layout;
    }
}
