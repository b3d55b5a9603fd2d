/*
 * Presenter for the group-selection screen. Each setter starts one asynchronous request, and its
 * listener reports back to the view stored in the constructor. start and pause are empty, so
 * pausing cancels no request and a late result still reaches the view.
 */
package com.obrelor.old.router.Anew.G0.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Sends family and user groups through mRequestService. Failures are passed to the view's
 * ErrorHandle.
 */
public class GroupSelectePresenter extends BaseModel implements GroupSelecteContract.groupPresenter {
    /**
     * Set once in the constructor and called from the request listeners, which can happen after
     * the screen has paused.
     */
    GroupSelecteContract.groupContract mView;

    public GroupSelectePresenter(GroupSelecteContract.groupContract mView) {
        this.mView = mView;
    }
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setFamilGroup(Family.familyGroup family) {
        mRequestService.SetFmlyGrp(family, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setFamilySuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void setUserGroup(Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setUserSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }
}
