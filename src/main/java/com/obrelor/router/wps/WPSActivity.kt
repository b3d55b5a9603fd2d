/*
 * Lists the router's WPS-capable devices, lets the user start WPS on one of them after a confirm
 * dialog, and counts its session down on screen. The view model polls the WPS config, and the
 * mWpsConfig observer finds the first device whose wpsStatus_n is 0, saves its sn and left time,
 * and starts a countdown once. While that countdown runs, only the countdown redraws the list. The
 * mWpsSet and mWpsEnable observers close the waiting dialog. When the session ends, the activity
 * clears its own session fields and calls resetWpsStatus.
 */
package com.obrelor.router.wps

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.countDown
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WPSDevice
import com.obrelor.base.bean.router.mqtt.WiFiWpsList
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWpsBinding
import com.obrelor.router.databinding.ItemWpsDeviceBinding

import kotlinx.coroutines.Job

class WPSActivity : BaseVMActivity<ActivityWpsBinding, WPSViewModel>() {
    /**
     * True while the countdown owns the list; the config observer then stops pushing polled models
     * into the adapter.
     */
    private var isAutoDown = false
    private var mJob: Job? = null
    /**
     * Blank when no WPS session is tracked; otherwise holds the sn of the device being counted
     * down.
     */
    private var mWPSSn: String = ""
    private var mLeftTime = 120 //s
    private var mWpsList: List<WPSDevice> = ArrayList()

    override fun viewModelClass(): Class<WPSViewModel> = WPSViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.em_menu_wps)

        mBinding.wpsList.linear().setup {
            addType<WPSDevice>(com.obrelor.router.R.layout.item_wps_device)
            onClick(com.obrelor.router.R.id.btn_wps) { showWPSDialog(getModel<WPSDevice>()) }
            onBind {
                val binding = ItemWpsDeviceBinding.bind(itemView)
                val model = getModel<WPSDevice>()
                binding.imageDevice.apply {
                    setImageResource(
                        Utils.getDeviceIcon(
                            Utils.getMageDevType(),
                            model.devModel.orEmpty(),

                            model.sn
                        )
                    )
                }
                binding.textLabelPrimary.visible(model.nodeType == "controller")
                // With no tracked session, any row not in wpsStatus_n 0 and not "disabled" is
                // clickable; with one, only the row whose sn matches can pass the same checks.
                binding.btnWps.isEnabled =
                    if (mWPSSn.isNullOrBlank()) model.wpsStatus_n != 0 && model.wpsStatus != DISABLED
                    else (model.sn == mWPSSn && model.wpsStatus_n != 0 && model.wpsStatus != DISABLED)
                // An active row shows its remaining seconds instead of the label: leftTime "87"
                // with wpsStatus_n 0 gives "87s".
                binding.btnWps.text =
                    if (model.wpsStatus_n != 0) getString(R.string.em_menu_wps) else "${
                        model.leftTime.toInt().toString()
                    }s"
                binding.textDeviceName.text = model.nodeName
            }
        }

        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        mViewModel.mWpsSet.observe(this) {
            hideDialog()
            if (!it)
                TToast.showToastWarning(R.string.common_save_failed)
        }
        mViewModel.mWpsEnable.observe(this) {
            hideDialog()
            if (it) {
                // Session over: stop the countdown and return the local fields to their idle
                // values so the next poll can redraw the list.
                isAutoDown = false
                if (mJob != null) {
                    mJob!!.cancel()
                }
                mWPSSn = ""
                mLeftTime = 120 //s

                mViewModel.resetWpsStatus()

                val device = mWpsList.firstOrNull { device -> mWPSSn == (device.sn) }
                val status = device?.wpsStatus_n ?: 0
                TToast.showToastSuccess(R.string.tw_wps_close)
            }
        }
        mViewModel.mWpsConfig.observe(this) {
            mWpsList = it.wifi_wps_list
            // Only the first active device matters, because return@observe leaves after it.
            for (device in mWpsList) {
                if (device.wpsStatus_n != 0) continue  // status 0:开启 1:关闭 如果当前未开启，则跳过

                mLeftTime = device.leftTime.toInt()  //s
                mWPSSn = device.sn

                // Later polls during the same session only refresh mLeftTime and mWPSSn, so the
                // countdown is not restarted.
                if (!isAutoDown) {
                    mViewModel.setWpsOpen(true)
                    isAutoDown = true  //开启自动减少
                    selfCountDown()
                }
                return@observe
            }
            //如果超时 wifi wps 状态没有变为关闭
            if (mWPSSn.isNotEmpty() && !isAutoDown) {
                mWPSSn = ""
                mLeftTime = 120  //s
                mViewModel.resetWpsStatus()
            }
            if (!isAutoDown) {
                mBinding.wpsList.models = mWpsList
            }
        }
    }

    private fun selfCountDown() {
        // Each tick writes the tick value into the tracked device's leftTime and rebinds the list.
        // A tick value of 0 clears isAutoDown, which hands list refresh back to the config
        // observer.
        mJob = countDown(mLeftTime, lifecycleScope, onTick = {
            for (device in mWpsList) {
                if (mWPSSn == (device.sn)) {
                    device.leftTime = it.toString()  //s
                    break
                }
            }
            mBinding.wpsList.models = mWpsList
            isAutoDown = it != 0
        })
    }

    private fun setPageViewAction() {
        SpannableText(this, false, R.color.red_ff6905).apply {
            setClickParam(
                getString(R.string.tw_wps_tips),
                getString(R.string.tw_wps_click_tips)
            ).setTextView(mBinding.textWps).setClickListener(object : SpannableText.ITextListener {
                override fun onClickText(position: Int) {
                    showOperateDialog()
                }

            })
        }

        // Only the back button is registered, so the else branch is never taken from here.
        setOnClick(mBinding.pageTitle.btnBack) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                else -> Unit
            }
        }
    }


    /**
     * On confirm, sends a one-device WiFiWpsList with that device's sn and shows a waiting dialog.
     * The mWpsSet or mWpsEnable observer hides that dialog.
     */
    private fun showWPSDialog(wpsDevice: WPSDevice) {
        DialogUtil.buildNormalDialog(
            getString(R.string.internet_pppoe_fail_atten),
            getString(R.string.tw_wps_pop_tips),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            confirmClick = {
                val sn = wpsDevice.sn
                mViewModel.setWPSConfig(WiFiWpsList(mutableListOf(wpsDevice)), sn)
                showMsgDialog(R.string.diagnosis_optimiz_waiting2)
            }
        ).show()
    }


    private fun showOperateDialog() {
        DialogUtil.buildSingleDialog(getString(R.string.tw_wps_operation_guide_title),
            getString(R.string.tw_wps_operation_guide_detail),
            getString(R.string.common_knowned)
        ).show()
    }

    companion object {
        private const val DISABLED = "disabled"
    }
}
