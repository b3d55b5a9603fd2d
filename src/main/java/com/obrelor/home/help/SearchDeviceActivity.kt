/*
 * Looks up whether a device, given by SN or MAC typed in or scanned, exists and is bound to an
 * account, and shows the answer in a dialog. The search button validates the input and calls the
 * ViewModel, and the reply comes back through the mDeviceBindInfo observer, which picks the
 * message. The scan icon first makes sure camera permission is held, asking for it if needed, then
 * opens ScanAddActivity for a result. launchActivityResult writes the scanned value into the input
 * field. The field accepts only numbers and letters, a filter that is lifted briefly while scanned
 * text is inserted.
 */
package com.obrelor.home.help

import android.content.Intent
import android.os.Bundle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivitySearchDeviceBinding
import com.obrelor.home.scan.ScanAddActivity
import com.obrelor.resource.R

class SearchDeviceActivity : BaseVMActivity<ActivitySearchDeviceBinding, SearchDeviceViewModel>() {

    companion object {
        /**
         * Sent as the "scan_flag" extra on both scanner launch paths, the direct one and the one
         * after permission is granted.
         */
        const val SCAN_FLAG_SEARCH_DEVICE_BIND_INFO = "search_device_bind_info"
    }

    override fun viewModelClass() = SearchDeviceViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        // The branches are checked in order: missing device, phone, email, third-party list, then
        // unbound. An account with both a phone and an email therefore shows only the phone.
        mViewModel.mDeviceBindInfo.observe(this) {
            // 填充搜索结果数据
            val searchContent: String = when {
                !it.device.is_exist -> {
                    getString(R.string.tw_not_find_device_search_result_invalid)
                }
                !it.account.phone.isNullOrEmpty() -> {
                    getString(
                        R.string.tw_not_find_device_search_result_bound,
                        StrUtil.parsePhone(it.account.phone)
                    )
                }
                !it.account.email.isNullOrEmpty() -> {
                    getString(
                        R.string.tw_not_find_device_search_result_bound,
                        StrUtil.parseEmail(it.account.email)
                    )
                }
                !it.account.third_list.isNullOrEmpty() -> {
                    val thirdList: MutableList<String> = it.account.third_list
                    getString(
                        R.string.tw_not_find_device_search_result_bound_third,
                        getThirdAccountInfo(thirdList)
                    )
                }
                else -> getString(R.string.tw_not_find_device_search_result_not_bound)
            }
            showSearchDeviceResultDialog(searchContent)
        }
    }

    /**
     * Maps each type to its localized label and joins the labels with "/". For example,
     * ["wechat","google"] gives "<wechat label>/<google label>". An unknown type maps to an empty
     * label, so ["qq","other"] ends with a bare "/".
     */
    private fun getThirdAccountInfo(thirdList: List<String>): String {
        val stringList = mutableListOf<String>()
        thirdList.forEach {
            stringList.add(getThirdAccountLanguageByType(it))
        }
        return stringList.joinToString("/")
    }

    private fun getThirdAccountLanguageByType(type: String): String {
        var result = ""
        // Matching ignores case, so "Google" and "google" give the same label. Any other type
        // leaves result as "".
        when (type.lowercase()) {
            "wechat" -> result = getString(R.string.account_login_thirdparty_wechat)
            "qq" -> result = getString(R.string.account_login_thirdparty_QQ)
            "facebook" -> result = getString(R.string.tw_aboutus_contact_facebook)
            "twitter" -> result = getString(R.string.account_login_thirdparty_twitter)
            "google" -> result = getString(R.string.account_login_thirdparty_google)
            "apple" -> result = getString(R.string.account_login_thirdparty_apple)
            "weibo" -> result = getString(R.string.account_login_thirdparty_weibo)
        }
        return result
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // The same address is formatted into the tip text and also passed on its own to
            // setEmailAndOnlineSupport.
            val emailAccount = BusinessUtil.getShowEmail()

            DialogUtil.setEmailAndOnlineSupport(
                tvTipC,
                getString(R.string.tw_not_find_device_tips3, emailAccount),
                emailAccount,
                getString(R.string.tw_help_online_service)
            )

            // The !! throws if Utils.onlyNumOrLetterFilter returns null.
            etDevInput.filters = arrayOf(Utils.onlyNumOrLetterFilter()!!)
            addAfterTextChanged(etDevInput) {
                // The button is enabled only while the field holds text. The click handler still
                // trims the text and checks it again.
                btnSearch.isEnabled = etDevInput.text!!.isNotEmpty()
            }


            setOnClick(pageTitle.btnBack, ivDevScan, btnSearch) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                    ivDevScan -> {
                        // The scanner is opened only once camera permission is held. If it is
                        // missing, the explanation dialog is shown and nothing is launched here.
                        if (!XXPermissions.isGranted(
                                this@SearchDeviceActivity,
                                Permission.CAMERA
                            )
                        ) {
                            showCameraPermission()
                            return@setOnClick
                        }
                        val bundle = Bundle().apply {
                            putString("scan_flag", SCAN_FLAG_SEARCH_DEVICE_BIND_INFO)
                        }
                        toNextActivityForResult(ScanAddActivity::class.java, bundle)
                    }
                    btnSearch -> {
                        // The input is trimmed, then checked for emptiness and for letters and
                        // digits only. Only then is the ViewModel called, and its result arrives
                        // later through the mDeviceBindInfo observer.
                        val snOrMac = etDevInput.text.toString().trim()
                        if (snOrMac.isEmpty()) {
                            TToast.showToastWarning(R.string.tw_not_find_device_input)
                            return@setOnClick
                        }
                        if (!RegexUtil.isNumOrLetter(snOrMac)) {
                            TToast.showToastWarning(R.string.tw_not_find_device_sn_mac_invalid)
                            return@setOnClick
                        }
                        mViewModel.getDeviceBindInfo(snOrMac)

                    }
                }
            }
        }
    }

    private fun showCameraPermission() {
        // The system permission request is made only from the confirm button of this dialog.
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_camera,
            getString(R.string.permission_camera_title),
            getString(R.string.permission_camera_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            confirmClick = {
                requireCameraPermission()
            }
        ).show()
    }

    private fun requireCameraPermission() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                // Opens the scanner with the same flag bundle as the direct path in the click
                // handler.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    val bundle =
                        Bundle().apply {
                            putString("scan_flag", SCAN_FLAG_SEARCH_DEVICE_BIND_INFO)
                        }
                    toNextActivityForResult(ScanAddActivity::class.java, bundle)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    // When never is true the permission was denied permanently, so the settings
                    // page is opened instead of asking again.
                    if (never) {
                        XXPermissions.startPermissionActivity(this@SearchDeviceActivity, permissions)
                    }
                }
            })
    }

    private fun showSearchDeviceResultDialog(content: String = "") {
        DialogUtil.buildSingleDialog(
            getString(R.string.tw_not_find_device_search_result_title),
            content, getString(R.string.common_knowned),
            cancelAble = false
        ).show()
    }

    override fun launchActivityResult(code: Int, data: Intent?) {
        // The result code is not checked, so any non-null data is used.
        data?.let {
            var snOrMacResult = it.getStringExtra("scan_device_sn_or_mac_result") ?: ""
            // Only the part after the last ";" is kept. For example, "a;b;XYZ123" gives "XYZ123",
            // text without ";" stays whole, and a trailing ";" gives "".
            if (snOrMacResult.contains(";")) {
                snOrMacResult = snOrMacResult.substring(
                    snOrMacResult.lastIndexOf(";") + 1
                )
            }
            // 扫码展示SN，sn可能是包含特殊字符，所以这里先置空
            mBinding.etDevInput.filters = arrayOf()
            // This fires the afterTextChanged listener, which enables the search button when the
            // text is non-empty. Characters the filter would block are still rejected by the
            // RegexUtil check at search time.
            mBinding.etDevInput.setText(snOrMacResult)
            // Places the cursor after the inserted text.
            mBinding.etDevInput.setSelection(mBinding.etDevInput.text.toString().length)
            // 置空后重新设置限制字符
            mBinding.etDevInput.filters = arrayOf(Utils.onlyNumOrLetterFilter()!!)
        }

    }
}
