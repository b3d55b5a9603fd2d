/*
 * Turns numeric error and response codes from router and cloud traffic into app reactions: a log
 * line, a toast, a dialog, or a reset of login or socket state. handleErrorCode switches on
 * ErrorCode values, logs every code it knows and returns true when that code counts as dealt with.
 * handleRespCode works on codes from 9000 upward, turning each into a Constants.ResponseCode by
 * its offset from 9000 and reacting on the given activity. checkOtherLogin calls handleRespCode
 * first and shows the other-login dialog for 9004 or 9018 only when that call returned false. All
 * methods are static and share no mutable state of this class.
 */
package com.obrelor.router.network.net;

import android.app.Activity;

import com.obrelor.resource.R;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.NotificationUtils;
import com.obrelor.router.network.net.util.Utils;

public class ErrorHandle {
    /**
     * Log tag prefix; the suffixes below are appended with no separator, so a data error is logged
     * under "ErrorHandlesingle_handle".
     */
    private static final String TAG = "ErrorHandle";

    /**
     * Suffix used for the per-command data errors, codes 1 to 5 and -1.
     */
    private static final String SINGLE = "single_handle";
    /**
     * Suffix used for cloud connect and auth failures and for MODULE_UNSUPPORTED.
     */
    private static final String COMMOM = "commom_handle";
    /**
     * Suffix used only by the socket error case.
     */
    private static final String LOCAL =  "local";



