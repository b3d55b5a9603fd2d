/*
 * Turns a parsed push message into navigation inside the app, using ARouter path strings for every
 * destination. handlePushMsg is the entry point used by both the push receiver and the popup
 * activity. For a system push when the app process is absent, it sends the whole bean to the main
 * screen. Otherwise it calls handJump, but only for a logged-in user whose message carries extra
 * data. handJump picks the destination from group_type. Dialogs and activity checks are used only
 * for the invite and device cases.
 */
package com.obrelor.base.alipush

import android.app.ActivityManager
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.bean.router.AliPushBean
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity
import com.obrelor.resource.R

object AliPushMsgHandler {

    /**
     * description: 消息处理
     */
    @JvmStatic
    fun handlePushMsg(aliPushBean: AliPushBean) {
        LogUtils.e("-------push" + isAppAlive(BaseApplication.get(), "com.obrelor.router.app"))
        // A system push arriving while no process named com.obrelor.router.app is running opens main
        // with the whole bean and stops here. Login and extraMap are not checked on this path.
        if (aliPushBean.isSystemPush && !isAppAlive(BaseApplication.get(), "com.obrelor.router.app")) {
            ARouter.getInstance().build("/home/module/main")
                .withSerializable("ali_push", aliPushBean).navigation()
            return
        }
        if (SPUtil.get().isLogin()) {
            if (aliPushBean.extraMap == null) return
            handJump(aliPushBean)
        }
    }

    /**
     * Scans the running processes for one whose name equals the given string exactly. A process
     * with a suffixed name, such as a separate ":push" process, does not count.
     */
    fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager  .runningAppProcesses
        for (i in processInfos.indices) {
            if (processInfos[i].processName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * description: 推送跳转处理
     */
    @JvmStatic
    fun handJump(aliPushBean: AliPushBean) {
        aliPushBean.extraMap?.apply {
            // Inside apply, group_type refers to the field of the extra map. An unknown or empty
            // value goes to the main screen.
            when (group_type) {
                "1" -> {
                    // ThirdPushPopupActivity sets this flag, so its group 1 clicks show the dialog
                    // before anything opens the message list.
                    if (aliPushBean.isShowInviteDialog) {
                        showAcceptDialog(aliPushBean.title, aliPushBean.summary)
                    } else {
                        toMessageList(1)
                    }
                }
                "2" -> {
                    // A missing sn becomes an empty string and is still passed on to the main
                    // screen.
                    toDeviceActivity(aliPushBean.extraMap?.sn ?: "")
                }
                "3" -> {
                    // Both month and sn must be non-empty to open the report. For example, a month
                    // of "2" with an empty sn falls back to the main screen.
                    if (aliPushBean.extraMap != null && !aliPushBean.extraMap?.month.isNullOrEmpty() && !aliPushBean.extraMap?.sn.isNullOrEmpty()) {
                        ARouter.getInstance()
                            .build("/home/module/report")
                            .withString("month", aliPushBean.extraMap?.month)
                            .withString("sn", aliPushBean.extraMap?.sn)
                            .navigation()
                    }else{
                        goToMainActivity()
                    }
                }
                else -> {
                    goToMainActivity()
                }
            }
        }
    }

    private fun goToMainActivity() {
        ARouter.getInstance().build("/home/module/main").navigation()
    }

    @JvmStatic
    private fun showAcceptDialog(title: String, content: String) {
        val str1 = BaseApplication.get().getString(R.string.common_ignore)
        val str2 = BaseApplication.get().getString(R.string.notification_view)
        // The first lambda opens the message list and the second does nothing.
        DialogUtil.buildNormalDialog(
            title,
            content,
            str1,
            str2,
            false,
            true,
            {
                // 去消息中心看看
                toMessageList(1)
            },
            {
                 // 忽略
            },
        ).setAlign(CustomDialog.ALIGN.CENTER).show()
    }

    /**
     * description: 跳转消息列表
     */
    private fun toMessageList(msgType: Int) {
        // Always opens the list with unread set to 1. The Int category is passed as a Long extra
        // under msg_type.
        ARouter.getInstance()
            .build("/home/module/message_list")
            .withInt("unread", 1)
            .withLong("msg_type", msgType.toLong())  // 消息分类
            .navigation()
    }

    /** description: 跳转路由/协助活动
     * @param mainSn 路由sn
     * */
    private fun toDeviceActivity(mainSn: String){
        // Does nothing when the connect-device screen is already on top, so the push does not open
        // the main screen over it.
        if (ActivityUtils.getTopActivity() is ConnectDeviceActivity) {
            return
        }
        ARouter.getInstance().build("/home/module/main")
            .withString("sn", mainSn).navigation()
    }

}
