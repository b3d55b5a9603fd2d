/*
 * Defines the view and presenter roles of the schedules screen. The presenter fetches all family
 * rules through a validation listener, writes a time group back together with its rule, and
 * exposes the family group query as an Rx Observable. The view receives either the fetched rule,
 * time, family and user groups or an error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import com.obrelor.old.router.Anew.EasyMesh.base.ISendValidateListener;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import rx.Observable;

public interface SchedulesContract {
    interface IView extends BaseView<IPresenter> {
        void getFailed(int errorcode);
        void setFailed(int errorcode);
        void getFamilyRuleSuccess( Family.familyRule familyRule, Family.TimeGroup timeGroup, Family.familyGroup familyGroup, Family.UserGroup userGroup);
        void setTimeGroupSuccess();
    }

    interface IPresenter extends BasePresenter {
        void getAllRules(ISendValidateListener<Family.familyRule> iSendValidateListener);
        void setTimeGroup(Family.familyRule rule, Family.TimeGroup group);
        Observable<Protocal2204Parser> getFamilyGroup();
    }
}
