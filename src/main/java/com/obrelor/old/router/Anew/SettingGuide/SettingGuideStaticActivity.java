/*
 * Collects static WAN settings (IP, mask, gateway and two DNS servers) in a setup-wizard screen
 * and applies them to the router. Field text is saved to the NetWorkUtils wizard cache in onPause
 * and reloaded in onResume, so values survive leaving and returning to the page. On Next, onClick
 * validates the fields, builds a STATIC WAN detail (with the regional cfg from the intent attached
 * when isSupportMalaysia is set), then either jumps straight to the password page for "ac3v1"
 * models or sends setWanInfo and polls WAN state every 3 seconds. The isNext flag and the
 * currentCheckCount counter are shared across that request chain.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.SettingGuide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideStaticBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 上网设置
 * 静态IP
 *
 */
public class SettingGuideStaticActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {



    /**
     * Inflated in onCreate; every handler reads the fields through it, so none can run before
     * onCreate.
     */
    private FragmentSettingGuideStaticBinding mBinding;
    /**
     * Set true when a submit starts and cleared on every way out (ac3v1 shortcut, request failure,
     * connected, poll limit), so taps on Next while a request chain is running are ignored.
     */
    boolean isNext = false;
    /**
     * Read from the intent only when isSupportMalaysia is true; onClick touches it only under the
     * same flag.
     */
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;
    /**
     * Comes from the "isSportMalaysia" extra; besides attaching the cfg, it also lets the back
     * button leave this page.
     */
    boolean isSupportMalaysia = false;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideStaticBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.idSeetingGuideNextBtn.setOnClickListener(this);
        mBinding.idSeetingGuideOtherMode.setOnClickListener(this);
        // The "hand" extra chooses the tip: true shows the manual-entry tip, false or absent shows
        // the detected tip.
        mBinding.idSettingGuideModeTip.setText(getIntent().getBooleanExtra("hand",false) ? R.string.router_guide_staticip_hand_tip : R.string.router_guide_staticip_detected_tip_ios);
        mBinding.tvSwitchMode.setOnClickListener(this);
        // The switch-mode link appears only when Utils.IsModleCmdAlive(2343) returns true.
        mBinding.tvSwitchMode.setVisibility(Utils.IsModleCmdAlive(2343) ? View.VISIBLE : View.GONE);
        isSupportMalaysia = getIntent().getBooleanExtra("isSportMalaysia",false);
        if (isSupportMalaysia){
            routerMalaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "net_type_static", getClass().getName());
        //同步本地数据
        mBinding.idSettingGuideStaticIp.setText(NetWorkUtils.getInstence().getWizardIP());
        mBinding.idSettingGuideStaticMask.setText(NetWorkUtils.getInstence().getWizardMask());
        mBinding.idSettingGuideStaticGateway.setText(NetWorkUtils.getInstence().getWizardGateway());
        mBinding.idSettingGuideStaticDns1.setText(NetWorkUtils.getInstence().getWizardDns1());
        mBinding.idSettingGuideStaticDns2.setText(NetWorkUtils.getInstence().getWizardDns2());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "net_type_static", getClass().getName());
        //缓存本地数据
        NetWorkUtils.getInstence().SetWizardStatic(mBinding.idSettingGuideStaticIp.getText().toString(),
                mBinding.idSettingGuideStaticMask.getText().toString(),
                mBinding.idSettingGuideStaticGateway.getText().toString(),
                mBinding.idSettingGuideStaticDns1.getText().toString(),
                mBinding.idSettingGuideStaticDns2.getText().toString());
    }

    @Override
    public void onClick(View view) {
        // Read up front for every click and made final so the setWanInfo callback can capture
        // them.
        final String ip = mBinding.idSettingGuideStaticIp.getText().toString();
        final String mask = mBinding.idSettingGuideStaticMask.getText().toString();
        final String gateWay = mBinding.idSettingGuideStaticGateway.getText().toString();
        final String dns1 = mBinding.idSettingGuideStaticDns1.getText().toString();
        final String dns2 = mBinding.idSettingGuideStaticDns2.getText().toString();

        if (view.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (view.getId() == com.obrelor.old.router.R.id.id_seeting_guide_next_btn) {
            // ids and values are parallel arrays, so index i labels value i; dns2 is left out, so
            // it is the only field that may be empty.
            int[] ids = new int[]{
                    R.string.internet_ip,
                    R.string.internet_mask,
                    R.string.internet_gateway,
                    R.string.internet_dns1};

            String[] values = new String[]{
                    ip,
                    mask,
                    gateWay,
                    dns1};

            // The && short-circuits, so verifyWanIP runs only after all four required fields pass
            // the empty check.
            if (DetectedDataValidation.VerifyEmptyField(mContext,
                    ids,
                    values)
                    && DetectedDataValidation.verifyWanIP(mContext,
                    ip,
                    mask,
                    gateWay,
                    dns1,
                    dns2)
            ) {
                UcMWan.proto_net_addr_info netAddrInfo = UcMWan.proto_net_addr_info.newBuilder()
                        .setIpAddr(ip)
                        .setNetmask(mask)
                        .setGateway(gateWay)
                        .setPrimaryDns(dns1)
                        .setBackupDns(dns2)
                        .build();

                UcMWan.proto_wan_basic_detail infoDetail = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(1)
                        .setType(UcMWan.NETWORKTYPE.STATIC)
                        .setNetaddrInfo(netAddrInfo)
                        .build();
                if (isSupportMalaysia){
                    boolean isSupportNormal = false;
                    boolean isSupportRussia = false;
                    // With a mode array, getMode() is used as an index into it and that entry's
                    // name is compared case-insensitively; e.g. array ["normal", "x"] with mode 0
                    // sets isSupportNormal, while mode 1 matches neither. Without an array, mode 0
                    // or 5 counts as normal.
                    if (routerMalaysiaCfg.getModeArrCount() != 0){
                        if (routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal")){
                            isSupportNormal = true;
                        }
                        if (routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia")){
                            isSupportRussia = true;
                        }
                    } else {
                        if (routerMalaysiaCfg.getMode() == 0 || routerMalaysiaCfg.getMode() == 5){
                            isSupportNormal = true;
                        }
                    }
                    // Stores "" when the mode is normal or russia and "true" otherwise; this is
                    // written before the request is sent, so it stays set even if setWanInfo
                    // fails.
                    SharedPreferencesUtils.saveSharedPrefrences("SettingGuide","is_need_reboot",isSupportNormal || isSupportRussia ? "" : "true");
                    // toBuilder makes a new detail with the cfg added, so infoDetail is reassigned
                    // rather than changed in place.
                    infoDetail = infoDetail.toBuilder()
                            .setCfg(routerMalaysiaCfg)
                            .build();

                }
                // setWanInfo takes an array of details; this screen sends one entry.
                UcMWan.proto_wan_basic_detail[] detailsss = new UcMWan.proto_wan_basic_detail[]{infoDetail};
                if (!isNext) {
                    isNext = true;

                    // For models whose lowercase name starts with "ac3v1", nothing is sent to the
                    // router here: the details are handed to the password page through its static
                    // field, the values are cached, and isNext is reset at once.
                    if (NetWorkUtils.getInstence().getBaseInfo().model != null
                            && NetWorkUtils.getInstence().getBaseInfo().model.toLowerCase().startsWith("ac3v1")) {
                        // 快速联网界面不用管路由器是否联通互联网，直接进入下一个页面检查
                        SettingGuideSetPasswordActivity.detailsss = detailsss;
                        NetWorkUtils.getInstence().SetWizardStatic(
                                ip,
                                mask,
                                gateWay,
                                dns1,
                                dns2);
                        toNextActivity(SettingGuideSetPasswordActivity.class);
                        isNext = false;
                        return;
                    }

                    // Stays up through the whole poll loop and is hidden only on failure, on
                    // connection or at the poll limit.
                    showLoadingDialogNoDismiss();

                    mRequestService.setWanInfo(0, detailsss, new LocalICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // The values are cached only after the router accepts them, and then
                            // polling starts to wait for the link.
                            NetWorkUtils.getInstence().SetWizardStatic(
                                    ip,
                                    mask,
                                    gateWay,
                                    dns1,
                                    dns2);
                            checkingNetState();
                        }

                        @Override
                        public void onFailure(int errCode) {
                            hideLoadingDialog();
                            // Error codes that handleErrCode does not list show no message; isNext
                            // is reset so the user can retry.
                            handleErrCode(errCode);
                            isNext = false;
                        }
                    });
                }
            }
        } else if (view.getId() == com.obrelor.old.router.R.id.id_seeting_guide_other_mode) {
            // All current extras are forwarded along with type "static", so the chooser gets the
            // "hand", "isSportMalaysia" and cfg values this page received.
            Intent intent = new Intent(this, SettingGuideChooseNetModeActivity.class);
            intent.putExtra("type","static");
            if (getIntent().getExtras() != null){
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);

        } else if (view.getId() == com.obrelor.old.router.R.id.tv_switch_mode) {
            // Opens the operation-mode page with work mode 0 and without expecting a result.
            Intent intent = new Intent(mContext, GuideOperationModeActivity.class);
            intent.putExtra("key_work_mode", 0);
            intent.putExtra("key_is_for_result", false);
            startActivity(intent);
        }
    }

    // 每3秒轮询一次WAN口状态，超过10次仍未联网则进入无网页面
    private int currentCheckCount = 0;
    /**
     * The counter rises before each request, so the limit check (> 10) fires on the 11th poll,
     * after up to 10 waits of 3 seconds (about 30 s plus response time).
     */
    private void checkingNetState() {
        currentCheckCount ++;
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Assumes the getWanInfo result is a Protocal0601Parser; a different result type
                // would throw a ClassCastException.
                Protocal0601Parser parser = (Protocal0601Parser) result;
                for (int i = 0; i< parser.getWanCount(); i++) {
                    // Any WAN with err 0 and sta 3 counts as connected; the first match resets the
                    // counter and isNext and moves on.
                    if (parser.getWanState(i).getErr() == 0 && parser.getWanState(i).getSta() == 3) {
                        currentCheckCount = 0;
                        isNext = false;
                        hideLoadingDialog();
                        toNextActivity(SettingGuideSetPasswordActivity.class);
                        return;
                    }
                }

                // Checked only after all WANs are scanned, so a connection seen on the last poll
                // still goes to the password page.
                if (currentCheckCount > 10) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    toNextActivity(SettingGuideNoNetActivity.class);
                    return;
                }

                // The next poll is scheduled only after this response arrives, so requests never
                // overlap; the callback runs on the main thread.
                Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            checkingNetState();
                        });

            }

            @Override
            public void onFailure(int errCode) {
                // A failed query counts toward the same limit as an unconnected one; the error
                // code itself is ignored.
                if (currentCheckCount > 10) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    toNextActivity(SettingGuideNoNetActivity.class);
                    return;
                }

                Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            checkingNetState();
                        });
            }
        });
    }

    private void handleErrCode(int errCode) {
        // Codes 11 to 23 map to segment-conflict or invalid-setting toasts; case 23 needs no break
        // because it is the last case.
        switch (errCode) {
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
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_lan_same_segment_tip));
                break;
            case 22:
                CustomToast.ShowCustomToast(getResources().getString(R.string.internetSetting_static_setrGuestIPconflict_tip));
                break;
            case 23:
                CustomToast.ShowCustomToast(getResources().getString(R.string.common_internet_ser_vpn_invalid));
        }
    }

    /**
     * This activity is not finished here, so it stays on the back stack under the next page.
     */
    private void toNextActivity(Class nextActivityClazz) {
        Intent intent = new Intent(SettingGuideStaticActivity.this, nextActivityClazz);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // btn_back also comes here, so leaving is allowed only with the "hand" extra or
        // isSupportMalaysia; otherwise a toast is shown and the page stays open.
        if (getIntent().getBooleanExtra("hand",false) || isSupportMalaysia){
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }
}
