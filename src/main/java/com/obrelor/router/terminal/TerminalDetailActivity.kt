/*
 * Shows one router client device passed in the "terminal" extra and lets the user act on it:
 * online reminders, renaming, parental control, speed limits, removal when offline, black or white
 * listing, and wireless access binding. initValues reads the TerminalInfo and maps the router work
 * mode to a number, then calls showTerminalInfo, setPageViewAction and setDataObserver in that
 * order. Most view state is derived from mTerminalInfo and the flags that showTerminalInfo
 * recomputes on every call. LiveData results from TerminalDetailViewModel feed back into the
 * screen: a host-list update replaces mTerminalInfo and re-renders, black/white mode is cached for
 * later renders, and topology data can only hide entries after they are shown.
 */
package com.obrelor.router.terminal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ApplyFilter
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.CareSet
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.bean.router.mqtt.ChildTimeSet
import com.obrelor.base.bean.router.mqtt.FilterInfo
import com.obrelor.base.bean.router.mqtt.OfflineRemove
import com.obrelor.base.bean.router.mqtt.RateLimit
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalNick
import com.obrelor.base.bean.router.mqtt.WebsiteFilter
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.PopupRateLimit
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.child.ChildControlActivity
import com.obrelor.router.databinding.ActivityTerminalDetailBinding
import com.obrelor.router.wirelessaccessbind.WirelessAccessBindDetailActivity
import razerdp.basepopup.BasePopupWindow

/**
 * 终端详情页
 */
class TerminalDetailActivity : BaseVMActivity<ActivityTerminalDetailBinding, TerminalDetailViewModel>() {

    /**
     * Set from the intent extra in initValues and later replaced by the host-list entry whose MAC
     * matches, ignoring case.
     */
    private lateinit var mTerminalInfo: TerminalInfo

    /**
     * Last non-null mode from the mBlackWhiteMode observer, so that a re-render after a host-list
     * update keeps using it.
     */
    private var mLatestBlackWhiteMode: BlackWhiteMode? = null

    /**
     * Codes compared with values emitted by mOperateStatus; each of the three success branches
     * closes the page.
     */
    private var OPERATE_BLACK = 0
    private val OPERATE_REMOVE = 1
    private val OPERATE_WHITE = 2


    /**
     * These flags are recomputed from mTerminalInfo at the top of showTerminalInfo, and most
     * visibility rules read them.
     */
    private var isCare = false
    private var mChildRule: ChildRule? = null
    private var isSmartOpen = false
    private var isOffline = false
    private var mTerminalIp: String? = ""
    private var mTerminalMac: String = ""
    private var isSelf = false
    /**
     * Read once when the activity is created; a terminal whose IP equals it is treated as this
     * phone (isSelf).
     */
    private var mPrimaryIP = NetworkUtil.getIpAddressByWifi()
    /**
     * Limits as reported by the terminal; a value of 0 or below is shown as an empty field, both
     * on the page and in the limit dialog.
     */
    private var mUpRate = 0
    private var mDownRate = 0
    private var isExpander = false
    private var isRouter = false
    /**
     * 0 = router or unknown, 1 = ap, 2 = apclient, 3 = wisp, 4 = agent, as mapped in initValues.
     */
    private var mWorkMode = 0
    /**
     * Binding record for this MAC from mBindList; passed on when the binding row opens an existing
     * binding.
     */
    private var mBindItem: WirelessAccessBindData? = null
    private val LIMIT_TYPE_SWITCH = 1
    private val LIMIT_TYPE_SET = 2
    /**
     * Selects the success toast in the mRateStatus observer: SWITCH when the limit was turned off,
     * SET when values were saved from the dialog.
     */
    private var limitType = LIMIT_TYPE_SWITCH

    override fun onResume() {
        super.onResume()
        // A page-statistics event is sent on every resume, not only on first display.
        StatisticUtil.statisticMqttSaveEvent(
            "page_statistics",
            "terminal_detail_page",
            javaClass.name
        )
    }

    /**
     * Access types 10 and 11 are the 2.4G and 5G IPTV links labelled in bindAccessLabel.
     */
    private fun isWifiIPTV(): Boolean {
        return mTerminalInfo.access_type == 10 || mTerminalInfo.access_type == 11
    }