    /**
     * 功能：错误码处理
     *
     * @param errCode 错误码
     * @return boolean;若发生错误做了相应处理（弹窗或toast提示等）返回true;否则返回false
     */
    public static boolean handleErrorCode(int errCode) {
        // A true result tells the caller no further handling is needed, even where the case only
        // logs and shows nothing; codes with no case fall through to the final false.
        switch (errCode) {
            case ErrorCode.ERR_COMMON_ERROR:
                LogUtil.i(TAG + SINGLE, "统一 错误,一般都是命令在内部进程执行失败时回复");
                return true;
            // Socket errors return false, so the caller keeps its own handling for them.
            case ErrorCode.ERROR_SOCKET_ERROR:
                LogUtil.i(TAG + LOCAL, "socket异常");
                return false;
            case ErrorCode.ERR_DATA_UNREGISTER:
                LogUtil.i(TAG + SINGLE, "命令在ucloud中未被注册");
                return true;
            case ErrorCode.ERR_DATA_PARSE_FAILED:
                LogUtil.i(TAG + SINGLE, "数据解析失败");
                return true;
            case ErrorCode.ERR_DATA_PACK_FAILED:
                LogUtil.i(TAG + SINGLE, "数据打包失败");
                return true;
            case ErrorCode.ERR_DATA_CHECK_FAILED:
                LogUtil.i(TAG + SINGLE, "数据检测失败");
                return true;
            case ErrorCode.ERR_DATA_LINK_FAILED:
                LogUtil.i(TAG + SINGLE, "ucloud连接内部实现进程失败");
                return true;
            case ErrorCode.ERR_CLOUD_SVR_CON_FAIL:
                LogUtil.i(TAG + COMMOM, "服务器连接失败");//服务器连接失败
                return true;
            case ErrorCode.ERR_CLOUD_SVR_AUTH_FAIL:
                LogUtil.i(TAG + COMMOM, "服务器认证失败");//服务器认证失败
                // Among the cloud status codes, only an auth failure shows a toast.
                CustomToast.ShowCustomToast(R.string.common_server_error);
                return true;
            case ErrorCode.ERR_CLOUD_NO_NEW_VERSION:
                LogUtil.i( TAG, "没有新版本镜像");//没有新版本镜像
                return true;
            case ErrorCode.ERR_CLOUD_MEMORY_NOT_ENOUGH:
                LogUtil.i(TAG, "内存不足");//内存不足
                return true;
            case ErrorCode.ERR_CLOUD_UPGRAD_Q_ING:
                LogUtil.i(TAG, "正在连接升级服务器");//正在连接升级服务器
                return true;
            case ErrorCode.ERR_CLOUD_WAIT_IN_OL_UPG_SVR:
                LogUtil.i(TAG, "升级排队等待，并带有排队详细信息回复");//升级排队等待，并带有排队详细信息回复
                return true;
            case ErrorCode.ERR_CLOUD_FW_DOWNLOADING:
                LogUtil.i(TAG, "正在下载镜像并带有详细下载进度");//正在下载镜像并带有详细下载进度
                return true;
            case ErrorCode.ERR_CLOUD_WRITE_FW_TO_FLASH:
                LogUtil.i(TAG, "正在写入镜像");//正在写入镜像
                return true;
            case ErrorCode.ERR_CLOUD_SPEED_TESTING:
                LogUtil.i(TAG, "正在测速");//正在测速
                return true;
            case ErrorCode.ERR_CLOUD_MANAGE_DISABLE:
                LogUtil.i(TAG, "未开启云管理");//未开启云管理
                return true;
            case ErrorCode.ERR_CLOUD_CMD_FAIL:
                LogUtil.i(TAG, "和云服务器连接时命令错误");//和云服务器连接时命令错误
                return true;
            case ErrorCode.ERR_CLOUD_UCLOUD_BUSY:
                LogUtil.i(TAG, "ucloud繁忙,正在升级或测速");//ucloud繁忙，正在升级或测速
                return true;
            case ErrorCode.ERR_DATA_NOT_LOGIN:
                LogUtil.i(TAG, "未登录，session过期");//未登录，session过期
                // The check needs all three: login not yet successful, a local link, and base info
                // that is not a mesh device; in every branch the method then returns false.
                if (!NetWorkUtils.getInstence().isLoginSuccess() && NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK &&
                        !Utils.isMeshDevices(NetWorkUtils.getInstence().getBaseInfo())) {
                    ActivityStackManager.getTheLastActvity();
                }
                return false;
            // This case and the next two are progress or limit states that are logged but left to
            // the caller by returning false.
            case ErrorCode.ERR_CLOUD_CONNECTING_SVR:
                LogUtil.i(TAG, "正在连接服务器");//正在连接服务器
                return false;
            case ErrorCode.ERR_NO_CUR_POLICY_VERSION:
                LogUtil.i(TAG, "正在查询新版本");//正在查询新版本
                return false;
            case ErrorCode.ERR_ACCOUNT_BIND_TOO_MANY_ROUTER:
                LogUtil.i(TAG, "该账号绑定的路由器已达上限");//该账号绑定的路由器已达上限
                return false;

            // Rule-full codes 88, 89 and 90 all show the same dialog on the top activity from
            // ActivityStackManager, with the same two strings.
            case ErrorCode.QOS_RULE_FULL:
                LogUtil.i(TAG, "QOS规则已满");//QOS规则已满
                NotificationUtils.showAppRuleFullDialog(ActivityStackManager.getTheLastActvity(), R.string.em_parent_max_rule, R.string.common_rule_full);
                return true;

            case ErrorCode.LOVE_CONTROL_RULE_FULL:
                LogUtil.i(TAG, "爱心管控规则已满");//爱心管控规则已满
                NotificationUtils.showAppRuleFullDialog(ActivityStackManager.getTheLastActvity(), R.string.em_parent_max_rule, R.string.common_rule_full);
                return true;

            case ErrorCode.MAC_CONTROL_RULL_FULL:
                LogUtil.i(TAG, "无线mac控制规则已满");//无线mac控制规则已满
                NotificationUtils.showAppRuleFullDialog(ActivityStackManager.getTheLastActvity(), R.string.em_parent_max_rule, R.string.common_rule_full);
                return true;
            case ErrorCode.Main_WIFI_NET_CLOSE:
                LogUtil.i(TAG, "主网络已经关闭");
                // The primary-network dialog is shown with a fixed second argument of 0.
                NotificationUtils.showPrimaryDisableDialog(ActivityStackManager.getTheLastActvity(), 0);
                return true;
            // Logged only; false lets the caller react to the manual channel state.
            case ErrorCode.WIFI_CHANNEL_IS_MANUAL:
                LogUtil.i(TAG, "信道处于手动状态");
                return false;
            // Code 80 reports a full rule list with a toast rather than the dialog used for 88 to
            // 90.
            case ErrorCode.APP_RULE_FULL:
                LogUtil.i(TAG, "规则已满");
                CustomToast.ShowCustomToast(R.string.common_rule_full);
                return true;

            case ErrorCode.MODULE_UNSUPPORTED:
                // Code 2001 shows the toast before logging, under the shared-handling tag.
                CustomToast.ShowCustomToast(R.string.error_lower_router_version_tip_ios);
                LogUtil.i(TAG + COMMOM, "老版路由器使用新版的APP");
                return true;


        }
        // Any code with no case, for example 0 or 546, is reported as not handled.
        return false;
    }

