/*
 * Declares the interfaces linking the group-selection screen and its presenter. The presenter
 * moves a device into or between family rules, and the view redraws the rule list at the device's
 * current rule index and learns when the save succeeded.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

class GroupSelecteContract {
    interface groupPresenter extends BasePresenter{
        /**
         * 添加进分组
         */
        public void addDeviceToFamilyRule(int position, Family.familyRule tar);

        /**
         * 切换分组
         */
        public void switchDeviceToOtherFamilyRule(int currPosition, int position, Family.familyRule tar);
    }

    interface groupContract extends BaseView<groupPresenter>{
        /**
         * 刷新布局
         */
        public void refreshLayout(List<Family.familyRule> rule, int currPosition);

        public void setFamilySuccess();

    }
}
