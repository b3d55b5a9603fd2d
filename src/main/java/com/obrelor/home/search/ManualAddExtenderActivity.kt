/*
 * Shows the screen where the user confirms the extender's light state before automatic Wi-Fi
 * setup. A text toggles an explanatory light-state panel, and the confirm button starts a chain:
 * unregister WifiUtil's network, ensure both location permissions, ensure Wi-Fi is switched on,
 * then open AutoConnectExtenderWifiActivity with need_auto_connect_wifi set to true. The
 * permission step shows its own explanatory dialog before the system request, and the next screen
 * opens only once the permissions are granted. A LiveEventBus success event from the extender
 * guide closes this activity.
 */
package com.obrelor.home.search

import android.os.Bundle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.WifiUtil
import com.obrelor.home.databinding.FragmentExtenderLightConfirmBinding
import com.obrelor.resource.R

class ManualAddExtenderActivity : BaseActivity<FragmentExtenderLightConfirmBinding>() {

    override fun initLiveEventBus() {
        // This closes the screen whenever the extender guide reports success, even while stopped.
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Both coarse and fine location are checked and requested as one list, so isGranted is true
     * only when both are held.
     */
    val mPermissions = arrayListOf(
        Permission.ACCESS_COARSE_LOCATION,
        Permission.ACCESS_FINE_LOCATION
    )

    /**
     * When the permissions are already held the command runs at once; otherwise it runs only after
     * the user confirms the explanatory dialog and the system grant callback fires.
     */
    private fun requestLocationPermission(command: (() -> Unit)?) {
        if (XXPermissions.isGranted(this, mPermissions)) {
            command?.invoke()
        } else {
            DialogUtil.showPermissionDialog(
                R.mipmap.ic_permission_location,
                getString(R.string.permission_location_title),
                getString(R.string.permission_location_content),
                getString(R.string.tw_app_version_later),
                getString(R.string.common_open),
                confirmClick = {
                    XXPermissions.with(this)
                        .permission(mPermissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                command?.invoke()
                            }

                            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                // Only a permanent denial opens the app's permission settings
                                // page; an ordinary denial just ends the flow without running the
                                // command.
                                if (doNotAskAgain) XXPermissions.startPermissionActivity(this@ManualAddExtenderActivity, mPermissions)
                            }
                        })
                }
            ).show()
        }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.add_device_repeater_tips_title)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        // Branches compare the clicked view instance itself, not its id.
        setOnClick(mBinding.pageTitle.btnBack, mBinding.ivExtender, mBinding.textLightStateDesc, mBinding.btnConfirm) {
            when(it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.textLightStateDesc -> {
                    // Each tap flips the panel between visible and gone.
                    if (mBinding.layoutLightState.isVisible()) mBinding.layoutLightState.gone()
                    else mBinding.layoutLightState.visible()
                }
                mBinding.btnConfirm -> {
                    // Runs before the permission and Wi-Fi checks, so it happens even when the
                    // user then declines either one.
                    WifiUtil.getInstance().unregisterNetWork()
                    requestLocationPermission {
                        // 判断手机wifi是否开启
                        if (!WifiUtil.getWifiEnabled()) {
                            showOpenWifiDialog()
                            return@requestLocationPermission
                        }
                        val bundle = Bundle()
                        // Tells the next screen to connect to Wi-Fi automatically; this screen is
                        // kept on the stack.
                        bundle.putBoolean("need_auto_connect_wifi", true)
                        toNextActivity(AutoConnectExtenderWifiActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    private fun showOpenWifiDialog() {
        // Same texts and actions as the open-Wi-Fi dialog in FragmentManualTypeHelp; confirm opens
        // wireless settings and cancel does nothing.
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title), getString(R.string.add_device_repeater_wifi_not_open),
            getString(R.string.common_cancel), getString(R.string.add_device_repeater_wifi_goto_open),
            false, false,
            confirmClick = { NetworkUtil.openWirelessSettings() },
            cancelClick = {}
        ).show()
    }

}
