/*
 * Drives the main screen's connection sequence. start either shows the no-device view or, when the
 * view asks for it, takes the setup path or fetches the device's basic info. That request retries
 * on code 4097, rejects a serial that differs from the cached one, and on a local link checks the
 * password state and logs in with a stored password before initSetupWizard shows the home page.
 * Start and success timestamps let late failure callbacks be ignored once a success has landed. It
 * also sums and clears cache directories, with the Fresco disk cache measured on a background
 * thread and kept in a volatile field.
 */
package com.obrelor.old.router.Anew.EasyMesh.Main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0402Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMMainPresenter extends BaseModel implements EMMainContract.IPresenter {

    /**
     * Static, so every presenter shares one low-priority thread, and size computations run one at
     * a time in submission order.
     */
    private static final ExecutorService CACHE_EXECUTOR =
            Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "FrescoCacheSize");
                t.setPriority(Thread.MIN_PRIORITY);
                return t;
            });

    private EMMainContract.IView mView;

    /**
     * A failure callback is dropped when successTime > startTime, that is, when a success arrived
     * after the latest request began.
     */
    long startTime = 0;
    long successTime = 0;

    /**
     * Consecutive 4097 failures of the basic-info request.
     */
    private int currentGetBasicInfoNum = 0;
    /**
     * Time of the last accepted initConnectRouter call, used for its 1500 ms debounce.
     */
    private long lastRequestTime = 0;

    /** 缓存的Fresco缓存大小（字节），-1表示尚未计算 */
    private volatile long mCachedFrescoCacheSize = -1;

    public EMMainPresenter(EMMainContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
        // The delete-all flag is consumed once, and only on a cloud direct link.
        if (EasyMeshMainActivity.delAllNode && NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)){
            EasyMeshMainActivity.delAllNode = false;
            LogUtil.i(TAG, "show no devices");
            mView.showNoDevices();
            return;
        }

        // The else belongs to the inner if. When shouldInitConnectRouter is false nothing happens;
        // otherwise guide_done 0 goes to the setup path and anything else fetches basic info.
        if (mView.shouldInitConnectRouter())
            if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0)
                initSetupWizard();
            else
                initConnectRouter();
    }

    @Override
    public void pause() {

    }

    /**
     * 初始化连接设备
     */
    @Override
    public void initConnectRouter() {
        // Calls within 1500 ms of the last accepted one are dropped. For example, a call at t=0
        // runs, one at t=1000 is ignored, and one at t=1600 runs. Each accepted call resets the
        // retry count.
        if (System.currentTimeMillis() - lastRequestTime > 1500) {
            Log.i("MeshTag", "EMMainPresenter initConnectRouter********************************");
            currentGetBasicInfoNum = 0;
            lastRequestTime = System.currentTimeMillis();
            getSysBaisicInfoRequest();
        }
    }

    private void getSysBaisicInfoRequest() {
        // Read before the request and captured by the callbacks. An empty serial means no device
        // was ever saved, which connectError turns into the no-device view.
        String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");

        // Reset on every attempt, including retries, so the late-failure check compares against
        // the newest attempt.
        startTime = System.currentTimeMillis();
        successTime = 0;
        LogUtil.d(TAG, "初始化连接设备");
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onFailure(int errorCode) {
                Log.i("MeshTag", "EMMainPresenter initConnectRouter onFailure code:" + errorCode);
                // The counter starts at 0, so failures 1 to 3 each retry, and the fourth 4097
                // failure (counter 4) gives up: four requests in all. Retries call this method
                // directly and so bypass the debounce.
                if (errorCode == 4097) {
                    currentGetBasicInfoNum++;
                    if (currentGetBasicInfoNum > 3) {
                        currentGetBasicInfoNum = 0;
                        if (successTime > startTime) {
                            LogUtil.d(TAG, "successTime > startTime");
                            return;
                        }

                        mView.ErrorHandle(errorCode);
                        connectError(lastSn);
                    } else
                        getSysBaisicInfoRequest();
                } else {
                    if (successTime > startTime) {
                        LogUtil.d(TAG, "successTime > startTime");
                        return;
                    }
                    mView.ErrorHandle(errorCode);
                    connectError(lastSn);
                }
            }

            @Override
            public void onSuccess(BaseResult result) {
                currentGetBasicInfoNum = 0;
                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) result;
                successTime = System.currentTimeMillis();
                LogUtil.d(TAG, "lastSn = %s, sn = %s, lastMeshId = %s, MeshId = %s", lastSn, protocal0100Parser.sn, lastMeshId, protocal0100Parser.mesh_id);
                // A different serial means another device answered. The offline tips are shown and
                // the cached base info is kept.
                if (!protocal0100Parser.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                    Log.i("MeshTag", "EMMainPresenter getSysBaisicInfo switch to offline");
                	mView.showRouterOfflineTips();
                    return;
                    //连不上设备
                }

                // Stored first because initLogin and initSetupWizard read the base info back from
                // NetWorkUtils.
                NetWorkUtils.getInstence().setBaseInfo(protocal0100Parser);
                // On a local link, an unfinished guide with EMUtils.goToEMMain true shows the
                // wizard tips; otherwise the app logs in. Any other link type goes straight to
                // initSetupWizard.
                if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                    if (protocal0100Parser.guide_done == 0 && EMUtils.goToEMMain()) {
                        mView.showSetupWizardTips(false);
                        return;
                    }
                    initLogin(protocal0100Parser.sn);
                }
                else
                    initSetupWizard();
            }
        });
    }

    private void initSetupWizard() {
        ((BaseActivity)mView).hideLoadingDialog();
        Protocal0100Parser baseInfo = NetWorkUtils.getInstence().getBaseInfo();
        // Persists serial and mesh id so the next connection attempt reads a non-empty lastSn.
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn",baseInfo.sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", baseInfo.mesh_id);
        EMUtils.saveManagerEasyMesh(baseInfo.sn, baseInfo.mesh_id);

        mView.showBottomLayout();
        mView.showHomePage();
        // With the guide unfinished, the WAN state is not initialised.
        if (baseInfo.guide_done == 0) {
            mView.showSetupWizardTips(false);
            return;
        }
        mView.initWanState();
    }

    private void connectError(String lastSn) {
        LogUtil.d(TAG, "连接设备错误:" + lastSn);
        if (TextUtils.isEmpty(lastSn))
            mView.showNoDevices();
        //连不上设备
        else {
            Log.i("MeshTag", "EMMainPresenter connectError switch to offline");
            mView.showRouterOfflineTips();
        }
    }

    /**
     * 获取登录状态
     */
    @Override
    public void initLogin(String lastSn) {
        mRequestService.requestPwdSta(new ICompletionListener() {
            @Override
            public void onFailure(int errorCode) {
                // Looks up the password stored under the device serial. ErrorHandle is reported
                // after either branch.
                String lastSnPass = SharedPreferencesUtils.getSharedPrefrences("login", lastSn);
                if (TextUtils.isEmpty(lastSnPass)) {
                    mView.showNoLoginRouterTips();
                } else
                    loginRoute(lastSnPass);
                mView.ErrorHandle(errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                Protocal0402Parser protocal0402Parser = (Protocal0402Parser) result;
                NetWorkUtils.getInstence().setPwdIsNone(protocal0402Parser.is_none);
                // is_none equal to 1 stores and uses an empty password. Otherwise a stored
                // password is required, or the no-login tips appear.
                if (protocal0402Parser.is_none == 1) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", lastSn, "");
                    loginRoute("");
                } else {
                    String lastSnPass = SharedPreferencesUtils.getSharedPrefrences("login", lastSn);
                    if (TextUtils.isEmpty(lastSnPass)) {
                        mView.showNoLoginRouterTips();
                    } else
                        loginRoute(lastSnPass);
                }
            }
        });
    }

    private long loginStartTime;
    private long loginSuccessTime;

    /**
     * 登录路由器
     */
    @Override
    public void loginRoute(String password) {
        // Same late-failure guard as the basic-info request, kept in separate fields.
        loginStartTime = System.currentTimeMillis();
        loginSuccessTime = 0;
        mRequestService.requestLoginRouter("admin", password, new ICompletionListener() {
            @Override
            public void onFailure(int errorCode) {
                if (loginSuccessTime > loginStartTime) {
                    LogUtil.d(TAG, "old loginSuccessTime > loginStartTime");
                    return;
                }
                // Clears the saved password. Codes 4097 and 4098 show the no-device view; any
                // other code shows the no-login tips.
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", "");
                mView.ErrorHandle(errorCode);
                switch (errorCode) {
                    case 4097:
                    case 4098:
                        mView.showNoDevices();
                        break;
                    default:
                        mView.showNoLoginRouterTips();
                        break;
                }
            }

            @Override
            public void onSuccess(BaseResult result) {
                // On success, initSetupWizard runs, the device is bound in the cloud once the
                // guide is done, and the password is then saved under the serial and under
                // "usblogin".
                NetWorkUtils.getInstence().setLoginSuccess(true);
                loginSuccessTime = System.currentTimeMillis();
                initSetupWizard();
                if (NetWorkUtils.getInstence().getBaseInfo().guide_done != 0) {
                    LogUtil.d("miyako", "走完快配，云端绑定路由器");
                    MainPresenterUtils.getInstence().autoBindNewRouter();
                }
                SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn, password);
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", password);
            }
        });
    }

    @Override
    public Long getCacheSize(File dir) {
        // A null dir gives 0. The dir's own files and nested directories are summed, then the
        // Fresco size is added. A null listing returns 0 without the Fresco part.
        if (dir == null) {
            return 0L;
        }
        long size = 0;
        if (dir.length() != 0) {
            File[] files = dir.listFiles();
            if (files == null) {
                return 0L;
            }

            for (int i = 0; i < files.length; i++) {
                size += files[i].isDirectory() ? computeDirSize(files[i]) : files[i].length();
            }
        }
        // On the first call this adds 0 and starts the background measurement, so the total
        // includes Fresco only from a later call.
        size += getFrescoCatchSize();
        if (size > 0) {
            return size;
        }
        return 0L;
    }

    @Override
    public boolean deleteFile(File file) {
        // Fresco caches are cleared before any checks, so this happens even for a null file, and
        // again on every recursive call.
        Fresco.getImagePipeline().clearDiskCaches();//清除硬盘缓存
        Fresco.getImagePipeline().clearCaches();//清除内存缓存和未解码的内存缓存
        Fresco.getImagePipeline().clearMemoryCaches();
        if (file == null) {
            return true;
        }
        boolean isSuccess = true;
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (int i = 0; i < files.length; i++) {
            // Only files are deleted; subdirectories are emptied but kept. The &= keeps going
            // after a failed delete and returns false if any delete failed.
            isSuccess &= files[i].isDirectory() ? deleteFile(files[i]) : files[i].delete();
        }
        return isSuccess;
    }

    /**
     * 获取Fresco缓存大小（字节）。若尚未异步算过则返回0并立即触发一次异步计算，避免阻塞调用方。
     * 需再次调用才能得到实际值。
     */
    private long getFrescoCatchSize() {
        // Every call schedules a new measurement, so the returned value is always the previous
        // measurement, or 0 before the first one completes.
        if (mCachedFrescoCacheSize < 0) {
            refreshFrescoCacheSizeAsync();
            return 0;
        }
        refreshFrescoCacheSizeAsync();
        return mCachedFrescoCacheSize;
    }

    /**
     * 在后台线程计算 Fresco 磁盘缓存目录大小（image_cache），不阻塞调用线程。
     */
    private void refreshFrescoCacheSizeAsync() {
        // mContext comes from BaseModel. If it is null, nothing is measured and the cached size
        // stays at -1, so callers keep getting 0.
        if (mContext == null) {
            return;
        }
        final Context appContext = mContext.getApplicationContext();
        CACHE_EXECUTOR.execute(() -> {
            // Measures the image_cache folder under the app cache directory and stores the total
            // in the volatile field.
            File cacheRoot = new File(appContext.getCacheDir(), "image_cache");
            long total = cacheRoot.exists() ? computeDirSize(cacheRoot) : 0;
            mCachedFrescoCacheSize = total;
            LogUtil.d("FrescoCathe:", "" + total);
        });
    }

    /** 递归计算目录及子文件总大小（字节）。在后台线程执行。 */
    private long computeDirSize(File dir) {
        // Recurses through subdirectories. An unreadable directory, whose listFiles returns null,
        // counts as 0.
        if (dir.isFile()) {
            return dir.length();
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            size += computeDirSize(f);
        }
        return size;
    }

}
