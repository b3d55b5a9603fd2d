/*
 * Lists blocked terminals using the view model of TerminalListActivity, reached by casting the
 * activity, so the fragment must be hosted there. Two sources feed the same list: mBlackList
 * serves routers without the black/white-list config, and mBlackWhiteMode serves those with it.
 * Removal picks the matching request with the same feature check. After a config removal,
 * mBlackWhiteModeSet triggers a reload that returns through mBlackWhiteMode.
 */
package com.obrelor.router.terminal

import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.R
import com.obrelor.router.databinding.FragmentDefaultRecyclerBinding
import com.obrelor.router.databinding.ItemBlackTerminalBinding
import java.util.Locale

/**
 * 终端管理-黑名单-Fragment: the blocked terminals, each with a button that takes it off the list.
 */
class FragmentBlackTerminal : BaseFragment<FragmentDefaultRecyclerBinding>() {

    /**
     * Replaced on every showList call; it holds the models currently on screen.
     */
    private var mBlackList: MutableList<TerminalBlack> = mutableListOf()

    override fun lazyInit() {
        mBinding!!.listDevice.linear().setup {
            addType<TerminalBlack>(R.layout.item_black_terminal)
            // The remove button asks for confirmation before any request goes out.
            onClick(R.id.btn_recover) {
                showRecoverDialog(getModel())
            }
            onBind {
                val model = getModel<TerminalBlack>()
                val itemBinding = ItemBlackTerminalBinding.bind(itemView)
                itemBinding.textName.text = model.dev_name.ifEmpty { getString(com.obrelor.resource.R.string.net_terminal_unknown) }
                // The icon depends on the manufacturer, on whether access_type is 0, and on
                // whether online is nonzero.
                itemBinding.imageTerminal.setImageResource(Utils.getPhoneRes(model.manufactory_desc, model.access_type == 0, model.online != 0))
                itemBinding.textMac.text = model.dev_mac.uppercase(Locale.ROOT)
            }
        }

        with(activity as TerminalListActivity) {
            // 黑名单 (devices without the black/white list config)
            mViewModel.mBlackList.observe(this@FragmentBlackTerminal) {
                showList(it?.black_list)
            }
            // 黑白名单配置: mode 1 is the black list
            mViewModel.mBlackWhiteMode.observe(this@FragmentBlackTerminal) {
                hideDialog()
                // Any mode other than 2 replaces the list with blackList. A mode of 2 or a null
                // config leaves the current list on screen.
                if (it != null && it.blackWhiteMode != 2) showList(it.blackList)
            }
            mViewModel.mBlackWhiteModeSet.observe(this@FragmentBlackTerminal) {
                hideDialog()
                // The list is reloaded whatever the set returned, so the screen shows what the
                // router holds.
                mViewModel.getBlackWhiteListConfig()
            }
        }
    }

    /**
     * A null or empty list shows the empty state with the no-data tip; otherwise the list content
     * is shown.
     */
    private fun showList(list: List<TerminalBlack>?) {
        mBlackList = list.orEmpty().toMutableList()
        if (mBlackList.isEmpty()) {
            mBinding!!.layoutState.onEmpty {
                findViewById<AppCompatTextView>(R.id.text_tip).text = getString(com.obrelor.resource.R.string.net_terminal_no_data)
            }.showEmpty()
        } else {
            mBinding!!.layoutState.showContent()
            mBinding!!.listDevice.models = mBlackList
        }
    }

    override fun onResume() {
        // Runs each time this tab resumes, so the activity's bar menu stays hidden while this list
        // is showing.
        super.onResume()
        (activity as TerminalListActivity).setBarMenuVisible(false)
    }

    private fun showRecoverDialog(item: TerminalBlack) {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.node_opetation_remove),
            getString(com.obrelor.resource.R.string.net_terminal_black_remove_pop_tip),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_ok),
            confirmClick = {
                with(activity as TerminalListActivity) {
                    // Routers that report the black/white-list get request are changed through the
                    // config; other routers use the plain black-list removal.
                    if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                        showMsgDialog()
                        // A "remove" on mode 1 carrying just this terminal; the other fields are
                        // left null.
                        mViewModel.setBlackWhiteListConfig(BlackWhiteMode(1, "remove", null, null, mutableListOf(item), null))
                    } else {
                        mViewModel.doBlackRemove(item)
                    }
                }
            }
        ).show()
    }
}
