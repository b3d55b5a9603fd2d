/*
 * Shows the details of the router's 4G WAN link on a page hosted by
 * Router4g08NetworkDetailActivity. lazyInit first sets the fixed labels, then subscribes to the
 * activity view model's mWanBasic LiveData, and each value it emits rewrites the fields of the
 * binding. The value's slot decides which SIM's status, operator and flow counters are read.
 * Missing or blank fields are mostly shown as "/". The fragment reaches the view model through its
 * host activity, so it must be attached to that activity before lazyInit runs.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.Observer
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.Fragment4g08Network4gBinding
import java.util.Locale

/**
 * Holds no state of its own: everything it shows comes from the activity-scoped view model, so any
 * instance hosted by the same activity shows the same data.
 */
class Router4g08Network4GFragment : BaseFragment<Fragment4g08Network4gBinding>() {


    /**
     * Runs the one-time label setup and then registers the observer; LiveData delivers its current
     * value, if it has one, once the observing lifecycle is at least started.
     */
    override fun lazyInit() {
        initView()
        setDataObserve()
    }

    /**
     * Reuses the colon-suffixed label strings and strips every colon, so "Carrier:" would become
     * "Carrier"; replace removes all colons, not only a trailing one.
     */
    private fun initView() {
        mBinding!!.textMobileNetworkLabel.text =
            getString(R.string.router_lte_net_mobile_network).replace(":", "")
        mBinding!!.textMobileOperationLabel.text =
            getString(R.string.router_lte_net_carrier).replace(":", "")
        mBinding!!.textNetAccessBandLabel.text =
            getString(R.string.router_lte_net_access_band).replace(":", "")
        mBinding!!.textFlowStatisticsLabel.text =
            getString(R.string.router_lte_net_statistics).replace(":", "")
    }



