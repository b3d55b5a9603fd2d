/*
 * Runs a four-stage speed test screen in a fixed order: phone-to-router download, phone-to-router
 * upload, router-to-internet download, then router-to-internet upload. Requests go out as
 * SpeedResult objects through the parent SpeedTestingActivity's view model, and replies arrive on
 * mResultData. The reply observer updates the gauge, chart and labels, and moves mSpeedMode to the
 * next stage when a stage reports STATUS_TEST_DONE. The phone stages also use SpeedUdpManager: it
 * receives UDP for the download and sends UDP to the MQTT host for the upload. A one-second poll
 * keeps asking for progress, and the last stage passes every sample list to the result page.
 */
package com.obrelor.router.speed

import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SpeedResult
import com.obrelor.base.database.bean.SpeedHistory
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentSpeedTestBinding
import kotlinx.coroutines.Job

/**
 * Must be hosted by SpeedTestingActivity, because every callback casts activity to it.
 */
class SpeedTestFragment: BaseFragment<FragmentSpeedTestBinding>() {

    /**
     * Receives both final rate lists only when the router upload stage finishes, and is then
     * handed to the result page.
     */
    private lateinit var mHistoryInfo: SpeedHistory
    /**
     * True from lazyInit until an error, a stop or the last stage. While it is false, the
     * disconnect observer and stopTest do nothing.
     */
    private var isTesting = false
    private var isDownloading = false
    /**
     * True once the phone download has had its final UDP report, or from the start when the phone
     * stages are skipped. It gates the poll at the end of the reply observer and lets a disconnect
     * be tolerated.
     */
    private var isDownFinish = false
    /**
     * Set by the timer that downloadFinishDelay starts. Once it is set, any disconnect counts as
     * an error.
     */
    private var isDownTimeout = false
    private var mAppDownJob: Job? = null
    private var mSpeedJob: Job? = null
    /**
     * Per-sample rates in Mbps, drawn on the chart and passed to the result page.
     */
    private val appUploads = mutableListOf<Float>()
    private val appDownloads = mutableListOf<Float>()
    private val routerUploads = mutableListOf<Float>()
    private val routerDownloads = mutableListOf<Float>()
    /**
     * Ends as [upload, download, spd_test_delay]. For example, a final download of 85.0, a delay
     * of 12.0 and then an upload of 40.0 give [40.0, 85.0, 12.0].
     */
    private val mAppRateList = mutableListOf<Float>()
    /**
     * Same shape as mAppRateList: the download is appended, the upload is inserted at index 0, and
     * the delay is appended last.
     */
    private val mRouterRateList = mutableListOf<Float>()

    private var mSpeedMode = MODE_APP_ROUTER_DOWN
    private var mStatus = STATUS_PREPARE
    /**
     * Latest phone download rate from byteToMbps. delayGetSpeed also echoes it back while in the
     * phone download mode.
     */
    private var mCurFlow = 0f
    /**
     * When false, the test starts at MODE_ROUTER_NET_DOWN and the terminal group stays hidden.
     */
    private var isLocalDev = false // 是否测试本地终端速率

    override fun lazyInit() {
        mBinding?.apply {
            textTitle.text = getString(R.string.manage_function_speed_test)
            titleMenu.setImageResource(R.mipmap.ic_menu_history)
            setPageViewAction()
            setDataObserver()

            isTesting = true
            // Skipping the phone stages makes isDownFinish true at once, so the end-of-observer
            // poll runs from the first reply; the initial request below asks for the chosen mode
            // with STATUS_TESTING.
            isDownFinish = !isLocalDev
            mSpeedMode = if(isLocalDev) MODE_APP_ROUTER_DOWN else MODE_ROUTER_NET_DOWN
            visible(groupTerminal, isLocalDev)
            // 默认状态
            val state = SpeedResult(mSpeedMode, STATUS_TESTING, 0f, 0)
            (activity as SpeedTestingActivity).mViewModel.getSpdResult(state)
            mHistoryInfo = SpeedHistory()
        }
    }

