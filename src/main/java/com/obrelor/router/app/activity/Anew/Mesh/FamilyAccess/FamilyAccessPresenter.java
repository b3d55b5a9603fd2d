/*
 * Keeps the family access list in step with the router: loadData reads the family group and shows
 * its rules, while setFamilyGroup writes a changed group and then calls loadData. Read failures
 * and write failures go to different view methods, onGetFailed and onSetFailed, and each receives
 * the response code.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Reads the router's family group (GetFmlyGrp) and writes a changed one (SetFmlyGrp) for
 * FamilyAccessActivity; after a write the group is read again.
 */
public class FamilyAccessPresenter extends BaseModel implements FamilyAccessContract.IPresenter {

    private final FamilyAccessContract.IView mView;

    public FamilyAccessPresenter(FamilyAccessContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadData() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Cast to Protocal2204Parser, the parser of GetFmlyGrp; the whole rule list is
                // handed over unfiltered.
                mView.showFamilyRules(((Protocal2204Parser) result).getFamilyGroup().getFamilyRuleList());
            }

            @Override
            public void onFailure(int responseCode) {
                // The response code goes into the parameter that the view calls position.
                mView.onGetFailed(responseCode);
            }
        });
    }

    @Override
    public void setFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The view hears of the success before the re-read starts, and always with the
                // value 0.
                mView.onSetSuccess(0);
                // The re-read after a write; if it fails, onGetFailed is called even though
                // onSetSuccess has already been called.
                loadData();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onSetFailed(responseCode);
            }
        });
    }
}
