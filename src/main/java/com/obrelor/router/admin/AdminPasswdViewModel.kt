/*
 * Sends a new admin password as an MQTT request through MqttRequestManager. The reply goes to an
 * AdminPasswdListener built with the body and this model, and _adminSet, visible module-wide,
 * feeds mAdminSet.
 */
package com.obrelor.router.admin

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.mqtt.MqttRequestManager

class AdminPasswdViewModel : BaseViewModel() {

    internal val _adminSet = SingleLiveEvent<Boolean>()
    val mAdminSet: LiveData<Boolean> = _adminSet

    fun setAdminPasswd(body: AdminPasswd) {
        MqttRequestManager.get().setAdminPasswd(body, AdminPasswdListener(body, this))
    }
}
