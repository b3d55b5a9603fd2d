/*
 * Shows the router's white-list terminals in a recycler list hosted by TerminalListActivity and
 * lets the user remove one. Each resume asks the activity's view model for the black/white list
 * config. The mBlackWhiteMode observer then refills mWhiteList, but only in mode 2, and redraws it
 * through showList. A remove tap stores the item in removeTerminal, confirms with a dialog and
 * sends a "remove" config. The mBlackWhiteModeSet observer then drops that stored item locally.
 */
package com.obrelor.router.terminal

import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.router.R
import com.obrelor.router.databinding.FragmentDefaultRecyclerBinding
import com.obrelor.router.databinding.ItemWhiteTerminalBinding
import java.util.Locale

/**
 * 终端管理-白名单-Fragment
 */
class FragmentWhiteTerminal : BaseFragment<FragmentDefaultRecyclerBinding>() {

    /**
     * 白名单列表
     */
    private var mWhiteList: MutableList<TerminalBlack> = mutableListOf()

    /**
     * 当前设备的WiFi IP
     */
    private var mPrimaryIP: String? = NetworkUtil.getIpAddressByWifi()

    /**
     * 移除的终端
     */
    private var removeTerminal: TerminalBlack? = null

    override fun lazyInit() {
        // Rows are TerminalBlack models; the row whose IP equals this phone's WiFi IP gets the
        // primary label and no remove button, so the current device cannot be removed here.
        mBinding!!.listDevice.linear().setup {
            addType<TerminalBlack>(R.layout.item_white_terminal)

            onClick(R.id.btn_remove) {
                showDelWhiteDialog(getModel())
            }

            onBind {
                val model = getModel<TerminalBlack>()
                val itemBinding = ItemWhiteTerminalBinding.bind(itemView)

                itemBinding.textName.text = if (model.dev_name.isEmpty()) getString(com.obrelor.resource.R.string.net_terminal_unknown) else model.dev_name
                itemBinding.textLabelPrimary.visible(model.ip == mPrimaryIP)

                itemBinding.btnRemove.visible(model.ip != mPrimaryIP)

                // The icon depends on the manufacturer description, on whether access_type is 0
                // and on whether online is nonzero.
                val iconId: Int = Utils.getPhoneRes(model.manufactory_desc, model.access_type == 0, model.online != 0)
                itemBinding.imageTerminal.setImageResource(iconId)

                // Locale.ROOT keeps the uppercase MAC independent of the device language.
                itemBinding.textOfflineTime.text = if (model.dev_mac.isNullOrEmpty()) "" else model.dev_mac.uppercase(Locale.ROOT)
            }
        }

        with((activity as TerminalListActivity)) {
            val viewModel = mViewModel

            // 获取黑白名单列表
            viewModel.mBlackWhiteMode.observe(this@FragmentWhiteTerminal) {
                hideDialog()

                // Any other mode, or a null value, keeps the old list contents, yet showList still
                // runs; under mode 2 a null whiteList throws.
                if (null != it && 2 == it.blackWhiteMode) {
                    with(mWhiteList) {
                        clear()
                        addAll(it.whiteList!!)
                    }
                }

                showList()
            }

            // 移除黑白名单设备
            viewModel.mBlackWhiteModeSet.observe(this@FragmentWhiteTerminal) {
                hideDialog()

                if (null != it) {
                    if (2 == it.blackWhiteMode) {
                        TToast.showToastSuccess(com.obrelor.resource.R.string.common_remove_already)
                    }

                    // The list changes only locally, without a refetch; remove matches by
                    // equality, so a repeated response for the same item finds nothing to drop.
                    if (null != removeTerminal) {
                        mWhiteList.remove(removeTerminal as TerminalBlack)
                        showList()
                    }
                }
            }
        }

        // Sets the empty-state tip text before any data arrives.
        mBinding!!.layoutState.onEmpty {
            findViewById<AppCompatTextView>(R.id.text_tip).text = getString(com.obrelor.resource.R.string.net_terminal_no_data)
        }
    }

    private fun showList() {
        if (mWhiteList.isEmpty()) {
            mBinding!!.layoutState.onEmpty {
                findViewById<AppCompatTextView>(R.id.text_tip).text = getString(com.obrelor.resource.R.string.net_terminal_no_data)
            }.showEmpty()
        } else {
            mBinding!!.layoutState.showContent()
            // The same list instance is handed to the adapter on every refresh.
            mBinding!!.listDevice.models = mWhiteList
        }
    }

    override fun onResume() {
        super.onResume()

        with((activity as TerminalListActivity)) {
            this.setBarMenuVisible(false)
            // Refetching on every resume refreshes the list when the user returns to this page.
            this.mViewModel.getBlackWhiteListConfig()
        }
    }

    private fun showDelWhiteDialog(item: TerminalBlack) {
        // Kept in a field because both the confirm callback and the later set observer read it.
        removeTerminal = item

        val dialog = DialogUtil.buildNormalDialog(getString(com.obrelor.resource.R.string.node_opetation_remove),
            getString(com.obrelor.resource.R.string.net_terminal_white_remove_pop_tip),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_ok),
            false,
            false,
            {
                with((activity as TerminalListActivity)) {
                    with(this) {
                        this.showMsgDialog()

                        // Mode 2 with action "remove" and a list holding only the chosen terminal.
                        val changeBlackMode = BlackWhiteMode(
                            2,
                            "remove",
                            null, null, null,
                            mutableListOf(removeTerminal!!)
                        )
                        this.mViewModel.setBlackWhiteListConfig(changeBlackMode)
                    }
                }
            },
            {})
        dialog.show()
    }
}
