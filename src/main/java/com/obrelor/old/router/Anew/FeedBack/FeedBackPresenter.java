/*
 * Validates and submits user feedback, and caches the address of the feedback server in shared
 * preferences. feedback checks content and contact, shows the view's dialog, and sends text,
 * contact and image paths in an upload request. That request's callback dismisses the dialog and
 * reports success or failure, and a failed send removes the cached address. getIp resolves the
 * host on a worker thread and stores a URL only when none is cached. The constructor registers the
 * presenter with its view, so the view holds it from construction on.
 */
package com.obrelor.old.router.Anew.FeedBack;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.NoHttpRequestManager;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.ImageToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackPresenter extends BaseModel implements FeedBackContract.Presenter {

    FeedBackContract.View mView;
    /**
     * Written by the lookup thread in getIp and read by the caller after join; it keeps its value
     * between calls.
     */
    private InetAddress ip;


    public FeedBackPresenter(FeedBackContract.View View) {
        mView = View;
        View.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void feedback(String s, String contact, ArrayList<String> imagePath) {
        // s must not be null, since equals is called on it; the checks run in order, so only the
        // first failing rule shows its toast.
        if (s.equals("")) {
            CustomToast.ShowCustomToast(R.string.profile_feedback_empty_info_tip);
        } else if (!DetectedDataValidation.VerifyFeedbackContent(s)) {
            CustomToast.ShowCustomToast(R.string.feedback_invalid_length);
        } else if (!DetectedDataValidation.VerifyFeedbackContact(contact)) {
            CustomToast.ShowCustomToast(R.string.profile_feedback_contact_invalid_length);
        } else {
            mView.showFbDialog();
            NoHttpRequestManager.requestUploadPictureFb(mContext,"-1", NetWorkUtils.getInstence().getUserName(), s, contact, imagePath, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    LogUtil.e("response", response.toString());
                    mView.dismissFbDialog();
                    JSONObject jsonObject = response.get();
                    String errorString = "";
                    // If the response has no error key, errorString stays empty and the send is
                    // reported as failed.
                    try {
                        errorString = jsonObject.getString("error");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only this exact error text counts as success; any other value shows the
                    // failure toast.
                    if (errorString.equals("成功")) {
                        Log.i("feedback", " on response String" + response.toString());
                        ImageToast.CreateImageToast(mContext, R.mipmap.ic_feedback_success
                                , mApp.getString(R.string.profile_feedback_complete)).show();
                        mView.feedbackSuccess();
                    }else {
                        CustomToast.ShowCustomToast(R.string.profile_feedback_failed);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    LogUtil.e("error_response", response.toString());
                    mView.dismissFbDialog();
                    CustomToast.ShowCustomToast(R.string.profile_feedback_failed);
                    //失败之后将沙盒里面的ip删除
                    SharedPreferences.Editor editor = mContext.getSharedPreferences("FeedBackIP", Context.MODE_PRIVATE).edit();
                    editor.remove("ip");
                    editor.apply();
                }
            });
        }


    }

    @Override
    public void getIp() {
        //开启子线程访问网络获取ip
        SharedPreferences preferences = mContext.getSharedPreferences("FeedBackIP", Context.MODE_PRIVATE);
        // Resolution runs only when no address is cached, so a stored value is reused until a
        // failed send removes it.
        if (!preferences.contains("ip")) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ip = InetAddress.getByName("feedback-server.example");
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
            try {
                // Blocks the caller for at most 3000 ms; if the lookup has not finished or has
                // failed, ip can still be null and nothing is stored.
                thread.join(3000);
                //获取及保存到沙盒里面去
                SharedPreferences.Editor editor = preferences.edit();
                if (ip != null)
                    editor.putString("ip", "http://" + ip.getHostAddress() + ":1024/data/lua");
                editor.apply();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void upLoadLog() {
        // Both callbacks are empty, so the outcome of the log upload never reaches the view.
        mRequestService.GetDiagLogUpload(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }
}
