package com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Writes the user group (SetUsrGrp) and the family group (SetFmlyGrp) for AddNewGroupActivity.
 * The screen writes the user group first and the family group that refers to it last: the family
 * group's write ends the save.
 */
public class AddNewGroupPresenterImpl extends BaseModel implements AddNewGroupContract.AddNewGroupPresenter {

    private final AddNewGroupContract.AddNewGroupView mView;

    public AddNewGroupPresenterImpl(AddNewGroupContract.AddNewGroupView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void saveUserGroup(Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showErrorMessage(responseCode);
            }
        });
    }

    @Override
    public void saveFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onSaveSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showErrorMessage(responseCode);
            }
        });
    }
}
