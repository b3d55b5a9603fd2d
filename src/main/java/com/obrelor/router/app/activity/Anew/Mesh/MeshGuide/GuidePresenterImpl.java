/*
 * Issues each Wi-Fi step request through the mRequestService inherited from BaseModel. Each
 * request routes its answer to one success method and one failure method of GuideView. Success
 * results are cast to the parser class of that request: 1901 for the Wi-Fi setting, 1600 for the
 * suite status and 1605 for the mesh id. Failures pass the response code straight to the view. The
 * calls are independent and asynchronous, and the presenter keeps no state, so the view decides
 * their order; start and pause do nothing.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.contract.GuidePresenter;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.contract.GuideView;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1605Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

/**
 * The guide's Wi-Fi step over the router's requests (GetWlanCfg / SetWlanCfg, GetIsSuilt,
 * GetMeshIdInfo, SetGuideDone) for GuideWiFiActivity.
 */
public class GuidePresenterImpl extends BaseModel implements GuidePresenter {

    private final GuideView mView;

    public GuidePresenterImpl(GuideView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void getWlanCfg() {
        // The answer is cast to Protocal1901Parser, and only the list of Wi-Fi entries from the
        // full setting reaches the view.
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onGetWlanCfg(((Protocal1901Parser) result).getWlanCfgAll().getWlanList());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onLoadFailed(responseCode);
            }
        });
    }

    @Override
    public void setWlanCfg(Wlan.WlanCfgAll cfgAll) {
        // The whole WlanCfgAll is sent as given; the view learns only success or the failure code.
        mRequestService.SetWlanCfg(cfgAll, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onSetWlanSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onSetWlanFailed(responseCode);
            }
        });
    }

    @Override
    public void getSuiteInfo() {
        mRequestService.GetIsSuilt(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The suite status is read from the 1600 parser and given to the view as a
                // boolean.
                mView.onGetSuite(((Protocal1600Parser) result).getIsSuit().getStatus());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onGetSuiteFailed(responseCode);
            }
        });
    }

    @Override
    public void getMeshId() {
        mRequestService.GetMeshIdInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only the mesh id string is taken from the 1605 parser's info.
                mView.onGetMeshId(((Protocal1605Parser) result).getMeshIdInfo().getMeshId());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onGetMeshIdFailed(responseCode);
            }
        });
    }

    @Override
    public void setGuideDone() {
        // The result body is not read; any success callback counts as the guide being done.
        mRequestService.SetGuideDone(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onGuideDoneSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onGuideDoneFailed(responseCode);
            }
        });
    }
}
