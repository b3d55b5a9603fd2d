/*
 * Declares the presenter and view interfaces for the screen that adds or edits one time rule. The
 * view hands the presenter the rule's description, enable flag, begin and end minutes and week
 * string, and it asks the presenter to read or write family and time groups. Results come back
 * through the view's success callbacks or showFailed.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * 新增或修改时间规则
 */
class AddOrModifySchduleContract {

    interface addOrModifySchedulePresenter extends BasePresenter {

        //    增加普通设备组名单
        void setFamliyGroup(Family.familyGroup group);

        void setG0type(int g0type);

        // 获取普通设备组名单
        void getFamliyGroup();

        //设置时间组
        void setTimeGroup(Family.TimeGroup group);

        //获取时间组
        void getTimeGroup();

        //新增时间规则
        void addTimeRule(String desc, boolean eb, int be, int eendh, String time);

        //设置时间规则
        void modifyTimeRule(String desc, boolean eb, int be, int eendh, String time);

        void deleteTimeRule();

    }

    interface addOrModifyScheduleView extends BaseView<addOrModifySchedulePresenter> {

        /**
         * Passes back a single TimeRule, which the screen reloads when it is editing an existing
         * rule.
         */
        void getTimeGroupSuccess(Family.TimeRule tg);

        void setTimeGroupSuccess();

        void getFamilyGroupSuccess(List<Family.familyRule> fr);

        void setFamliyGroupSuccess();

        void showFailed();
    }
}
