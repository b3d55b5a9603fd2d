/*
 * Gathers the app's network constants in one place: command codes for the cloud and local
 * protocols, server response and error codes, USB file-service paths and codes, and some
 * process-wide mutable settings. Each nested class or enum groups one family of codes and is
 * looked up on its own. The host fields and the monthly-report address are picked from SPUtil's
 * release flag once, when this class is first initialized. The non-final static fields (USB
 * session values, HAS_5G, keepPush, UUID and the URL settings) are shared state that other code
 * reads and overwrites at run time.
 */
package com.obrelor.router.network.net.constants;

import com.obrelor.router.network.net.util.SPUtil;

public final class Constants {
    /**
     * A static final primitive set from a literal is a compile-time constant, so javac copies the
     * value 2 into every class that reads it. Reading it does not run this class's initializer,
     * and changing it only reaches callers after they are recompiled. The same holds for each
     * literal-initialized static final field in this file.
     */
    public static final int API_LEVEL = 2;
    // 回复响应码
    public static final int resp_code = 0;
    /**
     * Has the same value, 1, as NODE_STATUS_ONLINE further down. Each is its own compile-time
     * constant.
     */
    public static final int G0_AP_STATUS_ONLINE = 1;

    // json 请求回复响应码
    public static final class RespCode {
        /**
         * Success is 0 and the two failure kinds are small positive numbers. The empty-data code
         * sits apart at -100, so a check such as code > 0 would treat resp_data_empty as a success
         * rather than a failure.
         */
        public static final short resp_ok = 0;
        public static final short resp_server_exception = 1;
        public static final short resp_data_error = 2;
        public static final short resp_data_empty = -100;
    }

    // socket 日志 tag
    public static final String SOCKET_TAG = "TLog_Socket";
    public static final String DOWNLOAD_SITE = "http://download.cloud.vendor.example/down/app";

    /**
     * These two literals are the candidates for cloud_host. Unlike cloud_host, they are
     * compile-time constants and are inlined where used.
     */
    public static final String test_host = "test.cloud.vendor.example";
    public static final String release_host = "cloud.vendor.example";
    /**
     * Chosen once, when this class is initialized, from the release flag. Flipping the flag later
     * leaves this field and the other flag-derived fields (cloud_host_ipv4, cloud_host_ipv6, the
     * default of MONTH_REPORT_URL) unchanged for the life of the loaded class. This is not a compile-time
     * constant, so the first read of it runs the class initializer, which calls
     * SPUtil.Companion.get(). SPUtil therefore has to be usable by then.
     */
    public static final String cloud_host = SPUtil.Companion.get().isReleaseFlag() ? release_host : test_host;

    // 测试服IPV4和IPV6，请勿修改
    public static final String test_host_ipv4 = "203.0.113.10";
    public static final String test_host_ipv6 = "2001:db8::1";
    /**
     * In release mode this is the empty string, not null, so callers that test it need isEmpty()
     * rather than a null check. Each flag-based initializer calls
     * SPUtil.Companion.get().isReleaseFlag() separately, in textual order: cloud_host, then this
     * field, then cloud_host_ipv6, then MONTH_REPORT_URL.
     */
    public static final String cloud_host_ipv4 = SPUtil.Companion.get().isReleaseFlag() ? "" : test_host_ipv4;
    /**
     * Follows the same rule as cloud_host_ipv4: empty in release mode, the test IPv6 literal
     * otherwise.
     */
    public static final String cloud_host_ipv6 = SPUtil.Companion.get().isReleaseFlag() ? "" : test_host_ipv6;

    /**
     * Command codes stored as shorts. A nested static class is initialized independently of its
     * outer class, and these fields are constants, so reading any CMD code never runs the SPUtil
     * calls in Constants' initializer. Requests and replies are usually consecutive numbers, Q
     * then A, as with ROUTER_LIST_Q 201 and ROUTER_LIST_A 202. That is not a rule, though, so look
     * up each reply by name.
     */
    public static final class CMD {
        /**
         * FAIL is 1, below every other code in this class, which start at 14.
         */
        public static final short FAIL = 1;

        //非加密注册账号
        public static final short APP_CLOUD_AUTH_Q = 14;
        /**
         * Each registration family takes four consecutive codes: the plain family 14 to 17 and the
         * encrypted family 18 to 21. The two ranges touch but do not overlap.
         */
        public static final short APP_CLOUD_AUTH_A = 15;
        public static final short APP_CLOUD_AUTH_K = 16;
        public static final short APP_CLOUD_AUTH_L = 17;

        //加密注册账号
        public static final short APP_ENCRYPT_Q = 18;
        public static final short APP_ENCRYPT_A = 19;
        public static final short APP_ENCRYPT_K = 20;
        public static final short APP_ENCRYPT_L = 21;

        public static final short CMD_ECHO_Q = 101;
        public static final short CMD_ECHO_A = 102;

        /**
         * Declaration order here does not follow numeric order: 261 comes before 201. Finding the
         * owner of a number means scanning the whole class.
         */
        public static final short APP_NEW_VER_Q = 261;
        public static final short APP_NEW_VER_A = 262;

        public static final short ROUTER_LIST_Q = 201;
        public static final short ROUTER_LIST_A = 202;

        public static final short VA_SMS_REQ = 236;
        public static final short VA_SMS_RESP = 237;

        public static final short VA_EMAIL_REQ = 240;
        public static final short VA_EMAIL_RESP = 241;

        public static final short VA_UPDATE_PASSWORD_REQ = 242;
        public static final short VA_UPDATE_PASSWORD_RESP = 243;

        //注销SN
        public static final short APP_SN_LIST_DEL_Q = 246;
        public static final short APP_SN_LIST_DEL_A = 247;

        //绑定路由器
        public static final short BIND_ROUTE_Q = 211;
        public static final short BIND_ROUTE_A = 212;

