/*
 * Shows and edits a router's VPN switch. A presenter delivers a VpnConfig through showVPNConfig,
 * which caches it and renders the switch, the chosen configuration's description, its type and a
 * colour-coded connection state. Tapping the switch sends a new VpnConfig with the client flag
 * flipped. The presenter's answer arrives through setVpnResult or ErrorHandle, and either one
 * closes the saving popup. The click handlers read the cached mVpnCfg and mVpnStatus, so they act
 * on whatever config was last received.
 */
package com.obrelor.old.router.Anew.EasyMesh.VPN

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils
import com.obrelor.old.router.databinding.ActivityVpnSettingBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance

class VPNSettingActivity : EasyMeshBaseActivity<VPNSettingPresenter>(), IVPNSetting {

    /**
     * Created on first use, so setContentView in onCreate and every later view access share one
     * binding instance.
     */
    private val mBinding by lazy { ActivityVpnSettingBinding.inflate(layoutInflater) }
    /**
     * Holds the last config received in showVPNConfig and is null until then. While it is null, a
     * tap on the switch sends isOverseas 0 and the config screen receives a null extra.
     */
    private var mVpnCfg: Advance.VpnConfig? = null

    /**
     * Mirrors allClientEn == 1 and is changed only in showVPNConfig, so tapping the switch does
     * not flip it locally.
     */
    private var mVpnStatus = false
    private var mVpnType = ""
    private var mVpnDesc = ""
    private var mConnectState = ""

    companion object {
        const val VPN_TYPE_GUARD = 1
        const val VPN_TYPE_OPEN = 2
        const val VPN_TYPE_PPTP = 3
        const val VPN_TYPE_L2TP = 4
        const val KEY_VPN_TYPE = "vpn_type"
        const val KEY_VPN_CONFIG = "vpn_config"
        const val KEY_CONFIG_INDEX = "config_index"

        /**
         * Maps a protocol code to a display label. Any other code, such as the -1 used when no
         * entry is enabled, yields "--".
         */
        fun getVpnType(mContext: Context, type: Int): String {
            return when (type) {
                VPN_TYPE_GUARD -> mContext.getString(R.string.tw_vpn_type_wire_guard)
                VPN_TYPE_OPEN -> mContext.getString(R.string.tw_vpn_type_open_vpn)
                VPN_TYPE_PPTP -> mContext.getString(R.string.tw_vpn_type_pptp)
                VPN_TYPE_L2TP -> mContext.getString(R.string.internet_type_l2tp)
                else -> "--"
            }
        }
    }

    override fun initPresenter() {
        presenter = VPNSettingPresenter(this)
    }

    /**
     * A code of 0 closes the saving popup with a success message, and any other code closes it as
     * failed.
     */
    override fun setVpnResult(code: Int) {
        if (code == 0) {
            PopUtils.hideSavePop(true, R.string.common_save_success)
        } else {
            PopUtils.hideSavePop(false)
        }

    }

    override fun showVpnKey(vpnKey: Advance.VpnKeyConfig) {
    }

    override fun showVPNConfig(vpnConfig: Advance.VpnConfig) {
        // Closes the loading dialog opened in onCreate.
        hideLoadingDialog()
        mVpnCfg = vpnConfig
        mVpnStatus = vpnConfig?.allClientEn == 1
        // Type, description and state come from the first enabled VPN entry
        mVpnType = getVpnType(
            mContext,
            mVpnCfg?.vpnListList?.find { it.enable == 1 }?.vpnType ?: -1
        )
        mVpnDesc =
            mVpnCfg?.vpnListList?.find { it.enable == 1 }?.vpnDesc ?: getString(R.string.common_notselect)
        mConnectState = mVpnCfg?.vpnListList?.find { it.enable == 1 }?.connectStatus ?: ""

        mBinding.btnSwitchVpn.setImageResource(
            if (mVpnStatus) com.obrelor.old.router.R.mipmap.em_ic_switch_on
            else com.obrelor.old.router.R.mipmap.em_ic_switch_off
        )
        // The configuration, type and status rows are visible only while VPN is on.
        mBinding.layoutConfig.visibility = if (mVpnStatus) View.VISIBLE else View.GONE
        mBinding.layoutType.visibility = if (mVpnStatus) View.VISIBLE else View.GONE
        mBinding.layoutStatus.visibility = if (mVpnStatus) View.VISIBLE else View.GONE
        mBinding.tvVpnCfg.text = mVpnDesc
        mBinding.tvVpnType.text = mVpnType
        // An unknown or empty state shows "--" in the default dark colour. For example, with no
        // enabled entry mConnectState is "" and lands in this case.
        mBinding.tvVpnStatus.text = when (mConnectState) {
            "connected" -> getString(R.string.internet_pppoe_import_connected)
            "connecting" -> getString(R.string.common_connecting_ios)
            "disconnected" -> getString(R.string.tw_mr_net_details_disconnect)
            else -> "--"
        }
        mBinding.tvVpnStatus.setTextColor(
            ContextCompat.getColor(
                mContext, when (mConnectState) {
                    "connected" -> com.obrelor.old.router.R.color.green_0de097
                    "connecting" -> com.obrelor.old.router.R.color.yellow_ffb01f
                    "disconnected" -> com.obrelor.old.router.R.color.red_ff5638
                    else -> com.obrelor.old.router.R.color.black_333333
                }
            )
        )
    }

    override fun ErrorHandle(respcode: Int) {
        PopUtils.hideSavePop(false)
    }

    override fun toNextActivity(activity: Class<*>?) {
    }

    override fun setPresenter(persenter: VPNSettingPresenter) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.toolbar.tvTitleName.text = "VPN"
        mBinding.toolbar.tvBarMenu.visibility = View.GONE
        mBinding.toolbar.ivGrayBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        setPageAction()
        // Stays up until showVPNConfig delivers data.
        showLoadingDialog()
    }

    private fun setPageAction() {
        mBinding.btnSwitchVpn.setOnClickListener {
            // Requests the opposite of the last received state: an allClientEn of 1 sends 0, and
            // anything else sends 1. The isOverseas value is carried over, and the VPN list is
            // sent with no entries.
            presenter?.setVPNConfig(
                Advance.VpnConfig.newBuilder().setAllClientEn(if (mVpnStatus) 0 else 1)
                    .setIsOverseas(mVpnCfg?.isOverseas ?: 0).addAllVpnList(listOf()).build()
            )
            // The popup opened here is closed by setVpnResult or ErrorHandle, whichever the
            // presenter calls.
            PopUtils.showSavePop(mContext, R.string.em_common_saving)
        }

        mBinding.layoutConfig.setOnClickListener {
            val config = Intent(mContext, VPNConfigActivity::class.java)
            // Hands the cached config to VPNConfigActivity under KEY_VPN_CONFIG, so that screen
            // starts from the last state received here.
            config.putExtra(KEY_VPN_CONFIG, mVpnCfg)
            startActivity(config)
        }
    }

}
