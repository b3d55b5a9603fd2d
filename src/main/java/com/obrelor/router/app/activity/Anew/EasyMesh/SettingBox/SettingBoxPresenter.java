/*
 * Loads three pieces of data for a settings screen and hands each to the view through separate
 * success and failure callbacks. The operation mode and the bound cloud account come through
 * mRequestService. Whether monthly reports exist for a serial number is checked with a direct
 * NoHttp GET whose JSON is parsed by Gson. All results arrive asynchronously, so the view must
 * cope with them in any order.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.SettingBox;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport.MonthSelectBean;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONObject;

public class SettingBoxPresenter extends BaseModel implements SettingBoxContract.IPresenter {
    private List<Onhosts.DevicMarks> marksList;

    SettingBoxContract.IView mView;

    public SettingBoxPresenter(SettingBoxContract.IView mView) {
        this.mView=mView;
        // Registers itself with the view as soon as it is built, so the view holds this presenter
        // without a separate call.
        this.mView.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getWorkMode() {
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Relies on em_GetOperationMode delivering a Protocal2343Parser; the mode is
                // passed on unchanged.
                Protocal2343Parser mParser = (Protocal2343Parser) result;
                mView.showWorkModeSuccess(mParser.getWorkMode().getMode());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showWorkModeFailed(responseCode);
            }
        });
    }

    @Override
    public void getReport(String sn) {
        // A null or empty serial number skips the request and reports failure at once.
        if(TextUtils.isEmpty(sn)){
            mView.showMonthFail();
            return;
        }
        // Builds a GET request that expects a JSON object. The connect and read timeouts are both
        // 5000 ms, and the serial number is sent as the "sn" parameter.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("http://report.cloud-service.example/tdwifi-monthly-report-api/show/dates/v1", RequestMethod.GET);

        mRequest.setConnectTimeout(5000);
        mRequest.setReadTimeout(5000);
        mRequest.add("sn", sn);

        // Queued with what = 0; the wrapped HttpListener receives the outcome.
        NoHttp.getRequestQueueInstance().add(0, mRequest, new HttpResponseListener<JSONObject>(new HttpListener<JSONObject>() {

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtil.d("remmmmmmmmmmm",response.get().toString());
                try {
                    // Any exception while parsing or checking fields, such as malformed JSON or a
                    // missing code or data, ends in the catch below and reports failure.
                    MonthSelectBean result = new Gson().fromJson(response.get().toString(), MonthSelectBean.class);
                    // Reports success only when code is the string "0" and data is non-empty. For
                    // example, code "0" with an empty data list leads to showMonthFail.
                    if (result.code.equals("0") && !result.data.isEmpty()){
                        mView.showMonthReport();
                    }else {
                        mView.showMonthFail();
                    }
                } catch (Exception e) {
                    mView.showMonthFail();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
               LogUtil.d("remmmmmmmm----",response.toString());
                mView.showMonthFail();
            }
        }));
    }

    @Override
    public void getBindAccount() {
        mRequestService.requestCloudAccount(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0318Parser mParser = (Protocal0318Parser) result;
                // Null or empty accounts become "", so setAccount always receives a non-null
                // string; the failure path also passes "".
                if (!TextUtils.isEmpty(mParser.account)) {
                    mView.setAccount(mParser.account);
                }else{
                    mView.setAccount("");
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("--------responseCode",responseCode+"");
                mView.setAccount("");
            }
        });
    }
}