    /**
     * Returns true when a toast or dialog was shown or login data was cleared; false means the
     * caller should react itself.
     */
    public static boolean handleRespCode(final Activity activity, int respCode) {

        // A null or finishing activity gets nothing shown and a false result.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // values() returns the constants in declaration order, so an array index equals the
        // ordinal used below.
        Constants.ResponseCode[] responseCodes = Constants.ResponseCode.values();

        // The offset from 9000 is the ordinal, e.g. 9004 gives index 4; codes below 9000 or above
        // 9000 plus the ordinal of ERR_MAX return false, and ERR_MAX itself is still in range.
        if (respCode - 9000 <= Constants.ResponseCode.ERR_MAX.ordinal() && respCode - 9000 >= 0) {
            switch (responseCodes[respCode - 9000]) {
                case ERR_EMAIL_IS_UPPER:
                    NotificationUtils.showEmailAccoutIsUpperDialog(activity);
                    return true;
                case ERR_ROUTER_AUTH_LOCKED://	路由器认证锁定
                    CustomToast.ShowCustomToast(R.string.error_tip_router_locked);
                    return true;
                case ERR_ONE_HOUR_SMS_OVERFLOW://	一小时短信超上限
                    CustomToast.ShowCustomToast(R.string.error_sms_overflow_ios);
                    return true;
                case ERR_VA_CODE_TIMEOUT://	验证码超时
                    CustomToast.ShowCustomToast(R.string.warning_code_expire);
                    return true;
                case ERR_VA_CODE_MISMATCH://	验证码不匹配
                    CustomToast.ShowCustomToast(R.string.errorTip_vacode_mismatch);
                    return true;
                // Shows a toast but returns false, so checkOtherLogin still goes on to test its
                // two codes and callers still treat the code as unhandled.
                case ERR_LAST_VA_CODE_STILL_VALID:
                    CustomToast.ShowCustomToast(R.string.cloud_va_code_valid);
                    return false;
                case ERR_USER_EXISTS://	用户已存在
                    CustomToast.ShowCustomToast(R.string.error_registered_ccount_exist_tip);
                    return true;
                // Clears stored login data with no message and reports the code as handled.
                case ERR_OTHER_APP_ONLINE:
                    Utils.clearLoginData();
                    return true;
                case ERR_OTHER_APP_MANAGE:// 设备已经被其它账号管理
                    NotificationUtils.showOtherManagedDialog(activity);
                    return true;
                case ERR_ROUTER_DEL_SN_FAILED:// 设备删除失败
                    CustomToast.ShowCustomToast(R.string.message_delete_failure);
                    return true;
                case ERR_ROUTER_IS_OFFLINE:// 路由器离线
                    // A router-offline reply resets the device-server socket, shows the offline
                    // dialog and sets the shared Constants.keepPush flag to false.
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    NotificationUtils.showRouterOfflineDialog(activity);
                    Constants.keepPush = false;
                    return true;
                case ERR_ONE_DAY_SMS_OVERFLOW://	一天短信超上限
                    CustomToast.ShowCustomToast(R.string.error_tip_msg_send_limit_one_day);
                    return true;
                case ERR_USER_NON_EXIST:// 用户不存在
                    CustomToast.ShowCustomToast(R.string.mesh_setting_account_not_exist);
                    return true;
                case ERR_ROUTER_CONN_FAILED://路由器连接云服务器失败
                    CustomToast.ShowCustomToast(R.string.device_connect_cloud_error);
                    return true;
                case ERR_ACCOUNT_HAD_PERMISSION:         //账号已经拥有管理该路由器的权限
                    CustomToast.ShowCustomToast(R.string.mesh_share_account_had_permission);
                    return true;
                // Returns true with nothing shown, so callers and checkOtherLogin skip any further
                // reaction.
                case ERR_AUTH_FAILED:
                    return true;
                case ERR_SHARE_ACCOUNT_CNT_OVER_FLOW:
                    // The invite-limit message is filled in with the number 5 through
                    // getStringWithArabicNumbers.
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(activity, R.string.account_share_invite_count_max_tip, Integer.valueOf(5)));
                    return true;
                // Response codes in range but without a case here are left to the caller.
                default:
                    return false;

            }
        }
        return false;
    }


    /**
     * Returns true only when it showed the other-login dialog; a code that handleRespCode already
     * handled gives false, so no second dialog stacks on the first one.
     */
    public static boolean checkOtherLogin(Activity activity, int respCode) {
        if (handleRespCode(activity, respCode)) {
            return false;
        } else if (respCode == 9004 || respCode == 9018) {
            CustomDialogPlus.showOtherLoginDialog(activity);
            return true;
        }
        return false;
    }
}
