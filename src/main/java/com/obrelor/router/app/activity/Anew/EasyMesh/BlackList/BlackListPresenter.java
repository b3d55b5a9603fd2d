/*
 * Sends black-list and white-list requests through the inherited mRequestService and reports each
 * outcome to the IView. It fetches the black list, removes one black device, clears the whole
 * black list, fetches the white list and removes several white entries. Every request is
 * asynchronous, so the view methods run from the completion callbacks, never from the calling
 * method. Fetched lists are rebuilt from the parser's LinkedHashMap values in the map's iteration
 * order.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0909Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BlackListPresenter extends BaseModel implements BlackListContract.IPresenter {

    private BlackListContract.IView mView;
    /**
     * Last successfully fetched black list; null until the first success and replaced, not merged,
     * on each one.
     */
    private List<OlHostDev>         blackList;

    public BlackListPresenter(BlackListContract.IView view) {
        mView = view;
    }

    /**
     * start and pause are empty; the presenter keeps no lifecycle work.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getBlackList() {
        mRequestService.requestRubBlackList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to the black-list parser type; any other result type would
                // throw here.
                Protocal0905Parser parser = (Protocal0905Parser) result;
                LinkedHashMap<String, OlHostDev> blackListLikedHash = parser.blackListLinkedHash;
                // A null map ends the callback without telling the view, so neither success nor
                // failure is reported.
                if (blackListLikedHash == null) {
                    return;
                }

                // Only the map values are kept; insertion order of the LinkedHashMap becomes list
                // order.
                blackList = new ArrayList<>(blackListLikedHash.size());
                for (Map.Entry<String, OlHostDev> entry : blackListLikedHash.entrySet()) {
                    blackList.add(entry.getValue());
                }
                mView.getBlackListSuccess(blackList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getBlackListFailed(responseCode);
            }
        });
    }

    @Override
    public void removeBlackDevice(String mac, String name) {
        // A single device leaves the black list through the general per-user operation, with the
        // remove-from-blacklist option and the device's mac and name.
        mRequestService.SetRubNetAccessUserOperate(mac, name, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_BLACKLIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.removeSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.removeFailed(responseCode);
            }
        });
    }

    @Override
    public void removeAllBlackDevices() {
        mRequestService.deleteAllRubBlackList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Single and bulk removal report through the same removeSuccess and removeFailed,
                // so the view cannot tell which request finished.
                mView.removeSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.removeFailed(responseCode);
            }
        });
    }

    /**
     * Builds a fresh list on each success and, unlike the black list, keeps no copy.
     */
    protected void getWhiteList() {
        mRequestService.getRubWitheList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0909Parser parser = (Protocal0909Parser) result;
                LinkedHashMap<String, OlHostDev> whiteList = parser.whiteListLinkedHash;
                // As with the black list, a null map returns silently without a view callback.
                if (whiteList == null) {
                    return;
                }
                ArrayList<OlHostDev> list = new ArrayList<>(whiteList.size());
                for (Map.Entry<String, OlHostDev> entry : whiteList.entrySet()) {
                    list.add(entry.getValue());
                }
                mView.getWhiteListSuccess(list);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getWhiteListFailed(responseCode);
            }
        });
    }

    protected void deleteWhiteList(List<String> macList, List<String> nameList) {
        // The two lists are sent as given; entries are expected to pair by index, as the adapter's
        // macList and nameList do.
        mRequestService.removeMultiWhiteList( macList, nameList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.deleteWhiteListSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.deleteWhiteListFailed(responseCode);
            }
        });
    }
}
