package com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * A new family group for one client: the presenter writes the user group (the client's device
 * entry) and the family group (the new rule); the view shows the outcome.
 */
public class AddNewGroupContract {

    public interface AddNewGroupPresenter extends BasePresenter {
        void saveUserGroup(Family.UserGroup userGroup);

        void saveFamilyGroup(Family.familyGroup familyGroup);
    }

    public interface AddNewGroupView {
        void setPresenter(AddNewGroupPresenter presenter);

        void navigateTo(Class target);

        void onSaveSuccess();

        void showMessage(int messageId);

        void showErrorMessage(int res);

        void showStatus(int status);

        void hideLoading();
    }
}
