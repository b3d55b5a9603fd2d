/*
 * Fetches a device's monthly report and its list of available months from a remote HTTP service
 * and reports back through MonthReport.IView. Both methods reject an empty serial number before
 * any request. Each sends a GET with 5000 ms connect and read timeouts through NoHttp's shared
 * queue, parses the JSON body with Gson and passes it on only when code is "0". Every failure
 * path, local or remote, calls showFail with 0, so the view cannot tell the causes apart.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

public class MonthReportPresenter extends BaseModel implements MonthReport.IPresenter {

    MonthReport.IView mView;

    public MonthReportPresenter(MonthReport.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getReport(String sn, String month) {
        LogUtil.d("resssssss****","sn:" + sn + ",month:" + month);
        // Null or empty input fails at once and synchronously, before any network request.
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(month)){
            mView.showFail(0);
            return;
        }
        String url = "http://report.example/monthly-report-api/show/v1";
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);
        jsonRequest.setConnectTimeout(5000);
        jsonRequest.setReadTimeout(5000);
        jsonRequest.add("sn", sn);
        // The month argument is sent under the query key date.
        jsonRequest.add("date", month);
        NoHttp.getRequestQueueInstance().add(0, jsonRequest, new HttpResponseListener<>(new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtil.d("resssssss",response.get().toString());
                try {
                    Gson gson = new Gson();
                    MonthBean res = gson.fromJson(response.get().toString(), MonthBean.class);
                    // A reply such as {"code":"1"} reaches showFail(0). A reply with no code key
                    // leaves code null, and the resulting NullPointerException is caught below
                    // with the same outcome.
                    if (res.code.equals("0")) {
                        mView.showReport(res);
                    }else {
                        mView.showFail(0);
                    }
                }catch (Exception e){
                    LogUtil.d("get fail",e.getMessage());
                    mView.showFail(0);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                LogUtil.d("resssssss----" ,response.toString());
                mView.showFail(0);
            }
        }));
    }

    @Override
    public void getYearAndMonth(String sn) {
        // Only sn is checked because it is the only parameter.
        if (TextUtils.isEmpty(sn)){
            mView.showFail(0);
            return;
        }
        String url = "http://report.example/monthly-report-api/show/dates/v1";
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);
        jsonRequest.setConnectTimeout(5000);
        jsonRequest.setReadTimeout(5000);
        jsonRequest.add("sn", sn);
        NoHttp.getRequestQueueInstance().add(0, jsonRequest, new HttpResponseListener<>(new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtil.d("remmmmmmmmmmm" ,response.get().toString());
                try {
                    Gson gson = new Gson();
                    // The data list of date strings is passed to setSelectLabels unchanged.
                    MonthSelectBean res = gson.fromJson(response.get().toString(), MonthSelectBean.class);
                    if (res.code.equals("0")){
                        LogUtil.d("remmmmmmmmmmm",res + "");
                        mView.setSelectLabels(res);
                    }else {
                        mView.showFail(0);
                    }
                }catch (Exception e){
                    mView.showFail(0);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                LogUtil.d("remmmmmmmm----",response.toString());
                mView.showFail(0);
            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
