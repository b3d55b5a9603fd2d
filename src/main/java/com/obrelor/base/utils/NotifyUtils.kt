package com.obrelor.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.obrelor.base.base.BaseApplication

/**
 * Push set-up and the system notification settings. Registering for push gives this device a
 * push device id, stored as the push token and handed to the listener, which sends it to the cloud.
 */
object NotifyUtils {

    interface InitListener {
        fun success(deviceId: String)
    }

    private var mInitListener: InitListener? = null

    @JvmStatic
    fun setInitListener(listener: InitListener?) {
        mInitListener = listener
        // A registration that already finished is reported at once.
        val token = SPUtil.get().getPushToken()
        if (!token.isNullOrEmpty()) listener?.success(token)
    }

    /**
     * Registers this device for push. The device's id is its push device id.
     */
    @JvmStatic
    fun initAliPush() {
        val deviceId = SPUtil.get().getDeviceId()
        if (deviceId.isEmpty()) return
        SPUtil.get().savePushToken(deviceId)
        mInitListener?.success(deviceId)
    }

    @JvmStatic
    fun checkUpNotifyPermission(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Opens the system page of this app's notification settings. */
    @JvmStatic
    fun toNotify(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    @JvmStatic
    fun clearAllNotification() {
        NotificationManagerCompat.from(BaseApplication.get()).cancelAll()
    }
}
