/*
 * Runs the setup-guide step that switches the router's WAN port to DHCP and waits for it to come
 * online. Tapping next shows a progress popup and calls setWanConfig; on success,
 * checkWanConnection re-queries the WAN diagnosis every three seconds while it reports an error or
 * a connecting state. Once connected, pollWanDiag ticks every three seconds and each tick calls
 * fetchMeshId, until a mesh id and password arrive; then cloud is turned on, the popup is hidden
 * and the Wi-Fi guide opens with the mesh id. An unplugged cable, or waiting that runs out while
 * connecting, opens the troubleshooting screen; the other failures just hide the popup.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1605Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置向导 上网方式
 */
public class GuideDHCPActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.setting_guide_next_btn)
    Button mNextBtn;
    @Bind(R.id.setting_guide_other_mode)
    TextView mOtherMode;

    @Bind(R.id.dhcp_tips)
    TextView mTips;

    private Wan.WanDnsCfg dnsConfig;
    private Wan.DynamicCfg dynamicConfig;
    private MyClickText linkSpan;
    /**
     * True when the intent extra "hand" is set; it changes the tip text, hides the other-mode
     * link, and is the only case in which back leaves the screen.
     */
    private boolean manualMode;
    /**
     * Counts set-WAN retries; reset on each tap of next.
     */
    private int setWanRetryCount;
    /**
     * Counts delayed WAN-diagnosis rechecks, shared by the error and connecting branches; reset on
     * each tap of next.
     */
    private int retryCount;
    private Wan.MESH_CONN_STA connState;
    boolean pendingFlag = false;
    /**
     * Sent as the MODE extra to the troubleshooting screen.
     */
    private final int initialMode = 0;
    /**
     * Counts poll ticks since pollWanDiag started.
     */
    private int wanDiagRetries;
    /**
     * Holds the polling subscription so that a tick or a mesh-id result can stop it; fetchMeshId
     * also checks it to ignore late results.
     */
    private Subscription timerSubscription;
    private String otherModeText = "";
    private boolean isEnglish = true;

    @OnClick(R.id.setting_guide_next_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_guide_next_btn://点击下一步进行连网准备 设置上网方式为0
                // Both counters are reset so every tap gets the full retry budget.
                retryCount = 0;
                setWanRetryCount = 0;
                PopUtil.showSavePop(context, R.string.mesh_trouble_connect);
                setWanConfig();
                break;
        }
    }

    private void setWanConfig() {
        // Builds a one-port WAN config: port index 0, mode 0, DHCP with the automatic DNS flag on,
        // stamped with the current time.
        dnsConfig = Wan.WanDnsCfg.newBuilder()
                .setDns1("")
                .setDns2("")
                .setAutomic(true)
                .build();
        dynamicConfig = Wan.DynamicCfg.newBuilder()
                .setDns(dnsConfig).build();
        Wan.WanPortCfg portCfg = Wan.WanPortCfg.newBuilder()
                .setIdx(0).setMode(0)
                .setDhcp(dynamicConfig).build();
        Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder()
                .addWan(portCfg)
                .setTimestamp(System.currentTimeMillis())
                .build();

        //设置wan口
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                checkWanConnection();
            }

            @Override
            public void onFailure(int error) {
                LogUtil.d("--------wan口错误码：:",error+"");
                // Failures with the counter at 0 to 4 schedule another attempt, so at most six
                // requests are sent; the sixth failure hides the popup.
                if(setWanRetryCount<5){
                    retrySetWanConfig();
                    setWanRetryCount++;
                } else{
                    PopUtil.hideSavePop();
                }
            }
        });
    }

    /**
     * 设置wan口错误时重试机制
     */
    private void retrySetWanConfig(){
        // The retry waits 1.5 seconds, then calls setWanConfig on an io scheduler thread rather
        // than the main thread.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        setWanConfig();
                    }
                });
    }

    /**
     * 延时后重新检测wan口连接状态
     */
    private void delayCheckWanDiag() {
        // The recheck runs on the main thread three seconds later; errors from the timer are
        // swallowed.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        checkWanConnection();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Reads only the first diag entry. Any error code other than SUCCESS queries again after a
     * delay, sharing the retry limit of the connecting states.
     */
    public void checkWanConnection(){
        mRequestService.GetWanDiag(new ICompletionListener() {
            private Wan.MESH_CONN_ERR connErr;
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal1804Parser parser=(Protocal1804Parser)baseResult;
                        Wan.WanDiag diag = parser.getnWanDiag().getDiags(0);
                        connState = diag.getStatus();
                        connErr = diag.getErrcode();
                        if(connErr!= Wan.MESH_CONN_ERR.SUCCESS){//获取不正常则重新获取
                            LogUtil.d("--------conn_err:",connErr.ordinal()+"");
                            // Ten rechecks three seconds apart give about 30 seconds before the
                            // popup is hidden.
                            if (retryCount < 10) {
                                delayCheckWanDiag();
                                retryCount++;
                            } else {
                                PopUtil.hideSavePop();
                            }
                        } else {
                            switch (connState) {
                                case CONNECTED://已经成功连接上网，开始获取MeshId
                                    // Reaching CONNECTED stops the recheck loop and hands over to
                                    // mesh-id polling.
                                    pollWanDiag();
                                    break;
                                // An unplugged cable ends the waiting at once and passes CONN_CODE
                                // 0 to the troubleshooting screen.
                                case UNPLUGED:
                                    PopUtil.hideSavePop();
                                    Intent intent = new Intent(context, TroubleShootingActivity.class);
                                    intent.putExtra("MODE", initialMode);
                                    intent.putExtra("CONN_CODE", 0);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    break;
                                case DISCONNECT:
                                case DIALING:
                                case CONNECTING:
                                    if (retryCount < 10) {
                                        delayCheckWanDiag();
                                        retryCount++;
                                    } else {
                                        // Once the counter has reached 10 and the port is still
                                        // not connected, the popup content is changed instead of
                                        // hidden and the troubleshooting screen opens with
                                        // CONN_CODE 3.
                                        PopUtil.changPopContent(false, R.string.mesh_trouble_network_success);
                                        Intent intent1 = new Intent(context, TroubleShootingActivity.class);
                                        intent1.putExtra("MODE", initialMode);
                                        intent1.putExtra("CONN_CODE", 3);
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int error) {
                        LogUtil.d("--------获取连接状态失败：",error+"");
                        // A failed query is not retried; it only hides the popup.
                        PopUtil.hideSavePop();
                    }
                });
    }

    /**
     * 连接成功后轮询获取meshId
     */
    private void pollWanDiag() {
        wanDiagRetries = 0;
        // Ticks arrive on the main thread every three seconds, the first one three seconds after
        // subscribing.
        timerSubscription = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Ticks with the counter at 0 to 7 fetch, so at most eight fetches run;
                        // the ninth tick, about 27 seconds in, stops polling and hides the popup.
                        if (wanDiagRetries < 8) {
                            fetchMeshId();
                        } else {
                            timerSubscription.unsubscribe();
                            PopUtil.hideSavePop();
                        }
                        wanDiagRetries++;
                    }
                });
    }

    /**
     * 获取meshId，失败时重试
     */
    private void fetchMeshId() {
        // A failure, or a success with an empty mesh id or password, does nothing and leaves the
        // next poll tick to try again. Results arriving after polling has stopped are ignored.
        mRequestService.GetMeshIdInfo(new ICompletionListener() {
            private BasicInfo.MeshIdInfo meshIdInfo;

            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.d("----------", "正在获得MeshId");
                if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
                    return;
                }
                Protocal1605Parser parser = (Protocal1605Parser) baseResult;
                meshIdInfo = parser.getMeshIdInfo();
                if (meshIdInfo.getMeshId().length() > 0 && meshIdInfo.getMeshPwd().length() > 0) {
                    enableCloud();
                    PopUtil.hideSavePop(true, R.string.mesh_trouble_connected);
                    // The Wi-Fi guide opens one second after the popup is hidden with its success
                    // message, receiving the mesh id under MESH_ID.
                    Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            startActivityWithMeshId(GuideWiFiActivity.class,meshIdInfo.getMeshId());
                        }
                    });
                    // Unsubscribing here, before the delayed start runs, stops later ticks from
                    // fetching and makes any results still pending return early.
                    timerSubscription.unsubscribe();
                }
            }

            @Override
            public void onFailure(int error) {
                LogUtil.d("------获得MeshId----", error + "");
            }
        });
    }

    /**
     * 开启云，完成后更新云账号列表
     */
    private void enableCloud() {
        /**true表示打开云，false表示关闭云*/
        final boolean enable = true;
        // Cloud is turned on only for a logged-in cloud account; success and failure both go on to
        // refresh the cloud account list.
        if (Utils.isLoginCloudAccount()){
            // enable is always true here, so 1 is sent.
            mRequestService.setCloudEnable(enable ? 1 : 0, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result)  {
                    updateCloudAccount();
                }
                @Override
                public void onFailure(int error)  {
                    updateCloudAccount();
                }
            });
        }
    }


    /**
     * 更新云用户列表
     */
    private void updateCloudAccount() {
        // Sent with the current user name; the result is ignored either way.
        mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(),new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(int error) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Outside manual mode, back does not leave the screen and shows a toast instead.
        if(manualMode) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast( R.string.collection_back_dialog_content);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_dhcp);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.mesh_guide_nav_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        manualMode = getIntent().getBooleanExtra("hand", false);
        if (manualMode) {
            mTips.setText(R.string.mesh_setting_guide_choose_net_dhcp_detail);
            mOtherMode.setVisibility(View.GONE);
        }else {
            mTips.setText(R.string.mesh_setting_guide_dhcp_tip);
            mOtherMode.setVisibility(View.VISIBLE);
        }
        initView();
    }

    private void initView() {
        //其他上网方式超链接
        linkSpan=new MyClickText(context);
        linkSpan.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                Intent intent=new Intent(context,GuideChooseNetActivity.class);
                intent.putExtra("type","dhcp");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // The clickable range of the other-mode text depends on the language: characters 58 to 82
        // in English, 5 to 13 otherwise. These offsets must stay inside the resource string's
        // text, or setSpan throws.
        isEnglish = Utils.getLanguageForPlugin().equals("en");
        otherModeText=getResources().getString(R.string.mesh_setting_guide_other_content);
        SpannableString ss=new SpannableString(otherModeText);
        if(isEnglish){
            ss.setSpan(linkSpan,58,82,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            ss.setSpan(linkSpan,5,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mOtherMode.setText(ss);
        // LinkMovementMethod passes taps on the span to MyClickText; the transparent highlight
        // colour hides the tap highlight.
        mOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        mOtherMode.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 转到另一个activity 携带mesh_Id参数
     */
    private void startActivityWithMeshId(Class<?> cls,String meshId) {
        Intent intent=new Intent(this,cls);
        intent.putExtra("MESH_ID",meshId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
