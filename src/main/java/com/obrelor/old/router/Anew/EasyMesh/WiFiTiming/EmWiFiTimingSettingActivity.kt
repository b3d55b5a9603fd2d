/*
 * Edits the weekdays and the start and end times of a scheduled Wi‑Fi close entry, received as a
 * serializable extra, and passes it to the presenter to save. One pair of hour and minute pickers
 * serves both times. `type` records which time text view is being edited: clickStart and clickEnd
 * load that view's time into the pickers, and pickerEnd writes picker changes back into it.
 * Selected weekdays live in array_2, and WeekAdapter holds the same object to draw each day.
 * Saving reads both times from the text views, checks them, and shows a saving popup until a
 * presenter callback finishes the screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFiTiming

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils
import com.obrelor.old.router.R
import com.obrelor.old.router.databinding.EmActivityWifiTimeSettingBinding
import com.obrelor.old.router.view.numberpicker.NumberPicker
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser
import com.obrelor.router.network.net.util.LogUtil
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * 路由WiFi关闭定时 添加/修改
 */
class EmWiFiTimingSettingActivity : EasyMeshBaseActivity<EmWiFiTimingPresenter>(), IEmWiFiTiming {
    private val mBinding by lazy {
        EmActivityWifiTimeSettingBinding.inflate(layoutInflater)
    }
    private val mAdapter: WeekAdapter by lazy {
        val mList: MutableList<String> = ArrayList()
        mList.addAll(resources.getStringArray(R.array.mesh_week))
        WeekAdapter(mList, this)
    }
    private var data: Protocal0702Parser? = null
    private var hourStr: List<String> = ArrayList()
    private var minutesStr: List<String> = ArrayList()
    /**
     * Seven positions, 0 to 6, in the same order as the week strings in the grid; 1 means selected
     * and 0 means not. initWeek fills every position with 0 first.
     */
    private val array_2 = SparseIntArray(7)//array_2 储存选中周期 存周期的日期
    /**
     * Decides which text view pickerEnd writes into and which one refreshLayout shows in bold.
     */
    private var type = 1//1:开始 2：结束
    /**
     * Holds the saving popup; while it is showing, clickSave returns at once, so repeated taps
     * cannot start a second save.
     */
    private var mPopupWindow: PopupWindow? = null

    private fun getColorRes(colorRes: Int) = ContextCompat.getColor(this, colorRes)

    private fun getStringRes(stringRes: Int) = getString(stringRes)

