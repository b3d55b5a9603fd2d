/*
 * First step of the setup guide. It asks the router for basic WAN info, then for the current
 * connection type, and after a 1.5 s delay it opens the next screen for that type: 0 DHCP, 1
 * static, 2 PPPoE. If a WAN config is present, it opens the ISP-type chooser instead. Flags filled
 * by the first reply are sent as intent extras. A failed or unknown connection-type reply is
 * retried every 3 s while the screen is resumed. A retry that comes due while the screen is paused
 * is deferred through pendingCheck and sent from onResume.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0603Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SettingGuideCheckingActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    /**
     * True only between onResume and onPause; reCheck reads it to decide whether to send now or
     * defer.
     */
    boolean canContinueSend;
    /**
     * Stays null if getWanInfo fails, and toNextActivity then passes null as the config extra.
     */
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;

    /**
     * NET_MODE, ISP_TYPE, IS_SPORT_RUSSIA and IS_SPORT_AUSTRALIA name the extras that
     * toNextActivity writes.
     */
    public static final String IS_SPORT_MALAYSIA = "isSportMalaysia";
    public static final String IS_SPORT_RUSSIA = "isSportRussia";
    public static final String IS_SPORT_AUSTRALIA = "isSportAustralia";
    public static final String NET_MODE = "netMode";
    public static final String ISP_TYPE = "ispType";
    boolean isSportMalaysia = false;
    boolean isSportAustralia = false;
    boolean hasRussia = false;

    /**
     * Connection type as reported by the router (0, 1 or 2); the onSuccess callback in
     * getWanConnectionType sets it explicitly because a local variable there has the same name.
     */
    int mode = 0;
    int ispType = 0;

    /**
     * Builds a fixed sample config with mode 0 and wanvlan 0, plus six mode entries; three of them
     * (maxis, celcom, digi) carry sub-modes.
     */
    private UcMWan.RouterMalaysiaCfg createTest(){
        UcMWan.SupportModeArr maxis = UcMWan.SupportModeArr.newBuilder()
                .setMode("normal")
                .build();
        UcMWan.SupportModeArr unif = UcMWan.SupportModeArr.newBuilder()
                .setMode("unifi")
                .build();
        UcMWan.SupportModeArr unifmaxisi = UcMWan.SupportModeArr.newBuilder()
                .setMode("maxis")
                .addSecMode("maxis")
                .addSecMode("maxis-special")
                .build();
        UcMWan.SupportModeArr manual = UcMWan.SupportModeArr.newBuilder()
                .setMode("manual")
                .build();
        UcMWan.SupportModeArr celcom = UcMWan.SupportModeArr.newBuilder()
                .setMode("celcom")
                .addSecMode("celcom west(biz)")
                .addSecMode("celcom west(home)")
                .addSecMode("celcom east(biz)")
                .addSecMode("celcom east(home)")
                .build();
        UcMWan.SupportModeArr digi = UcMWan.SupportModeArr.newBuilder()
                .setMode("digi")
                .addSecMode("digi_tm")
                .addSecMode("digi")
                .addSecMode("digi_ct")
                .addSecMode("digi_tnb")
                .build();

        return UcMWan.RouterMalaysiaCfg.newBuilder()
                .setMode(0)
                .setWanvlan(0)
                .addModeArr(maxis)
                .addModeArr(unif)
                .addModeArr(unifmaxisi)
                .addModeArr(manual)
                .addModeArr(celcom)
                .addModeArr(digi)
                .build();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_checking);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.common_internet_title);
        tvSave.setVisibility(View.GONE);
        // 先要检测wan口基本信息
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser parser = (Protocal0601Parser)result;
                // Only the first WAN entry is read, and get(0) throws on an empty list. The
                // presence of cfg alone decides isSportMalaysia, which later overrides the choice
                // of next screen.
                isSportMalaysia = parser.wan_basic_info.getWanList().get(0).hasCfg();
                // For an unset protobuf message field, getCfg returns the default instance rather
                // than null.
                malaysiaCfg = parser.wan_basic_info.getWanList().get(0).getCfg();
                if (isSportMalaysia){
                    ispType = parser.wan_basic_info.getWanList().get(0).getCfg().getMode();
                    // The Russia and Australia flags change only when the optional field is
                    // present and equals 1; any other value leaves them false.
                    if (parser.wan_basic_info.getWanList().get(0).getCfg().hasRussiaEnable()){
                        hasRussia = parser.wan_basic_info.getWanList().get(0).getCfg().getRussiaEnable() == 1;
                    }
                    if (parser.wan_basic_info.getWanList().get(0).getCfg().hasModeEnable()){
                        isSportAustralia = parser.wan_basic_info.getWanList().get(0).getCfg().getModeEnable() == 1;
                    }
                }
                // Both success and failure move on to the connection-type query. A failed WAN-info
                // call just leaves every flag false and ispType 0.
                getWanConnectionType();
            }

            @Override
            public void onFailure(int resCode) {
                getWanConnectionType();
            }
        });
    }

    private void getWanConnectionType(){
        mRequestService.getWanConnectionType(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only the first element of set_guide_Status is used, and it holds the connection
                // type.
                int mode = ((Protocal0603Parser)result).set_guide_Status[0];
                //0: dhcp
                //1: static
                //2: pppoe
                if (mode == 0){
                    SettingGuideCheckingActivity.this.mode = 0;
                    toNextActivity(SettingGuideDhcpActivity.class);
                }else if (mode == 1){
                    SettingGuideCheckingActivity.this.mode = 1;
                    toNextActivity(SettingGuideStaticActivity.class);
                }else if (mode == 2){
                    SettingGuideCheckingActivity.this.mode = 2;
                    toNextActivity(SettingGuidePppoeActivity.class);
                }else { // 其他异常错误
                    // Any value other than 0, 1 or 2 is handled like a failed request and retried.
                    reCheck();
                }
            }

            @Override
            public void onFailure(int resCode) {
                reCheck();
            }
        });
    }

    /**
     * Waits 3000 ms on the main thread, then checks canContinueSend again, because the screen may
     * have paused during the wait. For example, if the screen pauses 1 s into the wait, the timer
     * fires at 3 s, sets pendingCheck, and onResume sends the query.
     */
    private void reCheck(){
        if (canContinueSend) {
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (canContinueSend)
                            getWanConnectionType();
                        else
                            pendingCheck = true;
                    }, throwable -> {

                    });
        } else {
            pendingCheck = true;
        }
    }

    /**
     * Set when a retry falls while the screen is paused; onResume sends it.
     */
    boolean pendingCheck;

    @Override
    public void onResume() {
        super.onResume();
        // Set before the pending query is sent, so if that query fails again, reCheck can schedule
        // a timed retry instead of deferring once more.
        canContinueSend = true;
        if (pendingCheck) {
            pendingCheck = false;
            getWanConnectionType();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any retry timer that fires after this point sets pendingCheck instead of sending.
        canContinueSend = false;
    }


    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // The back button is the only id bound to this handler.
        if (view.getId() == R.id.btn_back){
            onBackPressed();
        }
    }

    private void toNextActivity(Class nextActivity){
        // Waits 1500 ms before starting the next screen. The Activity passed in is used only when
        // no WAN config was found; otherwise the ISP-type chooser opens whatever the mode is. The
        // same extras are sent to either screen.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Intent intent = new Intent(SettingGuideCheckingActivity.this,isSportMalaysia ? GuideISPTypeChoose.class:nextActivity);
                    intent.putExtra(NET_MODE,mode);
                    intent.putExtra(ISP_TYPE,ispType);
                    intent.putExtra(IS_SPORT_RUSSIA,hasRussia);
                    intent.putExtra(IS_SPORT_AUSTRALIA,isSportAustralia);
                    intent.putExtra("guideMalaysiaCfg",malaysiaCfg);
                    startActivity(intent);
                }, throwable -> {

                });

    }
}
