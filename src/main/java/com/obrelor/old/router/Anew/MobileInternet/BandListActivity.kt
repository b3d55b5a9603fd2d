/*
 * Shows and changes a device's frequency-band setting: automatic or manual band choice, plus a
 * band scan whose results can be picked and saved. The screen talks to BandListPresenter and gets
 * answers back through the IBand.IView callbacks. The shared field op records which request is in
 * flight, and each callback branches on it. A search sends BAND_SEARCH, then asks for the scanned
 * list and polls once a second until bands arrive or scanTimes reaches 300, then opens a checkbox
 * dialog. Saving sends SET_USED_BANDLIST and then reads the used list back to refresh the screen.
 */
package com.obrelor.old.router.Anew.MobileInternet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.obrelor.old.router.Anew.base.BaseActivity
import com.obrelor.old.router.R
import com.obrelor.old.router.databinding.ActivityInternetBandListBinding
import com.obrelor.old.router.databinding.DialogBandSearchResultBinding
import com.obrelor.old.router.databinding.ItemBandCheckBinding
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem.proto_band_detail
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem.proto_band_info

class BandListActivity : BaseActivity<BandListPresenter>(),IBand.IView {
    companion object {
        /**
         * Op codes sent in proto_band_info.op or passed to getBandInfo; the same values are kept
         * in op as the screen's request state.
         */
        const val BAND_SEARCH = 1
        const val GET_SCANNED_BANDLIST = 2
        const val SET_USED_BANDLIST = 3
        const val GET_USED_BANDLIST = 4
    }

    private val mBinding by lazy {
        ActivityInternetBandListBinding.inflate(layoutInflater)
    }
    /**
     * Must be set before calling the presenter, because getBandInfoSuccess and setBandInfoSuccess
     * decide what a response means only from this value.
     */
    private var op = GET_USED_BANDLIST
    private var isSearching = false
    /**扫频结果轮询次数*/
    private var scanTimes = 0
    private var dialog: DialogPlus? = null
    /**
     * Lets a back press close the scan overlay instead of leaving the screen.
     */
    private var isShowLoading = false
    /**
     * Setting the mode updates the views at once. AUTO hides clBand, but MANUAL does not show it;
     * clBand appears only when a used list with bands arrives in getBandInfoSuccess.
     */
    private var mode = BandMode.AUTO
        set(value) {
            field = value
            when(field){
                BandMode.AUTO->{
                    mBinding.apply {
                        ivSelectAuto.visibility = View.VISIBLE
                        ivSelectManual.visibility = View.GONE
                        btnSearch.visibility = View.GONE
                        tvSearchingBandTip.visibility = View.GONE
                        clBand.visibility = View.GONE
                    }
                }
                BandMode.MANUAL->{
                    mBinding.apply {
                        ivSelectAuto.visibility = View.GONE
                        ivSelectManual.visibility = View.VISIBLE
                        btnSearch.visibility = View.VISIBLE
                        tvSearchingBandTip.visibility = View.VISIBLE
                    }
                }
            }
        }

    /**频段模式：1 自动，2 手动*/
    private val modeCurrent
        get() = when(mode){
            BandMode.AUTO->1
            BandMode.MANUAL->2
        }

    /**
     * Placeholder until the first read: manual mode with one empty-named band. showBandListDialog
     * drops empty names, so opening the dialog before any read shows an empty grid.
     */
    private var bandInfo: UcMSystem.proto_band_info = UcMSystem.proto_band_info.newBuilder()
            .setOp(SET_USED_BANDLIST)
            .setBandMode(2)
            .addBandList(UcMSystem.proto_band_detail.newBuilder().setBandName("").setBandChoose(0).build())
            .setBandCurrent("").build()

    /**
     * Built during field init on the UI thread, where myLooper is non-null. This one carries the
     * one-second scan polls; searchTimeoutHandler carries the delayed re-search start and its
     * timeout.
     */
    private val mHandler: Handler = Handler(Looper.myLooper()!!)
    private val searchTimeoutHandler: Handler = Handler(Looper.myLooper()!!)
    /**
     * A failed read is retried up to 3 times in a row; any successful read resets the count.
     */
    private var getRetryTimes = 3

    enum class BandMode{
        AUTO,MANUAL
    }

    override fun initPresenter() {
        presenter = BandListPresenter(this)
    }

    override fun onDestroy() {
        // Pending polls and timeouts are cleared before super so that none of them touches views
        // after the activity is destroyed.
        searchTimeoutHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.header.apply {
            btnBack.setOnClickListener { onBackPressed() }
            tvSave.visibility = View.GONE
        }
        initView()
        // The page opens on the bands in use.
        presenter.getBandInfo(op)
    }

    override fun onBackPressed() {
        if (isShowLoading){
            hideLoading()
        } else
        super.onBackPressed()
    }

