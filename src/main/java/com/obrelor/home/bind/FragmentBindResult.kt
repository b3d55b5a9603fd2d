/*
 * Shows the outcome of a bind, choosing the success or error layout from the bind_result argument.
 * On success it calls the activity's toSetPlacePage through timeFlow with 1500. The jump button
 * closes the MQTT connection and finishes the activity; retry hands control back to the activity's
 * retryBindDevice. setBindResult reruns the whole setup with a new result.
 */
package com.obrelor.home.bind

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.FragmentBindResultBinding
import com.obrelor.resource.R

class FragmentBindResult : BaseFragment<FragmentBindResultBinding>() {
    private var isBindSuccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Defaults to false, which selects the error layout when the key is missing.
            isBindSuccess = getBoolean("bind_result")
        }
    }

    override fun lazyInit() {
        mBinding!!.apply {
            pageTitle.textTitle.setText(R.string.common_bind_device)
            pageTitle.btnBack.invisible()
            // The two layouts take opposite flags, so exactly one of them is shown.
            layoutStateSuccess.visible(isBindSuccess)
            layoutStateError.visible(!isBindSuccess)
        }

        // Only a successful result navigates onward automatically; the error state waits for a
        // button press.
        if(isBindSuccess){
            timeFlow(lifecycleScope,1500){
                (activity as BindRouterActivity).toSetPlacePage()
            }
        }
        setPageViewAction()
    }

    fun setBindResult(isSuccess: Boolean) {
        isBindSuccess = isSuccess
        // Reruns lazyInit in full, so a success result starts another timed navigation and the
        // click handlers are set again. It throws if called before the view exists.
        lazyInit()
    }

    private fun setPageViewAction(){
        mBinding!!.run {
            setOnClick(btnJump, btnRetry) {
                when(it){
                    btnJump -> {
                        // Closes the MQTT client for this app's client id before finishing the
                        // activity.
                        MqttController.get().close(Utils.getClientId())
                        this@FragmentBindResult.requireActivity().finish()
                    }
                    btnRetry -> {
                        (activity as BindRouterActivity).retryBindDevice()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Boolean): FragmentBindResult {
            // The result travels in arguments and is read back in onCreate.
            return FragmentBindResult().apply {
                arguments = Bundle().apply {
                    putBoolean("bind_result", param1)
                }
            }
        }
    }
}
