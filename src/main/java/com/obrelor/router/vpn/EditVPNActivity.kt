/*
 * The page is driven by mVpnType and mItem, both read once from the extras. A non-null mItem means
 * edit mode: the delete area shows and showItem fills the fields. Null means add. The type decides
 * which layouts show and which fields save requires. Save and delete both go through send, and the
 * result comes back on setVpnConfig, which closes the page on success. OpenVPN also needs
 * isFileLoaded before saving, and adding a WireGuard client first asks the router for a key pair.
 */
package com.obrelor.router.vpn

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.VPNClient
import com.obrelor.base.bean.router.mqtt.VPNClientItem
import com.obrelor.base.bean.router.mqtt.VpnFileUpload
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityEditVpnBinding
import com.obrelor.router.vpn.VpnConfigListActivity.Companion.VPN_TYPE_L2TP
import com.obrelor.router.vpn.VpnConfigListActivity.Companion.VPN_TYPE_OPEN_VPN
import com.obrelor.router.vpn.VpnConfigListActivity.Companion.VPN_TYPE_PPTP
import com.obrelor.router.vpn.VpnConfigListActivity.Companion.VPN_TYPE_WIRE_GUARD

/**
 * Adds a VPN client of the type chosen in VpnConfigListActivity (extras vpn_type, config_index -1),
 * or edits / deletes the client at config_index of vpn_config. PPTP and L2TP take a server and an
 * account; OpenVPN the router's imported .ovpn file and its keys; WireGuard the router's key pair
 * (/vpn/vpnWireguardSecretKey/get), the interface and its peer. Saving sends the client to
 * /vpn/vpnClientList/set (operateType add, set or del).
 */
class EditVPNActivity : BaseVMActivity<ActivityEditVpnBinding, VpnViewModel>() {