    /**
     * 开始接收APP下载速度
     */
    private fun initAppDownloadReceiver() {
        // Cleared so the generic poll stops while UDP reports drive the stage, since each report
        // sends its own request.
        isDownFinish = false
        SpeedUdpManager.get().startReceiveUdp(object : UdpListener{

            override fun sendStart() {
            }

            // Every report is converted to Mbps, appended and drawn. The 14th report ends the
            // stage: it records the final rate, starts the 20000 timer and requests
            // STATUS_TEST_DONE, while earlier reports request STATUS_TESTING with the current
            // rate.
            override fun onReceive(count: Int, bytes: Long) {
                XLog.d("--------->down count$count, bytes = $bytes")
                mCurFlow = DisplayUtil.byteToMbps(bytes)
                appDownloads.add(mCurFlow)
                mBinding!!.apply {
                    viewDash.setValue(mCurFlow)
                    textBoardSpeed.text = mCurFlow.toString()
                    viewSpeed.setSpeedValue(appDownloads, appUploads, false, true)
                    if (count == 14) { // 已下载完毕
                        isDownFinish = true
                        mAppRateList.add(mCurFlow)
                        textDownTerminal.text = "${mCurFlow}${getString(R.string.novaInternetInfo_mbps)}"
                        downloadFinishDelay()
                    }

                    val state = SpeedResult(mSpeedMode, if(count==14) STATUS_TEST_DONE else STATUS_TESTING, mCurFlow, 0)
                    (activity as SpeedTestingActivity).mViewModel.getSpdResult(state)
                }
            }

            // A send failure only stops sending; the stage waits for the next reply.
            override fun sendErr() {
                SpeedUdpManager.get().stopSendUdp()
            }

        })
    }

