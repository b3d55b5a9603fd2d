/*
 * Reads and writes the elink switch through the inherited request service and passes each outcome
 * to the view given to the constructor. start() triggers a read, and its status value goes to
 * showElinkStatus. setElinkStatus sends a config holding the requested value and the current time,
 * then reports success or the failure code to the view.
 */
package com.obrelor.old.router.Anew.Mesh.MeshElink;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2313Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class ElinkPresenter extends BaseModel implements ElinkContract.elinkPresenter {
    ElinkContract.elinkView mView;

    public ElinkPresenter(ElinkContract.elinkView mView) {
        this.mView=mView;
    }

    @Override
    public void start() {
         getElinkStatus();
    }

    @Override
    public void pause() {

    }


    public void getElinkStatus(){
        mRequestService.GetElink(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Advance.ElinkConfig elinkConfig=((Protocal2313Parser)result).getElinkConfig();
                if (elinkConfig!=null){
                    int state=elinkConfig.getStatus();
                    mView.showElinkStatus(state);
                }else{
                    // A result without an elink config goes down the same error path as a request
                    // failure, with the fixed code 546.
                    mView.showElinkError(546);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v(TAG,"获取elink状态失败，code="+responseCode);
                mView.showElinkError(responseCode);
            }
        });
    }

    @Override
    public void setElinkStatus(int mSwitch) {
        // The status is sent as given, so callers choose the encoding; ElinkActivity passes 1 for
        // on and 0 for off. The timestamp is the device clock in milliseconds at the moment of the
        // call.
        Advance.ElinkConfig setElink=Advance.ElinkConfig.newBuilder().setStatus(mSwitch)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetElink(setElink, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setResultOk();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v(TAG,"修改elink状态失败，code="+responseCode);
                mView.setResultError(responseCode);
            }
        });
    }
}
