/*
 * Shows the VPN entries of an Advance.VpnConfig passed in the launching intent, lets the user mark
 * at most one entry as enabled, and saves that choice through VPNSettingPresenter. onCreate reads
 * the extras, records which entry was enabled, binds the BRV list, and calls getTypeList to work
 * out which VPN types can still be added and whether the list is empty. Row taps change
 * mSelectIndex and mSelectType, which the row binder reads to draw the check icons. The edit icon
 * and the add menu open EditVPNActivity with the whole config. The confirm button sends a one-item
 * config marked "set", and the presenter's callbacks refresh the list or close the screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.VPN

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils
import com.obrelor.old.router.databinding.ActivityVpnConfigBinding
import com.obrelor.old.router.databinding.ItemVpnConfigLayoutBinding
import com.obrelor.old.router.util.DialogUtils
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance
import com.obrelor.router.network.net.util.setOnClick
import java.io.Serializable

/**
 * Acts as the IVPNSetting view, so the presenter reports loaded configs and save results back
 * through the overrides at the bottom.
 */
class VPNConfigActivity : EasyMeshBaseActivity<VPNSettingPresenter>(), IVPNSetting {
    private val mBinding by lazy {
        ActivityVpnConfigBinding.inflate(layoutInflater)
    }

    private var mSelectPop: DialogPlus? = null
    private var mVpnConfig: Advance.VpnConfig? = null
    private var mVpnTypeList: MutableList<String> = mutableListOf()
    /**
     * -1 means no row is selected; otherwise it is a position in vpnListList.
     */
    private var mSelectIndex = -1
    /**
     * Kept so that saving with nothing selected can still send the previously enabled entry back
     * with enable 0.
     */
    private var mOriginIndex = -1 //原先选择的索引
    /**
     * Row icons compare against this type rather than the index, so any row whose vpnType equals
     * it is drawn as checked.
     */
    private var mSelectType = -1 //选中类型