    private var mVpnType = ""
    private var mItem: VPNClientItem? = null
    /**
     * True when the edited client reports ovpnCfgLoaded 1, or once every chunk of a picked file
     * has been accepted.
     */
    private var isFileLoaded = false

    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * activity starts. A cancelled pick gives a null uri and does nothing.
     */
    private val mFilePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadFile(it) }
    }

    override fun viewModelClass(): Class<VpnViewModel> = VpnViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mViewModel.setNeedLoop(false)
        intent.extras?.let {
            // Example: no config_index gives -1, so add mode. An index past the end of the list
            // also gives null from getOrNull, so add mode too.
            val index = it.getInt("config_index", -1)
            val client = it.getSerializable("vpn_config") as? VPNClient
            mItem = if (index >= 0) client?.list?.getOrNull(index) else null
            // The edited item's own vpnType wins over the vpn_type extra.
            mVpnType = mItem?.vpnType ?: it.getString("vpn_type", "")
        }
        mBinding.apply {
            pageTitle.textTitle.text = getString(
                when (mVpnType) {
                    VPN_TYPE_WIRE_GUARD -> R.string.tw_vpn_type_wire_guard
                    VPN_TYPE_OPEN_VPN -> R.string.tw_vpn_type_open_vpn
                    VPN_TYPE_PPTP -> R.string.tw_vpn_type_pptp
                    else -> R.string.internet_type_l2tp
                }
            )
            pageTitle.titleMenu.text = getString(R.string.common_save)
            layoutConnect.visible(mVpnType == VPN_TYPE_PPTP || mVpnType == VPN_TYPE_L2TP || mVpnType == VPN_TYPE_OPEN_VPN)
            layoutOpen.visible(mVpnType == VPN_TYPE_OPEN_VPN)
            layoutGuardKey.visible(mVpnType == VPN_TYPE_WIRE_GUARD)
            layoutInterface.visible(mVpnType == VPN_TYPE_WIRE_GUARD)
            layoutBottom.visible(mItem != null)
        }
        mItem?.let { showItem(it) }
        setPageViewAction()
        mViewModel.mWireGuardKey.observe(this) {
            mBinding.textPrivateValue.text = it.privateKey.orEmpty()
            mBinding.textPublicValue.text = it.publicKey.orEmpty()
        }
        mViewModel.setVpnConfig.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
                finish()
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
        // Only a new WireGuard client fetches a key pair; an edited one shows its stored
        // privateKey from showItem.
        if (mVpnType == VPN_TYPE_WIRE_GUARD && mItem == null) mViewModel.getVpnKey()
    }

    private fun showItem(item: VPNClientItem) = mBinding.apply {
        editDesc.setText(item.vpn_desc)
        // The one server field shows serverIP, or domain when serverIP is null; save splits it
        // back the same way.
        editAddress.setText(item.serverIP ?: item.domain)
        editUsername.setText(item.username)
        editPassword.setText(item.password)
        editCertAuth.setText(item.CA)
        editClientCredential.setText(item.clientCert)
        editClientKey.setText(item.clientKey)
        editStaticKey.setText(item.staticKey)
        editCertRevokeList.setText(item.CRlist)
        isFileLoaded = item.ovpnCfgLoaded == 1
        textPrivateValue.text = item.privateKey.orEmpty()
        editIp.setText(item.address)
        editPort.setText(item.listenPort)
        editDnsServer1.setText(item.dnsServer1)
        editDnsServer2.setText(item.dnsServer2)
        editMtu.setText(item.mtu)
        editFilePublic.setText(item.publicKey)
        editShareKey.setText(item.presharedKey)
        editAllowIp.setText(item.allowedIPs)
        editEndpointAddress.setText(item.endpointAddress)
        editEndpointPort.setText(item.endpointPort)
        editHeartbeat.setText(item.persistentKeepalive)
    }

    private fun setPageViewAction() = mBinding.apply {
        setOnClick(pageTitle.btnBack, pageTitle.titleMenu, btnDelete, btnImport, btnRefresh, imageCopyPrivate, imageCopyPublic) {
            when (it) {
                pageTitle.btnBack -> onBackPressedDispatcher.onBackPressed()
                pageTitle.titleMenu -> save()
                btnImport -> mFilePicker.launch("*/*")
                btnRefresh -> mViewModel.doRefreshVpnKey(false)
                imageCopyPrivate -> copy(textPrivateValue.text.toString())
                imageCopyPublic -> copy(textPublicValue.text.toString())
                // Delete sends a copy of the loaded item marked "del", and does nothing while
                // mItem is null.
                btnDelete -> DialogUtil.showDeleteConfirmDialog(
                    getString(R.string.tw_device_share_delete_title),
                    getString(R.string.common_cancel),
                    getString(R.string.common_delete),
                    confirmClick = { mItem?.let { item -> send(item.copy(operateType = "del")) } }
                ).show()
            }
        }
    }

    private fun copy(text: String) {
        Utils.copyTextClipboard(text)
        TToast.showToastSuccess(R.string.quick_wifi_success_info_copy_tip)
    }

    /**
     * Trimmed, so a field of only spaces counts as empty.
     */
    private fun EditText.value() = text.toString().trim()

    /**
     * Refuses a client with an empty field its type needs, or a server that is neither an IP
     * address nor a domain name.
     */
    private fun save() = mBinding.apply {
        // The description is always required. PPTP and L2TP add the server and account, and
        // WireGuard adds its interface and peer fields. OpenVPN instead needs the uploaded file.
        val required = mutableListOf<EditText>(editDesc)
        when (mVpnType) {
            VPN_TYPE_PPTP, VPN_TYPE_L2TP -> required += listOf(editAddress, editUsername, editPassword)
            VPN_TYPE_WIRE_GUARD -> required += listOf(editIp, editFilePublic, editAllowIp, editEndpointAddress, editEndpointPort)
        }
        if (required.any { it.value().isEmpty() } || (mVpnType == VPN_TYPE_OPEN_VPN && !isFileLoaded)) {
            TToast.showToastWarning(R.string.tw_vpn_field_empty)
            return@apply
        }
        // A value matching IP_ADDRESS goes to serverIP, one matching only DOMAIN_NAME goes to
        // domain, and anything else is refused. An empty server skips the check and sends both as
        // null.
        val server = editAddress.value()
        val isIp = Patterns.IP_ADDRESS.matcher(server).matches()
        if (server.isNotEmpty() && !isIp && !Patterns.DOMAIN_NAME.matcher(server).matches()) {
            TToast.showToastWarning(R.string.ser_vpn_invalid)
            return@apply
        }
        // Editing copies the loaded item, so fields this page does not show, such as enable, keep
        // their values. A new client starts with enable 0.
        val base = mItem ?: VPNClientItem(operateType = "add", vpn_desc = "", enable = 0, vpnType = mVpnType)
        // Blank fields are sent as null rather than "".
        fun opt(edit: EditText) = edit.value().ifEmpty { null }
        // Save only gets this far for OpenVPN when the file is loaded, so the item records
        // ovpnCfgLoaded 1.
        val item = base.copy(
            operateType = if (mItem == null) "add" else "set",
            vpn_desc = editDesc.value(),
            serverIP = if (isIp) server else null,
            domain = if (server.isNotEmpty() && !isIp) server else null,
            username = opt(editUsername), password = opt(editPassword),
            ovpnCfgLoaded = if (mVpnType == VPN_TYPE_OPEN_VPN) 1 else base.ovpnCfgLoaded,
            CA = opt(editCertAuth), clientCert = opt(editClientCredential), clientKey = opt(editClientKey),
            staticKey = opt(editStaticKey), CRlist = opt(editCertRevokeList),
            privateKey = textPrivateValue.text.toString().ifEmpty { null },
            address = opt(editIp), listenPort = opt(editPort), dnsServer1 = opt(editDnsServer1),
            dnsServer2 = opt(editDnsServer2), mtu = opt(editMtu), publicKey = opt(editFilePublic),
            presharedKey = opt(editShareKey), allowedIPs = opt(editAllowIp), endpointAddress = opt(editEndpointAddress),
            endpointPort = opt(editEndpointPort), persistentKeepalive = opt(editHeartbeat)
        )
        send(item)
    }

    private fun send(item: VPNClientItem) {
        showMsgDialog(getString(R.string.common_saving))
        mViewModel.setVpnConfig(item)
    }

    /**
     * Sends the chosen .ovpn file to the router in Base64 chunks of CHUNK bytes, one after the
     * other; the client is saved once the router holds the whole file.
     */
    private fun uploadFile(uri: Uri) {
        // The whole file is read into memory. If no stream opens, the method returns without
        // showing the dialog.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "client.ovpn"
        // Rounds up. Example: 10000 bytes make (10000 + 4095) / 4096 = 3 chunks, covering 0–4095,
        // 4096–8191 and 8192–9999. An empty file gives 0, and the single request still goes out
        // with index 0 and an empty part.
        val total = (bytes.size + CHUNK - 1) / CHUNK
        showMsgDialog(getString(R.string.common_saving))
        fun send(index: Int) {
            val part = bytes.copyOfRange(index * CHUNK, minOf(bytes.size, (index + 1) * CHUNK))
            // The next chunk is requested only from this callback, so chunks go in order with one
            // in flight. UI changes and the next request both run through runOnUiThread.
            mViewModel.uploadVpnFileChunk(VpnFileUpload(name, index, total, Base64.encodeToString(part, Base64.NO_WRAP))) { ok, _ ->
                runOnUiThread {
                    when {
                        // A failed chunk ends the upload and leaves isFileLoaded as it was.
                        !ok -> { hideDialog(); TToast.showToastWarning(R.string.common_save_failed) }
                        // After the last chunk, the file is only marked as loaded and its name is
                        // shown. The client itself is sent on save.
                        index + 1 < total -> send(index + 1)
                        else -> { hideDialog(); isFileLoaded = true; mBinding.editOpenIp.setText(name) }
                    }
                }
            }
        }
        send(0)
    }

    companion object {
        /**
         * Raw bytes per chunk, counted before Base64 encoding.
         */
        private const val CHUNK = 4096
    }
}
