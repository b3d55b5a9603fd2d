/*
 * Collects a PPPoE user name and password in the mesh setup guide, sends them to the router, and
 * follows the connection until it succeeds or gives up. A next tap resets the counters and calls
 * buildWanConfig. A successful send leads to checkWanDiag, which re-checks every three seconds,
 * shows an auth error, or opens TroubleShootingActivity. Once connected, a three-second interval
 * polls for the mesh id, and when the id and password are set it enables the cloud and opens the
 * Wi-Fi page. Paths that give up hide the save popup shown on tap; on success its text is changed
 * instead.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.MeshEditTextWatcher;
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

public class GuidePPPoEActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.mesh_guide_adsl_account)
    CleanableEditText mAccout;
    @Bind(R.id.mesh_guide_adsl_pwd)
    DisplayPasswordEditText mPwd;
    @Bind(R.id.setting_guide_next_btn)
    Button mNextBtn;
    @Bind(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @Bind(R.id.pppoe_tips)
    TextView mTips;
    @Bind(R.id.mesh_guide_adsl_error)
    TextView mAdslError;

    /**
     * True when the page was opened with the "hand" extra. Back then works normally and the
     * other-mode link is hidden; otherwise back only shows a toast.
     */
    private boolean handMode;
    private MyClickText otherModeSpan;
    /**
     * 连接状态
     */
    private Wan.MESH_CONN_STA connStatus;
    /**
     * 错误码
     */
    private Wan.MESH_CONN_ERR connError;
    private String account, password;
    /**
     * wan口配置
     */
    private Wan.WanCfg wanCfg;
    private Wan.WanPortCfg wanPortCfg;
    private Wan.AdslCfg adslCfg;
    private Wan.WanDnsCfg dnsCfg;

    /**
     * retryCount, failCount and checkCount bound the dial-status, config-send and server-error
     * retry loops. All three are reset to zero on each next tap.
     */
    private int retryCount;
    private int failCount;
    private int checkCount;
    boolean dialogShown = false;
    private final int maxAttempts = 2;

    private String otherModeText = "";
    private boolean isEnglish = true;


    private void setWanConfig(Wan.WanCfg cfg) {
        mRequestService.SetWanCfg(cfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.d("-------------", "1111111111");
                checkWanDiag();
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d("--------wan口错误码：:", errorCode + "");
                // Up to five failed sends are retried, each after 1.5 seconds. failCount runs from
                // 0 to 4 while retrying, so the sixth failure hides the popup and stops.
                if (failCount < 5) {
                    scheduleRetryConfig();
                    failCount++;
                } else {
                    PopUtil.hideSavePop();
                }
            }
        });
    }

    /**
     * Passes the mesh id to the next page under the MESH_ID extra.
     */
    private void openActivityWithMeshId(Class clz, String mesh_id) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("MESH_ID", mesh_id);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 其他上网方式 超链接
     */
    private void initOtherModeLink() {
        otherModeSpan = new MyClickText(context);
        otherModeSpan.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                Intent intent = new Intent(context, GuideChooseNetActivity.class);
                intent.putExtra("type", "pppoe");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
        // The link covers a fixed character range that depends on the plugin language: characters
        // 58 to 82 for English, 5 to 13 otherwise. The translated string must keep those offsets,
        // or setSpan marks the wrong words or throws when the string is shorter.
        isEnglish = Utils.getLanguageForPlugin().equals("en");
        otherModeText = getResources().getString(R.string.mesh_setting_guide_other_content);
        SpannableString spannableString = new SpannableString(otherModeText);
        if (isEnglish) {
            spannableString.setSpan(otherModeSpan, 58, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(otherModeSpan, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mOtherMode.setText(spannableString);
        mOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped link from being tinted.
        mOtherMode.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 构建wan口配置
     */
    private void buildWanConfig() {
        // DNS is left automatic with empty server fields, so only the account and password come
        // from the user.
        dnsCfg = Wan.WanDnsCfg.newBuilder()
                .setDns1("")
                .setDns2("")
                .setAutomic(true).build();
        adslCfg = Wan.AdslCfg.newBuilder()
                .setUname(account)
                .setPasswd(password)
                .setDns(dnsCfg).build();
        // Builds a single WAN port, index 0, set to mode 2 and carrying the PPPoE credentials.
        wanPortCfg = Wan.WanPortCfg.newBuilder()
                .setMode(2)
                .setIdx(0)
                .setAdsl(adslCfg).build();
        //wan口下发配置
        wanCfg = Wan.WanCfg.newBuilder().addWan(wanPortCfg).setTimestamp(System.currentTimeMillis()).build();
        setWanConfig(wanCfg);
    }

    /**
     * 延时重新配置
     */
    private void scheduleRetryConfig() {
        // Waits 1.5 seconds on an io thread, then rebuilds and resends the config from the account
        // and password saved at the tap.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        buildWanConfig();
                    }
                });
    }

    private void scheduleDiagCheck() {
        // Re-checks the dial status after three seconds on the main thread. The empty error action
        // keeps a timer error from being thrown as unhandled.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        checkWanDiag();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }

    /**
     * 退拨检测
     */
    private void checkWanDiag() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1804Parser parser = (Protocal1804Parser) baseResult;
                // Only the first diagnostic entry is read.
                Wan.WanDiag wanDiag = parser.getnWanDiag().getDiags(0);
                connStatus = wanDiag.getStatus();
                connError = wanDiag.getErrcode();
                // A wrong user name or password ends the run and shows the inline error under the
                // fields, instead of opening troubleshooting.
                if (connError == Wan.MESH_CONN_ERR.AUTH_ERROR) {
                    PopUtil.hideSavePop();
                    mAdslError.setVisibility(View.VISIBLE);
                } else if (connError == Wan.MESH_CONN_ERR.SERVER_ERROR || connError == Wan.MESH_CONN_ERR.NORESP) {//服务器无响应
                    mAdslError.setVisibility(View.GONE);
                    // Server errors and no-response are re-checked up to five times, three seconds
                    // apart. After that, troubleshooting opens with the SERVER_ERROR ordinal as
                    // ERROR_CODE for both cases.
                    if (checkCount < 5) {
                        scheduleDiagCheck();
                        checkCount++;
                    } else {
                        PopUtil.hideSavePop();
                        Intent intent = new Intent(context, TroubleShootingActivity.class);
                        intent.putExtra("MODE", 2);
                        intent.putExtra("ERROR_CODE", Wan.MESH_CONN_ERR.SERVER_ERROR.ordinal());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {//检验通过
                    // Any other error code counts as passed, and the connection status picks the
                    // next step.
                    switch (connStatus) {
                        case CONNECTED:// 已连接
                            startMeshIdPolling();
                            break;
                        case UNPLUGED://网线未插入
                            PopUtil.hideSavePop();
                            Intent intent = new Intent(context, TroubleShootingActivity.class);
                            intent.putExtra("MODE", 2);
                            intent.putExtra("CONN_CODE", 0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        case CONNECTING://连接中
                        case DIALING://拨号中
                        case DISCONNECT://断开连接
                            // Connecting, dialing and disconnected share one counter. That allows
                            // ten re-checks in total, at least 30 seconds, before troubleshooting
                            // opens with CONN_CODE 3.
                            if (retryCount < 10) {
                                scheduleDiagCheck();
                                retryCount++;
                            } else {
                                PopUtil.hideSavePop();
                                intent = new Intent(context, TroubleShootingActivity.class);
                                intent.putExtra("MODE", 2);
                                intent.putExtra("CONN_CODE", 3);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed status request ends the run at once, with no retry.
                LogUtil.d("--------获取连接状态失败：", errorCode + "");
                PopUtil.hideSavePop();
            }
        });
    }

    /**
     * 检查meshId是否配置成功
     */

    private int pollCount;
    /**
     * Handle of the mesh id poll. fetchMeshId ignores replies once it is unsubscribed, and
     * onDestroy stops it.
     */
    private Subscription subscription;

    private void startMeshIdPolling() {
        // pollCount is reset here because each CONNECTED result starts a new poll of up to eight
        // requests.
        pollCount = 0;
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Ticks with pollCount 0 to 7 each send a request, at 3, 6 and so on up to
                        // 24 seconds. The ninth tick, at about 27 seconds, gives up and hides the
                        // popup.
                        if (pollCount < 8) {
                            fetchMeshId();
                        } else {
                            subscription.unsubscribe();
                            PopUtil.hideSavePop();
                        }
                        pollCount++;
                    }
                });
    }


    public void fetchMeshId() {
        LogUtil.d("-------------", "正在获取meshId");
        mRequestService.GetMeshIdInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Replies that arrive after polling has stopped are ignored.
                if (subscription == null || subscription.isUnsubscribed()) {
                    return;
                }
                Protocal1605Parser parser = (Protocal1605Parser) baseResult;
                BasicInfo.MeshIdInfo info = parser.getMeshIdInfo();
                // Setup counts as done only when both the mesh id and its password are non-empty.
                // Otherwise the next tick asks again.
                if (info.getMeshId().length() > 0 && info.getMeshPwd().length() > 0) {
                    //开启云，并更新绑定路由器的账户
                    enableCloud();
                    PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
                    openActivityWithMeshId(GuideWiFiActivity.class, info.getMeshId());
                    // Unsubscribing after the next page starts stops later ticks and makes any
                    // reply still in flight return early.
                    subscription.unsubscribe();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // The next polling tick tries again.
                LogUtil.d("--------获取meshId失败：", errorCode + "");
            }
        });
    }

    /**
     * 开启云，并更新绑定路由器的账户
     */
    private void enableCloud() {
        // Nothing happens when no cloud account is logged in. Otherwise the account update runs
        // whether enabling the cloud succeeds or fails.
        if (Utils.isLoginCloudAccount()) {
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    updateCloudAccount();
                }

                @Override
                public void onFailure(int errCode) {
                    updateCloudAccount();
                }
            });
        }
    }

    private void updateCloudAccount() {
        // The update result is ignored in both cases.
        mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int errCode) {
            }
        });
    }

    private void updateNextButton(){
        String account = mAccout.getText().toString();
        String pwd = mPwd.getText().toString();
        // Next is enabled only while both fields hold at least one character.
        boolean enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd);
        mNextBtn.setEnabled(enable);
    }

    @Override
    public void onBackPressed() {
        // Outside manual mode, back is blocked and only a toast is shown.
        if (handMode) {// 手动配置模式
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }

    @OnClick(R.id.setting_guide_next_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_guide_next_btn:
                // The counters reset so each tap gets the full retry budgets. The fields are read
                // once here and reused by every retry.
                retryCount = 0;
                failCount = 0;
                checkCount = 0;
                account = mAccout.getText().toString();
                password = mPwd.getText().toString();
                PopUtil.showSavePop(context, R.string.mesh_trouble_connect);
                buildWanConfig();
                break;
            default:
                break;
        }
    }

    /**
     * Passes each edit to Utils.editTextFilter with 128 as its limit. Whatever it returns is used
     * as InputFilter's replacement for the typed text.
     */
    InputFilter charFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.editTextFilter(128, source, start, end, dest);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_adsl);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.mesh_guide_nav_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        mAccout.setFilters(new InputFilter[]{charFilter});
        mPwd.setFilters(new InputFilter[]{charFilter});
        // Defaults to automatic mode when the extra is missing.
        handMode = getIntent().getBooleanExtra("hand",false);
        if(handMode){
            mTips.setText(R.string.mesh_setting_guide_choose_net_adsl_detail);
            mOtherMode.setVisibility(View.GONE);
        }else{
            mTips.setText(R.string.mesh_guide_adsl_title);
            mOtherMode.setVisibility(View.VISIBLE);
        }
        mPwd.setTypeface(Typeface.DEFAULT);
        // Each watcher gets the field and the numbers 16 and 20, and its callback re-evaluates the
        // next button.
        mAccout.addTextChangedListener(new MeshEditTextWatcher(mAccout, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                updateNextButton();
            }
        }));
        mPwd.addTextChangedListener(new MeshEditTextWatcher(mPwd, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                updateNextButton();
            }
        }));
        initOtherModeLink();
    }

    @Override
    public void onDestroy() {
        // Stops the mesh id poll so no tick fetches or opens a page after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {

    }
}
