/*
 * Password entry screen that logs into a router's admin account and limits repeated wrong
 * passwords for each device serial. A click on the manage button first loads the shared error
 * record, a Gson JSON string in shared preferences, and checks whether this serial is inside a
 * 180000 ms (3 minute) lock. If the serial is not locked it calls requestLoginRouter; otherwise it
 * only resumes the countdown. Success clears the serial's record, stores the password, fetches
 * basic info and opens MainActivity. Failures add timestamps, and a Handler ticking once a second
 * shows the remaining lock minutes until the lock expires.
 */
package com.obrelor.old.router.Anew.Mesh;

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

import com.google.gson.Gson;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityRouterManageBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 输入路由器密码页
 */
public class RouterManageActivity extends BaseActivity<BasePresenter> implements TextWatcher, View.OnClickListener {
    private MsActivityRouterManageBinding mBinding;
    private PopupWindow window;
    private int resId = 0;
    /**单个密码输入次数的存储Bean**/
    private ErrorTipsBean errorTipsBean;
    /**
     * Entry for the current sn inside errorTipsBean.devInfoList, set by getErrorTimeBean or
     * created on the first failed login.
     */
    private ErrorTipsBean.ErrorDevInfo errorDevInfo;
    private String zh = "zh";
    /**
     * False while a lock is active; getErrorTimeBean sets it again on each click, and cancelTimer
     * sets it back to true.
     */
    private boolean canInputPwd = true;
    private final int MINUTE1 = 1000 * 60;
    /**
     * Milliseconds elapsed since the lock started. Each tick adds 1000, and setWaitTime turns it
     * into the minutes left.
     */
    private int countdownTime;
    private Handler handler;//计时器，用于倒计时
    private Runnable runnable;
    /**
     * Set by cancelTimer so that a tick already running does not post itself again.
     */
    private boolean isCancelTimer = false;
    /**
     * Preferences file and key under which the whole ErrorTipsBean is stored as JSON.
     */
    public static final String ERROR_TIPS_DIR = "errorTipsDir";
    private static final String ERROR_TIPS_BEAN = "errorTimes";

    private RouterData router;
    private String sn,ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityRouterManageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    private void initValues() {
        mBinding.tvForget.setText(getString(R.string.add_device_admin_forget) + "？");
        mBinding.header.tvTitleName.setText(R.string.devListRouter_loginView_inputPasswd);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.dpePassword.addTextChangedListener(this);
        mBinding.btnManager.setOnClickListener(this);
        mBinding.tvForget.setOnClickListener(this);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        // Without a "ROUTER" extra, a RouterData is built from the NetWorkUtils singleton so that
        // sn and toMain still have values.
        router = (RouterData) getIntent().getSerializableExtra("ROUTER");
        if (router == null){
            router = new RouterData();
            router.setSn(NetWorkUtils.getInstence().getBaseInfo().sn);
            router.setFirm(NetWorkUtils.getInstence().getBaseInfo().model);
            router.setSsid(NetWorkUtils.getInstence().getmSsid());
        }
        String firm = router.getFirm();
        sn = router.getSn();
        // The displayed name comes from the product mode, not from the router's ssid field.
        ssid = NetWorkUtils.getInstence().getProductMode();
        showInfo(firm,ssid);
        // Only for firm "4G07" (compared case-insensitively) is hidePassword called on the field.
        if ("4G07".equalsIgnoreCase(firm)){
            mBinding.dpePassword.hidePassword();
        }
    }

    private void showInfo(String firm,String ssid) {
        // A non-empty mesh value selects the mesh icon whatever the firm; otherwise Utils picks
        // the icon from the firm.
        if(!TextUtils.isEmpty(router.getMesh())){
            resId = com.obrelor.old.router.R.mipmap.ic_mesh_cloud_nova;
        }else {
            resId = Utils.getDeviceIcon(firm);
        }
        mBinding.ivRouterIcon.setImageResource(resId);
        // INVISIBLE rather than GONE keeps the row's space when there is no name.
        mBinding.tvRouterName.setVisibility(TextUtils.isEmpty(ssid) ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvRouterName.setText(ssid);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.obrelor.old.router.R.id.btn_manager) {//跳转到管理页
            // Refreshes canInputPwd and errorDevInfo from the stored record before deciding. The
            // password is read either way but is only sent when input is allowed.
            getErrorTimeBean();
            String pwd = mBinding.dpePassword.getText().toString();
            if (canInputPwd) {
                loginRouter(pwd);
            } else {
                // While locked no request is sent; pwdErrorTips takes its locked branch and
                // resumes the countdown from the elapsed time.
                pwdErrorTips();
            }
        } else if (i == com.obrelor.old.router.R.id.tv_forget) {//忘记密码帮助页
            showHelpPop();
        } else if (i == com.obrelor.old.router.R.id.iv_gray_back) {//返回
            goBack();
        }
    }

