/*
 * Lists directories and opens files held by a remote data-manager service over HTTP. Each
 * operation first logs in again to get a fresh session token, then performs its step and reports
 * to the view. request() authenticates with the stored password, saves the token in
 * Constants.USB_CGI_STOK, and posts a Message to requestHandler. That Message carries the
 * operation code as what, the path as obj, and extra text in its bundle. requestHandler then runs
 * a directory listing or an open-file download. Non-zero result codes from either step go to
 * handleErrorCode, which retries, shows a toast or prompts for login.
 */
package com.obrelor.router.app.activity.Anew.UsbAll;

import com.obrelor.old.router.Anew.UsbAll.UsbAllContract;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.model.usb.UsbDirectory;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.NoHttpRequestManager;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class UsbAllPresenter extends BaseModel implements UsbAllContract.Presenter {

    private final UsbAllContract.View mView;

    /**
     * Local folder where opened files are downloaded and looked up: a USBDownload subfolder of the
     * app's external files area.
     */
    private final String downloadSaveDefaultPath = TenApplication.getApplication().getExternalFilesDir("USBDownload").getAbsolutePath();


    /**
     * Registers itself with the view on construction, so the view can call back before any request
     * is made.
     */
    public UsbAllPresenter(UsbAllContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }


    /**
     * Same as the three-argument form, with info set to an empty string.
     */
    public void request(int operateCode, String Path) {
        request(operateCode, Path, "");
    }

    public void request(final int operateCode, final String Path, final String info) {
        LogUtil.i(TAG, "request operateCode=" + operateCode + "path=" + Path + "info=" + info);
        // The stored password is sent with the fixed user name admin on every call, so every
        // operation logs in anew.
        String pwd= SharedPreferencesUtils.getSharedPrefrences("usblogin","pwd");

        NoHttpRequestManager.requestCookie(mContext, "admin", pwd, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response != null) {
                    LogUtil.d("response", response.toString());
                    UsbDirectory mUsbDirectory = new Gson().fromJson(response.get(), UsbDirectory.class);

                    // Code 0 means login succeeded. The token is saved before the message is
                    // posted, because requestDir and openTxt build their URLs from it.
                    if (mUsbDirectory.getCode() == 0) {
                        LogUtil.d("cookie", "cookie refreshed");
                        Constants.USB_CGI_STOK = mUsbDirectory.getStok();
                        Message msg = new Message();
                        msg.what = operateCode;
                        msg.obj = Path;
                        Bundle data = new Bundle();
                        data.putString("Info", info);
                        msg.setData(data);

                        // Posting instead of calling directly runs the follow-up step on the
                        // thread whose Looper the handler was created with.
                        requestHandler.sendMessage(msg);
                    } else {
                        // A failed login is routed like a failed operation; code 2 here starts the
                        // login again with the same arguments.
                        handleErrorCode(mUsbDirectory.getCode(), operateCode, Path, info);
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                mView.hideLoaddialog();

            }
        });
    }

    public void requestDir(final String path) {
        // Without a token no URL can be built, so listing is skipped and only the dialog is
        // closed. A null path returns without touching the dialog.
        if (!Constants.USB_CGI_STOK.isEmpty()) {
            if (path==null){
                return;
            }
            LogUtil.e("DIR", path);
            String url = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/request";
            NoHttpRequestManager.requestDIR(mContext, url, "1", path, Constants.USB_COOKIE, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    UsbDirectory mUsbDirectory = new Gson().fromJson(response.get().toString(), UsbDirectory.class);
                    // Browsing is re-enabled on both success and failure, so the list is not left
                    // locked after a reply.
                    mView.setBrowserCanClick(true);
                    LogUtil.d("response", response.toString());
                    int code =  mUsbDirectory.getCode();
                    if (code==0){
                        mView.showDirectory( mUsbDirectory,path);
                    }else {
                        // Passing operation code 0 (DIRECTORY) means a code-2 reply logs in again
                        // and lists the same path once more.
                        handleErrorCode(code, 0, path);
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mView.hideLoaddialog();
                    mView.setBrowserCanClick(true);

                }
            });
        } else {
            mView.hideLoaddialog();
        }
    }



    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the presenter; handleMessage runs there.
     */
    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String Path = (String) msg.obj;
            int operateCode = msg.what;
            // Only DIRECTORY and OPEN are acted on; every other code reaches this switch and does
            // nothing.
            switch (operateCode) {

                case UsbAllOp.DIRECTORY:
                    requestDir(Path);
                    break;
                case UsbAllOp.OPEN:
                    // For OPEN, obj is the folder on the device and the Info extra is the file
                    // name. The file is saved under downloadSaveDefaultPath.
                    String streamPath = msg.getData().getString("Info");
                    openTxt(UsbAllOp.DIRECTORY, downloadSaveDefaultPath, Path, streamPath);
                    break;
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Operation codes carried as Message.what, and passed back through handleErrorCode when a
     * retry is needed.
     */
    public class UsbAllOp {
        /**
         * 请求当前目录下所有文件
         */
        public static final int DIRECTORY = 0x00;
        /**
         * 下载
         */
        public static final int DOWN = 0x01;
        /**
         * 移动
         */
        public static final int MOVE = 0x02;
        /**
         * 复制
         */
        public static final int COPY = 0x03;
        /**
         * 删除
         */
        public static final int DELETE = 0x04;
        /**
         * 重命名
         */
        public static final int RENAME = 0x05;

        /**
         * 打开txt
         */
        public static final int OPEN = 0x06;


    }

    private void handleErrorCode(int code, int operateCode, final String Path) {
        handleErrorCode(code, operateCode, Path, null);
    }

    /**
     * name, when given, is resent as info on retry; when it is null the two-argument request sends
     * an empty string instead. The loading dialog is hidden first in every branch.
     */
    private void handleErrorCode(int code, int operateCode, final String path, final String name) {
        mView.hideLoaddialog();
        switch (code) {
            case 2:
                // expired cookie: log in again and retry the operation
                if (name==null){
                    request(operateCode, path);
                }else {
                    request(operateCode, path,name);
                }
                break;
            case 8:
                mView.showNoUsbDevices();
                break;
            case 4:
                CustomToast.ShowCustomToast(R.string.usb_tip_invalid_request);
                break;
            case 3:
                CustomToast.ShowCustomToast(R.string.usb_tip_no_directory);
                break;
            case 7:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_not_supported);
                break;
            case 6:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_failed);
                break;
            case 5:
                CustomToast.ShowCustomToast(R.string.usb_tip_same_name);
                break;
            // HAS_5G becomes true only when exactly two Wi-Fi entries come back. The first entry's
            // ssid is stored in the application before the login dialog appears.
            case 1:
                // not logged in
                mRequestService.getWifiBasic(new LocalICompletionListener() {
                    @Override
                    public void onFailure(int responseCode) {

                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0501Parser p0501 = (Protocal0501Parser) result;
                        Constants.HAS_5G = p0501.wifiDetail.length == 2;
                        mApp.setmSsid(p0501.wifiDetail[0].ssid);
                        mView.showUnLoginDialog();
                        Constants.HAS_5G = p0501.wifiDetail.length==2;
                    }
                });
                break;
            default:
                break;
        }
    }

    private void openTxt(int requestCode, final String fileFolder, String currentPath, final String name) {
        LogUtil.e("usbFile", "fileFolder" + fileFolder + "\n--currentPath=" + currentPath + "\n--name" + name + "\n downloadSaveDefaultPath" + downloadSaveDefaultPath);

        // Creates the download folder, with any missing parents, before a download writes into it.
        File file = new File(downloadSaveDefaultPath);
        if (!file.exists()) {
            file.mkdirs();

        }
        String url = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/download?path=";
        String path = "";
        try {
            // The device path and name are encoded as one query value, so slashes become %2F and
            // spaces become +. For example, /usb1 with a b.txt gives %2Fusb1%2Fa+b.txt. Java
            // always supports UTF-8, so the catch does not leave path empty.
            path = URLEncoder.encode(currentPath + "/" + name, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url = url + path;

        final File fileMine = new File(fileFolder + "/" + name);
        // The local target is compared by canonical path. A name such as ../x.txt that resolves
        // outside the folder stops here, with the dialog hidden and nothing fetched.
        if (!isInsideFolder(new File(fileFolder), fileMine)) {
            mView.hideLoaddialog();
            return;
        }
        // A copy already downloaded is opened as it is, without fetching it again.
        if (fileMine.exists()) {
            openTxtFile(fileMine);
        } else {
            NoHttpRequestManager.requestDownload(requestCode, url, fileFolder, name, false, true, Constants.USB_COOKIE, new DownloadListener() {

                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                    LogUtil.i("usbFile", "onStart");
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {
                    LogUtil.d("usbFile", progress + "-" + fileCount + "-" + speed);
                }

                @Override
                public void onFinish(int what, String filePath) {
                    LogUtil.d("finish", "finish");
                    // The file is rebuilt from the folder and name, not taken from filePath.
                    File file = new File(fileFolder + "/" + name);
                    openTxtFile(file);
                }

                @Override
                public void onDownloadError(int what, Exception exception) {
                    mView.hideLoaddialog();
                }

                @Override
                public void onCancel(int what) {

                }
            });
        }
    }

    /**
     * A separator is appended before the prefix test, so a sibling such as USBDownload2/a does not
     * match the folder USBDownload. Canonical paths resolve .. and links first, and any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void openTxtFile(File fileMine) {
        mView.hideLoaddialog();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "*";
        // Before API 24 a plain file URI is used. From 24 on, a FileProvider content URI with a
        // read grant is required, because handing a file URI to another app fails there.
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(fileMine), "application/" + type);
        } else {
            // The authority is the package name plus .fileprovider and must match a provider
            // declared for the app.
            Uri fileUri = FileProvider.getUriForFile(mContext, TenApplication.getApplication().getPackageName() + ".fileprovider", fileMine);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/" + type);

        }

        mContext.startActivity(intent);
    }

    /**
     * The lifecycle and cookie hooks are empty; logging in happens inside request instead.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void requestCookie() {

    }
}
