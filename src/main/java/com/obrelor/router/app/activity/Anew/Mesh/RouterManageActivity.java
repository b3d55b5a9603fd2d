/*
 * Shows a password screen for one router, sends the typed password as an admin login, and on
 * success stores it, refreshes basic device info and opens the main screen. The router comes from
 * the "ROUTER" intent extra or, when that is absent, from the app's current basic info and SSID.
 * When the plugin language is "zh", failed logins are counted per serial number in an
 * ErrorTipsBean kept as JSON in shared preferences. Five failures within three minutes lock input
 * for three minutes, and a one-second Handler countdown shows the time left. A click on the manage
 * button must first run getErrorTimeBean, so that canInputPwd, errorTipsBean and errorDevInfo are
 * current before loginRouter or pwdErrorTips read them.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.LanguageUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描  述：输入路由器密码
 */

public class RouterManageActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.dpe_password)
    DisplayPasswordEditText dpePassword;
    @BindView(R.id.iv_router_icon)
    ImageView ivRouterIcon;
    @BindView(R.id.tv_router_name)
    TextView tvRouterName;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_manager)
    Button btnManager;

    private RouterData router;
    private String sn, ssid;
    /**
     * Icon resource chosen by showInfo; it stays 0 only if a 4G icon name has no matching mipmap.
     */
    private int resId = 0;
    private PopupWindow window;
    private static final String ERROR_TIPS_BEAN = "errorTimes";
    public static final String ERROR_TIPS_DIR = "errorTipsDir";
    /**
     * Language code compared with Utils.getLanguageForPlugin(); failure counting and lockouts only
     * run when they match.
     */
    private String zh = "zh";
    /**
     * False while the current serial number is locked out; getErrorTimeBean resets it to true on
     * each click, and cancelTimer also restores it.
     */
    private boolean canInputPwd = true;
    /**
     * Loaded from preferences at most once per activity, unless clearErrorTipsData(true) nulls it,
     * which makes the next click reload it.
     */
    private ErrorTipsBean errorTipsBean;
    /**
     * Entry of errorTipsBean for the current serial number; pwdErrorTips reads it directly, so
     * getErrorTimeBean or the login failure path must set it first.
     */
    private ErrorTipsBean.ErrorDevInfo errorDevInfo;
    /**
     * One minute in milliseconds; both the failure window and the lockout are 3 * MINUTE1 = 180000
     * ms.
     */
    private final int MINUTE1 = 1000 * 60;
    /**
     * Milliseconds elapsed since the lockout began; each timer tick adds 1000, and setWaitTime
     * reads it.
     */
    private int countdownTime;
    private Handler handler;
    private Runnable runnable;
    /**
     * The runnable checks this before reposting itself, so a tick already running when cancelTimer
     * is called does not restart the loop.
     */
    private boolean isCancelTimer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_router_manage);
        ButterKnife.bind(this);
        initValues();
    }

    //初始化数据
    private void initValues() {
        tvTitleName.setText(R.string.mesh_input_password);
        tvBarMenu.setVisibility(View.GONE);
        dpePassword.addTextChangedListener(this);
        // Without the extra, a RouterData is built from the app's current state, so later code can
        // rely on a non-null router.
        router = (RouterData) getIntent().getSerializableExtra("ROUTER");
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
        // Compared ignoring case, so "4g07" also hides the password text.
        if ("4G07".equalsIgnoreCase(firm))
            dpePassword.hidePassword();
    }

    /**
     * 显示个性化界面
     * @param firm 设备型号
     * @param ssid 名称
     */
    private void showInfo(String firm, String ssid) {
        // Branch order matters: a non-empty mesh value wins over the model checks, and 4G is
        // tested before 5G.
        if (!TextUtils.isEmpty(router.getMesh())) { //智多星
            resId = R.mipmap.ic_mesh_cloud_nova;
        } else if (Utils.is4GDevices(firm)) {  // 4G
            // "4g03" is the default, so 4G models matching neither helper still get the 4g03 icon;
            // a model for which isShow4G09Icon is true looks up "ic_icon_small_4g09".
            String modelType = "4g03";
            if (Utils.isShow4G09Icon(firm)) {
                modelType = "4g09";
            } else if (Utils.isShow4G03Icon(firm)) {
                modelType = "4g03";
            }
            String model_img = "ic_icon_small_" + modelType.toLowerCase();
            // getIdentifier returns 0 when no mipmap has that name.
            resId = getResources().getIdentifier(model_img, "mipmap", getPackageName());
        } else if (Utils.is5GDevices(firm)) { //5G
            String productType = Utils.getG0ProductType(firm, "");
            String drawableResId = "ic_cloud_node_" + productType;
            resId = mContext.getResources().getIdentifier(drawableResId, "mipmap", mContext.getPackageName());
            // A 5G model whose "ic_cloud_node_" name has no mipmap falls back to the unknown icon.
            if (resId == 0) resId = R.mipmap.ic_icon_small_unknow;
        } else { //unknown
            resId = R.mipmap.ic_icon_small_unknow;
        }
        ivRouterIcon.setImageResource(resId);
        // INVISIBLE rather than GONE keeps the name's space in the layout when the SSID is empty.
        tvRouterName.setVisibility(TextUtils.isEmpty(ssid) ? View.INVISIBLE : View.VISIBLE);
        tvRouterName.setText(ssid);
    }


    @OnClick({R.id.iv_gray_back, R.id.tv_forget, R.id.btn_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                goBack();
                break;
            case R.id.tv_forget:
                showHelpPop();
                break;
            case R.id.btn_manager:
                // Refreshes the lockout state first; while locked, the click only redraws the
                // countdown through pwdErrorTips and sends no login.
                getErrorTimeBean();
                final String pwd = dpePassword.getText().toString();
                if (canInputPwd) loginRouter(pwd);
                else pwdErrorTips();
                break;
        }
    }

    /**
     * 登录路由器
     */
    private void loginRouter(final String pwd) {
        mRequestService.requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult br) {
                // A successful login drops the failure record for this serial number and stops any
                // countdown.
                if (!isFinishing() && zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
                    clearErrorTipsData(true);
                }
                // The password is stored under the "login" group, keyed by the router's serial
                // number.
                SharedPreferencesUtils.saveSharedPrefrences("login", router.getSn(), pwd);
                // The main screen opens whether this request succeeds or fails; only success first
                // updates the app's basic info.
                mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult br) {
                        Protocal0100Parser result = (Protocal0100Parser) br;
                        mApp.setBasicInfo(result);
                        toMain(router);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        toMain(router);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                // The response can arrive after the activity has closed, and then nothing is
                // touched.
                if (isFinishing()) return;
                if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
                    // Finds or creates the entry for this serial number so pwdErrorTips has a
                    // record to count into; a new entry joins the list and is persisted with the
                    // rest.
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
                    pwdErrorTips();
                } else {
                    tvErrorTip.setText(R.string.router_login_failed);
                }
                // On the zh path pwdErrorTips has already made the tip visible, so the shake
                // plays; on the other path the first failure only reveals the tip and later
                // failures shake it.
                if (tvErrorTip.getVisibility() == View.VISIBLE){
                    tvErrorTip.clearAnimation();
                    Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                    tvErrorTip.startAnimation(shakeAnimation);
                }else{
                    tvErrorTip.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void setTvErrorTip(String str) {
        // Only a GONE tip is made visible before its text is set.
        if (tvErrorTip.getVisibility() == View.GONE) tvErrorTip.setVisibility(View.VISIBLE);
        tvErrorTip.setText(str);
    }

    /**
     * 返回
     */
    private void goBack() {
        Utils.hideSoftInput(dpePassword);
        finish();
        // Set after finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.ms_activity_stay, R.anim.ms_pop_scale_out);
    }

    /**
     * 跳转到主页
     *
     * @param router 当前连接路由器
     */
    public void toMain(RouterData router) {
        Utils.hideSoftInput(dpePassword);
        SharedPreferencesUtils.saveLastRouter(router);
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        Intent intent2More = new Intent(this, MainActivity.class);
        // When the router's software version needs a language change, the language is applied to
        // the context and SINGLE_TOP is left out. An existing MainActivity under CLEAR_TOP is then
        // recreated instead of being reused through onNewIntent.
        boolean isNovaChangeLanguage = LanguageUtils.isNeedChangeLanguage(router.getRouterSoftVersion());
        if (isNovaChangeLanguage) {
            LanguageUtils.attachBaseContext(mContext);
        }
        intent2More.addFlags(isNovaChangeLanguage ? Intent.FLAG_ACTIVITY_CLEAR_TOP : (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        intent2More.putExtra("ROUTER", router);
        startActivity(intent2More);
        overridePendingTransition(R.anim.ms_activity_stay, R.anim.ms_pop_scale_out);
        finish();
    }

    private void showHelpPop() {
        View customContentView = LayoutInflater.from(mContext).inflate(R.layout.ms_pop_forget_password, null);
        ImageView ivClose = customContentView.findViewById(R.id.support_close);
        // Full-screen popup; the window field is kept so the back key can dismiss it.
        window = new PopupWindow(customContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.mesh_pop_anime);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The login button is enabled only while the field holds at least one character, so the
        // button never sends an empty password.
        boolean isEnable = (s.length() > 0);
        btnManager.setEnabled(isEnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the help popup if it is showing, otherwise it leaves as the back icon
        // does; the key is always consumed here.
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
        overridePendingTransition(R.anim.ms_activity_stay, R.anim.ms_pop_scale_out);
    }


    @Override
    protected void initPresenter() {

    }

    /**
     * Persisted failure record: one ErrorDevInfo per serial number, serialized with Gson to the
     * ERROR_TIPS_DIR / ERROR_TIPS_BEAN preference.
     */
    public static class ErrorTipsBean {
        public List<ErrorDevInfo> devInfoList = new ArrayList<>();

        public static class ErrorDevInfo {
            public String sn;
            /**
             * Timestamps in ms of recent failed logins; pwdErrorTips prunes entries older than
             * three minutes.
             */
            public List<Long> time = new ArrayList<>();
            /**
             * Start of the current lockout in ms; 0 means none, so any elapsed-time check exceeds
             * three minutes.
             */
            public long stopTime = 0;
        }
    }

    /**
     * Loads the record lazily and only for zh; in other languages errorTipsBean stays null and all
     * counting is skipped. canInputPwd becomes false only when this serial number's stopTime is
     * under three minutes old, and errorDevInfo is left pointing at that entry.
     */
    private void getErrorTimeBean() {
        canInputPwd = true;
        //errorTipsBean只作用一次
        if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean == null) {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN))) {
                errorTipsBean = new Gson().fromJson(SharedPreferencesUtils.getSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN), ErrorTipsBean.class);
            } else {
                errorTipsBean = new ErrorTipsBean();
            }
        }
        if (errorTipsBean != null) {
            for (int i = 0; i < errorTipsBean.devInfoList.size(); i++) {
                if (sn.equals(errorTipsBean.devInfoList.get(i).sn)) {
                    errorDevInfo = errorTipsBean.devInfoList.get(i);
                    // For example, a stopTime 100 s ago gives 100000 < 180000, so input stays
                    // locked.
                    if ((System.currentTimeMillis() - errorDevInfo.stopTime) < 3 * MINUTE1) {
                        canInputPwd = false;
                        return;
                    }
                }
            }
        }
    }

    /**
     * validTimes starts at 4 and loses one for each stored failure within three minutes; older
     * failures are dropped. With no recent entries, the failure is recorded and the tip shows 4.
     * After four recorded failures, the fifth finds validTimes 0, starts a lockout at the current
     * time, clears the list and starts the countdown from 0.
     */
    private void pwdErrorTips() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - errorDevInfo.stopTime) > 3 * MINUTE1) {
            int validTimes = 4;
            Iterator<Long> iterator = errorDevInfo.time.iterator();
            while (iterator.hasNext()) {
                Long time = iterator.next();
                if ((currentTime - time) < 3 * MINUTE1) {
                    validTimes--;
                } else {
                    iterator.remove();
                }
                LogUtil.i(TAG, "s" + (currentTime - time) / 1000 + "validTimes" + validTimes);
            }
            if (validTimes == 0) {
                canInputPwd = false;
                errorDevInfo.stopTime = currentTime;
                countdownTime = 0;
                errorDevInfo.time.clear();
                timer();
                setTvErrorTip(getString(R.string.router_input_pwd_error_tips2, 3));
            } else {
                errorDevInfo.time.add(currentTime);
                setTvErrorTip(getString(R.string.router_input_pwd_error_tips1, validTimes));
            }
            // Saved after each counted failure so the count survives leaving the screen.
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));

        } else {
            // During a lockout the countdown resumes from the elapsed time: 90000 ms makes
            // setWaitTime show 2. If the timer is already running, it simply continues from this
            // value.
            countdownTime = (int) (currentTime - errorDevInfo.stopTime);
            LogUtil.i(TAG, "countdownTime=" + countdownTime);
            timer();
        }
    }

    /**
     * With true, this serial number's entry is removed and the rest saved; errorTipsBean and
     * errorDevInfo are then nulled so the next click reloads from preferences. With false, entries
     * whose lockout began over three minutes ago are removed, but only while input is locked.
     * Either way the countdown is cancelled, which re-enables input.
     */
    private void clearErrorTipsData(boolean clearCurErrorBean) {
        long currentTime = System.currentTimeMillis();
        Iterator<ErrorTipsBean.ErrorDevInfo> iterator = errorTipsBean.devInfoList.iterator();
        while (iterator.hasNext()) {
            ErrorTipsBean.ErrorDevInfo devInfo = iterator.next();
            if (clearCurErrorBean && devInfo.sn.equals(sn)) {
                iterator.remove();
                SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
                errorTipsBean = null;
                errorDevInfo = null;
            } else if (!canInputPwd && (currentTime - devInfo.stopTime) > 3 * MINUTE1) {
                iterator.remove();
            }
        }
        cancelTimer();
    }

    /**
     * Maps elapsed lockout ms to the minutes shown: under 60000 shows 3, under 120000 shows 2,
     * under 180000 shows 1. At 180000 or more, the record is cleared and the tip hidden; for
     * example, 125000 ms shows 1.
     */
    private void setWaitTime(int ms) {
        if (isFinishing()) return;
        LogUtil.i(TAG, "setWaitTime" + ms);
        if (ms < MINUTE1) {
            setTvErrorTip(getString(R.string.router_input_pwd_error_tips2, 3));
        } else if (ms < MINUTE1 * 2) {
            setTvErrorTip(getString(R.string.router_input_pwd_error_tips2, 2));
        } else if (ms < MINUTE1 * 3) {
            setTvErrorTip(getString(R.string.router_input_pwd_error_tips2, 1));
        } else {
            clearErrorTipsData(true);
            tvErrorTip.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the runnable only if none exists, so repeated calls during a lockout never start a
     * second loop. The first tick runs at once on the calling thread, and the runnable then
     * reposts itself every 1000 ms.
     */
    private void timer() {
        if (handler == null) handler = new Handler();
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
            runnable.run();
        }
    }

    /**
     * Does nothing until timer has created the handler; otherwise it removes pending ticks, resets
     * the countdown and re-enables input.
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
        // Before leaving, stale lockouts are pruned and the record is saved, so failures still
        // count on the next visit.
        if (zh.equals(Utils.getLanguageForPlugin()) && errorTipsBean != null) {
            clearErrorTipsData(false);
            SharedPreferencesUtils.saveSharedPrefrences(ERROR_TIPS_DIR, ERROR_TIPS_BEAN, new Gson().toJson(errorTipsBean));
        }
    }
}
