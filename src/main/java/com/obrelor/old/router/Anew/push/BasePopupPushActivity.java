/*
 * Base class for pop-up push activities: onCreate registers the activity in ActivityStackManager,
 * takes the shared request service, builds a loading dialog and a saving dialog, and only then
 * calls initPresenter so the subclass can use those fields. The loading dialog appears after a 200
 * ms delay and only if no hide came first. A 15 second timer hides both dialogs if no one else
 * does. onResume and onPause start and pause the presenter and the analytics session, and onPause
 * also drops the login-dialog listeners. A restored instance either restarts the app from its
 * launcher or restarts network observation and the connection service.
 */
package com.obrelor.old.router.Anew.push;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.base.base.CrashHandler;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BasePopupPushActivity<T extends BasePresenter> extends AndroidPopupActivity {

    /**
     * Set by the subclass in initPresenter; onResume and onPause check it for null, so a subclass
     * may leave it unset.
     */
    public T presenter;
    protected Context mContext;
    protected Application mApp;
    /**
     * True from onResume until onPause, so subclasses can tell whether the activity is in the
     * foreground.
     */
    protected boolean isContinueSend;
    /**
     * Cleared by hideLoadingDialog; the delayed show in showLoadingDialog checks it, so a hide
     * that comes before the delay ends stops the dialog from ever showing.
     */
    public boolean isShowLoading = true;
    protected Dialog mLoadingDialog,mSaveDialog;
    protected IRequestService mRequestService;

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Read once, when the activity object is built and before onCreate, so onResume and onPause
     * keep using that value even if the preference changes later; onRestoreInstanceState reads the
     * preference again instead.
     */
    final String oldVer = SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler.getInstance().getAllLog();
        LogUtil.i(TAG, "Activity onCreate:" + this.getClass().getName());
        ActivityStackManager.add(this);
        mApp = getApplication();
        mRequestService = NetWorkUtils.getInstence().getmRequestManager();
        mContext=this;
        mLoadingDialog = LoadingDialog.CreateLoadingDialog(this, getString(R.string.common_loading_wait));
        mSaveDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_saving_wait));

        // Called last, after mContext, mApp, mRequestService and both dialogs are set.
        initPresenter();

    }

    protected abstract void initPresenter();

    /**
     * 显示读取进度
     */
    public void showLoadingDialog() {
        isShowLoading = true;
        // Example: a show at 0 ms and a hide at 100 ms set the flag false, so the check at 200 ms
        // fails and the dialog never flashes. This timer's subscription is not kept, so only the
        // flag can stop it.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(!isFinishing()&&mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading)
                    mLoadingDialog.show();
            }
        });
        // Restarts the 15 s auto-hide even though the dialog is still waiting out its 200 ms
        // delay.
        delayDissmis();
    }

    /**
     * 读取完成后
     */
    public void hideLoadingDialog() {
        isShowLoading = false;
        if(mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
            // An IllegalArgumentException from dismiss is caught and ignored, so the caller
            // carries on as if the dialog had closed.
            try {
                mLoadingDialog.dismiss();
            }catch (IllegalArgumentException e){
            }
        }
    }

    /**
     * 显示保存进度
     */
    public void showSaveDialog() {
        // Unlike the loading dialog, this shows at once. It is not tied to isShowLoading, and the
        // auto-hide timer restarts only when the dialog really opens.
        if(!isFinishing()&&mSaveDialog != null && !mSaveDialog.isShowing()) {
            mSaveDialog.show();
            delayDissmis();
        }
    }

    /**
     * 隐藏保存进度
     */
    public void hideSaveDialog() {
        if(mSaveDialog != null && mSaveDialog.isShowing() && !isFinishing()) {
            try {
                mSaveDialog.dismiss();
            }catch (IllegalArgumentException e){
            }
        }
    }

    private Subscription mDismissSubscription;

    private void delayDissmis(){
        // Each call cancels the previous timer, so only the latest call's 15 s can hide the dialogs.
        if (mDismissSubscription != null) mDismissSubscription.unsubscribe();
        // The timer result is delivered on the main thread, because dismissing a dialog must run
        // there; errors are printed and not rethrown.
        mDismissSubscription = Observable.timer(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            if(!BasePopupPushActivity.this.isFinishing()){
                hideSaveDialog();
                hideLoadingDialog();
            }
        },Throwable::printStackTrace);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics sessions are opened only when the preference read into oldVer was non-empty;
        // onPause applies the same test, so resume and pause calls stay paired.
        if (!TextUtils.isEmpty(oldVer))
            MobclickAgent.onResume(BasePopupPushActivity.this); //umeng统计

        isContinueSend = true;
        if(presenter != null){
            presenter.start();
        }
        // Registers a click listener on the shared NetWorkUtils instance on every resume; it shows
        // the router-offline toast using this activity's resources.
        setRouterOfflineTips();
    }

    /**
     * 固定字体缩放为1，app内字体不随系统字体大小改变
     */
    @Override
    public Resources getResources() {
        // Each call writes fontScale 1 into the Resources before returning it, so text keeps the
        // same size whatever the system font scale is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!TextUtils.isEmpty(oldVer))
            MobclickAgent.onPause(BasePopupPushActivity.this); //umeng统计

        isContinueSend = false;
        if(presenter != null){
            presenter.pause();
        }
        // 清除登录弹窗监听并关闭登录弹窗
        CustomDialogPlus.setShowLoginDialogListener(null);
        CustomDialogPlus.setReDissmissLoginDialogListener(null);
        CustomDialogPlus.dissmissLoginDialog();

    }

    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "Activity onDestroy:" + this.getClass().getName());
        super.onDestroy();
        // Also clears isShowLoading, so a pending delayed show does nothing. Dialogs still showing
        // are dismissed here, since the hide methods skip them while finishing.
        hideLoadingDialog();
        hideSaveDialog();
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
            if (mSaveDialog != null && mSaveDialog.isShowing()) mSaveDialog.dismiss();
        } catch (IllegalArgumentException e) {
        }
        // The activity is removed from the stack only after its dialogs are closed.
        ActivityStackManager.remove(this);
    }

    /**
     * 路由器离线
     */
    public void setRouterOfflineTips() {
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomToast.ShowCustomToast(getResources().getString(R.string.network_tip_routeroffline));
            }
        });

    }

    /**
     * Does nothing if NetWorkUtils has no main activity class registered.
     */
    public void retryConnectRouterFailed() {
        if (NetWorkUtils.getInstence().getMainActivity() == null)
            return;
        // 路由器离线
        Intent intent = new Intent();
        intent.setClass(this, NetWorkUtils.getInstence().getMainActivity());
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing main activity and
        // reuses that instance, so it is not created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Stored before startActivity, so the flag is already saved when the main activity is
        // brought back.
        SharedPreferencesUtils.saveSharedPrefrences("MainFragment", "changeMainFragmentKey", "true");
        startActivity(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If Utils.isAppAlive says the app is not alive, the whole app restarts from its launcher
        // intent instead of rebuilding this screen.
        if (!Utils.isAppAlive(this, TAG)) {
            restartApp();
        } else {
            // Network observation is started again only when the preference, read fresh here, is
            // non-empty.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin()))) {
                NetWorkUtils.getInstence().initNetWorkObserver();//初始化网络监听器
            }
            // From Lollipop on, a known JobConnectionService component is invoked directly;
            // otherwise the service is started first. Older versions start ConnectionService
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ComponentName conn = NetWorkUtils.getInstence().getJobConnectionService();
                if (conn == null) {
                    startService(new Intent(this, JobConnectionService.class));
                } else {
                    JobConnectionService.invoke(conn);
                }

            } else {
                startService(new Intent(this, ConnectionService.class));
            }
        }


    }

    public void restartApp() {
        // The activity stack is cleared before the launch intent is started; NEW_TASK is added
        // because the launch goes through the Application context, not an activity.
        ActivityStackManager.clean();
        Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplication().startActivity(intent);
    }
}
