/*
 * Connects the time zone screen to the router request service. getTimezone and setTimezone issue
 * the get and set requests through mRequestService, inherited from BaseModel, and forward each
 * result or error code to the stored view. It keeps no other state.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1607Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.util.LogUtil;

public class MeshTimezonePresenter extends BaseModel implements MeshTimezoneContract.Presenter {
    private static final String TAG = "MeshTimezonePresenter";
    /**
     * Set once in the constructor and called from every callback without a null check.
     */
    MeshTimezoneContract.View view;

    public MeshTimezonePresenter(MeshTimezoneContract.View view) {
        this.view = view;
    }

    /**
     * 获取时区
     */
    @Override
    public void getTimezone() {
        mRequestService.GetSysTimeZone(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast assumes the get request's result is a Protocal1607Parser; any other
                // BaseResult type would throw ClassCastException here.
                Protocal1607Parser timezoneParser = (Protocal1607Parser) baseResult;
                LogUtil.i(TAG, "GetSysTimeZone onSuccess==" + timezoneParser);
                view.getTimezoneSuccess(timezoneParser.getMeshTimeZone());

            }

            @Override
            public void onFailure(int errCode) {
                view.getTimezoneFailed(errCode);
            }
        });
    }

    /**
     * 设置时区
     */
    @Override
    public void setTimezone(BasicInfo.MeshTimeZone meshTimeZone) {
        // The full record is sent. The outcome is reported through the daylight callbacks, since
        // the activity only calls this from its daylight switch.
        mRequestService.SetSysTimeZone(meshTimeZone, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.setDaylightSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                view.setDaylightFailed(errCode);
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
