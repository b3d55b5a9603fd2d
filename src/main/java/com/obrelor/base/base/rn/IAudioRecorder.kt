/*
 * Lists the operations an activity must provide for IMSNative to forward the matching bridge calls
 * to it. Most take the JavaScript Callback directly, so the implementing activity is responsible
 * for answering JavaScript.
 */
package com.obrelor.base.base.rn

import com.facebook.react.bridge.Callback

interface IAudioRecorder {

    fun startRecording(callback: Callback)

    fun stopRecording(callback: Callback)

    /**
     * Takes no callback; IMSNative invokes the JavaScript callback itself once this returns.
     */
    fun cancelRecording()

    fun getUnBindListRn(callback: Callback)

    fun getCloudSNList(callback: Callback)

    fun getCloudDeviceByName(deviceName: String?, location: String?, callback: Callback)

    fun getCloudDeviceBySN(sn: String?, callback: Callback)

    fun customeBandInput(bandValue: Int, callback: Callback)

    fun customParentControlGroupNameInput(groupNames: String, defaultVal: String, callback: Callback)

    fun guestWiFiCheck(guestSSID2G: String?, guestSSID5G: String?,exist6G: Boolean, guestSSID6G: String?, guestPwd: String, sameSSID: Boolean, callback: Callback)

    /**
     * Neither this nor statisticEvent receives a callback, so JavaScript gets no reply from them.
     */
    fun goOnlineServicePage()

    fun getOnlineService(callback: Callback)

    fun customSelectTime(time: String, callback: Callback)

    fun customParentControlDurationInput(allowedTime: Int, allowedDate: String, callback: Callback)

    fun statisticEvent(eventId: String, eventSecond: String, eventDes: String)
}
