/*
 * Shows the router's connected terminals so the user can choose one to put under child protection.
 * The view model fetches the terminal list and delivers it through mTerminalConfig.
 * setDataObserver then closes the loading dialog and passes the list to classifyTerminalList,
 * which splits it into online and offline sections with a header string above each and hands the
 * rows to the list adapter. Tapping either guard button on a terminal row builds a blank ChildRule
 * for that terminal and opens ChildControlActivity with it.
 */
package com.obrelor.router.child

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ApplyFilter
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.bean.router.mqtt.ChildTimeSet
import com.obrelor.base.bean.router.mqtt.FilterInfo
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.WebsiteFilter
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityChildAddBinding
import com.obrelor.router.databinding.ItemChildTerminalBinding
import com.obrelor.router.databinding.ItemCustomTerminalTitleBinding

class ChildAddActivity : BaseVMActivity<ActivityChildAddBinding, ChildAddViewModel>() {
    override fun viewModelClass(): Class<ChildAddViewModel> {
        return ChildAddViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.home_page_add_device)
        showMsgDialog()
        // The adapter picks a row layout from the model's class: String models become section
        // headers and TerminalInfo models become terminal rows, so header strings and terminals
        // can share one list.
        mBinding.listTerminal.linear().setup {
            addType<String>(com.obrelor.router.R.layout.item_custom_terminal_title)
            addType<TerminalInfo>(com.obrelor.router.R.layout.item_child_terminal)
            // Both buttons run the same handler, so whatever the terminal's guard state, a
            // brand-new rule is opened. It copies the terminal's identity fields, and its time set
            // plus all six filters start disabled with empty lists.
            onClick(com.obrelor.router.R.id.btn_guard, com.obrelor.router.R.id.btn_guarding) {
                val terminal = getModel<TerminalInfo>()
                //新建空白的儿童上网规则
                val childRule = ChildRule(
                    terminal.host_name,
                    terminal.mac,
                    terminal.ip,
                    terminal.manufactory_desc,
                    terminal.online,
                    0,
                    0,
                    1,
                    ChildTimeSet(0, ArrayList()),
                    ApplyFilter(
                        FilterInfo(false, ArrayList(), ArrayList()),
                        FilterInfo(false, ArrayList(), ArrayList()),
                        FilterInfo(false, ArrayList(), ArrayList()),
                        FilterInfo(false, ArrayList(), ArrayList()),
                        FilterInfo(false, ArrayList(), ArrayList()),
                        WebsiteFilter(false, ArrayList())
                    )
                )
                // The control screen receives the flag under "child_in" and the rule as a
                // Serializable under "child_rule", so these keys must match what that screen
                // reads.
                val bundle = Bundle()
                bundle.putBoolean("child_in", true)
                bundle.putSerializable("child_rule", childRule)
                toNextActivity(ChildControlActivity::class.java, bundle)
            }
            onBind {
                when (itemViewType) {
                    com.obrelor.router.R.layout.item_custom_terminal_title -> {
                        ItemCustomTerminalTitleBinding.bind(itemView).apply {
                            textHeader.text = getModel<String>()
                        }
                    }
                    com.obrelor.router.R.layout.item_child_terminal -> {
                        val itemData = getModel<TerminalInfo>()
                        ItemChildTerminalBinding.bind(itemView).apply {
                            itemLogo.setImageResource(Utils.getPhoneRes(itemData.manufactory_desc))
                            textTerminalName.text = itemData.host_name
                            textTerminalMac.text = itemData.mac
                            // The two buttons get opposite arguments derived from isGuard, so
                            // their visibility changes together as the guard state changes.
                            btnGuarding.invisible(itemData.isGuard)
                            btnGuard.visible(!itemData.isGuard)
                        }
                    }
                }
            }
        }
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        // Every posted list ends the loading dialog shown in initValues. This includes the empty
        // list the view model posts when the request fails, which then reaches the empty state.
        mViewModel.mTerminalConfig.observe(this) { terminalList ->
            hideDialog()
            classifyTerminalList(terminalList)
        }
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack) {
            if (it.id == com.obrelor.base.R.id.btn_back) {
                onBackPressed()
            }
        }
    }

    /**
     * Keeps the incoming order inside each group. Example: hosts A(online 1), B(online 0),
     * C(online 2) give [online header, A, C, offline header, B]. Any online value other than 0
     * counts as online.
     */
    private fun classifyTerminalList(hostList: List<TerminalInfo>) {
        val showList = ArrayList<Any?>()
        val offlineList = ArrayList<TerminalInfo>()
        hostList.forEach { host ->
            if (host.online == 0) {
                //离线终端
                offlineList.add(host)
            } else {
                showList.add(host)
            }
        }
        // The online header is inserted at index 0 only after the loop, so it appears only when at
        // least one online terminal exists.
        if (showList.isNotEmpty()) {
            showList.add(0, getString(R.string.net_terminal_online))
        }
        if (offlineList.isNotEmpty()) {
            showList.add(getString(R.string.net_terminal_offline))
            showList.addAll(offlineList)
        }
        mBinding.listTerminal.setModels(showList)
        // An empty input list leaves no rows and no headers, so the empty state is shown instead
        // of the list.
        if (showList.isEmpty()) {
            mBinding.layoutState.showEmpty()
        }else{
            mBinding.layoutState.showContent()
        }

    }
}
