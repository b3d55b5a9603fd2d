/*
 * Shows the saved speed test history for the managed device as a list. Setup wires the list
 * rendering and title bar clicks, then starts a background load that trims stored rows to 30 and
 * posts the rest to a LiveData list. The observer on that list switches between the empty layout
 * and the list and shows the clear menu only when rows exist. Clearing goes through a confirm
 * dialog that deletes every stored row and empties the shown list by hand, while onDestroy cancels
 * the load if it is still running.
 */
package com.obrelor.router.speed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.database.bean.SpeedHistory
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivitySpeedHistoryBinding
import com.obrelor.router.databinding.ItemSpeedHistoryBinding
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SpeedHistoryActivity : BaseActivity<ActivitySpeedHistoryBinding>() {

    /**协程任务，用于管理协程的生命*/
    private var mJob: Job? = null

    /**
     * Set only from the IO coroutine with postValue, and emptied in place by the clear dialog,
     * which does not notify observers.
     */
    private val mHistoryList = MutableLiveData<MutableList<SpeedHistory>>()

    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this).fitWindow(true)
            .color(resources.getColor(R.color.black_10161f)).light(false).apply()
    }

    /**
     * The observer is attached after the load starts, but LiveData still hands over the latest
     * posted value when it becomes active, so no result is lost.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        initRecyclerView()

        setPageViewAction()

        loadHistoryData()

        setDataObserve()
    }

    private fun initRecyclerView() {
        mBinding.apply {

            pageTitle.textTitle.text = getString(R.string.em_speed_history)

            pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_clear)

            listHistory.linear().setup {
                addType<SpeedHistory>(com.obrelor.router.R.layout.item_speed_history)

                onBind {

                    val viewBinding = ItemSpeedHistoryBinding.bind(itemView)

                    val history = getModel<SpeedHistory>()
                    val offlineTime = StrUtil.getOfflineTime(history.testTime)
                    viewBinding.textHistoryTime.text = offlineTime

                    // Terminal rates are optional, but when present indexes 0, 1 and 2 are read as
                    // upload, download and delay, so a non-empty list needs at least three
                    // entries.
                    if (history.appRateList.isNotEmpty()) {
                        viewBinding.layoutTerminalTitle.visible()
                        viewBinding.layoutTerminalNet.visible()

                        // Each rate goes through toFloat and then toInt, which truncates, for
                        // example "45.8" becomes 45.
                        viewBinding.textTerminalUpload.text =
                            history.appRateList[0].toFloat().toInt().toString()
                        viewBinding.textTerminalDownload.text =
                            history.appRateList[1].toFloat().toInt().toString()
                        viewBinding.textTerminalDelay.text =
                            history.appRateList[2].toFloat().toInt().toString()

                    } else {
                        viewBinding.layoutTerminalNet.gone()
                        viewBinding.layoutTerminalTitle.gone()
                    }

                    // Router rates are read with no emptiness check, so every stored row needs
                    // three router values.
                    viewBinding.textRouterUpload.text =
                        history.routerRateList[0].toFloat().toInt().toString()
                    viewBinding.textRouterDownload.text =
                        history.routerRateList[1].toFloat().toInt().toString()
                    viewBinding.textRouterDelay.text =
                        history.routerRateList[2].toFloat().toInt().toString()

                }
            }
        }
    }

    private fun setDataObserve() {
        mHistoryList.observe(this) {
            mBinding.apply {

                layoutEmpty.visibility = if (it.isEmpty())
                    View.VISIBLE else View.GONE

                // INVISIBLE rather than GONE keeps the menu's space in the title bar.
                pageTitle.titleMenu.visibility = if (it.isEmpty())
                    View.INVISIBLE else View.VISIBLE

                listHistory.models = it

            }
        }
    }

    private fun loadHistoryData() {

        val manageSn = Utils.getManageSn()

        // The job is kept so onDestroy can cancel it.
        mJob = lifecycleScope.launch(Dispatchers.IO) {

            val database = TendaDatabase.getInstance(this@SpeedHistoryActivity)
            val speedHistoryDao = database.speedHistoryDao

            val allData = speedHistoryDao.queryAllData(manageSn)

            /*最大展示30条，把多的数据都删了*/
            if (allData.size > 30) {
                // Everything from index 30 on is deleted one row at a time by testTime, for
                // example 35 rows leads to five deletes for indexes 30 to 34.
                for (i in 30 until allData.size) {
                    speedHistoryDao.deleteOneData(allData[i].testTime)
                }
            }

            // The list is queried again so that the posted list matches the trimmed table.
            mHistoryList.postValue(speedHistoryDao.queryAllData(manageSn).toMutableList())

        }
    }

    private fun setPageViewAction() {

        // One click listener serves both title buttons and picks the action by view id.
        arrayOf<View>(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu).setOnClick {

            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> showClearDialog()
            }

        }

    }

    /**
     * The empty first argument is passed as the dialog title.
     */
    private fun showClearDialog() {
        DialogUtil.buildNormalDialog(
            "",
            getString(R.string.em_speed_history_del_ask),
            getString(R.string.common_cancel),
            getString(R.string.em_speed_history_del_confirm),
            confirmClick = {

                val historyDao =
                    TendaDatabase.getInstance(this@SpeedHistoryActivity).speedHistoryDao
                historyDao.deleteAllData()

                mBinding.run {

                    listHistory.run {
                        // Clearing the LiveData value in place does not trigger the observer, so
                        // the adapter refresh and the empty layout are done by hand here.
                        mHistoryList.value?.clear()
                        adapter!!.notifyDataSetChanged()
                    }
                    layoutEmpty.visible()
                    // Nothing is left to clear, so hide the clear menu like the observer does
                    pageTitle.titleMenu.visibility = View.INVISIBLE
                }

                TToast.showToastSuccess(R.string.common_delete_successfully)

            }
        ).show()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the database load if it is still running when the screen closes.
        mJob?.cancel()
    }
}
