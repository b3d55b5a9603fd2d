/*
 * Lets the user enter the device admin password to log in to, or bind, the router held by the host
 * BindRouterActivity. lazyInit fills the header from Utils.getRouterBasic(), then registers the
 * view model observers and the click and text handlers. Wi-Fi state and lockout counters arrive
 * from the activity's view model LiveData. setBtnBindStatus and setBtnBindEnabled share isLock, so
 * the button is enabled only when the page is not locked and the field holds text. On submit the
 * password is hashed one of three ways and handed to the activity's doLoginDevice.
 */
package com.obrelor.home.bind

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.FragmentBindLoginBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.SHA256Util

/**
 *   登录绑定页面
 */
class FragmentBindLogin : BaseFragment<FragmentBindLoginBinding>() {

    /**
     * Holds the hashed form of the last password submitted with the bind button. Other classes can
     * read it, but only this fragment assigns it.
     */
    var passwd = ""
        private set

    /**
     * When true, the idle button reads as bind-now text; otherwise it reads as OK text.
     */
    private var isBind = false
    /**
     * Set only by setBtnBindStatus. While true, setBtnBindEnabled keeps the button disabled
     * whatever is typed.
     */
    private var isLock = false

    override fun lazyInit() {
        // The cast throws ClassCastException if the host is not a BindRouterActivity; the other
        // casts in this file rely on the same host.
        isBind = (activity as BindRouterActivity).isBind()
        val routerBasic = Utils.getRouterBasic()
        val model: String? = routerBasic?.model
        val sn = routerBasic?.sn
        mBinding!!.apply {
            pageTitle.textTitle.setText(R.string.quick_wifi_manage)
            btnBind.setText(if (isBind) R.string.common_bind_rightnow else R.string.common_ok)
            btnForget.setText("${getString(R.string.add_device_admin_forget)}？")
            textDeviceName.text = BusinessUtil.getDeviceDisPlayName(routerBasic?.alias.orEmpty())
            imageIcon.setImageResource(
                Utils.getDeviceIcon(
                    Utils.getMageDevType(),
                    model ?: "",
                    sn ?: "",
                    false,
                    routerBasic?.model_compatible_ver
                )
            )
        }
        // Observers are registered before the click handlers, and both need mBinding already
        // inflated.
        setDataObserve()
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the Wi-Fi line on each resume as well as through the mWiFiCnnt observer, so
        // the line is current after returning from the background.
        showWiFiInfo(NetworkUtil.isWifiConnected())
    }

    private fun setDataObserve() {
        val activity = (activity as BindRouterActivity)
        val viewModel = activity.mViewModel
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's
        // view is destroyed.
        viewModel.mWiFiCnnt.observe(viewLifecycleOwner) {
            showWiFiInfo(it)
        }
        // Updates only the button state from this result; unlike the error bean below, it never
        // shows a toast.
        viewModel.mExtenderSetPwd.observe(viewLifecycleOwner) {
            setBtnBindStatus(it?.left_count, it?.left_times)
        }
        viewModel.mPstiPwdErrorBean.observe(viewLifecycleOwner) {
            val leftCount = it?.left_count
            val leftTimes = it?.left_times
            // A toast is shown only when both counters are present, but the button state is
            // recomputed even when they are null, which unlocks it.
            if (leftCount != null && leftTimes != null) {
                //有error data，需要弹toast
                showPwdErrorToast(leftCount, leftTimes)
            }
            setBtnBindStatus(leftCount, leftTimes)
        }
    }

    /**
     * 显示Pwd错误的Toast提示
     */
    private fun showPwdErrorToast(leftCount: Int, leftTimes: Int) {
        // With leftCount 2 the generic error is shown. With 5 and leftTimes 130, the message gets
        // 130 / 60 = 2 by integer division. With 8 or more, the over-limit tip is shown.
        when {
            leftCount <= 3 -> TToast.showToastWarning(R.string.add_device_admin_passwd_err_title)
            leftCount in 4..7 -> TToast.showToastWarning(
                getStringWithArabicNumbers(
                    this,
                    R.string.tw_psti_admin_password_error, leftTimes / 60
                )
            )
            else -> TToast.showToastWarning(R.string.tw_psti_admin_password_error_over_tip)
        }
    }

