/*
 * Confirms the dynamic-IP (DHCP) WAN setting during the setup guide and waits for the router to
 * get online. Next sends a single dynamic WAN entry, with the stored ISP config attached when the
 * Malaysia flag is set. On success a Handler polls WAN state until a WAN reports connected, which
 * opens the password screen, or until six checks pass, which opens the no-network screen. The
 * isNext flag blocks repeated submits while a request or poll is pending. For models whose name
 * starts with ac3v1, the entry is handed to SettingGuideSetPasswordActivity without a request.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obrelor.old.router.Anew.SettingGuide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideDhcpBinding;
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

public class SettingGuideDhcpActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    private FragmentSettingGuideDhcpBinding mBinding;
    /**
     * Read from the intent only when isSupportMalaysia is true; setWanDynamic uses it only under
     * that same condition.
     */
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;

    /**
     * Guard against double submits; set when setWanDynamic proceeds and cleared on request
     * failure, on reaching a result screen, or right after the ac3v1 hand-off.
     */
    boolean isNext = false;
    boolean isSupportMalaysia=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideDhcpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.idSettingGuideNextBtn.setOnClickListener(this);
        mBinding.idSettingGuideOtherMode.setOnClickListener(this);
        mBinding.tvSwitchMode.setOnClickListener(this);
        // The operation-mode link shows only when Utils.IsModleCmdAlive(2343) returns true.
        mBinding.tvSwitchMode.setVisibility(Utils.IsModleCmdAlive(2343) ? View.VISIBLE : View.GONE);
        // "hand" is true when the user picked DHCP on SettingGuideChooseNetModeActivity and absent
        // when the checking screen opened this one.
        mBinding.idSettingGuideModeTip.setText(getIntent().getBooleanExtra("hand",false)?R.string.router_guide_dynamicip_hand_tip:R.string.rotuer_guide_dhcp_detected_tip_ios);
        isSupportMalaysia = getIntent().getBooleanExtra("isSportMalaysia",false);
        if (isSupportMalaysia)
        {
            routerMalaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "net_type_dhcp", getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "net_type_dhcp", getClass().getName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == com.obrelor.old.router.R.id.id_setting_guide_next_btn) {
            setWanDynamic();
        } else if (v.getId() == com.obrelor.old.router.R.id.id_setting_guide_other_mode) {
            // Forwards this screen's extras and marks DHCP as the current type on the chooser.
            Intent intent = new Intent(this, SettingGuideChooseNetModeActivity.class);
            intent.putExtra("type", "dhcp");
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } else if (v.getId() == com.obrelor.old.router.R.id.tv_switch_mode) {
            Intent intent = new Intent(mContext, GuideOperationModeActivity.class);
            intent.putExtra("key_work_mode", 0);
            intent.putExtra("key_is_for_result", false);
            startActivity(intent);
        }
    }

    private void toNextActivity(Class cls) {
        Intent intent = new Intent(SettingGuideDhcpActivity.this, cls);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is refused with a toast in the detected, non-Malaysia flow; a hand-picked mode or
        // the Malaysia flow allows leaving.
        if (!getIntent().getBooleanExtra("hand",false) && !isSupportMalaysia) {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so the runnable and its
     * repeated posts run there.
     */
    private Handler mhandler = new Handler(Looper.myLooper());
    private Runnable mRunnable = new Runnable() {
        public void run() {
            // Each run sends one check and schedules the next 3 s later while the counter is at
            // most 5. The counter rises inside checkingNetState, so runs at counts 0 to 5 send six
            // requests, and the run after that ends the chain.
            if (currentCheckCount <= 5) {
                checkingNetState();
                mhandler.postDelayed(mRunnable, 3000);
            }
        }
    };

    private int currentCheckCount = 0;

    private void checkingNetState() {
        // Incremented before the request, so after the sixth request the limit test in the
        // callbacks sees 6.
        currentCheckCount++;
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser wanResponse = (Protocal0601Parser) result;
                for (int i = 0; i < wanResponse.getWanCount(); i++) {
                    // wan口无错误且状态为已连接，则表明正常上网了
                    if (wanResponse.getWanState(i).getErr() == 0 && wanResponse.getWanState(i).getSta() == 3) {
                        // Any connected WAN ends polling: counter and guard are reset and pending
                        // runs removed before the password screen opens.
                        currentCheckCount = 0;
                        isNext = false;
                        hideLoadingDialog();
                        if (mRunnable != null) {
                            mhandler.removeCallbacks(mRunnable);
                        }
                        toNextActivity(SettingGuideSetPasswordActivity.class);
                        return;
                    }
                }
                // No WAN connected yet; before the limit nothing happens here and the next
                // scheduled run checks again.
                if (currentCheckCount > 5) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    if (mRunnable != null) {
                        mhandler.removeCallbacks(mRunnable);
                    }
                    toNextActivity(SettingGuideNoNetActivity.class);
                }
            }

            @Override
            public void onFailure(int error) {
                // A failed request counts like an unconnected answer and ends polling only once
                // the limit is passed.
                if (currentCheckCount > 5) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    if (mRunnable != null) {
                        mhandler.removeCallbacks(mRunnable);
                    }
                    toNextActivity(SettingGuideNoNetActivity.class);
                }
            }
        });
    }


    /**
     * Builds one DYNAMIC entry for interface 1, then either submits it or, for ac3v1 models, hands
     * it on.
     */
    public void setWanDynamic() {
        UcMWan.proto_wan_basic_detail wanDetails =  UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.DYNAMIC).build();
        int isReboot = 0;
        if (isSupportMalaysia) {
            // Decides whether the guide must reboot afterwards. With a mode list, the entry at
            // index getMode() is checked by name: "normal" or "russia" gives 0, anything else 1.
            // Without one, mode 0 or 5 gives 0 and any other mode gives 1; for example mode 3
            // gives 1 and stores "true".
            if (routerMalaysiaCfg.getModeArrCount() != 0) {
                isReboot = routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal") ? 0 : (routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia") ? 0 : 1);
            } else {
                isReboot = routerMalaysiaCfg.getMode() == 0 ? 0 : (routerMalaysiaCfg.getMode() == 5 ? 0 : 1);
            }
            // Stores "true" when a reboot is needed and an empty string otherwise.
            SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", isReboot == 1 ? "true" : "");
            wanDetails = wanDetails.toBuilder().setCfg(routerMalaysiaCfg).build();
        }
        UcMWan.proto_wan_basic_detail[] detailss = new UcMWan.proto_wan_basic_detail[]{wanDetails};
        // A tap while a submit is pending returns here; the preference above is written before
        // this check on every tap.
        if (isNext) {
            return;
        }
        isNext = true;

        if (NetWorkUtils.getInstence().getBaseInfo().model != null && NetWorkUtils.getInstence().getBaseInfo().model.toLowerCase().startsWith("ac3v1")) {
            // On this path the entry reaches SettingGuideSetPasswordActivity through its static
            // field detailsss instead of a request.
            SettingGuideSetPasswordActivity.detailsss = detailss;
            toNextActivity(SettingGuideSetPasswordActivity.class);
            isNext = false;
        } else {
            showLoadingDialogNoDismiss();
            mRequestService.setWanInfo(0, detailss, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // Polling starts 1 s after the router accepts the setting; the loading dialog
                    // stays up until polling ends on one of the result screens.
                    mhandler.postDelayed(mRunnable, 1000);
                }

                @Override
                public void onFailure(int error) {
                    // On failure the dialog closes and the guard clears, so Next can be tapped
                    // again.
                    hideLoadingDialog();
                    isNext = false;
                }
            });
        }
    }
}