    override fun initPresenter() {
        presenter = EmWiFiTimingPresenter(this)
    }

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        // If the extra is missing or of another type, data stays null. The screen then keeps the
        // defaults of 06:00 and 22:00, and clickSave does nothing.
        data = intent.extras?.getSerializable("wifi_close_data") as? Protocal0702Parser
        mBinding.run {
            header.run {
                tvTitleName.setText(com.obrelor.resource.R.string.router_toolbox_wifi_scheduled_closed_time)
                tvBarMenu.text = getString(com.obrelor.resource.R.string.common_save)
                tvBarMenu.setTextColor(getColorRes(R.color.em_color))
                tvBarMenu.visibility = View.VISIBLE
                tvBarMenu.setOnClickListener {
                    clickSave()
                }
                ivGrayBack.setOnClickListener { onBackPressed() }
            }
            initWeek()//选择日期初始化
            if (data != null) {
                array_2.clear()
                var i = 0
                // Each value returned for data.day is stored at the next position, starting at 0,
                // so the order of that array must match the grid positions.
                for (i1 in presenter.getDayArray(data!!.day)) {
                    array_2.put(i, i1)
                    i++
                }
                mAdapter.setSelect(array_2)
            }
            gvWeek.adapter = mAdapter
            gvWeek.onItemClickListener =
                AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long -> clickWeek(position) }
            pickerHour.run {
                minValue = 0
                maxValue = 23
                hourStr = getDisplayValues(24)
                hourStr?.toTypedArray()?.let {
                    displayedValues = it
                }
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                // Any change to either picker immediately rewrites the time view currently being
                // edited.
                setOnValueChangedListener { _: NumberPicker?, _: Int, _: Int -> pickerEnd() }
                value = 6
                if (data != null)
                    // start_time is in minutes since midnight; for example, 390 gives hour 6 here
                    // and minute 30 below.
                    value = data!!.start_time / 60
            }
            pickerMinute.run {
                minValue = 0
                maxValue = 59
                minutesStr = getDisplayValues(60)
                minutesStr?.toTypedArray()?.let {
                    displayedValues = it
                }
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener { _: NumberPicker?, _: Int, _: Int -> pickerEnd() }
                value = 0
                if (data != null)
                    value = data!!.start_time % 60
            }
            tvStartTime.run {
                setOnClickListener { clickStart() }
                // 360 minutes is the default start of 06:00; the end default below, 22 * 60 =
                // 1320, shows as 22:00.
                text = EMUtils.convert24Hour(360)
                if (data != null)
                    text = EMUtils.convert24Hour(data!!.start_time)
            }
            tvEndTime.run {
                setOnClickListener { clickEnd() }
                text = EMUtils.convert24Hour(22 * 60)
                if (data != null)
                    text = EMUtils.convert24Hour(data!!.end_time)
            }
            // Starts in start-time mode and reloads the pickers from tvStartTime, so they match
            // the text shown.
            clickStart()
        }
        refreshLayout()
    }

    private fun getDisplayValues(length: Int): List<String> {
        val stringList: MutableList<String> = ArrayList()
        for (i in 0 until length) {
            // Pads to two digits, so 5 becomes "05"; pickerEnd indexes these lists to build
            // "HH:mm".
            val format = DecimalFormat("00")
            val s = format.format(i.toLong()) //把一个数字按照特定的方式进行格式化。返回的是一个字符串。
            stringList.add(s)
        }
        return stringList
    }

    private fun initWeek() {
        for (i in 0..6) {
            array_2.put(i, 0)
        }
    }

    /**
     * 点击保存
     */
    private fun clickSave() {
        if (mPopupWindow?.isShowing == true)
            return
        data?.let {
            // A result of 0 means no weekday is selected, so the save is refused with a tip.
            val day = presenter.toSaveDay(array_2)
            if (day == 0) {
                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.common_week_select_tip)
                return
            }
            it.day = day
            // Both times come from the text views, not the pickers, because the pickers only hold
            // whichever time was edited last.
            it.start_time = EMUtils.convert24HourToInt(mBinding.tvStartTime.text.toString())
            it.end_time = EMUtils.convert24HourToInt(mBinding.tvEndTime.text.toString())
            if (it.start_time == it.end_time) {
                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.power_time_same_start_end_tip)
                return
            }
            // The popup is shown before the request, so the success or failure callback can update
            // it.
            mPopupWindow = PopUtils.showSavePop(mContext, com.obrelor.resource.R.string.em_common_saving)
            presenter.saveWifiCloseTime(it, { setSuccess() }) {
                showFailed()
            }
        }
    }

    /**
     * 选取时间结束
     */
    private fun pickerEnd() {
        // Picker values index the padded lists; for example, hour 7 and minute 5 give "07:05".
        val hourStr = hourStr!![mBinding.pickerHour.value]
        val minStr = minutesStr!![mBinding.pickerMinute.value]
        val timeStr = "$hourStr:$minStr"
        when (type) {
            1 -> {
                mBinding.tvStartTime.text = timeStr
            }
            2 -> {
                mBinding.tvEndTime.text = timeStr
            }
        }
    }

    /**
     * 点击 周
     */
    private fun clickWeek(position: Int) {
        // Toggles the tapped day between 0 and 1, then redraws the grid.
        if (array_2.get(position) == 0)
            array_2.put(position, 1)
        else array_2.put(position, 0)
        LogUtil.d(TAG, "click week:$array_2")
        mAdapter.setSelect(array_2)
    }

    /**
     * 点击开始
     */
    private fun clickStart() {
        type = 1
        // Converts the shown text back to minutes and splits it across the pickers; 1320 gives 22
        // and 0.
        val time: Int = EMUtils.convertMinute(mBinding.tvStartTime.text.toString())
        mBinding.pickerHour.value = time / 60
        mBinding.pickerMinute.value = time % 60
        refreshLayout()
    }

    /**
     * 点击结束
     */
    private fun clickEnd() {
        type = 2
        // Same as clickStart, but loads the end time and switches pickerEnd to write into
        // tvEndTime.
        val time = EMUtils.convertMinute(mBinding.tvEndTime.text.toString())
        mBinding.pickerHour.value = time / 60
        mBinding.pickerMinute.value = time % 60
        refreshLayout()
    }

    /**
     * 保存成功
     */
    fun setSuccess() {
        // Does nothing if the activity is already closing, so the popup and finish are not touched
        // after that.
        if (isFinishing) return
        PopUtils.hideSavePop(true, com.obrelor.resource.R.string.common_save_success)
        // Closes the screen after a delay on both success and failure paths.
        EMUtils.saveDelay { finish() }
    }

    /**
     * 保存失败
     */
    fun showFailed() {
        if (isFinishing) return
        PopUtils.changeFailurePop(com.obrelor.resource.R.string.common_save_failed)
        EMUtils.saveDelay { finish() }
    }

    /**
     * 刷新布局
     */
    private fun refreshLayout() {
        // The bold time is the one the pickers are currently editing.
        mBinding.tvStartTime.typeface = Typeface.defaultFromStyle(
            if (type == 1) Typeface.BOLD else Typeface.NORMAL
        )
        mBinding.tvEndTime.typeface = Typeface.defaultFromStyle(
            if (type == 2) Typeface.BOLD else Typeface.NORMAL
        )
    }

    /**
     * Draws the seven weekday labels and styles each one as selected or not from the
     * SparseIntArray passed to setSelect.
     */
    class WeekAdapter(private val data: List<String>, private val context: Context) :
        BaseAdapter() {
        private fun getColorRes(colorRes: Int) = ContextCompat.getColor(context, colorRes)
        /**
         * Replaced by setSelect with the activity's array_2, so later changes to that array show
         * after notifyDataSetChanged.
         */
        private var intArray = SparseIntArray(7)
        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any {
            return data[position]
        }

        fun setSelect(array: SparseIntArray) {
            intArray = array
            notifyDataSetChanged()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view =
                convertView ?: LayoutInflater.from(context).inflate(R.layout.em_item_week, parent, false)
            // A new view creates a holder, which stores itself as the view's tag; a recycled view
            // gets its holder back from that tag.
            val viewHolder = if (convertView == null) GridHolder(view) else view.tag as GridHolder
            val value = data[position]
            viewHolder.mTvDay.text = value
            // Only the value 1 counts as selected; a missing key reads as 0 and is drawn normal.
            if (intArray.get(position) == 1) {
                viewHolder.mTvDay.setTextColor(getColorRes(R.color.white))
                viewHolder.mTvDay.setBackgroundResource(R.drawable.em_bg_family_week_select)
            } else {
                viewHolder.mTvDay.setTextColor(getColorRes(R.color.em_item_label_333_color))
                viewHolder.mTvDay.setBackgroundResource(R.drawable.em_bg_family_week_normal)
            }
            return view
        }

        inner class GridHolder(view: View) {
            var mTvDay: TextView

            init {
                view.tag = this
                mTvDay = view.findViewById(R.id.tv_day)
            }
        }
    }

}
