/*
 * Edits the online-time rules of one parent-control profile that arrives through the intent,
 * keeping them in parentInfo.allowDateList and showing them in a list. The add button opens the
 * rule picker with default values, and a row tap reopens it through parseRule. Both paths end in
 * the picker callback, which writes the list and rebinds it. A long press marks one row as
 * deletable through deletePosition, and isListOperate together with dispatchTouchEvent clears that
 * mark when the user touches elsewhere. In add mode the profile is passed on to
 * ParentWebsiteActivity; otherwise the save menu sends it through the view model.
 */
package com.obrelor.router.parent

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentDateInfo
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentTimeBinding
import com.obrelor.router.databinding.ItemParentOnlineTimeBinding

class ParentTimeActivity: BaseVMActivity<ActivityParentTimeBinding,ParentEditViewModel>() {

    /**
     * Read from the intent; true shows the next button and seeds a default rule, false shows the
     * save menu instead.
     */
    private var isAdd = false
    /**
     * Set on ACTION_DOWN or long press inside a row, so the following ACTION_UP in
     * dispatchTouchEvent keeps the delete button; it is reset on every ACTION_UP.
     */
    private var isListOperate = false
    /**
     * Shared state that every handler here mutates; it is serialized as a whole for both the next
     * step and the save request.
     */
    private var parentInfo = ParentControlInfo()
    /**
     * Adapter position whose delete button is shown, or -1 when none is.
     */
    private var deletePosition = -1

    override fun viewModelClass(): Class<ParentEditViewModel> {
        return ParentEditViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        getIntentValue()
        initView()
    }

