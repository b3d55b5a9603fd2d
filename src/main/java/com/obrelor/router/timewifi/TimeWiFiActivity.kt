/*
 * Shows, adds, edits and deletes scheduled Wi-Fi-off times, and saves them together with an on/off
 * switch. The rules come from the "wifi_time" intent extra, or else from the view model's
 * getTimeWiFi, whose mTimeWiFiList observer feeds the same showWifiTimeList path. Edits go into
 * mTimeWifiListData, which is set from the loaded WiFiTimeList's wifiTimeList, and the title-menu
 * save sends that WiFiTimeList through setTimeWiFi. Repeat rules are strings of seven 0/1 digits,
 * Sunday-first on the server and Monday-first in the picker and labels, and the helper functions
 * convert between the two orders.
 */
package com.obrelor.router.timewifi

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiTime
import com.obrelor.base.bean.router.mqtt.WiFiTimeList
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.widget.TToast
import com.obrelor.base.widget.swipereveallayout.ViewBinderHelper
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityTimeWifiBinding
import com.obrelor.router.databinding.ItemTimeWifiLayoutBinding

class TimeWiFiActivity : BaseVMActivity<ActivityTimeWifiBinding, TimeWiFiViewModel>(){
    /**
     * Loaded rule set, null until the extras or the view model supply it; while it is null, the
     * save button does nothing.
     */
    private var mWiFiTimeList: WiFiTimeList? = null
    /**
     * Kept so that the confirm callback can dismiss the picker itself, and only after its checks
     * pass.
     */
    private var timeDialog: CustomDialog? = null
    /**
     * Holds the swipe state of each row, keyed by the row's adapter position as a string.
     */
    private var binderHelper: ViewBinderHelper = ViewBinderHelper()

    /**
     * The adapter's backing list; showWifiTimeList replaces it whenever mWiFiTimeList is set.
     */
    private var mTimeWifiListData = mutableListOf<WiFiTime>()


    override fun viewModelClass(): Class<TimeWiFiViewModel> {
        return TimeWiFiViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.textTitle.text = getString(R.string.power_time_close)

        mBinding.btnAdd.text = "+ " + getString(R.string.common_add)

        intent.extras?.apply {
            this.getSerializable("wifi_time")?.apply {
                mWiFiTimeList = this as WiFiTimeList
                // The is_wifi_time_list flag is read only when a wifi_time extra is present.
                mViewModel.isWifiTimeList = getBoolean("is_wifi_time_list", false)
            }
        }

        // Listeners, observers and the adapter are all set up before either data path runs, so
        // showWifiTimeList can assign models to a ready list.
        setPageViewAction()
        setDataObserver()

        initTimeWifiList()

        // With a rule set passed in, it is shown at once; otherwise it is fetched and the
        // mTimeWiFiList observer shows it.
        mWiFiTimeList?.apply {
            mBinding.btnSwitch.isChecked = this.wifiTimeEn == 1
            mBinding.layoutState.visible(mBinding.btnSwitch.isChecked)
            showWifiTimeList()
        } ?: kotlin.run {
            mViewModel.getTimeWiFi()
        }
    }


    private fun setContentLayoutHeight(){
        val params = mBinding.layoutContent.layoutParams as LinearLayoutCompat.LayoutParams
        // An empty list with the switch on fills the parent so the empty state has room; in every
        // other case the content wraps.
        if (mTimeWifiListData.size <= 0) {
            if (mBinding.btnSwitch.isChecked) {
                params.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT
            } else {
                params.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            }
        } else {
            params.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        }
        mBinding.layoutContent.layoutParams = params
    }

    private fun initTimeWifiList() {
        mBinding.listWifiTime.linear().divider {
            // The divider is 0.5dp, converted to pixels for this screen.
            setDivider(DisplayUtil.dpTopx(this@TimeWiFiActivity, 0.5f))
            setColor(resources.getColor(R.color.gray_e6e9eb))
        }.setup {
            addType<WiFiTime>(com.obrelor.router.R.layout.item_time_wifi_layout)
            onBind {
                val data = getModel<WiFiTime>()
                ItemTimeWifiLayoutBinding.bind(itemView).apply {

                    this.textTime.text = data.wifiTimeClose
                    this.textRepeatRule.text = parseRepeatRule(data.wifiTimeDate)

                    ivDelete.setOnClickListener {
                        layoutSwipe.close(true)
                        // The row is removed by its model position from the backing list, and the
                        // full rebind recomputes the swipe keys and the lock for every row.
                        mTimeWifiListData.removeAt(modelPosition)
                        notifyDataSetChanged()
                        if (mTimeWifiListData.size == 0) {
                            showWifiTimeList()
                        }
                    }

                    mainLayout.setOnClickListener {

                        // Tapping a row edits that model in place through the same dialog used for
                        // adding.
                        showTimeRuleDialog(getModel<WiFiTime>())

                    }

                    // Keys follow positions, so after a deletion each remaining row takes the key
                    // of its new position.
                    binderHelper.bind(layoutSwipe, modelPosition.toString())

                    // The only remaining rule cannot be swiped open for deletion
                    if (mTimeWifiListData.size == 1 && modelPosition == 0) {
                        // In this branch modelPosition is 0, so "0" is the same key that bind just
                        // used.
                        binderHelper.lockSwipe("0")
                    } else {
                        binderHelper.unlockSwipe(modelPosition.toString())
                    }

                }
            }
        }.models = mTimeWifiListData

    }