        /**
         * Sits directly above the bind pair (211, 212), at 213 and 214, but is declared as two
         * separate names rather than a Q/A pair.
         */
        public static final short DIRECT_INFO = 213;
        public static final short DIRECT_INFO_BIND = 214;

        //APNS
        public static final short CMD_APNS_REGISTER_Q = 265;
        public static final short CMD_APNS_REGISTER_A = 266;
        public static final short CMD_APNS_UNREGISTER = 267;
        /**
         * This reply is 281, fourteen above its request CMD_APNS_UNREGISTER at 267. The push reply
         * below (275) is likewise seven above its push (268), so neither reply equals request + 1.
         */
        public static final short CMD_APNS_UNREGISTER_A = 281;
        public static final short CMD_APNS_MSG_PUSH = 268;
        public static final short CMD_APNS_MSG_PUSH_RESP = 275;

        //云账号查找路由
        public static final short WHERE_ROUTER_Q = 232;
        public static final short WHERE_ROUTER_A = 233;
        /**
         * Mesh binding uses 299 and 300, far from the other routing codes at 232 to 235, even
         * though it is declared among them.
         */
        public static final short MESH_BIND_ROUTE_Q = 299;
        public static final short MESH_BIND_ROUTE_A = 300;

        //本地直连查找路由
        public static final short APP_DIRECT_AUTH_Q = 234;
        public static final short APP_DIRECT_AUTH_A = 235;


        //账号设置
        public static final short ACCOUNT_CONFIG_Q = 282;
        /**
         * The account settings family takes four consecutive codes, 282 to 285: query, answer,
         * then the U and K codes.
         */
        public static final short ACCOUNT_CONFIG_A = 283;
        public static final short ACCOUNT_CONFIG_U = 284;
        public static final short ACCOUNT_CONFIG_K = 285;

        //第三方登录
        public static final short APP_THIRD_PARTY_LOGIN_Q = 297;
        public static final short APP_THIRD_PARTY_LOGIN_A = 298;

        //云设备重命名
        public static final short APP_CLOUD_DEV_RENAME_Q = 339;
        public static final short APP_CLOUD_DEV_RENAME_A = 340;
        // 请求app通用接口
        public static final short CMD_APP_COMMON_Q = 0x157;
        /**
         * 0x157 and 0x158 are 343 and 344 in decimal. They are written in hex, unlike their
         * neighbours, and sit above every other decimal code in this class.
         */
        public static final short CMD_APP_COMMON_A = 0x158;

        /**
         * Three consecutive pairs, 332 to 337: query and answer, add and its success code, delete
         * and its success code. The rename pair follows at 339 and 340, leaving 338 unassigned.
         */
        public static final short APP_SHARED_ACCOUNT_Q = 332;
        public static final short APP_SHARED_ACCOUNT_A = 333;
        public static final short APP_SHARED_ACCOUNT_ADD = 334;
        public static final short APP_SHARED_ACCOUNT_ADD_SUC = 335;

        public static final short APP_SHARED_ACCOUNT_DEL = 336;
        public static final short APP_SHARED_ACCOUNT_DEL_SUC = 337;
    }

    /**
     * Numbered 0 to 2. The top-level STATIC (1) and PPPOE (2) near the end of this file repeat the
     * last two numbers, but they are separate fields with no DYNAMIC_IP at 0.
     */
    public static final class ConnectionType {
        public static final int DYNAMIC_IP = 0;
        public static final int STATIC_IP = 1;
        public static final int PPPOE = 2;
    }

    public static final class HostType {
        /**
         * UNKNOWN is 4, in the middle of the range and not at the end. PC (5) and ROUTER (6) come
         * after it, so a range test such as type < UNKNOWN leaves those two out.
         */
        public static final int ANDROID = 0;
        public static final int IPAD = 1;
        public static final int IPHONE = 2;
        public static final int WINDOWSPHONE = 3;
        public static final int UNKNOWN = 4;
        public static final int PC = 5;
        public static final int ROUTER = 6;
    }

    public static final class SpeedLimit {
        /**
         * Only two directions, 0 and 1, used as a selector rather than a speed value.
         */
        public static final int DOWNLOAD_LIMIT = 0;
        public static final int UPLOAD_LIMIT = 1;
    }

    public static final class HostBlock {
        /**
         * Holds 0 for allowed and 1 for blocked, so the value can also be read as a boolean-like
         * flag.
         */
        public static final int UNBLOCK = 0;
        public static final int BLOCK = 1;
    }

    public static final class VaOperation {
        /**
         * Only the odd numbers 1, 3 and 5 are defined. The values 2 and 4 have no name here, so a
         * switch over these constants reaches its default for them.
         */
        public static final int REGISTER = 1;
        public static final int FORGET_PASSWORD = 3;
        public static final int MODIFY_PASSWORD = 5;
    }

