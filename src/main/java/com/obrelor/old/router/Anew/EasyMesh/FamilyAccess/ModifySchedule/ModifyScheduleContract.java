/*
 * Pairs the schedule-editing screen with its presenter. The view receives fetched family rules or
 * a single time rule, request failures and the final save result. The presenter fetches the groups
 * and deletes, modifies or adds one time rule described by name, enable flag, begin, end and week
 * string.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifySchedule;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public interface ModifyScheduleContract {

    interface IView extends BaseView<IPresenter> {
        //获取家庭组成功
        void getFamilyGroupSuccess(List<Family.familyRule> familyRuleList);
        //获取时间组成功
        void getTimeGroupSuccess(Family.TimeRule timeRule);
        //接口请求失败
        void getFailed(int errType);
        //修改设置上网时间组失败
        void showFailed();

        //下发规则成功
        void setRuleSuccess();
    }

    interface IPresenter extends BasePresenter {

        //获取时间组
        void getTimeGroup();
        //获取家庭组
        void getFamilyGroup();
        //删除规则
        void deleteTimeRule();
        //修改规则
        void modifyTimeRule(String ruleName, boolean isEnable, int beginInMin, int endInMin, String week);
        //新建规则
        void addTimeRule(String ruleName, boolean isEnable, int beginInMin, int endInMin, String week);
    }
}
