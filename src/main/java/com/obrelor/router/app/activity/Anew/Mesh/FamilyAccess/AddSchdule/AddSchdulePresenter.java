/*
 * Connects AddSchduleContract's screen to the request service inherited from BaseModel: each
 * method sends one router request, and its callback hands the parsed list or the save's end to the
 * view. Each read casts its reply to the parser of its command: 2200 for the time group, 2204 for
 * the family group. Every failure goes through Reply, which only hides the loading indicator, so
 * the screen never receives a response code from this class.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchdule;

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
public class AddSchdulePresenter extends BaseModel implements AddSchduleContract.ScheduleItem {

    /**
     * Set once in the constructor; every callback reaches the screen only through this field.
     */
    private final AddSchduleContract.AddSchduleView mView;

    public AddSchdulePresenter(AddSchduleContract.AddSchduleView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void requestTimeGroup() {
        // The reply is cast to Protocal2200Parser, so GetTimeGrp must answer with that parser or
        // the cast throws ClassCastException inside the callback.
        mRequestService.GetTimeGrp(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showTimeRules(((Protocal2200Parser) result).getTimeGroup().getTmRuleList());
            }
        });
    }

    @Override
    public void requestFamilyGroup() {
        mRequestService.GetFmlyGrp(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showFamilyRules(((Protocal2204Parser) result).getFamilyGroup().getFamilyRuleList());
            }
        });
    }

    @Override
    public void saveTimeGroup(Family.TimeGroup timeGroup) {
        // Success tells the view nothing; only the later family group write calls onSaved, so the
        // screen learns that the save ended from saveFamilyGroup alone.
        mRequestService.SetTimeGrp(timeGroup, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
            }
        });
    }

    @Override
    public void saveFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // The view's only success signal for the whole save; it does not show whether the
                // earlier time group write succeeded.
                mView.onSaved();
            }
        });
    }

    /** A request that failed: the screen stops waiting. */
    private abstract class Reply implements ICompletionListener {
        @Override
        public void onFailure(int responseCode) {
            // Every request here shares this path, so a failed read and a failed write both end
            // the same way, and responseCode is dropped.
            mView.hideLoading();
        }
    }
}