    /**
     * Each constant's ordinal() equals the number in its trailing comment; ERR_USER_EXISTS, for
     * example, has ordinal 8. Inserting or reordering a constant shifts the ordinal of every
     * constant after it. values()[n] throws ArrayIndexOutOfBoundsException for n below 0 or above
     * 29.
     */
    public enum ResponseCode {
        ERR_NO_ERROR,                           //0无错误
        ERR_UNSUPPORT_VER,                      //1应用版本需要升级
        ERR_AUTH_FAILED,                        //2云账号认证失败
        ERR_ROUTER_CONN_FAILED,                 //3服务器与路由通信超时
        ERR_ROUTER_IS_OFFLINE,                  //4路由器不在线或SN未绑定
        ERR_VA_CODE_MISMATCH,                   //5短信验证码不匹配
        ERR_VA_CODE_TIMEOUT,                    //6短信验证码超时
        ERR_USER_NON_EXIST,                     //7用户ID不存在
        ERR_USER_EXISTS,                        //8用户ID已存在
        ERR_MYSQL_FAILED,                       //9数据库操作失败
        ERR_REDIS_FAILED,                       //10缓存服务操作失败
        ERR_LAST_VA_CODE_STILL_VALID,           //11上一条还没超时的短信验证码还有效
        ERR_ADD_MSG_FAILED,                     //12写消息到数据库中失败
        ERR_PUBLISH_FAILED,                     //13推送任务到队列中失败
        ERR_ROUTER_AUTH_LOCKED,                 //14路由器认证锁定
        ERR_ROUTER_DEL_SN_FAILED,               //15删除路由器不存在
        ERR_APP_NO_NEW_VER,                     //16app 已是最新版本
        ERR_ONE_HOUR_SMS_OVERFLOW,              //17同一个账号每间隔1个小时才能发一次语音短信
        ERR_OTHER_APP_ONLINE,                   //18其他手机登录了
        ERR_EMAIL_IS_UPPER,                     //19非法的email(含大写字母)
        ERR_ONE_DAY_SMS_OVERFLOW,               //20每日限制短信条数超出
        ERR_NO_CUR_USER,                        //21无当前账号，请登录云账号
        ERR_ACCOUNT_BIND_CNT_OVERFLOW,          //22账号绑定路由器数量已达上限
        ERR_DEVICE_IS_BINDED,                   //23路由器已被绑定；一个路由器只能绑定一个账号；解除绑定后才可重新绑定；绑定和被共享者{不用}处理此逻辑
        ERR_MESH_NEW_DEVICE_IS_ONLINE,          //24mesh扩展节点还没有下线
        ERR_SHARE_ACCOUNT_CNT_OVER_FLOW,        //25路由器共享账号数已达上限
        ERR_ACCOUNT_HAD_PERMISSION,             //26不给这个账号分配权限，因为此账号已有权限
        ERR_OTHER_APP_MANAGE,                   //27其他人正在管理，该路由器暂时不能管理
        ERR_OLD_APP_MANAGE,                     //28已绑定手机管理中。自我顶替  其他未绑定的手机不允许管理
        /**
         * ERR_MAX has ordinal 29, equal to the number of constants declared before it.
         */
        ERR_MAX
    }

    public static final class UsbErrorCode {
        /**
         * A contiguous range from 0 to 10 with 0 meaning no error, so every nonzero value in this
         * range is a failure kind.
         */
        public static final int USB_NO_ERROR = 0;
        public static final int USB_AUTH_FAILED = 1;
        public static final int USB_OVERTIME = 2;
        public static final int USB_NO_DIRECTORY = 3;
        public static final int USB_INVALID_REQUEST = 4;
        public static final int USB_SAME_NAME = 5;
        public static final int USB_OPERATION_FAILED = 6;
        public static final int USB_OPERATION_NOT_SUPPORTED = 7;
        public static final int USB_NO_STORAGE_DEVICE = 8;
        public static final int USB_DEVICE_IS_BEING_USED = 9;
        public static final int USB_FIEL_WAS_BEEN_REMOVED_OR_DAMAGED = 10;
    }

    public static final class UsbOp {
        /**
         * The operation codes are Strings "0" to "6", not ints, so comparisons need equals(); ==
         * would compare references.
         */
        public static final String HTTP_REQUEST_MIN = "0";
        public static final String HTTP_REQUEST_DIR = "1";
        public static final String HTTP_REQUEST_COPY = "2";
        public static final String HTTP_REQUEST_MOVE = "3";
        public static final String HTTP_REQUEST_DELETE = "4";
        public static final String HTTP_REQUEST_NEW_DIR = "5";
        public static final String HTTP_REQUEST_RENAME = "6";
    }

    public static final class UsbRespCode {
        /**
         * Type tags are lowercase strings, and String.equals is case-sensitive, so "DIR" would not
         * match DIR_TYPE.
         */
        public static final String DIR_TYPE = "dir";
        public static final String REG_TYPE = "reg";
        public static final String PART_TYPE = "part";
    }
    public static final class UsbEjectRespCode {
        /**
         * Two eject result tags, compared as exact strings.
         */
        public static final String DEL = "del";
        public static final String FDEL = "fdel";
    }

    /**
     * Declaration order gives ordinals 0 to 3, and compareTo follows it. PREPARING sorts before
     * UPGRADE_STARTED, so reordering these lines changes any ordering based on comparison.
     */
    public enum FirmwareUpdateStatus {
        PREPARING,
        WAITING,
        DOWNLOADING,
        UPGRADE_STARTED
    }

    public static final String FB_URL = "http://support.cloud.vendor.example:1024/data/lua";
    public static final String FB_TYPE = "yonghu";

    /**
     * Ordinals continue past the ones the comments show: CL_DEV_SRV is 3, CL_ROUTE is 6, CL_APP is
     * 7 and CL_MAX is 8. The trailing comma after CL_MAX is legal in an enum constant list.
     */
    public enum DeviceType {
        CL_UNKNOW,          //** 未知设备 0
        CL_MONITOR_SRV,     //** 监视服务器 1
        CL_DISP_SRV,        //** 服务器 2
        CL_DEV_SRV,         //** 设备网关服务器
        CL_WEB_SRV,         //** 网站服务器
        CL_APP_SRV,         //** 应用服务器
        CL_ROUTE,           //** 路由设备
        CL_APP,             //** 手机APP
        CL_MAX,             //** 无效
    }

    /**
     * Ordinals are 0, 1 and 2 in the order written, with the two cloud kinds first and the local
     * link last.
     */
    public enum LinkType {
        CLOUD_ACCOUNT_LINK,                  //** 云账户连接
        CLOUD_DIRECT_LINK,                   //** 云直链连接
        LOCAL_LINK                           //** 本地连接
    }

