/*
 * Turns numeric error and response codes from router and cloud replies into user feedback: log
 * lines, toasts, dialogs, socket resets, cleared login data and navigation. handleRespCode is the
 * entry point when an Activity is at hand. Codes from 9000 up to 9000 plus the ordinal of
 * ResponseCode.ERR_MAX index into the ResponseCode enum, and every other code falls through to
 * handleErrorCode. checkOtherLogin wraps handleRespCode and adds an other-login dialog for two
 * codes that handleRespCode left unhandled. A true result from each method means the code was
 * dealt with here.
 */
package com.obrelor.router.app.util;

import android.app.Activity;
import android.content.Intent;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * 错误处理类
 */
public class ErrorHandle {

    /**
     * TAG alone, or joined with one of the suffix constants below, forms the log tag. For example,
     * TAG + SINGLE yields "ErrorHandlesingle_handle", so log lines can be filtered by handling
     * group.
     */
    private static final String TAG = "ErrorHandle";

    /**
     * 本地 tag
     */
    private static final String LOCAL = "local";
    /**
     * 统一tag
     */
    private static final String COMMOM = "commom_handle";
    /**
     * 单独tag
     */
    private static final String SINGLE = "single_handle";

    /**
     * 错误码含义统一处理
     */
    public static boolean handleErrorCode(int errorCode){
        // Only the cases that end in break return true. Cases that end in return false, and any
        // code not listed, return false even though most of them still write a log line.
        switch (errorCode){
            // 规则已满
            case 80:
                LogUtil.i(TAG, "规则已满");
                CustomToast.ShowCustomToast(R.string.common_rule_full);
                break;
            // 手动状态
            case 83:
                LogUtil.i(TAG,"信道处于手动状态");
                return false;
            // 命令在ucloud中未被注册
            case 1:
                // Codes 1 to 5 and -1 are logged under the single-handle tag, and 6, 7 and 2001
                // under the common tag. Of these, only 7 and 2001 also show a toast.
                LogUtil.i(TAG + SINGLE,"命令在ucloud中未被注册");
                break;
            // 数据解析失败
            case 2:
                LogUtil.i(TAG + SINGLE,"数据解析失败");
                break;
            // 数据打包失败
            case 3:
                LogUtil.i(TAG + SINGLE,"数据打包失败");
                break;
            // 数据检测失败
            case 4:
                LogUtil.i(TAG + SINGLE,"数据检测失败");
                break;
            // ucloud连接内部实现进程失败
            case 5:
                LogUtil.i(TAG + SINGLE,"ucloud连接内部实现进程失败");
                break;
            // 服务器连接失败
            case 6:
                LogUtil.i(TAG + COMMOM,"服务器连接失败");
                break;
            // 服务器认证失败
            case 7:
                LogUtil.i(TAG + COMMOM,"服务器认证失败");
                CustomToast.ShowCustomToast(R.string.error_server_busy_tip);
                break;
            // 没有新版本镜像
            case 8:
                // Codes 8 to 17 are upgrade, speed-test and cloud-state notices that are only
                // logged, yet they still return true.
                LogUtil.i(TAG,"没有新版本镜像");
                break;
            // 内存不足
            case 9:
                LogUtil.i(TAG,"内存不足");
                break;
            // 正在连接升级服务器
            case 10:
                LogUtil.i(TAG,"正在连接升级服务器");
                break;
            // 升级排队等待，并带有排队详细信息回复
            case 11:
                LogUtil.i(TAG,"升级排队等待，并带有排队详细信息回复");
                break;
            // 正在下载镜像并带有详细下载进度
            case 12:
                LogUtil.i(TAG,"正在下载镜像并带有详细下载进度");
                break;
            // 正在写入镜像
            case 13:
                LogUtil.i(TAG,"正在写入镜像");
                break;
            // 正在测速
            case 14:
                LogUtil.i(TAG,"正在测速");
                break;
            // 未开启云管理
            case 15:
                LogUtil.i(TAG,"未开启云管理");
                break;
            // 和云服务器连接时命令错误
            case 16:
                LogUtil.i(TAG,"和云服务器连接时命令错误");
                break;
            // ucloud繁忙,正在升级或测速
            case 17:
                LogUtil.i(TAG,"ucloud繁忙,正在升级或测速");
                break;
            // 未登录，session过期
            case 18:
                LogUtil.i(TAG,"未登录，session过期");
                // The not-logged-in tip needs all three conditions: login has not succeeded, the
                // link is local, and the stored basic info is not a mesh device.
                if(!NetWorkUtils.getInstence().isLoginSuccess()&&NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK
                        && !Utils.isMeshDevices(TenApplication.getApplication().getBasicInfo())){
                    Activity activity = ActivityStackManager.getTheLastActvity();
                    // On MainActivity or MeshMainActivity no tip appears and control falls to
                    // return false. Only when the tip is actually shown does the break lead to
                    // true.
                    if(!(activity instanceof MainActivity) && !(activity instanceof MeshMainActivity)){
                        NotificationUtils.showNoLoginTips(ActivityStackManager.getTheLastActvity(),
                                TenApplication.getApplication().getmSsid(),
                                TenApplication.getApplication().getBasicInfo().sn);
                        break;
                    }
                }
                return false;
            // 正在连接服务器
            case 19:
                LogUtil.i(TAG,"正在连接服务器");
                return false;
            // 正在查询新版本
            case 20:
                LogUtil.i(TAG,"正在查询新版本");
                return false;
            // 该账号绑定的路由器已达上限
            case 21:
                LogUtil.i(TAG,"该账号绑定的路由器已达上限");
                return false;
            // QOS规则已满
            case 88:
                LogUtil.i(TAG,"QOS规则已满");
                // Codes 88, 89 and 90 show the same rule-full dialog title over the top activity
                // of the stack and differ only in the message.
                NotificationUtils.showAppRuleFullDialog(ActivityStackManager
                        .getTheLastActvity(),R.string.app_rule_full_title,R.string.error_dialog_qos_full_message);
                break;
            // 爱心管控规则已满
            case 89:
                LogUtil.i(TAG,"爱心管控规则已满");
                NotificationUtils.showAppRuleFullDialog(ActivityStackManager
                        .getTheLastActvity(),R.string.app_rule_full_title,R.string.connect_one_device_dialog_love_rull_full_message);
                break;
            // 无线mac控制规则已满
            case 90:
                LogUtil.i(TAG,"无线mac控制规则已满");
                NotificationUtils.showAppRuleFullDialog(ActivityStackManager
                        .getTheLastActvity(),R.string.app_rule_full_title,R.string.connect_one_device_dialog_mac_control_full_message);
                break;
            // 主网络已经关闭
            case 82:
                LogUtil.i(TAG,"主网络已经关闭");
                NotificationUtils.showPrimaryDisableDialog(ActivityStackManager.getTheLastActvity(), 0);
                break;
            // 老版路由器使用新版的APP
            case 2001:
                CustomToast.ShowCustomToast(R.string.error_lower_router_version_tip_android);
                LogUtil.i(TAG + COMMOM,"老版路由器使用新版的APP");
                break;
            // 普通错误
            case -1:
                LogUtil.i(TAG + SINGLE,"统一 错误,一般都是命令在内部进程执行失败时回复");
                break;
            // socket异常
            case 4098:
                LogUtil.i(TAG + LOCAL,"socket异常");
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * 错误码含义统一处理
     */
    public static boolean handleRespCode(Activity activity, int respCode){
        // A null or finishing activity returns false before the code is examined, so neither
        // handleErrorCode nor any branch below runs.
        if(activity == null || activity.isFinishing()){
            return false;
        }
        // The enum's declaration order is the mapping: the constant at ordinal n stands for
        // response code 9000 + n. Inserting or reordering ResponseCode constants changes which
        // branch each code takes.
        Constants.ResponseCode values[] = Constants.ResponseCode.values();
        int respIndex = respCode - 9000;
        // Example: 9004 gives index 4 and is looked up in the enum as long as ERR_MAX's ordinal is
        // at least 4. Code 80 gives -8920 and goes to handleErrorCode, which shows the rule-full
        // toast and returns true. An index equal to ERR_MAX's ordinal passes this check and lands
        // in default below.
        if(respIndex > Constants.ResponseCode.ERR_MAX.ordinal() || respIndex < 0){
            return handleErrorCode(respCode);
        }
        else {
            switch (values[respIndex]){
                case ERR_OTHER_APP_MANAGE:
                    // The device socket is reset first. The top activity is then matched by its
                    // fully qualified class name, so moving or renaming MeshRoutersActivity
                    // changes this check. If the user is already on that screen, nothing more
                    // happens.
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    if(ActivityStackManager.getTheLastActvity() != null &&
                            !ActivityStackManager.getTheLastActvity().getClass().getName().equals("com.obrelor.router.app.activity.Anew.Mesh.MeshRouters.MeshRoutersActivity")){
                        CustomToast.ShowCustomToast(R.string.mesh_offline_other_account_managing);
                        // The target class is read from NetWorkUtils at run time, and the intent
                        // is started from the activity passed in, not from the top of the stack.
                        Intent intent = new Intent(activity,NetWorkUtils.getInstence().getMeshRoutersActivity());
                        activity.startActivity(intent);
                    }
                    break;
                case ERR_USER_EXISTS:
                    CustomToast.ShowCustomToast(R.string.error_registered_ccount_exist_tip);
                    break;
                case ERR_ROUTER_AUTH_LOCKED:
                    CustomToast.ShowCustomToast(R.string.error_tip_router_locked);
                    break;
                case ERR_ROUTER_CONN_FAILED:
                    CustomToast.ShowCustomToast(R.string.router_bind_failed_tip_android);
                    break;
                case ERR_ROUTER_DEL_SN_FAILED:
                    CustomToast.ShowCustomToast(R.string.common_delete_failed);
                    break;
                case ERR_EMAIL_IS_UPPER:
                    NotificationUtils.showEmailAccoutIsUpperDialog(activity);
                    break;
                case ERR_ACCOUNT_HAD_PERMISSION:
                    CustomToast.ShowCustomToast(R.string.mesh_share_account_had_permission);
                    break;
                case ERR_SHARE_ACCOUNT_CNT_OVER_FLOW:
                    CustomToast.ShowCustomToast(R.string.nova_share_account_overflow);
                    break;
                case ERR_ONE_HOUR_SMS_OVERFLOW:
                    CustomToast.ShowCustomToast(R.string.error_sms_overflow_android);
                    break;
                case ERR_ONE_DAY_SMS_OVERFLOW:
                    CustomToast.ShowCustomToast(R.string.error_tip_msg_send_limit_one_day);
                    break;
                case ERR_USER_NON_EXIST:
                    // Saved login data is cleared before the login screen is started from the top
                    // activity on the stack, with the application as the intent's context.
                    Utils.clearLoginData();
                    CustomToast.ShowCustomToast(R.string.error_account_not_exist_tip_android);
                    Intent activityIntent = new Intent(TenApplication.getApplication(), CloudAccountLoginActivity.class);
                    ActivityStackManager.getTheLastActvity().startActivity(activityIntent);
                    break;
                case ERR_LAST_VA_CODE_STILL_VALID:
                    // Unlike the other toasts in this switch, this one returns false, so the code
                    // counts as unhandled.
                    CustomToast.ShowCustomToast(R.string.cloud_va_code_valid);
                    return false;
                case ERR_VA_CODE_MISMATCH:
                    CustomToast.ShowCustomToast(R.string.va_code_mismatch);
                    break;
                case ERR_VA_CODE_TIMEOUT:
                    CustomToast.ShowCustomToast(R.string.cloud_account_code_expired);
                    break;
                case ERR_ROUTER_IS_OFFLINE:
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    NotificationUtils.showRouterOfflineDialog(activity);
                    // Besides the socket reset and the dialog, this clears the static
                    // Constants.keepPush flag.
                    Constants.keepPush = false;
                    break;
                case ERR_AUTH_FAILED:
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    NotificationUtils.showAccountPasswordChangedDialog(activity);
                    break;
                case ERR_OTHER_APP_ONLINE:
                    LogUtil.e(TAG,"掉线18");
                    Utils.clearLoginData();
                    // This dialog comes from the network package's NotificationUtils, not this
                    // package's, and is skipped while the splash screen is showing. Login data is
                    // cleared either way.
                    if(activity != null && !activity.getClass().getName().equals("com.obrelor.router.app.activity.Anew.Splash.SplashActivity")){
                        com.obrelor.router.network.net.util.NotificationUtils.showRouterOfflineDialog(activity);
                    }
                    break;
                case ERR_UNSUPPORT_VER:
                    NotificationUtils.showForceUpdateDialog(activity);
                    break;
                default:
                    // Enum constants without a case here, ERR_MAX included, return false.
                    return false;
            }
            return true;
        }
    }

    /**
     * 检查当前登录是否异常 包括本地 和 云
     */
    public static boolean checkOtherLogin(Activity activity, int respCode){
        // A code that handleRespCode handled makes this return false. The other-login dialog
        // therefore appears only for 9004 or 9018, and only when handleRespCode returned false for
        // them.
        if(handleRespCode(activity,respCode)){
            return false;
        }
        if (respCode == 9004 || respCode == 9018){
            CustomDialogPlus.showOtherLoginDialog(activity);
            return true;
        }
        return false;
    }
}
