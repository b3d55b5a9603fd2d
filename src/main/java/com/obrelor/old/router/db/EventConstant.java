/*
 * Defines the custom event IDs sent to Umeng analytics, plus one static method that reports an ID
 * only when the user has agreed to statistics. Callers pass one of these constants to
 * recordCustomEvent. Only the string value is sent, never the field name.
 */
package com.obrelor.old.router.db;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Description：<友盟自定义事件统计类用来规定，整个软件的自定义事件ID，统一方便修改><BR>
 */
public class EventConstant {
    /**
     * Each value is sent exactly as written. Changing a value changes the event key that is
     * reported, even if the field name stays the same.
     */
    public final static String MESH_HOME = "meshHome";//家庭网络
    public final static String DEVICE_LIST = "deviceList";//设备列表
    public final static String DEVICE_LIST_DETAIL = "deviceListDetail";//设备列表详情
    public final static String DEVICE_LIST_DETAIL_MARK = "deviceListDetailMark";//设备列表详情添加备注
    public static final String NODE_DETAIL = "nodeDetail";//子节点列表详情
    public static final String NODE_DETAIL_MORE = "nodeDetailMore";//子节点列表详情更多
    public final static String MESH_DELETE = "meshDelete";//MESH删除
    public final static String MESH_LED = "meshLed";//MESH指示灯
    public final static String MESH_LOCATION = "meshLocation";//MESH位置管理
    public final static String PERSON_MESSAGE = "personMessage";//个人中心消息
    public final static String PERSON_NOTIFICAITON = "personNotificaiton";//个人中消息通知设置
    public final static String PERSON_CLEAN = "personClean";//个人中心清除缓存
    public final static String PERSON_ABOUTUS = "personAboutus";//个人中心关于我们
    /**
     * The value "privacy" does not follow the "person..." pattern of its neighbours. Callers use
     * the field, so only the value shown here matters.
     */
    public final static String PERSON_PRIVACY = "privacy";//个人中心隐私协议
    public final static String PERSON_PRIVACY_SET = "privacySet";//个人中心隐私协议设置
    /**
     * The field name says ACT, but the value sent is "deleteAccount".
     */
    public final static String PERSON_DELETE_ACT = "deleteAccount";//删除账号
    public final static String PERSON_ABOUT_VER = "personAboutusVersion";//个人中心关于我们软件版本
    public final static String PERSON_ABOUT_WECHAT = "personAboutusWeixin";//个人中心关于我们微信公众号
    public final static String PERSON_ABOUT_WEIBO = "personAboutusWeibo";//个人中心关于我们微博
    public final static String PERSON_ABOUT_QQ = "personAboutusQQ";//个人中心关于我们QQ
    public final static String PERSON_ABOUT_WEB = "personAboutusWeb";//个人中心关于我们官网
    public final static String PERSON_HELP = "personHelp";//个人中心帮助
    public final static String PERSON_HELP_FEEDBACK = "personHelpFeedback";//个人中心帮助反馈
    public final static String PERSON_HELP_PROBLEM = "personHelpProblem";//个人中心帮助问题
    public final static String AD_CLICK = "adClick";//广告点击
    public final static String PERSON_EXIT = "personExit";//退出

    /**
     * Entry IDs for the common-function modules. Unlike the mesh and personal-center IDs above,
     * these values start with a capital letter, and that casing is part of the key.
     */
    public static final String FAMILY_MODULE = "FamilyModule";//常用功能（家庭Wi-Fi）
    public static final String ELINK_MODULE = "eLINKModule";//常用功能（智享Wi-Fi）
    public static final String GUEST_MODULE = "GuestModule";//常用功能（访客Wi-Fi）
    public static final String DEVICE_ASSISTANT_MODULE = "DeviceAssistantModule";//常用功能（管理设备入口）
    public static final String QOS_MODULE = "QoSModule";//常用功能
    public static final String MANAGE_DEVICE_LIST = "manageDeviceList";//管理设备列表
    public static final String MANAGE_DEVICE_LIST_DETIAL = "manageDeviceListDetial";//管理设备列表详情
    public final static String WIFI_SETTING_MODULE = "WiFiSettingModule";//WiFi参数设置
    public final static String WPS_MODULE = "WPSModule";//WPS
    public final static String QUICK_HANDOVER_MODULE = "QuickHandoverModule";//QuickHandOver
    public final static String VOLUEME_MODULE = "VoluemeModule";//音量调节
    public final static String SYSTEM_MAINTENANCE_MODULE = "SystemMaintenanceModule";//系统维护 （入口）
    public final static String ROUTER_SOFTWARE_UPDATE = "RouterSoftwareUpdate";//路由器软件更新
    /**
     * These module IDs have no description, but they are reported in the same way as the rest.
     */
    public final static String DHCP_MODULE = "DHCP_Module";
    public final static String UPNP_MODULE = "UPnpModule";
    public final static String DNS_MODULE = "DNS_Module";
    public final static String INTERNET_CONNECTION_MODULE = "InternetConnectionModule";  //上网方式 （入口）
    public final static String BLACK_MODULE = "BlackModule";//黑名单模式
    public final static String PORT_FORWARDING_MODULE = "PortForwardingModule";//端口转发模式
    public final static String ADVANCED_SETTING = "AdvancedSetting";//高级设置（入口）
    public final static String SHARE_ACCOUNT_MODULE = "ShareAccountModule";
    public final static String NOVA_TIMEZONE_MODULE = "NovaTimeZoneModule";
    public final static String NOVA_IPV6_MODULE = "NovaIPv6Module";
    public final static String ADD_NOVA_MODULE = "AddNovaModule";
    /**
     * The field name and its value are identical, so the field can be searched for either way.
     */
    public final static String TR069 = "TR069"; //TR069
    public final static String IPTV = "IPTV";//IPTV

    /**
     * Reads the "umen_analy" entry from the "privacy_dir" preferences and reports the event only
     * when that entry is exactly "1". Any other stored value drops the event silently, with no
     * queueing or retry.
     */
    public static void recordCustomEvent(String eventId){
        //用户同意统计后才上报事件
        if(SharedPreferencesUtils.getSharedPrefrences("privacy_dir","umen_analy").equals("1")) {
            // Passes the object returned by NetWorkUtils.getInstence().getMain() as the context,
            // and passes the event ID through unchanged.
            MobclickAgent.onEvent(NetWorkUtils.getInstence().getMain(), eventId);
        }
    }
}