    public final static int NODE_STATUS_ONLINE = 1;                     // 1：设备在线(有任意一个频段在线)，连上无线都算在线，无线只有两个频段，不会只有2.4G在线；
    public final static int NODE_ROLE_MPP = 1;                          // 网络拓扑中的角色，1:主路由，2:从路由；N0固定是主路由

    /**
     * The numeric suffix reads as two two-digit decimal numbers, a group and a sub-code, and each
     * one becomes one byte of the value. PROTOBUF0318 is 0x0312 (group 3, sub-code 18 = 0x12), and
     * PROTOBUF2345 is 0x172D (23 = 0x17, 45 = 0x2D). Reading these fields never initializes the
     * outer Constants class.
     */
    public static final class ProtoBuf {
        /**
         * -1 is negative, while every real code in this class is positive, so it cannot collide
         * with one.
         */
        public static final short PROTOCAL_NULL = -1;
        public static final short PROTOBUF0001 = 1;

        /**
         * Group 01 begins here. PROTOBUF0110 is 0x10A because sub-code 10 is 0x0A, not 0x110.
         */
        public static final short PROTOBUF0100	= 0x100;	//APP向AC发送登录
        public static final short PROTOBUF0101	= 0x101;	//AC返回登录请求的结果
        public static final short PROTOBUF0102	= 0x102;	//获取XAC所有借宿链接
        public static final short PROTOBUF0103	= 0x103;	//XAC返回所有借宿链接
        public static final short PROTOBUF0104	= 0x104;	//通过服务注册信息取备份服务器地址
               public static final short PROTOBUF0105	= 0x105;	//AC返回
               public static final short PROTOBUF0106	= 0x106;	//APP向AC发送注销
               public static final short PROTOBUF0107	= 0x107;	//AC返回注销请求的结果
               public static final short PROTOBUF0108	= 0x108;	//获取服务器时间
               public static final short PROTOBUF0109	= 0x109;
        public static final short PROTOBUF0110	= 0x10A;	// 发送获取邮箱验证码/获取账号所管理的路由器信息
               public static final short PROTOBUF0111	= 0x10B;	//返回获取邮箱验证码/获取账号所管理的路由器信息
               public static final short PROTOBUF0112	= 0x10C;	//检验邮箱帐号、更新密码
               public static final short PROTOBUF0113	= 0x10D;	//检验邮箱帐号、更新密码的结果
        public static final short PROTOBUF0114	= 0x10E;	//获取短信验证码
        public static final short PROTOBUF0115	= 0x10F;	//获取短信验证码的应答
        public static final short PROTOBUF0116	= 0x110;	//检验短信验证码、更新密码的应答
               public static final short PROTOBUF0117	= 0x111;	//检验短信验证码、更新密码的应答
               public static final short PROTOBUF0118	= 0x112;	//发送获取邮箱验证码/获取账号所管理的路由器信息
               public static final short PROTOBUF0119	= 0x113;	//返回获取邮箱验证码/获取账号所管理的路由器信息
               public static final short PROTOBUF0120	= 0x114;	//检验邮箱帐号、更新密码
        public static final short PROTOBUF0121	= 0x115;	//检验邮箱帐号、更新密码的结果
        public static final short PROTOBUF0122	= 0x116;
        public static final short PROTOBUF0123	= 0x117;
        public static final short PROTOBUF0124	= 0x118;


        public static final short PROTOBUF0200	= 0x200;	//发送获取邮箱验证码/获取账号所管理的路由器信息
        public static final short PROTOBUF0201	= 0x201;	//发送获取邮箱验证码/获取账号所管理的路由器信息返回


        /**
         * Group 03 is sparse: only sub-codes 18, 20, 24, 28, 32, 53, 54 and 88 are defined.
         */
        public static final short PROTOBUF0318	= 0x312;	// RAS
        public static final short PROTOBUF0320	= 0x314;	//第一次认证 应答
        public static final short PROTOBUF0324	= 0x318;	//第二次认证 应答
        public static final short PROTOBUF0328	= 0x31C;	//MPOS上报心跳应答
        public static final short PROTOBUF0332	= 0x320;	//认证SN应答
        public static final short PROTOBUF0353   = 0x335;     //设置路由器密码
        public static final short PROTOBUF0354   = 0x336;     //设置路由器密码应答
        public static final short PROTOBUF0388   = 0x358;     //检验客户端登录密码


        /**
         * Group 04 spans 0x400 to 0x402.
         */
        public static final short PROTOBUF0400	= 0x400;	// 获取服务器UDP时间 RAS
        public static final short PROTOBUF0401	= 0x401;	// 获取服务器UDP时间
        public static final short PROTOBUF0402	= 0x402;	// 获取服务器UDP时间


        //路由事件
        public static final short PROTOBUF0500	= 0x500;	// 路由器注册认证
        public static final short PROTOBUF0501	= 0x501;	// 路由器注册认证应答
        public static final short PROTOBUF0502	= 0x502;	// SN错误通知
        public static final short PROTOBUF0503	= 0x503;	// 路由器连接到另外一台服务器
        public static final short PROTOBUF0504	= 0x504;	// 第二次认证
        public static final short PROTOBUF0505	= 0x505;	// 第二次认证 应答
        public static final short PROTOBUF0506	= 0x506;	// 第三次认证 接收
        public static final short PROTOBUF0507	= 0x507;	// 第三次认证 应答
        public static final short PROTOBUF0509	= 0x509;	// MPOS上报心跳 2
        public static final short PROTOBUF0510	= 0x50A;	// MPOS上报心跳 2
        public static final short PROTOBUF0515	= 0x50F;	// 告知MPOS 非真实注册
        public static final short PROTOBUF0516	= 0x510;	// 告知MPOS 非真实注册应答



