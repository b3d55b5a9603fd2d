/*
 * Backs the About screen: it caches the device's launcher activities, asks the cloud service
 * whether a newer app version exists, and resolves a package name to its launcher class for the
 * view. The constructor schedules a background query that fills mAllApps sorted by display name,
 * and checkApp reuses that list or queries it itself if it is not ready yet. Every outcome of
 * requestUpdate ends with showAppNewVersion on the view, with a dialog or toast added depending on
 * the result.
 */
package com.obrelor.old.router.Anew.About;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class AboutPresenter extends BaseModel implements AboutContract.Presenter {
    private final AboutContract.View mView;

    /**
     * Written by the timer's background thread and read by checkApp on the caller's thread;
     * volatile makes the finished list visible across them. Stays null until either the timer or
     * checkApp fills it.
     */
    private volatile List<ResolveInfo> mAllApps;

    public AboutPresenter(AboutContract.View view) {
        mView = view;
        if (mAllApps == null) {
            // Observable.timer emits on RxJava's computation scheduler by default, so the package
            // query runs off the constructing thread after about one millisecond; the empty error
            // action drops any failure and leaves mAllApps null for checkApp to fill.
            Observable.timer(1, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    final PackageManager pm = mContext.getPackageManager();
                    List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
                    // DisplayNameComparator orders entries by their visible label, loading each
                    // label through the PackageManager.
                    Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
                    mAllApps = apps;
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "start");
    }

    @Override
    public void pause() {

    }

    @Override
    public void requestUpdate() {
        mRequestService.cloudAppNewVerQ(AuthAssignServerManager.AuthMode.VERSION_AUTH, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The service must deliver a CmdAppNewVerAResult for this query, because the
                // result is cast before being stored on NetWorkUtils.getInstence() and before the
                // dialog is shown.
                CmdAppNewVerAResult cmdAppNewVerAResult = (CmdAppNewVerAResult) result;
                NetWorkUtils.getInstence().setCmdAppNewVerAResult(cmdAppNewVerAResult);
                mView.showUpdateDialog(cmdAppNewVerAResult);
                mView.showAppNewVersion();
            }

            @Override
            public void onFailure(int errorcode) {
                // 9016 is treated as already being on the latest version, and 4097 or 4098 get the
                // network-unreachable toast; any other code only refreshes the version display
                // with no message.
                if (errorcode == 9016) {
                    //已经是最新版本
                    mView.showAppNewVersion();
                    CustomToast.ShowCustomToast(R.string.common_latest_version);
                } else if (4098 == errorcode || 4097 == errorcode) {
                    mView.showAppNewVersion();
                    CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
                } else {
                    mView.showAppNewVersion();
                }
            }
        });
    }

    @Override
    public void checkApp(int iconRes, String packageName) {
        // Fallback for when the constructor's background query has not finished or has failed.
        // This list keeps PackageManager order, so for a package with several launcher activities
        // the one chosen can differ from the sorted case.
        if (mAllApps == null) {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final PackageManager pm = mContext.getPackageManager();
            mAllApps = pm.queryIntentActivities(mainIntent, 0);
        }
        final PackageManager pkm = mContext.getPackageManager();
        // The installed-package list is only logged; the match below uses mAllApps alone.
        List<PackageInfo> installPks = pkm.getInstalledPackages(0);
        LogUtil.d(TAG, "install size:" + installPks.size());
        LogUtil.d(TAG, "install:" + installPks.toString());
        LogUtil.d(TAG, "size:" + mAllApps.size());
        // Stays empty when no launcher activity belongs to packageName, and the empty string is
        // then passed to the view; for a package with several launcher activities the first one in
        // list order wins.
        String classname = "";
        for (ResolveInfo resolveInfo : mAllApps) {
            LogUtil.i(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            String pn = resolveInfo.activityInfo.packageName;
            if (pn.equals(packageName)) {
                classname = resolveInfo.activityInfo.name;
                LogUtil.e("cls", classname);
                break;
            }
        }

        mView.showOpenAppDialog(iconRes, classname);
    }
}
