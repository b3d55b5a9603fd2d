package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.List;

/**
 * The search for a new Nova: the presenter looks for nodes waiting to join, asks the router to add
 * the one the user confirms, checks the add and polls the node's state; the view reacts to each.
 */
public class LookingForNovaContract {

    interface NovaView {
        void setPresenter(Presenter presenter);

        /** The mesh's nodes; those with role 2 are waiting to join. */
        void showNovaList(List<Node.MxpInfo> infos);

        void onSearchFailed();

        void onRequestError(int count);

        /** The router took the add request. */
        void onManageSuccess();

        void onAddFailed();

        /** The add of the confirmed node succeeded. */
        void onAddSuccess();

        void onAddError(int status);

        /** The confirmed node's entry in the node list. */
        void onNovaStatus(Node.MxpInfo mxpInfo);

        void onStatusError(int status);

        void startNextActivity(Class aClass);
    }

    interface Presenter extends BasePresenter {
        void searchNova();

        void addNova(Node.MxpManageList manageList);

        void confirmNova(Node.MxpInfo foundNova);

        void queryNovaStatus(String serialNum);
    }
}
