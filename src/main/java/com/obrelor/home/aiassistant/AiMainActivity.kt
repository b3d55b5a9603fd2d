/*
 * Runs a React Native page and answers its native calls: speech recording, device lists, input
 * dialogs, checks and statistics, with every answer sent back through a React Native Callback. On
 * create it picks a speech recognizer, starts a cloud device fetch that schedules itself again
 * every 3000 ms, and asks for microphone permission after 200 ms. Each cloud fetch decides whether
 * to search the local network; routers found there are queued in mJudgeList and checked one at a
 * time against the bind-account service, and those that count as unbound are kept in mUnBindList.
 * The fields isRecognitionNow and recognitionCallback tie a recording session together:
 * startRecording opens it, stopRecording stores the caller's callback, and the recognizer's error
 * or completion answers that callback once and then clears it.
 */
package com.obrelor.home.aiassistant

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.rn.IAudioRecorder
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.QuestBindAccount
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.constants.router.CODE_TIMEOUT
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.hasPermissions
import com.obrelor.base.utils.speechrecognizer.ForeignSpeechRecognizerManager
import com.obrelor.base.utils.speechrecognizer.SpeechRecognizerBaseManager
import com.obrelor.base.utils.speechrecognizer.SpeechRecognizerManager
import com.obrelor.base.widget.PopupBandDialog
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.home.web.JsBridgeWebViewActivity
import com.obrelor.home.web.OnlineQiNiuActivity
import com.obrelor.old.router.util.DetectedDataValidation
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import rx.Subscriber

/**
 * The IAudioRecorder methods below are called from JavaScript, and several of them hop to the UI
 * thread before they show a dialog or toast.
 */
class AiMainActivity : ReactActivity(), IAudioRecorder {
    /**
     * Assigned in initSpeechRecognizer from onCreate, so it is set before any recording method or
     * onDestroy reads it.
     */
    private lateinit var speechRecognizer: SpeechRecognizerBaseManager
    /**
     * Kept so the picker's confirm lambda can dismiss the dialog itself, because the dialog is
     * created with clickConfirmDismiss = false.
     */
    private var timeDialog: CustomDialog? = null
    /**
     * Holds the last final result of the current session; startRecording and cancelRecording reset
     * it to empty.
     */
    private var recognizedText = ""
    /**
     * Holds the latest partial result; it is sent instead of recognizedText when the final text is
     * blank.
     */
    private var tempRecognizedText = ""
    /**
     * True from a successful startRecording until an error, a completion or a failed stop ends the
     * session; it blocks a second start and makes stop answer false when no session is open.
     */
    @Volatile
    private var isRecognitionNow = false
    /**
     * Callback passed in by stopRecording, answered with (Boolean, String) by whichever ends the
     * session first and then set to null, so it fires at most once.
     */
    private var recognitionCallback: Callback? = null
    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    override fun getMainComponentName(): String = "AiMainPage"

    /**
     * Returns the instance of the [ReactActivityDelegate], with Fabric enabled per
     * [DefaultNewArchitectureEntryPoint.fabricEnabled].
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
        DefaultReactActivityDelegate(
            this,
            mainComponentName,
            DefaultNewArchitectureEntryPoint.fabricEnabled
        )

    /**
     * Order: the recognizer must exist before any recording call arrives, and the device fetch
     * starts before the delayed permission prompt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSpeechRecognizer()
        getCloudList()
        timeFlow(lifecycleScope, 200L) {
            requestRecordAudioPermission()
        }
    }

    /**
     * Both branches produce a SpeechRecognizerBaseManager, so the rest of the class uses one API
     * whichever implementation is picked.
     */
    private fun initSpeechRecognizer() { // 国内与海外使用不同的识别实现
        if (PhoneUtil.isInland()) {
            speechRecognizer = SpeechRecognizerManager(this)
        }else{
            speechRecognizer = ForeignSpeechRecognizerManager(this)
        }
    }


    /**
     * Shows the explanation dialog only when the permission is missing; if it is already granted,
     * nothing happens.
     */
    private fun requestRecordAudioPermission() {
        if (!hasPermissions(this, listOf(Manifest.permission.RECORD_AUDIO))) {
            showRecordAudioPermission()
        }
    }

