/*
 * Password login screen for a router, identified by the serial number taken from the "ROUTER"
 * extra or built from the current connection's base info. A click first runs getErrorTimeBean,
 * which, only when the plugin language is "zh", loads per-serial failure records stored as Gson
 * JSON in shared preferences and decides whether input is allowed. After that the click either
 * sends the login request or shows the lockout tip. Failed logins are counted per serial. Five
 * failures within three minutes start a three-minute lockout, and a Handler ticks once a second to
 * show the minutes left until the record is cleared. A successful login clears this serial's
 * record, stores the password and opens the main screen, ending this one.
 */
package com.obrelor.old.router.Anew.EasyMesh.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityLoginRouterBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginRouterActivity extends EasyMeshBaseActivity<BasePresenter> {
    private EmActivityLoginRouterBinding mBinding;
    private RouterData router;
    private int resId = 0;
    /**
     * Language code compared with Utils.getLanguageForPlugin; failure counting and lockout only
     * happen in this language.
     */
    private String zh = "zh";
    private String sn;
    private String ssid;
    /**
     * False while this serial is inside a lockout; clickLogin then shows the countdown instead of
     * sending a request.
     */
    private boolean canInputPwd = true;
    /**
     * One minute in milliseconds; the failure window and the lockout are both 3 * MINUTE1 = 180000
     * ms.
     */
    private final int MINUTE1 = 1000 * 60;
    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds elapsed since the lockout started; each tick adds 1000 and setWaitTime turns it
     * into minutes left.
     */
    private int countdownTime;
    /**
     * Preference key holding the Gson JSON of ErrorTipsBean.
     */
    private static final String ERROR_TIPS_BEAN = "errorTimes";
    /**
     * Preference file name for that JSON.
     */
    public static final String ERROR_TIPS_DIR = "errorTipsDir";

    /**
     * Read on every tick; cancelTimer sets it so the runnable stops posting itself again.
     */
    private boolean isCancelTimer = false;

    /**
     * Stays null unless the language is "zh", and every counting path checks for null, so other
     * languages never count failures.
     */
    private ErrorTipsBean errorTipsBean;
    /**
     * Entry for the current serial inside errorTipsBean.devInfoList.
     */
    private ErrorTipsBean.ErrorDevInfo errorDevInfo;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityLoginRouterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    private void initView() {
        mBinding.tvForget.setText(getString(com.obrelor.resource.R.string.add_device_admin_forget) + "？");

        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.devListRouter_loginView_inputPasswd);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);

        mBinding.btnManager.setOnClickListener(this::clickLogin);

        mBinding.etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only with at least one character, so an empty password is
                // never sent.
                boolean enable = s.length() > 0;
                mBinding.btnManager.setEnabled(enable);
            }
        });

        // Without a "ROUTER" extra, the router is built from the current connection's base info
        // and SSID.
        router = (RouterData) getIntent().getSerializableExtra("ROUTER");
        if (router == null) {
            router = new RouterData();
            router.setSn(NetWorkUtils.getInstence().getBaseInfo().sn);
            router.setFirm(NetWorkUtils.getInstence().getBaseInfo().model);
            router.setSsid(NetWorkUtils.getInstence().getmSsid());
        }

        String firm = router.getFirm();
        sn = router.getSn();
        ssid = router.getSsid();

        showInfo(firm, NetWorkUtils.getInstence().getProductMode());
    }

    private void clickLogin(View v) {
        // Must run before the branch: it resets canInputPwd to true and sets it back to false if
        // this serial is still locked.
        getErrorTimeBean();
        String etPwd = mBinding.etLoginPwd.getText().toString();
        if (canInputPwd) {
            loginRouter(etPwd);
        } else {
            // While locked, pwdErrorTips takes its else branch and resumes the countdown from the
            // stored stopTime.
            pwdErrorTips();
        }
    }

    private void showInfo(String routerName, String routerNameVer) {
        mBinding.ivRouter.setImageResource(Utils.getDeviceIconEasyMesh(routerName));
        // INVISIBLE rather than GONE keeps the name's space in the layout when there is no product
        // mode.
        mBinding.tvRouterName.setVisibility(TextUtils.isEmpty(routerNameVer) ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvRouterName.setText(routerNameVer);
    }

    private void loginRouter(String pwd) {
        String user = "admin";
        mRequestService.requestLoginRouter(user, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                // On success in the counting language, this serial's record is deleted and any
                // countdown is stopped.
                if (!isFinishing() && zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
                    clearErrorTipsData(true);
                }
                //记住密码
                SharedPreferencesUtils.saveSharedPrefrences("login", router.getSn(), pwd);
                toMain(router);
            }

            @Override
            public void onFailure(int retCode) {
                if (!isFinishing()) {
                    if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
                        // Finds this serial's entry, or appends a new one so that it is saved
                        // together with the bean.
                        if (errorDevInfo == null) {
                            for (int i = 0; i < errorTipsBean.devInfoList.size(); i++) {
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
                        // Counts this failure, then shows either the attempts left or the start of
                        // the lockout.
                        pwdErrorTips();
                    } else {
                        // Other languages get a plain error text with no counting.
                        mBinding.tvErrorTip.setText(com.obrelor.resource.R.string.personal_first_pwd_error);
                    }
                    // A tip that is already visible is shaken so a repeated failure is noticed; a
                    // hidden tip is just shown.
                    if (mBinding.tvErrorTip.getVisibility() == View.VISIBLE) {
                        mBinding.tvErrorTip.clearAnimation();
                        Animation anim = AnimationUtils.loadAnimation(mContext, com.obrelor.old.router.R.anim.shake);
                        mBinding.tvErrorTip.startAnimation(anim);
                    } else {
                        mBinding.tvErrorTip.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    public void toMain(RouterData router) {
        Utils.hideSoftInput(mBinding.etLoginPwd);
        SharedPreferencesUtils.saveLastRouter(router);
        // Marks the link as local, so isLocal returns true on later screens.
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);

        Intent intent = new Intent(this, EasyMeshMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task and drops the screens
        // above it; finish then removes this login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ROUTER", router);
        startActivity(intent);
        overridePendingTransition(com.obrelor.old.router.R.anim.ms_activity_stay, com.obrelor.old.router.R.anim.ms_pop_scale_out);
        finish();
    }

    private void setTvErrorTip(String tip) {
        if (mBinding.tvErrorTip.getVisibility() == View.GONE) {
            mBinding.tvErrorTip.setVisibility(View.VISIBLE);
        }
        mBinding.tvErrorTip.setText(tip);
    }

    private void getErrorTimeBean() {
        canInputPwd = true;
        if (zh.equals(Utils.getLanguageForPlugin())) {
            if (errorTipsBean == null) {
                // The bean is read from preferences once per activity instance; an empty stored
                // value gives a fresh, empty bean.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN))) {
                    errorTipsBean = new Gson().fromJson(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN), ErrorTipsBean.class);
                } else {
                    errorTipsBean = new ErrorTipsBean();
                }
            }
        }
        if (errorTipsBean != null) {
            for (int i = 0; i < errorTipsBean.devInfoList.size(); i++) {
                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                    long curTime = System.currentTimeMillis();
                    // Locked if the lockout began under 180000 ms ago; e.g. stopTime 100 s ago
                    // gives 100000 < 180000, so input is blocked. A stopTime of 0 never blocks.
                    if (curTime - errorDevInfo.stopTime < MINUTE1 * 3) {//三分钟内不能再输密码登录
                        canInputPwd = false;
                        return;
                    }
                }
            }
        }
    }

    private void pwdErrorTips() {
        // 3分钟内最多5次
        int validTimes = 4;
        long curTime = System.currentTimeMillis();
        // Past the lockout window, so failures are counted; otherwise the serial is still locked
        // and only the countdown resumes.
        if (curTime - errorDevInfo.stopTime > MINUTE1 * 3) {//超过3分钟的错误记录失效
            Iterator<Long> iterator1 = errorDevInfo.time.iterator();
            while (iterator1.hasNext()) {
                Long next = iterator1.next();
                if (curTime - next < MINUTE1 * 3) {
                    validTimes--;
                } else {
                    // Timestamps older than three minutes are removed so they stop counting.
                    iterator1.remove();
                }
                LogUtil.i(TAG, "s" + (curTime - next) / 1000 + "validTimes" + validTimes);
            }
            if (validTimes == 0) {
                canInputPwd = false;
                // stopTime marks the lockout start; getErrorTimeBean checks it on later clicks,
                // and since it is saved, also after the screen is reopened.
                errorDevInfo.stopTime = curTime;
                // A countdown starting at 0 shows the full three minutes.
                countdownTime = 0;
                errorDevInfo.time.clear();
                timer();
                setTvErrorTip(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.router_input_pwd_error_tips2, 3));
            } else {
                errorDevInfo.time.add(curTime);
                setTvErrorTip(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.router_input_pwd_error_tips1, validTimes));
            }
            // Saved after every counted failure so the count survives leaving the screen.
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        } else {
            // Resumes with the time already elapsed; e.g. 70000 ms makes setWaitTime show 2
            // minutes left.
            countdownTime = (int) (curTime - errorDevInfo.stopTime);
            LogUtil.i(TAG, "countdownTime=" + countdownTime);
            timer();
        }
    }

    /**
     * With true, the current serial's entry is removed and both fields are set to null, so the
     * next click reloads from preferences. Otherwise, entries whose lockout ended over three
     * minutes ago are removed, but only while canInputPwd is false.
     */
    private void clearErrorTipsData(boolean needRemoveDevThis) {
        long curTime = System.currentTimeMillis();
        // Local reference keeps the pruned list available for saving after the field has been set
        // to null.
        ErrorTipsBean bean = errorTipsBean;
        Iterator<ErrorTipsBean.ErrorDevInfo> iterator = bean.devInfoList.iterator();
        while (iterator.hasNext()) {
            ErrorTipsBean.ErrorDevInfo next = iterator.next();
            if (needRemoveDevThis && next.sn.equals(sn)) {//对于当前的sn要全删完
                iterator.remove();
                errorTipsBean = null;
                errorDevInfo = null;
            } else {
                if (!canInputPwd && (curTime - next.stopTime) > 3 * MINUTE1) {
                    iterator.remove();
                }
            }
        }
        if (needRemoveDevThis) {
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(bean));
        }
        // Always stops the countdown and lets input through again.
        cancelTimer();
    }

    private void setWaitTime(int countdownTime) {
        if (isFinishing()) return;
        LogUtil.i(TAG, "setWaitTime" + countdownTime);
        // Elapsed under 60 s shows 3 minutes, under 120 s shows 2, under 180 s shows 1; at 180 s
        // the lockout ends, the record is cleared and the tip is hidden.
        if (countdownTime < 60 * 1000) {
            setTvErrorTip(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.router_input_pwd_error_tips2, 3));
        } else if (countdownTime < 120 * 1000) {
            setTvErrorTip(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.router_input_pwd_error_tips2, 2));
        } else if (countdownTime < 180 * 1000) {
            setTvErrorTip(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.router_input_pwd_error_tips2, 1));
        } else {
            clearErrorTipsData(true);
            mBinding.tvErrorTip.setVisibility(View.GONE);
        }
    }

    private void timer() {
        if (handler == null)
            handler = new Handler();
        // Only one tick chain runs at a time; a call while one is running starts nothing new, and
        // the running chain simply reads the updated countdownTime field.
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
            // The first tick runs at once so the tip updates without waiting a second.
            runnable.run();
        }
    }

    private void cancelTimer() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Cleared so that the next timer call builds and starts a fresh chain.
            runnable = null;
            countdownTime = 0;
            isCancelTimer = true;
            canInputPwd = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leaving, expired entries are pruned and whatever bean remains is saved.
        if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
            clearErrorTipsData(false);
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        }
    }

    /**
     * Shape of the JSON stored under ERROR_TIPS_DIR/ERROR_TIPS_BEAN; Gson fills these public
     * fields.
     */
    public static class ErrorTipsBean {
        public List<ErrorDevInfo> devInfoList = new ArrayList<>();

        public static class ErrorDevInfo {
            public String sn;
            /**
             * Millisecond timestamps of recent failures, pruned to the last three minutes and
             * cleared when a lockout starts.
             */
            public List<Long> time = new ArrayList<>();
            /**
             * Lockout start in milliseconds; 0 means never locked, which the three-minute checks
             * treat as expired.
             */
            public long stopTime = 0;
        }
    }
}
