/*
 * Defines the integer error codes returned by router and cloud commands, grouped as local data
 * errors (1 to 5 and -1), cloud status codes (6 to 19), HTTP account errors, IP conflicts, PPPoE
 * and DHCP failures, rule and wireless errors, and client-side errors from 4096.
 * ErrorHandle.handleErrorCode switches on a subset of them. Values repeat across groups, so a
 * number alone does not say which group it came from.
 */
package com.obrelor.router.network.net.constants;

/**
 * socket错误码
 */
public final class ErrorCode {
	/**
	 * Zero means success; handleErrorCode has no case for it and returns false.
	 */
	public static final int ERR_NO_ERROR = 0; /* 没有错误 */
	/*================================================================================
		连接服务器相关的本地错误
	 =================================================================================*/

	public static final int ERR_DATA_UNREGISTER = 1; /* 命令在ucloud未被注册 */
	/**
	 * Codes 1 to 5 are answered with a log line and a true result in handleErrorCode.
	 */
	public static final int ERR_DATA_PARSE_FAILED = 2; /* 数据解析失败 */
	public static final int ERR_DATA_PACK_FAILED = 3; /* 数据打包失败 */
	public static final int ERR_DATA_CHECK_FAILED = 4; /* 数据检测失败 */
	public static final int ERR_DATA_LINK_FAILED = 5; /* ucloud连接内部实现进程失败 */

	/**
	 * The only negative code; handleErrorCode logs it and returns true.
	 */
	public static final int ERR_COMMON_ERROR = -1;    /*通用错误*/

    /*================================================================================
		连接服务器相关的错误
	 =================================================================================*/

	public static final int ERR_CLOUD_SVR_CON_FAIL = 6;//云服务器连接失败
	/**
	 * Only code in this block that makes handleErrorCode show a toast.
	 */
	public static final int ERR_CLOUD_SVR_AUTH_FAIL = 7;//云服务器认证失败
	public static final int ERR_CLOUD_NO_NEW_VERSION = 8;//没有新版本镜像
	public static final int ERR_CLOUD_MEMORY_NOT_ENOUGH = 9;//内存不足
	public static final int ERR_CLOUD_UPGRAD_Q_ING =10 ;//正在连接升级服务器
	public static final int ERR_CLOUD_WAIT_IN_OL_UPG_SVR =11;//升级排队等待，并带有排队详细信息回复
	public static final int ERR_CLOUD_FW_DOWNLOADING = 12;//正在下载镜像并带有详细下载进度
	public static final int ERR_CLOUD_WRITE_FW_TO_FLASH = 13;//正在写入镜像
	public static final int ERR_CLOUD_SPEED_TESTING = 14;//正在测速
	public static final int ERR_CLOUD_MANAGE_DISABLE = 15;//未开启云管理
	public static final int ERR_CLOUD_CMD_FAIL = 16;//和云服务器连接时命令错误
	public static final int ERR_CLOUD_UCLOUD_BUSY = 17;//ucloud繁忙，正在升级或测速
	/**
	 * handleErrorCode returns false for 18, so callers still act on an expired session.
	 */
	public static final int ERR_DATA_NOT_LOGIN = 18;//未登录，session过期
	public static final int ERR_CLOUD_CONNECTING_SVR = 19;//正在连接服务器

	//HTTP 错误相关
	 public static final int ERR_HTTP_INVALID_ACCOUNT =  101004;//+ErrnoId：101004，//非法账号(发现账号未被授权)
 	 /**
 	  * The HTTP codes are six digits and have no case in handleErrorCode, which returns false for
 	  * them.
 	  */
 	 public static final int ERR_HTTP_ALREADY_SHARED = 101010;//+ErrnoId：101010，//账号已经分享(账号已经存在)


	/**
	 * Shares 21 with ERR_ACCOUNT_BIND_TOO_MANY_ROUTER, which is how handleErrorCode logs a 21.
	 */
	public static final int SER_LAN_IP_CONFLICT = 21; //LAN口IP地址冲突
	/**
	 * Shares 11 with ERR_CLOUD_WAIT_IN_OL_UPG_SVR, so handleErrorCode logs it as an upgrade queue
	 * wait and returns true.
	 */
	public static final int WAN_LAN_IP_CONFLICT = 11; //WAN口IP地址与LAN口网段冲突
	/**
	 * Shares 22 with ERR_UPGRADE_FAILED.
	 */
	public static final int SER_GUEST_IP_CONFLICT = 22; //GUEST IP与LAN口冲突

