/*
 * Holds string constants used as keys for values passed between screens, with family-control keys
 * and host keys kept in nested classes. The class holds only constants, so both sides of a
 * hand-off must use the same constant for a value to be found.
 */
package com.obrelor.router.network.net.constants;

public final class IntentKeyValue {
    public static final String IS_MAIN_PAGE_LOGIN = "isMainPageLogin";

    /**
     * Although this nested class is not static, its static final String fields are compile-time
     * constants, so they are read as IntentKeyValue.FamilyControl.NAME with no instance.
     */
    public class FamilyControl{
        public static final String FAMILY_RULE_NAME   = "familyGroupName";
        public static final String FAMILY_RULE        = "familyRule";
        public static final String FAMILY_RULE_ID = "familyRuleId";
        /**
         * Key for the count of devices given network priority.
         */
        public static final String DEV_PRIORITY_COUNT = "devPriorityNum";   //网络优先的个数
        public static final String FAMILY_GROUP       = "familyGroup";
        public static final String FAMILY_RULE_INDEX_IN_FAMILY_GROUP  = "familyRuleIndexInFamilyGroup";
        public static final String IS_ADD_TIME_RULE = "isAddTimeRule";
        public static final String IS_UPDATE_TIME_RULE = "isUpdateTimeRule";
        public static final String FAMILY_TIME_RULE = "familyTimeRule";
        public static final String FAMILY_TIME_GROUP = "familyTimeGroup";
        /**
         * Key for whether a device is being changed or deleted.
         */
        public static final String CHANGE_DEVICE_INFO_TYPE="changeDeviceInfoType";   //存放修改设备还是删除设备
        public static final String USER_GROUP_COUNT = "userGroupCount";                 //分组个数
        public static final String USER_GROUP = "familyUserGrouop";
        public static final String FAMILY_DEVICE_INFO_LIST = "familyDeviceInfoList";
        /**
         * Key for whether this is first use, deciding if the no-user-group screen is shown.
         */
        public static final String IS_GUIDE = "isGuide";        //是否第一次用 是否显示没有用户组界面
    }
    /**
     * Keys for passing host information.
     */
    public class OnHosts{
        public static final String HOST_INFO = "hostInfo";
    }
}