    /**
     * Uses the given mode, or the mode stored in Utils when none is given; a value of 2 means
     * white-list mode. In that mode the white button appears only for offline or agent-managed
     * terminals not already listed. Otherwise the black button follows a chain of exits, for
     * example: an online wired terminal (access_type 0) in ap mode hides it, while an online
     * type-2 terminal in router mode with mac_blocked 0 shows it.
     */
    private fun refreshBlackWhiteButtons(mode: BlackWhiteMode? = null) {
        val blackWhiteMode = mode ?: Utils.getBlackWhiteMode()
        val isAgent = Utils.getCurrentManageDevice()?.productType == 4
        val isWhiteListMode = blackWhiteMode?.blackWhiteMode == 2
        // Set before branching so the white-list branch can override it for this phone.
        mBinding.layoutBottom.visible(!isSelf)

        if (isWhiteListMode) {
            // MACs are compared ignoring case; a null list counts as not listed.
            val isInWhiteList = blackWhiteMode?.whiteList?.any { it.dev_mac.equals(mTerminalInfo.mac, true) } == true
            val showWhiteBtn = (isOffline || isAgent) && !isInWhiteList
            mBinding.btnBlack.visibility = View.GONE
            mBinding.btnWhite.visible(showWhiteBtn)
            // Example: isSelf true, agent true, showWhiteBtn true gives visible(!(true && false)),
            // so the bar stays; for this phone on a non-agent device it is hidden.
            mBinding.layoutBottom.visible(!(isSelf && (!isAgent || !showWhiteBtn)))
        } else {
            mBinding.btnWhite.visibility = View.GONE
            // Offline terminals skip the guest, IPTV and mode checks; only agent mode hides the
            // button.
            if (isOffline) {
                mBinding.btnBlack.visibility = if (mWorkMode == 4) View.GONE else View.VISIBLE
                return
            }
            val isGuest = mTerminalInfo.access_type == 3 || mTerminalInfo.access_type == 4 || mTerminalInfo.access_type == 6
            // This reads the stored mode from Utils rather than the argument, so the stored
            // white-list mode hides the button even when the argument did not select it.
            if (Utils.getBlackWhiteMode()?.blackWhiteMode == 2) {
                mBinding.btnBlack.visible(false)
                return
            }
            // Guest links (types 3, 4, 6) are allowed only on agent-managed devices; IPTV
            // terminals always fall through to hidden.
            if ((isAgent || !isGuest) && !isWifiIPTV()) {
                if (isExpander && !isOffline && mTerminalInfo.access_type == 0) {
                    mBinding.btnBlack.visible(false)
                    return
                }
                // Terminals with mac_blocked equal to 1 fall through to the final hide.
                if (mTerminalInfo.mac_blocked != 1 && Utils.getBlackWhiteMode()?.blackWhiteMode != 2) {
                    // ap / apclient 模式下的有线终端不显示黑名单按钮
                    if (mTerminalInfo.access_type == 0 && (mWorkMode == 1 || mWorkMode == 2)) {
                        mBinding.btnBlack.visible(false)
                        return
                    }
                    // In agent mode (4) control reaches the final hide below.
                    if (mWorkMode != 4) {
                        mBinding.btnBlack.visible(true)
                        return
                    }
                }
            }
            // Default for every path that did not return earlier.
            mBinding.btnBlack.visible(false)
        }
    }

    override fun viewModelClass() = TerminalDetailViewModel::class.java

    /**
     * Reads the terminal and the router context; MAX_RATE and mWorkMode must be set before
     * showTerminalInfo, which depends on them.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        val d = intent.extras
        if (d != null) {
            // The cast throws if the extra is not a TerminalInfo.
            mTerminalInfo = d.getSerializable("terminal") as TerminalInfo
            XLog.d("mChildRule mTerminalInfo === $mTerminalInfo ")
        }
        // Upper bound for isRateInRange and for the range warning; a reported support_max_speed of
        // 0 gives 128000, otherwise the device value is used as is.
        MAX_RATE = if (mTerminalInfo.support_max_speed == 0) 128000 else mTerminalInfo.support_max_speed
        // With no router basic info isRouter is false, yet workMode below defaults to "router" and
        // so mWorkMode is 0.
        isRouter = Utils.getRouterBasic()?.workmode == "router"
        isExpander = Utils.getMageDevType() == "extender"  //中继
        val workMode = Utils.getRouterBasic()?.workmode ?: "router"
        mWorkMode = when (workMode) {
            "ap" -> 1
            "apclient" -> 2
            "wisp" -> 3
            "agent" -> 4
            else -> 0
        }
        // Renders first, then wires clicks and observers; observers may call showTerminalInfo
        // again.
        showTerminalInfo()
        setPageViewAction()
        setDataObserver()
    }

    /**
     * 判断是否为访客Wi-Fi接入的在线终端
     */
    private fun judgeGuestWifi(): Boolean {
        // True only for online, unblocked terminals on access types 3 and above except 7, 8 and 9;
        // for example, type 4 gives true and type 8 gives false.
        return mTerminalInfo.online != 0
                && mTerminalInfo.mac_blocked != 1
                && mTerminalInfo.mac_blocked != 2
                && mTerminalInfo.access_type >= 3
                && mTerminalInfo.access_type != 7
                && mTerminalInfo.access_type != 8
                && mTerminalInfo.access_type != 9
    }

