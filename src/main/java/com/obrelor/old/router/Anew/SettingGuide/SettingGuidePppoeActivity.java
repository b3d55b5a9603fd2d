/*
 * Collects a PPPoE account and password in the setup wizard, sends them to the router as the WAN
 * setting, then polls WAN status to choose the next page. setWanInfo validates the fields and
 * builds one ADSL WAN entry, adding the region config passed in by the previous page. Once the
 * router accepts it, checkingNetState polls every three seconds until a WAN reports state 3
 * without error or eleven attempts have passed. When account migration is supported, a separate
 * 3-second poll started in onResume copies an ADSL name and password the router already holds into
 * the form once. isNext blocks a second submission while one is running.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.SettingGuide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuidePppoeBinding;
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
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingGuidePppoeActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private FragmentSettingGuidePppoeBinding mBinding;
    /**
     * True from a submission until it ends through a request failure, a polling result or the
     * ac3v1 path; while true, further taps on next do nothing.
     */
    boolean isNext = false;
    boolean isSupportMalaysia = false;
    private boolean isSupportAccountMigration;
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;
    /**
     * The account-migration poll; null or unsubscribed means none is running, which circleRequest
     * checks before starting another.
     */
    private Subscription subscription;
    /**
     * Status requests made in the current check; reset to 0 whenever the check ends.
     */
    private int currentCheckCount = 0;
    /**
     * Set once router credentials are copied into the form, so later poll replies never overwrite
     * what the user typed.
     */
    private boolean haveSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuidePppoeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.idSeetingGuideNextBtn.setOnClickListener(this);
        mBinding.idSeetingGuideOtherMode.setOnClickListener(this);
        mBinding.tvAccountMigration.setOnClickListener(this);
        // The "hand" extra selects the manual-entry tip and also permits back navigation.
        mBinding.idSettingguideModeTip.setText(getIntent().getBooleanExtra("hand", false) ? R.string.mesh_guide_pppoe_hand_tip_ios : R.string.router_guide_adsl_detected_tip_ios);
        // The migration link and the mode-switch link appear only when Utils.IsModleCmdAlive
        // returns true for their codes.
        isSupportAccountMigration = Utils.IsModleCmdAlive(606);
        mBinding.tvAccountMigration.setVisibility(isSupportAccountMigration ? View.VISIBLE : View.GONE);
        mBinding.tvAccountMigration.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mBinding.tvSwitchMode.setOnClickListener(this);
        mBinding.tvSwitchMode.setVisibility(Utils.IsModleCmdAlive(2343) ? View.VISIBLE : View.GONE);
        // The config is read only when the flag is set; without it routerMalaysiaCfg stays null
        // and setWanInfo never reads it.
        isSupportMalaysia = getIntent().getBooleanExtra("isSportMalaysia", false);
        if (isSupportMalaysia) {
            routerMalaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.id_seeting_guide_next_btn) {
            setWanInfo();
        } else if (id == com.obrelor.old.router.R.id.id_seeting_guide_other_mode) {
            Intent intent = new Intent(this, SettingGuideChooseNetModeActivity.class);
            // All extras of this page are forwarded, so the mode chooser receives the region flag
            // and config alongside type=pppoe.
            intent.putExtra("type", "pppoe");
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } else if (id == com.obrelor.old.router.R.id.tv_account_migration) {
            showManualDialog();
        } else if (id == com.obrelor.old.router.R.id.tv_switch_mode) {
            Intent intent = new Intent(mContext, GuideOperationModeActivity.class);
            intent.putExtra("key_work_mode", 0);
            intent.putExtra("key_is_for_result", false);
            startActivity(intent);
        }
    }

    private void setWanInfo() {
        final String username = mBinding.idSettingGuideNetAccout.getText().toString();
        final String password = mBinding.idSettingGuideNetPaw.getText().toString();
        int[] errorMessage = {
                R.string.internet_pppoe_account,
                R.string.internet_pppoe_pwd
        };
        String[] value = {
                username,
                password
        };
        // && short-circuits: the PPPoE format check runs only after both fields pass the empty
        // check, each failing with its own message resource.
        if (DetectedDataValidation.VerifyEmptyField(mContext, errorMessage, value)
                && DetectedDataValidation.verifyPppoe(mContext, username, password)) {
            UcMWan.proto_adsl_info adsl_info = UcMWan.proto_adsl_info.newBuilder()
                    .setName(username)
                    .setPwd(password)
                    .build();
            // Interface 1, type ADSL; this single entry is the whole WAN list sent to the router.
            UcMWan.proto_wan_basic_detail bean = UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setAdslInfo(adsl_info)
                    .setType(UcMWan.NETWORKTYPE.ADSL)
                    .build();
            if (isSupportMalaysia) {
                int wantCheing;
                // Picks the is_need_reboot value. With a mode list, the entry at index getMode()
                // counts unless its name is normal or russia, ignoring case. Without a list, any
                // mode other than 0 or 5 counts. Example: no list and mode 2 gives 1, stored as
                // "true"; mode 5 stores an empty string.
                if (routerMalaysiaCfg.getModeArrCount() != 0) {
                    wantCheing = !routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal") && !routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia") ? 1 : 0;
                } else {
                    wantCheing = (routerMalaysiaCfg.getMode() != 0 && routerMalaysiaCfg.getMode() != 5) ? 1 : 0;
                }
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", wantCheing == 1 ? "true" : "");
                bean = bean.toBuilder().setCfg(routerMalaysiaCfg).build();
            }
            UcMWan.proto_wan_basic_detail[] details = new UcMWan.proto_wan_basic_detail[]{bean};
            if (!isNext) {
                isNext = true;
                // Models whose name starts with ac3v1 in any case send nothing here: the
                // credentials are recorded, the detail array is handed to the password page
                // through its static field, and isNext is released at once.
                if (NetWorkUtils.getInstence().getBaseInfo().model != null && NetWorkUtils.getInstence().getBaseInfo().model.toLowerCase().startsWith("ac3v1")) {
                    NetWorkUtils.getInstence().SetWizardPppoe(username, password);
                    SettingGuideSetPasswordActivity.detailsss = details;
                    toNextActivity(SettingGuideSetPasswordActivity.class);
                    isNext = false;
                    return;
                }
                // The dialog stays up until the request fails or the status check ends.
                showLoadingDialogNoDismiss();
                mRequestService.setWanInfo(0, details, new LocalICompletionListener() {

                    @Override
                    public void onSuccess(BaseResult parser) {
                        // Credentials are recorded only after the router accepts the setting;
                        // status polling starts from here.
                        NetWorkUtils.getInstence().SetWizardPppoe(username, password);
                        checkingNetState();
                    }

                    @Override
                    public void onFailure(int httpCode) {
                        hideLoadingDialog();
                        isNext = false;
                    }
                });
            }
        }
    }

    private void checkingNetState() {
        // Counted before the request, so the first call makes 1; attempts 1 to 10 without a
        // connected WAN retry 3 s later and the 11th gives up, about 30 s of waiting plus request
        // time.
        currentCheckCount++;
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult parser) {
                for (int i = 0; i < ((Protocal0601Parser) parser).getWanCount(); i++) {
                    // Any WAN with error 0 and state 3 ends the check successfully.
                    if (((Protocal0601Parser) parser).getWanState(i).getErr() == 0 && ((Protocal0601Parser) parser).getWanState(i).getSta() == 3) {
                        currentCheckCount = 0;
                        isNext = false;
                        hideLoadingDialog();
                        toNextActivity(SettingGuideSetPasswordActivity.class);
                        return;
                    }
                }
                if (currentCheckCount > 10) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    toNextActivity(SettingGuideNoNetActivity.class);
                } else {
                    // observeOn brings the retry back to the main thread, where the next request
                    // and any page change run.
                    Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> checkingNetState());
                }
            }

            @Override
            public void onFailure(int httpCode) {
                // A failed request counts the same as an unconnected reply toward the limit.
                if (currentCheckCount > 10) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    toNextActivity(SettingGuideNoNetActivity.class);
                } else {
                    Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> checkingNetState());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "net_type_pppoe", this.getClass().getName());
        //轮询
        circleRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "net_type_pppoe", this.getClass().getName());
        // Stopping here keeps the poll to the visible page; the next onResume starts it again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void circleRequest() {//一直轮转询问后台，将PPPOE的账号密码填充为路由器的账号密码
        if (isSupportAccountMigration && (subscription == null || subscription.isUnsubscribed())) {
            // Fires immediately and then every 3 seconds, each tick sending one status request.
            subscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            getWanInfo();
                        }
                    });
        }
    }

    private void getWanInfo() {//获得上网的信息
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult parser) {
                handleWanInfo((Protocal0601Parser) parser);
                // The first successful reply ends the poll whether or not credentials were filled;
                // failures keep it running.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            @Override
            public void onFailure(int httpCode) {
                LogUtil.e("guideDebug", "responseCode=" + httpCode);
            }
        });
    }

    public void handleWanInfo(Protocal0601Parser md) {
        // Only the first WAN entry is examined.
        Protocal0601Parser.WanBasicInfo info = md.mWanBasicInfos[0];
        LogUtil.i("guideDebug", "type" + info.type);

        if (info.type != UcMWan.NETWORKTYPE.ADSL) {
            return;
        }

        // Ignores replies arriving while the page is closing or after credentials were copied
        // once.
        if (this.isFinishing()) {
            return;
        }

        if (haveSet) {
            return;
        }

        // Both name and password must be non-empty; a partial pair leaves the form as is and
        // haveSet false, though the poll has still stopped.
        if (!TextUtils.isEmpty(info.adsl_info_name) && !TextUtils.isEmpty(info.adsl_info_pwd)) {
            haveSet = true;
            mBinding.idSettingGuideNetAccout.setText(info.adsl_info_name);
            mBinding.idSettingGuideNetPaw.setText(info.adsl_info_pwd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void toNextActivity(Class cs) {
        startActivity(new Intent(this, cs));
    }

    @Override
    public void onBackPressed() {
        // Back leaves only in the hand-entry flow or when region config was passed; otherwise a
        // toast is shown instead.
        if (getIntent().getBooleanExtra("hand", false) || isSupportMalaysia) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }

    private void showManualDialog() {
        View view = LayoutInflater.from(this).inflate(com.obrelor.old.router.R.layout.pop_account_migration, null);
        ImageView ivClose = (ImageView) view.findViewById(com.obrelor.old.router.R.id.iv_close);

        // Not cancelable, so back or a tap outside leaves it open; only the close icon dismisses
        // it.
        DialogPlus mHand = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setMargin(Utils.dip2px(mContext, 18.0F), 0, Utils.dip2px(mContext, 18.0F), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(com.obrelor.old.router.R.color.transparent)
                .setOverlayBackgroundResource(com.obrelor.old.router.R.color.overlay_bg_color)
                .setCancelable(false)
                .create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHand.dismiss();
            }
        });
        mHand.show();
    }

    @Override
    protected void initPresenter() {

    }
}
