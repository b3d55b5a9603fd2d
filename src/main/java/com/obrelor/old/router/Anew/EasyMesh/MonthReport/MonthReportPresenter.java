/*
 * Requests a device's monthly report and the list of months that have reports, identified by
 * serial number, and passes the results to the view given to the constructor. Each request is a
 * GET that marks itself encrypted and sends the AES-encrypted serial. A success reply is a JSON
 * envelope whose code must be "0" and whose data carries an encrypted payload, which is decrypted
 * and parsed with Gson. Blank input, a non-"0" code, a network failure or any parse or decrypt
 * exception ends in showFail(0).
 */
package com.obrelor.old.router.Anew.EasyMesh.MonthReport;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MonthReportPresenter extends BaseModel implements MonthReport.IPresenter {


    /**
     * Set once in the constructor; every callback reports only through this view.
     */
    MonthReport.IView mView;

    public MonthReportPresenter(MonthReport.IView iView) {
        mView = iView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getReport(String sn, String month) {

        LogUtil.d("resssssss****","sn:"+sn+",month:"+month);

        // Both the serial and the month must be non-empty, otherwise no request is sent and the
        // view gets showFail(0) at once.
        if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(month)) {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                    Constants.MONTH_REPORT_URL+"v1", RequestMethod.GET);
            // Connect and read timeouts are each 5 * 1000 = 5000 ms.
            request.setConnectTimeout(5*1000);
            request.setReadTimeout(5*1000);
            request.add("encrypted", true);
            request.add("sn",EncryptUtils.aesEncrypt(sn, 16));
            request.add("date",month);
            // Queued with what = 0; neither callback reads the what value.
            NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<>(new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    LogUtil.d("resssssss",response.get().toString());
                    try {
                        // The outer reply is parsed as MonthBean; a null code would throw here and
                        // be caught below as a failure.
                        MonthBean beanM= GsonUtils.fromJson(response.get().toString(), MonthBean.class);
                        if (beanM.code.equals("0")){
                            if(beanM.data!=null && beanM.data.encrypted_data!=null) {
                                // The decrypted text has the same shape as MonthBean.DataBean, so
                                // it parses straight into the object the view displays.
                                MonthBean.DataBean reportBean = GsonUtils.fromJson(EncryptUtils.aesDecrypt(beanM.data.encrypted_data),MonthBean.DataBean.class);
                                mView.showReport(reportBean);
                            }else{
                                // A "0" code with no encrypted payload still counts as a failure
                                // here, unlike the month list request.
                                mView.showFail(0);
                            }
                        }else{
                            mView.showFail(0);
                        }

                    } catch (Exception e) {
                        // Exceptions from parsing, decryption or showReport itself all end in
                        // showFail(0).
                        LogUtil.d("get fail",e.getMessage());
                        mView.showFail(0);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Network or HTTP-level failure, as opposed to a server code other than "0".
                    LogUtil.d("resssssss----",response.toString());
                    mView.showFail(0);
                }

            }));
        }else{
            mView.showFail(0);
        }
    }

    @Override
    public void getYearAndMonth(String sn) {
        // Only the serial is needed to list the months.
        if (TextUtils.isEmpty(sn)){
            mView.showFail(0);
        }else{
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                    Constants.MONTH_REPORT_URL+"dates/v1", RequestMethod.GET);
            request.setConnectTimeout(5*1000);
            request.setReadTimeout(5*1000);
            request.add("encrypted", true);
            request.add("sn",EncryptUtils.aesEncrypt(sn, 16));
            NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<>(new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    LogUtil.d("remmmmmmmmmmm",response.get().toString());
                    try{
                        // Plain Gson reads the envelope into MonthSelectBean, which shares the
                        // code and encrypted data fields of MonthBean.
                        MonthSelectBean selectBean = new Gson().fromJson(response.get().toString(),MonthSelectBean.class);

                        if (selectBean.code.equals("0")){
                            if (selectBean.data!=null && selectBean.data.encrypted_data!=null){

                                LogUtil.d("remmmmmmmmmmm",selectBean+"");
                                // The decrypted payload is a JSON array of strings; the TypeToken
                                // keeps the List<String> element type through parsing.
                                List<String> selectList = GsonUtils.fromJson(EncryptUtils.aesDecrypt(selectBean.data.encrypted_data),new TypeToken<List<String>>(){}.getType());

                                mView.setSelectLabels(selectList);
                            }else{
                                // A "0" code with no payload means there are no months, so the
                                // view gets an empty list instead of a failure.
                                mView.setSelectLabels(new ArrayList<>());
                            }
                        }else{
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


    }
}