    override fun initPresenter() {
        presenter = VPNSettingPresenter(this, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        intent.extras?.let {
            // If the extra is missing, mVpnConfig stays null and the list binds an empty model
            // list.
            mVpnConfig = it.getSerializable("vpn_config") as Advance.VpnConfig?
            mSelectIndex = mVpnConfig?.vpnListList?.indexOfFirst { it1 -> it1.enable == 1 } ?: -1
            mSelectType = mVpnConfig?.vpnListList?.find { it1 -> it1.enable == 1 }?.vpnType ?: -1
            mOriginIndex = mSelectIndex
        }
        mBinding.toolbar.let {
            it.ivGrayBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            it.tvTitleName.text = getString(R.string.tw_vpn_config)
            it.tvBarMenu.apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.obrelor.old.router.R.color.em_color
                    )
                )
                // Enabled state and colour are set again by getTypeList, depending on whether any
                // type can still be added.
                text = getString(R.string.common_add)
            }
        }
        mBinding.listConfig.linear().setup {
            addType<Advance.VpnItem>(com.obrelor.old.router.R.layout.item_vpn_config_layout)
            com.obrelor.old.router.R.id.item_config_root.onClick {
                // Rows whose type isChoose rejects ignore taps entirely.
                if (!isCanChoose(getModel<Advance.VpnItem>().vpnType)) {
                    return@onClick
                }
                modelPosition.apply {
                    // Tapping the selected row clears the selection; tapping any other row selects
                    // it. For example, with mSelectIndex 1, tapping row 1 gives -1 and tapping row
                    // 0 gives 0.
                    if (this == mSelectIndex) {
                        this@VPNConfigActivity.mSelectIndex = -1
                        mSelectType = -1
                    } else {
                        mSelectType = getModel<Advance.VpnItem>().vpnType
                        mSelectIndex = this
                    }
                }
                // The whole list is refreshed because the icon of the previously selected row also
                // has to change.
                this@setup.notifyDataSetChanged()
            }
            com.obrelor.old.router.R.id.image_edit.onFastClick {
                Intent(mContext, EditVPNActivity::class.java).apply {
                    // The row position tells EditVPNActivity which entry of the passed config to
                    // edit.
                    putExtra("config_index", modelPosition)
                    putExtra("vpn_config", mVpnConfig as Serializable?)
                    putExtra("vpn_type", getModel<Advance.VpnItem>().vpnType)
                    startActivity(this)
                }
            }
            onBind {
                ItemVpnConfigLayoutBinding.bind(itemView).apply {
                    val vpnItem = getModel<Advance.VpnItem>()
                    tvTypeLabel.text = "${getString(R.string.tw_vpn_type_short)}: "
                    tvServerLabel.text = "${getString(R.string.tw_vpn_server)}: "
                    tvVpnName.text = vpnItem.vpnDesc
                    tvVpnType.text = VPNSettingActivity.getVpnType(mContext, vpnItem.vpnType)
                    // The server column shows endpointAddress for type 1, serverIP for type 2, and
                    // domain for every other type.
                    tvVpnServer.text = when (vpnItem.vpnType) {
                        1 -> vpnItem.endpointAddress
                        2 -> vpnItem.serverIP
                        else -> vpnItem.domain
                    }
                    // Rows that cannot be chosen get the disabled icon; the others are checked
                    // only when their type matches mSelectType.
                    imageSelect.setImageResource(
                        if (isCanChoose(getModel<Advance.VpnItem>().vpnType))
                            if (mSelectType == vpnItem.vpnType)
                                com.obrelor.old.router.R.mipmap.em_ic_pop_checked
                            else
                                com.obrelor.old.router.R.mipmap.em_ic_pop_unchecked
                        else
                            com.obrelor.old.router.R.mipmap.em_ic_pop_dis_checked
                    )
                }
            }
        }.models = mVpnConfig?.vpnListList ?: mutableListOf()
        getTypeList()
        setPageAction()
    }

    /**
     * Returns true in bridge mode. Otherwise it returns false only when mode is 8 or 9 and the
     * type is 3 or 4. For example, mode 8 with type 3 gives false, and mode 8 with type 1 gives
     * true.
     */
    private fun isCanChoose(type: Int): Boolean {
        return NetWorkUtils.getInstence().isBridge
                || !((NetWorkUtils.getInstence().mode == 8 || NetWorkUtils.getInstence().mode == 9)
                        && (type == 4 || type == 3))
    }

    private fun setPageAction() {
        mBinding.apply {
            setOnClick(toolbar.tvBarMenu, btnSelect) {
                when (it) {
                    //添加
                    toolbar.tvBarMenu -> {
                        showVpnChoiceType()
                    }

                    //确认保存
                    btnSelect -> {
                        // Nothing was enabled before and nothing is selected now, so there is
                        // nothing to send.
                        if (mSelectIndex == -1 && mOriginIndex == -1) {
                            onBackPressedDispatcher.onBackPressed()
                            return@setOnClick
                        }
                        // If the user cleared the selection, the originally enabled entry is sent
                        // so it can be switched off. For example, with mOriginIndex 2 and
                        // mSelectIndex -1, item 2 goes out with enable 0.
                        val data =
                            if (mSelectIndex == -1)
                                // The !! depends on indexes other than -1 arising only from rows
                                // of a non-null mVpnConfig.
                                mVpnConfig!!.vpnListList[mOriginIndex]
                            else
                                mVpnConfig!!.vpnListList[mSelectIndex]
                        // The request keeps allClientEn and isOverseas, with 0 when the config is
                        // null, and carries exactly one VPN item.
                        val config = Advance.VpnConfig.newBuilder()
                            .setAllClientEn(mVpnConfig?.allClientEn ?: 0)
                            .setIsOverseas(mVpnConfig?.isOverseas ?: 0)
                            .addVpnList(
                                data.toBuilder()
                                    .setOperateType("set")
                                    .setEnable(
                                        if (mSelectIndex != -1) 1 else 0
                                    )
                                    .build()
                            ).build()
                        presenter?.setVPNConfig(config)
                        // The saving popup is closed by setVpnResult or ErrorHandle.
                        PopUtils.showSavePop(mContext, R.string.em_common_saving)
                    }
                }
            }
        }

    }

    private fun getTypeList() {
        // When isOverseas is 1, four types are offered; otherwise only PPTP and L2TP.
        val typeList = if (mVpnConfig?.isOverseas == 1) mutableListOf(
            getString(R.string.tw_vpn_type_wire_guard),
            getString(R.string.tw_vpn_type_open_vpn),
            getString(R.string.tw_vpn_type_pptp),
            getString(R.string.internet_type_l2tp)
        ) else mutableListOf(getString(R.string.tw_vpn_type_pptp), getString(R.string.internet_type_l2tp))

        // Existing entries are mapped to display names so they can be compared with typeList. This
        // relies on getVpnType returning the same strings as the list above.
        val usedTypeList = (mBinding.listConfig.models ?: mutableListOf<Any?>()).map {
            VPNSettingActivity.getVpnType(mContext, (it as Advance.VpnItem).vpnType)
        }
        // Each type can be added only once. For example, if two of the four names are already
        // used, the other two remain.
        mVpnTypeList = typeList.filterNot { it in usedTypeList }.toMutableList()

        mBinding.apply {
            toolbar.tvBarMenu.apply {
                // The add menu is disabled and greyed once every offered type is in use.
                isEnabled = mVpnTypeList.isNotEmpty()
                setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (mVpnTypeList.isNotEmpty()) com.obrelor.old.router.R.color.em_color else R.color.gray_c0c0c0
                    )
                )
            }

            // An empty list shows the empty-state tip and disables confirm, since no entry can be
            // selected.
            if ((listConfig.models ?: mutableListOf<Any?>()).isEmpty()) {
                layoutState.onEmpty {
                    findViewById<AppCompatTextView>(com.obrelor.old.router.R.id.tv_tips).text =
                        getString(R.string.tw_vpn_config_none)
                }.showEmpty()
                btnSelect.isEnabled = false
            } else {
                layoutState.showContent()
                btnSelect.isEnabled = true
            }
        }
    }

    /**
     * Opens a picker of the still-unused types. The chosen name is mapped back to a type code by
     * comparing localized strings, giving -1 if no name matches.
     */
    private fun showVpnChoiceType() {
        mSelectPop = DialogUtils.showSelectPop(
            null,
            mContext,
            EMUtils.createSelectPopVH(),
            0,
            mVpnTypeList,
            -1
        ) {
            Intent(mContext, EditVPNActivity::class.java).apply {
                // -1 tells EditVPNActivity that a new entry is being created rather than an
                // existing one edited.
                putExtra("config_index", -1)
                putExtra("vpn_config", mVpnConfig as Serializable?)
                putExtra(
                    "vpn_type",
                    when (mVpnTypeList[it]) {
                        getString(R.string.tw_vpn_type_wire_guard) -> 1
                        getString(R.string.tw_vpn_type_open_vpn) -> 2
                        getString(R.string.tw_vpn_type_pptp) -> 3
                        getString(R.string.internet_type_l2tp) -> 4
                        else -> -1
                    }
                )
                startActivity(this)
            }
            mSelectPop?.dismiss()
        }
    }


    /**
     * Replaces the config and the list models, then recalculates the addable types and the empty
     * state.
     */
    override fun showVPNConfig(vpnConfig: Advance.VpnConfig) {
        mVpnConfig = vpnConfig
        mBinding.listConfig.models = mVpnConfig?.vpnListList ?: mutableListOf()
        getTypeList()
    }

    override fun showVpnKey(vpnKey: Advance.VpnKeyConfig) {

    }

    /**
     * Code 0 shows the success message and finishes after 1500 ms; any other code hides the popup
     * as a failure.
     */
    override fun setVpnResult(code: Int) {
        if (code == 0) {
            PopUtils.hideSavePop(true, R.string.common_save_success)
            EMUtils.saveDelay(1500) {
                finish()
            }
            return
        }
        PopUtils.hideSavePop(false)
    }

    /**
     * Any error response closes the saving popup as a failure.
     */
    override fun ErrorHandle(respcode: Int) {
        PopUtils.hideSavePop(false)
    }

    override fun setPresenter(persenter: VPNSettingPresenter) {

    }

    override fun toNextActivity(activity: Class<*>) {

    }
}
