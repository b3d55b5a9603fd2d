/*
 * Shows the router's scheduled Wi-Fi off setting and lets the user switch it on or off. On each
 * onResume the activity asks the presenter for the current schedule and keeps the returned parser
 * in data. It then enables the switch and shows the start and end times and the repeat days.
 * Toggling the switch writes the new status into that same parser and sends it back, and a failed
 * save undoes the switch. Tapping the settings row hands the parser to
 * EmWiFiTimingSettingActivity, and the reload on return shows any change.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFiTiming

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.databinding.EmActivityWifiTimingBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomDialogPlus
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.ErrorHandle
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser

class EmWiFiTimingActivity : EasyMeshBaseActivity<EmWiFiTimingPresenter>(), IEmWiFiTiming {
    private val mBinding: EmActivityWifiTimingBinding by lazy {
        EmActivityWifiTimingBinding.inflate(layoutInflater)
    }
    /**
     * Last schedule read from the router. It is null until the first load succeeds, and both the
     * toggle and the settings row use it.
     */
    private var data: Protocal0702Parser? = null

    private val Int.stringRes: String
        get() = getString(this)

    companion object {
        // Extra key under which the settings row passes data to EmWiFiTimingSettingActivity.
        const val WIFI_CLOSE_DATA = "wifi_close_data"
    }

    override fun initPresenter() {
        presenter = EmWiFiTimingPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.header.run {
            tvTitleName.text = getString(R.string.router_toolbox_wifi_scheduled)
            tvBarMenu.visibility = View.GONE
            ivGrayBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed() }
        }

        mBinding.closeSwitch.run {
            // Stays disabled until getWiFiTiming has filled data, so the toggle always has a
            // parser to edit.
            isEnabled = false
            setOnClickListener {
                showSaveDialog()
                data?.let { parser ->
                    val requested = mBinding.closeSwitch.isChecked
                    // The switch has already flipped when the click arrives, so isChecked is the
                    // requested state. It is written into the parser because saveWifiCloseTime
                    // sends the parser's fields.
                    parser.setStatus(requested)
                    presenter.saveWifiCloseTime(parser, {
                        hideSaveDialog()
                        mBinding.closeSettingLayout.visibility =
                            if (mBinding.closeSwitch.isChecked) View.VISIBLE else View.GONE
                    }){
                        // Rolls back both the parser and the switch so they keep matching the
                        // router's state.
                        parser.setStatus(!requested)
                        mBinding.closeSwitch.isChecked = !requested
                        handleErr(it)
                    }
                }
            }
        }

        mBinding.closeSettingLayout.setOnClickListener {
            val intent = Intent(this@EmWiFiTimingActivity, EmWiFiTimingSettingActivity::class.java)
            intent.action = ""
            val bundle = Bundle()
            // data can still be null here if the first load has not finished.
            bundle.putSerializable(WIFI_CLOSE_DATA, data)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
    private fun getWiFiTiming() {
        presenter.getWiFiTiming( { result ->
            data = result
            mBinding.run {
                closeSwitch.isEnabled = true
                closeSwitch.isChecked = result.isStatus
                closeSettingLayout.visibility =
                    if (closeSwitch.isChecked) View.VISIBLE else View.GONE
                // start_time and end_time are minute counts, formatted by initTime; for example,
                // 90 becomes 01:30.
                val startTime = presenter.initTime(result.start_time)
                val endTime = presenter.initTime(result.end_time)
                val repeat = presenter.initDay(result.day)
                tvCloseTime.text = "$startTime-$endTime $repeat"
            }
        }){
                code -> handleErr(code)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes saved in the settings screen.
        getWiFiTiming()
    }

    private fun handleErr(code: Int) {
        hideSaveDialog()
        CustomToast.ShowCustomToast(R.string.common_save_failed)
        // The other-login dialog appears only for these two codes, and only when
        // ErrorHandle.handleRespCode returns false.
        if (!ErrorHandle.handleRespCode(this, code) && (code == 9004 || code == 9018)) {
            CustomDialogPlus.showOtherLoginDialog(mContext)
        }
    }

    override fun getContext(): Context {
        return this
    }
}
