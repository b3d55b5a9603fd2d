/*
 * Reads and writes parental-control groups over MQTT and publishes the group list through a
 * SingleLiveEvent. Each resume shows the loading dialog and refetches the list. getParentControl
 * hides the dialog on any reply, posting either the converted list or, on failure, an empty one.
 * setParentControl sends a change and then refetches when needList is true; a failed set always
 * refetches.
 */
package com.obrelor.router.parenttravel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentControlTravelGet
import com.obrelor.base.bean.router.mqtt.toParentControlGet
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ParentTravelControlViewModel : BaseViewModel() {

    private val parentLiveData = SingleLiveEvent<List<ParentControlInfo>>()
    /**
     * Exposes the same event object to observers.
     */
    val parentData get() = parentLiveData


    override fun onResume() {
        super.onResume()
        showLoadDialog()
        getParentControl()
    }

    fun getParentControl(
    ) {
        MqttRequestManager.get().getParentControl(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                baseMsg.resp_data?.let {
                    val info =
                        convert(it, ParentControlTravelGet::class.java)?.toParentControlGet()
                    // If conversion fails or the list is null, nothing is posted, although the
                    // dialog is already hidden.
                    info?.parentControlList?.let { list ->
                        Log.i("88888", GsonUtils.toJson(list))
                        parentLiveData.postValue(list)
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                // On failure it posts an empty list instead of leaving the last value in place.
                parentLiveData.postValue(mutableListOf())
            }

        })
    }

    fun setParentControl(
        body: ParentControlSet,
        needList: Boolean = true,
        onSuccess: (() -> Unit)? = null
    ) {
        MqttRequestManager.get().setParentControl(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // onSuccess runs right after the refresh is requested, not after it returns. On
                // failure onSuccess does not run; the list is refetched instead.
                if (needList)getParentControl()
                onSuccess?.invoke()
            }

            override fun onMessageFailed(errCode: Int) {
                // This refetch does not show the load dialog first, unlike the one in onResume.
                getParentControl()
            }

        })
    }
}
