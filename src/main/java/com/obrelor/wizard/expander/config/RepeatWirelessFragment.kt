/*
 * Lets the user choose how a range extender broadcasts its own Wi‑Fi while it repeats upstream
 * networks: either reuse the upstream SSID and password ("upper" mode) or type new ones ("new"
 * mode). Upstream networks are read from the host RepeatConfigActivity and chosen in
 * ChoiceWiFiActivity. The choice comes back through an activity-result launcher, after which
 * updateUpperWiFi refreshes the labels and proposes default extender names. A band-merge switch
 * decides whether one name serves both bands. Saving validates the input, writes it into the
 * WiFiConfig observed from the host's view model (or a fresh one) and hands it to the host through
 * setWifiConfigAndNext.
 */
package com.obrelor.wizard.expander.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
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
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentRepeatWirelessBinding
import com.obrelor.wizard.expander.upersignal.ChoiceWiFiActivity

/**
 * The host must be RepeatConfigActivity, because every host call casts activity to it and asserts
 * non-null.
 */
class RepeatWirelessFragment : BaseFragment<FragmentRepeatWirelessBinding>() {

    /**
     * Created in onCreate because result launchers must be registered before the fragment starts.
     * Both band "select" buttons launch it.
     */
    private lateinit var mActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * Set once an upstream network of that band has been selected. Nothing resets it, so a band
     * stays marked present across refreshes.
     */
    private var isHas24G = false
    private var isHas5G = false
    /**
     * True for new-name mode and false for reusing the upstream network. It starts false, so the
     * page opens in upstream mode.
     */
    private var isNewMode = false
    /**
     * True once the user has typed into the 2.4G or 5G name field. While true, updateUpperWiFi
     * stops overwriting that field with a suggested name, and clearing the field resets the flag.
     */
    private var isChanged24G = false
    private var isChanged5G = false
    /**
     * Becomes true the first time the user taps the merge switch. From then on, refreshes leave
     * its checked state alone.
     */
    private var isDouCheckOperated = false

    /**
     * Latest value from the host view model's wifiConfig. It may still be null at save time, in
     * which case setWiFiInfo builds a default.
     */
    private var mWiFiConfig: WiFiConfig? = null
    /**
     * Upstream networks from the host, where type 0 entries are 2.4G and type 1 entries are 5G. It
     * is assigned in updateUpperWiFi, which lazyInit calls before any save can run.
     */
    private lateinit var mUpWiFiList: List<RepeatWiFi>
    //主路由SSID
    private val mSuffix = "_EXT"
    private val mSuffix24G = "_EXT_2.4G"
    private val mSuffix5G = "_EXT_5G"
    /**
     * SSID and MAC of the selected upstream network for each band, empty until one is chosen. The
     * MAC is passed to ChoiceWiFiActivity under "mac".
     */
    private var mUpperSsid24G = ""
    private var mMac24G = ""
    private var mMac5G = ""
    private var mUpperSsid5G = ""