    private fun getIntentValue(){
        // On API 33 and later the typed getSerializableExtra is used, and on older versions a cast
        // is used. When the extra is absent on the typed path, parentInfo keeps its default value.
        intent?.let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("parent_control_info", ParentControlInfo::class.java)
            } else {
                it.getSerializableExtra("parent_control_info") as ParentControlInfo
            })?.let { info -> parentInfo = info }
            isAdd = it.getBooleanExtra("parent_control_is_add",false)
        }
    }

    private fun initView() {
        mBinding.apply {
            pageTitle.textTitle.text =getString(R.string.parent_ctrl_online_time)
            pageTitle.btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            pageTitle.titleMenu.apply {
                text =getString(R.string.common_save)
                visible(this,!isAdd)
                setOnClickListener {
                    saveData()
                }
            }

            // The master switch mirrors timeEn, where 1 means checked, and also controls whether
            // the time-limit section is visible.
            btnSwitch.isChecked = parentInfo.timeEn == 1
            btnSwitch.setOnClickListener {
                parentInfo.timeEn = if (btnSwitch.isChecked) 1 else 0
                visible(clTimeLimit,mBinding.btnSwitch.isChecked)
            }
            visible(clTimeLimit,mBinding.btnSwitch.isChecked)

            if (isAdd){
                // The seeded rule covers all seven days from 06:00 to 22:00 and is enabled, which
                // matches the picker defaults in showTimeChoiceDialog.
                parentInfo.allowDateList.add(ParentDateInfo("1111111", "06:00-22:00",1))
            }
            rvOnlineTimeList.linear().setup {
                addType<ParentDateInfo>(com.obrelor.router.R.layout.item_parent_online_time)
                onBind {
                    val model = getModel<ParentDateInfo>()
                    ItemParentOnlineTimeBinding.bind(itemView).apply {
                        tvTimeSlot.text = model.accessTime
                        tvDays.text = getWeekRange(model.accessDate)
                        btnSwitchTime.apply {
                            isChecked = model.accessEn == 1
                            setOnClickListener {
                                // Flipping one rule can change the master switch, so timeEn is
                                // recomputed before the row is redrawn.
                                model.accessEn = if (model.accessEn == 1) 0 else 1
                                updateParentInfo()
                                notifyItemChanged(modelPosition)
                            }
                        }
                        // Returning false lets the click still reach the delete handler; the
                        // listener only flags the gesture as a list operation.
                        clDelete.setOnTouchListener{ v, event ->
                            if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                                isListOperate = true
                            }
                            false
                        }
                        // Only the row at deletePosition shows its delete button, so moving the
                        // mark requires rebinding every row.
                        visible(clDelete,deletePosition == modelPosition)
                        clDelete.setOnClickListener {
                            // Removing a row shifts the positions after it, so the whole range is
                            // rebound after deletePosition is reset.
                            deleteTimeRule(modelPosition)
                            deletePosition = -1
                            notifyItemRangeChanged(0,modelCount)
                        }
                        root.apply {
                            setOnLongClickListener {
                                // Delete is offered only while more than one rule exists, so the
                                // last rule cannot be removed. Returning true consumes the long
                                // press, so no click follows it.
                                if (models?.size!! > 1) {
                                    isListOperate = true
                                    deletePosition = modelPosition
                                    notifyItemRangeChanged(0, modelCount)
                                }
                                true
                            }
                            setOnClickListener {
                                // Reopens the picker prefilled from this row and passes its
                                // position so the callback replaces the rule instead of adding
                                // one.
                                parseRule(modelPosition,model.accessTime,model.accessDate)
                            }
                        }
                    }
                }
            }.models = parentInfo.allowDateList

            clAddOnlineTime.setOnClickListener {
                // At most 10 rules are allowed; the picker is not opened once the limit is
                // reached.
                if (parentInfo.allowDateList.size >= 10){
                    TToast.showToastWarning(
                        getStringWithArabicNumbers(R.string.em_parent_max_time_count,10))
                }else{
                    showTimeChoiceDialog()
                }
            }

            btnNext.apply{
                visible(this,isAdd)
                setOnClickListener {
                    val bundle = Bundle().apply {
                        putSerializable("parent_control_info",parentInfo)
                        putBoolean("parent_control_is_add",true)
                    }
                    toNextActivity(ParentWebsiteActivity::class.java,bundle)
                }
            }
        }
    }

    /**
     * The activity sees every touch before its views do. An ACTION_UP that did not come from a row
     * gesture hides any visible delete button.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (!isListOperate) {
                    if (deletePosition >= 0) {
                        deletePosition = -1
                        (mBinding.rvOnlineTimeList.adapter)?.notifyDataSetChanged()
                    }
                }
                isListOperate = false
            }
            else -> {}
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets timeEn to 1 and checks the switch if any rule is enabled, otherwise to 0. The return
     * inside the inline forEach exits the whole function, which skips the reset below.
     */
    private fun updateParentInfo(){
        parentInfo.apply {
            allowDateList.forEach {
                if (it.accessEn == 1){
                    timeEn = 1
                    mBinding.btnSwitch.isChecked = true
                    return
                }
            }
            timeEn = 0
            mBinding.btnSwitch.isChecked = false
        }
    }


    /**
     * Removes the rule, recomputes the master switch, then reassigns models so the adapter
     * reflects the shortened list.
     */
    private fun deleteTimeRule(position: Int) {
        with(parentInfo){
            allowDateList.removeAt(position)
            updateParentInfo()
            mBinding.rvOnlineTimeList.models = allowDateList
        }
    }

    /**
     * For time "06:00-22:00", the lookahead pattern yields "06:00", giving 6 and 0, and the
     * lookbehind pattern yields "22:00", giving 22 and 0. Non-digits are stripped from date before
     * the days are rotated into picker order.
     */
    private fun parseRule(position: Int,time:String,date:String) {
        val startList = (Regex("""\d{2}:\d{2}(?=-)""")
            .find(time)?.value ?: "").split(":")
        val startHour = startList[0].toInt()
        val startMinuter = startList[1].toInt()

        val endList = (Regex("""(?<=-)\d{2}:\d{2}""")
            .find(time)?.value ?: "").split(":")
        val endHour = endList[0].toInt()
        val endMinuter = endList[1].toInt()

        val timeChoice = mutableListOf(startHour,startMinuter,endHour,endMinuter)
        val weekChoice = mutableListOf(0,0,0,0,0,0,0)

        Regex("""\D""").replace(date,"").toCharArray().apply {
            XLog.i("----->date:$date")
            // Stored days start with Sunday; the picker starts with Monday, so rotate left by one
            val last = this[0]
            // week only collects the unrotated digits for the log line below.
            var week = ""
            forEachIndexed { index, c ->
                week+="$c "
                if (index < this.lastIndex){
                    this[index] = this[index + 1]
                }
            }
            XLog.i("----->week: $week")
            this[this.lastIndex] = last
            // Example: stored "1000001" (Sunday and Saturday) becomes [0,0,0,0,0,1,1], which is
            // Saturday and Sunday in the Monday-first picker.
            forEachIndexed { index, c ->
               weekChoice[index] = try {
                   c.digitToInt()
               }catch (e:Exception){
                   0
               }
           }
        }
        showTimeChoiceDialog(position,timeChoice,weekChoice)
    }

    /**
     * position -1 means a new rule. The defaults are 06:00 to 22:00 on every day.
     */
    private fun showTimeChoiceDialog(position: Int = -1,timeChoice:MutableList<Int> = mutableListOf(6,0,22,0),
                                     weekChoice:MutableList<Int> = mutableListOf(1,1,1,1,1,1,1)) {
        val weekList = mutableListOf(
            getString(R.string.common_week_mon),
            getString(R.string.common_week_tues),
            getString(R.string.common_week_wed),
            getString(R.string.common_week_thur),
            getString(R.string.common_week_fri),
            getString(R.string.common_week_sat),
            getString(R.string.common_week_sun),
        )

        DialogUtil.showRulePickerDialog(
            getString(R.string.parent_ctrl_online_time_setting),
            timeChoice, weekList,
            weekChoice,{ time, repeat ->
                if (time.isNotBlank()){
                    val range = time.split("-")
                    // Rejects a range whose start equals its end, such as "08:00-08:00".
                    if (range.size == 2 && range[0] == range[1]){
                        TToast.showToastWarning(getString(R.string.power_time_same_start_end_tip))
                        return@showRulePickerDialog
                    }
                }
                // Move Sunday from the end of the comma-separated picker result back to the front
                val list = repeat.toCharArray()
                val last = list[list.lastIndex]
                // Walking from the end down moves each digit two characters right, one day slot
                // including its comma, before its source is overwritten; index 1 stays a comma.
                // Example: "0,0,0,0,0,1,1" becomes "1,0,0,0,0,0,1", and date is "1000001".
                for (i in list.lastIndex downTo 0){
                    if (i > 1)list[i] = list[i - 2]
                }
                list[0] = last
                val date = String(list).replace(",","")
                XLog.i("----->time:$time repeat:$repeat date:$date")
                // A new rule is rejected when an existing one has the same day string and time
                // string, then it is placed at the front of a fresh list.
                if (position == -1){
                    if (parentInfo.allowDateList.isNotEmpty()) {
                        parentInfo.allowDateList.forEach {
                            if (it.accessDate == date && it.accessTime == time){
                                TToast.showToastWarning(getString(R.string.tw_parent_control_time_exist))
                                return@showRulePickerDialog
                            }
                        }
                    }
                    parentInfo.allowDateList = ArrayList<ParentDateInfo>().apply {
                        add(ParentDateInfo(date,time,1))
                        addAll(parentInfo.allowDateList)
                    }
                }else{
                    // An edited rule keeps the enabled state of the rule it replaces.
                    parentInfo.allowDateList[position] = ParentDateInfo(date,time,parentInfo.allowDateList[position].accessEn)
                }
                mBinding.rvOnlineTimeList.models = parentInfo.allowDateList
            }).show()
    }

    private fun saveData() {
        // With no rule enabled, the profile is saved with time limits off whatever the switch
        // showed.
        if (parentInfo.allowDateList.none { it.accessEn == 1 }) {
            parentInfo.timeEn = 0
            mBinding.btnSwitch.isChecked = false
        }
        // The profile is wrapped as a single-item "set" request. On success a toast is shown and
        // finish is scheduled through timeFlow with 1500; on failure only an error toast is shown.
        mViewModel.setParentControl(ParentControlSet(ParentSetData("set", mutableListOf(parentInfo))),{
            TToast.showToastSuccess(R.string.common_save_success)
            XLog.i("setParentControlSuccess!!!")
            timeFlow(lifecycleScope, 1500) {
                finish()
            }
        }){
            TToast.showToastError(R.string.common_save_failed)
        }
    }

    /**
     * Takes a Sunday-first day string, with or without commas. Seven or more '1' characters give
     * the every-day text. Otherwise the names of the set days are joined with "、", so "0111110"
     * lists Monday through Friday.
     */
    private fun getWeekRange(rule:String):String {
        val builder = StringBuilder()
        val list = rule.replace(",","").toCharArray()
        var count = 0
        list.forEach {
            if (it == '1'){
                count++
            }
        }
        if (count >= 7){
            return getString(R.string.common_everyday)
        }
        list.forEachIndexed { index, char ->
            if (char == '1') {
                val day = when (index) {
                    0 -> getString(R.string.common_week_sun)
                    1 -> getString(R.string.common_week_mon)
                    2 -> getString(R.string.common_week_tues)
                    3 -> getString(R.string.common_week_wed)
                    4 -> getString(R.string.common_week_thur)
                    5 -> getString(R.string.common_week_fri)
                    6 -> getString(R.string.common_week_sat)
                    else -> ""
                }
                builder.append(if (builder.isNotEmpty()) "、$day" else day)
            }
        }
        return builder.toString()
    }
}
