/*
 * Loads the data the settings screen needs and reports it to the view through
 * SettingBoxContract.IView. It fetches the router work mode through mRequestService with a retry
 * for code 4097, the bound cloud account, and the month-report dates over HTTP with NoHttp,
 * sending the device serial AES-encrypted. The constructor registers itself with the view, so the
 * view and the presenter hold references to each other. currentGetWorkModeNum is the only retry
 * state and is shared by all work-mode requests made by this instance.
 */
package com.obrelor.old.router.Anew.EasyMesh.SettingBox;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrelor.old.router.Anew.EasyMesh.MonthReport.MonthSelectBean;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * 设置页
 */
public class SettingBoxPresenter extends BaseModel implements SettingBoxContract.IPresenter {

    /**
     * Every result and failure from the requests below is delivered to this view.
     */
    SettingBoxContract.IView mView;
    /**
     * Counts consecutive 4097 failures; getWorkModeTask and each successful response reset it to
     * 0.
     */
    private int currentGetWorkModeNum = 0;
    private List<Onhosts.DevicMarks> marksList;//备注列表

    public SettingBoxPresenter(SettingBoxContract.IView view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * 获取工作模式
     */
    @Override
    public void getWorkModeTask() {//cmd:2343
        // The count is reset so that each new task gets the full retry budget, even if an earlier
        // run stopped partway.
        currentGetWorkModeNum = 0;
        getWorkMode();
    }

    @Override
    public void getWorkMode() {
        // On a 4097 failure the method calls itself from the callback, so the counter goes 1, 2
        // and 3 with a new request each time; at 4 it exceeds 3, resets and reports failure,
        // giving four requests in all. Any other code is reported at once.
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                currentGetWorkModeNum = 0;
                // The result is cast without a check, so the service is expected to return a
                // Protocal2343Parser for this call.
                Protocal2343Parser protocal = (Protocal2343Parser) result;
                mView.showWorkModeSuccess(protocal.getWorkMode().getMode());
            }

            @Override
            public void onFailure(int responseCode) {
                if (responseCode == 4097) {
                    currentGetWorkModeNum++;
                    if (currentGetWorkModeNum > 3) {
                        currentGetWorkModeNum = 0;
                        mView.showWorkModeFailed(responseCode);
                    } else {
                        getWorkMode();
                    }
                } else {
                    mView.showWorkModeFailed(responseCode);
                }
            }
        });
    }

    @Override
    public void getReport(String deviceId) {
        // An empty or null serial reports failure at once without sending a request.
        if (TextUtils.isEmpty(deviceId)) {
            mView.showMonthFail();
            return;
        }
        // GET request with 5-second connect and read timeouts, carrying an encrypted flag and the
        // serial encrypted with EncryptUtils.aesEncrypt.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.MONTH_REPORT_URL + "dates/v1", RequestMethod.GET);
        request.setConnectTimeout(5000);
        request.setReadTimeout(5000);
        request.add("encrypted", true);
        request.add("sn", EncryptUtils.aesEncrypt(deviceId, 16));
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(new HttpListener<JSONObject>() {

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtil.d("remmmmmmmmmmm", response.get().toString());
                try {
                    Gson gson = new Gson();
                    MonthSelectBean bean = gson.fromJson(response.get().toString(), MonthSelectBean.class);
                    // Only code "0" with non-null encrypted_data whose decrypted JSON is a
                    // non-empty string list counts as a report. Every other case, including
                    // exceptions from a null bean, a null code or bad JSON, reports failure.
                    if (bean.code.equals("0")) {
                        if (bean.data != null && bean.data.encrypted_data != null) {
                            String encryptedData = EncryptUtils.aesDecrypt(bean.data.encrypted_data);
                            List<String> item = GsonUtils.fromJson(encryptedData, new TypeToken<List<String>>() {
                            }.getType());
                            if (item.size() > 0) {
                                mView.showMonthReport();
                            } else {
                                mView.showMonthFail();
                            }
                        } else {
                            mView.showMonthFail();
                        }
                    } else {
                        mView.showMonthFail();
                    }
                } catch (Exception e) {
                    mView.showMonthFail();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                LogUtil.d("remmmmmmmm----", response.toString());
                // Network or HTTP failures also hide the month row through showMonthFail.
                mView.showMonthFail();
            }
        }));

    }

    @Override
    public void getBindAccount() {//命令字0x318
        mRequestService.requestCloudAccount(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0318Parser protocal0318 = (Protocal0318Parser) result;
                // A null or empty account is passed on as "", and a failed request does the same,
                // so setAccount then sets the master flag to false.
                if (!TextUtils.isEmpty(protocal0318.account)) {
                    mView.setAccount(protocal0318.account);
                } else {
                    mView.setAccount("");
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("--------responseCode", responseCode + "");
                mView.setAccount("");
            }
        });
    }
}
