/*
 * Browses a USB drive attached to the router and opens files from it on the phone. request first
 * logs in as admin with the stored "usblogin" password. On success it saves the returned session
 * token in Constants.USB_CGI_STOK and posts the operation to requestHandler, which lists a
 * directory or downloads and opens a file. Both the listing and the download build their URLs from
 * that token, so they depend on a login having succeeded. Non-zero result codes from the login or
 * the listing go through handleErrorCode, which shows a tip or dialog, or logs in again and
 * repeats the operation for code 2.
 */
package com.obrelor.old.router.Anew.UsbAll;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.model.usb.UsbDirectory;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.NoHttpRequestManager;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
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
     * Local folder under the app's external files directory where opened files are saved; a file
     * already present there is opened without downloading it again.
     */
    private String downloadSaveDefaultPath = NetWorkUtils.getInstence().getMain().getExternalFilesDir("USBDownload").getAbsolutePath();


    /**
     * Registers itself with the view so the view can call back into this presenter.
     */
    public UsbAllPresenter(UsbAllContract.View view){
        mView=view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void requestCookie() {

    }


    /**
     * Operation codes passed as operateCode to request; requestHandler acts only on DIRECTORY and
     * OPEN and ignores the others.
     */
    public class UsbAllOp {
        /**
         * 获取目录列表
         */
        public static final int DIRECTORY = 0;
        /**
         * 去下载
         */
        public static final int DOWN = 1;
        /**
         * move
         */
        public static final int MOVE = 2;
        /**
         * copy
         */
        public static final int COPY = 3;
        /**
         * delete
         */
        public static final int DELETE = 4;
        /**
         * rename
         */
        public static final int RENAME = 5;
        public static final int OPEN = 6;
    }


    @Override
    public void request(int operateCode, String path) {
        request(operateCode,path,"");

    }



    @Override
    public void request(int operateCode,String Path ,final String info) {
        LogUtil.i(TAG,"request operateCode="+operateCode+"path="+Path+"info="+info);
        final String pwd = SharedPreferencesUtils.getSharedPrefrences("usblogin", "pwd");
        // The login response is parsed as a UsbDirectory, and only its code and token are used
        // here.
        NoHttpRequestManager.requestCookie(mContext, "admin", pwd, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(response!=null){
                    LogUtil.d("response",response.toString());
                    Gson gson = new Gson();
                    UsbDirectory usbDirectory = gson.fromJson(response.get(), UsbDirectory.class);
                    if(usbDirectory.getCode()==0){
                        LogUtil.d("cookie",Constants.USB_COOKIE+ Constants.USB_STOK);
                        Constants.USB_CGI_STOK = usbDirectory.getStok();
                        // Posting through the handler carries the operation, path and extra info
                        // to handleMessage; without this message nothing happens after a
                        // successful login.
                        android.os.Message msg = new android.os.Message();
                        msg.what = operateCode;
                        msg.obj = Path;
                        Bundle bundle = new Bundle();
                        bundle.putString("Info",info);
                        msg.setData(bundle);
                        requestHandler.sendMessage(msg);
                    }
                    else {
                        // info is passed on, so a code 2 retry runs with the same info.
                        handleErrorCode(usbDirectory.getCode(),operateCode,Path,info);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                mView.hideLoaddialog();
            }
        });
    }


    @Override
    public void requestDir(final String path) {
        // A listing needs the token from a prior login; without one it only hides the loading
        // dialog.
        if(Constants.USB_CGI_STOK.isEmpty()){
            mView.hideLoaddialog();
            return;
        }
        if(path==null){
            return;
        }

        LogUtil.e("DIR",path);

        // The token is part of the URL path, so a new login changes the URL for later calls.
        String url = Constants.USB_IP + Constants.USB_CGI_STOK +"/admin/datamanager/request";

        NoHttpRequestManager.requestDIR(mContext, url, "1", path, Constants.USB_COOKIE,new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                UsbDirectory usbDirectory = gson.fromJson(response.get().toString(), UsbDirectory.class);
                // Browsing is enabled again on both success and failure so the user can tap again.
                mView.setBrowserCanClick(true);
                LogUtil.d("response",response.toString());
                int code = usbDirectory.getCode();
                if(code == 0){
                    mView.showDirectory(usbDirectory, path);
                }else{
                    // Passes operation 0 (DIRECTORY), so a code 2 answer logs in again and repeats
                    // this listing.
                    handleErrorCode(code,0,path);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                mView.hideLoaddialog();
                mView.setBrowserCanClick(true);
            }
        });
    }


    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String path = (String) msg.obj;
            // Only the listing and open operations are handled; other codes reach default and do
            // nothing.
            switch (msg.what) {
                case UsbAllOp.DIRECTORY:
                    requestDir(path);
                    break;
                case UsbAllOp.OPEN: {
                    Bundle data = msg.getData();
                    String name = data.getString("Info");
                    // Opens from the default download folder; path is the directory on the USB
                    // drive and Info holds the file name.
                    openTxt(0, downloadSaveDefaultPath ,path,name);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void handleErrorCode(int errorCode, int operateCode, String path) {
        handleErrorCode(errorCode, operateCode, path, null);
    }

    /**
     * Hides the loading dialog first, so every code ends with it closed even when nothing else is
     * shown. For code 2, info decides whether the retry calls the two- or three-argument request.
     */
    private void handleErrorCode(int errorCode, int operateCode, String path, String info) {
        mView.hideLoaddialog();
        switch (errorCode) {
            case 1: {
                // Code 1 fetches basic wifi data, records in HAS_5G whether two wifi entries came
                // back, stores the first SSID and then asks the user to log in.
                LocalICompletionListener iCompletionListener = new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0501Parser mParser = (Protocal0501Parser)result;
                        Constants.HAS_5G = mParser.wifiDetail.length == 2;
                        NetWorkUtils.getInstence().setmSsid(mParser.wifiDetail[0].ssid);
                        mView.showUnLoginDialog();
                        Constants.HAS_5G = mParser.wifiDetail.length == 2;
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                };
                mRequestService.getWifiBasic(iCompletionListener);
                break;
            }
            case 2: {
                // session expired: log in again and repeat the operation
                if(info==null){
                    request(operateCode,path);
                }else{
                    request(operateCode,path,info);
                }
                break;
            }
            // Codes 3 to 7 only show a tip, and code 8 tells the view no USB device is present.
            // Unknown codes do nothing beyond hiding the dialog.
            case 3:
                CustomToast.ShowCustomToast(R.string.usb_tip_no_directory);
                break;
            case 4:
                CustomToast.ShowCustomToast(R.string.common_server_error);
                break;
            case 5:
                CustomToast.ShowCustomToast(R.string.usb_tip_same_name);
                break;
            case 6:
                CustomToast.ShowCustomToast(R.string.router_usb_operation_failed_tip);
                break;
            case 7:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_not_supported);
                break;
            case 8:
                mView.showNoUsbDevices();
                break;
            default:
                break;
        }
    }


    /**
     * Downloads the remote file downLoadDir/name into fileFolder unless it is already there, then
     * opens it. The remote path is URL-encoded as one query value, so "/usb1" and "a b.txt" become
     * path=%2Fusb1%2Fa+b.txt.
     */
    private void openTxt(int what, String fileFolder , String downLoadDir , String name) {

        LogUtil.e("janeDoe","fileFolder"+fileFolder+"\n--currentPath="+downLoadDir+"\n--name"+name+"\n"+
        " downloadSaveDefaultPath"+downloadSaveDefaultPath);

        // The folder must exist before the download writes into it.
        File baiduDiretory = new File(downloadSaveDefaultPath);
        if(!baiduDiretory.exists()){
            baiduDiretory.mkdirs();
        }



        String newPath = Constants.USB_IP + Constants.USB_CGI_STOK +"/admin/datamanager/download?path=" ;
        String encode="";
        // If encoding fails, encode stays empty and the URL ends with "path=".
        try {
            encode = URLEncoder.encode(downLoadDir + "/" + name,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        newPath += encode;
        File ife = new File(fileFolder + "/" +name);
        // Rejects names that resolve outside the folder, such as "../x.txt", before any file is
        // read or written.
        if(!isInsideFolder(new File(fileFolder), ife)){
            mView.hideLoaddialog();
            return;
        }
        // An existing local copy is opened as is, even if the file on the drive has changed.
        if(ife.exists()){
            openTxtFile(ife);
        }else {
            NoHttpRequestManager.requestDownload(what,newPath, fileFolder,name,false,true,Constants.USB_COOKIE,new DownloadListener() {
                @Override
                public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
                    LogUtil.i("janeDoe","onStart");
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {
                    LogUtil.d("janeDoe",progress+"-"+fileCount+"-"+speed);
                }
                @Override
                public void onFinish(int what, String filePath) {
                    LogUtil.d("finish","finish");
                    // Rebuilds the expected path instead of using filePath, so it opens the same
                    // file that the existence check looked for.
                    File f = new File(fileFolder + "/" +name);
                    openTxtFile(f);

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
     * Compares canonical paths, which resolve ".." and links, and adds a trailing separator so
     * "/data/USBDownload2/a" does not pass for the folder "/data/USBDownload". The folder itself
     * fails the test, and any IOException counts as outside.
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


    private void openTxtFile(File file) {
        mView.hideLoaddialog();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Needed when starting an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared for the app. A content URI with a read grant lets other apps open the file.
        Uri uri = FileProvider.getUriForFile(mContext, NetWorkUtils.getInstence().getMain().getPackageName() + ".fileprovider",file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri,"application/*");
        mContext.startActivity(intent);
    }
}
