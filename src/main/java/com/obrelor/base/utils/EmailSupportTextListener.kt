/*
 * Handles clicks on the spans of a contact text, choosing the action by span position. Position 0
 * copies the email to the clipboard on the top activity's UI thread and shows a success toast.
 * Position 1 opens the online service page through ARouter, choosing the URL from the stored
 * customer service config. Other positions do nothing, and both actions are skipped when there is
 * no top activity.
 */
package com.obrelor.base.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

/**
 * 邮箱与在线客服文本的点击监听器
 */
internal class EmailSupportTextListener(private val email: String) : SpannableText.ITextListener {
    override fun onClickText(position: Int) {
        when (position) {
            0 -> { //复制
                // The copy and the toast run inside runOnUiThread, so they happen on the main
                // thread even if the click arrives elsewhere.
                ActivityUtils.getTopActivity()?.let { activity ->
                    activity.runOnUiThread {
                        com.obrelor.router.network.net.util.Utils.copyToClipboard(
                            BaseApplication.get(), email)
                        TToast.showToastSuccess(BaseApplication.get()
                            .getString(R.string.tw_aboutus_contact_copy))
                    }
                }
            }

            1 -> { //在线客服
                ActivityUtils.getTopActivity()?.let { activity ->
                    SPUtil.get().getCustomerServiceConf()?.let { customerServiceConf ->
                        if (customerServiceConf.onlineCustomerStatus == 2) {
                            // An onlineCustomer value of 1 picks the first page and appends the
                            // online chat id as u; any other value picks the second page.
                            if (customerServiceConf.onlineCustomer == 1) {
                                ARouter.getInstance().build("/home/module/online")
                                    .withString("title",
                                        activity.getString(R.string.tw_help_online_service))
                                    .withString("url",
                                        "https://support-desk.example/client?k=QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=6614766&gid=582861888&language=zh-cn&templateId=8128037&qtype=5514014&u=${Utils.getOnlineChatId()}")
                                    .navigation()
                            } else {
                                ARouter.getInstance().build("/home/module/online")
                                    .withString("title",
                                        activity.getString(R.string.tw_help_online_service))
                                    .withString("url",
                                        "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=QUICKCEP_ACCESS_ID")
                                    .navigation()
                            }
                        }
                    }
                }
            }
        }
    }
}
