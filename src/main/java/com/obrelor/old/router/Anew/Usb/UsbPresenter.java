/*
 * Drives the USB screen's network calls and turns router reply codes into view updates.
 * requestUsbList first logs in as admin with the stored password to obtain a session token and
 * stores it in Constants.USB_CGI_STOK. Only then does it request the device list with the caller's
 * listener; login error codes go to handleErrorCode. requestEject sends an eject request and, on
 * success, schedules a fresh login-and-list cycle. The constructor registers this presenter on the
 * view.
 */
package com.obrelor.old.router.Anew.Usb;
import com.obrelor.router.network.net.NetWorkUtils;

import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.model.usb.UsbDirectory;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.NoHttpRequestManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;

/**
 * mContext and mRequestService used below are inherited from BaseModel.
 */
public class UsbPresenter extends BaseModel implements UsbContract.Presenter {

    private final UsbContract.View mView;

    /**
     * Hides the loading indicator for every code, then maps known codes to a toast or screen. Any
     * code without a case, such as 2 or 9, only hides loading.
     */
    private void handleErrorCode(int code) {
        mView.hideUsbLoading();
        switch (code) {
            case 1://未登录
                // Fetches the Wi-Fi basics before showing the not-logged-in screen so the SSID and
                // 5G flag are refreshed. showUnLogin runs whether that fetch succeeds or fails.
                mRequestService.getWifiBasic(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0501Parser obj = (Protocal0501Parser) result;
                        // A second wifiDetail entry means a second band: length 2 sets HAS_5G
                        // true, length 1 sets it false. The SSID of entry 0 is the one stored.
                        Constants.HAS_5G = obj.wifiDetail.length == 2;
                        NetWorkUtils.getInstence().setmSsid(obj.wifiDetail[0].ssid);
                        mView.showUnLogin();

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        mView.showUnLogin();

                    }
                });
                break;
            case 3:
                CustomToast.ShowCustomToast(R.string.usb_tip_no_directory);
                break;
            case 4:
                CustomToast.ShowCustomToast(R.string.usb_tip_invalid_request);
                break;
            case 5:
                CustomToast.ShowCustomToast(R.string.usb_tip_same_name);
                break;
            case 6:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_failed);
                break;
            case 7:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_not_supported);
                break;
            case 8:
                mView.showNoUsbDevices();
                break;
        }
    }

    /**
     * Does nothing; the cookie is obtained inside requestUsbList instead.
     */
    @Override
    public void requestCookie() {

    }

    /**
     * 获取Usb列表
     *
     * @param usbListListener
     */
    @Override
    public void requestUsbList(HttpListener usbListListener) {
        String pwd = SharedPreferencesUtils.getSharedPrefrences("usblogin", "pwd");
        NoHttpRequestManager.requestCookie(mContext, "admin", pwd, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A null response is ignored with no view update.
                if (response != null) {
                    LogUtil.d("response", response.toString());
                    UsbDirectory usbDirectory;
                    try {
                        // The login reply is parsed as UsbDirectory. A malformed body, or a null
                        // parse result reaching getCode, lands in the catch and shows the
                        // unsupported layout.
                        usbDirectory = new Gson().fromJson(response.get(), UsbDirectory.class);
                        if (usbDirectory.getCode() == 0) {
                            LogUtil.d("cookie", "usb login ok");
                            // The session token is saved globally before the list request is sent.
                            Constants.USB_CGI_STOK = usbDirectory.getStok();
                            NoHttpRequestManager.requestUsbList(mContext, usbListListener);
                        } else {
                            // The no-devices screen is shown first, then handleErrorCode may add
                            // to it. For example, code 1 leads to showUnLogin, and code 3 adds a
                            // toast.
                            mView.showNoUsbDevices();
                            handleErrorCode(usbDirectory.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.showNoSupportLayout();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure shows the unsupported layout rather than an error toast.
                mView.showNoSupportLayout();
            }
        });
    }

    /**
     * 请求卸载设备
     */
    @Override
    public void requestEject(String type, String pathName, HttpListener<JSONObject> usbListListener) {
        NoHttpRequestManager.requestUsbEject(mContext, type, pathName, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtil.e("response", response.toString());
                // The JSON reply is re-serialised and parsed as UsbDirectory only to read its
                // code.
                int code = new Gson().fromJson(response.get().toString(), UsbDirectory.class).getCode();
                switch (code) {
                    case 0://卸载成功
                        // After the delay, requestUsbList repeats the whole login before listing,
                        // reusing the caller's listener. RxJava's timer fires on its computation
                        // scheduler by default, and timer errors are swallowed by the empty
                        // handler.
                        mView.hideUsbListPopupWindow();
                        //延时3秒后刷新列表
                        Observable.timer(3000, TimeUnit.MILLISECONDS)
                                .subscribe(i -> {
                                    LogUtil.e("开始", "kaishi");
                                    requestUsbList(usbListListener);
                                }, e -> {
                                });
                        break;
                    case 1://未登录
                        mView.hideUnInstallDialog();
                        mView.showUnLogin();
                        break;
                    // Code 9 shows a rejection dialog naming the same pathName that was sent.
                    case 9:
                        mView.hideUnInstallDialog();
                        mView.showUsbRejectDialog(pathName);
                        break;
                    default:
                        // Every unlisted code closes the uninstall dialog and shows the generic
                        // failure toast.
                        mView.hideUnInstallDialog();
                        CustomToast.ShowCustomToast(R.string.usb_tip_uninstall_failed);
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                LogUtil.i("---------卸載", "請求錯誤=" + response);
                // Failures close only the uninstall dialog; the list popup is closed only on code
                // 0.
                mView.hideUnInstallDialog();
                CustomToast.ShowCustomToast(R.string.usb_tip_uninstall_failed);
            }
        });
    }

    /**
     * Creating the presenter is all it takes to wire it to the view, since the constructor calls
     * setPresenter on it.
     */
    public UsbPresenter(UsbContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * start and pause do nothing; all work begins from explicit request calls.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
