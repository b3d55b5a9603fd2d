/*
 * Fetches the cloud account bound to the device and hands it to the view, turning a failure or an
 * empty answer into an empty string so the view always gets a non-null value; start and pause do
 * nothing.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.util.LogUtil;

class SpeedTestPresenter extends BaseModel implements SpeedTest.IPresenter {
    SpeedTest.IView mView;
    public SpeedTestPresenter(SpeedTest.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getBindAccount() {
        mRequestService.requestCloudAccount(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The callback's result is cast to Protocal0318Parser; any other result type would
                // throw here.
                Protocal0318Parser bean=(Protocal0318Parser)result;
                if(!TextUtils.isEmpty(bean.account)){
                    mView.setAccount(bean.account);
                }else {
                    mView.setAccount("");
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Failure only logs the response code before clearing the account.
                LogUtil.i("--------responseCode",responseCode+"");
                mView.setAccount("");
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