        public static final short PROTOBUF0600	= 0x600;	//应用版本查询(app->服务器)
        public static final short PROTOBUF0601	= 0x601;	//应用版本查询应答(服务器->app)
        public static final short PROTOBUF0602	= 0x602;    //云账号在线路由器列表查询(app->服务器)
        public static final short PROTOBUF0603	= 0x603;	//云账号在线路由器列表查询应答(服务器->app)
        public static final short PROTOBUF0604	= 0x604;	//按sn在线路由器列表查询(app->服务器)
        public static final short PROTOBUF0605	= 0x605;	//按sn在线路由器列表查询应答(服务器->app)
        public static final short PROTOBUF0607	= 0x607;    //账号绑定路由查询(app->服务器)
        public static final short PROTOBUF0608	= 0x608;	//账号绑定路由器应答(服务器->app)
        public static final short PROTOBUF0610	= 0x60A;	//账号绑定路由(app->服务器)
        public static final short PROTOBUF0611	= 0x60B;	//账号绑定路由器返回(服务器->app)
        public static final short PROTOBUF0612	= 0x60C;	//路由器解除绑定(app->服务器)
        public static final short PROTOBUF0613	= 0x60D;	//路由器解除绑定应答(服务器->app)
        public static final short PROTOBUF0614	= 0x60E;	//变更账号(app->服务器)
        public static final short PROTOBUF0700	= 0x700;	//第一次认证
        public static final short PROTOBUF0701	= 0x701;	//第一次认证 应答
        public static final short PROTOBUF0702	= 0x702;	//获取MPOS赠送流量 广播
        public static final short PROTOBUF0703	= 0x703;	//获取MPOS赠送流量应答
        public static final short PROTOBUF0704	= 0x704;	//通知服务器断开SN服务连接
        public static final short PROTOBUF0705	= 0x705;	//通知服务器断开SN服务连接回应
        public static final short PROTOBUF0806	= 0x806;	//上报网卡UUID
        public static final short PROTOBUF0807	= 0x807;	//上报网卡UUID应答

        public static final short PROTOBUF0900	= 0x900;
        public static final short PROTOBUF0901	= 0x901;
        public static final short PROTOBUF0902	= 0x902;
        public static final short PROTOBUF0903	= 0x903;
        public static final short PROTOBUF0904	= 0x904;
        public static final short PROTOBUF0905	= 0x905;
        public static final short PROTOBUF0906	= 0x906;
        public static final short PROTOBUF0907	= 0x907;
        public static final short PROTOBUF0908	= 0x908;
        public static final short PROTOBUF0909  = 0x909;
        public static final short PROTOBUF0910  = 0x90A;
        public static final short PROTOBUF0911  = 0x90B;
        public static final short PROTOBUF0912  = 0x90C; //查询后移模块开关  查询后移模块是否开启
        public static final short PROTOBUF0913  = 0x90D; //查询后移模块开关应答  查询后移模块是否开启应答

        /**
         * Starting at group 10, the high byte shows a hex letter. Group 10 is 0x0A, so
         * PROTOBUF1000 is 0xa00, which is 2560 in decimal.
         */
        public static final short PROTOBUF1000	= 0xa00;	//应用版本查询(app->服务器)
        public static final short PROTOBUF1001	= 0xa01;	//应用版本查询应答(服务器->app)
        public static final short PROTOBUF1002  = 0xa02;	//向服务器请求路由状态更新
        public static final short PROTOBUF1003  = 0xa03;	//V6未绑定向服务器发送request
        public static final short PROTOBUF1004  = 0xa04;	//V6未绑定向服务器发送response应答
        public static final short PROTOBUF1005  = 0xa05;   //清除MPP端MAP-T模块的注册状态
        public static final short PROTOBUF1006  = 0xa06;   //清除MPP端MAP-T模块的注册状态应答
        public static final short PROTOBUF1007  = 0xa07;   //MPP主动通告新增拓扑节点


        public static final short PROTOBUF1100	= 0xb00;	// 轻APP云账号请求短信
        public static final short PROTOBUF1101	= 0xb01;	// 轻APP云账号请求短信应答
        public static final short PROTOBUF1102	= 0xb02;	// 轻APP验证短信验证码
        public static final short PROTOBUF1103	= 0xb03;	// 轻APP验证短信验证码应答
        public static final short PROTOBUF1104	= 0xb04;	// 轻APP云账号请求邮件
        public static final short PROTOBUF1105	= 0xb05;	// 轻APP云账号请求邮件应答
        public static final short PROTOBUF1106	= 0xb06;	// 轻APP修改云账号密码



        public static final short PROTOBUF1200	= 0xC00;	// APNS注册Q
        public static final short PROTOBUF1201	= 0xC01;	// APNS注册A
        public static final short PROTOBUF1202	= 0xC02;	// APNS消息推送

        public static final short PROTOBUF1300	= 0xD00;	// 获取服务器配置信息 app --> server
        public static final short PROTOBUF1301	= 0xD01;	// 获取服务器配置信息 server --> app
        public static final short PROTOBUF1302	= 0xD02;	// 设置服务器配置信息 app --> server
        public static final short PROTOBUF1303	= 0xD03;	// 设置服务器配置信息 server --> app

        public static final short PROTOBUF1400	= 0xE00;    //云路由同时为30人共享管理（cloud的0xE00，router的0x515复用）
        public static final short PROTOBUF1500	= 0xF00;	// app上报客户端文件UUID app --> server
        public static final short PROTOBUF1501	= 0xF01;	// app上报客户文件UUID server --> app

        public static final short PROTOBUF1502	= 0xF02;	// 上报文件UUID app --> server
        public static final short PROTOBUF1503	= 0xF03;	// 上报文件UUID server --> app

        public static final short PROTOBUF1504	= 0xF04;	// app获取文件UUID app --> server
        public static final short PROTOBUF1505	= 0xF05;	// app获取文件UUID server --> app

