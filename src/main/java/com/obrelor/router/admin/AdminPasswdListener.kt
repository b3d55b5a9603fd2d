/*
 * Receives the MQTT reply to an admin-password change and posts true or false to the view model's
 * _adminSet for the activity to observe. On success, it first stores the sent new password under
 * the router serial number.
 */
package com.obrelor.router.admin

import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils

internal class AdminPasswdListener(private val body: AdminPasswd, private val viewModel: AdminPasswdViewModel) : IMqttMsgListener {
    override fun onMessageReceived(baseMsg: BaseMessage) {
        //mqtt缓存新密码
        val sn = Utils.getRouterBasic()?.sn
        SPUtil.get().saveMqttDevManagePwd(sn!!, body.new_password)
        viewModel._adminSet.postValue(true)
    }

    override fun onMessageFailed(errCode: Int) {
        viewModel._adminSet.postValue(false)
    }
}