	/**
	 * Shares 12 with ERR_CLOUD_FW_DOWNLOADING, which handleErrorCode logs and returns true for.
	 */
	public static final int WAN_GUEST_IP_CONFLICT = 12; //WAN口IP与GUEST口IP冲突
	/**
	 * Shares 23 with Err_UPGRADE_SPEED_LOW.
	 */
	public static final int SER_VPN_IP_CONFLICT = 23; //VPN口IP与LAN口IP冲突
	/**
	 * Shares 13 with ERR_CLOUD_WRITE_FW_TO_FLASH.
	 */
	public static final int WAN_VPN_IP_CONFLICT = 13; //VPN口IP与WAN口IP冲突
	//PPPOE拨号的一些错误码
	public static final int PPPOE_SERVER_NOT_FOUND = 547; //寻找PPPOE服务失败 547
	/**
	 * The PPPoE codes span 546 to 550 but are not listed in numeric order; 548 is the timeout.
	 */
	public static final int UNKNOW_ERROR = 546; //未知错误546
	public static final int PPPOE_AUTH_FAILED = 549; //PPPOE认证失败549
	public static final int PPP_IPCP_FAILED = 550; //PPPOE协商IP失败550
	public static final int CONNECT_PPPOE_TIMEOUT = 548; //连接等待超时
	//静态,dyn动态IP相关错误
	public static final int DHCP_INTERNAL_ERROR = 560; //DHCP内部错误
	public static final int NO_DHCP_SERVER_FOUND = 561; //未找到DHCP服务器
	public static final int CANNOT_GET_IP_FROM_DHCP = 562; //不能从DHCP获取IP
	public static final int GATEWAY_UNREACHABLE = 565; //到达不了网关
	public static final int CANNOT_ACCESS_INTERNET = 566; //无法访问Internet
	/**
	 * Answered with a toast by handleErrorCode, not with the rule-full dialog used for 88 to 90.
	 */
	public static final int APP_RULE_FULL = 80; //app规则已满 增加规则时提醒
	public static final int Main_WIFI_NET_CLOSE = 82; //主网络关闭
	public static final int WIFI_CHANNEL_IS_MANUAL = 83; //信道处于手动状态
	public static final int SIGNAL_24_SET_FAILED = 84; //13b初始化
	public static final int SIGNAL_5_SET_FAILED = 85; //13b没有设置无线5G设置失败
	public static final int SIGNAL_SET_FAILED = 86; //13c全部都设置失败
	//QOS相关的错误
	public static final int QOS_RULE_FULL = 88; //QOS规则已经满
	//爱心管控
	public static final int LOVE_CONTROL_RULE_FULL = 89; //爱心管控规则已满
	//无线mac控制规则
	public static final int MAC_CONTROL_RULL_FULL = 90; //无线mac控制规则
	/**
	 * Code 87 has no case in handleErrorCode.
	 */
	public static final int LOVE_CONTROL_SET_TIME_CONFLICT = 87; //爱心管控时间段冲突，11需要设置时间段
	public static final int SPD_TEST_TESTING = 92; //正在测速
	/**
	 * Client-side codes run from 4096 to 4101; only 4098 has a case in handleErrorCode, and it
	 * returns false.
	 */
	public static final int ERROR_UNKNOWN = 4096;//未知错误
	public static final int ERROR_TIMEOUT = 4097;//请求超时
	public static final int ERROR_SOCKET_ERROR = 4098;//Socket错误
	public static final int ERROR_RELOGIN_FAILED = 4099;//重连初始化失败
	public static final int ERROR_COMPRESS_ENCRYPT_NOT_SUPPORTED = 4100;//不支持的压缩或加密
	public static final int ERROR_ACCOUNT_NOT_VALID = 4101;//账号失效



	public static final int ERR_MESH_LANG_CHECK_FAIL = 29; /* 语言包未上传 */
	/*云端管理相关的错误*/
	public static final int ERR_NO_CUR_POLICY_VERSION = 20;
	/**
	 * Value 21 is shared with SER_LAN_IP_CONFLICT.
	 */
	public static final int ERR_ACCOUNT_BIND_TOO_MANY_ROUTER = 21;
	public static final int ERR_UPGRADE_FAILED = 22;
	//工作模式不支持
	public static final int ERR_WORKMODE_UNABLE = 666;


	/**
	 * handleErrorCode shows a toast for 2001 and returns true.
	 */
	public static final int MODULE_UNSUPPORTED = 2001;//老版本路由器使用新版的APP
	public static final int Err_UPGRADE_SPEED_LOW = 23;
}
