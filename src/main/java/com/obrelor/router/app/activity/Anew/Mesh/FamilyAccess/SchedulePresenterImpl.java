/*
 * Carries the same four router calls as AddSchdulePresenter, but every reply, success or failure,
 * reaches the view. Loads show their lists and pass a failure code to onRequestResult. Saves
 * report differently from each other: success of the time group write sends onRequestResult(0),
 * success of the family group write sends onSaveSuccess, and a failure of either sends
 * onSaveFailed with no code. onRequestResult therefore carries both load failures and the time
 * group's success, which the view tells apart only by the value it receives.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Reads and writes the router's time group (Get/SetTimeGrp) and family group (Get/SetFmlyGrp)
 * for AddSchduleActivity. The screen writes the time group first and the family group that refers
 * to it last: the family group's write ends the save.
 */
public class SchedulePresenterImpl extends BaseModel implements ScheduleContract.SchedulePresenter {

    private final ScheduleContract.ScheduleView mView;

    public SchedulePresenterImpl(ScheduleContract.ScheduleView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadTimeRules() {
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Cast to Protocal2200Parser, the parser of GetTimeGrp; a different reply type
                // would throw here.
                mView.showTimeRules(((Protocal2200Parser) result).getTimeGroup().getTmRuleList());
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed load passes the router's response code through unchanged.
                mView.onRequestResult(responseCode);
            }
        });
    }

    @Override
    public void loadFamilyRules() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showFamilyRules(((Protocal2204Parser) result).getFamilyGroup().getFamilyRuleList());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onRequestResult(responseCode);
            }
        });
    }

    @Override
    public void saveTimeGroup(Family.TimeGroup timeGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Reports success as the value 0 through the same method that load failures use,
                // not through onSaveSuccess.
                mView.onRequestResult(0);
            }

            @Override
            public void onFailure(int responseCode) {
                // The code is dropped, and this is the same callback that a failed family group
                // write uses, so the view cannot tell which write failed.
                mView.onSaveFailed();
            }
        });
    }

    @Override
    public void saveFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The save's completion signal; the screen writes the family group last, as the
                // class comment says.
                mView.onSaveSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onSaveFailed();
            }
        });
    }
}
