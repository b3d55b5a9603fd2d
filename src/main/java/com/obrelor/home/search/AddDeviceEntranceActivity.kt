/*
 * Entry screen for adding a device. It wires clicks on several option rows and sends each one to a
 * setup screen, some only after a location-permission step. Taps flow from setPageViewAction into
 * requestLocationPermission. That method runs the given action at once when the location
 * permissions are held, or else shows an explanatory dialog that asks for them. The router and kit
 * rows pass a help-type extra to AddDeviceGuideActivity, while the extender and help rows open
 * their screens directly, and a bus event from the extender guide closes this screen.
 */
package com.obrelor.home.search

import android.os.Bundle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.home.databinding.ActivityAddDeviceBinding
import com.obrelor.resource.R

class AddDeviceEntranceActivity : BaseActivity<ActivityAddDeviceBinding>() {

    /**
     * Coarse and fine location are checked and requested as one group, so both the check and the
     * request in requestLocationPermission cover the whole list.
     */
    val mPermissions = arrayListOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

    /**
     * command runs once permission is in hand, and cancelClick runs only when the user dismisses
     * the explanation dialog, which lets callers continue without permission.
     */
    private fun requestLocationPermission(command: (() -> Unit)?,cancelClick: (() -> Unit)? = null,){
        if (XXPermissions.isGranted(this,mPermissions)) {
            command?.invoke()
        } else {
            DialogUtil.showPermissionDialog(R.mipmap.ic_permission_location,getString(R.string.permission_location_title),
                getString(R.string.permission_location_content),getString(R.string.tw_app_version_later),getString(R.string.common_open),
                confirmClick = {
                    XXPermissions.with(this).permission(mPermissions).request(object : OnPermissionCallback {
                        // The command runs before the grant result is saved, so a partial grant
                        // still proceeds, and the stored flag records whether every requested
                        // permission was granted.
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            command?.invoke()
                            SPUtil.get().saveActiveRequestLocationPermission(allGranted)
                        }
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            // Once the user has chosen not to be asked again, the system prompt
                            // will not show, so the permission settings page is opened instead; a
                            // plain denial runs no action and leaves the user here.
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(this@AddDeviceEntranceActivity, mPermissions)
                            }
                        }
                    })
                }, cancelClick = {
                    cancelClick?.invoke()
                }).show()
        }
    }

    override fun initLiveEventBus() {
        // Observing with this activity as owner ties the subscription to its lifecycle, and
        // finishing means a successful extender guide does not return the user to this screen.
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.home_page_add_device)
        //初始化界面操作点击事件
        setPageViewAction()
    }
    private fun setPageViewAction(){
        mBinding.apply {
            // The router row label joins the router and mesh type names with a slash.
            textRouter.text = "${getString(R.string.home_page_router_device_type)}/${getString(R.string.home_page_mesh_device_type)}"
            // One handler serves every listed view, and the branches below pick the action by
            // which view was clicked.
            setOnClick(pageTitle.btnBack,layoutManualRouter,layoutManualExpand,layoutManualEnterpriseRouter,layoutManualFamilyKit,tvManage){
                if (it == pageTitle.btnBack) {
                    onBackPressed()
                }else if (it == layoutManualRouter) {
                    // The granted path and the dismissed path both open the guide with the family
                    // help type, so declining skips only the permission request, not the
                    // navigation.
                    requestLocationPermission({
                        val bundle = Bundle()
                        bundle.putString("add_manual_help_type", AddDeviceGuideActivity.TYPE_FAMILY)
                        toNextActivity(AddDeviceGuideActivity::class.java, bundle)
                    },{
                        val bundle = Bundle()
                        bundle.putString("add_manual_help_type", AddDeviceGuideActivity.TYPE_FAMILY)
                        toNextActivity(AddDeviceGuideActivity::class.java, bundle)
                    })
                }else if (it == layoutManualExpand) {
                    // Extender setup opens without any permission step.
                    toNextActivity(ManualAddExtenderActivity::class.java)
                }else if (it == layoutManualEnterpriseRouter) {
                    requestLocationPermission({
                        val bundle = Bundle()
                        bundle.putString("add_manual_help_type", AddDeviceGuideActivity.TYPE_ENTERPRISE)
                        toNextActivity(AddDeviceGuideActivity::class.java, bundle)
                    },{
                        val bundle = Bundle()
                        bundle.putString("add_manual_help_type", AddDeviceGuideActivity.TYPE_ENTERPRISE)
                        toNextActivity(AddDeviceGuideActivity::class.java, bundle)
                    })
                }else if (it == layoutManualFamilyKit) {
                    requestLocationPermission({
                        val bundle = Bundle()
                        bundle.putString("add_manual_help_type", AddDeviceGuideActivity.TYPE_ENTERPRISE)
                        toNextActivity(AddDeviceGuideActivity::class.java, bundle)
                    },{
                        val bundle = Bundle()
                        bundle.putString("add_manual_help_type", AddDeviceGuideActivity.TYPE_ENTERPRISE)
                        toNextActivity(AddDeviceGuideActivity::class.java, bundle)
                    })
                }else if (it == tvManage) {
                    // The help row opens AddHelpActivity directly, with no extras.
                    toNextActivity(AddHelpActivity::class.java)
                }
            }
        }
    }
}
