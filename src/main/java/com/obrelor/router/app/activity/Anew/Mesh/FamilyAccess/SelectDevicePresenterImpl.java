/*
 * Feeds SelectDeviceActivity. loadDevices sends GetHostList and GetUsrGrp one after the other
 * without waiting, so the host list and the device list can arrive in either order. The two saves
 * are independent requests: the family group write reports nothing on success, and the user group
 * write calls onGroupSaved. All failures go through Reply to showError with the response code.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

/**
 * Reads the clients online (GetHostList) and the devices the family groups hold (GetUsrGrp), and
 * writes a new group (SetFmlyGrp, then SetUsrGrp: its write ends the save) for
 * SelectDeviceActivity.
 */
public class SelectDevicePresenterImpl extends BaseModel implements SelectDeviceContract.SelectDevicePresenter {

    private final SelectDeviceContract.SelectDeviceView mView;

    public SelectDevicePresenterImpl(SelectDeviceContract.SelectDeviceView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadDevices() {
        // Both requests start at once; neither callback waits for or reads the other's result.
        mRequestService.GetHostList(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // Protocal2000Parser is the reply of GetHostList; its hosts list feeds both the
                // count and the list.
                List<Onhosts.hostInfo> hosts = ((Protocal2000Parser) result).getHostLists().getHostsList();
                // The count is passed as text, for example 3 hosts become "3", and reaches the
                // view before the list itself.
                mView.showOnlineNum(String.valueOf(hosts.size()));
                mView.showHostList(hosts);
            }
        });
        mRequestService.GetUsrGrp(new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                // These are the devices already held by the groups, which the view can set against
                // the clients shown by showHostList.
                mView.loadDeviceInfos(((Protocal2202Parser) result).getUserGroup().getDevList());
            }
        });
    }

    @Override
    public void saveFamilyRules(Family.familyGroup familyGroup) {
        // Success is silent, and nothing here waits for this write before the caller sends
        // SetUsrGrp; the order of the two writes is up to the caller.
        mRequestService.SetFmlyGrp(familyGroup, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
            }
        });
    }

    @Override
    public void saveUserGroup(Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new Reply() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onGroupSaved();
            }
        });
    }

    /** A request whose failure the view shows by its code. */
    private abstract class Reply implements ICompletionListener {
        @Override
        public void onFailure(int responseCode) {
            // A failure of any of the four requests, whether read or write, reaches the view only
            // as its code.
            mView.showError(responseCode);
        }
    }
}