    fun initView(){
        mBinding.apply {
            // Choosing AUTO is saved at once: the last known bandInfo is sent with bandMode 1.
            // Choosing MANUAL only changes the views; nothing is sent until bands are saved from
            // the dialog.
            clAuto.setOnClickListener {
                mode = BandMode.AUTO
                op = SET_USED_BANDLIST
                val info = bandInfo.toBuilder().setOp(op).setBandMode(modeCurrent).build()
                presenter.setBandInfo(info)
            }
            clManual.setOnClickListener { mode = BandMode.MANUAL }
            clBand.setOnClickListener { showBandListDialog(bandInfo) }
            btnSearch.setOnClickListener { showLoading() }
            rivLoading.StopAnimator()
        }
    }

    /**
     * Shows the overlay and starts a scan. scanTimes is reset so each search gets the full budget
     * of 300 polls.
     */
    private fun showLoading(){
        isShowLoading = true
        mBinding.apply {
            clLoading.visibility = View.VISIBLE
            rivLoading.visibility = View.VISIBLE
            btnSearch.visibility = View.GONE
            rivLoading.StartAnimator()
        }
        op = BAND_SEARCH
        isSearching = true
        scanTimes = 0
        // The search request has the same shape as the initial bandInfo: manual mode, empty
        // current band and one unchosen, empty-named entry.
        val info = UcMSystem.proto_band_info.newBuilder()
            .setOp(op)
            .setBandMode(2)
            .setBandCurrent("")
            .addBandList(UcMSystem.proto_band_detail.newBuilder().setBandChoose(0).setBandName("").build())
            .build()
        presenter.setBandInfo(info)
    }

    private fun hideLoading(){
        isShowLoading = false
        mBinding.apply {
            clLoading.visibility = View.GONE
            rivLoading.visibility = View.GONE
            btnSearch.visibility = View.VISIBLE
            rivLoading.StopAnimator()
        }
        // Clearing both handlers stops any pending poll and the five-minute re-search timeout.
        mHandler.removeCallbacksAndMessages(null)
        searchTimeoutHandler.removeCallbacksAndMessages(null)
        isSearching = false
        scanTimes = 0
    }

