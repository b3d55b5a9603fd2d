/*
 * Lets the user enter the admin password for a router, log in to it over the local link and then
 * open the mesh main screen. The router comes from the intent, or is built from app-wide info.
 * Each login click first reloads and checks the lockout record, then either sends the login
 * request or shows the remaining wait. When the plugin language is "zh", failures are counted per
 * serial number: a fifth failure while four earlier ones are under three minutes old locks that
 * device for three minutes, and a one-second ticker on the main thread shows the wait. The lockout
 * record is kept as JSON in shared preferences and saved when a failure is counted, on success and
 * on destroy.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.util.LanguageUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginRouterActivity extends EasyMeshBaseActivity {
    /**
     * Shared-preferences name under which the lockout JSON is stored, with ERROR_TIPS_BEAN as its
     * key.
     */
    public static final String ERROR_TIPS_DIR = "errorTipsDir";
    private static final String ERROR_TIPS_BEAN = "errorTimes";
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.iv_router)
    ImageView mIvRouter;//路由器图标
    @BindView(R.id.tv_router_name)
    TextView mTvRouterName;//路由器名字
    @BindView(R.id.tv_error_tip)
    TextView mTvErrorTip;//输入密码错误提示

    @BindView(R.id.tv_forget)
    TextView mTvForget;//忘记密码
    @BindView(R.id.btn_manager)
    Button mBtnLogin;//管理网络
    @BindView(R.id.et_login_pwd)
    DisplayPasswordEditText mEtLogin;//登录密码

    /**
     * Router being logged into; initView makes it non-null, and its serial number keys both the
     * saved password and the lockout entry.
     */
    private RouterData router;
    private int resId = 0;
    /**
     * Lockout tracking runs only when Utils.getLanguageForPlugin() equals this value; other
     * languages just get a generic failure text.
     */
    private String zh = "zh";
    /**
     * Lockout entry of the current device, matched by serial number; it stays null until a blocked
     * check or a counted failure finds or creates it.
     */
    private ErrorTipsBean.ErrorDevInfo errorDevInfo;
    /**
     * Lockout records of all devices, loaded from preferences on the first click; null when the
     * language is not zh, or after the current device's entry has been cleared.
     */
    private ErrorTipsBean errorTipsBean;
    /**
     * False while the current device is locked; a click then shows the countdown instead of
     * sending a login.
     */
    private boolean canInputPwd = true;
    /**
     * One minute in milliseconds; both the failure window and the lock length are MINUTE1 * 3.
     */
    private final int MINUTE1 = 1000 * 60;
    /**
     * Milliseconds elapsed since the lock began; each timer tick passes it to setWaitTime and then
     * adds 1000.
     */
    private int countdownTime;
    /**
     * Set by cancelTimer so that a tick which is already running does not post itself again.
     */
    private boolean isCancelTimer = false;
    private Handler handler;
    private Runnable runnable;
    private String sn;
    private String ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_login_router);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.mesh_input_password);
        mTvMenu.setVisibility(View.GONE);
        mBtnLogin.setOnClickListener(this::clickLogin);

        // Enables the login button only while the field holds text, so an empty password is not
        // sent from the button.
        mEtLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean enable = editable.length() > 0;
                mBtnLogin.setEnabled(enable);
            }
        });

        // With no router passed in, one is built from the app's basic info and current SSID.
        router =  (RouterData) getIntent().getSerializableExtra("ROUTER");
        if (router == null) {
            router = new RouterData();
            router.setSn(mApp.getBasicInfo().sn);
            router.setFirm(mApp.getBasicInfo().model);
            router.setSsid(mApp.getmSsid());
        }
        String firm = router.getFirm();
        sn = router.getSn();
        ssid = router.getSsid();
        showInfo(firm, ssid);
    }

    private void clickLogin(View v) {
        // The lockout state is reloaded before each attempt, so a lock that has expired since the
        // last click is lifted.
        getErrorTimeBean();
        String pwd = mEtLogin.getText().toString();
        if (canInputPwd) {
            loginRouter(pwd);
        } else {
            pwdErrorTips();
        }
    }

    /**
     * Picks the image from the mesh resource kind of the router's model; INVISIBLE rather than
     * GONE keeps the name's layout space when there is no SSID.
     */
    private void showInfo(String firm, String ssid) {
        if (EMUtils.getEasyMeshRes(router.getFirm(), "").equals("router")) {
            resId = R.mipmap.em_ic_easy_mesh_rx27;
        } else {
            resId = R.mipmap.em_ic_easy_mesh_nova;
        }
        mIvRouter.setImageResource(resId);
        mTvRouterName.setVisibility(TextUtils.isEmpty(ssid) ? View.INVISIBLE : View.VISIBLE);
        mTvRouterName.setText(ssid);
    }


    private void loginRouter(String pwd) {
        // Logs in with the fixed user "admin"; onFailure touches views only while the activity is
        // not finishing.
        mRequestService.requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (!isFinishing()) {
                    if (zh.equals(Utils.getLanguageForPlugin())) {
                        if (errorTipsBean != null) {
                            // A correct password removes this device's lockout entry, saves the
                            // remaining entries and stops any countdown.
                            clearErrorTipsData(true);
                        }
                    }
                }
                //保存密码
                SharedPreferencesUtils.saveSharedPrefrences("login", router.getSn(), pwd);
                toMain(router);
            }

            @Override
            public void onFailure(int errorCode) {
                if (!isFinishing()) {
                    if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
                        // Finds this device's entry by serial number, or appends a new one, so
                        // that pwdErrorTips always has an entry to count against.
                        if (errorDevInfo == null) {
                            for (int i = 0; i < errorTipsBean.devInfoList.size(); i ++) {
                                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                                }
                            }
                            if (errorDevInfo == null) {
                                errorDevInfo = new ErrorTipsBean.ErrorDevInfo();
                                errorDevInfo.sn = sn;
                                errorTipsBean.devInfoList.add(errorDevInfo);
                            }
                        }
                        pwdErrorTips();
                    } else {
                        // Outside zh, or with no lockout record loaded, only a generic failure
                        // message is shown.
                        mTvErrorTip.setText(R.string.router_login_failed);
                    }

                    // A tip that is already showing is shaken to signal a repeated failure; a
                    // hidden one is just revealed.
                    if (mTvErrorTip.getVisibility() == View.VISIBLE) {
                        mTvErrorTip.clearAnimation();
                        Animation shakeAnim = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                        mTvErrorTip.startAnimation(shakeAnim);
                    }else{
                        mTvErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    /**
     * 跳转到首页
     *
     * @param router
     */
    public void toMain(RouterData router) {
        // Saves the router as the last one used and marks the connection as local before opening
        // the main screen.
        Utils.hideSoftInput(mEtLogin);
        SharedPreferencesUtils.saveLastRouter(router);
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        Intent intent = new Intent(this, EasyMeshMainActivity.class);
        boolean needChangeLanguage = LanguageUtils.isNeedChangeLanguage(router.getRouterSoftVersion());

        if (needChangeLanguage) {
            LanguageUtils.attachBaseContext(mContext);
        }

        // Without SINGLE_TOP, CLEAR_TOP finishes and recreates an existing main screen, so it is
        // rebuilt in the changed language; otherwise the existing instance receives the new
        // intent.
        intent.addFlags(needChangeLanguage
                ? Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ROUTER", router);
        startActivity(intent);
        overridePendingTransition(R.anim.ms_activity_stay,R.anim.ms_pop_scale_out);
        // Finishing takes the login screen off the back stack.
        finish();

    }

    /**
     * Reveals the tip only from GONE; an INVISIBLE tip gets the new text but stays hidden.
     */
    private void setTvErrorTip(String tip) {
        if (mTvErrorTip.getVisibility() == View.GONE) {
            mTvErrorTip.setVisibility(View.VISIBLE);
        }
        mTvErrorTip.setText(tip);
    }

    /**
     * Loads the lockout record once per screen when the language is zh, then blocks input if this
     * device's lock began less than three minutes ago. For example, a lock that began 100 s ago
     * blocks input and one that began 200 s ago does not. The matching entry is kept in
     * errorDevInfo for pwdErrorTips.
     */
    private void getErrorTimeBean() {
        canInputPwd = true;
        if (zh.equals(Utils.getLanguageForPlugin())) {
            if (errorTipsBean == null) {
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN))) {
                    errorTipsBean = new ErrorTipsBean();
                } else {
                    errorTipsBean = new Gson().fromJson(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN), ErrorTipsBean.class);
                }
            }
        }

        if (errorTipsBean != null) {
            for (int i = 0; i < errorTipsBean.devInfoList.size(); i ++) {
                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                    if (System.currentTimeMillis() - errorDevInfo.stopTime < (MINUTE1 * 3)) {
                        canInputPwd = false;
                        return;
                    }
                }
            }
        }
    }

    /**
     * 3分钟内最多输错4次，超过则锁定3分钟
     */
    private void pwdErrorTips() {
        long currentTimeMillis = System.currentTimeMillis();
        // Not locked: drops failures older than three minutes and counts the remaining ones down
        // from 4. For example, three recent failures give n = 1, so this failure is recorded and
        // the tip shows 1.
        if (currentTimeMillis - errorDevInfo.stopTime > (MINUTE1 * 3)) {
            Iterator<Long> iterator = errorDevInfo.time.iterator();
            int n = 4;
            while (iterator.hasNext()) {
                Long next = iterator.next();
                if (currentTimeMillis - next >= (MINUTE1 * 3)) {
                    iterator.remove();
                } else {
                    n --;
                }
                LogUtil.i(TAG, "s" + (currentTimeMillis - next) / 1000 + "validTimes" + n);
            }

            // Four recent failures bring n to 0. The lock then starts now, the list is emptied and
            // the countdown starts from zero.
            if (n == 0) {
                canInputPwd = false;
                errorDevInfo.stopTime = currentTimeMillis;
                countdownTime = 0;
                errorDevInfo.time.clear();
                timer();
                String s = getString(R.string.router_input_pwd_error_tips2, 3);
                setTvErrorTip(s);
            }else{
                errorDevInfo.time.add(currentTimeMillis);
                String s = getString(R.string.router_input_pwd_error_tips1, n);
                setTvErrorTip(s);
            }
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        } else {
            // Still locked: the countdown resumes from the time already elapsed. For example,
            // 70000 ms makes setWaitTime show 2 minutes.
            countdownTime = (int) (currentTimeMillis - errorDevInfo.stopTime);
            LogUtil.i(TAG, "countdownTime=" + countdownTime);
            timer();
        }
    }

    /**
     * 清除错误数据
     */
    private void clearErrorTipsData(boolean clearCurDev) {
        // With clearCurDev, removes the current device's entry and saves the record through the
        // local bean. When input is blocked, it also drops other entries whose stopTime is over
        // three minutes old. The countdown is cancelled in every case.
        long currentTimeMillis = System.currentTimeMillis();
        ErrorTipsBean bean = errorTipsBean;
        Iterator<ErrorTipsBean.ErrorDevInfo> iterator = bean.devInfoList.iterator();
        while (iterator.hasNext()) {
            ErrorTipsBean.ErrorDevInfo next = iterator.next();
            if (clearCurDev&&next.sn.equals(sn)) {
                iterator.remove();
                // Nulling the record makes the next click reload it from preferences.
                errorTipsBean = null;
                errorDevInfo = null;
            } else {
                if (!canInputPwd) {
                    if (currentTimeMillis - next.stopTime > (MINUTE1 * 3)) {
                        iterator.remove();
                    }
                }
            }

        }
        if (clearCurDev) {
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(bean));
        }

        cancelTimer();
    }

    /**
     * Maps elapsed lock time to whole minutes left: under 60 s shows 3, under 120 s shows 2 and
     * under 180 s shows 1. At 180 s or more the lock ends, the entry is cleared and the tip is
     * hidden.
     */
    private void setWaitTime(int expireTime) {
        if (isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "setWaitTime" + expireTime);
        if (expireTime < MINUTE1) {
           String s = getString(R.string.router_input_pwd_error_tips2, 3);
            setTvErrorTip(s);
        } else if (expireTime < MINUTE1 * 2) {
            String s = getString(R.string.router_input_pwd_error_tips2, 2);
            setTvErrorTip(s);
        } else if (expireTime < MINUTE1 * 3) {
            String s = getString(R.string.router_input_pwd_error_tips2, 1);
            setTvErrorTip(s);
        } else {
            clearErrorTipsData(true);
            mTvErrorTip.setVisibility(View.GONE);
        }
    }

    private void timer() {
        if (handler == null) {
            handler = new Handler();
        }

        // Starts only one ticker; while one is running, a later call just lets it pick up the
        // updated countdownTime.
        if (runnable == null) {
            isCancelTimer = false;
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelTimer) {
                        setWaitTime(countdownTime);
                        countdownTime += 1000;
                        handler.postDelayed(runnable, 1000);
                    }
                }
            };

            // Runs the first tick at once; each tick then posts itself again one second later on
            // this handler.
            runnable.run();
        }
    }

    /**
     * Does nothing if no timer was ever created; otherwise it also unblocks input.
     */
    private void cancelTimer() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
            countdownTime = 0;
            isCancelTimer = true;
            canInputPwd = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prunes expired entries without removing the current one, then saves the record so that
        // the counts survive leaving the screen.
        if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
            clearErrorTipsData(false);
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        }
    }

    /**
     * JSON-persisted lockout record holding, for each serial number, the timestamps of recent
     * failures and the time its lock started (0 if it was never locked).
     */
    public static class ErrorTipsBean {
        public List<ErrorDevInfo> devInfoList = new ArrayList<>();

        public static class ErrorDevInfo {
            public String sn;
            public List<Long> time = new ArrayList<>();
            public long stopTime = 0;
        }
    }
}
