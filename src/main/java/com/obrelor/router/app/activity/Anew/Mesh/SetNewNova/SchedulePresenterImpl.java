/*
 * Runs the steps of adding a Nova through the mRequestService from BaseModel. searchNova reads the
 * node list, addNova asks the router to grant the add, confirmNova reads the add result, and
 * queryNovaStatus rereads the node list to find one serial number. Each step reports to
 * LookingForNovaContract.NovaView. The presenter keeps no state, so the activity sequences the
 * calls from these callbacks.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1705Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

/**
 * The presenter LookingForNovaActivity creates: the search for a new Nova over the mesh node
 * requests (node list, grant add, add result), as the automatic add's LookForPresenter makes them.
 */
public class SchedulePresenterImpl extends BaseModel implements LookingForNovaContract.Presenter {

    private final LookingForNovaContract.NovaView mView;

    public SchedulePresenterImpl(LookingForNovaContract.NovaView view) {
        this.mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void searchNova() {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser parser = (Protocal1700Parser) result;
                // A null parser or a missing node list is reported as a failed search, the same
                // way as a request failure.
                if (parser != null && parser.getMeshNodeList() != null) {
                    mView.showNovaList(parser.getMeshNodeList().getNodeList());
                } else {
                    mView.onSearchFailed();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onSearchFailed();
            }
        });
    }

    @Override
    public void addNova(Node.MxpManageList manageList) {
        mRequestService.GrantNodeAdd(manageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The add's outcome is checked separately by confirmNova.
                mView.onManageSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onAddFailed();
            }
        });
    }

    @Override
    public void confirmNova(Node.MxpInfo foundNova) {
        mRequestService.QueryAddNodeResult(foundNova, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1705Parser parser = (Protocal1705Parser) result;
                // resp_code 0 means success. Any other code, for example 3, goes to onAddError as
                // 3, the same callback a request failure uses with its response code.
                if (parser.resp_code == 0) {
                    mView.onAddSuccess();
                } else {
                    mView.onAddError(parser.resp_code);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onAddError(responseCode);
            }
        });
    }

    @Override
    public void queryNovaStatus(String serialNum) {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser parser = (Protocal1700Parser) result;
                if (parser != null && parser.getMeshNodeList() != null) {
                    for (Node.MxpInfo info : parser.getMeshNodeList().getNodeList()) {
                        // Matches by serial number; the first matching entry is reported and the
                        // method returns, so the error below is skipped.
                        if (info.getSerialNum().equals(serialNum)) {
                            mView.onNovaStatus(info);
                            return;
                        }
                    }
                }
                // Reached when the list is missing or no node has the serial, and reports the
                // fixed status 546 instead of a response code.
                mView.onStatusError(546);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onStatusError(responseCode);
            }
        });
    }
}
