/*
 * Gathers the string constants used as stored-setting keys and as names of the groups they live in
 * (the values ending in "Dir"), plus a few other identifiers. The class holds only constants. Some
 * keys share a value: DeviceId and KEY_DEVICE_ID are both "device_id", so they reach the same
 * entry whenever they are used in the same store.
 */
package com.obrelor.router.network.net.constants;

public final class CommonKeyValue {
    /**
     * Group name for cloud login data; the four keys below it hold the username, password, last
     * username and the stored user bean.
     */
    public static final String CloudInfoDir = "cloud_login";
    public static final String CloudInfoAccount = "username";
    public static final String CloudInfoPass = "password";
    public static final String CloudInfoLastusername = "lastusername";
    public static final String CloudInfoAccountBean = "login_user_bean";

    /**
     * The last mesh topology and the time it was saved are kept under a pair of keys.
     */
    public static final String LAST_EASY_MESH_TOPO = "last_easy_mesh_topo";
    public static final String LAST_EASY_MESH_TOPO_TIME = "last_easy_mesh_topo_time";

    public static final String DeviceId = "device_id";
    public static final String UMENG_STATUS_KEY = "debug_flag";
    public static final String CloudRoutersCache = "routersCache";
    public static final String CloudInfoIcon = "usericon";
    public static final String CloudUrl = "cloudUrl";
    /**
     * Key for the flag that limits display to Chinese.
     */
    public static final String IS_ONLY_SHOW_CHINES = "is_only_show_chines";
    public static final String AccessToken = "access_token";
    /**
     * Group name for token data, with AccessToken as a key beside it.
     */
    public static final String TokenDir = "token";
    public static final String ThridNiceName = "niceName";
    public static final String UMENG_ANALY_KEY = "umen_analy";
    public static final String ALI_KEY = "ali_device";
    /**
     * Key under which a push-related token string is stored.
     */
    public static final String hwToken = "huawei";

    public static final String AD_ID = "id";
    /**
     * Group name for privacy settings.
     */
    public static final String TENDA_PRIVACY_DIR = "privacy_dir";

    public static final String SHOW_AD_FLAG = "ad";

    //登录界面国家码
    public static final String KEY_LOGIN_COUNTRY_CODE = "login_country_code";

    // 上次重启的时间
    public static final String KEY_OLD_RESTART_TIME = "last_app_restart_time";
    // SharePreference 保存语言和国家信息
    /**
     * 首选项文件名＋Key,保存语言信息
     */
    public static final String KEY_LANGUAGE = "language_choice";
    /**
     * 首选项文件名＋Key，保存国家信息
     */
    public static final String KEY_COUNTRY = "language_country";
    /**
     * 首选项文件名＋Key，保存启动时的国家信息
     */
    public static final String KEY_APP_APPLY_LANGUAGE_COUNTRY = "app_apply_language_country";

    /**
     * 首选项文件名＋Key，保存系统语言
     */
    public static final String SYSTEM_LANGUAGE = "system_language";
    /**
     * 首选项文件名＋Key，保存系统国家
     */
    public static final String LANGUAGE_COUNTRY = "system_country";
    /**
     * 首选项文件名＋Key，保存系统设置的语言环境的地区文件夹
     */
    public static final String LANGUAGE_DIR = "language_dir";
    /**
     * 首选项文件名＋Key,用于保存当前是要测试版还是正式版的标示
     */
    public static final String KEY_RELEASE_FLAG = "release_flag";

    /**
     * Key for the saved login state.
     */
    public static final String KEY_LOGIN_STATUS = "login_status";

    /**
     * 用于保存不需要更新的版本
     */
    public static final String KEY_NO_NEED_UPDATE_VERSION = "no_need_update_version";

    /**
     * Group name and key for the saved main-fragment change setting.
     */
    public static final String MainFragmentdir = "MainFragment";
    public static final String changeMainFragmentKey = "changeMainFragmentKey";

    /**
     * Group named "login" holding the last managed router's SSID, serial, router type and mesh ID.
     */
    public static final String ManageSnDir = "login";
    public static final String lastManageSsid = "last_ssid";
    public static final String lastManageSnkey = "sn";
    public static final String lastManageRouterType = "router_type";
    public static final String lastManageMeshIdkey = "mesh_id";

    /**
     * Group and key for the saved USB login password.
     */
    public static final String usbLoginDir = "usblogin";
    public static final String usbLoginPwdkey = "pwd";

    public static final String ManageShareDir = "shareaccount";

    /**
     * Same value as DeviceId above, so either constant addresses one entry in a shared store.
     */
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_ACCOUNT_ID = "account_id";

    /**
     * Group and key for the stored question data.
     */
    public static final String JSON_OF_QUESTION_DIR = "questionDir";
    public static final String QUESTION_KEY = "question";

    /**
     * The value ends in an underscore, unlike the other keys.
     */
    public static final String KEY_CUSTOMER_SERVICE_CONF = "customer_service_conf_";

    /**
     * Group "DNS" with the key "IP" for a stored socket address.
     */
    public static final String mSocketDnsDir = "DNS";
    public static final String mSocketDnsKey = "IP";

    /**
     * Key for the saved list of past cloud accounts.
     */
    public static final String CloudAccountHistoryString = "cloudAccountHistoryList";
}
