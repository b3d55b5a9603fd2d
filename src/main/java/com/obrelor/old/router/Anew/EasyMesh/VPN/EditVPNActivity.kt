/*
 * Runs the add-or-edit screen for a single router VPN entry. onCreate reads the index, type and
 * current list from the intent and shows only the fields that type uses. It fills them from the
 * existing entry or, for a new WireGuard entry, asks the presenter for keys. item() turns the
 * fields back into a VpnItem, and save and delete wrap it into a one-entry VpnConfig and send it
 * through the presenter, whose callbacks update the keys, the list and the saving popup.
 */
package com.obrelor.old.router.Anew.EasyMesh.VPN

import android.os.Bundle
import android.view.View
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils
import com.obrelor.old.router.databinding.EmActivityEditVpnBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance

/**
 * Adds (config_index -1) or edits one VPN of the router's list, of the type vpn_type: 1 WireGuard,
 * 2 OpenVPN, 3 PPTP, 4 L2TP. Each type shows its own fields; WireGuard's own keys come from the
 * router (refresh makes a new pair). Save sends the one entry ("add", or "modify" with its index),
 * delete removes it ("del").
 */
class EditVPNActivity : EasyMeshBaseActivity<VPNSettingPresenter>(), IVPNSetting {

    private lateinit var mBinding: EmActivityEditVpnBinding
    /**
     * Position in the router's VPN list being edited; -1 means a new entry.
     */
    private var mIndex = -1
    private var mType = -1
    private var mVpnConfig: Advance.VpnConfig? = null
    /**
     * Keys shown and sent for WireGuard. It starts as the empty default until the router or the
     * edited entry supplies a pair.
     */
    private var mKey: Advance.VpnKeyConfig = Advance.VpnKeyConfig.getDefaultInstance()