    private void loginRouter(String pwd) {
        mRequestService.requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                // errorTipsBean is null after an earlier clear. The isFinishing check keeps state
                // from changing once the activity is closing.
                if (!isFinishing() && errorTipsBean != null) {
                    clearErrorTipsData(true);
                }
                SharedPreferencesUtils.saveSharedPrefrences("login", router.getSn(), pwd);
                // MainActivity opens whether or not the basic info request succeeds; only success
                // caches the parsed Protocal0100Parser in the singleton.
                mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult protocal) {
                        Protocal0100Parser data = (Protocal0100Parser) protocal;
                        NetWorkUtils.getInstence().setBaseInfo(data);
                        toMain(router);
                    }

                    @Override
                    public void onFailure(int type) {
                        toMain(router);
                    }
                });
            }

            @Override
            public void onFailure(int type) {
                if (!isFinishing()) {
                    if (errorTipsBean != null) {
                        // When getErrorTimeBean found no entry for sn, the list is searched again,
                        // and otherwise a new entry is added. This gives pwdErrorTips a non-null
                        // errorDevInfo.
                        if (errorDevInfo == null){
                            for (int i = 0; i < errorTipsBean.devInfoList.size(); i++) {
                                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                                }
                            }
                            if (errorDevInfo == null){
                                errorDevInfo = new ErrorTipsBean.ErrorDevInfo();
                                errorDevInfo.sn = sn;
                                errorTipsBean.devInfoList.add(errorDevInfo);
                            }
                        }
                        pwdErrorTips();
                    } else {
                        // With no loaded record, a plain error text is shown instead of the
                        // counted tips.
                        mBinding.tvErrorTip.setText(R.string.personal_first_pwd_error);
                    }
                    // A tip that is already visible is shaken to mark a repeated failure; the
                    // first time it is only made visible.
                    if (mBinding.tvErrorTip.getVisibility() == View.VISIBLE) {
                        mBinding.tvErrorTip.clearAnimation();
                        Animation shake = AnimationUtils.loadAnimation(mContext, com.obrelor.old.router.R.anim.shake);
                        mBinding.tvErrorTip.startAnimation(shake);
                    } else {
                        mBinding.tvErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setTvErrorTip(String str) {
        // Only GONE is switched to VISIBLE; the text is set in every case.
        if (mBinding.tvErrorTip.getVisibility() == View.GONE) {
            mBinding.tvErrorTip.setVisibility(View.VISIBLE);
        }
        mBinding.tvErrorTip.setText(str);
    }

    private void goBack() {
        Utils.hideSoftInput(mBinding.dpePassword);
        finish();
        overridePendingTransition(com.obrelor.old.router.R.anim.ms_activity_stay, com.obrelor.old.router.R.anim.ms_pop_scale_out);
    }

    /**
     * Saves the router as the last one and sets the link type to local. CLEAR_TOP with SINGLE_TOP
     * reuses a MainActivity already in the task and finishes the activities above it.
     */
    public void toMain(RouterData router) {
        Utils.hideSoftInput(mBinding.dpePassword);
        SharedPreferencesUtils.saveLastRouter(router);
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);//本地局域网
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ROUTER", router);
        startActivity(intent);
        overridePendingTransition(com.obrelor.old.router.R.anim.ms_activity_stay, com.obrelor.old.router.R.anim.ms_pop_scale_out);
        finish();
    }

    /****
     * 忘记密码对话框
     ****/
    private void showHelpPop() {
        View view = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_pop_forget_password, null);
        ImageView imageView = view.findViewById(com.obrelor.old.router.R.id.support_close);
        TextView tip = view.findViewById(com.obrelor.old.router.R.id.tv_tip);
        String string = Utils.getStringWithArabicNumbers(this, R.string.forgetManagePwd_context, 8);
        tip.setText(string);
        // The full-screen popup is closed by its close icon or by the back key in onKeyDown, which
        // is why it is kept in a field.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);
        window.setAnimationStyle(com.obrelor.old.router.R.style.mesh_pop_anime);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Stored as JSON: one ErrorDevInfo per serial, holding recent failure times and the lock
     * start. A lock start of 0 means never locked and always compares as expired.
     */
    public static class ErrorTipsBean{
        public List<ErrorDevInfo> devInfoList = new ArrayList<>();

        public static class ErrorDevInfo{
            public String sn;
            /**错误记录的时间**/
            public List<Long> time = new ArrayList<>();
            /**开始锁定的时间**/
            public long stopTime = 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The manage button is enabled only when at least one character has been entered.
        boolean isEmptyPwd = s.length() > 0;
        mBinding.btnManager.setEnabled(isEmptyPwd);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the popup first and leaves the page only if no popup is showing.
        // Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (window != null && window.isShowing()) {
                window.dismiss();
            } else {
                goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.obrelor.old.router.R.anim.ms_activity_stay, com.obrelor.old.router.R.anim.ms_pop_scale_out);
    }

    /**读取错误记录，判断当前设备是否仍在锁定期*/
    private void getErrorTimeBean() {
        // Reset to true before the check, so only a live lock can block input.
        canInputPwd = true;
        // The record is loaded from preferences only when the field is null, which happens at
        // start and after clearErrorTipsData(true). An empty preference gives an empty bean.
        if (errorTipsBean == null){
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN))) {
                errorTipsBean = new Gson().fromJson(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN),ErrorTipsBean.class);
            }else {
                errorTipsBean = new ErrorTipsBean();
            }
        }
        if (errorTipsBean != null) {
            for (int i = 0; i < errorTipsBean.devInfoList.size(); i++) {
                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                    // 180000 ms is 3 minutes. The method returns at the first entry for this
                    // serial that is still locked.
                    if ((System.currentTimeMillis() - errorDevInfo.stopTime) < 180000){
                        canInputPwd = false;
                        return;
                    }
                }
            }
        }

    }

    private void pwdErrorTips() {
        long endTime = System.currentTimeMillis();
        if ((endTime - errorDevInfo.stopTime) > 180000) {//不在锁定期内
            String str;
            // validTimes starts at 4 and loses one for each failure newer than 3 minutes; older
            // timestamps are removed. Failures one to four inside the window show 4, 3, 2 and 1
            // and are recorded. On the fifth, four recent timestamps bring it to 0 and the lock
            // starts.
            int validTimes = 4;
            for(Iterator<Long> it=errorDevInfo.time.iterator();it.hasNext();){
                Long time = it.next();
                if ((endTime - time) < 180000) {
                    validTimes--;
                }else {
                    it.remove();
                }
                LogUtil.i(TAG,"s" + (endTime - time) / 1000 +"validTimes" +validTimes);
            }
            // Locking sets stopTime to now, starts the countdown at 0, drops the timestamps,
            // starts the timer and shows the 3-minute text.
            if (validTimes == 0) {//剩余次数用完，开始锁定
                canInputPwd = false;
                errorDevInfo.stopTime = endTime;
                countdownTime = 0;
                errorDevInfo.time.clear();
                timer();
                str = Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 3);
                setTvErrorTip(str);
            } else {
                errorDevInfo.time.add(endTime);
                str = Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips1, validTimes);
                setTvErrorTip(str);
            }
            // Persists the record after each counted failure so the count survives a restart.
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        } else {
            // Already locked: the countdown resumes from the elapsed time, for example 70000 ms,
            // which shows 2 minutes. timer starts nothing if a runnable already exists.
            countdownTime = (int) (endTime - errorDevInfo.stopTime);
            LogUtil.i(TAG, "countdownTime=" + countdownTime);
            timer();
        }
    }

    /**清除不需要的错误记录**/
    private void clearErrorTipsData(boolean isCurrentDev){
        long endTime = System.currentTimeMillis();
        for(Iterator<ErrorTipsBean.ErrorDevInfo> it = errorTipsBean.devInfoList.iterator(); it.hasNext(); ) {
            ErrorTipsBean.ErrorDevInfo info = it.next();
            // The matching entry is removed and saved at once. The bean and errorDevInfo are set
            // to null so the next click reloads from preferences, while iteration continues over
            // the detached list.
            if (isCurrentDev && info.sn.equals(sn)){
                it.remove();
                SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
                errorTipsBean = null;
                errorDevInfo = null;
            }else if (!canInputPwd && (endTime - info.stopTime) > 180000) {
                it.remove();
            }
        }
        // Every call ends by stopping the countdown and enabling input again.
        cancelTimer();
    }

    /**
     * 设置显示等待密码
     */
    private void setWaitTime(int countdown) {
        if(!isFinishing()) {
            String text;
            LogUtil.i(TAG, "setWaitTime" + countdown);
            // Thresholds: 0 to 59999 ms shows 3 minutes, up to 119999 shows 2, and up to 179999
            // shows 1. From 180000 the lock is cleared. For example, 125000 shows 1.
            if (countdown < MINUTE1) {
                text = Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 3);
                setTvErrorTip(text);
            } else if (countdown < (MINUTE1 * 2)) {
                text = Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 2);
                setTvErrorTip(text);
            } else if (countdown < (MINUTE1 * 3)) {
                text = Utils.getStringWithArabicNumbers(this, R.string.router_input_pwd_error_tips2, 1);
                setTvErrorTip(text);
            } else {
                //等待3分钟后修改canInputPwd
                clearErrorTipsData(true);
                // Hides the tip once the lock has been cleared.
                mBinding.tvErrorTip.setVisibility(View.GONE);
            }
        }
    }

    /****
     * 计数
     **/
    private void timer() {
        // The handler is created once. The runnable null check stops a second ticking loop from
        // starting.
        if (handler == null) {
            handler = new Handler();
        }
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
            // The first tick runs at once so the text updates immediately. Each tick shows the
            // time, adds 1000 and posts itself again after one second.
            runnable.run();
        }
    }

    /**
     * 取消计时
     */
    private void cancelTimer() {
        // Does nothing until timer has created a handler.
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
        // On close, expired entries are removed (this depends on canInputPwd before cancelTimer
        // resets it) and the record is saved. This is skipped when a successful login already set
        // the bean to null.
        if (errorTipsBean != null) {
            clearErrorTipsData(false);
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN,new Gson().toJson(errorTipsBean));
        }
    }
}
