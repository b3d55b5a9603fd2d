/*
 * Shows one device's firmware details and drives a small upgrade state machine kept in mOption.
 * lazyInit renders the version, date and localized change log. It goes straight to the upgrading
 * state when the router reports an upgrade and a stored auto-firmware record exists that is not a
 * list. The host UpgradeDeviceActivity changes the state through setOption and pushes fresh
 * firmware lists into setFirmwareData, which checks them against mVersionMap to decide when the
 * upgrade is done.
 */
package com.obrelor.router.upgrade

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.collection.ArrayMap
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.FirmwareDesc
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentUpgradeDetailBinding

class FragmentUpgradeDetail : BaseFragment<FragmentUpgradeDetailBinding>() {
    /**
     * Must come from newInstance's "upgrade" argument, because showVersionInfo reads it
     * unconditionally.
     */
    private lateinit var mDeviceInfo: DeviceFirmware
    /**
     * Maps serial number to target software version; holds at most one entry, and only while an
     * update is available.
     */
    private var mVersionMap = ArrayMap<String, String>()
    private val mLan = PhoneUtil.getParseLanguage()

    /**
     * 0无可用更新, 1有可用更新, 2升级中, 3升级成功, 4升级失败
     */
    private var mOption = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mDeviceInfo = it.getSerializable("upgrade") as DeviceFirmware
        }
    }

    override fun lazyInit() {
        mBinding!!.apply {
            pageTitle.textTitle.text = getString(R.string.device_upgrade_detail)
            textContent.movementMethod = ScrollingMovementMethod.getInstance()
            setPageViewAction()
        }

        showVersionInfo()
        // Both conditions must hold to resume: is_upgrade == 1 and a non-null, non-list stored
        // record for this router's serial.
        if (Utils.getRouterBasic()!!.is_upgrade == 1) {
            val mqttFirmwareAuto =
                SPUtil.get().getMqttFirmwareAuto(Utils.getRouterBasic()!!.sn)
            if (mqttFirmwareAuto != null && !mqttFirmwareAuto.isList) {
                setUpgradeAuto()
            }
        }
    }


    private fun showVersionInfo(){
        val isUpdate = mDeviceInfo.is_new
        mOption = if (isUpdate) 1 else 0

        var updateDate = mDeviceInfo.updated_at
        // Keeps only the first 10 characters, so a 19-character timestamp shrinks to 10; shorter
        // values are shown whole.
        if (updateDate.length >= 10) {
            updateDate = updateDate.substring(0, 10)
        }
        val version = mDeviceInfo.software_version.plus(" $updateDate")

        var description:FirmwareDesc? = null
        // Fallback order: exact language match, then (outside inland) the first "en" entry, then
        // the first entry. A null or empty list leaves description null and the old text in place.
        if(mDeviceInfo.descp!=null && mDeviceInfo.descp!!.size>0){
            description = mDeviceInfo.descp!!.firstOrNull { it.language == mLan }
            if(description == null){
                description = if(!PhoneUtil.isInland()){
                    mDeviceInfo.descp!!.firstOrNull { it.language.lowercase() == "en" }
                        ?: mDeviceInfo.descp!![0]
                }else{
                     mDeviceInfo.descp!![0]
                }
            }
        }

        mBinding!!.apply {
            if (description != null) {
                textContent.text = description.change_log
            }
            textVersion.text = version

            val updateText = if (isUpdate) getString(R.string.device_upgrade_detail_update) else{
                getString(R.string.device_upgrade_already_ver)
            }
            btnOperate.apply {
                setText(updateText)
                setEnabled(isUpdate)
            }
        }
        // Cleared first so an old target cannot outlive a refresh where is_new became false.
        mVersionMap.clear()
        if (isUpdate) {
            mVersionMap[mDeviceInfo.sn] = mDeviceInfo.software_version
        }
    }

    fun setOption(option: Int,isAuto:Boolean = false) {
        mOption = option
        // Only state 2 changes the UI here; other values are just recorded for setFirmwareData.
        if (mOption == 2) {
            (activity as UpgradeDeviceActivity).showProcessDialog(isAuto)
            mBinding!!.btnOperate.apply {
                setEnabled(false)
                text = getString(R.string.device_upgrade_ing)
            }
        }
    }


    fun setFirmwareData(firmwareList: List<DeviceFirmware>) {
        // Success needs every listed device that has a non-blank target to report it as
        // current_version; other devices are ignored, and an empty list counts as success. With a
        // map of {A: "2.0"}, A reporting "1.9" stays in state 2, while "2.0" moves to state 3.
        if (mOption == 2) {
            var isSuccess = true
            firmwareList.forEach{response->
                val sn = response.sn
                val osv = mVersionMap[sn]
                if (!osv.isNullOrBlank()
                    && osv != response.current_version) {
                    isSuccess = false
                }
            }
            if (isSuccess) {
                mOption = 3
                (activity as UpgradeDeviceActivity).upgradeFinish()
            }
        } else if (mOption == 3) {
            (activity as UpgradeDeviceActivity).updateFirmwareList()
            // Reached on a later call, since the call that sets state 3 does not also run this
            // branch.
            TToast.showToastSuccess(R.string.device_upgrade_success)

            firmwareList.forEach{response->
                if (response.sn == mDeviceInfo.sn) {
                    // The fresh entry for the same serial gives showVersionInfo the new version
                    // and is_new flag.
                    mDeviceInfo = response
                }
            }
            showVersionInfo()
            // Drops the stored record so the next lazyInit does not resume the upgrading state.
            SPUtil.get().saveMqttFirmwareAuto(Utils.getRouterBasic()!!.sn, null)
        } else if (mOption == 4) {
            TToast.showToastError(R.string.device_upgrade_faild_tip)
            // The button is re-enabled for a retry while mOption stays 4.
            mBinding!!.btnOperate.apply {
                setEnabled(true)
                text = getString(R.string.device_upgrade_detail_update)
            }
            SPUtil.get().saveMqttFirmwareAuto(Utils.getRouterBasic()!!.sn, null)
        }
    }


    private fun setPageViewAction() {
        val binding = mBinding!!
        setOnClick(binding.pageTitle.btnBack, binding.btnOperate) {
            when (it) {
                binding.pageTitle.btnBack -> {
                    (activity as UpgradeDeviceActivity).onBackPressed()
                }
                // The version map is empty when no update exists, but the button is disabled in
                // that case.
                binding.btnOperate -> {
                    (activity as UpgradeDeviceActivity).showUpgradeDialog(false, arrayListOf(SnBody(mDeviceInfo.sn)), mVersionMap,mDeviceInfo)
                }
            }

        }

    }

    private fun setUpgradeAuto() {
        // isAuto is passed on so the activity's progress dialog knows the upgrade was resumed
        // rather than started by a tap.
        setOption(2,true)
    }

    companion object {
        @JvmStatic
        fun newInstance(device: DeviceFirmware) = FragmentUpgradeDetail()
            .apply {
            arguments = Bundle().apply {
                // The key must match the one read in onCreate.
                putSerializable("upgrade", device)
            }
        }
    }
}
