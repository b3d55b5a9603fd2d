/*
 * Runs the first-login step of the setup guide: it shows the router's icon and name, sends the
 * typed password with a stored or default user name, and on success opens either the no-WAN step
 * or the checking step. Failed attempts are counted per serial number in an error bean that is
 * kept as JSON in shared preferences. On each tap of Next, getErrorTimeBean reloads that state
 * before loginRouter or pwdErrorTips runs. Five recent failures lock input for three minutes, and
 * a one-second Handler countdown updates the tip until the lock expires. The Back key is consumed,
 * so the user cannot leave this screen with it.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivitySettingGuideFirstLoginBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.Iterator;

public class SettingGuideFirstLoginActivity extends BaseActivity<BasePresenter> implements TextWatcher, View.OnClickListener {
    /**
     * sn is the key for the per-device error record and falls back to an empty string. ssid is
     * taken from the product mode, not from the router's SSID.
     */
    private String sn, ssid;
    private PopupWindow window;
    private int resId = 0;
    /**
     * This is replaced in onCreate by the user name from the base info whenever that value is
     * non-null.
     */
    private String defaultUserName = "admin";
    /**
     * This chooses the screen that follows a successful login: the no-WAN step when true, the
     * checking step otherwise.
     */
    private boolean isNoWan = false;
    private RouterData router;

    private ActivitySettingGuideFirstLoginBinding mBinding;

    // 错误次数缓存文件名
    public static final String ERROR_TIPS_DIR = "errorTipsDir";
    private static final String ERROR_TIPS_BEAN = "errorTimes";
    /**
     * The error bean is loaded lazily on the first Next tap. It is set back to null once this
     * device's record is cleared after a success or after the lock expires.
     */
    private RouterManageActivity.ErrorTipsBean errorTipsBean;
    private RouterManageActivity.ErrorTipsBean.ErrorDevInfo errorDevInfo;
    /**
     * This is false while the device is inside its three-minute lock. getErrorTimeBean resets it
     * on each tap, and cancelTimer sets it back to true.
     */
    private boolean canInputPwd = true;
    /**
     * This holds the milliseconds elapsed since the lock started, not the time remaining.
     * setWaitTime maps it to a minutes-left message.
     */
    private int countdownTime;
    private Handler handler;
    private Runnable runnable;
    private final int MINUTE1 = 60 * 1000;
    /**
     * The running runnable checks this flag, so a tick that has already been dequeued does not
     * reschedule itself after cancelTimer.
     */
    private boolean isCancelTimer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySettingGuideFirstLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        defaultUserName = NetWorkUtils.getInstence().getBaseInfo().login_user_name == null ? "admin" : NetWorkUtils.getInstence().getBaseInfo().login_user_name;
        isNoWan = getIntent().getBooleanExtra("isNoWan", false);
        initValues();
    }

    private void initValues() {
        mBinding.etUserName.setText(defaultUserName);
        mBinding.tvUserName.setText(getString(R.string.internet_russia_username) + ":");
        mBinding.tvUserPwd.setText(getString(R.string.internet_russia_password) + ":");
        mBinding.tvForget.setText(getString(R.string.add_device_admin_forget) + "？");
        mBinding.header.tvTitleName.setText(R.string.devListRouter_loginView_inputPasswd);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.dpePassword.addTextChangedListener(this);
        mBinding.btnNext.setOnClickListener(this);
        mBinding.tvForget.setOnClickListener(this);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.ivGrayBack.setVisibility(View.GONE);

        // A router passed in the intent takes priority. Otherwise one is built from the
        // connection's base info so that sn and firm are still available.
        router = (RouterData) getIntent().getSerializableExtra("ROUTER");
        if (router == null) {
            router = new RouterData();
            router.setSn(NetWorkUtils.getInstence().getBaseInfo().sn);
            router.setFirm(NetWorkUtils.getInstence().getBaseInfo().model);
            router.setSsid(NetWorkUtils.getInstence().getmSsid());
        }
        String firm = router.getFirm();
        sn = router.getSn() == null ? "" : router.getSn();
        ssid = NetWorkUtils.getInstence().getProductMode();
        showInfo(firm, ssid);
        //显示/隐藏密码按钮
        if ("4G07".equalsIgnoreCase(firm))
            mBinding.dpePassword.hidePassword();
    }

    private void showInfo(String firm, String ssid) {
        // A non-empty mesh value always wins over the icon chosen by firm.
        if (!TextUtils.isEmpty(router.getMesh()))
            resId = com.obrelor.old.router.R.mipmap.ic_mesh_cloud_nova;
        else
            resId = Utils.getDeviceIcon(firm);
        mBinding.ivRouterIcon.setImageResource(resId);
        // INVISIBLE rather than GONE keeps the name's space in the layout when there is no name.
        mBinding.tvRouterName.setVisibility(TextUtils.isEmpty(ssid) ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvRouterName.setText(ssid);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.btn_next) {
            // This must run before the branch below, because it loads the saved bean, picks this
            // device's record and recomputes canInputPwd from the stored lock time.
            SettingGuideFirstLoginActivity.this.getErrorTimeBean();
            String pwd = mBinding.dpePassword.getText().toString();
            if (canInputPwd)
                loginRouter(pwd);
            else
                pwdErrorTips();

        } else if (v.getId() == com.obrelor.old.router.R.id.tv_forget) {
            showHelpPop();

        } else if (v.getId() == com.obrelor.old.router.R.id.iv_gray_back) {
            goBack();
        }
    }


    public void toNextActivity(final Class nextClass) {
        startActivity(new Intent(this, nextClass));
    }

    private void loginRouter(final String pwd) {
        XLog.i("SettingGuideFirstLoginActivity 点击登录-> userName = " + defaultUserName);
        mRequestService.requestLoginRouter(defaultUserName, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                if (isFinishing()) return;
                XLog.i("SettingGuideFirstLoginActivity requestLoginRouter|onSuccess");
                if (SettingGuideFirstLoginActivity.this.errorTipsBean != null)
                    clearErrorTipsData(true);
                // The password is saved under the sn from the base info, which can differ from the
                // sn field when a router came in through the intent.
                SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn, pwd);
                toNextActivity(isNoWan ? SettingGuideNoWanActivity.class : SettingGuideCheckingActivity.class);
            }

            @Override
            public void onFailure(int errorCode) {
                if (isFinishing()) return;
                XLog.i("SettingGuideFirstLoginActivity requestLoginRouter|onFailure errorCode = " + errorCode);
                // After a Next tap the bean is normally non-null, so this branch records the
                // failure. The plain error text is used only when no bean could be loaded.
                if (SettingGuideFirstLoginActivity.this.errorTipsBean != null) {
                    if (errorDevInfo == null) {
                        // This finds this device's record. If there is none, a new record is
                        // created and added to the bean, so that pwdErrorTips always has an
                        // errorDevInfo to update.
                        for (int i = 0; i < SettingGuideFirstLoginActivity.this.errorTipsBean.devInfoList.size(); i++)
                            if (sn.equals(SettingGuideFirstLoginActivity.this.errorTipsBean.devInfoList.get(i).sn))
                                errorDevInfo = SettingGuideFirstLoginActivity.this.errorTipsBean.devInfoList.get(i);
                        if (errorDevInfo == null) {
                            errorDevInfo = new RouterManageActivity.ErrorTipsBean.ErrorDevInfo();
                            errorDevInfo.sn = sn;
                            SettingGuideFirstLoginActivity.this.errorTipsBean.devInfoList.add(errorDevInfo);
                        }
                    }
                    pwdErrorTips();
                } else {
                    mBinding.tvErrorTip.setText(R.string.personal_first_pwd_error);
                }
                // When the tip is already showing, it shakes to signal a repeated failure.
                // Otherwise it is just made visible.
                if (mBinding.tvErrorTip.getVisibility() == View.VISIBLE) {
                    mBinding.tvErrorTip.clearAnimation();
                    Animation shakeAnim = AnimationUtils.loadAnimation(mContext, com.obrelor.old.router.R.anim.shake);
                    mBinding.tvErrorTip.startAnimation(shakeAnim);
                } else
                    mBinding.tvErrorTip.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showHelpPop() {
        View menuView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_pop_forget_password, null);
        ImageView closeView = (ImageView) menuView.findViewById(com.obrelor.old.router.R.id.support_close);
        TextView tip = (TextView) menuView.findViewById(com.obrelor.old.router.R.id.tv_tip);
        tip.setText(Utils.getStringWithArabicNumbers(this, R.string.forgetManagePwd_context, 8));
        // The popup fills the screen, and its window is kept in a field so that onKeyDown can
        // dismiss it with the Back key.
        window = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);
        window.setAnimationStyle(com.obrelor.old.router.R.style.mesh_pop_anime);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(
                getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Next is enabled only while the password field is non-empty.
        boolean isSelect = s.length() > 0;
        mBinding.btnNext.setEnabled(isSelect);
    }

    /**
     * 返回一
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 返回二
     */
    private void goBack() {
    }

    /**
     * 返回三
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open help popup takes the Back key and consumes it. Otherwise goBack, which is
            // empty, runs, and the key goes on to the superclass. This screen's back handling ends
            // in the empty onBackPressed.
            if (window != null && window.isShowing()) {
                window.dismiss();
                return true;
            } else
                goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With false, only expired lock records are pruned and the countdown is stopped. The
        // remaining counts are then saved so they carry over to the next visit.
        if (errorTipsBean != null) {
            clearErrorTipsData(false);
            // 存储密码输入框失败错误次数
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        }
    }

    private void setTvErrorTip(String tip) {
        if (mBinding.tvErrorTip.getVisibility() == View.GONE)
            mBinding.tvErrorTip.setVisibility(View.VISIBLE);
        mBinding.tvErrorTip.setText(tip);
    }


    private void getErrorTimeBean() {
        canInputPwd = true;
        if (errorTipsBean == null) {
            // A missing or empty preference value gives a fresh bean with no records.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN))) {
                Gson gson = new Gson();
                errorTipsBean = gson.fromJson(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN),
                        RouterManageActivity.ErrorTipsBean.class);
            } else
                errorTipsBean = new RouterManageActivity.ErrorTipsBean();
        }
        if (errorTipsBean != null)
            for (int i = 0; i < errorTipsBean.devInfoList.size(); i++) {
                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                    //错误验证
                    long subTime = System.currentTimeMillis() - errorDevInfo.stopTime;
                    if (subTime < 3 * MINUTE1) {
                        canInputPwd = false;
                        break;
                    }
                }
            }
    }

    private void pwdErrorTips() {
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - errorDevInfo.stopTime;
        // This is five tries minus the one being made now. Each failure that is still recent uses
        // up one more.
        int validTimes = 5 - 1;  //限定为5次机会，删除过期的错误记录
        //不在冻结时间内
        if (subTime > 3 * MINUTE1) {
            for (Iterator<Long> iterator = errorDevInfo.time.iterator(); iterator.hasNext(); ) {
                long errorTime = iterator.next();
                subTime = currentTime - errorTime;
                // Failures older than three minutes are dropped, so only the recent ones count.
                // For example, with three failures in the last three minutes, validTimes goes from
                // 4 to 1, and the tip says one attempt is left.
                if (subTime < 3 * MINUTE1) {
                    validTimes--;

                } else
                    iterator.remove();
                LogUtil.i(TAG, "s" + subTime / 1000 + "validTimes" + validTimes);
            }

            // A fifth recent failure brings validTimes to 0. This starts a lock at the current
            // time, clears the failure list and starts the countdown from 0 ms.
            if (validTimes == 0) {
                canInputPwd = false;
                errorDevInfo.stopTime = currentTime;
                countdownTime = 0;
                errorDevInfo.time.clear();
                timer();
                setTvErrorTip(Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 3));
            } else {
                errorDevInfo.time.add(currentTime);
                setTvErrorTip(Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips1, validTimes));
            }
            // The bean is saved after every counted failure, so the count survives if the process
            // is killed.
            Gson gson = new Gson();
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, gson.toJson(errorTipsBean));

        } else {
            //在冻结时间内
            countdownTime = (int) subTime;
            LogUtil.i(TAG, "countdownTime=" + countdownTime);
            timer();
        }
    }

    // 清除错误sn错误次数
    private void clearErrorTipsData(boolean isCurrent) {
        long currentTime = System.currentTimeMillis();
        // With isCurrent true, this device's record is removed, the bean is saved, and the
        // in-memory state is dropped, so the next tap reloads it from storage. Otherwise, and only
        // while locked, records whose lock has expired are removed.
        for (Iterator<RouterManageActivity.ErrorTipsBean.ErrorDevInfo> iterator = errorTipsBean.devInfoList.iterator(); iterator.hasNext(); ) {
            RouterManageActivity.ErrorTipsBean.ErrorDevInfo info = iterator.next();
            if (isCurrent && info.sn.equals(sn)) {
                iterator.remove();
                SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
                errorTipsBean = null;
                errorDevInfo = null;
            } else if (!canInputPwd && currentTime - info.stopTime > 3 * MINUTE1) {
                iterator.remove();
            }
        }
        // This also resets canInputPwd to true, but only if a Handler was ever created.
        cancelTimer();
    }

    private void setWaitTime(int countdownTime) {
        if (isFinishing()) return;
        LogUtil.i(TAG, "setWaitTime" + countdownTime);
        // countdownTime is the elapsed lock time, so the minutes shown count down. For example, at
        // 75,000 ms the first test fails and the second passes, which shows 2.
        if (countdownTime < MINUTE1)
            setTvErrorTip(Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 3));
        else if (countdownTime < 2 * MINUTE1)
            setTvErrorTip(Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 2));
        else if (countdownTime < 3 * MINUTE1)
            setTvErrorTip(Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 1));
        else {
            // Once three minutes have passed, this device's record is cleared and the timer
            // cancelled through clearErrorTipsData, which ends the ticks.
            clearErrorTipsData(true);
            mBinding.tvErrorTip.setVisibility(View.GONE);
        }
    }

    private void timer() {
        if (handler == null)
            handler = new Handler();
        // Only one runnable exists at a time, so repeated calls do not start parallel countdowns.
        // cancelTimer nulls it so that a later lock can start a new one.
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
            // The first tick runs at once so that the tip updates immediately. Each tick then adds
            // 1,000 ms and reschedules itself one second later.
            runnable.run();
        }
    }

    private void cancelTimer() {
        if (handler != null) {
            // removeCallbacks drops only pending ticks. The isCancelTimer flag stops a tick that
            // is already running from posting again.
            handler.removeCallbacks(runnable);
            runnable = null;
            countdownTime = 0;
            isCancelTimer = true;
            canInputPwd = true;
        }
    }

}
