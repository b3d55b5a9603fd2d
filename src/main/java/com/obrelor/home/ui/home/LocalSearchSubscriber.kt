/*
 * RxJava subscriber for a local router search started by HomeViewModel. onCompleted and onError
 * both clear isSearching. onNext publishes the found routers to NetWorkUtils.localRouters and
 * mJudgeList, then wakes mBindHandler with mMsgWhat.
 */
package com.obrelor.home.ui.home

import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.bean.router.LocalFind
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.data.netutil.WifiClient
import com.obrelor.router.network.net.util.KeyLoggerWrapper
import com.obrelor.router.network.net.util.LogUtil

import rx.Subscriber

class LocalSearchSubscriber(private val viewModel: HomeViewModel) :
    Subscriber<MutableList<RouterData>>() {
    override fun onCompleted() {
        viewModel.isSearching = false
    }

    override fun onError(e: Throwable?) {
        LogUtil.e("TLog_Socket", "getAllLocalRouter onError: ${e?.message}")
        viewModel.isSearching = false
    }

    override fun onNext(routerDatas: MutableList<RouterData>?) {
        LogUtil.i("TLog_Socket", "doSearchLocal onNext: ${GsonUtils.toJson(routerDatas)}")
        // The empty-list record is logged only when both the cloud list and the search result are
        // empty. The !! throws if getGayway returns null.
        if (viewModel.mCloudDevice.isEmpty()) {
            if (routerDatas.isNullOrEmpty()) {
               val gayway= WifiClient.getGayway(NetWorkUtils.getInstence().main)!!
                KeyLoggerWrapper.i(
                    GsonUtils.toJson(
                        LocalFind(gayway).apply {
                            keyword = "本地设备列表为空"
                            desc = ""
                        }
                    )
                )
            }
        }
        // A null result becomes an empty list for both targets. localRouters gets a fresh
        // ArrayList, while mJudgeList is cleared and refilled in place.
        NetWorkUtils.getInstence().localRouters =
            routerDatas?.let { ArrayList(it) } ?: ArrayList()
        viewModel.mJudgeList.clear()
        viewModel.mJudgeList.addAll(routerDatas ?: ArrayList())
        XLog.i("scan mLocalFind doSearchLocal")
        // The handler message is sent even when no router was found.
        viewModel.mBindHandler.sendEmptyMessage(viewModel.mMsgWhat)
    }
}