    /**
     * Both observers are bound to the parent activity's lifecycle, not the fragment's.
     */
    private fun setDataObserver() {
        val parent = activity as SpeedTestingActivity
        parent.mViewModel.run {
            // 网络断开
            mSpeedDisconnect.observe(parent) {
                if (isTesting) {
                    // A disconnect is tolerated only after the phone download has finished and
                    // before its timer fires. For example, mode 1, status 2, isDownFinish true and
                    // no timeout resume polling; every other case shows the error dialog and
                    // stops.
                    if (isDownTimeout
                        || mSpeedMode != MODE_APP_ROUTER_DOWN
                        ||(mSpeedMode == MODE_APP_ROUTER_DOWN && mStatus == STATUS_PREPARE)) {
                        parent.showErrorDialog()
                        stopTesting()
                    } else {
                        if (isDownFinish && isTesting) {
                            delayGetSpeed()
                        }
                    }
                }
            }
            // 获取各阶段测速速率：STATUS_PREPARE准备就绪、STATUS_TESTING测速中、STATUS_TEST_DONE测速完毕、STATUS_TIMEOUT超时、STATUS_NET_ERROR网络错误
            mResultData.observe(parent) {  state ->
                XLog.d("------->mode = ${state.spd_test_mode}, status = ${state.spd_test_status}, delay = ${state.spd_test_delay},rate = ${state.spd_test_rate}")

                // The reply's mode and status overwrite local state before any branch, so a local
                // stage change made further down reaches the device only through the next poll.
                mStatus = state.spd_test_status
                mSpeedMode = state.spd_test_mode
                // A network error or timeout ends the whole test: UDP stops in both directions, a
                // stop request with mode 0 (MODE_SPEED_STOP) is sent and the error dialog is
                // shown.
                if (mStatus == STATUS_NET_ERROR || mStatus == STATUS_TIMEOUT) {
                    isTesting =  false
                    SpeedUdpManager.get().run {
                        closeReceiveUdp()
                        stopSendUdp()
                    }
                    val data = SpeedResult(0, STATUS_TEST_DONE, 0f, 0)
                    (activity as SpeedTestingActivity).mViewModel.getSpdResult(data)
                    parent.showErrorDialog()
                    return@observe
                }
                // APP给路由器发送
                if (state.spd_test_mode == MODE_APP_ROUTER_UP && mStatus == STATUS_PREPARE) {
                    val ip = MqttController.get().host
                    SpeedUdpManager.get().doSendUdp(ip)
                    mBinding!!.apply {
                        textBoardUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_speed_upload, 0, 0, 0)
                        viewDash.setValue(0f)
                        viewDash.setDownload(false)
                        textBoardSpeed.text = "0"
                    }
                }

                // 未开始测速
                if (mSpeedMode == MODE_APP_ROUTER_DOWN && mStatus == STATUS_PREPARE) {
                    // The phone download has not started yet, so this only polls again.
                    delayGetSpeed()
                    return@observe
                }

                // 测速进行中及结束
                if (mStatus == STATUS_TESTING || mStatus == STATUS_TEST_DONE) {
                    when (mSpeedMode) {
                        // MODE_APP_ROUTER_DOWN首次测速 ，一次测速只需要一次初始化
                        MODE_APP_ROUTER_DOWN -> {
                            // The receiver is registered once per download stage; isDownloading is
                            // cleared again when the stage is done.
                            if (!isDownloading && !isDownFinish) {
                                isDownloading = true
                                initAppDownloadReceiver()
                            }
                            // Download done: the 20000 timer is cancelled, the stage switches to
                            // upload, the reply's delay is appended after the final download rate,
                            // and a poll asks for the next stage.
                            if (mStatus == STATUS_TEST_DONE) {
                                mAppDownJob?.cancel()
                                isDownloading = false
                                mSpeedMode = MODE_APP_ROUTER_UP
                                mAppRateList.add(state.spd_test_delay)
                                delayGetSpeed()
                            }
                        }
                        // 显示App上传路由器速率
                        MODE_APP_ROUTER_UP -> {
                            // Each sample updates the gauge, the integer label and the chart. On
                            // done, UDP sending stops, the upload rate goes to index 0, the stage
                            // moves to router download, and the gauge and chart reset.
                            state.spd_test_rate.run {
                                mBinding!!.viewDash.setValue(this)
                                mBinding!!.textBoardSpeed.text = "${toInt()}"
                                appUploads.add(this)
                                mBinding!!.viewSpeed.setSpeedValue(appDownloads, appUploads, false, false) // 更新折线图
                                if (mStatus == STATUS_TEST_DONE) {
                                    SpeedUdpManager.get().stopSendUdp()
                                    mBinding!!.textUpTerminal.text = "${toInt()}${getString(R.string.novaInternetInfo_mbps)}"
                                    mAppRateList.add(0, this) //LineChart绘图第一个点为上传速率
                                    mSpeedMode = MODE_ROUTER_NET_DOWN
                                    delayGetSpeed()

                                    // 归零显示下载瞬时速率
                                    mBinding!!.apply {
                                        viewDash.setValue(0f)
                                        viewDash.setDownload(true)
                                        textBoardSpeed.text = "0"
                                        textBoardUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_speed_download, 0, 0, 0)
                                        viewSpeed.resetLine()
                                    }
                                }
                            }
                        }
                        // 显示路由器下载网络速率
                        MODE_ROUTER_NET_DOWN -> {
                            // Router download samples are handled the same way; on done the rate
                            // is appended and the stage moves to router upload.
                            state.spd_test_rate.run {
                                mBinding!!.viewDash.setValue(this)
                                mBinding!!.textBoardSpeed.text = "${toInt()}"
                                routerDownloads.add(this)
                                mBinding!!.viewSpeed.setSpeedValue(routerDownloads, routerUploads, false, true)
                                if (mStatus == STATUS_TEST_DONE) {
                                    mBinding!!.textDownRouter.text = "${toInt()}${getString(R.string.novaInternetInfo_mbps)}"
                                    mRouterRateList.add(this)

                                    mSpeedMode = MODE_ROUTER_NET_UP
                                    delayGetSpeed()
                                    // 归零显示上传瞬时速率
                                    mBinding!!.apply {
                                        viewDash.setValue(0f)
                                        viewDash.setDownload(false)
                                        textBoardSpeed.text = "0"
                                        textBoardUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_speed_upload, 0, 0, 0)
                                    }
                                }
                            }
                        }
                        // 显示路由器上传网络速率
                        MODE_ROUTER_NET_UP -> {
                            // On done, both rate lists are finished and stored in mHistoryInfo,
                            // the result page opens with the four sample lists, and the test
                            // stops.
                            state.spd_test_rate.run {
                                mBinding!!.viewDash.setValue(this)
                                mBinding!!.textBoardSpeed.text = "${toInt()}"
                                routerUploads.add(this)
                                mBinding!!.viewSpeed.setSpeedValue(routerDownloads, routerUploads, false, false)
                                if (mStatus == STATUS_TEST_DONE) {
                                    mBinding!!.textUpRouter.text = "${toInt()}${getString(R.string.novaInternetInfo_mbps)}"
                                    mRouterRateList.add(0, this) //LineChart绘图第一个点为上传速率
                                    mRouterRateList.add(state.spd_test_delay)
                                    mHistoryInfo.run {
                                        setAppRateList(mAppRateList)
                                        setRouterRateList(mRouterRateList)
                                    }
                                    // 跳转测速结果
                                    (activity as SpeedTestingActivity).run {
                                        toResultPage(appUploads, appDownloads, routerUploads, routerDownloads, mHistoryInfo)
                                        isTesting = false
                                        stopTesting()
                                    }
                                }
                            }
                        }
                        else -> {
                            // An unexpected mode ends the test.
                            isTesting = false
                            stopTesting()
                        }
                    }
                }

