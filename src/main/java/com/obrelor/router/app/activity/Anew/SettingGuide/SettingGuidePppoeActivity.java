/*
 * Collects the PPPoE account and password in the first-run guide, checks them, and sends them to
 * the router as an ADSL WAN setting before moving on to the password screen. Intent extras shape
 * the screen: "hand" changes the tip text and allows going back, and "isSportMalaysia" brings in a
 * RouterMalaysiaCfg that is attached to the request, along with a reboot flag stored in
 * preferences. When Utils.IsModleCmdAlive(606) holds, onResume also polls the router's current WAN
 * info until one reply succeeds, prefilling the fields once, and an account migration dialog is
 * offered.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan.NETWORKTYPE;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan.proto_adsl_info;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan.proto_wan_basic_detail;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingGuidePppoeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_setting_guide_net_accout)
    CleanableEditText mAccout;
    @BindView(R.id.id_setting_guide_net_paw)
    DisplayPasswordEditText mNetPaw;
    @BindView(R.id.id_seeting_guide_next_btn)
    Button mNextBtn;
    @BindView(R.id.id_seeting_guide_other_mode)
    TextView mOtherMode;
    @BindView(R.id.id_settingguide_mode_tip)
    TextView tips;
    @BindView(R.id.tv_account_migration)
    TextView tvAccountMigration;
    /**
     * Set while a setWanInfo request is out, so extra taps on Next send nothing until that request
     * succeeds or fails.
     */
    boolean isNext = false;
    /**
     * Polling subscription started in onResume; it is cancelled by the first successful reply, by
     * onPause, or by onDestroy.
     */
    private Subscription subscription;
    private boolean isSupportAccountMigration;
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;
    boolean isSupportMalaysia = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_pppoe);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.common_internet_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // The same "hand" extra later lets onBackPressed leave the screen.
        tips.setText(getIntent().getBooleanExtra("hand", false) ? R.string.mesh_setting_guide_pppoe_russin_title : R.string.router_guide_adsl_detected_tip_android);

        isSupportAccountMigration = Utils.IsModleCmdAlive(606);
        tvAccountMigration.setVisibility(isSupportAccountMigration ? View.VISIBLE : View.GONE);
        tvAccountMigration.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        isSupportMalaysia = getIntent().getBooleanExtra("isSportMalaysia", false);
        if(isSupportMalaysia){
            // Read only under the flag, and setWanInfo reads routerMalaysiaCfg only under the same
            // flag.
            routerMalaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {

    }

    private void toNextActivity(Class targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }

    @OnClick({R.id.id_seeting_guide_next_btn, R.id.id_seeting_guide_other_mode, R.id.btn_back, R.id.tv_account_migration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.id_seeting_guide_next_btn:
                setWanInfo();
                break;
            case R.id.id_seeting_guide_other_mode:
                Intent intent = new Intent(this, SettingGuideChooseNetModeActivity.class);
                intent.putExtra("type", "pppoe");
                // Copying this screen's extras after putExtra passes the hand and Malaysia extras
                // on; an incoming "type" extra would replace "pppoe".
                if(getIntent().getExtras()!=null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                break;
            case R.id.tv_account_migration:
                showManualDialog();
                break;
            default:
                break;
        }
    }

    private void setWanInfo() {
        String name = mAccout.getText().toString();
        String pwd = mNetPaw.getText().toString();
        int[] fields = {R.string.internet_type_adsl_account_android, R.string.internet_type_adsl_pwd};
        String[] values = {name, pwd};
        // Each check returns false to stop, so a value that fails either one sends no request.
        if (!DetectedDataValidation.VerifyEmptyField(mContext, fields, values)) {
            return;
        }

        if (!DetectedDataValidation.verifyPppoe(mContext, name, pwd)) {
            return;
        }

        proto_adsl_info adslInfo = proto_adsl_info.newBuilder().
                setName(name).
                setPwd(pwd).build();
        // Interface 1 with type ADSL carries the account; the call below sends it as a one-element
        // array with index 0.
        proto_wan_basic_detail wanBasicDetail = proto_wan_basic_detail.newBuilder().
                setInterface(1).
                setAdslInfo(adslInfo).
                setType(NETWORKTYPE.ADSL).build();

        if(isSupportMalaysia){
            boolean isNeedReboot = false;
            // The reboot flag comes from the selected mode. With a mode list, the entry at index
            // getMode() decides, and a name of normal or russia in any letter case means no
            // reboot. Without a list, mode 0 or 5 means no reboot. For example, an empty list with
            // mode 5 stores "", while mode 3 stores "true".
            if (routerMalaysiaCfg.getModeArrCount() != 0) {
                boolean isNormal = routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal");
                boolean isRussia = routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia");
                if (isNormal || isRussia) {
                    isNeedReboot = false;
                } else {
                    isNeedReboot = true;
                }
            } else {
                if (routerMalaysiaCfg.getMode() == 0 || routerMalaysiaCfg.getMode() == 5) {
                    isNeedReboot = false;
                } else {
                    isNeedReboot = true;
                }
            }

            // An empty string, not "false", marks no reboot under SettingGuide/is_need_reboot.
            SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", isNeedReboot ? "true" : "");

            wanBasicDetail = wanBasicDetail.toBuilder().setCfg(routerMalaysiaCfg).build();
        }

        proto_wan_basic_detail[] wanBasicDetails = new proto_wan_basic_detail[1];
        wanBasicDetails[0] = wanBasicDetail;

        // The guard sits after building the request, so a tap during a pending request only
        // repeats the checks.
        if (isNext) return;

        isNext = true;
        showLoadingDialog();
        mRequestService.setWanInfo(0, wanBasicDetails, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult msg) {
                // The account and password are kept in the application object before the next
                // screen opens. isNext resets in both callbacks so Next works again.
                mApp.SetWizardPppoe(name, pwd);
                toNextActivity(SettingGuideSetPasswordActivity.class);
                hideLoadingDialog();
                isNext = false;
            }

            @Override
            public void onFailure(int e) {
                hideLoadingDialog();
                isNext = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        circleRequest();
    }

    /**
     * This runs only when migration is supported, and it starts a new interval only if none is
     * active, so repeated onResume calls do not stack timers. The first tick comes at once, then
     * one every 3 seconds.
     */
    private void circleRequest() {
        if (isSupportAccountMigration) {
            if (subscription == null || subscription.isUnsubscribed()) {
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
    }

    private void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult msg) {
                Protocal0601Parser protocal0601Parser = (Protocal0601Parser) msg;
                handleWanInfo(protocal0601Parser);

                // The first successful reply ends polling whatever it holds; failures are only
                // logged, and the interval keeps trying.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            @Override
            public void onFailure(int e) {
                LogUtil.e("GuideWan", "responseCode=" + e);
            }
        });
    }

    /**
     * Becomes true after the first prefill and stays true for this instance, so polls restarted by
     * onResume never overwrite what the user typed.
     */
    private boolean haveSet = false;

    public void handleWanInfo(Protocal0601Parser response) {
        // Only the first WAN entry is read.
        Protocal0601Parser.WanBasicInfo wanBasicInfo = response.mWanBasicInfos[0];
        LogUtil.i("GuideWan", "type" + wanBasicInfo.type);
        // All four conditions must hold: ADSL type, the screen not finishing, no earlier prefill,
        // and both name and password non-empty. A reply with an empty password leaves the fields
        // as they are.
        if (wanBasicInfo.type == NETWORKTYPE.ADSL
                && !this.isFinishing() && !haveSet
                && !TextUtils.isEmpty(wanBasicInfo.adsl_info_name)
                && !TextUtils.isEmpty(wanBasicInfo.adsl_info_pwd)) {
            haveSet = true;
            mAccout.setText(wanBasicInfo.adsl_info_name);
            mNetPaw.setText(wanBasicInfo.adsl_info_pwd);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only when the screen was opened with "hand" or the Malaysia flag; in
        // the plain guide, back just shows a toast.
        if (getIntent().getBooleanExtra("hand", false) || isSupportMalaysia) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }

    private void showManualDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_account_migration, null);
        ImageView closeView = (ImageView) view.findViewById(R.id.iv_close);

        // With cancel turned off, the close icon's listener below is what dismisses the dialog;
        // margins are 18 dp on the left and right.
        final DialogPlus mHand = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setMargin(Utils.dip2px(mContext, 18.0F), 0, Utils.dip2px(mContext, 18.0F), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.overlay_bg_color)
                .setCancelable(false)
                .create();

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHand.dismiss();
            }
        });
        mHand.show();
    }

}