        /**
         * Group 16 is 0x10, so PROTOBUF1600 is 0x1000 (4096). The name and the hex literal look
         * alike only by coincidence.
         */
        public static final short PROTOBUF1600	= 0x1000;	// app绑定路由器
        public static final short PROTOBUF1601	= 0x1001;	// app绑定路由器应答
        public static final short PROTOBUF1602	= 0x1002;	// server推送绑定结果给router
        public static final short PROTOBUF1603	= 0x1003;	// app绑定路由器
        public static final short PROTOBUF1604	= 0x1004;	// app绑定路由器应答
        public static final short PROTOBUF1605	= 0x1005;	// 告知另一个app，路由器的状态更改
        public static final short PROTOBUF1606	= 0x1006;	// app绑定路由器应答
        public static final short PROTOBUF1607	= 0x1007;	// app绑定路由器应答
        public static final short PROTOBUF1608	= 0x1008;
        public static final short PROTOBUF1609	= 0x1009;  //默认共享账号本地绑定通知

        public static final short PROTOBUF1700	= 0x1100;	// app解除路由器
        public static final short PROTOBUF1701	= 0x1101;	// app解除路由器应答
        public static final short PROTOBUF1702	= 0x1102;	// 按照MESH ID逐个向AC解绑
        public static final short PROTOBUF1703	= 0x1103;	// 告知AC解绑结果
        public static final short PROTOBUF1704	= 0x1104;	// 问AC这些路由器是不是已经都解绑完了
        public static final short PROTOBUF1705	= 0x1105;	// AC返回 这些路由器是不是已经都解绑完了
        public static final short PROTOBUF1706	= 0x1106;	// 逐个向app解除绑定请求
        public static final short PROTOBUF1707	= 0x1107;	// app解绑结果应答
        public static final short PROTOBUF1709	= 0x1109;
        public static final short PROTOBUF1710	= 0x110A;
        public static final short PROTOBUF1711	= 0x110B;

        public static final short PROTOBUF1800	= 0x1200;	// 通知同母机的其他子机 发生移除从机
        public static final short PROTOBUF1801	= 0x1201;	// 通知同母机的其他子机 发生移除从机应答
        public static final short PROTOBUF1802	= 0x1202;	// 从机主动发送上线通知
        public static final short PROTOBUF1803	= 0x1203;	// 从机主动发送上线通知应答
        public static final short PROTOBUF1804	= 0x1204;	// 从机主动发送侧加入通知
        public static final short PROTOBUF1805	= 0x1205;	// 从机主动发送侧加入通知应答
        public static final short PROTOBUF1806	= 0x1206;	// 组网成功 路由器状态登陆
        public static final short PROTOBUF1807	= 0x1207;
        public static final short PROTOBUF1808	= 0x1208;

        public static final short PROTOBUF1900	= 0x1300;	//关联IOS设备与亲朋好友账号
        public static final short PROTOBUF1901	= 0x1301;	//App发送此消息到AC接口服务器
        public static final short PROTOBUF1902	= 0x1302;	//App请求绑定账号
        public static final short PROTOBUF1903	= 0x1303;	//App请求绑定账号应答
        public static final short PROTOBUF1904	= 0x1304;	//广播账号的绑定请求信息
        public static final short PROTOBUF1905	= 0x1305;	//接收亲朋好友账号的ios设备的推送消息
        public static final short PROTOBUF1906	= 0x1306;	//App上报在线状态
        public static final short PROTOBUF1907	= 0x1307;	//接收亲朋好友账号的ios在线状态

        /**
         * Group 20 maps to 0x14, giving 0x1400 (5120).
         */
        public static final short PROTOBUF2000	= 0x1400;	//切换路由直接改为切换wifi  TND_MOBILE
        public static final short PROTOBUF2001	= 0x1401;	//切换路由直接改为切换wifi  TND_MOBILE   主动
        public static final short PROTOBUF2002	= 0x1402;	//云直链路由器同时为30人共享管理

        public static final short PROTOBUF2100	= 0x1500;	//+app 分享账号，被分享app没有登陆上
        public static final short PROTOBUF2101	= 0x1501;	//-app 分享账号，被分享app没有登陆上

        public static final short PROTOBUF2200	= 0x1600;
        public static final short PROTOBUF2201	= 0x1601;
        public static final short PROTOBUF2202	= 0x1602;
        public static final short PROTOBUF2203	= 0x1603;
        public static final short PROTOBUF2204	= 0x1604;
        public static final short PROTOBUF2205	= 0x1605;

