/*
 * Runs the three cloud requests for a mesh's shared accounts through mRequestService and passes
 * each result to the view. After a successful add or delete, it first reports the single change
 * and then reloads the whole list, so the view ends up with the server's list. Every failure goes
 * to ErrorHandle with its response code. A failed list load also passes null, so the view still
 * hides its loading dialog and shows the empty state.
 */
package com.obrelor.old.router.Anew.EasyMesh.ShareAccount;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.cloud.CmdSharedAccountsResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

public class ShareAccountPresenter extends BaseModel implements ShareAccountContract.IPresenter {
    ShareAccountContract.IView mView;

    public ShareAccountPresenter(ShareAccountContract.IView mView) {
        this.mView=mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void addShareAccount(String meshId,String account) {
        mRequestService.addCloudShareAccount(meshId,account, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CustomToast.ShowCustomToast(R.string.mesh_setting_share_accounts_add_success);
                mView.addAccount(account);
                // The reload refreshes count and the add-icon limit in the view, which addAccount
                // alone does not update.
                getShareAccountsList(meshId);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void delShareAccount(String meshId,String account) {
        mRequestService.delCloudShareAccount(meshId, account, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.delAccount(account);
                getShareAccountsList(meshId);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void getShareAccountsList(String meshId) {
        mRequestService.cloudShareAccounts(meshId, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Relies on cloudShareAccounts delivering this result type. A null accounts field
                // is treated by the view as an empty list.
                CmdSharedAccountsResult mResult = (CmdSharedAccountsResult) result;
                mView.getAccountsSuccess(mResult.accounts);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
                // Sent after the error so the view leaves its loading state and shows the empty
                // layout.
                mView.getAccountsSuccess(null);
            }
        });
    }
}
