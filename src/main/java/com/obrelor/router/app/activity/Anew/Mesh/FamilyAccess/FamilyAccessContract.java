package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * The family access list: the presenter reads the family group and writes it back (a group
 * blocked or let through); the view shows the rules and the outcome.
 */
public class FamilyAccessContract {

    public interface IPresenter extends BasePresenter {
        void loadData();

        void setFamilyGroup(Family.familyGroup familyGroup);
    }

    public interface IView {
        void setPresenter(IPresenter mvpPresenter);

        void toNextActivity(Class clazz);

        void showFamilyRules(List<Family.familyRule> list);

        void onSetSuccess(int position);

        void onGetFailed(int position);

        void onSetFailed(int position);
    }
}
