/*
 * Shows a progress page while a bind runs. The password and login flag come from arguments written
 * by newInstance. lazyInit sets the title, hides the back button and immediately starts
 * doLoginBindMethod, which goes through timeFlow on lifecycleScope. resetProgress and cancelTask
 * share progress and mProTask: the first starts a repeating tick that raises the bar, and the
 * second zeroes the bar and cancels that tick.
 */
package com.obrelor.home.bind

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.invisible
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.FragmentBindPrograssBinding
import com.obrelor.resource.R
import kotlinx.coroutines.Job

class FragmentBindProgress : BaseFragment<FragmentBindPrograssBinding>() {

    //登录绑定、还是直接绑定
    private var needBindLogin = false

    //绑定路由器的管理密码
    private var managePwd: String? = null

    private var progress = 0F

    private var mProTask: Job? = null

    override fun lazyInit() {
        arguments?.let {
            // Throws if arguments exist without the password key; newInstance always writes it.
            managePwd = it.getString("dev_manage_pwd")!!
            needBindLogin = it.getBoolean("need_bind_login", false)
        }

        mBinding!!.apply {
            pageTitle.textTitle.setText(R.string.common_bind_device)
            pageTitle.btnBack.invisible()
        }
        doLoginBindMethod()
    }

    fun doLoginBindMethod() {
        // Does nothing when the password is null or empty, for example when the fragment was
        // created without arguments.
        if (managePwd.isNullOrEmpty()) return
        timeFlow(lifecycleScope, 1000) {
            val activity = (activity as BindRouterActivity)
            // The login path passes true as the third argument, whereas the login page passes
            // false; otherwise the view model binds directly.
            if (needBindLogin) {
                activity.doLoginDevice(Utils.getRouterBasic()?.sn!!, managePwd!!, true)
            } else {
                activity.mViewModel.doBindDevice()
            }
        }
    }

    fun resetProgress() {
        progress = 0F
        // The Job is kept so that cancelTask can stop the ticking. Each tick adds 1, so after 10
        // ticks the bar is at 10.
        mProTask = timeFlowInterval(lifecycleScope, 100) {
            progress++
            mBinding!!.viewProgress.setCurrent(progress)
        }
    }

    fun cancelTask() {
        progress = 0F
        // The bar is reset before the job is cancelled; the !! throws if the view is already gone.
        mBinding!!.viewProgress.setCurrent(progress)
        mProTask?.cancel()
    }

    companion object {

        @JvmStatic
        fun newInstance(
            needBindLogin: Boolean,
            password: String
        ): FragmentBindProgress {
            return FragmentBindProgress().apply {
                arguments = Bundle().apply {
                    putString("dev_manage_pwd", password)
                    putBoolean("need_bind_login", needBindLogin)
                }
            }
        }
    }
}
