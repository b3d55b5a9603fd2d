/*
 * Keeps trying to reconnect to the router while the offline help page is shown. onResume sets the
 * isCuntinueSend flag and calls initNetWork. When the device has a network, initNetWork restarts
 * the connection service and asks the hosting main activity to reconnect, then schedules itself
 * again 6 seconds later through delayTime. onPause clears the flag and cancels the pending timer,
 * and the isDestroy flag set in onDestroyView stops any further attempt. mSubscriber is the single
 * retry handle, and each attempt cancels it before scheduling the next.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class OfflineRouterHelpFragment extends BaseFragment {

    private final String TAG = "OfflineRouterHelpFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the flag so that a page whose view was destroyed and then recreated can retry
        // again.
        isDestroy = false;
    }

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestroyView");
        super.onDestroyView();
        // Set after the base teardown; initNetWork then returns without scheduling anything, which
        // ends the loop.
        isDestroy = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        // The flag must be set before initNetWork, since delayTime schedules nothing while it is
        // false.
        isCuntinueSend = true;
        initNetWork();
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        // Clearing the flag also blocks a timer that fires anyway, because onNext checks it.
        isCuntinueSend = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }

    /**
     * Cancels any pending timer. Then, only while sending is on, it waits 6 seconds and calls
     * initNetWork again, so attempts repeat every 6 seconds while the page is resumed.
     */
    private void delayTime() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(6, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // Stores this timer so that onPause and the next attempt can cancel it.
                    mSubscriber = this;
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        initNetWork();
                    }
                }
            });
        }
    }

    /**
     * True after onDestroyView until the next onActivityCreated.
     */
    boolean isDestroy = false;

    Subscriber mSubscriber;

    /**
     * One attempt, skipped entirely once the view is destroyed. Without a network no reconnect is
     * tried, but the next check is still scheduled, so the page keeps polling until a network
     * appears.
     */
    private void initNetWork() {
        LogUtil.e("dev6", "isCuntinueSend = " + isCuntinueSend + " isDestroyView = " + isDestroy);
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        if (isDestroy) {
            return;
        }
        if (Utils.isNetworkAvailable(mApp)) {
            reConnectRouter();
        }

        delayTime();
    }

    /**
     * Does nothing when mContext is null.
     */
    public void reConnectRouter() {
        if(mContext != null) {
            // On Lollipop and newer the job-based service is used. It is started by intent when
            // NetWorkUtils holds no component name for it, and is otherwise invoked through that
            // name. Older versions start ConnectionService directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ComponentName serviceName = NetWorkUtils.getInstence().getJobConnectionService();
                if (serviceName == null) {
                    Intent intent = new Intent(mContext, JobConnectionService.class);
                    mContext.startService(intent);
                } else {
                    JobConnectionService.invoke(serviceName);
                }
            } else {
                Intent intent = new Intent(mContext, ConnectionService.class);
                mContext.startService(intent);
            }

            // Only these four activity types are asked to reconnect; any other context gets just
            // the service restart above.
            if (mContext instanceof MeshMainActivity) {
                ((MeshMainActivity) mContext).reConnectRouter();
            } else if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).reConnectRouter();
            } else if (mContext instanceof G0MainActivity) {
                ((G0MainActivity) mContext).reConnectRouter();
            } else if (mContext instanceof EasyMeshMainActivity) {
                ((EasyMeshMainActivity) mContext).reConnectRouter();
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_offline_router_new;
    }

    /**
     * Gates both the scheduling of timers and the timer callback. It is true only between onResume
     * and onPause.
     */
    boolean isCuntinueSend = false;
}