    private fun setDataObserve() {
        // Hard cast: hosting this fragment in any other activity throws ClassCastException here.
        val activity = activity as Router4g08NetworkDetailActivity
        val viewModel =
            activity.mViewModel
        // The observer is tied to the activity's lifecycle rather than the fragment's, and it
        // writes through mBinding on every emission.
        viewModel.mWanBasic.observe(activity, Observer {
            val real4Gwan = it
            with(mBinding!!) {
                // For slot 2 only the second SIM's status is considered
                var simError =
                    real4Gwan.sim_status == SimStatusEnum.TD_STOPPAGE_DEFAULT.value || real4Gwan.sim_status == SimStatusEnum.TD_APN_NO_MATCH.value
                            || real4Gwan.sim_status == SimStatusEnum.TD_SIM_FLOW_LIMIT.value || real4Gwan.sim_status == SimStatusEnum.TD_SIM_DATE_DISABLE.value
                            || real4Gwan.sim_status == SimStatusEnum.TD_SIM_CON_DISABLE.value || real4Gwan.sim_status == SimStatusEnum.TD_SIM_OTHER_DEFAULT.value
                            || real4Gwan.sim_status == SimStatusEnum.TD_SIM_CONNECTING.value

                // Only slot 2 overwrites the result above; slots 0 and 1 keep the check on
                // sim_status.
                if (real4Gwan.slot !=0 && real4Gwan.slot ==2) {
                    simError =
                        real4Gwan.sim2_status == SimStatusEnum.TD_STOPPAGE_DEFAULT.value || real4Gwan.sim2_status == SimStatusEnum.TD_APN_NO_MATCH.value
                                || real4Gwan.sim2_status == SimStatusEnum.TD_SIM_FLOW_LIMIT.value || real4Gwan.sim2_status == SimStatusEnum.TD_SIM_DATE_DISABLE.value
                                || real4Gwan.sim2_status == SimStatusEnum.TD_SIM_CON_DISABLE.value || real4Gwan.sim2_status == SimStatusEnum.TD_SIM_OTHER_DEFAULT.value
                                || real4Gwan.sim2_status == SimStatusEnum.TD_SIM_CONNECTING.value
                }
                // Slots 0 and 1 read sim_status and any other slot reads sim2_status; a slot of 3
                // therefore reads sim2_status here while simError above still came from
                // sim_status.
                val currentSimStatus = if(real4Gwan.slot ==0 || real4Gwan.slot==1)real4Gwan.sim_status else real4Gwan.sim2_status
                // SIM状态
                textSimStatus.text =  activity.getString(
                    if (simError) {
                        // The simError set is tested first, so the specific branches below are
                        // reached only for statuses outside it; a status that matches none of them
                        // falls through to the not-ready text.
                        R.string.pin_set_state_ready
                    } else if (currentSimStatus == SimStatusEnum.TD_SIM_NO_INSERT.value) {
                        R.string.pin_set_state_5
                    } else if (currentSimStatus == SimStatusEnum.TD_SIM_LOCK.value) {
                        R.string.pin_set_state_4
                    } else if (currentSimStatus == SimStatusEnum.TD_SIM_LOCK_PIN.value) {
                        R.string.tw_mr_quick_set_pin_lock_tip
                    } else if (currentSimStatus == SimStatusEnum.TD_SIM_LOCK_PUK.value) {
                        R.string.tw_mr_quick_set_puk_lock_tip
                    } else {
                        R.string.pin_set_state_not_ready
                    }
                )
                // 连接状态
                textConnectStatus.text = activity.getString(
                    if (real4Gwan.status == 1) {
                        // Only status 1 counts as connected; every other value shows the
                        // disconnected text.
                        R.string.internet_pppoe_import_connected
                    } else {
                        R.string.tw_mr_net_details_disconnect
                    }
                )

                // 网络
                textMobileNetwork.text = when (real4Gwan.internet_type) {
                    // Codes 1 to 4 are the only network types that get a name; any other code,
                    // including 0, shows "/".
                    1 -> {
                        "4G"
                    }
                    2 -> {
                        "3G"
                    }
                    3 -> {
                        "5G SA"
                    }
                    4 -> {
                        "5G NSA"
                    }
                    else -> {
                        "/"
                    }
                }

                // 信号强度和信号质量
                textSignalStrength.text = if (simError) {
                    // Signal text is filled in only while simError is true; otherwise, and for a
                    // null or unrecognised quality, it is "/".
                    if (real4Gwan.signal_quality == null){
                        "/"
                    }else {
                        // Lowercasing with Locale.ROOT lets "Good" or "GOOD" match "good" in any
                        // device language; signal_strength is appended in parentheses after the
                        // localized quality word.
                        when (real4Gwan.signal_quality!!.lowercase(Locale.ROOT)) {
                            "no signal" -> {
                                "/"
                            }
                            "poor" -> {
                                "${activity.getString(R.string.mesh_node_connect_quality_bad)}(${real4Gwan.signal_strength}${Router4g08NetworkDetailActivity.SIGNAL_UNIT})"
                            }
                            "normal" -> {
                                "${activity.getString(R.string.mesh_master_device_connect_normal)}(${real4Gwan.signal_strength}${Router4g08NetworkDetailActivity.SIGNAL_UNIT})"
                            }
                            "good" -> {
                                "${activity.getString(R.string.mesh_master_device_connect_good)}(${real4Gwan.signal_strength}${Router4g08NetworkDetailActivity.SIGNAL_UNIT})"
                            }
                            else -> {
                                "/"
                            }
                        }
                    }

                } else {
                    "/"
                }

                // 运营商
                if (real4Gwan.internet_type == 1 || real4Gwan.internet_type == 2
                    || real4Gwan.internet_type == 3 || real4Gwan.internet_type == 4
                ) {
                    // Slot 2 shows operator2 and every other slot shows operator; a blank name
                    // becomes "/", while a null one sets the text to null.
                    textMobileOperation.text = if(2 ==real4Gwan.slot) real4Gwan.operator2?.run {
                        if (isBlank()) "/" else this
                    } else real4Gwan.operator?.run {
                        if (isBlank()) "/" else this
                    }
                } else {
                    textMobileOperation.text = "/"
                }
                // 频段
                textNetAccessBand.text = real4Gwan.band?.run { if (isBlank()) "/" else this }

                // 流量统计
                if(2==real4Gwan.slot){
                    // Here the counters come from the nested sim2_flow object; when that object is
                    // null, the elvis branch below runs instead.
                    real4Gwan.sim2_flow?.let {
                        // flow_static is treated as MB: 1024 or more is divided by 1024 and shown
                        // in GB, so 1536 becomes 1.5 before Utils.formatPointTwo. A null
                        // flow_static is shown as "/".
                        if (it.flow_static == null) {
                            textFlowStatistics.text = "/"
                        } else if (it.flow_static?.toFloat()!! >= 1024f) {
                            textFlowStatistics.text =
                                "${Utils.formatPointTwo(it.flow_static?.toFloat()!!.div(1024))}${Router4g08NetworkDetailActivity.FLOW_UNIT_GB}"
                        } else {
                            textFlowStatistics.text =
                                "${Utils.formatPointTwo(it.flow_static?.toFloat()!!)}${Router4g08NetworkDetailActivity.FLOW_UNIT_MB}"
                        }
                    }?:{
                        // The let block ends in an if-else of assignments, so its value is Unit
                        // and never null; this lambda therefore runs only when sim2_flow is null,
                        // and the trailing () invokes it.
                        textFlowStatistics.text = "/"
                    }()
                }else {
                    // Other slots read flow_static from the top-level value with the same
                    // threshold: 2048 becomes 2 before formatting with the GB suffix, and 1023
                    // stays in MB.
                    if (real4Gwan.flow_static != null && real4Gwan.flow_static!!.toFloat() >= 1024f) {
                        textFlowStatistics.text =
                            "${Utils.formatPointTwo(real4Gwan.flow_static!!.toFloat().div(1024))}${Router4g08NetworkDetailActivity.FLOW_UNIT_GB}"
                    } else if (real4Gwan.flow_static != null){
                        textFlowStatistics.text =
                            "${Utils.formatPointTwo(real4Gwan.flow_static!!.toFloat())}${Router4g08NetworkDetailActivity.FLOW_UNIT_MB}"
                    } else {
                        textFlowStatistics.text = "/"
                    }
                }


                textIpv4Address.text =
                    real4Gwan.ipv4_addr?.run { if (isBlank()) "/" else this }

                textIpv4DnsPrimary.text =
                    real4Gwan.ipv4_pref_dns?.run { if (isBlank()) "/" else this }

                textIpv4DnsSub.text =
                    real4Gwan.ipv4_sec_dns?.run { if (isBlank()) "/" else this }

                textIpv6Address.text =
                    if (real4Gwan.ipv6_addr.isNullOrEmpty()) {
                       "/"
                    } else {
                        // Each IPv6 address goes on its own line; a null or empty list shows "/".
                        real4Gwan.ipv6_addr!!.joinToString("\n")
                    }

                textIpv6DnsPrimary.text =
                    real4Gwan.ipv6_pref_dns?.run { if (isBlank()) "/" else this }

                textIpv6DnsSub.text =
                    real4Gwan.ipv6_sec_dns.run {
                        if (this != null && !this.isBlank()) {
                            // Gives the same result as the ?.run form used for the other fields,
                            // written as a plain run with an explicit null check.
                            real4Gwan.ipv6_sec_dns
                        } else {
                            "/"
                        }
                    }
                textMac.text = real4Gwan.mac?.run { if (isBlank()) "/" else this }

                // The row is made visible only when the value is present; nothing in this observer
                // hides it again, so later emissions without the value leave it showing.
                real4Gwan.rsrp?.let {
                    layoutRsrp.visible()
                    textRsrp.text =
                        "${real4Gwan.rsrp}dBm"
                }

                // Writes the same view as rsrp, so when both values are present the ss_rsrp text
                // is the one that remains.
                real4Gwan.ss_rsrp?.let {
                    layoutRsrp.visible()
                    textRsrp.text =
                        "${real4Gwan.ss_rsrp}dBm"
                }
                real4Gwan.sinr?.let {
                    layoutSinr.visible()
                    textSinr.text = "${real4Gwan.sinr}dB"
                }
                // As with RSRP, ss_sinr is written after sinr and replaces it when both are
                // present.
                real4Gwan.ss_sinr?.let {
                    layoutSinr.visible()
                    textSinr.text = "${real4Gwan.ss_sinr}dB"
                }
                // The IMEI and cell id rows show the raw value with no blank check.
                real4Gwan.imei?.let {
                    layoutImei1.visible()
                    textImei1.text = real4Gwan.imei
                }
                real4Gwan.imei2?.let {
                    layoutImei2.visible()
                    textImei2.text = real4Gwan.imei2
                }
                real4Gwan.cell_id?.let {
                    layoutCellId.visible()
                    textCellId.text = real4Gwan.cell_id
                }
            }
        })
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; the host activity calls it when netMainWan is
         * 2.
         */
        @JvmStatic
        fun newIntent(): Router4g08Network4GFragment = Router4g08Network4GFragment()
    }


}
