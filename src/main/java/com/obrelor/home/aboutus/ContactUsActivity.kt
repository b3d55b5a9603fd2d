/*
 * Shows the app's contact channels, choosing them by a customer-service country code: the
 * logged-in account's country, or the device region otherwise. initValues derives that code once
 * and fills the rows from the locally cached service config. It then fetches a fresh config, which
 * overwrites both the cache and the email and phone rows. Row clicks go through a single
 * dispatcher. Saving the WeChat QR image passes through a dialog and, below API 33, a
 * storage-permission step, then a coroutine whose result reaches a toast via LiveData.
 * mPhoneCustomer carries the phone number from refreshCustomerServiceView to the copy and dial
 * actions.
 */
package com.obrelor.home.aboutus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.jumpUrl
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.CustomerServiceConf
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.FileUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityContactUsBinding
import com.obrelor.resource.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {

    /**
     * Handle of the running save coroutine, kept only so onDestroy can cancel it.
     */
    private var mSaveImgIob: Job? = null
    /**
     * Carries the save result from the coroutine to the observer in initValues, which shows a
     * success toast for true and a failure toast for false.
     */
    private val mSaveImage = MutableLiveData<Boolean>()
    /**
     * Set once in initValues; later read by getWeibo to choose between Weibo and Facebook.
     */
    private var isInLand: Boolean = true

    /**
     * Created on the first WeChat row tap and reused afterwards; its positive button is the save
     * action.
     */
    private val mQrCodeDialog: CustomDialog by lazy {
        DialogUtil.showFindDeviceDialog(
            R.mipmap.ic_tenda_wechat_qr,
            getString(R.string.tw_aboutus_contact_wx),
            getString(R.string.common_cancel),
            getString(R.string.tw_aboutus_contact_save),
            {
                // Below API 33 the read permission is checked first, and a missing grant leads to
                // the explanation dialog instead of saving directly.
                if (Build.VERSION.SDK_INT < 33 &&
                    !XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)
                ) {
                    showStorePermission()
                } else {
                    saveQrCodeImage()
                }
            }).setCancelable(true)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.tw_aboutus_contact)

        // Computed once here; the website domain, the Weibo or Facebook row and the WeChat row's
        // visibility below all follow from it.
        isInLand = PhoneUtil.isInlandByCountryCode(getCustomerServiceCountryCode())

        mBinding.apply {
            tvOfficialWebsiteContent.text = if (isInLand) WEBSITE_ZH_URL else WEBSITE_EN_URL
            wechatLayout.visible(isInLand)

            tvOfficialWeibo.text = getString(if (isInLand) R.string.tw_aboutus_contact_weibo else R.string.tw_aboutus_contact_facebook)

            tvOfficialWeiboContent.text = if (isInLand) {
                getString(R.string.tw_aboutus_contact_weibo_detail)
            } else {
                TENDA_SUPPORT
            }

            tvEmail.text = BusinessUtil.getShowEmail()

            // Renders the cached config first so the email and phone rows can appear before the
            // network reply; a null cache gives the default email and hides both rows.
            refreshCustomerServiceView(SPUtil.get().getCustomerServiceConf(getCustomerServiceCountryCode()))
        }

        // Runs after the cached render, so a successful reply replaces what was just drawn.
        getOnlineCustomerServiceSetting()

        setPageViewAction()

        // Bound to this activity's lifecycle, so results arrive only while it is at least started.
        mSaveImage.observe(this) {
            TToast.showToastSuccess(if (it) R.string.common_save_success else R.string.common_save_failed)
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(
                pageTitle.btnBack,
                officialLayout, sinaLayout, wechatLayout, emailLayout, phoneLayout,
                ivEmailCopy, ivPhoneCopy
            ) {
                // The tapped view is matched by identity against the binding's views.
                when (it) {
                    pageTitle.btnBack -> onBackPressed()
                    officialLayout -> goOfficialWebsite()
                    sinaLayout -> getWeibo()
                    wechatLayout -> {
                        // Prevents showing the same lazily built dialog again on repeated taps.
                        if (!mQrCodeDialog.isShow) {
                            mQrCodeDialog.show()
                        }
                    }
                    emailLayout -> sendEmail()
                    phoneLayout -> callCustomerService()
                    ivEmailCopy -> copyEmailAddress()
                    ivPhoneCopy -> copyPhoneNumber()
                }
            }
        }
    }

    /**
     * Lowercased with Locale.ROOT so that the comparison with "sa" and the cache key do not vary
     * with the device locale.
     */
    private fun getCustomerServiceCountryCode() = if (SPUtil.get().isLogin()) {
        SPUtil.get().getLoginCountryCode().lowercase(Locale.ROOT)
    } else {
        BusinessUtil.getSystemRegion().lowercase(Locale.ROOT)
    }

    /**
     * 获取在线客服信息
     */
    private fun getOnlineCustomerServiceSetting() {
        val countryCode = getCustomerServiceCountryCode()
        val parameter = mutableMapOf(
            "countryCode" to countryCode
        )
        // A nonzero code or null data leaves both the cache and the views untouched.
        lifecycleScope.launch {
            val customerServiceInfo =
                RouterRepository.getInstant().getOnlineCustomerServiceSettingInfo(parameter)
            if (customerServiceInfo.code == 0 && customerServiceInfo.data != null) {
                SPUtil.get().saveCustomerServiceConf(countryCode, customerServiceInfo.data!!)
                refreshCustomerServiceView(customerServiceInfo.data)
            }
        }
    }

    /**
     * 刷新客服信息
     * @param conf CustomerServiceConf?
     */
    private fun refreshCustomerServiceView(conf: CustomerServiceConf?) {
        // Stored for copyPhoneNumber and callCustomerService, which read this field rather than
        // the TextView.
        mPhoneCustomer = conf?.phoneCustomer ?: ""
        mBinding.apply {
            // Status 2 with a non-blank address shows the custom email row; any other case resets
            // the text to the default email but hides the row.
            if (conf != null && conf.emailCustomerStatus == 2
                && conf.emailCustomer.isNotBlank()
            ) {
                // 显示自定义邮箱
                tvEmail.text = conf.emailCustomer
                emailLayout.visible(true)
            } else {
                tvEmail.text = BusinessUtil.getShowEmail()
                emailLayout.visible(false)
            }

            // 仅沙特显示电话客服
            val visibleCustomerService =
                !(getCustomerServiceCountryCode() != SAUDI_ARABIA_COUNTRY_CODE
                        || conf == null
                        || conf.phoneCustomerStatus != 2
                        || conf.phoneCustomer.isBlank())
            phoneLayout.visible(visibleCustomerService)

            // Set even when the row is hidden, so the text matches mPhoneCustomer.
            tvPhone.text = conf?.phoneCustomer ?: ""
        }
    }

    /**
     * Explanation dialog, not cancelable; its positive action starts the actual permission
     * request.
     */
    private fun showStorePermission() {
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_storage,
            getString(R.string.permission_store_title),
            getString(R.string.permission_store_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            false,
            { requireStorePermission() }
        ).show()
    }

    private fun requireStorePermission() {
        // Android API 33 以上不再使用 READ_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= 33) {
            saveQrCodeImage()
            return
        }
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    saveQrCodeImage()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // Only a permanent denial opens the system settings page for the denied
                    // permissions; an ordinary denial ends here.
                    if (doNotAskAgain) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@ContactUsActivity, permissions)
                    }
                }
            })
    }

    private fun saveQrCodeImage() {
        mSaveImgIob = lifecycleScope.launch {
            // Decodes the same drawable that the QR dialog displays.
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_tenda_wechat_qr)
            val saveState = FileUtil.saveBitmap(this@ContactUsActivity, bitmap, "vendor_wechat_code.png")
            // postValue hands the result to the main thread for the observer.
            mSaveImage.postValue(saveState)
        }
    }

    private fun copyEmailAddress() {
        // Reads the displayed text, which holds either the custom or the default address.
        val email = mBinding.tvEmail.text.toString()
        if (email.isBlank()) {
            return
        }
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("email", email)
        clipboardManager.setPrimaryClip(clip)
        TToast.showToastSuccess(R.string.tw_aboutus_contact_copy)
    }

    private fun sendEmail() {
        val email = mBinding.tvEmail.text.toString()
        if (email.isBlank()) {
            return
        }
        // SENDTO with a mailto URI limits handlers to email apps; if none exists, the exception is
        // caught and nothing is shown.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private var mPhoneCustomer = ""

    private fun copyPhoneNumber() {
        if (mPhoneCustomer.isBlank()) {
            return
        }
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("phone", mPhoneCustomer)
        clipboardManager.setPrimaryClip(clip)
        TToast.showToastSuccess(R.string.tw_aboutus_contact_copy)
    }

    private fun callCustomerService() {
        if (mPhoneCustomer.isBlank()) {
            return
        }
        // ACTION_DIAL only prefills the dialer, so no call permission is required.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mPhoneCustomer")))
    }

    private fun getWeibo() {
        // With the Weibo client installed, its profile screen opens directly by component with the
        // uid extra; otherwise the web profile opens.
        val isInstallSina = Utils.checkPackage("com.sina.weibo")
        if (isInLand) {
            if (isInstallSina) {
                val intent = Intent()
                val cmp = ComponentName("com.sina.weibo", PAGE_SINA_CLASS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                intent.putExtra("uid", "1000000001")
                startActivity(intent)
            } else {
                jumpUrl(SINA_URL)
            }
        } else {
            jumpUrl(FACEBOOK_URL)
        }
    }

    private fun goOfficialWebsite() {
        val climbingUrl = "https://www.${mBinding.tvOfficialWebsiteContent.text}"
        jumpUrl(climbingUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending save so that it cannot post a result after the activity is gone.
        if (mSaveImgIob != null) {
            mSaveImgIob?.cancel()
        }
        mSaveImgIob = null
    }

    companion object {
        /**
         * Compared against the lowercased code from getCustomerServiceCountryCode.
         */
        private const val SAUDI_ARABIA_COUNTRY_CODE = "sa"

        val PAGE_SINA_CLASS = "com.sina.weibo.page.ProfileInfoActivity"
        val SINA_URL = "https://weibo.com/u/1000000001"
        val FACEBOOK_URL = "https://www.facebook.com/ExampleVendor"
        val WEBSITE_ZH_URL = "vendor-cn.example"
        val WEBSITE_EN_URL = "vendor-global.example"

        val TENDA_SUPPORT = "Vendor Support"
    }
}
