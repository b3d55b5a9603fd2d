package com.obrelor.old.router.Anew.EasyMesh.VPN

import com.obrelor.old.router.Anew.base.BaseView
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance

/**
 * What VPNSettingPresenter reports to the VPN screens: the router's VPN list, its WireGuard keys
 * and the result of a save.
 */
interface IVPNSetting : BaseView<VPNSettingPresenter> {
    fun showVPNConfig(vpnConfig: Advance.VpnConfig)

    fun showVpnKey(vpnKey: Advance.VpnKeyConfig)

    fun setVpnResult(code: Int)
}