    /**
     * The confirm button leads to the system request in requireRecordAudioPermission; the other
     * button only closes the dialog.
     */
    private fun showRecordAudioPermission() {
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_voice,
            getString(R.string.tw_ai_assistant_micro_title),
            getString(R.string.tw_ai_assistant_micro_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            confirmClick = {
                requireRecordAudioPermission()
            }).show()
    }

    private fun requireRecordAudioPermission() {

        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                // Nothing to do on grant: startRecording checks the permission again on every
                // call.
                override fun onGranted(
                    permissions: List<String?>,
                    all: Boolean
                ) {
                }

                override fun onDenied(
                    permissions: List<String?>,
                    never: Boolean
                ) {
                    super.onDenied(permissions, never)
                    // never means the permission is denied for good, so the app settings page for
                    // these permissions is opened instead of asking again.
                    if (never) {
                        XXPermissions.startPermissionActivity(this@AiMainActivity, permissions)
                    }
                }
            })
    }

    /**
     * Refuses in this order, each time answering callback(false) once: no microphone permission
     * (the dialog is shown again), the recognizer still busy (a warning toast is shown), or a
     * session already flagged. Otherwise it resets the texts, answers true and starts the
     * recognizer.
     */
    override fun startRecording(callback: Callback) {
        if (!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            showRecordAudioPermission()
            callback.invoke(false)
            return
        }
        if (speechRecognizer.isRecordingActive()) {
            TToast.showToastWarning(R.string.tw_ai_assistant_thinking)
            callback.invoke(false)
            return
        }
        if (isRecognitionNow) {
            callback.invoke(false)
            return
        }
        Log.i("AiMainActivity", "startRecording......")
        recognizedText = ""
        tempRecognizedText = ""
        // Drops a callback left over from an earlier session so it can't receive this session's
        // result.
        recognitionCallback = null
        // True is sent before the recognizer starts, so a later start failure reaches JavaScript
        // only through the error lambda and a pending stop callback.
        callback.invoke(true)
        isRecognitionNow = true
        speechRecognizer.startRecording(
            { text, isFinal ->
                runOnUiThread {
                    // A final result replaces recognizedText; partial results only update
                    // tempRecognizedText.
                    if (isFinal) {
                        recognizedText = text
                        Log.i("AiMainActivity", "最终结果: $text")
                        XLog.i("Rn-NativeLog: SpeechRecognitionDuration|call onResult->finalText: $text")
                    } else {
                        // 可显示中间结果
                        tempRecognizedText = text
                        Log.i("AiMainActivity", "中间结果: $text")
                    }
                }
            },
            { e ->
                runOnUiThread {
                    // An error ends the session and answers any stored stop callback with (false,
                    // "").
                    isRecognitionNow = false
                    recognitionCallback?.invoke(false, "")
                    recognitionCallback = null
                    Log.i("AiMainActivity", "识别错误: : ${e.message}")
                    XLog.i("Rn-NativeLog: SpeechRecognitionDuration|call onError->e: ${e.message}")
                }
            },
            {
                runOnUiThread {
                    // Sends the result only while the session is still flagged, so a stop failure
                    // or an error that already answered the callback causes no second call.
                    // Example: final text "" and partial text "turn on wifi" give callback(true,
                    // "turn on wifi").
                    if (isRecognitionNow) { //调用了stop方法主动停止才会返回结果，其它情况回调空字符串
                        isRecognitionNow = false
                        recognitionCallback?.invoke(
                            true,
                            recognizedText.ifBlank { tempRecognizedText })
                        recognitionCallback = null
                    }
                    //只有调用stop方法，主动回调onComplete才是识别完成，否则是被动停止
                    Log.i(
                        "AiMainActivity",
                        "识别完成->${recognizedText.ifBlank { tempRecognizedText }}"
                    )
                    XLog.i("Rn-NativeLog: SpeechRecognitionDuration|call onComplete")
                }
            }
        )

    }

    /**
     * Opens the given activity with the optional bundle copied into the intent's extras.
     */
    protected fun toNextActivity(
        activity: Class<*>,
        bundle: Bundle? = null
    ) {
        val intent = Intent(this, activity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun stopRecording(callback: Callback) {
        // With no active session, this call and any callback stored by an earlier stop are
        // answered with false, and the stored one is cleared.
        if (!isRecognitionNow) {
            recognitionCallback?.invoke(false, "")
            recognitionCallback = null
            callback.invoke(false, "")
            return
        }
        XLog.i("Rn-NativeLog: SpeechRecognitionDuration|call stopRecording")
        Log.i("AiMainActivity", "stopRecording......")
        // Stored before the delayed stop so the completion or error lambda from startRecording can
        // answer this caller.
        recognitionCallback = callback
        // The recognizer is stopped 500 ms later, through timeFlow, instead of right away.
        timeFlow(lifecycleScope, 500L) {
            speechRecognizer.stopRecording { sendResult ->
                if (!sendResult) { // 结束录音结果发送失败，callback失败返回
                    // The check skips the answer if completion or error already ended the session,
                    // so the callback is never answered twice.
                    if (isRecognitionNow) {
                        recognitionCallback?.invoke(false, "")
                        isRecognitionNow = false
                        recognitionCallback = null
                    }
                    // The network warning is shown on every failed send, even when no callback was
                    // waiting.
                    TToast.showToastWarning(R.string.common_network_tips)
                }
            }
        }
    }

    /**
     * Clears both texts and cancels the recognizer, but leaves isRecognitionNow and
     * recognitionCallback alone; a completion that still arrives afterwards finds both texts
     * empty.
     */
    override fun cancelRecording() {
        recognizedText = ""
        tempRecognizedText = ""
        speechRecognizer.cancelRecording()
        Log.i("AiMainActivity", "cancelRecording......")
    }

    /**
     * The session is cancelled before the recognizer is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        speechRecognizer.cancelRecording()
        speechRecognizer.release()
    }



    /**
     * Every device method uses the same eight keys; "mark" holds BusinessUtil's display name, not
     * the raw mark, and "state" is true only when state equals 1.
     */
    override fun getUnBindListRn(callback: Callback) {
        val array = Arguments.createArray()
        for (item in mUnBindList) {
            val map = Arguments.createMap()
            map.putString("sn", item.sn)
            map.putString("product", item.product)
            map.putString("mesh_id", item.mesh_id)
            map.putBoolean("isOld", item.is_old)
            map.putString("mark", BusinessUtil.getDeviceDisPlayName(item))
            map.putBoolean("state", item.state == 1)
            map.putString("dev_type", item.dev_type)
            map.putInt("dev_attribute", item.dev_attribute)
            array.pushMap(map)
        }
        callback.invoke(array)
    }


    /**
     * Returns the whole cloud list; before the first fetch fills mCloudDevice, the array is empty.
     */
    override fun getCloudSNList(callback: Callback) {
        val array = Arguments.createArray()
        for (item in mCloudDevice) {
            val map = Arguments.createMap()
            map.putString("sn", item.sn)
            map.putString("product", item.product)
            map.putString("mesh_id", item.mesh_id)
            map.putBoolean("isOld", item.is_old)
            map.putString("mark", BusinessUtil.getDeviceDisPlayName(item))
            map.putBoolean("state", item.state == 1)
            map.putString("dev_type", item.dev_type)
            map.putInt("dev_attribute", item.dev_attribute)
            array.pushMap(map)
        }
        callback.invoke(array)
    }

    /**
     * Matching runs in three stages. First, an exact case-insensitive match on name or location
     * takes the first device that matches and stops. Second, only if nothing matched, fuzzy
     * matching collects every device that matches. Third, if the list is still empty, all cloud
     * devices are returned. Example: name "office" and a device marked "Office" give a one-element
     * array.
     */
    override fun getCloudDeviceByName(
        deviceName: String?,
        location: String?,
        callback: Callback
    ) {
        val array = Arguments.createArray()
        var deviceList = mutableListOf<TendaDevice>()
        // With both arguments blank, no filter is applied and the full list is returned.
        if ((deviceName.isNullOrBlank()) && (location.isNullOrBlank())) {
            deviceList.addAll(mCloudDevice)
        } else { // 1. 优先：名称或位置相等（忽略大小写）
            // For each device the name is tested before the location, and the loop stops at the
            // first hit, so this stage yields at most one device.
            for (device in mCloudDevice) {
                if (!deviceName.isNullOrBlank() && deviceName.equals(
                        device.mark,
                        ignoreCase = true
                    )
                ) {
                    deviceList.add(device)
                    break
                }
                if (!location.isNullOrBlank() && location.equals(
                        device.location,
                        ignoreCase = true
                    )
                ) {
                    deviceList.add(device)
                    break
                }
            }
            if (deviceList.isEmpty()) { // 2. 其次：模糊匹配
                for (device in mCloudDevice) {
                    if (!deviceName.isNullOrBlank() && Utils.isFuzzyMatch(device.mark, deviceName)) {
                        deviceList.add(device)
                    }
                    // The location test runs only for a device that its name did not already add,
                    // so no device appears twice.
                    if (deviceList.firstOrNull { it.sn == device.sn } == null) {
                        if (!location.isNullOrBlank() && Utils.isFuzzyMatch(device.location, location)) {
                            deviceList.add(device)
                        }
                    }
                }
            }
        }
        // A search that matches nothing returns every cloud device, not an empty array.
        if (deviceList.isEmpty()) {
            deviceList.addAll(mCloudDevice)
        }
        for (item in deviceList) {
            val map = Arguments.createMap()
            map.putString("sn", item.sn)
            map.putString("product", item.product)
            map.putString("mesh_id", item.mesh_id)
            map.putBoolean("isOld", item.is_old)
            map.putString("mark", BusinessUtil.getDeviceDisPlayName(item))
            map.putBoolean("state", item.state == 1)
            map.putString("dev_type", item.dev_type)
            map.putInt("dev_attribute", item.dev_attribute)
            array.pushMap(map)
        }
        callback.invoke(array)
    }

    /**
     * The serial is compared ignoring case; a null or unknown serial answers with null instead of
     * a map.
     */
    override fun getCloudDeviceBySN(sn: String?, callback: Callback) {
        var device = mCloudDevice.firstOrNull { it.sn.equals(sn, true) }
        if (device == null) {
            callback.invoke(null)
        } else {
            val map = Arguments.createMap()
            map.putString("sn", device.sn)
            map.putString("product", device.product)
            map.putString("mesh_id", device.mesh_id)
            map.putBoolean("isOld", device.is_old)
            map.putString("mark", BusinessUtil.getDeviceDisPlayName(device))
            map.putBoolean("state", device.state == 1)
            map.putString("dev_type", device.dev_type)
            map.putInt("dev_attribute", device.dev_attribute)
            callback.invoke(map)
        }
    }

    /**
     * The dialog opens with the current value and accepts 1 to 1000 inclusive; out of range, it
     * stays open and shows a range warning.
     */
    override fun customeBandInput(
        bandValue: Int,
        callback: Callback
    ) {
        runOnUiThread {
            val bandDialog = PopupBandDialog(this)
            val title = getString(R.string.guest_wifi_bandwidth_custom)
            bandDialog.setTitle(title, bandValue.toString())
                .setEditListener(object : PopupBandDialog.EditListener {
                    // 合法宽带限制
                    private val minBand = 1
                    private val maxBand = 1000

                    override fun showContent(dialog: PopupBandDialog, content: String) {
                        if (content.toInt() in minBand..maxBand) {
                            dialog.dismiss()
                            callback.invoke(content.toInt())
                        } else {
                            val msg = getString(R.string.mesh_qos_speed_range)
                            TToast.showToastWarning(msg)
                        }
                    }
                })
                .showPopupWindow()
        }
    }

    /**
     * The dialog input is capped by ByteLenFilter(32). A name equal to any entry of the
     * comma-separated groupNames is rejected and the dialog stays open. The comparison is exact
     * and case-sensitive: with "Kids,Guests", "Kids" is rejected and "kids" is accepted.
     */
    override fun customParentControlGroupNameInput(
        groupNames: String,
        defaultVal: String,
        callback: Callback
    ) {
        runOnUiThread {
            val ssidPopupDialog = PopupEditDialog(this)
            val title = getString(R.string.parent_ctrl_group_name)
            val cancel = getString(R.string.common_cancel)
            val confirm = getString(R.string.common_ok)
            val tip = getString(R.string.internet_internet_vlan_tip)
            ssidPopupDialog.setTitle(
                title,
                cancel,
                confirm,
                tip,
                null,
                defaultVal
            )
                .setInputFilter(ByteLenFilter(32))//设置输入框过滤，最大长度限制
                .setEditListener(object : PopupEditDialog.EditListener {
                    override fun showContent(dialog: BasePopupWindow, content: String) {
                        //对输入进来的内容进行判断
                        val groupNameList = groupNames.split(",")
                        for (name in groupNameList) {
                            if (name == content) {
                                TToast.showToastWarning(R.string.em_parent_name_exist)
                                return
                            }
                        }
                        dialog.dismiss()
                        callback.invoke(content)
                    }
                })
                .showPopupWindow()  //显示dialog事件
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and answers false. Lengths
     * are UTF-8 byte counts, so "Café" counts as 5 bytes against the 1 to 32 range. A null SSID
     * also fails, because null is not in the range.
     */
    override fun guestWiFiCheck(
        guestSSID2G: String?,
        guestSSID5G: String?,
        exist6G: Boolean,
        guestSSID6G: String?,
        guestPwd: String,
        sameSSID: Boolean,
        callback: Callback
    ) {
        runOnUiThread {
            if (guestSSID2G?.toByteArray()?.size !in 1..32) {
                TToast.showToastWarning(
                    getStringWithArabicNumbers(
                        this,
                        R.string.em_dev_remark_length,
                        1,
                        32
                    )
                )
                callback.invoke(false)
                return@runOnUiThread
            }
            // When every band shares one SSID, only the 2.4 GHz name needs its length and
            // uniqueness checked.
            if (!sameSSID) {
                if (guestSSID5G?.toByteArray()?.size !in 1..32) {
                    TToast.showToastWarning(
                        getStringWithArabicNumbers(
                            this@AiMainActivity,
                            R.string.em_dev_remark_length,
                            1,
                            32
                        )
                    )
                    callback.invoke(false)
                    return@runOnUiThread
                }
                if (exist6G && guestSSID6G?.toByteArray()?.size !in 1..32) {
                    TToast.showToastWarning(
                        getStringWithArabicNumbers(
                            this@AiMainActivity,
                            R.string.em_dev_remark_length,
                            1,
                            32
                        )
                    )
                    callback.invoke(false)
                    return@runOnUiThread
                }
                if (guestSSID2G == guestSSID5G) {
                    TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                    callback.invoke(false)
                    return@runOnUiThread
                }
                // A blank or null 6 GHz name is never reported as a duplicate of the other bands.
                if ((guestSSID6G != null && guestSSID6G.isNotBlank()) && (guestSSID2G == guestSSID6G) || (guestSSID6G != null && guestSSID6G.isNotBlank()) && (guestSSID5G == guestSSID6G)) {
                    TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                    callback.invoke(false)
                    return@runOnUiThread
                }
            }
            // An empty password skips validation; only a non-blank one must pass VerifySSIDPwd.
            if (guestPwd.isNotBlank() && (!DetectedDataValidation.VerifySSIDPwd(guestPwd))) {
                //密码合法性判断弹窗
                TToast.showToastWarning(R.string.error_invalid_wifi_pwd_tip)
                callback.invoke(false)
                return@runOnUiThread
            }
            // 名称前不能加空格
            if (((guestSSID2G != null && guestSSID2G.isNotBlank()) && guestSSID2G.startsWith(" ")) ||
                (!sameSSID && (guestSSID5G != null && guestSSID5G.isNotBlank()) && guestSSID5G.startsWith(
                    " "
                )) ||
                ((guestSSID6G != null && guestSSID6G.isNotBlank()) && guestSSID6G.startsWith(" "))
            ) {
                TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                callback.invoke(false)
                return@runOnUiThread
            }
            // Reached only when every check passed.
            callback.invoke(true)
        }
    }

    /**
     * Without a stored configuration the status is false and the email is "", so JavaScript always
     * receives both keys.
     */
    override fun getOnlineService(callback: Callback) {
        val customServiceConf = SPUtil.get().getCustomerServiceConf()
        val map = Arguments.createMap()
        // The service counts as available only when onlineCustomerStatus equals 2.
        val customServiceStatus = customServiceConf?.onlineCustomerStatus == 2
        map.putBoolean("custom_service_status", customServiceStatus)
        val customEmail = customServiceConf?.emailCustomer ?: ""
        map.putString("custom_email", customEmail)
        callback.invoke(map)
    }

    /**
     * time is expected as "HH:mm-HH:mm"; a blank value returns without ever answering the
     * callback.
     */
    override fun customSelectTime(time: String, callback: Callback) {
        if (time.isBlank()) {
            return
        }
        runOnUiThread {
            timeDialog = DialogUtil.showRulePickerDialog(
                getString(R.string.tw_select_time_title),
                parseTime(time),
                mutableListOf(), mutableListOf(), { timeRangeList: String, repeatDay: String ->
                val times = timeRangeList.split("-")
                // Equal start and end show a warning and leave the picker open, since the dialog
                // does not dismiss itself on confirm.
                if (times.size >= 2 && times[0] == times[1]) {
                    //开始时间不能等于结束时间
                    TToast.showToastWarning(R.string.power_time_same_start_end_tip)
                } else {
                    timeDialog?.dismiss()
                    callback.invoke(timeRangeList)
                }
            },
                clickConfirmDismiss = false
            ).show()
        }
    }

    /**
     * allowedDate is a string of digits, one per weekday, such as "1111100". It is turned into a
     * list of ints for the picker.
     */
    override fun customParentControlDurationInput(
        allowedTime: Int,
        allowedDate: String,
        callback: Callback
    ) {
        runOnUiThread {
            DialogUtil.showDurationRulePickerDialog(
                getString(R.string.parent_ctrl_duration_setting),
                allowedTime,
                getWeeks(),
                allowedDate.map { it.digitToInt() }.toMutableList(),
                { duration, selectDay ->
                    if (duration == 0) {
                        TToast.showToastWarning(R.string.parent_ctrl_duration_error)   //时长不能等于0小时0分钟
                        false
                    } else {
                        // selectDay 可能是变长字符串(如 "101")
                        // 转换为固定长度7位（后续流程要求7位）
                        // 过滤非0/1字符，不足补0，超出截断
                        val normalizedDay = selectDay
                            .filter { it == '0' || it == '1' }
                            .padEnd(7, '0')
                            .take(7)
                        // Example: selectDay "101" is padded to "1010000" before it is sent with
                        // the duration.
                        callback.invoke(duration, normalizedDay)
                        true
                    }
                }
            ).show()
        }
    }

    // 周一到周日列表
    private fun getWeeks(): List<String> {
        // Seven labels from Monday to Sunday, passed to the picker alongside the day digits.
        return mutableListOf(
            getString(R.string.common_week_mon),
            getString(R.string.common_week_tues),
            getString(R.string.common_week_wed),
            getString(R.string.common_week_thur),
            getString(R.string.common_week_fri),
            getString(R.string.common_week_sat),
            getString(R.string.common_week_sun)
        )
    }

    override fun statisticEvent(eventId: String, eventSecond: String, eventDes: String) {
        // The activity's class name is passed along with the event id and second value.
        StatisticUtil.statisticMqttCommonSaveEvent(
            eventId,
            eventSecond,
            this::class.java.name
        )
    }

    /**
     * Converts each end to minutes and back, so overflowing minutes are carried. Example:
     * "08:75-17:00" gives [9, 15, 17, 0]. The result always holds start hour, start minute, end
     * hour and end minute.
     */
    private fun parseTime(time: String): MutableList<Int> {
        val times = time.split("-")
        val startTime = times[0].split(":")
        val endTime = times[1].split(":")
        val startMinute = startTime[0].toInt() * 60 + startTime[1].toInt()
        val endMinute = endTime[0].toInt() * 60 + endTime[1].toInt()
        return mutableListOf<Int>().apply {
            add(startMinute / 60)
            add(startMinute % 60)
            add(endMinute / 60)
            add(endMinute % 60)
        }
    }

    override
    fun goOnlineServicePage() {
        val customServiceConf = SPUtil.get().getCustomerServiceConf()
        // With no stored configuration, nothing opens.
        customServiceConf?.let {
            // onlineCustomer 1 opens OnlineQiNiuActivity with a URL that ends in the chat id; any
            // other value opens JsBridgeWebViewActivity with a fixed URL.
            when (it.onlineCustomer) {
                1 -> { //七鱼
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.tw_help_online_service))
                    bundle.putString(
                        "url",
                        "https://tenant.qiyukf.example/client?k=YOUR_QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&gid=YOUR_GROUP_ID&language=zh-cn&templateId=YOUR_TEMPLATE_ID&qtype=YOUR_QTYPE&u=" + Utils.getOnlineChatId()
                    )
                    toNextActivity(OnlineQiNiuActivity::class.java, bundle)
                }

                else -> {
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.tw_help_online_service))
                    bundle.putString("url","https://chat.quickcep.com/native-with-user.html?platform=others&accessId=YOUR_QUICKCEP_ACCESS_ID")
                    toNextActivity(JsBridgeWebViewActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * Queue of local routers waiting for the bind check; callJudgeBind takes them from the front.
     */
    internal var mJudgeList: MutableList<RouterData> = ArrayList<RouterData>()
    /**
     * Local routers judged unbound, converted to TendaDevice, with at most one entry per serial
     * when filled by getDeviceBindAccount.
     */
    internal var mUnBindList: MutableList<TendaDevice> = ArrayList<TendaDevice>()
    /**
     * Latest cloud device list; each logged-in fetch clears it and fills it again.
     */
    internal var mCloudDevice: MutableList<TendaDevice> = ArrayList<TendaDevice>()
    /**
     * Sends a UDP discovery message, and 1000 ms later reads the local routers. onNext replaces
     * the queue and starts the sequential bind checks. Errors and completion leave every list
     * unchanged.
     */
    internal fun doSearchLocal() { //开始搜索本地路由器
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        timeFlow(lifecycleScope, 1000L) {
            MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<List<RouterData>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                }

                override fun onNext(routers: List<RouterData>) {
                    NetWorkUtils.getInstence().setLocalRouters(ArrayList<RouterData?>(routers))
                    mJudgeList.clear()
                    mJudgeList.addAll(routers)
                    callJudgeBind()
                }
            })
        }
    }

    /**
     * Takes one router off the queue; getDeviceBindAccount calls back here when it is done, so
     * requests run one after another and the chain stops when the queue is empty.
     */
    internal fun callJudgeBind() {
        if (mJudgeList.isNotEmpty()) {
            val localDate = mJudgeList.removeAt(0) //判断删除
            getDeviceBindAccount(localDate)
        }
    }

    /**
     * When not logged in, or when the router is still in quick setup, no request is made and the
     * chain moves on to the next router.
     */
    private fun getDeviceBindAccount(localDate: RouterData) { //获取绑定的账号 bindAccount http
       if (SPUtil.get().isLogin && !localDate.isQuickSet) {
            XLog.d("DeviceSearch|getDeviceBindAccount: if")
            lifecycleScope.launch {
                val account = QuestBindAccount(localDate.mqttDevType, !localDate.isMqttSupport, localDate.sn, localDate.mesh)
                val response = RouterRepository.getInstant().getBindAccount(account)
                // Outcome per router: any code other than CODE_TIMEOUT with a uuid removes it from the
                // unbound list. No uuid but an account also removes it. No uuid and no account
                // counts as unbound. CODE_TIMEOUT also removes it.
                if (response.code != CODE_TIMEOUT) {
                    val uuid = response.data?.uuid
                    if (uuid.isNullOrEmpty()) {
                        val boundAccount = response.data?.account
                        if (!boundAccount.isNullOrEmpty()) {
                            removeUnBindListItemBySn(localDate.sn) // 当前账户绑定的设备
                        }else{
                            //如果unBind列表里已存在，先移除再添加
                            // 创建当前设备的副本
                            if (mUnBindList.any { it.sn == localDate.sn }) {
                                removeUnBindListItemBySn(localDate.sn)
                            }
                            // The stale entry was removed first, so the converted copy is the only
                            // entry for this serial.
                            mUnBindList.add(parseOldToNew(localDate))
                        }
                    } else {
                        removeUnBindListItemBySn(localDate.sn)
                    }
                }else{
                    removeUnBindListItemBySn(localDate.sn)
                }
                // Called after the response is handled, so the next request starts only when this
                // one has finished.
                callJudgeBind()
            }
        } else {
            callJudgeBind()
        }
    }
    /**
     * Removes every entry with this serial, not just the first.
     */
    internal fun removeUnBindListItemBySn(mSn: String) {
        mUnBindList.removeIf { item -> item.sn == mSn }
    }

    /**
     * Converts a local router into the cloud device type. Values the local data lacks are filled
     * with fixed constants or empty strings, the port becomes text, and isG0 is true only when
     * deviceType equals 2.
     */
    internal fun parseOldToNew(oldDevice: RouterData): TendaDevice { //网络参数
        return TendaDevice(
            oldDevice.mqttDevType,
            oldDevice.sn,
            oldDevice.firm,
            oldDevice.mark,
            oldDevice.location,
            1,
            "",
            "",
            oldDevice.mesh,
            oldDevice.addr.ip,
            oldDevice.addr.port.toString(),
            "",
            "",
            !oldDevice.isMqttSupport,
            true,
            true,
            true,
            oldDevice.isQuickSet,
            oldDevice.bindFlag,
            false,
            oldDevice.ssid,
            isG0 = oldDevice.deviceType == 2,
            oldDevice.passwdType,
            oldDevice.isEncrypt,
            (oldDevice.productType),
            model_compatible_ver = oldDevice.modelCompatibleVer,
        )
    }

    /**
     * When logged in with a uid, it fetches, rebuilds mCloudDevice and reacts, then schedules
     * itself 3000 ms later. Otherwise it only schedules itself, and each timed run calls
     * getCloudList again and repeats the same decision on the current list.
     */
    internal fun getCloudList() {
        val uid = Utils.getUid()
        if (SPUtil.get().isLogin && (!StringUtils.isTrimEmpty(uid))) {
            lifecycleScope.launch {
                val cloudDevResp = RouterRepository.getInstant().getCloudDevs(uid)
                // The list is cleared before the response code is checked, so a failed fetch
                // leaves it empty, which leads to a local search below.
                mCloudDevice.clear()
                if (cloudDevResp.code == 0) {
                    val mesh_devs = cloudDevResp.data?.mesh_devs
                    if (!mesh_devs.isNullOrEmpty()) {
                        mCloudDevice.addAll(mesh_devs)
                    }
                    val router_devs = cloudDevResp.data?.router_devs
                    if (!router_devs.isNullOrEmpty()) {
                        mCloudDevice.addAll(router_devs)
                    }
                    val extender_devs = cloudDevResp.data?.extender_devs
                    if (!extender_devs.isNullOrEmpty()) {
                        mCloudDevice.addAll(extender_devs)
                    }
                    val shared_devs = cloudDevResp.data?.shared_devs
                    if (!shared_devs.isNullOrEmpty()) {
                        val sharedList = mutableListOf<TendaDevice>()
                        for (device in shared_devs){
                            // Shared devices are marked with isShard so they can be told apart
                            // from the user's own devices.
                            device.isShard = true
                            sharedList.add(device)
                        }
                        mCloudDevice.addAll(sharedList)
                    }
                }
                Log.i("AiMainActivity","cloudList: ${GsonUtils.toJson(mCloudDevice)}")
                // Empty list: search locally. Any device with state not equal to 0: clear the
                // unbound list. Every device with state 0: search locally.
                if (mCloudDevice.isEmpty()) {
                    doSearchLocal()
                } else if (mCloudDevice.firstOrNull { it.state != 0 } != null) {
                    mUnBindList.clear()
                } else {
                    doSearchLocal()
                }
                timeFlow(lifecycleScope,3000){
                    getCloudList()
                }
            }
        } else {
            timeFlow(lifecycleScope,3000){
                getCloudList()
                if (mCloudDevice.isEmpty()) {
                    doSearchLocal()
                } else if (mCloudDevice.firstOrNull { it.state != 0 } != null) {
                    mUnBindList.clear()
                } else {
                    doSearchLocal()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume; each call replaces the earlier listener on the content view.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(android.R.id.content)
        ) { v, insets ->
            // 获取系统窗口/手势导航栏 Inset
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 将底部内边距设置为导航栏高度，抬高内容
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInsets.bottom)
            // 继续分发 Insets，让子视图也知道边距
            insets
        }
        // Paired with the end event in onPause, so each visible stretch of the page is counted as
        // one span.
        StatisticUtil.statisticMqttEventStart("page_statistics", "ai_home_page", this::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "ai_home_page", this::class.java.name)
    }

}
