/*
 * Shows the Wi-Fi names and passwords carried in a WiFiBasic argument and lets the user copy them
 * or finish. newInstance stores the config under "wifi_config", and lazyInit reads it back.
 * lazyInit takes the first entry of type 0 and the first of type 1 and fills one row. It fills a
 * second row when the bands are not merged and a type-1 entry exists. The copy button builds its
 * text from the rows on screen, so it matches what is displayed. The done button closes the
 * activity and routes to "/home/module/main".
 */
package com.obrelor.router.workmode.expander

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentExpanderSuccessBinding

/**
 * Last page of the switch to repeater mode: the Wi-Fi names and passwords the device now has
 * (one row for both bands when they are merged), to copy; done leaves for the device list, since the
 * device restarts in its new mode.
 */
class ExpanderSuccessFragment : BaseFragment<FragmentExpanderSuccessBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(config: WiFiBasic) = ExpanderSuccessFragment().apply {
            arguments = Bundle().apply { putSerializable("wifi_config", config) }
        }
    }

    override fun lazyInit() {
        // requireArguments throws if the fragment has no arguments, so it must be created through
        // newInstance, which uses the same "wifi_config" key.
        val config = requireArguments().getSerializable("wifi_config") as WiFiBasic
        // If an entry is missing, wifi24 or wifi5 is null and its row shows an empty name. If
        // several entries share a type, only the first one is used.
        val wifi24 = config.wifi_info.firstOrNull { it.type == 0 }
        val wifi5 = config.wifi_info.firstOrNull { it.type == 1 }
        val isDoubleBand = config.double_band == 1
        mBinding!!.apply {
            pageTitle.textTitle.text = getString(R.string.repeater_extendor_state_finished)
            textWifiLabel.text = getString(if (isDoubleBand) R.string.quick_wifi_name else R.string.guest_wifi_24_name) + ":"
            text24gSsid.text = wifi24?.ssid.orEmpty()
            textPasswdTitle24g.text = getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
            // A blank or absent password is replaced by the warning string, and that string is
            // also what the copy button copies.
            text24gPassed.text = wifi24?.passwd.orEmpty().ifBlank { getString(R.string.add_repeater_wifi_empty_warning_title) }
            // For example, double_band 0 with both entries gives two rows, while double_band 1
            // hides the second row even when wifi5 exists.
            layout5g.visible(!isDoubleBand && wifi5 != null)
            textSsidTitle5g.text = getString(R.string.guest_wifi_5g_name) + ":"
            text5gSsid.text = wifi5?.ssid.orEmpty()
            textPasswdTitle5g.text = getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
            text5gPassed.text = wifi5?.passwd.orEmpty().ifBlank { getString(R.string.add_repeater_wifi_empty_warning_title) }

            setOnClick(pageTitle.btnBack, btnCopy, btnComplete) {
                when (it) {
                    pageTitle.btnBack -> activity?.onBackPressed()
                    btnCopy -> {
                        val text = StringBuilder()
                            .append(textWifiLabel.text).append("\n").append(text24gSsid.text).append("\n")
                            .append(textPasswdTitle24g.text).append("\n").append(text24gPassed.text)
                        // isShown is false unless the row and all its ancestors are visible, so
                        // text from a hidden second row never reaches the clipboard.
                        if (layout5g.isShown) {
                            text.append("\n").append(textSsidTitle5g.text).append("\n").append(text5gSsid.text)
                                .append("\n").append(textPasswdTitle5g.text).append("\n").append(text5gPassed.text)
                        }
                        Utils.copyTextClipboard(text.toString())
                        TToast.showToastSuccess(R.string.quick_wifi_success_info_copy_tip)
                    }
                    btnComplete -> {
                        activity?.finish()
                        ARouter.getInstance().build("/home/module/main").navigation()
                    }
                }
            }
        }
    }
}