                // DONE replies are excluded here because the stage branches already poll. Calling
                // delayGetSpeed twice in one pass only restarts the one-second wait.
                if ((mStatus == STATUS_PREPARE || mStatus == STATUS_TESTING) && isDownFinish) {
                    delayGetSpeed()
                }
            }
        }
    }

    // 停止测速
    private fun stopTesting() {
        // The fragment may already be detached when stop is pressed. The stop request uses mode 0.
        if (activity != null) { // 点击停止时，如若关闭本页面异常
            isTesting = false
            val state = SpeedResult(0, STATUS_TEST_DONE, 0f, 0)
            (activity as SpeedTestingActivity).mViewModel.getSpdResult(state)
        }
    }

    private fun downloadFinishDelay() {
        XLog.d("---------> finish delay start")
        // This runs after the final phone download report. If the DONE reply does not cancel the
        // timer first, later disconnects are treated as errors.
        mAppDownJob = lifecycleScope.timeFlow(20000) {
            XLog.d("---------> finish delay doing")
            isDownTimeout = true
        }
    }

    // 延时1s请求当前速率
    private fun delayGetSpeed() {
        // Cancelling first keeps at most one poll pending. The phone download mode echoes the
        // local status and last rate; other modes ask with STATUS_TESTING and rate 0.
        mSpeedJob?.cancel()
        mSpeedJob = lifecycleScope.timeFlow(1000) {
            val state = SpeedResult(
                mSpeedMode,
                if(mSpeedMode==MODE_APP_ROUTER_DOWN) mStatus else STATUS_TESTING,
                if(mSpeedMode==MODE_APP_ROUTER_DOWN) mCurFlow else 0f,
                0)
            (activity as SpeedTestingActivity).mViewModel.getSpdResult(state)
        }
    }

    private fun setPageViewAction() {
        mBinding?.run {
            // Both buttons stop first. Back finishes the activity, while the menu opens history
            // and then pops this screen.
            setOnClick(btnBack, titleMenu) {
                when (it) {
                    btnBack -> {  // 点击停止测试
                        stopTest()
                        (activity as SpeedTestingActivity).toFinish()
                    }
                    titleMenu -> {
                        stopTest()
                        (activity as SpeedTestingActivity).run {
                            toHistoryPage()
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }

    private fun stopTest() {
        // Acts only while testing; unlike stopTesting, it also closes UDP in both directions.
        if (isTesting) {
            stopTesting()
            SpeedUdpManager.get().run {
                closeReceiveUdp() // 退出停止测速
                stopSendUdp()
            }
        }
    }

    /**
     * Mode and status codes are compared with the fields of SpeedResult replies, and mode 0
     * appears in stop requests.
     */
    companion object {
        const val MODE_SPEED_STOP = 0 // 停止测速
        const val MODE_APP_ROUTER_DOWN = 1 // APP->路由器 下载
        const val MODE_APP_ROUTER_UP = 2 // APP->路由器 上传
        const val MODE_ROUTER_NET_DOWN = 3 // 路由器->网络 下载
        const val MODE_ROUTER_NET_UP = 4// 路由器->网络 上传

        const val STATUS_PREPARE = 1 // 准备就绪
        const val STATUS_TESTING = 2 // 测速中
        const val STATUS_TEST_DONE = 3 // 测速结束
        const val STATUS_TIMEOUT = 4 // 超时
        const val STATUS_NET_ERROR = 5 // 网络错误
    }
}