    /**
     * Guard raised around programmatic setText so the text watchers do not count it as user
     * typing. Starting at true also ignores any change fired before the first programmatic set.
     */
    private var isManualSetSsid24G = true
    private var isManualSetSsid5G = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On RESULT_OK with data, the returned RepeatModeConfig is stored on the host and the page
        // reloads the upstream list. Cancelled or empty results change nothing.
        mActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data != null && result.resultCode == Activity.RESULT_OK) {
                val mRepeatConfig = result.data!!.getSerializableExtra("repeat_config") as RepeatModeConfig
                (activity as RepeatConfigActivity?)!!.setRepeatConfig(mRepeatConfig)
                updateUpperWiFi()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so each visible period is reported as one page
        // session under this class name.
        StatisticUtil.statisticMqttEventStart("page_statistics", "extendor_wifi_set_rp", javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "extendor_wifi_set_rp", javaClass.name)
    }

    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.text = getString(R.string.manage_wireless_relay)
        // The password-type layout is hidden when the router reports strong-password support and
        // shown otherwise. If no router basic info is available, its visibility stays as the
        // layout declares it.
        Utils.getRouterBasic()?.let {
            val isStrongPasswdSupport = it.login_strong_passwd_support == 1
            mBinding!!.layoutType.visibility = if (isStrongPasswdSupport) View.GONE else View.VISIBLE
        }
        // Order matters: the watchers and the switch listener are attached before updateUpperWiFi
        // fills the fields and sets the switch. setRepeatMode then paints the initial upper-mode
        // selection.
        setPageViewAction()
        setDataObserver()
        setDoubleCheckMode()
        updateUpperWiFi()
        setRepeatMode()

    }


    /**
     * Reloads the upstream networks from the host and shows each band's SSID and password, hiding
     * the password when it is empty, then proposes extender names. With 2.4G "Home" and 5G "Home5"
     * it suggests "Home_EXT" and "Home5_EXT". Equal SSIDs "Home" give "Home_EXT" and
     * "Home_EXT_5G", and so does only 2.4G "Home".
     */
    private fun updateUpperWiFi() {
        mUpWiFiList = (activity as RepeatConfigActivity?)!!.getWiFiConfig()
        mUpWiFiList.forEach {
            if (it.type == 0) {
                isHas24G = true
                mBinding!!.textUnselect24g.gone()
                mBinding!!.textSsid24g.text = it.ssid
                mBinding!!.textSsid24g.visible()
                mBinding!!.textPasswd24g.text = it.passwd
                mBinding!!.textPasswd24g.visible(it.passwd.isNotEmpty())
                mUpperSsid24G = it.ssid
                mMac24G = it.mac
            }
            if (it.type == 1) {
                isHas5G = true
                mBinding!!.textUnselect5g.gone()
                mBinding!!.textSsid5g.text = it.ssid
                mBinding!!.textSsid5g.visible()
                mBinding!!.textPasswd5g.text = it.passwd
                mBinding!!.textPasswd5g.visible(it.passwd.isNotEmpty())
                mUpperSsid5G = it.ssid
                mMac5G = it.mac
            }
        }
        // A blank 2.4G SSID, which is also the case when nothing is selected, makes the 5G SSID
        // the base name. With both blank, the suggestions are just "_EXT" and "_EXT_5G".
        if (mUpperSsid24G.isBlank()) {
            if (!isChanged24G) set24GEditTextValue(mUpperSsid5G + mSuffix)
            if (!isChanged5G) set5GEditTextValue(mUpperSsid5G + mSuffix5G)
        } else if (mUpperSsid5G.isBlank()) {
            if (!isChanged24G) set24GEditTextValue(mUpperSsid24G + mSuffix)
            if (!isChanged5G) set5GEditTextValue(mUpperSsid24G + mSuffix5G)
        } else if (mUpperSsid24G == mUpperSsid5G) {
            if (!isChanged24G) set24GEditTextValue(mUpperSsid24G + mSuffix)
            if (!isChanged5G) set5GEditTextValue(mUpperSsid5G + mSuffix5G)
        } else {
            if (!isChanged24G) set24GEditTextValue(mUpperSsid24G + mSuffix)
            if (!isChanged5G) set5GEditTextValue(mUpperSsid5G + mSuffix)
        }
        // Unless the user has touched it, the switch starts merged when only one band is known or
        // when both bands share an SSID. It starts split when their SSIDs differ.
        if (!isDouCheckOperated) {
            if (isHas24G && isHas5G) {
                mBinding!!.btnDoubleSwitch.isChecked = mUpperSsid24G == mUpperSsid5G

            } else {
                mBinding!!.btnDoubleSwitch.isChecked = true
            }
        }
        // Set here as well as in the switch listener, because assigning the value the switch
        // already has does not fire its change listener.
        mBinding!!.llExtenderInfo5g.visible(!mBinding!!.btnDoubleSwitch.isChecked)
        mBinding!!.tvWifi24gName.text = getString(if (mBinding!!.btnDoubleSwitch.isChecked) R.string.add_repeater_wifi_extendor_ssid else R.string.add_repeater_wifi_extendor_ssid_24g)
    }

    /**
     * Raises the guard for the duration of setText so onTextChanged leaves isChanged24G false. The
     * 5G helper below follows the same pattern.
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
     * Keeps mWiFiConfig in step with the host view model, scoped to this fragment's lifecycle.
     */
    private fun setDataObserver() {
        (activity as RepeatConfigActivity?)!!.mViewModel.wifiConfig.observe(this
        ) { config: WiFiConfig? -> mWiFiConfig = config }
    }

    private fun setPageViewAction() {
        mBinding!!.editSsid24g.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(csq: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(csq: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Only changes made outside set24GEditTextValue count as user edits.
                if(!isManualSetSsid24G)isChanged24G = true
            }

            override fun afterTextChanged(edt: Editable?) {
                val content = edt.toString()
                // Emptying the field hands it back to automatic naming, so the next refresh
                // refills it with a suggestion.
                if (content.isEmpty()) {
                    isChanged24G = false
                }
            }
        })

        mBinding!!.editSsid5g.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(csq: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(csq: CharSequence?, i: Int, i1: Int, i2: Int) {
                if(!isManualSetSsid5G)isChanged5G = true
            }

            override fun afterTextChanged(edt: Editable?) {
                val content = edt.toString()
                if (content.isEmpty()) {
                    isChanged5G = false
                }
            }
        })

        setOnClick(
            mBinding!!.pageTitle.btnBack, mBinding!!.textSelect24g, mBinding!!.textSelect5g,
            mBinding!!.textSetNew, mBinding!!.textSetUpper, mBinding!!.btnSave,
            mBinding!!.textChangeWired, mBinding!!.btnDoubleSwitch
        ) { v ->
            when (v) {
                mBinding!!.pageTitle.btnBack -> {
                    (activity as RepeatConfigActivity?)!!.onBackPressed()
                }
                // Opens the network picker for 2.4G (page_type 0) with the current repeat config
                // and the selected MAC. The result arrives in the launcher callback registered in
                // onCreate.
                mBinding!!.textSelect24g -> {
                    val mRepeatConfig =
                        (activity as RepeatConfigActivity?)!!.getRepeatConfig()
                    val mBundle = Bundle()
                    mBundle.putInt("page_type", 0)
                    mBundle.putString("mac",mMac24G)
                    mBundle.putSerializable("repeat_config", mRepeatConfig)
                    val intent = Intent(requireContext(), ChoiceWiFiActivity::class.java)
                    intent.putExtras(mBundle)
                    mActivityLaunch.launch(intent)
                }
                // Same as above for 5G, with page_type 1.
                mBinding!!.textSelect5g -> {
                    val mRepeatConfig =
                        (activity as RepeatConfigActivity?)!!.getRepeatConfig()
                    val mBundle = Bundle()
                    mBundle.putInt("page_type", 1)
                    mBundle.putString("mac",mMac5G)
                    mBundle.putSerializable("repeat_config", mRepeatConfig)
                    val intent = Intent(requireContext(), ChoiceWiFiActivity::class.java)
                    intent.putExtras(mBundle)
                    mActivityLaunch.launch(intent)
                }
                mBinding!!.textSetNew -> {
                    isNewMode = true
                    setRepeatMode()
                }
                mBinding!!.textSetUpper -> {
                    isNewMode = false
                    setRepeatMode()
                }
                mBinding!!.btnDoubleSwitch -> {
                    isDouCheckOperated = true
                }
                // New mode validates the typed values in a fixed order and stops at the first
                // failure with a warning. The 5G checks apply only when the switch is off, since
                // merged mode copies the 2.4G values.
                mBinding!!.btnSave -> {
                    if (isNewMode) {
                        var ssid24g = mBinding!!.editSsid24g.text.toString()
                        var pwd24g = mBinding!!.editPasswd24g.text.toString()
                        var ssid5g = mBinding!!.editSsid5g.text.toString()
                        var pwd5g = mBinding!!.editPasswd5g.text.toString()
                        if (ssid24g.isEmpty() || (ssid5g.isEmpty() && !mBinding!!.btnDoubleSwitch.isChecked)) {
                            TToast.showToastWarning(R.string.quick_wifi_name_tip)
                            return@setOnClick
                        }
                        if (ssid24g.startsWith(" ") || (ssid5g.startsWith(" ") && !mBinding!!.btnDoubleSwitch.isChecked)) {
                            TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                            return@setOnClick
                        }
                        // Limits use the UTF‑8 byte count, not characters: 2.4G names need 1 to 25
                        // bytes. Eight three-byte characters (24 bytes) pass, and nine (27 bytes)
                        // fail.
                        if (ssid24g.toByteArray().size < 1 || ssid24g.toByteArray().size >= 26) {
                            TToast.showToastWarning(getString(R.string.guest_twogname_length_tip,"25"))
                            return@setOnClick
                        }
                        // 5G names allow 1 to 32 bytes, checked only when the bands are split.
                        if ((ssid5g.toByteArray().size < 1 || ssid5g.toByteArray().size >= 33) && !mBinding!!.btnDoubleSwitch.isChecked) {
                            TToast.showToastWarning(getString(R.string.guest_fivegname_length_tip,"32"))
                            return@setOnClick
                        }

                        if (ssid24g == ssid5g && !mBinding!!.btnDoubleSwitch.isChecked) {
                            TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                            return@setOnClick
                        }
                        // Passwords are measured in characters and must be 8 to 63 long when
                        // given. An empty password skips this check.
                        if (pwd24g.isNotEmpty() && (pwd24g.length < 8 || pwd24g.length >= 64)) {
                            TToast.showToastWarning(getStringWithArabicNumbers(this@RepeatWirelessFragment, R.string.error_wifi_pwd, 8, 63))
                            return@setOnClick
                        }

                        if (pwd5g.isNotEmpty() && (pwd5g.length < 8 || pwd5g.length >= 64)&& !mBinding!!.btnDoubleSwitch.isChecked) {
                            TToast.showToastWarning(getStringWithArabicNumbers(this@RepeatWirelessFragment, R.string.error_wifi_pwd, 8, 63))
                            return@setOnClick
                        }

                        // When the bands being saved have no password, a dialog asks for
                        // confirmation instead of saving, and its confirm button calls setWiFiInfo
                        // directly. In split mode, one non-empty password is enough to skip the
                        // dialog.
                        if (mBinding!!.btnDoubleSwitch.isChecked) {
                            if (pwd24g.isEmpty()) {
                                showNoPasswdDialog()
                                return@setOnClick
                            }
                        } else {
                            if (pwd24g.isEmpty() && pwd5g.isEmpty()) {
                                showNoPasswdDialog()
                                return@setOnClick
                            }
                        }
                        setWiFiInfo()
                    } else {
                        // Upstream mode checks the SSIDs that will be copied. When one is out of
                        // range, the page switches to new mode so the user can enter a valid name,
                        // then shows the warning.
                        if (isHas24G && isHas5G) {
                            if (mUpperSsid24G.toByteArray().size < 1 || mUpperSsid24G.toByteArray().size >= 26) {
                                isNewMode=true
                                setRepeatMode()
                                TToast.showToastWarning(getString(R.string.guest_twogname_length_tip,"25"))
                                return@setOnClick
                            }
                            if (mUpperSsid5G.toByteArray().size < 1 || mUpperSsid5G.toByteArray().size >= 33) {
                                isNewMode=true
                                setRepeatMode()
                                TToast.showToastWarning(getString(R.string.guest_fivegname_length_tip,"32"))
                                return@setOnClick
                            }
                        } else if (isHas24G) {
                            if (mUpperSsid24G.toByteArray().size < 1 || mUpperSsid24G.toByteArray().size >= 26) {
                                isNewMode=true
                                setRepeatMode()
                                TToast.showToastWarning(getString(R.string.guest_twogname_length_tip,"25"))
                                return@setOnClick
                            }
                        } else {
                            if (mUpperSsid5G.toByteArray().size < 1 || mUpperSsid5G.toByteArray().size >= 26) {
                                isNewMode=true
                                setRepeatMode()
                                TToast.showToastWarning(getString(R.string.guest_twogname_length_tip,"25"))
                                return@setOnClick
                            }
                        }
                        setWiFiInfo()
                    }
                }
                mBinding!!.textChangeWired -> {
                    (activity as RepeatConfigActivity?)!!.changeWiredRepeat()
                }

                else -> {}
            }

        }
    }

    /**
     * Writes the chosen names into mWiFiConfig, where index 0 holds 2.4G and index 1 holds 5G, and
     * passes it to the host. Each band's security is "NONE" for an empty password and "WPA2-PSK"
     * otherwise.
     */
    private fun setWiFiInfo() {
        val wifiInfoList: MutableList<WiFiInfo> = ArrayList()
        // Without an observed config, a default holding WiFiInfo(0) and WiFiInfo(1) is created so
        // that indexes 0 and 1 exist.
        if (mWiFiConfig == null) {
            mWiFiConfig = WiFiConfig()
            mWiFiConfig!!.wifi_basic.wifi_info.add(WiFiInfo(0) )
            mWiFiConfig!!.wifi_basic.wifi_info.add(WiFiInfo(1) )
        }
        if (isNewMode) {
            var ssid24g = mBinding!!.editSsid24g.text.toString()
            var pwd24g = mBinding!!.editPasswd24g.text.toString()
            var ssid5g = mBinding!!.editSsid5g.text.toString()
            var pwd5g = mBinding!!.editPasswd5g.text.toString()

            val wifiInfo24g  = mWiFiConfig!!.wifi_basic.wifi_info[0]
            wifiInfo24g.ssid = ssid24g
            wifiInfo24g.passwd = pwd24g
            wifiInfo24g.security = if (pwd24g.isEmpty()) "NONE" else "WPA2-PSK"
            wifiInfoList.add(wifiInfo24g)

            // When merged, the 5G entry gets the 2.4G name and password and double_band is 1. When
            // split, each band keeps its own values and double_band is 0. is_extend is 1 in every
            // branch.
            if (mBinding!!.btnDoubleSwitch.isChecked) {
                val wifiInfo5g = mWiFiConfig!!.wifi_basic.wifi_info[1]
                wifiInfo5g.ssid = ssid24g
                wifiInfo5g.passwd = pwd24g
                wifiInfo5g.security = if (pwd24g.isEmpty()) "NONE" else "WPA2-PSK"
                wifiInfoList.add(wifiInfo5g)

                mWiFiConfig!!.wifi_basic.apply {
                    double_band = 1
                    is_extend = 1
                    // wifi_info is replaced by the new list, which holds the two updated entries
                    // in 2.4G, 5G order.
                    wifi_info = wifiInfoList
                }
            } else {
                val wifiInfo5g = mWiFiConfig!!.wifi_basic.wifi_info[1]
                wifiInfo5g.ssid = ssid5g
                wifiInfo5g.passwd = pwd5g
                wifiInfo5g.security = if (pwd5g.isEmpty()) "NONE" else "WPA2-PSK"
                wifiInfoList.add(wifiInfo5g)

                mWiFiConfig!!.wifi_basic.apply {
                    double_band = 0
                    is_extend = 1
                    wifi_info = wifiInfoList
                }
            }
        } else {
            // With both bands selected, entries are copied from mUpWiFiList by position.
            // double_band is 1 only when the upstream SSIDs match.
            if (mUpperSsid24G.isNotEmpty() && mUpperSsid5G.isNotEmpty()) {
                val wifiInfo24g = mWiFiConfig!!.wifi_basic.wifi_info[0]
                wifiInfo24g.ssid = mUpWiFiList[0].ssid
                wifiInfo24g.passwd = mUpWiFiList[0].passwd
                wifiInfo24g.security = if (wifiInfo24g.passwd.isEmpty()) "NONE" else "WPA2-PSK"

                val wifiInfo5g = mWiFiConfig!!.wifi_basic.wifi_info[1]
                wifiInfo5g.ssid = mUpWiFiList[1].ssid
                wifiInfo5g.passwd = mUpWiFiList[1].passwd
                wifiInfo5g.security = if (wifiInfo5g.passwd.isEmpty()) "NONE" else "WPA2-PSK"

                wifiInfoList.add(wifiInfo24g)
                wifiInfoList.add(wifiInfo5g)
                mWiFiConfig!!.wifi_basic.apply {
                    double_band = if (mUpperSsid24G == mUpperSsid5G) 1 else 0
                    is_extend = 1
                    wifi_info = wifiInfoList
                }
            } else {
                // With one band selected, its single upstream entry is copied to both bands and
                // double_band is 1, so the extender broadcasts one name. For example, only 5G
                // "Home5" gives both bands "Home5".
                val mUpWiFi = mUpWiFiList[0]
                val wifiInfo24g = mWiFiConfig!!.wifi_basic.wifi_info[0]
                wifiInfo24g.ssid = mUpWiFi.ssid
                wifiInfo24g.passwd = mUpWiFi.passwd
                wifiInfo24g.security = if (wifiInfo24g.passwd.isEmpty()) "NONE" else "WPA2-PSK"

                val wifiInfo5g = mWiFiConfig!!.wifi_basic.wifi_info[1]
                wifiInfo5g.ssid = mUpWiFi.ssid
                wifiInfo5g.passwd = mUpWiFi.passwd
                wifiInfo5g.security = if (wifiInfo5g.passwd.isEmpty()) "NONE" else "WPA2-PSK"

                wifiInfoList.add(wifiInfo24g)
                wifiInfoList.add(wifiInfo5g)
                mWiFiConfig!!.wifi_basic.apply {
                    double_band = 1
                    is_extend = 1
                    wifi_info = wifiInfoList
                }
            }
        }
        (activity as RepeatConfigActivity?)!!.setWifiConfigAndNext(mWiFiConfig!!)
    }

    /**
     * Shows the new-name input area only in new mode. It swaps drawables, text colors and check
     * marks so that exactly one of the two mode buttons looks selected.
     */
    private fun setRepeatMode() {

        mBinding!!.apply {
            layoutExpander.visible(isNewMode)
            imageNew.visible(isNewMode)
            textSetNew.setBackgroundResource(
                if (isNewMode) R.drawable.shape_repeat_select
                else R.drawable.shape_repeat_unselect
            )
            textSetNew.setTextColor(
                textSetNew.resources.getColor(
                    if (isNewMode) R.color.red_ff6905
                    else R.color.black_454a52
                )
            )

            imageUpper.visible(!isNewMode)
            textSetUpper.setBackgroundResource(
                if (isNewMode) R.drawable.shape_repeat_unselect
                else R.drawable.shape_repeat_select
            )
            textSetUpper.setTextColor(
                textSetUpper.resources.getColor(
                    if (isNewMode) R.color.black_454a52
                    else R.color.red_ff6905
                )
            )
        }
    }

    /**
     * Checked (merged) hides the 5G fields and uses the single-name label. Unchecked shows them
     * and labels the first field as 2.4G.
     */
    private fun setDoubleCheckMode() {
        mBinding!!.btnDoubleSwitch.setOnCheckedChangeListener { _,isChecked ->
            mBinding!!.llExtenderInfo5g.visible(!isChecked)
            mBinding!!.tvWifi24gName.text = getString(if (isChecked) R.string.add_repeater_wifi_extendor_ssid else R.string.add_repeater_wifi_extendor_ssid_24g)
        }

    }

    /**
     * Cancel only closes the dialog, and confirm saves with the empty password or passwords.
     */
    private fun showNoPasswdDialog() {
        val title: String = getString(R.string.add_repeater_wifi_empty_warning_title)
        val content: String = getString(R.string.add_repeater_wifi_empty_warning_detail)
        val mCancelTxt: String = getString(R.string.add_repeater_wifi_empty_warning_button_no)
        val mOkTxt: String = getString(R.string.personal_first_set_pwd)
        DialogUtil.buildNormalDialog(
            title, content, mCancelTxt,
            mOkTxt, false, false,
            {},
            {
                setWiFiInfo()
            }
        ).show()
    }

    /**
     * Shows a single-button notice about the merged-band setting, whose button callback is empty.
     */
    private fun showDoubleCloseDialog() {
        val title: String = getString(R.string.em_home_dev_move_pop_title)
        val content: String = getString(R.string.tw_wifi_unify_double_close_tips)
        val mOkText: String = getString(R.string.common_ok)
        DialogUtil.buildSingleDialog(
            title, content, mOkText, false
        ) {

        }.show()
    }

}
