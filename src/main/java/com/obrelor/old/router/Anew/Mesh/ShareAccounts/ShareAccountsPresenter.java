/*
 * Sends shared-account requests for a mesh through mRequestService, which comes from BaseModel,
 * and reports the results to the view passed to the constructor. start fetches the list for the
 * current mesh_id. After a successful add or delete, the presenter first updates the view locally
 * and then fetches the whole list again, so the screen ends up matching the server. Every failure
 * goes to the view's ErrorHandle with the raw error code.
 */
package com.obrelor.old.router.Anew.Mesh.ShareAccounts;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.cloud.CmdSharedAccountsResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

public class ShareAccountsPresenter extends BaseModel implements ShareAccountsContract.shareAccountsPresenter {
    ShareAccountsContract.shareAccountsView mView;

    public  ShareAccountsPresenter(ShareAccountsContract.shareAccountsView view) {
        mView = view;
    }

    @Override
    public void start() {
        // Uses the mesh_id held in NetWorkUtils' base info, not a value supplied by the view.
        getShareAccountsList(NetWorkUtils.getInstence().getBaseInfo().mesh_id);
    }

    @Override
    public void pause() {

    }

    @Override
    public void addShareAccount(final String meshid, final String account) {
        mRequestService.addCloudShareAccount(meshid, account, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult response) {
                CustomToast.ShowCustomToast(R.string.mesh_setting_share_accounts_add_success);
                // Updates the row at once. The refetch on the next line then replaces the whole
                // list with the server's copy.
                mView.addAccount(account);
                getShareAccountsList(meshid);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });
    }

    @Override
    public void delShareAccount(final String meshid, final String account) {
        mRequestService.delCloudShareAccount(meshid, account, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult response) {
                mView.delAccount(account);
                getShareAccountsList(meshid);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });
    }

    @Override
    public void getShareAccountsList(String meshid) {
        mRequestService.cloudShareAccounts(meshid, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult response) {
                // This request's success result is cast to CmdSharedAccountsResult, and its
                // accounts list goes to the view unchanged.
                CmdSharedAccountsResult res = (CmdSharedAccountsResult) response;
                mView.refeshAccounts(res.accounts);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                // Sends null so the view hides its loading dialog while keeping the rows it
                // already shows.
                mView.refeshAccounts(null);
            }
        });
    }
}