        public static final short PROTOBUF2300	= 0x1700;
        public static final short PROTOBUF2301	= 0x1701;
        public static final short PROTOBUF2302	= 0x1702;	//接收alink的天翼路由器信息
        public static final short PROTOBUF2303	= 0x1703;
        public static final short PROTOBUF2304	= 0x1704;
        public static final short PROTOBUF2305	= 0x1705;
        public static final short PROTOBUF2306	= 0x1706;
        public static final short PROTOBUF2307	= 0x1707;
        public static final short PROTOBUF2308	= 0x1708;
        public static final short PROTOBUF2309	= 0x1709;
        public static final short PROTOBUF2310	= 0x170A;
        public static final short PROTOBUF2311	= 0x170B;
        public static final short PROTOBUF2312	= 0x170C;
        public static final short PROTOBUF2313	= 0x170D;
        public static final short PROTOBUF2314	= 0x170E;
        public static final short PROTOBUF2315	= 0x170F;
        public static final short PROTOBUF2316	= 0x1710;
        public static final short PROTOBUF2317	= 0x1711;
        public static final short PROTOBUF2318	= 0x1712;
        /**
         * Group 23 and sub-code 23 both become 0x17, so the value is 0x1717. Sub-codes 19 to 22
         * are skipped in this group.
         */
        public static final short PROTOBUF2323	= 0x1717; //+ 共享管理账号增加命令字
        public static final short PROTOBUF2324	= 0x1718;
        public static final short PROTOBUF2325	= 0x1719;
        public static final short PROTOBUF2326	= 0x171A;
        public static final short PROTOBUF2327	= 0x171B;
        public static final short PROTOBUF2328	= 0x171C;
        public static final short PROTOBUF2329	= 0x171D; //- 共享管理账号增加命令字
        public static final short PROTOBUF2334	= 0x1722; //AC -> APP 22
        public static final short PROTOBUF2335	= 0x1723; //AC -> APP 23
        public static final short PROTOBUF2336	= 0x1724; //AC -> APP 24
        public static final short PROTOBUF2337	= 0x1725; //AC -> APP 25
        public static final short PROTOBUF2338	= 0x1726; //AC -> APP 26 对管理账号变更命令字 共享在线通知
        public static final short PROTOBUF2339	= 0x1727; //AC -> APP 27 对管理账号变更命令字 共享离线通知
        public static final short PROTOBUF2340	= 0x1728; //APP -> AC 28 对管理账号变更命令字 查询共享账号
        public static final short PROTOBUF2341	= 0x1729; //AC -> APP 29 对管理账号变更命令字 查询共享账号应答
        public static final short PROTOBUF2342	= 0x172A; //AC -> APP 30 对管理账号变更命令字 添加共享账号
        public static final short PROTOBUF2343	= 0x172B; //AC -> APP 31 对管理账号变更命令字 添加共享账号应答
        public static final short PROTOBUF2344	= 0x172C; //AC -> APP 32 对管理账号变更命令字 删除共享账号
        public static final short PROTOBUF2345	= 0x172D; //AC -> APP 33 对管理账号变更命令字 删除共享账号应答
        public static final short PROTOBUF2346	= 0x172E; //AC -> APP 34 无线管理多个默认账号命令字
        /**
         * The lowercase hex digit in 0x172f does not change the value. It equals 0x172F, sub-code
         * 47.
         */
        public static final short PROTOBUF2347	= 0x172f; //AC -> APP 35 无线管理多个默认账号命令字  无线网络新增节点通知 同拓扑的wsmgr 发 url,模式, 方式
        public static final short PROTOBUF2348	= 0x1730; //WSMGR -> APP 36 无线管理多个默认账号命令字  无线网络新增节点 websocket 编码处理结果
        public static final short PROTOBUF2349	= 0x1731; //FIREWSMGR -> APP 37 无线管理多个默认账号命令字  扫码获取到的url编码处理结果
        public static final short PROTOBUF2350	= 0x1732; //AC -> WSMGR 38 无线管理多个默认账号命令字 id merge通知
        public static final short PROTOBUF2351	= 0x1733; //AC -> WSMGR 39 无线管理多个默认账号命令字 id merge通知应答
        public static final short PROTOBUF2352	= 0x1734; //AC -> APP 40 无线管理多个默认账号命令字 id merge通知
        public static final short PROTOBUF2353	= 0x1735; //AC -> APP 41 无线管理多个默认账号命令字 新增节点注册认证id
        public static final short PROTOBUF2354	= 0x1736; //AC -> APP 42 无线管理多个默认账号命令字 新增节点解绑id
        public static final short PROTOBUF2355	= 0x1737; //AC -> APP 43 无线管理多个默认账号命令字 获取sn状态列表

        public static final short PROTOBUF2400	= 0x1800;	//修改共享账号密码 AC --> APP
        public static final short PROTOBUF2401	= 0x1801;	//修改共享账号密码应答 APP --> AC

        public static final short PROTOBUF2800	= 0x1C00;
        public static final short PROTOBUF2801	= 0x1C01;
        public static final short PROTOBUF2802	= 0x1C02;
        public static final short PROTOBUF2803	= 0x1C03;
        public static final short PROTOBUF2804	= 0x1C04;
        public static final short PROTOBUF2805	= 0x1C05;
        public static final short PROTOBUF2806	= 0x1C06;
        public static final short PROTOBUF2807	= 0x1C07;
        public static final short PROTOBUF2808	= 0x1C08;
        public static final short PROTOBUF2809	= 0x1C09;
        public static final short PROTOBUF2810	= 0x1C0A;
        public static final short PROTOBUF2811	= 0x1C0B;    //权限检查
        public static final short PROTOBUF2812	= 0x1C0C;
        public static final short PROTOBUF2813	= 0x1C0D;
        public static final short PROTOBUF2814	= 0x1C0E;
        public static final short PROTOBUF2815	= 0x1C0F;
        public static final short PROTOBUF2816	= 0x1C10;
        public static final short PROTOBUF2817	= 0x1C11;    //登录设备
        public static final short PROTOBUF2818	= 0x1C12;    //告诉token
        public static final short PROTOBUF2819	= 0x1C13;    //账号详情变化
        public static final short PROTOBUF2820	= 0x1C14;    //踢人下线
        public static final short PROTOBUF2821	= 0x1C15;    //知道有mesh变化，接下来是拓扑下发

        public static final short PROTOBUF2900	= 0x1D00;   //云账号变更, 变更前账号下线 APP
        public static final short PROTOBUF2901	= 0x1D01;   //云账号变更, 可能涉及发邮件
        public static final short PROTOBUF2902	= 0x1D02;   //BASE
        public static final short PROTOBUF2903	= 0x1D03;

