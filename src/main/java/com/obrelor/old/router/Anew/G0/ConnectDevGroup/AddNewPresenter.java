/*
 * Sends the add-group screen's messages through mRequestService, inherited from BaseModel, and
 * turns each result into a view callback. setFamilyGroup reports to setSuccess or setFailed, and
 * setUserGroup reports to setUserSuccess or setUserFailed with the error code. start and pause do
 * nothing.
 */
package com.obrelor.old.router.Anew.G0.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

public class AddNewPresenter extends BaseModel implements AddNewContract.addNewPresenter {
    /**
     * The completion callbacks call this view directly, and they may run after the request has
     * returned.
     */
    AddNewContract.addNewView mView;

    public AddNewPresenter(AddNewContract.addNewView view) {
        mView = view;
    }


    @Override
    public void setFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int nErrorCode) {
                mView.setFailed(nErrorCode);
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
            public void onFailure(int nErrorCode) {
                mView.setUserFailed(nErrorCode);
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