    override fun initPresenter() {
        presenter = VPNSettingPresenter(this, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EmActivityEditVpnBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mIndex = intent.getIntExtra("config_index", -1)
        mType = intent.getIntExtra("vpn_type", -1)
        mVpnConfig = intent.getSerializableExtra("vpn_config") as? Advance.VpnConfig
        mBinding.toolbar.run {
            tvTitleName.text = VPNSettingActivity.getVpnType(mContext, mType)
            tvBarMenu.setText(R.string.common_save)
            tvBarMenu.setOnClickListener { save() }
            ivGrayBack.setOnClickListener { onBackPressed() }
        }
        val wireGuard = mType == 1
        mBinding.layoutDomain.visibility = if (mType == 3 || mType == 4) View.VISIBLE else View.GONE
        mBinding.layoutUser.visibility = if (wireGuard) View.GONE else View.VISIBLE
        mBinding.layoutPasswd.visibility = if (wireGuard) View.GONE else View.VISIBLE
        mBinding.layoutGuardInter.visibility = if (wireGuard) View.VISIBLE else View.GONE
        mBinding.layoutConnect.visibility = if (wireGuard) View.VISIBLE else View.GONE
        mBinding.layoutOpenVpn.visibility = if (mType == 2) View.VISIBLE else View.GONE
        mBinding.layoutFile.visibility = View.GONE
        // A new entry has nothing to delete, so the delete bar only appears when editing.
        mBinding.layoutBottom.visibility = if (mIndex == -1) View.GONE else View.VISIBLE
        // Delete sends the entry built from the current fields with the del operation, so the
        // router gets its type and index.
        mBinding.btnDelete.setOnClickListener { send(item().setOperateType("del").build()) }
        mBinding.textRefresh.setOnClickListener { presenter.refreshVpnKey() }
        // getOrNull gives null for index -1, an out-of-range index or a missing list, so those
        // cases are treated as a new entry.
        val old = mVpnConfig?.vpnListList?.getOrNull(mIndex)
        if (old != null) {
            show(old)
        } else if (wireGuard) {
            presenter.getVpnKey()
        }
    }

    private fun show(item: Advance.VpnItem) {
        mBinding.run {
            editDesc.setText(item.vpnDesc)
            editDomain.setText(item.domain)
            editOpenDomain.setText(item.serverIP)
            editUser.setText(item.username)
            editPasswd.setText(item.password)
            editAddress.setText(item.address)
            // Optional numeric fields left unset on the router appear as empty boxes rather than
            // 0.
            editListener.setText(if (item.hasListenPort()) item.listenPort.toString() else "")
            editPointAddr.setText(item.endpointAddress)
            editPointPort.setText(if (item.hasEndpointPort()) item.endpointPort.toString() else "")
            editAllowIp.setText(item.allowedIps)
            editHeart.setText(if (item.hasKeepalive()) item.keepalive.toString() else "")
            editMtu.setText(if (item.hasMtu()) item.mtu.toString() else "")
            editShare.setText(item.presharedKey)
            editDns1.setIpAddress(item.dns1)
            editDns2.setIpAddress(item.dns2)
        }
        // Passes the stored keys through showVpnKey so that mKey holds them and an unchanged save
        // sends the same pair back.
        showVpnKey(Advance.VpnKeyConfig.newBuilder().setPrivateKey(item.privateKey).setPublicKey(item.publicKey).build())
    }

    /** The entry as typed, of this screen's type and index. */
    private fun item(): Advance.VpnItem.Builder {
        val b = Advance.VpnItem.newBuilder()
            .setVpnType(mType)
            .setIndex(mIndex)
            .setVpnDesc(mBinding.editDesc.text.toString().trim())
        mBinding.run {
            // Type 1 fills the WireGuard fields, type 2 the OpenVPN server, and any other type a
            // domain. Passwords are sent untrimmed, while other text is trimmed.
            when (mType) {
                1 -> b.setAddress(editAddress.text.toString().trim())
                    .setPrivateKey(mKey.privateKey)
                    .setPublicKey(mKey.publicKey)
                    .setEndpointAddress(editPointAddr.text.toString().trim())
                    .setAllowedIps(editAllowIp.text.toString().trim())
                    .setPresharedKey(editShare.text.toString().trim())
                    .setDns1(editDns1.getIpAddress())
                    .setDns2(editDns2.getIpAddress())
                    .also { number(editListener.text.toString())?.let(it::setListenPort) }
                    .also { number(editPointPort.text.toString())?.let(it::setEndpointPort) }
                    .also { number(editHeart.text.toString())?.let(it::setKeepalive) }
                    .also { number(editMtu.text.toString())?.let(it::setMtu) }
                2 -> b.setServerIP(editOpenDomain.text.toString().trim())
                    .setUsername(editUser.text.toString().trim())
                    .setPassword(editPasswd.text.toString())
                else -> b.setDomain(editDomain.text.toString().trim())
                    .setUsername(editUser.text.toString().trim())
                    .setPassword(editPasswd.text.toString())
            }
        }
        return b
    }

    /**
     * Blank or non-numeric text gives null, which leaves the field unset in item(); for example "
     * 51820 " gives 51820 and "abc" gives null.
     */
    private fun number(text: String): Int? = text.trim().toIntOrNull()

    private fun save() {
        val item = item().setOperateType(if (mIndex == -1) "add" else "modify")
            .setEnable(if (mIndex == -1) 0 else mVpnConfig?.vpnListList?.getOrNull(mIndex)?.enable ?: 0).build()
        send(item)
    }

    private fun send(item: Advance.VpnItem) {
        PopUtils.showSavePop(mContext, R.string.em_common_saving)
        // Only the one entry is sent, along with the list-wide allClientEn and isOverseas flags
        // from the last known config, each 0 when no config is known.
        presenter.setVPNConfig(
            Advance.VpnConfig.newBuilder()
                .setAllClientEn(mVpnConfig?.allClientEn ?: 0)
                .setIsOverseas(mVpnConfig?.isOverseas ?: 0)
                .addVpnList(item)
                .build()
        )
    }

    override fun showVPNConfig(vpnConfig: Advance.VpnConfig) {
        // Later index lookups in save use this list.
        mVpnConfig = vpnConfig
    }

    override fun showVpnKey(vpnKey: Advance.VpnKeyConfig) {
        mKey = vpnKey
        mBinding.textPrivate.text = vpnKey.privateKey
        mBinding.textPublic.text = vpnKey.publicKey
    }

    override fun setVpnResult(code: Int) {
        // Code 0 means saved, which closes the screen; any other code leaves it open with the
        // fields intact.
        if (code == 0) {
            PopUtils.hideSavePop(true, R.string.common_save_success)
            finish()
        } else {
            PopUtils.hideSavePop(false)
        }
    }

    override fun ErrorHandle(respcode: Int) {
        // Hides the saving popup as a failure so the screen can be used again.
        PopUtils.hideSavePop(false)
    }

    override fun setPresenter(persenter: VPNSettingPresenter) {
    }

    override fun toNextActivity(activity: Class<*>) {
    }
}
