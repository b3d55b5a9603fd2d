/*
 * Serves one family group's page by pairing a load and a save for each of three groups. On
 * success, each save calls its matching load, so the view is redrawn from what the router returns
 * rather than from what was sent. Loads cast their replies to the parser of their command: 2204
 * for the family group, 2202 for the user group, 2200 for the time group. All six requests share
 * Reply, whose failure path gives the response code to showResult. No state is kept apart from the
 * view.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Reads and writes the router's family group, user group and time group (Get/SetFmlyGrp,
 * Get/SetUsrGrp, Get/SetTimeGrp) for ControlConnectDeviceActivity; after a write the group
 * written is read again. A failed request is reported by its code.
 */
public class ControlConnectPresenter extends BaseModel implements ControlConnectContract.ControlPresenter {

    /**
     * The only state; every callback writes to the view through it.
     */
    private final ControlConnectContract.ControlView mView;

    public ControlConnectPresenter(ControlConnectContract.ControlView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadFamilyRules() {
        // Also called by saveFamilyRules after a successful write, so the same display path serves
        // both the first load and the refresh.
        mRequestService.GetFmlyGrp(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showFamilyRules(((Protocal2204Parser) result).getFamilyGroup().getFamilyRuleList());
            }
        });
    }

    @Override
    public void loadDevices() {
        mRequestService.GetUsrGrp(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // getDevList gives the devices that the user group holds; the view receives them
                // as the router returns them.
                mView.showDevices(((Protocal2202Parser) result).getUserGroup().getDevList());
            }
        });
    }

    @Override
    public void loadTimeRules() {
        mRequestService.GetTimeGrp(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showTimeRules(((Protocal2200Parser) result).getTimeGroup().getTmRuleList());
            }
        });
    }

    @Override
    public void saveFamilyRules(Family.familyGroup group) {
        mRequestService.SetFmlyGrp(group, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // The refresh is a second GetFmlyGrp round trip; if that read fails, showResult
                // gets its code even though the write succeeded.
                loadFamilyRules();
            }
        });
    }

    @Override
    public void saveUserGroup(Family.UserGroup group) {
        mRequestService.SetUsrGrp(group, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // A successful user group write produces no separate saved callback; the view
                // learns of it only through the showDevices that this reload produces.
                loadDevices();
            }
        });
    }

    @Override
    public void saveTimeGroup(Family.TimeGroup group) {
        mRequestService.SetTimeGrp(group, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // The same write-then-read pattern; the view gets the time rules the router now
                // holds.
                loadTimeRules();
            }
        });
    }

    /** A request whose failure the view shows by its code. */
    private abstract class Reply implements ICompletionListener {
        @Override
        public void onFailure(int responseCode) {
            // Used for failed reads and failed saves alike, so showResult cannot tell from the
            // code alone which request failed.
            mView.showResult(responseCode);
        }
    }
}
