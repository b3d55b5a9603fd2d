/*
 * Shows and edits the router's power LED settings: whether the LED is on, and an optional daily
 * off-time window kept as minutes since midnight. The config arrives as a Serializable intent
 * extra. initValues copies it into the two switches and into startMin and endMin, and parseTime
 * renders the window and fills mTimeArray for the picker dialog. Saving writes the switch states
 * and the picked minutes back into that same LedConfig object and hands it to LedViewModel. The
 * mLedSet result then closes the progress dialog and leaves the page. In the A33 mesh mode branch,
 * only a tip and the back button are set up.
 */
package com.obrelor.router.led

import android.os.Bundle
import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityLedBinding

class LedActivity : BaseVMActivity<ActivityLedBinding, LedViewModel>() {
    /**
     * Assigned only from the "led_config" extra in initValues and read right after that, so the
     * page expects that extra to be present.
     */
    private lateinit var mLedConfig: LedConfig

    private var timeDialog: CustomDialog? = null

    /**
     * Minutes since midnight; for example, 22:30 is stored as 22 * 60 + 30 = 1350.
     */
    private var startMin = 0

    private var endMin = 0

    /**
     * Holds startHour, startMin, endHour and endMin in that order. It is rebuilt by parseTime and
     * passed to the picker as its initial selection.
     */
    private var mTimeArray = mutableListOf<Int>()

    override fun onResume() {
        super.onResume()
        // Records a page-view event on every resume, not only on first creation.
        StatisticUtil.statisticMqttSaveEvent(
            "page_statistics",
            "power_led_page",
            javaClass.name
        )
    }

    override fun viewModelClass(): Class<LedViewModel> = LedViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_led)

        // In this mode, the LED controls and the save menu are hidden. The method returns before
        // mLedConfig is read, so no other listeners or observers are attached.
        if(Utils.isA33MeshTendaUpWorkMode()) {
            mBinding.layoutA33MeshLedTip.visibility = View.VISIBLE
            mBinding.layoutLight.visibility = View.GONE
            mBinding.layoutLed.visibility = View.GONE
            mBinding.layoutTimeRule.visibility = View.GONE
            mBinding.pageTitle.titleMenu.visibility = View.GONE
            setOnClick(mBinding.pageTitle.btnBack) {
                if (it.id == com.obrelor.base.R.id.btn_back) onBackPressed()
            }
            return
        }

        intent.extras?.let {
            mLedConfig = it.getSerializable("led_config") as LedConfig
        }

        // Listeners are attached before the switches are set below. A change of checked state at
        // that point runs them, which sets the visibility of layoutTimeRule and textTime and the
        // light icon.
        setPageViewAction()
        setDataObserver()

        mBinding.apply {
            btnLed.isChecked = mLedConfig.led_status == 1
            imageLight.setImageResource(
                if (mLedConfig.led_status == 1) R.mipmap.ic_smart_light_on
                else R.mipmap.ic_smart_light_off
            )
            btnClose.isChecked = mLedConfig.time_enable == 1
            startMin = mLedConfig.start_in_min
            // end_in_time is treated as minutes too, in the same unit as start_in_min, because
            // parseTime splits both the same way.
            endMin = mLedConfig.end_in_time
            parseTime(mLedConfig.start_in_min, mLedConfig.end_in_time)
        }
    }

    private fun setDataObserver() {
        // The page closes after the delay whether the save succeeded or not; only success shows a
        // toast.
        mViewModel.mLedSet.observe(this) {
            hideDialog()
            if (it) TToast.showToastSuccess(R.string.common_save_success)
            onDelayBackPressed()
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // Turning the LED off only hides the time rule section. btnClose keeps its state, and
            // that state is still saved.
            btnLed.setOnCheckedChangeListener { _, isChecked ->
                layoutTimeRule.visibility = if (isChecked) View.VISIBLE else View.GONE
                imageLight.setImageResource(
                    if (isChecked) R.mipmap.ic_smart_light_on
                    else R.mipmap.ic_smart_light_off
                )
            }

            btnClose.setOnCheckedChangeListener { _, isChecked ->
                textTime.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            setOnClick(pageTitle.btnBack, pageTitle.titleMenu, textTime) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.base.R.id.title_menu -> {
                        // This check runs only when the timer switch is on, although both values
                        // are always sent.
                        if (btnClose.isChecked && startMin == endMin) {
                            TToast.showToastWarning(R.string.power_time_same_start_end_tip)
                            return@setOnClick
                        }
                        // This changes the same object that came from the intent, and that object
                        // is what gets sent.
                        mLedConfig.apply {
                            led_status = if (btnLed.isChecked) 1 else 0
                            time_enable = if (btnClose.isChecked) 1 else 0
                            start_in_min = startMin
                            end_in_time = endMin
                        }
                        showMsgDialog(R.string.common_save_ing)
                        mViewModel.setLedConfig(mLedConfig)
                    }
                    com.obrelor.router.R.id.text_time -> {
                        showTimeDialog()
                    }
                }
            }
        }
    }

    private fun showTimeDialog() {
        // confirmClick receives the time as "HH:MM-HH:MM", for example "22:30-06:00", which
        // becomes startMin 1350 and endMin 360. Because clickConfirmDismiss is false, a rejected
        // choice with equal start and end keeps the dialog open; it is dismissed by hand only
        // after the check passes.
        timeDialog = DialogUtil.showRulePickerDialog(
            title = getString(R.string.power_led_close_time),
            timeChoice = mTimeArray,
            weeks = arrayListOf(),
            choiceList = arrayListOf(),
            confirmClick = { time, _ ->
                val tempTime = time.split("-")
                if (tempTime.size >= 2 && tempTime[0] == tempTime[1]) {
                    TToast.showToastWarning(R.string.power_time_same_start_end_tip)
                    return@showRulePickerDialog
                }
                timeDialog?.dismiss()
                val startHM = tempTime[0].split(":")
                val endHM = tempTime[1].split(":")
                startMin = startHM[0].toInt() * 60 + startHM[1].toInt()
                endMin = endHM[0].toInt() * 60 + endHM[1].toInt()
                parseTime(startMin, endMin)
            },
            clickConfirmDismiss = false
        ).show()
    }

    /**
     * Splits each minute count into hour and minute and zero-pads values under 10; for example,
     * 1350 and 360 render as "22:30-06:00". The locals startMin and endMin shadow the fields, so
     * the fields are not changed here.
     */
    private fun parseTime(startTime: Int, endTime: Int) {
        val startHour = startTime / 60
        val startMin = startTime % 60
        val endHour = endTime / 60
        val endMin = endTime % 60
        mTimeArray = mutableListOf(startHour, startMin, endHour, endMin)
        mBinding.apply {
            textTime.text =
                "${if (startHour < 10) "0${startHour}" else startHour}:" +
                        "${if (startMin < 10) "0${startMin}" else startMin}-" +
                        "${if (endHour < 10) "0${endHour}" else endHour}:" +
                        if (endMin < 10) "0${endMin}" else endMin
        }
    }
}
