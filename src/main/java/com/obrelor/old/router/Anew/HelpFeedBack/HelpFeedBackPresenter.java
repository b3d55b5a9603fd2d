/*
 * Presenter for the help screen whose only work is getCloudList: it asks the cloud service for the
 * account's device list and tells the view whether to show customer service. start and pause do
 * nothing, so the view must call getCloudList itself.
 */
package com.obrelor.old.router.Anew.HelpFeedBack;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedBackPresenter extends BaseModel implements HelpFeedBackContract.Presenter {
    private final HelpFeedBackContract.View mView;

    public HelpFeedBackPresenter(HelpFeedBackContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getCloudList() {
        // Resets the SocketManagerAssignServer socket before the request. The name list passed is
        // always empty.
        SocketManagerAssignServer.getInstance().resetSocket();
        List<String> namelist = new ArrayList<>();
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, namelist.toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult pResult) {
                LogUtil.i(TAG, "cloudRouterList onSuccess");
                CmdRouterListAResult cmdRouterListAResult = (CmdRouterListAResult) pResult;
                // Counts the devices whose mesh field is empty, and one such device is enough to
                // show the icon. Example: devices with mesh values empty, non-empty and empty give
                // 2, so setVisibility(true). A null result gives 0 and hides the icon.
                int totalMeshSlave = 0;
                if (cmdRouterListAResult != null) {
                    for (CmdRouterListAResult.DevInfo devInfo : cmdRouterListAResult.devs) {
                        if (TextUtils.isEmpty(devInfo.mesh)) {
                            totalMeshSlave++;
                        }
                    }
                }

                mView.setVisibility(totalMeshSlave > 0);
            }

            @Override
            public void onFailure(int pResponseCode) {
                LogUtil.i(TAG, "cloudRouterList onFailure" + "+responseCode" + pResponseCode);
                // A failed request hides the icon, and setVisibility still closes the loading
                // dialog.
                mView.setVisibility(false);
            }
        });
    }

}
