/*
 * Fetches the router blacklist through mRequestService, pushes it to the view, and removes either
 * single devices or the whole list. Every request reports back through an ICompletionListener. A
 * success reloads the list through requestBlackList, and a failure is passed to the view's
 * ErrorHandle. mTmpList holds the last fetched list; it is both handed to the view and used as the
 * work list when devices are removed one by one.
 */
package com.obrelor.old.router.Anew.BlackList;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @class	 BlackListPresenter
 * @brief		黑名单Presenter层，负责数据处理
 * @details	黑名单列表、移除黑名单逻辑
 *
 */
public class BlackListPresenter extends BaseModel implements BlackListContract.Presenter {

    private final BlackListContract.View mView;
    /**
     * Refilled in place on each successful fetch; because the same object is passed to the view,
     * its contents change under the adapter whenever the list is reloaded.
     */
    private ArrayList<OlHostDev> mTmpList = new ArrayList<>();

    public BlackListPresenter(BlackListContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {


    }

    @Override
    public void pause() {

    }



    /**
     * 请求黑名单列表
     */
    @Override
    public void requestBlackList() {
        mRequestService.requestRubBlackList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to Protocal0905Parser, so any other result type throws
                // ClassCastException here.
                HashMap<String, OlHostDev> blackListHash = ((Protocal0905Parser) result).blackListHash;

                // With a null map the stored list and the view are both left unchanged.
                if (blackListHash == null) return;

                if (mTmpList.size() != 0) {//先清除数据再接收
                    mTmpList.clear();
                }
                // Entries arrive in HashMap iteration order, so the displayed order is not fixed.
                for (Map.Entry<String, OlHostDev> entry : blackListHash.entrySet()) {
                    mTmpList.add(entry.getValue());
                    LogUtil.d("Protocal0905Parser", entry.getValue().getMac());
                }

                //黑名单列表接收成功，更新UI
                mView.showBlackListView(mTmpList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void removeBlackDevice(String mac) {
        // The save dialog is closed in onSuccess, and on failure by the view's ErrorHandle.
        mView.showSaveingDialog();
        mRequestService.SetRubNetAccessUserOperate(mac, null, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_BLACKLIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.dismissSaveDialog();
                CustomToast.ShowCustomToast(mApp.getString(R.string.common_delete_successfully));
                requestBlackList();
            }

            @Override
            public void onFailure(int responseCode) {
                CustomToast.ShowCustomToast(mApp.getString(R.string.common_delete_failed));
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void removeAllBlackDevices() {
        mView.showSaveingDialog();
        // When IsModleCmdAlive reports 906 among the router's modes, a single delete-all request
        // is sent; otherwise each device in mTmpList is removed with its own request.
        if (Utils.IsModleCmdAlive(NetWorkUtils.getInstence().getBaseInfo().modes, 906)) {
            mRequestService.deleteAllRubBlackList(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    mView.dismissSaveDialog();
                    CustomToast.ShowCustomToast(R.string.common_delete_successfully);
                    requestBlackList();
                }

                @Override
                public void onFailure(int responseCode) {
                    CustomToast.ShowCustomToast(R.string.common_delete_failed);
                    mView.ErrorHandle(responseCode);
                }
            });
        } else {
            // One-element arrays let the anonymous listeners update state that the lambda rules
            // would otherwise freeze as final locals.
            final boolean[] success = {true};
            // Counts outstanding replies; finishRemoveAll runs when the count reaches zero. For
            // example, with 3 devices, 2 successes and 1 failure, the third reply brings the count
            // to 0 with success false, so the failure toast is shown.
            final int[] remaining = {mTmpList.size()};
            for (OlHostDev dev : mTmpList) {
                mRequestService.SetRubNetAccessUserOperate(dev.getMac(), null, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_BLACKLIST, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        if (--remaining[0] == 0) {
                            finishRemoveAll(success[0]);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        success[0] = false;
                        // Every failed device also goes through ErrorHandle, which hides the
                        // dialogs while other replies may still be pending.
                        mView.ErrorHandle(responseCode);
                        if (--remaining[0] == 0) {
                            finishRemoveAll(success[0]);
                        }
                    }
                });
            }
            // With an empty list no request is sent and the count is still 0, so the method
            // finishes right away as a success.
            if (remaining[0] == 0) {
                finishRemoveAll(true);
            }

        }

    }

    /**
     * Closes the save dialog, shows a toast for the combined outcome and reloads the list to match
     * the router.
     */
    private void finishRemoveAll(boolean success) {
        mView.dismissSaveDialog();

        if (success) {
            CustomToast.ShowCustomToast(R.string.common_delete_successfully);
        } else {
            CustomToast.ShowCustomToast(R.string.common_delete_failed);
        }
        requestBlackList();
    }
}
