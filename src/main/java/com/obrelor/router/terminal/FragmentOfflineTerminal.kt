/*
 * Shows the host activity's offline terminal list and lets the user either open a terminal's
 * detail screen or, in select mode, tick rows for removal. Checks live in a SparseBooleanArray
 * keyed by list position, which the click handler, select-all, the list observer and getRemoveList
 * all read or write. Check changes from row clicks and list refreshes are reported through
 * setBottomViewStatus. The host must be a TerminalListActivity, because every activity access
 * casts to it.
 */
package com.obrelor.router.terminal

import android.os.Bundle
import android.util.SparseBooleanArray
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.OfflineRemove
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.R
import com.obrelor.router.databinding.FragmentDefaultRecyclerBinding
import com.obrelor.router.databinding.ItemOfflineTerminalBinding

class FragmentOfflineTerminal : BaseFragment<FragmentDefaultRecyclerBinding>() {
    private var mOfflineList: List<TerminalInfo> = emptyList()
    /**
     * Reset on each list update so every row measures its offline span from the same instant.
     */
    private var mCurrTimestamp = System.currentTimeMillis()
    private val mCheckArr = SparseBooleanArray()
    private var isSelect = false

    override fun lazyInit() {
        mBinding!!.listDevice.linear().setup {
            addType<TerminalInfo>(R.layout.item_offline_terminal)
            onClick(R.id.layout_offline_root) {
                if (isSelect) {
                    // SparseBooleanArray returns false for an absent key, so the first tap on a
                    // row sets it to true.
                    mCheckArr.put(modelPosition, !mCheckArr[modelPosition])
                    showRemoveBtnStatus()
                    // Rebinds all rows, because onBind reads the checkbox state from mCheckArr.
                    notifyDataSetChanged()
                } else {
                    toNextActivity(TerminalDetailActivity::class.java, Bundle().apply {
                        putSerializable("terminal", getModel<TerminalInfo>())
                        putInt("black_list_size", (activity as TerminalListActivity).mViewModel.blackListSize)
                    })
                }
            }
            onBind {
                val data = getModel<TerminalInfo>()
                ItemOfflineTerminalBinding.bind(itemView).apply {
                    textName.text = data.host_name.ifEmpty { getString(com.obrelor.resource.R.string.net_terminal_unknown) }
                    imageTerminal.setImageResource(Utils.getPhoneRes(data.manufactory_desc, data.access_type == 0, data.online != 0))
                    // online_time is treated as seconds and scaled to milliseconds; with now at
                    // 1,000,000 ms and online_time 900, the span is 100,000 ms.
                    val offlineTime = mCurrTimestamp - (data.online_time * 1000)
                    textOfflineTime.text = StrUtil.getOfflineTime(offlineTime)
                    boxCheck.isChecked = mCheckArr[modelPosition]
                    boxCheck.visible(isSelect)
                    textEndLabel.visible(!isSelect)
                }
            }
        }
        setDataObserver()
    }

    override fun onResume() {
        super.onResume()
        (activity as TerminalListActivity).run {
            setBarMenuVisible(mOfflineList.isNotEmpty())
        }
    }

    private fun setDataObserver() {
        (activity as TerminalListActivity).mViewModel.mOfflineList.observe(this) {
            mCurrTimestamp = System.currentTimeMillis()
            // A refreshed list may hold other rows at the checked positions: the checks move
            // with their MACs.
            val checkedMacs = mOfflineList.filterIndexed { i, _ -> mCheckArr[i] }.map { info -> info.mac }
            mOfflineList = it
            mCheckArr.clear()
            it.forEachIndexed { i, info -> if (info.mac in checkedMacs) mCheckArr.put(i, true) }
            // The bottom buttons are recomputed only while in select mode.
            if (isSelect) showRemoveBtnStatus()
            mBinding!!.listDevice.setModels(mOfflineList)
            (activity as TerminalListActivity).setBarMenuVisible(it.isNotEmpty())
            // An empty list shows the empty state with its tip text instead of the rows.
            if (it.isEmpty()) mBinding!!.layoutState.onEmpty {
                findViewById<AppCompatTextView>(R.id.text_tip).text = getString(com.obrelor.resource.R.string.net_terminal_no_data)
            }.showEmpty() else mBinding!!.layoutState.showContent()
        }
    }

    fun setCheckMode(checkMode: Boolean) {
        // Returns before touching isSelect when the fragment is detached, since the activity casts
        // below would fail.
        if (activity == null) return
        isSelect = checkMode
        if (!isSelect) {
            // Unchecks every row when leaving select mode, so nothing stays ticked for the next
            // session.
            for (i in mOfflineList.indices) {
                mCheckArr.put(i, false)
            }
            (activity as TerminalListActivity).setBottomViewStatus(false, false)
        }
        mBinding?.listDevice?.adapter?.notifyDataSetChanged()
    }

    /**
     * Unlike a row click, this does not call setBottomViewStatus.
     */
    fun checkAllOrCancel(isAll: Boolean) {
        for (i in mOfflineList.indices) {
            mCheckArr.put(i, isAll)
        }
        mBinding?.listDevice?.adapter?.notifyDataSetChanged()
    }

    private fun showRemoveBtnStatus() {
        // With 3 rows and 3 checked the result is (true, true); with 0 rows it is (true, false).
        val allChecked = mOfflineList.size
        var hasChecked = 0
        for (i in mOfflineList.indices)
            if (mCheckArr[i]) hasChecked++
        (activity as TerminalListActivity).setBottomViewStatus(allChecked == hasChecked, hasChecked > 0)
    }

    /**
     * Gathers the MACs of checked positions in list order; when nothing is checked, the list is
     * empty.
     */
    fun getRemoveList(): OfflineRemove {
        val list = arrayListOf<String>()
        for (i in mOfflineList.indices)
            if (mCheckArr[i]) list.add(mOfflineList[i].mac)

        return OfflineRemove(list)
    }
}