    private fun showWifiTimeList() {

        // When no rule set is loaded, the local list is kept as it is.
        mWiFiTimeList?.let {
            mTimeWifiListData = it.wifiTimeList
        }

        if (mTimeWifiListData.size == 0) {
            mBinding.layoutState
                .onEmpty {

                }
                .showEmpty()
        } else {
            mBinding.layoutState.showContent()
            mBinding.listWifiTime.models = mTimeWifiListData
            // Scrolls to the last row after the timeFlow(500) wait, because new rules are appended
            // at the end.
            lifecycleScope.timeFlow(500) {
                mBinding.listWifiTime.scrollToPosition(mTimeWifiListData.size - 1)
            }
        }

        setContentLayoutHeight()
    }

    private fun setDataObserver() {
        mViewModel.mWiFiSet.observe(this) {
            // The loading dialog is hidden and the page closes after a delay whatever the result;
            // the success toast shows only on true.
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
            }
            onDelayBackPressed()
        }

        mViewModel.mTimeWiFiList.observe(this) {
            mWiFiTimeList = it
            // Same handling as the extras path in initValues.
            mWiFiTimeList?.apply {
                mBinding.btnSwitch.isChecked = this.wifiTimeEn == 1
                mBinding.layoutState.visible(mBinding.btnSwitch.isChecked)
                showWifiTimeList()
            }
        }
    }

    private fun setPageViewAction() {
        // Toggling only changes visibility and height; the rules themselves change only when the
        // title menu saves.
        mBinding.btnSwitch.setOnCheckedChangeListener { _, isOpen ->
            mBinding.layoutState.visible(isOpen)
            mBinding.layoutAdd.visible(isOpen)
            setContentLayoutHeight()
        }

        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.btnAdd
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }

                com.obrelor.base.R.id.title_menu -> {
                    mWiFiTimeList?.apply {
                        showLoadingDialog()
                        // The switch state is written to the container and to every rule before
                        // the whole object is sent.
                        this.wifiTimeEn = if (mBinding.btnSwitch.isChecked) 1 else 0
                        this.wifiTimeList.forEach {
                            it.wifiTimeEn = this.wifiTimeEn
                        }
                        mViewModel.setTimeWiFi(this)
                    }
                }

                com.obrelor.router.R.id.btn_add -> {
                    // At most 10 rules; the same 10 is formatted into the warning text.
                    if (mTimeWifiListData.size >= 10) {
                        TToast.showToastWarning(getStringWithArabicNumbers(R.string.em_parent_max_time_count, 10))
                        return@setOnClick
                    }

                    showTimeRuleDialog()
                }

                else -> {

                }
            }
        }
    }

    private fun parseTime(time: String): MutableList<Int> {
        // Expects "HH:MM-HH:MM", for example "22:30-07:00" gives [22, 30, 7, 0]; a missing
        // separator or a non-numeric part throws.
        val group = time.split("-")

        val startTime = group[0].split(":")
        val startHour = startTime[0].toInt()
        val startMinutes = startTime[1].toInt()

        val endTime = group[1].split(":")
        val endHour = endTime[0].toInt()
        val endMinutes = endTime[1].toInt()

        return mutableListOf(startHour, startMinutes, endHour, endMinutes)
    }

    // A server rule starts with Sunday; it is turned into a Monday-first list before labelling
    private fun parseRepeatRule(mRule: String, isServer: Boolean = true): String {
        val temp = StringBuffer()
        val tempResult: MutableList<Int> = mutableListOf()

        val weekArr = mutableListOf(
            getString(R.string.common_week_mon),
            getString(R.string.common_week_tues),
            getString(R.string.common_week_wed),
            getString(R.string.common_week_thur),
            getString(R.string.common_week_fri),
            getString(R.string.common_week_sat),
            getString(R.string.common_week_sun)
        )

        // Example with server rule "0111110": the digits after the first give [1,1,1,1,1,0], then
        // the Sunday digit 0 is appended, giving Monday to Friday; with all seven set, the
        // everyday string is returned instead.
        mRule.toCharArray().forEachIndexed { index, c ->
            if (index != 0) {
                tempResult.add(c.digitToInt())
            }
        }

        if (isServer) {
            tempResult.add(mRule.toCharArray()[0].digitToInt())
        } else {
            // With isServer false, the first digit goes back to the front, so the order is
            // unchanged.
            tempResult.add(0, mRule.toCharArray()[0].digitToInt())
        }

        var count = 0

        tempResult.forEachIndexed { index, i ->
            if (i == 1) {
                count++
                temp.append(weekArr[index]).append("、")
            }
        }

        return if (count == weekArr.size) {
            getString(R.string.common_everyday)
        } else {
            // dropLast removes the trailing separator; with no day set, the result is an empty
            // string.
            temp.toString().dropLast(1)
        }
    }

    /**
     * Same reordering as parseRepeatRule, but it returns the digits so they can preset the
     * picker's day checks; an empty rule throws on index 0.
     */
    private fun parseRepeatRuleResult(mRule: String, isServer: Boolean = true): List<Int> {
        val tempResult: MutableList<Int> = mutableListOf()

        mRule.toCharArray().forEachIndexed { index, c ->
            if (index != 0) {
                tempResult.add(c.digitToInt())
            }
        }
        if (isServer) {
            tempResult.add(mRule.toCharArray()[0].digitToInt())
        } else {
            tempResult.add(0, mRule.toCharArray()[0].digitToInt())
        }

        return tempResult
    }



    // Moves the last day (Sunday) to the front to get the server's rule order
    private fun getServerRepeatRule(mRule: String): String {
        val tempResult: MutableList<Int> = mutableListOf()

        mRule.toCharArray().forEachIndexed { index, c ->
            if (index != mRule.toCharArray().size - 1) {
                tempResult.add(c.digitToInt())
            }
        }
        // Example: picker "1111100" gives [1,1,1,1,1,0] and then the trailing 0 moves to the
        // front, giving "0111110", the reverse of parseRepeatRuleResult.
        tempResult.add(0, mRule.toCharArray()[mRule.toCharArray().size - 1].digitToInt())

        val result: StringBuilder = StringBuilder()
        tempResult.forEach {
            result.append(it.toString())
        }

        return result.toString()
    }

    private fun showTimeRuleDialog(item: WiFiTime? = null) {

        // A null item means adding a new rule; otherwise the dialog edits that item.
        val isAddTime = item == null

        val weekArr = mutableListOf(
            getString(R.string.common_week_mon),
            getString(R.string.common_week_tues),
            getString(R.string.common_week_wed),
            getString(R.string.common_week_thur),
            getString(R.string.common_week_fri),
            getString(R.string.common_week_sat),
            getString(R.string.common_week_sun)
        )

        // Defaults for a new rule: 00:00 to 07:00, Monday to Friday.
        var time = mutableListOf(0, 0, 7, 0)
        var rule = mutableListOf(1, 1, 1, 1, 1, 0, 0)

        item?.apply {
            time = parseTime(this.wifiTimeClose)
            rule = parseRepeatRuleResult(this.wifiTimeDate) as MutableList<Int>
        }

        timeDialog = DialogUtil.showRulePickerDialog(getString(R.string.power_time_close_set), time, weekArr, rule, { startTime, repeat ->
            if (startTime.split("-").size >= 2) {
                if (startTime.split("-")[0] == startTime.split("-")[1]) {
                    TToast.showToastWarning(R.string.power_time_same_start_end_tip)
                    return@showRulePickerDialog
                }
            }
            // The picker returns comma-separated Monday-first digits, which are joined and turned
            // into the server order.
            val rule = getServerRepeatRule(repeat.replace(",", ""))

            // Compared against every rule in the list, including the one being edited, by exact
            // match on both strings.
            if (judgeSameTimeExist(startTime, rule)) {
                TToast.showToastWarning(R.string.tw_parent_control_time_exist)
                return@showRulePickerDialog
            }

            // Dismissed only after validation passes, so on a warning the user can correct the
            // input.
            timeDialog?.dismiss()

            // A new rule takes the switch's current state; an edit changes the item that is
            // already in the backing list.
            if (isAddTime) {
                val time = WiFiTime(
                    if (mBinding.btnSwitch.isChecked) 1 else 0,
                    startTime,
                    rule
                )
                mTimeWifiListData.add(time)
            }else {
                item?.wifiTimeClose = startTime
                item?.wifiTimeDate = rule
            }

            showWifiTimeList()

        }, null, false).show()

    }

    /**
     * Scans linearly and leaves the forEach at the first match through the labelled run.
     */
    private fun judgeSameTimeExist(time: String, repeat: String): Boolean {
        var isExist = false
        run breaking@ {
            mTimeWifiListData.forEach {
                if (time == it.wifiTimeClose && repeat == it.wifiTimeDate) {
                    isExist = true
                    return@breaking
                }
            }
        }

        return isExist
    }
}
