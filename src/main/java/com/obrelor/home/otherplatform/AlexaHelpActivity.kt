/*
 * Builds a static help text that lists the router, mesh and repeater models supporting Alexa, and
 * wires the back button. The text is made of localized headings, each ending in a colon and a line
 * break, joined to fixed model names.
 */
package com.obrelor.home.otherplatform

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.home.databinding.ActivityAlexaHelpBinding
import com.obrelor.resource.R

class AlexaHelpActivity : BaseActivity<ActivityAlexaHelpBinding>() {

    override fun initValues(savedInstanceState: Bundle?) {
        with(mBinding) {
            pageTitle.textTitle.text = getString(R.string.router_help_title)
            val title = "${getString(R.string.third_plat_form_alexa_device_support)}:\n"
            val routerTitle = "${getString(R.string.home_page_router_device_type)}:\n"
            val meshTitle = "${getString(R.string.add_device_repeater_name)}:\n"
            // The layout comes out as the supported-devices heading, the router heading with its
            // models, a MESH line with its models, and the repeater heading with A33v2.0.
            val content =
                "${title}${routerTitle}AC19、AC21、AC23、RX3、TX3、RX27、TX27、BE6L Pro、5G06、BE12 Pro、AX12 Pro V3\nMESH:\nMW3、MW3v3、MW5、MW5G、MW5c、MW6、MW12、MX6、MX12、EX12、\nMX15 Pro、MX21 Pro、MX3、EX3\n${meshTitle}A33v2.0"
            tvHelp.text = content
        }
        setPageViewAction()
    }

    private fun setPageViewAction() {
        with(mBinding) {
            setOnClick(*arrayOf<View>(pageTitle.btnBack)) {
                // The check is against the base module's btn_back id, which is the only view
                // registered above.
                if (it.id == com.obrelor.base.R.id.btn_back) onBackPressed()
            }
        }
    }
}
