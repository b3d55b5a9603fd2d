/*
 * Drives the personal-center screen: it reads and clears the saved cloud login, sizes and empties
 * the disk caches, and runs the network requests. `start` first picks the logged-in or logged-out
 * layout from the saved username. It then asks the cloud for the router list and records whether
 * any router has no mesh value. Logout changes the view at once, but the credential cleanup
 * happens in the unregister callback. Both callback outcomes fall back to a local link and blank
 * the saved device and network selection. State is shared through shared-preference groups such as
 * `cloud_login` and `login` and through the `NetWorkUtils` singleton.
 */
package com.obrelor.router.app.activity.Anew.PersonalCenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonalCenterPresenter extends BaseModel implements PersonalCenterContract.Presenter {

    private final String ZH = "zh";
    private final String TW = "tw";
    private final String EN = "en";

    /**
     * Every result is reported back through this view reference, which is fixed at construction.
     */
    private final PersonalCenterContract.View mView;

    String language;

    private List<String> mListQ = new ArrayList<>();
    private List<String> mListA = new ArrayList<>();

    public PersonalCenterPresenter(PersonalCenterContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
        autoLoginCloudAccount();
        getCloudList();
    }

    @Override
    public void pause() {
    }

    @Override
    public void autoLoginCloudAccount() {
        String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        String password = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password");
        // Only the username decides the logged-in state. The stored password is passed to
        // `NetWorkUtils` as it is, even if it is empty.
        if (!TextUtils.isEmpty(username)) {
            mView.showViewAccountLogin();
            NetWorkUtils.getInstence().setUserName(username);
            NetWorkUtils.getInstence().setPassWord(password);
        } else {
            mView.showViewAccountUnLogin();
        }
    }

    @Override
    public void logoutCloudAccount() {
        // The unregister request uses the username still stored under `cloud_login`, so it must
        // run before anything blanks that value. `mRequestService` comes from `BaseModel`.
        mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH,
                SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username"),
                NetWorkUtils.getInstence().getPushToken(),
                "android", Utils.getLanguageAndLocation(), new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.e("wuwuwu", "解绑成功");
                        Utils.clearLoginData();

                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        setShowNoConnectionFragment();
                    }

                    @Override
                    public void onFailure(int code) {
                        LogUtil.e("呵呵呵哒", "反注册失败");
                        // The current username is copied into the `log_out` group before the
                        // credentials below are blanked. Doing it the other way round would store
                        // an empty string.
                        SharedPreferencesUtils.saveSharedPrefrences("log_out", "username",
                                SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username"));

                        NetWorkUtils.getInstence().setUserName("");
                        NetWorkUtils.getInstence().setPassWord("");
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", "");
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "");
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", "");
                        setShowNoConnectionFragment();
                        // Both socket managers are reset so that no connection keeps using the
                        // account that was just cleared.
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                    }
                });


        // This runs straight after the request is queued, without waiting for either callback. The
        // view therefore shows logged-out even while unregistering is still in progress.
        mView.showViewAccountUnLogin();
    }

    /**
     * Marks the no-connection screen to be shown and blanks the stored serial, mesh id and last
     * SSID. It also clears the EasyMesh manager state, so no earlier device is selected
     * afterwards.
     */
    private void setShowNoConnectionFragment() {
        NetWorkUtils.getInstence().setIsShowNoConnectionFragment(true);

        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
        SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
        EMUtils.clearManagerEasyMesh();
    }

    @Override
    public Long getCacheSize(File dir) {
        // The size is the byte total of the entries directly inside `dir`, plus the Fresco disk
        // caches. A null `dir` returns 0 without adding the Fresco part.
        Long size = 0L;

        if (dir == null)
            return size;

        if (dir.length() != 0) {
            File[] flist = dir.listFiles();
            if (flist == null)
                return size;
            // Subdirectories are measured in full by `FileUtils.getLength`, while plain files use
            // their own length. For example, a 100-byte file plus a subfolder holding 400 bytes,
            // with 500 bytes in Fresco, gives 1000.
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size += FileUtils.getLength(flist[i]);
                } else {
                    size += flist[i].length();
                }
            }
        }

        //Fresco使用缓存
        size += getFrescoCatchSize();
        // A total that is not above zero comes back as 0.
        if (size > 0)
            return size;
        return 0L;
    }

    @Override
    public boolean deleteFile(File dir) {
        // Fresco's disk and memory caches are cleared first, even when `dir` is null or empty.
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
        Fresco.getImagePipeline().clearMemoryCaches();

        if (dir == null)
            return true;
        File[] flist = dir.listFiles();
        if (flist == null || flist.length == 0)
            return true;
        // Only files are deleted, not directories. Any failed entry makes the result false.
        boolean flag = true;
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // The method recurses into each subdirectory, and `&=` keeps `false` once any
                // deletion inside has failed.
                flag &= deleteFile(flist[i]);
            } else {
                flag &= flist[i].delete();
            }
        }

        return flag;
    }

    private long getFrescoCatchSize() {
        // Both Fresco file caches are trimmed to their minimum before being measured. Checking the
        // size therefore also shrinks those caches.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        Fresco.getImagePipelineFactory().getSmallImageFileCache().trimToMinimum();
        long totalSize = Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize() + Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        LogUtil.d("FrescoCathe:", totalSize + "");
        return totalSize;
    }

    @Override
    public void saveQuestion() {
        // This is a GET request with `production=mesh` and a 20-second connect timeout and read
        // timeout. It is queued with `what` set to 0.
        Request<JSONObject> addRequest = NoHttp.createJsonObjectRequest(Constants.DISPLAY_DOCUMENT_URL + "display_document/common_problem" + "/v1", RequestMethod.GET);
        addRequest.setConnectTimeout(20 * 1000);
        addRequest.setReadTimeout(20 * 1000);
        addRequest.add("production", "mesh");
        NoHttp.getRequestQueueInstance().add(0, addRequest, new HttpResponseListener<>(new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // On success the whole JSON reply is stored as a string under
                // `questionDir`/`question`. On failure nothing is written, so any copy saved
                // earlier stays in place.
                SharedPreferencesUtils.saveSharedPrefrences("questionDir", "question", response.get().toString());
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }));
    }

    public void getCloudList() {
        // The assign-server socket is reset before the cloud router list is requested with an
        // empty argument array.
        SocketManagerAssignServer.getInstance().resetSocket();

        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult rst = (CmdRouterListAResult) result;
                int i = 0;
                // The code counts the routers whose `mesh` is empty. With no result the count
                // stays 0. For example, devices with mesh values "a", "" and "b" give a count of
                // 1.
                if (rst != null) {
                    for (CmdRouterListAResult.DevInfo router : rst.devs) {
                        if (TextUtils.isEmpty(router.mesh)) {
                            ++i;
                        }
                    }
                }
                // Custom service is flagged as available exactly when at least one router lacks a
                // mesh value. A failed request leaves the flag unchanged.
                NetWorkUtils.getInstence().setmHasCustomService(i > 0 ? true : false);
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

}
