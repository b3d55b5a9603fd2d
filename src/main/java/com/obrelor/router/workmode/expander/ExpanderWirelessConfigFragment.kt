/*
 * Lets the user set the Wi-Fi names and passwords a range extender broadcasts, either reusing the
 * upstream networks it joins or typing new ones. lazyInit wires the text watchers, click handlers
 * and the dual-band switch listener. It then reads the chosen upstream list from the host
 * ExpanderConfigActivity and fills in suggested extender SSIDs. Picking an upstream network opens
 * ChoiceWiFiActivity; its result is stored back in the activity and the suggestions are refreshed.
 * Save validates the input and has setWiFiInfo build a WiFiConfig, which goes to the activity's
 * setRepeatMode. The isChanged and isManualSetSsid flags stop refreshed suggestions from
 * overwriting names the user typed.
 */
package com.obrelor.router.workmode.expander

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentExpanderWirelessConfigBinding
import com.obrelor.wizard.expander.upersignal.ChoiceWiFiActivity

class ExpanderWirelessConfigFragment :
    BaseFragment<FragmentExpanderWirelessConfigBinding>() {

    /**
     * Appended to an upstream SSID to suggest the extender's name. For an upstream "Home", the
     * 2.4G field is filled with "Home_EXT".
     */
    private val mSuffix = "_EXT"
    private val mSuffix24G = "_EXT_2.4G"
    /**
     * Used for the 5G suggestion when both bands derive from the same base name, so "Home" gives
     * "Home_EXT_5G" and the two suggestions differ.
     */
    private val mSuffix5G = "_EXT_5G"

    /**
     * Filled by the view-model observer and null until it fires; setWiFiInfo then creates a
     * default with two entries, index 0 for 2.4G and index 1 for 5G.
     */
    private var mWiFiConfig: WiFiConfig? = null
    /**
     * Reassigned on every updateUpperWiFi call from the host activity. Entries with type 0 are
     * treated as 2.4G and type 1 as 5G, and setWiFiInfo reads them by position 0 and 1.
     */
    private lateinit var mUpWiFiList: List<RepeatWiFi>
    /**
     * Set to true when an upstream entry of that band is seen; nothing in this class sets them
     * back to false.
     */
    private var isHas24G = false
    private var isHas5G = false

    /**
     * Upstream SSIDs, empty while that band has no chosen network; they drive the suggested names,
     * the default switch state and the double_band value.
     */
    private var mUpperSsid24G = ""
    private var mUpperSsid5G = ""

    /**
     * Upstream MACs, sent under the "mac" extra when the user opens the picker for that band
     * again.
     */
    private var mMac24G = ""
    private var mMac5G = ""

    /**
     * True only while code itself calls setText, so the text watchers can tell programmatic fills
     * apart from typing.
     */
    private var isManualSetSsid24G: Boolean = true
    private var isManualSetSsid5G: Boolean = true
    /**
     * Set once the user types in that SSID field; while true, updateUpperWiFi leaves the field
     * alone. Emptying the field clears it again.
     */
    private var isChanged24G: Boolean = false
    private var isChanged5G: Boolean = false
    /**
     * Becomes true after the first tap on the dual-band switch; from then on updateUpperWiFi keeps
     * the user's switch state instead of recomputing it.
     */
    private var isDouCheckOperated = false

    private lateinit var mActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * False means reuse the upstream credentials, true means the user enters new ones; the mode
     * starts as reuse.
     */
    private var isNewMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches the started state.
        mActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled picker or a result without data leaves every field unchanged.
                if (it.data != null && it.resultCode == Activity.RESULT_OK) {
                    // The picker returns the updated config under the same "repeat_config" key it
                    // was given. Storing it in the activity before updateUpperWiFi lets that
                    // method read the new list through getWiFiConfig.
                    val config =
                        it.data?.getSerializableExtra("repeat_config") as RepeatModeConfig
                    (activity as ExpanderConfigActivity).setRepeatConfig(config)
                    updateUpperWiFi()
                }
            }
    }

    /**
     * The text watchers are attached before updateUpperWiFi fills the fields, so its programmatic
     * setText calls already pass through the isManualSetSsid guards. setRepeatMode runs last to
     * draw the initial reuse mode.
     */
    override fun lazyInit() {
        mBinding!!.apply {
            pageTitle.textTitle.text = getString(R.string.manage_wireless_relay)
            setPageViewAction()
            setDataObserver()
            setDoubleCheckMode()
            updateUpperWiFi()
            setRepeatMode()
        }
    }

    /**
     * Copies each upstream entry into that band's labels and fields, then suggests extender names
     * and sets the dual-band switch. Entries whose type is neither 0 nor 1 are skipped, and a
     * later entry of the same type overwrites an earlier one.
     */
    private fun updateUpperWiFi() {
        mUpWiFiList = (activity as ExpanderConfigActivity).getWiFiConfig()
        mBinding!!.apply {
            for (item in mUpWiFiList) {
                if (item.type == 0) {
                    isHas24G = true
                    gone(textUnselect24g)
                    textSsid24g.text = item.ssid
                    visible(textSsid24g)
                    textPasswd24g.text = item.passwd
                    visible(textPasswd24g, item.passwd.isNotEmpty())
                    mUpperSsid24G = item.ssid
                    mMac24G = item.mac
                }

                if (item.type == 1) {
                    isHas5G = true
                    gone(textUnselect5g)
                    textSsid5g.text = item.ssid
                    visible(textSsid5g)
                    textPasswd5g.text = item.passwd
                    visible(textPasswd5g, item.passwd.isNotEmpty())
                    mUpperSsid5G = item.ssid
                    mMac5G = item.mac
                }
            }

            // Suggestions for fields the user has not edited. With only 5G "Home": "Home_EXT" and
            // "Home_EXT_5G". With both bands named "Home": the same pair. With "A" and "B":
            // "A_EXT" and "B_EXT". With neither band chosen, the first branch gives "_EXT" and
            // "_EXT_5G".
            if (mUpperSsid24G.isBlank()) {
                if (!isChanged24G) set24GEditTextValue(mUpperSsid5G + mSuffix)
                if (!isChanged5G) set5GEditTextValue(mUpperSsid5G + mSuffix5G)
            } else if (mUpperSsid5G.isBlank()) {
                if (!isChanged24G) set24GEditTextValue(mUpperSsid24G + mSuffix)
                if (!isChanged5G) set5GEditTextValue(mUpperSsid24G + mSuffix5G)
            } else {
                if (mUpperSsid24G == mUpperSsid5G) {
                    if (!isChanged24G) set24GEditTextValue(mUpperSsid24G + mSuffix)
                    if (!isChanged5G) set5GEditTextValue(mUpperSsid5G + mSuffix5G)
                } else {
                    if (!isChanged24G) set24GEditTextValue(mUpperSsid24G + mSuffix)
                    if (!isChanged5G) set5GEditTextValue(mUpperSsid5G + mSuffix)
                }
            }

            // Until the user touches the switch, it is on when both bands share one upstream name
            // or when fewer than two bands are present.
            if (!isDouCheckOperated) {
                if (isHas24G && isHas5G) {
                    btnDoubleSwitch.isChecked = mUpperSsid24G == mUpperSsid5G
                } else {
                    btnDoubleSwitch.isChecked = true
                }
            }
            // Applied directly here because assigning isChecked its current value does not call
            // the checked-change listener.
            visible(llExtenderInfo5g, !btnDoubleSwitch.isChecked)
            tvWifi24gName.text = getString(
                if (btnDoubleSwitch.isChecked) R.string.add_repeater_wifi_extendor_ssid else R.string.add_repeater_wifi_extendor_ssid_24g
            )
        }
    }

    /**
     * The guard is raised around setText because the watcher's onTextChanged runs inside that
     * call. Lowering it afterwards lets later typing count as a user edit.
     */
    private fun set24GEditTextValue(value: String) {
        isManualSetSsid24G = true
        mBinding!!.editSsid24g.setText(value)
        isManualSetSsid24G = false
    }

    private fun set5GEditTextValue(value: String) {
        isManualSetSsid5G = true
        mBinding!!.editSsid5g.setText(value)
        isManualSetSsid5G = false
    }

    /**
     * The fragment itself is the lifecycle owner, so updates stop arriving once it is destroyed.
     */
    private fun setDataObserver() {
        (activity as ExpanderConfigActivity).mViewModel.wifiConfig.observe(this) {
            mWiFiConfig = it
        }
    }

    private fun setPageViewAction() {
        mBinding!!.apply {
            editSsid24g.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Only edits made while the guard is down, that is typing, mark the field as
                    // changed.
                    if (!isManualSetSsid24G) isChanged24G = true
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field by hand hands it back to the automatic suggestions.
                    if (s.toString().isEmpty()) {
                        isChanged24G = false
                    }
                }

            })
            editSsid5g.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (!isManualSetSsid5G) isChanged5G = true
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) isChanged5G = false
                }

            })


            // One click handler serves every listed view and branches on which view was tapped.
            setOnClick(
                pageTitle.btnBack, textSelect24g, textSelect5g,
                textSetNew, textSetUpper,
                btnSave, btnDoubleSwitch
            ) {
                when (it) {
                    //返回
                    pageTitle.btnBack -> {
                        (activity as ExpanderConfigActivity).onBackPressed()
                    }
                    // 2.4G RE选择连接SSID
                    textSelect24g -> {
                        // Passes the current repeat config, page_type 0 for the 2.4G band and the
                        // band's MAC. The result comes back through mActivityLaunch.
                        val repeatConfig = (activity as ExpanderConfigActivity).getRepeatConfig()

                        val bundle = Bundle()
                        bundle.putInt("page_type", 0)
                        bundle.putString("mac", mMac24G)
                        bundle.putSerializable("repeat_config", repeatConfig)

                        val intent = Intent(requireContext(), ChoiceWiFiActivity::class.java)
                        intent.putExtras(bundle)

                        mActivityLaunch.launch(intent)
                    }

                    // 5G RE选择连接SSID
                    textSelect5g -> {
                        val repeatConfig = (activity as ExpanderConfigActivity).getRepeatConfig()

                        val bundle = Bundle()
                        // Same as the 2.4G picker, but with page_type 1 and the 5G MAC.
                        bundle.putInt("page_type", 1)
                        bundle.putString("mac", mMac5G)
                        bundle.putSerializable("repeat_config", repeatConfig)

                        val intent = Intent(requireContext(), ChoiceWiFiActivity::class.java)
                        intent.putExtras(bundle)

                        mActivityLaunch.launch(intent)
                    }

                    //新建模式
                    textSetNew -> {
                        // Switching mode only redraws the selection; the typed fields keep their
                        // contents.
                        isNewMode = true
                        setRepeatMode()
                    }
                    //沿用上层
                    textSetUpper -> {
                        isNewMode = false
                        setRepeatMode()
                    }
                    //双频合一开关
                    btnDoubleSwitch -> {
                        // Only records that the user chose a switch state; the visibility and
                        // title changes come from the listener set in setDoubleCheckMode.
                        isDouCheckOperated = true
                    }
                    //底部保存按钮
                    btnSave -> {
                        // New-mode checks run in order and stop at the first failure with a
                        // warning toast. When the switch is on, every 5G check is skipped, because
                        // the 5G band copies the 2.4G values.
                        if (isNewMode) {
                            val ssid24G = editSsid24g.text.toString()
                            val passwd24G = editPasswd24g.text.toString()
                            val ssid5G = editSsid5g.text.toString()
                            val passwd5G = editPasswd5g.text.toString()

                            if (ssid24G.isEmpty() || (ssid5G.isEmpty() && !btnDoubleSwitch.isChecked)) {
                                TToast.showToastWarning(R.string.quick_wifi_name_tip)
                                return@setOnClick
                            }

                            if (ssid24G.startsWith(" ") || (ssid5G.startsWith(" ") && !btnDoubleSwitch.isChecked)) {
                                TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                                return@setOnClick
                            }

                            // SSID length is measured in UTF-8 bytes, not characters. With a limit
                            // of 32, eleven three-byte characters give 33 bytes and are rejected.
                            if (ssid24G.toByteArray().size !in 1..Utils.getWifi24GSsidLengthLimit()) {
                                var errString = getString(
                                    R.string.guest_twogname_length_tip,
                                    Utils.getWifi24GSsidLengthLimit().toString()
                                )
                                TToast.showToastWarning(errString)
                                return@setOnClick
                            }

                            if (ssid5G.toByteArray().size !in 1..Utils.getWifi5GSsidLengthLimit() && !btnDoubleSwitch.isChecked) {
                                var errString = getString(
                                    R.string.guest_fivegname_length_tip,
                                    Utils.getWifi5GSsidLengthLimit().toString()
                                )
                                TToast.showToastWarning(errString)
                                return@setOnClick
                            }

                            // Two separate bands may not share a name; the same name is only
                            // accepted through the dual-band switch.
                            if (ssid24G == ssid5G && !btnDoubleSwitch.isChecked) {
                                TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                                return@setOnClick
                            }

                            // An empty password is allowed and means an open network, which is
                            // confirmed in the dialog below. A non-empty one must be 8 to 63
                            // characters, counted as characters, not bytes.
                            if (passwd24G.isNotEmpty() && passwd24G.length !in 8..63) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        this@ExpanderWirelessConfigFragment,
                                        R.string.error_wifi_pwd, 8, 63
                                    )
                                )
                                return@setOnClick
                            }

                            if (passwd5G.isNotEmpty() && passwd5G.length !in 8..63 && !btnDoubleSwitch.isChecked) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        this@ExpanderWirelessConfigFragment,
                                        R.string.error_wifi_pwd, 8, 63
                                    )
                                )
                                return@setOnClick
                            }


                            // With the switch on, an empty 2.4G password asks for confirmation.
                            // With separate bands the dialog appears only when both passwords are
                            // empty; if only one is empty, that band is saved open without asking.
                            if (btnDoubleSwitch.isChecked) {
                                if (passwd24G.isEmpty()) {
                                    showNoPasswdDialog()
                                } else {
                                    setWiFiInfo()
                                }
                            } else {
                                if (passwd24G.isEmpty() && passwd5G.isEmpty()) {
                                    showNoPasswdDialog()
                                } else {
                                    setWiFiInfo()
                                }
                            }
                        } else {
                            // Reuse mode: the upstream SSIDs must fit the extender's byte limits.
                            // If one is too long or empty, the screen switches to new mode so the
                            // user can type a shorter name, and a warning is shown.
                            if (isHas24G && isHas5G) {
                                if (mUpperSsid24G.toByteArray().size !in 1..Utils.getWifi24GSsidLengthLimit()) {
                                    isNewMode = true
                                    setRepeatMode()
                                    var errString = getString(
                                        R.string.guest_twogname_length_tip,
                                        Utils.getWifi24GSsidLengthLimit().toString()
                                    )
                                    TToast.showToastWarning(errString)
                                    return@setOnClick
                                }

                                if (mUpperSsid5G.toByteArray().size !in 1..Utils.getWifi5GSsidLengthLimit()) {
                                    isNewMode = true
                                    setRepeatMode()
                                    var errString = getString(
                                        R.string.guest_fivegname_length_tip,
                                        Utils.getWifi5GSsidLengthLimit().toString()
                                    )
                                    TToast.showToastWarning(errString)
                                    return@setOnClick
                                }
                            } else {
                                // With only one band present, only that band's upstream SSID is
                                // checked; when isHas24G is false the 5G name is checked.
                                if (isHas24G) {
                                    if (mUpperSsid24G.toByteArray().size !in 1..Utils.getWifi24GSsidLengthLimit()) {
                                        isNewMode = true
                                        setRepeatMode()
                                        var errString = getString(
                                            R.string.guest_twogname_length_tip,
                                            Utils.getWifi24GSsidLengthLimit().toString()
                                        )
                                        TToast.showToastWarning(errString)
                                        return@setOnClick
                                    }
                                } else {
                                    if (mUpperSsid5G.toByteArray().size !in 1..Utils.getWifi5GSsidLengthLimit()) {
                                        isNewMode = true
                                        setRepeatMode()
                                        var errString = getString(
                                            R.string.guest_fivegname_length_tip,
                                            Utils.getWifi5GSsidLengthLimit().toString()
                                        )
                                        TToast.showToastWarning(errString)
                                        return@setOnClick
                                    }
                                }
                            }
                            // Reached only when every check above has passed.
                            setWiFiInfo()
                        }
                    }
                }
            }
        }
    }

    private fun setWiFiInfo() {
        // Without an observed config, a default one with a 2.4G entry and a 5G entry is created,
        // so the index reads below find both entries.
        if (mWiFiConfig == null) {
            mWiFiConfig = WiFiConfig()
            mWiFiConfig!!.apply {
                wifi_basic.wifi_info = mutableListOf(WiFiInfo(0), WiFiInfo(1))
            }
        }

        var list = ArrayList<WiFiInfo>()
        // In new mode both entries come from the text fields. Security is "NONE" for an empty
        // password and "WPA2-PSK" otherwise.
        if (isNewMode) {
            mBinding!!.apply {
                val ssid24G = editSsid24g.text.toString()
                val passwd24G = editPasswd24g.text.toString()
                val ssid5G = editSsid5g.text.toString()
                val passwd5G = editPasswd5g.text.toString()

                val mWiFiInfo24G = mWiFiConfig!!.wifi_basic.wifi_info[0]
                val mWiFiInfo5G = mWiFiConfig!!.wifi_basic.wifi_info[1]

                mWiFiInfo24G.ssid = ssid24G
                mWiFiInfo24G.passwd = passwd24G
                mWiFiInfo24G.security = if (passwd24G.isEmpty()) "NONE" else "WPA2-PSK"
                list.add(mWiFiInfo24G)

                // 双频合一
                if (btnDoubleSwitch.isChecked) {
                    // When combined, the 5G entry copies the 2.4G name and password and
                    // double_band is 1; is_extend is 1 on every path.
                    mWiFiInfo5G.ssid = ssid24G
                    mWiFiInfo5G.passwd = passwd24G
                    mWiFiInfo5G.security = if (passwd24G.isEmpty()) "NONE" else "WPA2-PSK"
                    list.add(mWiFiInfo5G)

                    mWiFiConfig!!.wifi_basic.double_band = 1
                    mWiFiConfig!!.wifi_basic.is_extend = 1
                    mWiFiConfig!!.wifi_basic.wifi_info = list
                } else {
                    mWiFiInfo5G.ssid = ssid5G
                    mWiFiInfo5G.passwd = passwd5G
                    mWiFiInfo5G.security = if (passwd5G.isEmpty()) "NONE" else "WPA2-PSK"
                    list.add(mWiFiInfo5G)

                    // For separate bands, double_band is 1 only if the two typed names are equal.
                    mWiFiConfig!!.wifi_basic.double_band =
                        if (ssid24G == ssid5G) 1 else 0
                    mWiFiConfig!!.wifi_basic.is_extend = 1
                    mWiFiConfig!!.wifi_basic.wifi_info = list
                }
            }
        } else {
            // With only one upstream band, its entry is the first in the list and is copied to
            // both bands as one combined network. For example, 5G "Home" alone gives both bands
            // "Home" with double_band 1.
            if (mUpperSsid24G.isEmpty() || mUpperSsid5G.isEmpty()) {
                val upperItem = mUpWiFiList[0]
                val mWiFiInfo24G = mWiFiConfig!!.wifi_basic.wifi_info[0]
                val mWiFiInfo5G = mWiFiConfig!!.wifi_basic.wifi_info[1]

                mWiFiInfo24G.ssid = upperItem.ssid
                mWiFiInfo24G.passwd = upperItem.passwd
                mWiFiInfo24G.security = if (mWiFiInfo24G.passwd.isEmpty()) "NONE" else "WPA2-PSK"
                list.add(mWiFiInfo24G)

                mWiFiInfo5G.ssid = upperItem.ssid
                mWiFiInfo5G.passwd = upperItem.passwd
                mWiFiInfo5G.security = if (mWiFiInfo5G.passwd.isEmpty()) "NONE" else "WPA2-PSK"
                list.add(mWiFiInfo5G)

                mWiFiConfig!!.wifi_basic.double_band = 1
                mWiFiConfig!!.wifi_basic.is_extend = 1
                mWiFiConfig!!.wifi_basic.wifi_info = list
            } else {
                // With both upstream bands, list entry 0 feeds the 2.4G entry and entry 1 feeds
                // the 5G entry. double_band is 1 only when the upstream names match.
                val mWiFiInfo24G = mWiFiConfig!!.wifi_basic.wifi_info[0]
                val upper24G = mUpWiFiList[0]
                mWiFiInfo24G.ssid = upper24G.ssid
                mWiFiInfo24G.passwd = upper24G.passwd
                mWiFiInfo24G.security = if (mWiFiInfo24G.passwd.isEmpty()) "NONE" else "WPA2-PSK"
                list.add(mWiFiInfo24G)

                val mWiFiInfo5G = mWiFiConfig!!.wifi_basic.wifi_info[1]
                val upper5G = mUpWiFiList[1]
                mWiFiInfo5G.ssid = upper5G.ssid
                mWiFiInfo5G.passwd = upper5G.passwd
                mWiFiInfo5G.security = if (mWiFiInfo5G.passwd.isEmpty()) "NONE" else "WPA2-PSK"
                list.add(mWiFiInfo5G)

                mWiFiConfig!!.wifi_basic.double_band =
                    if (mUpperSsid24G == mUpperSsid5G) 1 else 0
                mWiFiConfig!!.wifi_basic.is_extend = 1
                mWiFiConfig!!.wifi_basic.wifi_info = list
            }
        }
        (activity as ExpanderConfigActivity).setRepeatMode(mWiFiConfig!!)
    }

    /**
     * Draws the two mode buttons as a pair: the selected one gets the selected background, orange
     * text and its check image. The new-name layout is shown only in new mode.
     */
    private fun setRepeatMode() {
        mBinding!!.apply {
            visible(layoutExpander, isNewMode)
            visible(imageNew, isNewMode)
            textSetNew.apply {
                setBackgroundResource(if (isNewMode) R.drawable.shape_repeat_select else R.drawable.shape_repeat_unselect)
                setTextColor(resources.getColor(if (isNewMode) R.color.red_ff6905 else R.color.black_454a52))
            }

            visible(imageUpper, !isNewMode)
            textSetUpper.apply {
                setBackgroundResource(if (isNewMode) R.drawable.shape_repeat_unselect else R.drawable.shape_repeat_select)
                setTextColor(resources.getColor(if (isNewMode) R.color.black_454a52 else R.color.red_ff6905))
            }
        }
    }

    private fun setDoubleCheckMode() {
        mBinding!!.apply {
            // Keeps the 5G block hidden and the 2.4G title generic while the bands are combined;
            // turning the switch off shows the 5G block and the 2.4G-specific title.
            btnDoubleSwitch.setOnCheckedChangeListener { _, isChecked ->
                visible(llExtenderInfo5g, !isChecked)
                tvWifi24gName.text = getString(
                    if (isChecked) R.string.add_repeater_wifi_extendor_ssid else R.string.add_repeater_wifi_extendor_ssid_24g
                )
            }
        }
    }

    /**
     * 设置密码为空提示框
     */
    private fun showNoPasswdDialog() {
        // Only the confirm callback is given, and it calls setWiFiInfo, so confirming saves every
        // empty-password band with security "NONE".
        DialogUtil.buildNormalDialog(
            getString(R.string.add_repeater_wifi_empty_warning_title),
            getString(R.string.add_repeater_wifi_empty_warning_detail),
            getString(R.string.add_repeater_wifi_empty_warning_button_no),
            getString(R.string.personal_first_set_pwd),
            confirmClick = {
                setWiFiInfo()
            }
        ).show()
    }

    /**
     * 拆分双频Dialog
     */
    private fun showDoubleCloseDialog() {
        // A single-button notice whose click callback does nothing, so tapping the button only
        // closes it.
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_wifi_unify_double_close_tips),
            getString(R.string.common_ok),
            false
        ) {
        }.show()
    }

    /**
     * 切换控制方式:从有线模式切换到无线控制方式
     */
    private fun showSwitchWirelessDialog(command: (() -> Unit)?) {
        // command runs only when the confirm button is tapped; if it is null, confirming just
        // closes the dialog.
        DialogUtil.buildNormalDialog(
            getString(R.string.tw_workmode_to_wireless_pop_title),
            getString(R.string.tw_workmode_to_wireless_pop_detail),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            confirmClick = {
                command?.invoke()
            }
        ) {
        }.show()
    }
}