    /**
     * Works on a local copy, current, with empty-named bands removed and the mode forced to 2.
     * Checkbox changes rewrite current, and Save sends it. Save is enabled only while some band
     * has bandChoose 1. For example, with B1 chosen and B3 not, Save is enabled; unchecking B1
     * leaves none chosen, so Save is disabled and drawn at alpha 0.4.
     */
    private fun showBandListDialog(infoBand: proto_band_info?) {
        infoBand?.let { list->
            var current = proto_band_info.newBuilder()
                    .setOp(list.op)
                    .setBandMode(2)
                    .setBandCurrent(list.bandCurrent)
                    .build()
            list.bandListList.forEach {
                if (it.bandName.isNotEmpty())
                    current = current.toBuilder().addBandList(it).build()
            }
            val builder = DialogPlus.newDialog(this).setCancelable(false)
            val viewHolder = DialogBandSearchResultBinding.inflate(layoutInflater).apply {
                rvBandList.divider {
                    orientation = DividerOrientation.HORIZONTAL
                    setMargin(40, 40, true)
                    setDivider(1, true)
                    startVisible = false
                    endVisible = false
                }.divider {
                    orientation = DividerOrientation.VERTICAL
                    setMargin(4, 4, true)
                    setDivider(1, true)
                    startVisible = false
                    endVisible = false
                }.grid(3).setup {
                    addType< proto_band_detail>(R.layout.item_band_check)
                    onBind {
                        val model = getModel< proto_band_detail>()
                        ItemBandCheckBinding.bind(itemView).apply {
                            val ifChecked = current.bandListList.any {
                                it.bandChoose == 1
                            }
                            btnSave.apply {
                                isEnabled = ifChecked
                                alpha = if (ifChecked) 1f else 0.4f
                            }
                            root.setOnClickListener {
                                cbCheck.performClick()
                            }
                            tvBand.text = model.bandName
                            cbCheck.apply {
                                // The old listener is removed before isChecked is set, so binding
                                // a recycled row does not fire a change and rewrite current.
                                setOnCheckedChangeListener(null)
                                isChecked = model.bandChoose == 1
                                // Replaces the entry at modelPosition with a copy carrying the new
                                // bandChoose. Positions match because the grid's models are
                                // current's own list.
                                setOnCheckedChangeListener { _, isChecked ->
                                    current = current.toBuilder().setBandList(modelPosition, model.toBuilder().setBandChoose(if (isChecked) 1 else 0).build()).build()
                                    val ifChecked = current.bandListList.any {
                                        it.bandChoose == 1
                                    }
                                    btnSave.apply {
                                        isEnabled = ifChecked
                                        alpha = if (ifChecked) 1f else 0.4f
                                    }
                                }
                            }
                            tvCurrent.text = getString(com.obrelor.resource.R.string.common_current)
                            // The label is shown only on the row whose name equals bandCurrent.
                            // INVISIBLE keeps the row height the same on every row.
                            tvCurrent.visibility = if(model.bandName == current.bandCurrent) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }.models = current.bandListList
            }
            dialog = builder.setContentHolder(ViewHolder(viewHolder.root))
                    .setOnClickListener { dialog, v ->
                        when (v.id) {
                            R.id.iv_close ->{
                                dialog.dismiss()
                                // The dialog may be opened from a scan result while the overlay is
                                // still up, so closing it also hides the overlay.
                                hideLoading()
                            }
                            R.id.btn_save -> {
                                op = SET_USED_BANDLIST
                                val info = current.toBuilder().setOp(op).build()
                                presenter.setBandInfo(info)
                                // The choice is kept before the server replies, so reopening the
                                // dialog shows this selection.
                                bandInfo = current
                                dialog.dismiss()
                            }
                            R.id.btn_research ->{
                                dialog.dismiss()
                                // These run on searchTimeoutHandler, not mHandler, so
                                // removeCallbacksAndMessages on mHandler does not cancel them. The
                                // second one fires after 300000 ms, that is 5 minutes.
                                searchTimeoutHandler.removeCallbacksAndMessages(null)
                                searchTimeoutHandler.postDelayed({ showLoading() },500)
                                searchTimeoutHandler.postDelayed({
                                    isSearching = false
                                    op = GET_USED_BANDLIST
                                    mHandler.removeCallbacksAndMessages(null)
                                    hideLoading()
                                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.error_get_data_failed_tip)
                                },300000)
                            }
                        }
                    }.create()
            dialog?.show()
        }
    }

    override fun getBandInfoSuccess(info: proto_band_info) {
        // Scan responses are used only while a search is active. An empty list schedules another
        // poll; a non-empty list ends the search and opens the dialog.
        if (op == BAND_SEARCH && scanTimes<300 && isSearching){
            if (info.bandListCount > 0){
                mBinding.rivLoading.StopAnimator()
                mHandler.removeCallbacksAndMessages(null)
                searchTimeoutHandler.removeCallbacksAndMessages(null)
                isSearching = false
                showBandListDialog(info)
            }else{
                mHandler.removeCallbacksAndMessages(null)
                // scanTimes counts polls when they fire, not when they are answered. After 300
                // empty answers, roughly five minutes, the next response falls into the give-up
                // branch below.
                mHandler.postDelayed({ scanTimes++
                    presenter.getBandInfo(GET_SCANNED_BANDLIST) },1000)
            }
        } else if (scanTimes >= 300){
            // Gives up the scan, whatever op is, once the poll budget is spent.
            isSearching = false
            mHandler.removeCallbacksAndMessages(null)
            hideLoading()
            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.error_get_data_failed_tip)
        } else if (op == GET_USED_BANDLIST){
            isSearching = false
            mHandler.removeCallbacksAndMessages(null)
            bandInfo = info
            // A bandMode other than 1 or 2 leaves the current mode unchanged.
            when(info.bandMode){
                1 ->{
                    mode = BandMode.AUTO
                }
                2->{
                    mode = BandMode.MANUAL
                }
            }
            // Joins the band names with commas, for example B1 and B3 become "B1,B3". An empty
            // list leaves tvBand and clBand as they were.
            val bands = StringBuilder()
            if (info.bandListCount>0){
                info.bandListList.forEachIndexed { index, it ->
                    bands.append(it.bandName)
                    if (index != info.bandListCount-1)
                        bands.append(",")
                }
                mBinding.tvBand.text = bands.toString()
                mBinding.apply {
                    clBand.visibility = View.VISIBLE
                    tvBand.visibility = View.VISIBLE
                }
            }
        }
        LogUtils.d("----->BandInfo$op:$info")
        // Any successful read, not only a used-list read, restores the retry budget.
        getRetryTimes = 3
    }

    override fun setBandInfoSuccess() {
        // 频段搜索
        if(op == BAND_SEARCH)
            // The scan request was accepted; this starts fetching scanned results, which drives
            // the polling in getBandInfoSuccess.
            presenter.getBandInfo(GET_SCANNED_BANDLIST)
        else if (op == SET_USED_BANDLIST){
            hideLoading()
            op = GET_USED_BANDLIST
            // After a save, the used list is read back after 200 ms so the screen shows what the
            // device now reports.
            Handler(Looper.myLooper()!!).postDelayed({ presenter.getBandInfo(op) },200)
        }
    }

    /**
     * p is the op of the failed read, so the retry repeats the same request. Once retries are
     * spent, any search stops and op falls back to reading the used list.
     */
    override fun getBandInfoFailed(responseCode: Int, p: Int) {
        if (getRetryTimes > 0){
            getRetryTimes--
            presenter.getBandInfo(p)
        }else{
            isSearching = false
            op = GET_USED_BANDLIST
            mHandler.removeCallbacksAndMessages(null)
            hideLoading()
            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.error_get_data_failed_tip)
        }
    }

    /**
     * Errors are handled only through getBandInfoFailed; this callback and the two below do
     * nothing.
     */
    override fun ErrorHandle(respcode: Int) {
    }

    override fun setPresenter(persenter: IBand.IPresenter?) {
    }

    override fun toNextActivity(c: Class<*>?) {
    }
}