        public static final short PROTOBUF2904	= 0x1D04;   //获取二维码APP --> AC
        public static final short PROTOBUF2905	= 0x1D05;   //push路由器状态
        public static final short PROTOBUF2906	= 0x1D06;   //路由器niuhu_version状态  路由器上报MPP/从节点暂不处理
        public static final short PROTOBUF2907	= 0x1D07;   //路由器上报 定制软件信息
        public static final short PROTOBUF2909	= 0x1D09;
        public static final short PROTOBUF2910	= 0x1D0A;   //星云客户端获取二维码
        /**
         * This is the largest value here, 0x1D0B (7435). Group numbers are at most two decimal
         * digits (99 = 0x63), so the high byte stays below 0x80 and no value under this scheme
         * goes past the short maximum of 32767.
         */
        public static final short PROTOBUF2911	= 0x1D0b;   //上报路由器正在绑定的状态
    }
    public final static String MEANINGLESS_G0_MESH_ID = "meshIdG0";                // 梅林系统没有的 meshid 字段，写死的一个固定值

    // 通道管理 cmd 1400
    public static final class ModuleCmd {
        /**
         * These are plain hex ints, not the byte-pair scheme used in ProtoBuf. 0x578 is 1400 in
         * decimal, the number in the comment above, and 0x25e is 606. ProtoBuf.PROTOBUF1400 is a
         * different code, 0xE00 (3584).
         */
        public static final int USB_MODULE = 0x578;                                 // U小盘 cmd
        public static final int ACCOUNT_MIGRATION_MODULE = 0x25e;                   // 账号迁移 cmd
    }

    // 插件地址
    public static final String PLUG_IN_UINIT_URL = "https://plugin.cloud.vendor.example";

    /**
     * 月度报告页面地址
     * */
    public static final String release_month_report_url = "http://report.cloud.vendor.example/tdwifi-monthly-report-api/show/";
    /**
     * Both report addresses end in "/", so any text appended to MONTH_REPORT_URL follows the slash
     * directly.
     */
    public static final String test_month_report_url = "http://203.0.113.10:9001/tdwifi-monthly-report-api/show/";
    /**
     * Chosen at class initialization from the release flag, the same way as cloud_host; a setting
     * (the tests point it at a stand-in).
     */
    public static String MONTH_REPORT_URL = SPUtil.Companion.get().isReleaseFlag() ? release_month_report_url : test_month_report_url;

    /**
     * Where the cloud's display documents are read (the routers it manages, the common questions):
     * a setting whose default is the code's address (the tests point it at the stand-in cloud).
     */
    public static String DISPLAY_DOCUMENT_URL = "http://api1.cloud.example/app/";

    /**
     * Mutable default of true, shared by the whole process. Any code that assigns it changes it
     * for every later reader.
     */
    public static boolean HAS_5G = true;
    /**
     * The USB session values start as empty strings, not null. They are plain static fields with
     * no volatile or locking, so threads that share them must order their own writes and reads.
     * Reading or writing one of these non-constant fields counts as first use, and runs the class
     * initializer with its SPUtil calls if it has not run yet.
     */
    public static String USB_IP = "";
    public static String USB_STOK = "";
    public static String USB_COOKIE = "";
    public static String USB_CGI_STOK = "";
    /** Port of the router's USB file service (a setting: the tests point it at a stand-in). */
    public static int USB_PORT = 8180;
    public static final String USB_LIST_URL = "/admin/datamanager/usblist";
    public static final String USB_EJECT_URL = "/admin/datamanager/usbeject";
    /**
     * Ends in an open query parameter ("path="), so whatever string is appended becomes the path
     * value. USB_DOWNLOAD_STRING on the next line holds identical text in a separate field.
     */
    public static final String USB_DOWNLOAD_URL = "/admin/datamanager/download?path=";
    public static final String USB_DOWNLOAD_STRING = "/admin/datamanager/download?path=";

    public static final String VER_PSW = "VER_PSW_PLACEHOLDER";

    // 设备本地配置域名
    public static final String EXTENDER_CONF_WEBSITE = "re.vendor.example";
    public static final String ROUTER_CONF_WEBSITE = "routerwifi.example";

    // 云端端口
    public static final int cloud_port = 11821;

    // 局域网端口
    public static final int local_port = 9000;

    /**
     * Top-level connection numbers run from 1 to 5 with no 0. STATIC and PPPOE match
     * ConnectionType.STATIC_IP and ConnectionType.PPPOE in value, but they are different fields.
     */
    public static final int STATIC = 1;
    public static final int PPPOE = 2;
    /**
     * The three regional types continue the same sequence at 3, 4 and 5, directly after PPPOE at
     * 2.
     */
    public static final int RUSSIA_PPPOE = 3;
    public static final int RUSSIA_PPTP = 4;
    public static final int RUSSIA_L2TP = 5;

    // 当前运行版本
    public static final String VERSION = "4.6.3";

    public static final String PATH_LOGIN_MAIN = "/login/module/main";

    // mesh扩展器处理的tag，用于判断是不是需要MultiApStatusMesh
    public static boolean keepPush = false;

    // 购买链接
    public static final String BUY_SIGNAL_AMPLIER_URL = "http://api1.cloud.vendor.example/app/purchase_link/wireless_signal_amplifier/v1";
    /**
     * Each purchase link ends in a per-product path segment followed by "/v1", the same shape as
     * the amplifier link above.
     */
    public static final String BUY_USB_URL = "http://api1.cloud.vendor.example/app/purchase_link/usb/v1";
    public static final String BUY_ROUTER_URL = "http://api1.cloud.vendor.example/app/purchase_link/router/v1";
    /**
     * The last of the four purchase links. All four are final literals, so they are inlined into
     * the classes that use them.
     */
    public static final String BUY_NOVA_URL = "http://api1.cloud.vendor.example/app/purchase_link/nova/v1";

    //ap 绑定 uuid
    public static String UUID;

    /**
     * EXTRA_BUNDLE
     * MainActivity 通过意图传的值，用来区分当前是否是注册界面初始化成功后造的homeActivity
     */
    public static final String EXTRA_BUNDLE = "launcher";
}
