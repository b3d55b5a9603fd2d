/*
 * Shows and edits a router's black or white list of client devices, and saves the result back
 * through the view model. The view model's mode response fills the black list and the limits, and
 * its device list feeds candidate entries for the white list. recombineData merges these into the
 * list shown by the recycler. Local edits (deletes, picker results, tab switches) change the
 * backing lists and set flags so that later responses do not overwrite them. The save button sends
 * the active list with a SET action and the chosen mode.
 */
package com.obrelor.router.blackwhitelist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityBlackWhiteListBinding
import com.obrelor.router.databinding.ItemBlackWhiteListBinding
import java.io.Serializable

class BlackWhiteListActivity :
    BaseVMActivity<ActivityBlackWhiteListBinding, BlackWhiteListViewModel>() {
    companion object {
        /**
         * Per-list caps, 32 by default, overwritten by the non-null blackModeMaxCount and
         * whiteModeMaxCount of each mode response; shared through the companion object.
         */
        var WHITE_MAX_LIMIT_SIZE = 32
        var BLACK_MAX_LIMIT_SIZE = 32
        /**
         * Mode codes compared with BlackWhiteMode.blackWhiteMode and sent back on save.
         */
        const val MODE_CLOSE = 0
        const val MODE_BLACK = 1
        const val MODE_WHITE = 2

        /**
         * Action strings for BlackWhiteMode; this screen only sends BLACK_WHITE_LIST_MODE_SET,
         * which replaces the list as a whole.
         */
        const val BLACK_WHITE_LIST_MODE_ADD = "add"
        const val BLACK_WHITE_LIST_MODE_REMOVE = "remove"
        const val BLACK_WHITE_LIST_MODE_SET = "set"
    }

    private lateinit var macActivityLaunch: ActivityResultLauncher<Intent>
    private lateinit var devActivityLaunch: ActivityResultLauncher<Intent>
    /**
     * Last mode response; null until the first one arrives, and recombineData dereferences it with
     * !!, so every caller must check it first.
     */
    private var blackWhiteModeBean: BlackWhiteMode? = null
    private var mode: Int = 0
    /**
     * Which tab is active; true also when the router reports MODE_CLOSE, so a closed router opens
     * on the black tab.
     */
    private var isBlackMode = true
    /**
     * Becomes true once the user taps a tab; from then on, mode responses stop resetting the
     * switch, the layout and isBlackMode.
     */
    private var isLocalChangeMode = false
    // Set once the user adds or deletes entries; recombineData then keeps that list as edited.
    private var isBlackListEdited = false
    private var isWhiteListEdited = false
    /**
     * True when the router work mode is "ap" or "apclient"; in that case devices with access_type
     * 0 are left out of devList.
     */
    private var isWiredLimit = false
    private var mBlackListData: MutableList<TerminalBlack> = mutableListOf()
    private var mWhiteListData: MutableList<TerminalBlack> = mutableListOf()
    /**
     * Either a capped copy made by recombineData, or the black or white backing list itself after
     * a tab tap or picker result; the delete handler allows for both cases.
     */
    private var mShowListData: MutableList<TerminalBlack> = mutableListOf()
    /**
     * Candidate entries for the white list, built from the device list response and capped at
     * WHITE_MAX_LIMIT_SIZE.
     */
    private var devList: MutableList<TerminalBlack> = mutableListOf()
    private var mPos: Int = 0 //当前选中的item
    /**
     * This phone's Wi-Fi IP, read once when the activity is constructed; rows with a matching ip
     * get the primary label and normally lose the delete button.
     */
    private val mPrimaryIP: String? = NetworkUtil.getIpAddressByWifi()

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttSaveEvent(
            "page_statistics",
            "black_white_list_page",
            javaClass.name
        )
    }

    override fun viewModelClass(): Class<BlackWhiteListViewModel> {
        return BlackWhiteListViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.em_white_black_list)
        val sysBasicInfo = Utils.getRouterBasic()
        // If the basic info is missing, the work mode counts as "router", which leaves
        // isWiredLimit false.
        val workmodeStr:String? = sysBasicInfo?.workmode ?: "router"

        isWiredLimit = (TextUtils.equals("ap", workmodeStr)) ||
                (TextUtils.equals("apclient", workmodeStr))
        // isWiredLimit is set before the observers are registered, because the device list
        // observer reads it.
        initView()
        setPageViewAction()
        setDataObserver()
    }

    private fun initView() {
        mBinding.rvBlackWhiteList.linear().setup {
            addType<TerminalBlack>(com.obrelor.router.R.layout.item_black_white_list)
            onClick(com.obrelor.router.R.id.item_del) {
                // Removes the row from the adapter's own list; when that list is a copy, the same
                // instance is also removed from the backing list by identity, so that a later save
                // or re-show does not bring the row back.
                val removed = (this@setup.models as MutableList<*>).removeAt(modelPosition)
                val backing = if (isBlackMode) mBlackListData else mWhiteListData
                if (backing !== this@setup.models) backing.removeAll { it === removed }
                // Sets the edited flag so recombineData keeps this list instead of rebuilding it
                // from the server data.
                if (isBlackMode) isBlackListEdited = true else isWhiteListEdited = true
                this@setup.notifyItemRemoved(modelPosition)
                setContentLayoutHeight()
            }
            onBind {
                val itemBinding = ItemBlackWhiteListBinding.bind(itemView)
                val mModel = getModel<TerminalBlack>()
                itemBinding.ivDev.setImageResource(
                    Utils.getPhoneRes(
                        mModel.manufactory_desc, mModel.access_type == 0, mModel.online != 0
                    )
                )
                // A null or blank dev_name is shown as the localized unknown-terminal text.
                itemBinding.tvDevName.text =
                    (mModel.dev_name ?: "").ifBlank { getString(R.string.net_terminal_unknown) }
                itemBinding.tvDevMac.text = mModel.dev_mac ?: ""
                itemBinding.textLabelPrimary.visible(mModel.ip == mPrimaryIP)
                val dev: TendaDevice? = Utils.getCurrentManageDevice()
                // The phone's own entry can still be deleted, but only on the black tab while the
                // managed device has productType 4.
                val isAccessPointTypeDel =
                    isBlackMode && dev != null && dev.productType == 4
                itemBinding.itemDel.visible(
                    mModel.ip != mPrimaryIP || isAccessPointTypeDel
                )
            }
        }.models = mShowListData
    }

    private fun setContentLayoutHeight() {
        val lp = mBinding.layoutContent.layoutParams
        // A non-empty list wraps its content; an empty list fills the parent.
        lp.height = if (mShowListData.size > 0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        mBinding.layoutContent.layoutParams = lp
    }

    private fun setDataObserver() {
        mViewModel.apply {
            // Save result: the loading dialog always closes, but the success toast and delayed
            // exit happen only when the value is true.
            mBlackWhiteModeSet.observe(this@BlackWhiteListActivity) { needRefresh ->
                hideDialog()
                if (needRefresh) {
                    TToast.showToastSuccess(R.string.common_save_success)
                    onDelayBackPressed()
                }
            }
            mBlackWhiteMode
                .observe(this@BlackWhiteListActivity) { blackWhiteModeBeans ->
                    hideDialog()
                    this@BlackWhiteListActivity.blackWhiteModeBean = blackWhiteModeBeans
                    blackWhiteModeBeans?.let {
                        mWhiteListData.clear()
                        if (!isLocalChangeMode) {
                            mBinding.btnBlackWhiteListSwitch.isChecked =
                                blackWhiteModeBeans.blackWhiteMode != MODE_CLOSE
                            mBinding.layoutContentParent.visible(blackWhiteModeBeans.blackWhiteMode != MODE_CLOSE)
                            // Only MODE_WHITE selects the white tab; MODE_CLOSE and MODE_BLACK
                            // both select black.
                            isBlackMode = blackWhiteModeBeans.blackWhiteMode == MODE_CLOSE
                                    || blackWhiteModeBeans.blackWhiteMode == MODE_BLACK
                        }
                        // A null max count keeps the previous cap, for example the default 32.
                        blackWhiteModeBeans?.blackModeMaxCount?.let {
                            BLACK_MAX_LIMIT_SIZE = it
                        }
                        blackWhiteModeBeans?.whiteModeMaxCount?.let {
                            WHITE_MAX_LIMIT_SIZE = it
                        }
                        XLog.d(" BLACK_MAX_LIMIT_SIZE : ${BLACK_MAX_LIMIT_SIZE} " +
                                "WHITE_MAX_LIMIT_SIZE : ${WHITE_MAX_LIMIT_SIZE} ")
                        setBlackWhiteMode()
                        recombineData()
                    }
                }

            // Collects devices that may be added to the white list, then rebuilds the lists once a
            // mode response is present.
            mDevList.observe(this@BlackWhiteListActivity) { deviceInfoList ->
                devList.clear()
                val dev: TendaDevice? = Utils.getCurrentManageDevice()
                val isWiredRes: Boolean = dev != null && dev.productType == 4
                // i counts qualifying devices starting from 1, so the check i <= cap + 1 admits
                // exactly cap devices. With a cap of 32, devices 1 to 32 get i = 2..33 and are
                // added; the 33rd gets i = 34 and ends the scan.
                var i = 1
                deviceInfoList?.let {
                    for (bean in it) {
                        val type = bean.access_type
                        val isWiredDev: Boolean = type == 3 || type == 4 || type == 6
                        // Qualifies: online devices with access_type below 3, access types 7, 8
                        // and 9 whether online or not, and online wired types 3, 4 and 6 when the
                        // managed device has productType 4; access_type 0 is dropped under
                        // isWiredLimit.
                        if ((type < 3 && bean.online != 0
                                    || type == 7
                                    || type == 8
                                    || type == 9
                                    || (isWiredRes && isWiredDev && bean.online != 0))
                            && !(isWiredLimit && type == 0)
                        ) {
                            i++
                            if (i <= WHITE_MAX_LIMIT_SIZE + 1) {
                                devList.add(
                                    TerminalBlack(
                                        dev_mac = bean.mac,
                                        dev_name = bean.host_name,
                                        manufactory_desc = bean.manufactory_desc,
                                        ip = bean.ip,
                                        access_type = bean.access_type,
                                        online = bean.online,
                                    )
                                )
                            } else {
                                // Returns from the let block, which ends the loop over the
                                // remaining devices as well.
                                return@let//大于设定值结束后续查找
                            }
                        }
                    }
                }
                // recombineData needs a mode response, so an early device list only fills devList
                // and waits for that response.
                blackWhiteModeBean?.let {
                    recombineData()
                }
            }
        }
    }

    /**
     * Rebuilds the backing lists from blackWhiteModeBean and devList, then shows a copy of the
     * active list capped at that list's limit. Example: 40 white entries with a cap of 32 show the
     * first 32.
     */
    private fun recombineData() {
        // A list the user has edited locally is kept; only unedited lists are rebuilt.
        if (!isBlackListEdited) {
            mBlackListData.clear()
            // A null blackList from the server becomes an empty list.
            mBlackListData.addAll(blackWhiteModeBean!!.blackList ?: mutableListOf())
        }
        if (!isWhiteListEdited) mWhiteListData.clear()
        val whiteList: MutableList<TerminalBlack> =
            blackWhiteModeBean!!.whiteList?.toMutableList() ?: mutableListOf()
        if (!isBlackMode) {
            // On the white tab with a router that is not in MODE_WHITE, the list starts with the
            // online devices and then gets every server white entry whose MAC matches none of
            // them, ignoring case. Example: devList holds AA:01 and the server has aa:01 and
            // BB:02, so only BB:02 is appended.
            if (isWhiteListEdited) {
                // Keep the locally edited white list as is.
            } else if (blackWhiteModeBean?.blackWhiteMode == MODE_WHITE) {
                mWhiteListData.addAll(whiteList)
            } else {
                mWhiteListData.addAll(devList)
                whiteList.forEach { whiteItem  ->
                    val exist = mWhiteListData.firstOrNull { whiteItem.dev_mac.equals(it.dev_mac, ignoreCase = true) }
                    if (exist == null) {
                        mWhiteListData.add(whiteItem)
                    }
                }
            }
            // take() makes a new list, so mShowListData no longer points at the backing list after
            // this.
            mShowListData = mWhiteListData.take(WHITE_MAX_LIMIT_SIZE).toMutableList()
        } else {
            mShowListData = mBlackListData.take(BLACK_MAX_LIMIT_SIZE).toMutableList()
        }
        XLog.d(" mShowListData  : ${mShowListData.size} ")
        showDataList()
    }

    private fun showDataList() {
        mBinding.rvBlackWhiteList.models = mShowListData
        setContentLayoutHeight()
    }

    private fun setPageViewAction() {
        // Result of the MAC entry screen: the returned entry is appended without a size check.
        // btnAdd checks the cap before it opens the screen.
        macActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.data != null && it.resultCode == RESULT_OK) {
                    val bean = it.data!!.getSerializableExtra("mac_item") as TerminalBlack
                    if (isBlackMode) mBlackListData.add(bean) else mWhiteListData.add(bean)
                    if (isBlackMode) isBlackListEdited = true else isWhiteListEdited = true
                    // After this, the shown list is the backing list itself, not a copy.
                    mShowListData = if (isBlackMode) mBlackListData else mWhiteListData
                    showDataList()
                }
            }
        // Result of the device picker: entries are appended until the active list reaches its cap.
        devActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.data != null && it.resultCode == RESULT_OK) {
                    val devList =
                        it.data!!.getSerializableExtra("dev_list") as MutableList<TerminalBlack>
                    if (isBlackMode) {
                        // i starts at the current size and rises for every picked entry, so once
                        // the cap is passed, return@forEach skips each remaining entry. Example:
                        // size 30, cap 32, five picks means only the first two are added.
                        var i: Int = mBlackListData.size
                        devList.forEach { bean ->
                            if (++i <= BLACK_MAX_LIMIT_SIZE) mBlackListData.add(bean)
                            else return@forEach
                        }
                    } else {
                        var i: Int = mWhiteListData.size
                        devList.forEach { bean ->
                            if (++i <= WHITE_MAX_LIMIT_SIZE) mWhiteListData.add(bean)
                            else return@forEach
                        }
                    }
                    if (isBlackMode) isBlackListEdited = true else isWhiteListEdited = true
                    mShowListData = if (isBlackMode) mBlackListData else mWhiteListData
                    showDataList()
                }
            }
        mBinding.apply {

            // Only changes visibility; the switch state is read as the mode at save time.
            btnBlackWhiteListSwitch.setOnCheckedChangeListener { _, isChecked ->
                layoutContentParent.visible(isChecked)
                tvConfirmTip.visible(isChecked)
                setContentLayoutHeight()
            }

            setOnClick(pageTitle.btnBack, pageTitle.titleMenu, btnAdd, textSetBlack, textSetWhite) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                    pageTitle.titleMenu -> {
                        // Nothing is sent before the first mode response.
                        if (blackWhiteModeBean == null) return@setOnClick
                        showLoadingDialog()
                        // With the switch off, the mode is MODE_CLOSE whatever tab is shown, but
                        // the shown list is still sent.
                        mode = when {
                            !btnBlackWhiteListSwitch.isChecked -> MODE_CLOSE
                            else -> if (isBlackMode) MODE_BLACK else MODE_WHITE
                        }
                        // The shown list is capped again before sending; the active tab's entries
                        // go in the fifth constructor argument for black and the sixth for white,
                        // and the other list is sent empty.
                        val whiteList =
                            mShowListData.take(if (isBlackMode) BLACK_MAX_LIMIT_SIZE else WHITE_MAX_LIMIT_SIZE)
                                .toMutableList()
                        when (isBlackMode) {
                            true -> {
                                mViewModel.setBlackWhiteListConfig(
                                    BlackWhiteMode(
                                        mode,
                                        BLACK_WHITE_LIST_MODE_SET,
                                        null, null,
                                        whiteList,
                                        ArrayList()
                                    )
                                )
                            }
                            else -> {
                                mViewModel.setBlackWhiteListConfig(
                                    BlackWhiteMode(
                                        mode,
                                        BLACK_WHITE_LIST_MODE_SET,
                                        null, null,
                                        ArrayList(),
                                        whiteList
                                    )
                                )
                            }
                        }
                    }
                    textSetBlack -> {
                        // Marks the tab choice as local, so later mode responses keep it; the
                        // black backing list is shown directly, without a cap.
                        isLocalChangeMode = true
                        isBlackMode = true
                        // Asks for the host list again with the argument false before the tab is
                        // restyled and the list re-shown.
                        mViewModel.getHostList(false)
                        setBlackWhiteMode()
                        mShowListData = mBlackListData
                        showDataList()
                    }
                    textSetWhite -> {
                        isLocalChangeMode = true
                        isBlackMode = false
                        mViewModel.getHostList(false)
                        isBlackMode = false
                        setBlackWhiteMode()
                        mShowListData = mWhiteListData
                        showDataList()
                    }
                    btnAdd -> {
                        val maxSize = if (isBlackMode) BLACK_MAX_LIMIT_SIZE else WHITE_MAX_LIMIT_SIZE
                        // Blocks adding once the shown list holds the cap. For example, 32 rows
                        // with a cap of 32 show the max-count warning with 32 in it.
                        if (mShowListData.size >= maxSize) {
                            TToast.showToastWarning(
                                getStringWithArabicNumbers(this@BlackWhiteListActivity,
                                    if (isBlackMode) R.string.em_black_max_count else R.string.em_white_max_count,
                                    maxSize)
                            )
                            return@setOnClick
                        }
                        showAddTypeDialog()
                    }
                }
            }
        }
    }

    /**
     * Restyles both tab buttons and the list title and tip from isBlackMode; it does not touch the
     * list data.
     */
    private fun setBlackWhiteMode() {
        mBinding.apply {
            imageBlack.visible(isBlackMode)
            textSetBlack.setBackgroundResource(
                if (isBlackMode) R.drawable.shape_repeat_select
                else R.drawable.shape_repeat_unselect
            )
            textSetBlack.setTextColor(
                textSetBlack.resources.getColor(if (isBlackMode) R.color.red_ff6905 else R.color.black_454a52)
            )
            imageWhite.visible(!isBlackMode)
            textSetWhite.setBackgroundResource(
                if (isBlackMode) R.drawable.shape_repeat_unselect
                else R.drawable.shape_repeat_select
            )
            textSetWhite.setTextColor(
                textSetWhite.resources.getColor(if (isBlackMode) R.color.black_454a52 else R.color.red_ff6905)
            )

            textListTitle.text = getString(
                if (isBlackMode) R.string.manage_info_black_list_title
                else R.string.manage_info_white_list_title
            )
            textListTip.text = getString(
                if (isBlackMode) R.string.manage_info_black_list_info
                else R.string.manage_info_white_list_info
            )
        }
    }

    /**
     * Offers two ways to add entries; both screens receive the active mode and the current shown
     * list, and their results come back through the launchers registered in setPageViewAction.
     */
    private fun showAddTypeDialog() {
        val list = mutableListOf<String>().apply {
            add(getString(R.string.em_black_select_dev))
            add(getString(R.string.manage_info_blackwhite_list_add_mac))
        }
        BottomMenu(this).setTitle(getString(R.string.common_add_type))
            .setSelection(-1)
            .setMenu(list)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mPos = position
                    val bundle = Bundle()
                    // Position 0 opens the device picker, which returns "dev_list"; any other
                    // position opens the MAC entry screen, which returns "mac_item".
                    if (mPos == 0) {
                        bundle.putBoolean("is_black_mode", isBlackMode)
                        bundle.putSerializable("black_white_list", mShowListData as Serializable)
                        val intent = Intent(
                            this@BlackWhiteListActivity,
                            BlackWhiteListDeviceActivity::class.java
                        )
                        intent.putExtras(bundle)
                        devActivityLaunch.launch(intent)
                    } else {
                        bundle.putBoolean("is_black_mode", isBlackMode)
                        bundle.putSerializable("black_white_list", mShowListData as Serializable)
                        val intent = Intent(
                            this@BlackWhiteListActivity,
                            BlackWhiteListMacActivity::class.java
                        )
                        intent.putExtras(bundle)
                        macActivityLaunch.launch(intent)
                    }
                }
            }).showMenu()
    }
}