    /**
     *  根据内容设置按键的状态和文本
     *  @param leftCount 错误次数
     *  @param leftTimes 剩余时间
     */
    private fun setBtnBindStatus(leftCount: Int?, leftTimes: Int?) {
        val binding = mBinding ?: return
        // Locks only when more than 3 failures are reported and time remains. A leftTimes of 0
        // unlocks even when the count is high.
        if (leftCount != null && leftTimes != null && leftCount > 3 && leftTimes != 0) {
            isLock = true
            // Counts 4 to 7 show minutes rounded up, so leftTimes 130 gives ceil(130 / 60.0) = 3.
            // Higher counts show a fixed string.
            if (leftCount in 4..7) {
                //显示剩余锁定分钟数
                binding.btnBind.text = getStringWithArabicNumbers(
                    this,
                    R.string.tw_psti_admin_password_lock_minutes,
                    kotlin.math.ceil(leftTimes / 60.toDouble()).toInt()
                )
            } else {
                //锁死，显示4
                binding.btnBind.setText(R.string.pin_set_state_4)
            }
        } else { //默认或解锁
            isLock = false
            binding.btnBind.text = if (isBind) {
                getString(R.string.common_bind_rightnow)
            } else {
                getString(R.string.common_ok)
            }
        }
        // Re-evaluates enablement after every status change, so clearing the lock re-enables the
        // button when the field already has text.
        setBtnBindEnabled()
    }

    private fun setPageViewAction() {
        val binding = mBinding!!
        // Stops spaces from being entered into the password. The !! throws if spaceFilter returns
        // null.
        binding.editPasswd.addFilter(Utils.spaceFilter()!!)
        addAfterTextChanged(binding.editPasswd) {
            setBtnBindEnabled()
        }
        setOnClick(
            binding.pageTitle.btnBack, binding.btnForget, binding.btnBind
        ) {
            when (it) {
                binding.pageTitle.btnBack -> {
                    (activity as BindRouterActivity).onBackPressed()
                }
                binding.btnForget -> showForgetDialog()
                binding.btnBind -> {
                    val pwd = binding.editPasswd.text!!.toString()
                    // Branch order matters: productType 4 uses the gateway encryption first, then
                    // encryptType 1 uses SHA-256, and anything else uses the uppercased MD5
                    // result.
                    passwd = when {
                        Utils.getCurrentManageDevice()?.productType == 4 -> {
                            EncryptUtil.gatewayEncryptPassword(pwd)
                        }
                        Utils.getRouterBasic()?.encryptType == 1 -> {
                            SHA256Util.sha256(pwd)!!
                        }
                        else -> {
                            EncryptUtil.md5Encrypt(pwd).uppercase()
                        }
                    }
                    val activity = (activity as BindRouterActivity)
                    // Shows the activity's message dialog before starting the login, so it is
                    // already visible while the request runs.
                    activity.showMsgDialog()
                    // Throws if the router basic info or its sn is null when the button is
                    // pressed.
                    activity.doLoginDevice(Utils.getRouterBasic()?.sn!!, passwd, false)
                }
            }
        }
    }

    private fun setBtnBindEnabled() {
        // Called on every text change; an empty field or an active lock disables the button.
        mBinding?.btnBind?.isEnabled =
            !isLock && mBinding?.editPasswd?.text.toString().isNotEmpty()
    }

    private fun showWiFiInfo(isConnect: Boolean) {
        val binding = mBinding ?: return
        if (isConnect) {
            // Falls back to an empty SSID when WifiUtil reports none.
            val wiFiSSID = WifiUtil.getInstance().wifiSSID ?: ""
            binding.textNoWifi.gone()
            binding.textWifiName.visible()
            binding.textWifiName.text = getString(R.string.add_device_connected_wifi, wiFiSSID)
        } else {
            binding.textNoWifi.visible()
            binding.textWifiName.gone()
        }
    }

    private fun showForgetDialog() {
        val title = getString(R.string.add_device_admin_forget)
        val content = getString(R.string.add_device_forget_passwd_content)
        val btnOkText = getString(R.string.common_knowned)
        DialogUtil.buildSingleDialog(title, content, btnOkText).show()
    }
}