    /**
     * 是否支持终端上线提醒
     */
    private fun isCareSupported(): Boolean {
        // Also depends on isOffline, so it has to run after showTerminalInfo sets that flag; the
        // device must be logged in, bound, in router mode, not shared, and must support
        // "/dev/care/set".
        if (!SPUtil.get().isLogin()) return false
        val current = Utils.getCurrentManageDevice()
        return current != null
                && current.bindstatus == 1
                && isRouter
                && !isOffline
                && !current.isShard
                && Utils.judgeSupportFunction("/dev/care/set")
    }

    /**
     * 绑定接入方式
     */
    private fun bindAccessLabel(textView: TextView) {
        // Offline terminals get an empty grey label and wired ones a blue label. Wireless types
        // get a green band label: 1 and 3 share a label, as do 2 and 4 and also 5 and 6. Types 7
        // and any unlisted type get the combined 2.4G/5G text.
        val bgRes: Int
        when {
            isOffline -> {
                textView.text = ""
                textView.setTextColor(textView.resources.getColor(R.color.gray_99a2ad))
                bgRes = com.obrelor.base.R.drawable.shape_device_place
            }

            mTerminalInfo.access_type == 0 -> {
                textView.text = getString(R.string.nodelist_node_access_wired)
                textView.setTextColor(textView.resources.getColor(R.color.blue_009bff))
                bgRes = com.obrelor.base.R.drawable.shape_device_wired
            }

            else -> {
                textView.text = when (mTerminalInfo.access_type) {
                    1, 3 -> getString(R.string.common_access_24g)
                    2, 4 -> getString(R.string.common_access_5g)
                    5, 6 -> getString(R.string.common_access_6g)
                    8 -> getString(R.string.common_access_24g) + "-IoT"  // 2.4G IoT
                    9 -> getString(R.string.common_access_5g) + "-IoT"  // 5G IoT
                    10 -> getString(R.string.common_access_24g) + "-IPTV"  // 2.4G IPTV
                    11 -> getString(R.string.common_access_5g) + "-IPTV"  // 5G IPTV
                    else -> getString(R.string.common_access_24g) + "/" + getString(R.string.common_access_5g)
                }
                textView.setTextColor(textView.resources.getColor(R.color.green_0de097))
                bgRes = com.obrelor.base.R.drawable.shape_device_online
            }
        }
        // bgRes is assigned in every branch, so the background is set exactly once.
        textView.setBackgroundResource(bgRes)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun showTerminalInfo() {
        // All derived flags are refreshed here, so a host-list update that changes online state or
        // limits is reflected on the next render.
        isSmartOpen = mTerminalInfo.bw_limited == 1
        isCare = mTerminalInfo.notify_enable == 1
        isOffline = mTerminalInfo.online == 0
        isSelf = mTerminalInfo.ip == mPrimaryIP
        mTerminalIp = mTerminalInfo.ip
        mTerminalMac = mTerminalInfo.mac
        mUpRate = mTerminalInfo.up_limit
        mDownRate = mTerminalInfo.down_limit

        // An empty host name falls back to the unknown-terminal string; the same rule is used for
        // the name row below.
        mBinding.pageTitle.textTitle.text = mTerminalInfo.host_name.ifEmpty { getString(R.string.net_terminal_unknown) }
        // WiFi7图标
        mBinding.ivWifi7.visible( //本身是Wifi7终端且在线
            !isOffline && mTerminalInfo.wifiGen == 7
        )
        // The reminder row and the router tip share the isCareSupported condition.
        mBinding.layoutTerminalNotify.visible(isCareSupported())
        mBinding.btnTerminalNotify.setImageResource(
            if (isCare) R.mipmap.ic_switch_on
            else R.mipmap.ic_switch_off
        )
        mBinding.imageDevice.setImageResource(
            Utils.getPhoneRes(
                mTerminalInfo.manufactory_desc,
                mTerminalInfo.access_type == 0, mTerminalInfo.online != 0
            )
        )
        mBinding.textTerminalName.text = mTerminalInfo.host_name.ifEmpty { getString(R.string.net_terminal_unknown) }
        mBinding.textRunTime.text =
            if (isOffline) getString(R.string.net_terminal_offline_tip)
            else getString(R.string.net_terminal_online_tip) + " " + StrUtil.getOnlineTime(mTerminalInfo.online_time)
        mBinding.textRouterTip.visible(isCareSupported())
        // && binds tighter than ||, so IPTV terminals show this label even when offline or in
        // router mode.
        mBinding.textAccessExtender.visible(
            (!isRouter && mWorkMode != 3) && !isOffline || isWifiIPTV()
        )
        // The raw string is read again here; a null work mode hides the rate row even though
        // mWorkMode treats it as router.
        val workMode = Utils.getRouterBasic()?.workmode

        // IPTV终端不显示上下行速率
        mBinding.layoutRate.visible((workMode == "router" || workMode == "wisp") && (mTerminalInfo.access_type != 10 && mTerminalInfo.access_type != 11))
        mBinding.layoutIp.visible(!isOffline)
        val hiddenForAgent = Utils.getCurrentManageDevice()?.productType == 4
        val hiddenForWisp = mTerminalInfo.access_type == 3 || mTerminalInfo.access_type == 4 || mTerminalInfo.access_type == 6
        // Despite its name, this value goes straight to visible(), so true shows the smart-rate
        // row. Example: router mode, online, type-3 guest, not an agent gives false.
        val hidden = (isRouter || mWorkMode == 3) && !isOffline && (hiddenForAgent || !hiddenForWisp) && (mTerminalInfo.access_type != 10 && mTerminalInfo.access_type != 11)
        mBinding.layoutSmartRate.visible(hidden)
        mBinding.textLabelPrimary.visible(isSelf)
        // refreshBlackWhiteButtons, called further down, sets layoutBottom again and has the final
        // word in white-list mode.
        mBinding.layoutBottom.visible(!isSelf)
        mBinding.btnRemove.visible(isOffline && !isSelf)
        // Limit values are shown only while bw_limited is 1.
        mBinding.layoutLimit.visible(isSmartOpen)
        mBinding.btnNetLimit.setImageResource(
            if (isSmartOpen) R.mipmap.ic_switch_on
            else R.mipmap.ic_switch_off
        )
        // Offline terminals keep whatever speed text was shown before.
        if (!isOffline) {
            mBinding.textNetUp.text = DisplayUtil.formatSpeedKB(mTerminalInfo.curr_up_rate.toString())
            mBinding.textNetDown.text = DisplayUtil.formatSpeedKB(mTerminalInfo.curr_down_rate.toString())
        }
        // Example: an up limit of 512 shows "512" followed by the speed unit string; 0 shows
        // nothing.
        mBinding.textLimitUp.text = if (mUpRate <= 0) "" else mUpRate.toString() + getString(R.string.qosSetting_limitSpeed)
        mBinding.textLimitDown.text = if (mDownRate <= 0) "" else mDownRate.toString() + getString(R.string.qosSetting_limitSpeed)
        mBinding.textUpper.text = mTerminalInfo.devModel
        mBinding.textIpaddr.text = mTerminalIp
        mBinding.textMac.text = mTerminalMac?.uppercase()

        // 用缓存的 blackWhiteMode 刷新黑/白名单按钮
        refreshBlackWhiteButtons(mLatestBlackWhiteMode)
        // Both labels get the same text and styling; only their visibility rules differ, and
        // textAccessLabel uses the opposite of the extender condition apart from the offline
        // check.
        bindAccessLabel(mBinding.textAccessExtender)
        mBinding.textAccessLabel.visibility =
            if (!isRouter && mWorkMode != 3 || isWifiIPTV()) View.GONE
            else View.VISIBLE
        bindAccessLabel(mBinding.textAccessLabel)
    }

    /**
     * Registers all LiveData observers; each is bound to this activity's lifecycle.
     */
    private fun setDataObserver() {
        // Finds the child rule by MAC, ignoring case, and falls back to a default rule so that
        // mChildRule is never null after an update.
        mViewModel.mChildInfo.observe(this) {
            mChildRule = null
            if (it.child_list.isNotEmpty()) {
                mChildRule = it.child_list.firstOrNull { rule ->
                    rule.mac.equals(mTerminalMac, true)
                }
            }
            if (mChildRule == null) {
                mChildRule = newDefaultChildRule()
            }
            mBinding.textChildSwitch.text =
                if (mChildRule?.access == 1) getString(R.string.net_terminal_child_on)
                else getString(R.string.net_terminal_child_off)
        }
        mViewModel.mHostList.observe(this) {
            // If no host matches, the old mTerminalInfo is kept, but the page is still
            // re-rendered.
            for (hostInfo in it.hosts_list) {
                if (hostInfo.mac.equals(mTerminalMac, true)) {
                    mTerminalInfo = hostInfo
                    break
                }
            }
            showTerminalInfo()
        }

        // Null data means the save failed, and the error toast joins the save-failed and max-rule
        // strings. The loading dialog is hidden inside the timeFlow call with lifecycleScope and
        // 1500.
        mViewModel.mRateStatus.observe(this) { data ->
            timeFlow(lifecycleScope, 1500) {
                hideDialog()
                if (data != null) {
                    // The switch path reports on or off based on the returned limit_switch; the
                    // dialog path always reports a plain success.
                    val tip = if (limitType == LIMIT_TYPE_SWITCH) {
                        if (data.limit_switch == 1) R.string.net_terminal_speed_on
                        else R.string.net_terminal_speed_off
                    } else {
                        R.string.common_set_success
                    }
                    TToast.showToastSuccess(tip)
                } else {
                    TToast.showToastError(getString(R.string.common_save_failed) + "/" + getString(R.string.em_parent_max_rule))
                }
            }
        }

        // The switch image was already flipped at click time, and a null result hides the dialog
        // without changing it back.
        mViewModel.mCareStatus.observe(this) {
            hideDialog()
            if (it != null) {
                TToast.showToastSuccess(
                    if (it.status == 1) R.string.net_terminal_child_on
                    else R.string.net_terminal_child_off
                )
            }
        }

        mViewModel.mOperateStatus.observe(this) {
            hideDialog()
            // Values other than the three codes only hide the dialog.
            when (it) {
                OPERATE_REMOVE -> {
                    TToast.showToastSuccess(R.string.net_terminal_delete_success)
                    onDelayBackPressed()
                }

                OPERATE_BLACK -> {
                    TToast.showToastSuccess(R.string.net_terminal_black_success)
                    onDelayBackPressed()
                }

                OPERATE_WHITE -> {
                    TToast.showToastSuccess(R.string.em_white_add_success)
                    onDelayBackPressed()
                }
            }
        }
        // The new name appears only when a later host-list update re-renders the page.
        mViewModel.mNickSet.observe(this) {
            hideDialog()
        }

        mViewModel.mBlackWhiteMode.observe(this) {
            // Null results are ignored, so the previous cached mode stays in effect.
            if (it != null) {
                mLatestBlackWhiteMode = it
                refreshBlackWhiteButtons(it)
            }
        }

        /** 接入绑定 */
        mViewModel.mBindList.observe(this) { list ->
            if (list != null) {
                // The first binding whose devMac matches this terminal, ignoring case; none means
                // the terminal is not bound.
                val foundItem = list.firstOrNull {
                    it.devMac.equals(mTerminalInfo.mac, ignoreCase = true)
                }
                mBindItem = foundItem

                if (foundItem == null) {
                    // An unbound terminal gets the row only if the feature is supported, the mode
                    // is router or ap, and the terminal is online, unblocked and on access type 1,
                    // 2 or 7.
                    mBinding.layoutWirelessAccess.visible(
                        (Utils.judgeSupportFunction("/dev/deviceBindInfo/get") && (mWorkMode == 0 || mWorkMode == 1))
                                && mTerminalInfo.online != 0
                                && mTerminalInfo.mac_blocked != 1
                                && mTerminalInfo.mac_blocked != 2
                                && (mTerminalInfo.access_type == 1 || mTerminalInfo.access_type == 2 || mTerminalInfo.access_type == 7)
                    )
                    mBinding.tvWirelessAccessStatus.apply {
                        text = getString(R.string.home_page_device_status_not_bind)
                        setTextColor(resources.getColor(R.color.black_192029))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0)
                    }
                } else {
                    // A bound record shows the row whatever the terminal's current online or block
                    // state.
                    mBinding.layoutWirelessAccess.visible(
                        (Utils.judgeSupportFunction("/dev/deviceBindInfo/get") && (mWorkMode == 0 || mWorkMode == 1))
                    )
                    mBinding.tvWirelessAccessStatus.apply {
                        // A bindStatus of 1 shows as bound; any other value is marked invalid with
                        // an error icon.
                        if (foundItem.bindStatus == 1) {
                            text = getString(R.string.third_plat_form_binded)
                            setTextColor(resources.getColor(R.color.black_192029))
                            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0)
                        } else {
                            text = getString(R.string.account_share_already_invalid)
                            setTextColor(resources.getColor(R.color.red_ff5638))
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_diagnose_error, 0, R.mipmap.ic_arrow_right, 0)
                        }
                    }
                }
            }
        }

        /** 终端所连节点为 easymeshOnly 时隐藏加入黑名单与接入绑定入口 */
        mViewModel.mNodeData.observe(this) { data ->
            val node = data.mesh_topo.toNodeList().firstOrNull {
                // Matches the node by serial number against assoc_sn, ignoring case; no match
                // counts as easymeshOnly 0.
                it.sn.equals(mTerminalInfo.assoc_sn, ignoreCase = true)
            }
            val easymeshOnly = node?.easymeshOnly ?: 0
            // This can only hide a view that is already visible; a later refreshBlackWhiteButtons
            // or bind-list update can show it again.
            if (mBinding.btnBlack.isVisible()) {
                mBinding.btnBlack.visible(easymeshOnly == 0 && mWorkMode != 4)
            }
            if (mBinding.layoutWirelessAccess.isVisible()) {
                mBinding.layoutWirelessAccess.visible(easymeshOnly == 0)
            }
        }
    }

    /**
     * Lower bound in the unit the limit dialog uses.
     */
    private val MIN_RATE = 64                  //限制设置最小范围
    /**
     * Replaced in initValues by the terminal's support_max_speed or 128000.
     */
    private var MAX_RATE = 320000

    /**
     * 判断是否在限制速度值之间，0 不校验
     */
    private fun isRateInRange(rate: Int): Boolean {
        // Example with MAX_RATE 128000: 0 gives true (no limit), 50 false, 64 true, 200000 false.
        return rate == 0 || rate in MIN_RATE..MAX_RATE
    }

    /**
     * Blank rule built from the current terminal, used when no child rule matches its MAC.
     */
    private fun newDefaultChildRule(): ChildRule {
        return ChildRule(
            mTerminalInfo.host_name,
            mTerminalInfo.mac,
            mTerminalInfo.ip,
            mTerminalInfo.manufactory_desc,
            mTerminalInfo.online,
            0,
            0,
            1,
            ChildTimeSet(0, arrayListOf()),
            ApplyFilter(
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                WebsiteFilter(
                    false,
                    arrayListOf()
                )
            )
        )
    }

    /**
     * Builds the same values as newDefaultChildRule; it is used when the row is tapped before any
     * child info has arrived.
     */
    private fun newDefaultChildRuleForClick(): ChildRule {
        return ChildRule(
            mTerminalInfo.host_name,
            mTerminalInfo.mac,
            mTerminalInfo.ip,
            mTerminalInfo.manufactory_desc,
            mTerminalInfo.online,
            0,
            0,
            1,
            ChildTimeSet(0, arrayListOf()),
            ApplyFilter(
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                FilterInfo(false, arrayListOf(), arrayListOf()),
                WebsiteFilter(
                    false,
                    arrayListOf()
                )
            )
        )
    }

    /**
     * One listener handles every listed view and dispatches on the view id.
     */
    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnTerminalNotify,
            mBinding.textTerminalName,
            mBinding.layoutChild,
            mBinding.btnNetLimit,
            mBinding.layoutLimit,
            mBinding.btnRemove,
            mBinding.btnBlack,
            mBinding.btnWhite,
            mBinding.layoutWirelessAccess
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                //提醒
                com.obrelor.router.R.id.btn_terminal_notify -> {
                    StatisticUtil.statisticMqttSaveEvent(
                        "function_statistics",
                        "terminal_care_special_event",
                        javaClass.name
                    )
                    // Turning the reminder off is sent at once, while turning it on first asks for
                    // confirmation; the switch image changes before the router replies.
                    if (isCare) {
                        isCare = false
                        mBinding.btnTerminalNotify.setImageResource(R.mipmap.ic_switch_off)
                        mViewModel.setTerminalCare(CareSet(mTerminalMac, 0))
                    } else {
                        val dialog = DialogUtil.buildNormalDialog(
                            title = getString(R.string.em_home_dev_move_pop_title),
                            content = getString(R.string.net_terminal_note),
                            cancelStr = getString(R.string.common_cancel),
                            confirmStr = getString(R.string.common_ok),
                            confirmClick = {
                                isCare = true
                                mBinding.btnTerminalNotify.setImageResource(R.mipmap.ic_switch_on)
                                mViewModel.setTerminalCare(CareSet(mTerminalMac, 1))
                            }
                        )
                        dialog.show()
                    }
                }

                com.obrelor.router.R.id.text_terminal_name -> {
                    StatisticUtil.statisticMqttSaveEvent(
                        "function_statistics",
                        "terminal_remark_event",
                        javaClass.name
                    )
                    showEditNameDialog(mTerminalInfo.host_name)
                }
                //儿童上网控制
                com.obrelor.router.R.id.layout_child -> {
                    // Guards a tap that comes before the mChildInfo observer has filled in a rule.
                    if (mChildRule == null) {
                        mChildRule = newDefaultChildRuleForClick()
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("child_rule", mChildRule)
                    toNextActivity(ChildControlActivity::class.java, bundle)
                }

                com.obrelor.router.R.id.btn_net_limit -> {
                    StatisticUtil.statisticMqttSaveEvent(
                        "function_statistics",
                        "terminal_speed_limit_event",
                        javaClass.name
                    )
                    // Turning the limit off sends zero rates with switch 0, since isSmartOpen was
                    // just cleared; turning it on goes through the dialog with limitSwitch 1.
                    if (isSmartOpen) {
                        isSmartOpen = false
                        showMsgDialog(R.string.common_saving_configs)
                        limitType = LIMIT_TYPE_SWITCH
                        // RateLimit takes the MAC, then the download rate, then the upload rate,
                        // matching the dialog path below.
                        mViewModel.setTerminalRate(RateLimit(
                            mTerminalMac,
                            0,
                            0,
                            if (isSmartOpen) 1 else 0
                        ))
                    } else {
                        showRateLimitDialog(1)
                    }

                }

                com.obrelor.router.R.id.layout_limit -> {
                    StatisticUtil.statisticMqttSaveEvent(
                        "function_statistics",
                        "terminal_speed_limit_event",
                        javaClass.name
                    )
                    // Editing existing limits passes no limitSwitch, so the request keeps
                    // RateLimit's own limit_switch value.
                    showRateLimitDialog()
                }

                com.obrelor.router.R.id.btn_remove -> {
                    showRemoveDialog()
                }

                com.obrelor.router.R.id.btn_black -> {
                    StatisticUtil.statisticMqttSaveEvent(
                        "function_statistics",
                        "terminal_black_white_event",
                        javaClass.name
                    )
                    showAddBlackDialog()
                }

                com.obrelor.router.R.id.btn_white -> {
                    StatisticUtil.statisticMqttSaveEvent(
                        "function_statistics",
                        "terminal_black_white_event",
                        javaClass.name
                    )
                    showAddWhiteDialog()
                }

                com.obrelor.router.R.id.layout_wireless_access -> {
                    val bundle = Bundle()
                    // Add or edit is chosen from the displayed status text, which the mBindList
                    // observer sets; a bound or invalid record opens the edit screen with
                    // mBindItem.
                    if (mBinding.tvWirelessAccessStatus.text == getString(R.string.home_page_device_status_not_bind)) {
                        bundle.putBoolean("is_add", true)
                        bundle.putSerializable("terminal", mTerminalInfo)
                    } else {
                        bundle.putBoolean("is_add", false)
                        bundle.putSerializable("wireless_bind", mBindItem)
                    }
                    toNextActivity(WirelessAccessBindDetailActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * 编辑名称
     */
    private fun showEditNameDialog(name: String) {
        val device = Utils.getCurrentManageDevice()
        // Names may use up to 60 bytes on productType 4 devices and 32 bytes elsewhere, as
        // enforced by ByteLenFilter.
        val maxByteLen = if (device?.productType == 4) 60 else 32
        PopupEditDialog(this)
            .setTitle(
                getString(R.string.manage_modify_device_name),
                getString(R.string.common_cancel),
                getString(R.string.common_save),
                getString(R.string.internet_internet_vlan_tip),
                content = name
            )
            .setInputFilter(ByteLenFilter(maxByteLen))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    dialog.dismiss()
                    // The nickname is keyed by this terminal's MAC.
                    val nick = TerminalNick(mTerminalMac, content)
                    mViewModel.setHostNick(nick)
                    showMsgDialog(R.string.common_saving_configs)
                }
            }).showPopupWindow()
    }

    /**
     * 限速弹窗
     */
    private fun showRateLimitDialog(limitSwitch: Int? = null) {
        // Empty fields stand for no current limit.
        val upLimit = if (mUpRate <= 0) "" else mUpRate.toString()
        val downLimit = if (mDownRate <= 0) "" else mDownRate.toString()
        PopupRateLimit(this)
            .setRate(upLimit, downLimit)
            .setRateListener(object : PopupRateLimit.RateListener {
                override fun showRate(dialog: BasePopupWindow, upLimit: String, downLimit: String) {
                    // Inputs longer than six characters are rejected before toInt, and six digits
                    // always fit in an Int.
                    if (upLimit.length <= 6 && downLimit.length <= 6) {
                        // An empty field means 0, which isRateInRange accepts as no limit; for
                        // example, up "512" and down "" give 512 and 0.
                        val uploadLimit = upLimit.ifEmpty {
                            "0"
                        }.toInt()
                        val downloadLimit = downLimit.ifEmpty {
                            "0"
                        }.toInt()
                        if (isRateInRange(uploadLimit) && isRateInRange(downloadLimit)) {
                            // Set before the request so that the mRateStatus observer shows the
                            // saved-settings toast.
                            limitType = LIMIT_TYPE_SET
                            val data = RateLimit(
                                mTerminalMac,
                                downloadLimit,
                                uploadLimit
                            )
                            // Only the turn-on path passes 1 here; the edit path leaves
                            // limit_switch unset.
                            limitSwitch?.let {
                                data.limit_switch = limitSwitch
                            }
                            mViewModel.setTerminalRate(data)
                            showMsgDialog(getString(R.string.common_saving_configs))
                            dialog.dismiss()
                            // Returns so that the range warning below is not shown after a valid
                            // save.
                            return
                        }
                    }
                    // Reached for input that is too long or out of range; the message shows
                    // MIN_RATE and the current MAX_RATE.
                    TToast.showToastWarning(getString(R.string.router_devlist_qos_limit_range_tip,
                        MIN_RATE.toString(),MAX_RATE.toString())
                    )
                }
            }).showPopupWindow()
    }

    /**
     * 删除弹窗
     */
    private fun showRemoveDialog() {
        // Confirming sends a removal list holding only this terminal's MAC; success closes the
        // page through mOperateStatus.
        DialogUtil.buildNormalDialog(
            title = getString(R.string.net_terminal_delete_btn),
            content = getString(R.string.net_terminal_delete_pop_tip),
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.common_delete),
            confirmClick = {
                showMsgDialog()
                val removeList = OfflineRemove(mutableListOf(mTerminalMac))
                mViewModel.doOfflineRemove(removeList)
            }
        ).show()
    }

    /**
     * 添加黑名单弹窗
     */
    private fun showAddBlackDialog() {
        // Refuses to open the dialog once the view model reports 32 or more black-list entries.
        if (mViewModel.blackListSize >= 32) {
            TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.em_black_max_count, 32))
            return
        }
        // Both branches use the same tip; for wired terminals (type 0) the Wi-Fi words are removed
        // from it.
        val content = if (mTerminalInfo.access_type != 0) getString(R.string.net_terminal_black_pop_tip)
        else getString(R.string.net_terminal_black_pop_tip)
            .replace("Wi-Fi", "")
            .replace("WiFi", "")
            .replace("WLAN-", "")
        DialogUtil.buildNormalDialog(
            title = getString(R.string.net_terminal_black_pop_title),
            content = content,
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.net_terminal_black_pop_join),
            confirmClick = {
                showMsgDialog()
                if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                    // Devices that support the list feature get a BlackWhiteMode with mode 1,
                    // action "add" and the entry in the black-list slot; others use the older
                    // addBlack request.
                    val blackList = mutableListOf(TerminalBlack(
                        mTerminalMac,
                        mTerminalInfo.host_name,
                        mTerminalInfo.manufactory_desc
                    ))
                    val blackMode = BlackWhiteMode(
                        1,
                        "add",
                        null,
                        null,
                        blackList,
                        null
                    )
                    mViewModel.setBlackWhiteListConfig(blackMode)
                } else {
                    val black = TerminalBlack(
                        mTerminalMac,
                        mTerminalInfo.host_name,
                        mTerminalInfo.manufactory_desc
                    )
                    mViewModel.addBlack(black)
                }
            }
        ).show()
    }

    /**
     * 添加白名单弹窗
     */
    private fun showAddWhiteDialog() {
        // Same 32-entry cap as the black list, checked against whiteListSize.
        if (mViewModel.whiteListSize >= 32) {
            TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.em_white_max_count, 32))
            return
        }
        // Wired terminals get the tip without its Wi-Fi words, as in the black-list dialog.
        val content = if (mTerminalInfo.access_type != 0)
            getString(R.string.net_terminal_white_pop_tip)
        else getString(R.string.net_terminal_white_pop_tip)
            .replace("Wi-Fi", "")
            .replace("WiFi", "")
            .replace("WLAN-", "")
        // Always sent as BlackWhiteMode with mode 2, with the entry in the last (white-list) slot
        // and TerminalBlack reused as the entry type.
        DialogUtil.buildNormalDialog(
            title = getString(R.string.net_terminal_white_pop_join),
            content = content,
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.net_terminal_white_pop_join),
            confirmClick = {
                showMsgDialog()
                val whiteList = mutableListOf(
                    TerminalBlack(
                        mTerminalMac,
                        mTerminalInfo.host_name,
                        mTerminalInfo.manufactory_desc
                    )
                )
                val blackMode = BlackWhiteMode(
                    2,
                    "add",
                    null,
                    null,
                    null,
                    whiteList
                )
                mViewModel.setBlackWhiteListConfig(blackMode)
            }
        ).show()
    }
}
