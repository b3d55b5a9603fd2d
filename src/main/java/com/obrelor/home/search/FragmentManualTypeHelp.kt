/*
 * Shows help for connecting the phone to Wi-Fi while adding a device by hand. The help type comes
 * from the fragment arguments in onCreate and later picks which pair of tip texts lazyInit shows;
 * "family" is the default, and any other value gets the second set. lazyInit also registers a
 * network-change listener and wires clickable links: the tip link opens wireless settings and the
 * reset link opens a bottom dialog. The current SSID or a no-Wi-Fi label is refreshed from
 * onResume and from the listener. The connect button checks that Wi-Fi is on and connected before
 * it moves to the router auto-connect screen.
 */
package com.obrelor.home.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.WifiUtil
import com.obrelor.home.databinding.FragmentManualTypeHelpBinding
import com.obrelor.resource.R

class FragmentManualTypeHelp : BaseFragment<FragmentManualTypeHelpBinding>() {

    /**
     * Holds "family" until onCreate reads the argument, so it must be set before lazyInit branches
     * on it.
     */
    private var helpType = "family"

    companion object {
        /**
         * Stores the type under the same key that onCreate reads, so the value is kept in the
         * fragment's arguments Bundle.
         */
        @JvmStatic fun newInstance(param1: String) = FragmentManualTypeHelp().apply {
            arguments = Bundle().apply {
                putString("add_manual_help_type", param1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to "family" when the key is absent, so a fragment created without
            // newInstance gets the family tips.
            helpType = it.getString("add_manual_help_type", "family")
        }
    }

    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.setText(R.string.add_device_connect_wifi_tips_title)
        // Registering here means every Wi-Fi change after the first lazy load updates the SSID
        // label, not only the check in onResume.
        setNetChange()
        when (helpType) {
            "family" -> {
                mBinding!!.tvTipFirst.text = getString(R.string.add_device_tip_family_router_first)
                mBinding!!.tvTipSecond.text = getString(R.string.add_device_tip_family_router_second)
                // The whole sentence and its clickable sub-phrase are passed separately; tapping
                // that phrase opens the system wireless settings.
                setSpannableText(mBinding!!.tvTipSecond,
                    getString(R.string.add_device_tip_family_router_second),
                    getString(R.string.add_device_tip_second_click)) {
                    NetworkUtil.openWirelessSettings()
                }
            }
            else -> {
                mBinding!!.tvTipFirst.text = getString(R.string.add_device_tip_family_weiqi_first)
                mBinding!!.tvTipSecond.text = getString(R.string.add_device_tip_family_weiqi_second)
                setSpannableText(mBinding!!.tvTipSecond,
                    getString(R.string.add_device_tip_family_weiqi_second),
                    getString(R.string.add_device_tip_second_click)) {
                    NetworkUtil.openWirelessSettings()
                }
            }
        }

        // The reset-help link opens a diagram dialog instead of leaving the app.
        setSpannableText(mBinding!!.tvTipReset,
            getString(R.string.add_device_connect_wifi_help),
            getString(R.string.add_device_connect_wifi_help_click)) {
            showDiagram()
        }

        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because the user may return from wireless settings with a
        // different connection.
        val wifiState = NetworkUtil.isWifiConnected()
        showWiFiInfo(wifiState)
    }

    private fun setPageViewAction() {
        // The back branch casts the host activity to AddDeviceGuideActivity, so this fragment
        // assumes it is hosted there.
        setOnClick(mBinding!!.pageTitle.btnBack, mBinding!!.btnConnect) {
            when(it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    (activity as AddDeviceGuideActivity).onBackPressed()
                }
                com.obrelor.home.R.id.btn_connect -> {
                    // Wi-Fi being switched on is checked before being connected, so a phone with
                    // Wi-Fi off gets the open-Wi-Fi dialog rather than the not-connected one.
                    if (!WifiUtil.getWifiEnabled()) {
                        showOpenWifiDialog()
                        return@setOnClick
                    }
                    val wifiState = NetworkUtil.isWifiConnected()
                    if (wifiState) {
                        toNextActivity(AutoConnectRouterWifiActivity::class.java)
                    } else {
                        showNoWiFiDialog()
                    }
                }
            }
        }
    }

    private fun showDiagram() {
        // Cancelable, bottom-aligned, over a black mask with alpha 66 of 255 (about 26% opacity).
        CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66,0,0,0))
            .setCustomView(object : OnBindView<CustomDialog?>(com.obrelor.home.R.layout.dialog_reset_help_layout) {
                override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                    // The dialog parameter is nullable, so the know button dismisses through a
                    // safe call.
                    mViewHolder.findViewById<AppCompatTextView>(com.obrelor.home.R.id.text_reset_tip).text = getString(R.string.reset_device_detail)
                    mViewHolder.findViewById<AppCompatButton>(com.obrelor.home.R.id.btn_know).setOnClickListener {
                        dialog?.dismiss()
                    }
                }
            }).show()
    }

    private fun showWiFiInfo(isConnected: Boolean) {
        // Exactly one of the two labels is visible at a time; the SSID is read from WifiUtil only
        // in the connected case.
        if(isConnected) {
            mBinding!!.textNoWifi.visibility = View.GONE
            mBinding!!.textWifiName.visibility = View.VISIBLE
            mBinding!!.textWifiName.text = getString(R.string.add_device_connected_wifi, WifiUtil.getInstance().wifiSSID)
        }else {
            mBinding!!.textNoWifi.visibility = View.VISIBLE
            mBinding!!.textWifiName.visibility = View.GONE
        }
    }

    /**
     * Each use colours the click phrase red_ff6905; the clicked position is ignored, so every
     * click on the span runs the same command.
     */
    private fun setSpannableText(textView: AppCompatTextView, text: String, clickText: String, command: () -> Unit) {
        val textListener = object : SpannableText.ITextListener {
            override fun onClickText(position: Int) {
                command()
            }
        }
        SpannableText(requireContext(), color = R.color.red_ff6905).setClickParam(text, clickText)
            .setTextView(textView)
            .setClickListener(textListener)
    }

    private fun setNetChange() {
        NetworkUtil.setWiFiChangeListener(object : NetworkUtil.NetChangeListener {
            override fun onNetChange(isConnected: Boolean) {
                // The callback can arrive after the fragment has left its activity, so a null
                // activity is checked before requireActivity, which would throw.
                if (activity != null && !requireActivity().isFinishing && activity?.isDestroyed == false) {
                    showWiFiInfo(isConnected)
                }
            }
        })
    }

    private fun showOpenWifiDialog() {
        // Confirm opens wireless settings and cancel does nothing; the user returns through
        // onResume.
        DialogUtil.buildNormalDialog(getString(R.string.em_home_dev_move_pop_title), getString(R.string.add_device_repeater_wifi_not_open),
            getString(R.string.common_cancel), getString(R.string.add_device_repeater_wifi_goto_open),
            false, false,
            confirmClick = { NetworkUtil.openWirelessSettings() },
            cancelClick = {}
        ).show()
    }

    private fun showNoWiFiDialog() {
        // Uses the no-connection texts with "later" as cancel and "connect" as confirm, again
        // opening wireless settings.
        DialogUtil.buildNormalDialog(getString(R.string.home_page_no_connect_wifi_title), getString(R.string.home_page_no_connect_wifi_detail),
            getString(R.string.tw_app_version_later), getString(R.string.common_to_connect),
            false,
            confirmClick = { NetworkUtil.openWirelessSettings() },
            cancelClick = {}
        ).show()
    }

}
