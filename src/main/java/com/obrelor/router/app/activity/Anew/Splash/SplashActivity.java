/*
 * Startup screen. It applies the saved language, starts the connection service and hands the rest
 * of startup to a SplashPresenter. It then shows the step the presenter asks for (an update offer,
 * the privacy consent dialog or a server tip) before starting another activity and finishing.
 * Accepting the privacy dialog stores the consent version under a per-language key, and onCreate
 * checks that same key to decide whether the network observer starts right away. Delayed posts
 * give the steps fixed spacing: 1000 ms before the update dialog, 600 ms from consent to the
 * maintenance check, and 300 ms before a server tip. A push notification opened here leads
 * straight to ConnectedOneDeviceActivity.
 */
package com.obrelor.router.app.activity.Anew.Splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.ConnectedOneDevice.ConnectedOneDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.push.AliyunPushDate;
import com.obrelor.old.router.Anew.push.BasePopupPushActivity;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.old.router.util.LanguageUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BasePopupPushActivity<SplashContract.Presenter> implements  SplashContract.View {


    @Override
    protected void attachBaseContext(Context newBase) {
        // Resets the stored flag to false on every attach, before the base context is wrapped with
        // the saved language.
        SharedPreferencesUtils.saveBooleanSp("language_dir", "is_only_show_chines", false);
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        // When the launch intent only brings an existing task to the front, the splash closes at
        // once without starting services or the presenter.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 初始化网络框架
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin()))) {
            NetWorkUtils.getInstence().initNetWorkObserver();
        }
        //启动连接服务
        if (Build.VERSION.SDK_INT >= 21) {
            startService(new Intent(mContext, JobConnectionService.class));
        } else {
            startService(new Intent(mContext, ConnectionService.class));
        }
        ButterKnife.bind(this);
        // Hands the rest of startup to the presenter.
        presenter.initNetWork();
    }

    @Override
    protected void onResume() {
        // Uncaught-exception reporting to the analytics SDK is switched on only when no debug_flag
        // value is stored.
        if(TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("privacy_dir", "debug_flag"))) {
            MobclickAgent.setCatchUncaughtExceptions(true);
        }
        // Runs before super.onResume, so the MAC preference store is set up before the base
        // activity's resume logic.
        SharedPreferencesUtils.initMacSharedPreference();
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        // Supplies the presenter used throughout this screen; setPresenter below leaves it
        // unchanged.
        presenter = new SplashPresenter(this);
    }

    @Override
    public void setPresenter(SplashContract.Presenter persenter) {

    }

    /**
     * 显示升级弹框
     */
    @Override
    public void showUpdateInfo(final CmdAppNewVerAResult info) {
        // The dialog opens one second after the call, on the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomDialogPlus.showAppUpdateDialog(mContext, info, new CustomDialogPlus.OnClickListener() {
                    @Override
                    public void onNegativeClick() {
                        // Declining continues startup with autoLoginCloud(false), the same as
                        // cancelling, so the splash moves on after the update offer is refused.
                        presenter.autoLoginCloud(false);
                    }

                    @Override
                    public void onCancel() {
                        presenter.autoLoginCloud(false);
                    }

                    @Override
                    public void onPositiveClick() {

                    }
                });
            }
        }, 1000);


    }

    @Override
    public void showPrivateInfo(String url, String ver) {
        final String URL_VALUE = "file:///android_asset/privacy_" + Utils.getLanguageForPlugin() + ".htm";

        View privacy = LayoutInflater.from(mContext).inflate(R.layout.dialog_personal_privaty_layout, null, false);
        TextView mContentTv = (TextView) privacy.findViewById(R.id.text_content);
        mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Makes the privacy link inside the detail text clickable, without underline and in the
        // orange colour.
        new MyClickText(mContext, mContentTv, R.string.person_privacy_policy_detail, R.string.regist_privacy)
                .setUnderline(false).setColor(R.color.basic_orange_bg)
                .setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        try {
                            EventConstant.recordCustomEvent("privacy");
                            Intent intent = new Intent(mContext, ADActivity.class);
                            intent.putExtra("AD_URL", URL_VALUE);
                            intent.putExtra("isShow", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                        } catch (ActivityNotFoundException e) {
                            // Shown only when no activity can handle the intent.
                            CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                        }
                    }
                });

        // Not cancelable, so the user must press one of the two buttons; clicks on any other view
        // in the content are ignored.
        final DialogPlus mDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(privacy))
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setGravity(Gravity.CENTER)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel:
                                // Refusing the policy closes the splash without any network setup.
                                dialog.dismiss();
                                // 退出程序
                                finish();
                                break;
                            case R.id.btn_confirm:
                                dialog.dismiss();
                                // Accepting runs the setup that onCreate skipped: application init
                                // first, then the network observer.
                                NetWorkUtils.getInstence().initApplication();
                                NetWorkUtils.getInstence().initNetWorkObserver();
                                // Stores the accepted version under the current language, the key
                                // onCreate checks on the next launch. Accepting in one language
                                // leaves the keys of other languages empty.
                                SharedPreferencesUtils.saveSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin(), ver);
                                // The maintenance check follows 600 ms after the dialog is
                                // dismissed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.isMaintenance();
                                    }
                                }, 600);
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }

    @Override
    public void showServerTip(String content) {
        // Skipped entirely when the activity is already finishing. The check happens at call time,
        // not when the timer fires.
        if(!isFinishing()) {
            // The 300 ms timer is observed on the main thread, so the dialog is inflated and shown
            // on the UI thread whichever thread called this method. Errors are only logged.
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                // The content is concatenated with an empty string, so a null content shows as the
                // text null.
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_wps_tips, null);
                ((TextView) view.findViewById(R.id.dialog_plus_content)).setText("" + content);
                DialogPlus mDialog = DialogPlus.newDialog(mContext)
                        .setContentHolder(new ViewHolder(view))
                        .setCancelable(false)
                        .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                        .setGravity(Gravity.CENTER)
                        .setContentHeight(Utils.dip2px(mContext, 178))
                        .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    // OK runs the post-consent action before dismissing; other
                                    // clicks keep the tip open.
                                    case R.id.dialog_plus_ok:
                                        presenter.agreePrivacyLaterAction();
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).create();
                mDialog.show();
            }, e -> LogUtil.e(TAG, "跳转问题：" + e));
        }
    }

    @Override
    public String getToken() {
        // Reads the push token held by the NetWorkUtils singleton at the time of the call.
        return NetWorkUtils.getInstence().getPushToken();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {
        // NEW_TASK is set here but not in the overload below; both finish the splash after
        // starting the next screen.
        Intent intent = new Intent(this, Activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void toNextActivity(Class Activity, int ne) {
        Intent intent = new Intent(this, Activity);
        // Passes the code to the next screen under the extra key exceptioncode.
        intent.putExtra("exceptioncode", ne);
        startActivity(intent);
        Log.v(TAG, "ToMAINActivity isNoconnect = " + ne);
        finish();
    }

    @Override
    protected void onSysNoticeOpened(String s, String s1, Map<String, String> map) {
        LogUtil.i(TAG, "onSysNoticeOpened  map = " + map);
        // 封装消息数据
        AliyunPushDate aliyunPushDate = new AliyunPushDate();
        aliyunPushDate.setExtMap(map);
        NetWorkUtils.getInstence().setAliyunPushDate(aliyunPushDate);
        toNextActivity(ConnectedOneDeviceActivity.class);
    }

}
