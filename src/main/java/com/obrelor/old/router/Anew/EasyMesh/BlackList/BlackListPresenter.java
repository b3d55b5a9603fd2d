/*
 * Presenter that turns the black-list and white-list screen's actions into calls on the inherited
 * mRequestService and hands each completion back to the view. Each request gets its own listener:
 * success goes to the matching view callback, and failure goes to the matching failure callback
 * with its error code. List results arrive as LinkedHashMaps, and their values are copied into
 * lists in map order before they are delivered. The black list is also kept in a field, while the
 * white list goes only to the view.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import com.obrelor.old.router.Anew.base.BaseModel;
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
import java.util.Set;

public class BlackListPresenter extends BaseModel implements BlackListContract.IPresenter {
    private BlackListContract.IView mView;
    /**
     * Latest black list handed to the view; null until the first successful fetch, then replaced
     * as a whole on each later one.
     */
    private List<OlHostDev> blackList;

    public BlackListPresenter(BlackListContract.IView view) {
        this.mView = view;
    }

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
            public void onSuccess(BaseResult baseResult) {
                // The cast throws ClassCastException inside the callback if the result is not a
                // Protocal0905Parser.
                LinkedHashMap<String, OlHostDev> listLinkedHashMap = ((Protocal0905Parser) baseResult).blackListLinkedHash;
                // A null map ends the callback without calling either view method, so the view
                // gets neither success nor failure.
                if (listLinkedHashMap == null) {
                    return;
                }
                // Sized to the map. LinkedHashMap iterates in insertion order, so entries put in
                // as A then B become the list [A, B].
                blackList = new ArrayList<>(listLinkedHashMap.size());
                Set<Map.Entry<String, OlHostDev>> entries = listLinkedHashMap.entrySet();
                for (Map.Entry<String, OlHostDev> entry : entries) {
                    blackList.add(entry.getValue());
                }
                mView.getBlackListSuccess(blackList);
            }

            @Override
            public void onFailure(int errCode) {
                mView.getBlackListFailed(errCode);
            }
        });
    }

    @Override
    public void removeBlackDevice(String mac, String ip) {
        // Removes one device, identified by MAC and IP, using the remove-from-blacklist operation.
        // Its callbacks are the same view methods that removeAllBlackDevices uses.
        mRequestService.SetRubNetAccessUserOperate(mac, ip, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_BLACKLIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.removeSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                mView.removeFailed(errCode);
            }
        });
    }

    @Override
    public void removeAllBlackDevices() {
        // Clears the whole black list in one request and reports through the same
        // removeSuccess/removeFailed pair as a single removal.
        mRequestService.deleteAllRubBlackList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.removeSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                mView.removeFailed(errCode);
            }
        });
    }

    protected void getWhiteList() {
        mRequestService.getRubWitheList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Same flow as getBlackList, including the silent return on a null map, but the
                // built list is not kept in a field.
                Protocal0909Parser parser = (Protocal0909Parser) baseResult;
                LinkedHashMap<String, OlHostDev> listLinkedHashMap = parser.whiteListLinkedHash;
                if (listLinkedHashMap == null) {
                    return;
                }
                ArrayList<OlHostDev> whiteList = new ArrayList<>(listLinkedHashMap.size());
                Set<Map.Entry<String, OlHostDev>> entries = listLinkedHashMap.entrySet();
                for (Map.Entry<String, OlHostDev> entry : entries) {
                    whiteList.add(entry.getValue());
                }
                mView.getWhiteListSuccess(whiteList);
            }

            @Override
            public void onFailure(int errCode) {
                mView.getWhiteListFailed(errCode);
            }
        });
    }

    protected void deleteWhiteList(List<String> macs, List<String> names) {
        // The MAC and name lists are passed on as given, and the result is reported through the
        // delete-white-list view callbacks.
        mRequestService.removeMultiWhiteList(macs, names, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.deleteWhiteListSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                mView.deleteWhiteListFailed(errCode);
            }
        });
    }
}
