/*
 * Turns server error codes into user feedback: listed codes show a warning or error toast and
 * return true so the caller skips its own handling, while any other code returns false with
 * nothing shown. Codes 100417 and 100418 instead end the session and open an exit dialog. That
 * dialog is kept in mExitDialog so that a burst of such responses produces only one dialog and one
 * logout while it is showing.
 */
package com.obrelor.base.utils

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.getActivityContext
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import kotlin.jvm.JvmStatic

object ErrorHandle {
    /**
     * Non-null from showExitDialog until one of the dialog's two callbacks clears it.
     */
    var mExitDialog: CustomDialog?=null

    private fun showExitDialog(){
        mExitDialog=DialogUtil.buildNormalDialog(
            getActivityContext().getString(R.string.account_other_login),
            getActivityContext().getString(R.string.account_other_login_content),
            getActivityContext().getString(R.string.account_log_out),
            getActivityContext().getString(R.string.account_sign_again),
            false,
            false,
            {
                // Both callbacks clear mExitDialog before navigating and start the target route
                // with NEW_TASK and CLEAR_TASK, which drops the existing back stack; one leads to
                // the login route, the other to the home route.
                mExitDialog=null
                ARouter.getInstance().build("/login/module/main").withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            },
            {
                mExitDialog=null
                ARouter.getInstance().build("/home/module/main").withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            }
        )
        mExitDialog!!.show()
    }

    /**
     * 处理服务端错误码
     * @return true 统一处理错误 false 单独处理（默认）
     */
    @JvmStatic
    fun handleErrorCode(errCode:Int,msg:String=""):Boolean=when(errCode){
        5002->{
            TToast.showToastWarning(R.string.common_network_disable)
            true
        }
        100013,
        100014,
        100414,
        100511,
        100900-> {
            TToast.showToastWarning(R.string.common_server_error)
            true
        }
        8001->{
            TToast.showToastWarning(R.string.account_login_no_password)
            true
        }
        100417,
        100418->{
            // A dialog that exists but is no longer showing does not block a new round of logout
            // and dialog.
            if (mExitDialog == null || !mExitDialog!!.isShow) {
                KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
                // Session data and uid are cleared before the dialog appears, so the user is
                // already logged out whichever button is pressed.
                SPUtil.get().loginOut()
                Utils.setUid("")
                showExitDialog()
            }
            true
        }
        100422->{
            TToast.showToastError(R.string.personal_first_pwd_error)
            true
        }

        100424,
        100447->{
            TToast.showToastWarning(R.string.warning_code_expire)
            true
        }
        100425,
        100426->{
            TToast.showToastError(R.string.error_code_checked)
            true
        }
        100430->{
            TToast.showToastWarning(R.string.manage_pwd_new_is_same)
            true
        }

        100439->{
            TToast.showToastWarning(R.string.warning_code_sended_mini)
            true
        }

        100445->{
            TToast.showToastWarning(R.string.warning_code_count_limit)
            true
        }
        100443->{
            TToast.showToastWarning(R.string.cloud_account_phone_invalid)
            true
        }
        100444->{
            TToast.showToastWarning(R.string.verify_code_send_error)
            true
        }

        100452->{
            TToast.showToastWarning(R.string.close_account_warning_to_tdsee)
            true
        }
        101004 -> {
            TToast.showToastWarning(R.string.mesh_setting_account_not_exist)
            true
        }
        101010->{
            TToast.showToastWarning(R.string.account_share_invite_added_member)
            true
        }
        101017 -> {
            // Here the toast text comes from getStringWithArabicNumbers with the argument 5,
            // rather than from a plain resource id as in the other branches.
            TToast.showToastWarning(getStringWithArabicNumbers(getActivityContext(),R.string.account_share_receive_count_max_tip,5))
            true
        }
        102132 -> {
            TToast.showToastWarning(R.string.third_plat_form_alexa_account_binded)
            true
        }
        else -> false
    }
}
