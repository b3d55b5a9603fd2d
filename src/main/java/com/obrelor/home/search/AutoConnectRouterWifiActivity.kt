/*
 * Runs the automatic local router search screen: it shows a search tip and animation, resets the
 * shared NetWorkUtils router state, starts the view model's search, and when a device list arrives
 * it passes that list to AddDeviceListActivity and closes itself.
 */
package com.obrelor.home.search

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.home.databinding.ActivityAutoConnectWifiBinding
import com.obrelor.router.network.net.NetWorkUtils
import java.io.Serializable

class AutoConnectRouterWifiActivity : BaseVMActivity<ActivityAutoConnectWifiBinding, AutoConnectRouterWifiViewModel>() {

    override fun viewModelClass(): Class<AutoConnectRouterWifiViewModel> =
        AutoConnectRouterWifiViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.textSearchTip.text = getString(com.obrelor.resource.R.string.add_device_local_search_tips)
        mBinding.viewLottie.playAnimation()
        doSearchLocal()
        setDataObserve()
    }

    private fun setDataObserve() {
        //搜索结果的回调 跳转到列表
        mViewModel.mSearchDeviceList.observe(this) {
            val bundle = Bundle()
            // Both lists the view model posts are ArrayLists, so this cast holds, including for
            // the empty list sent after repeated empty rounds.
            bundle.putSerializable("add_manual_local_search_data", it as Serializable)
            toNextActivity(AddDeviceListActivity::class.java, bundle)
            finish()
        }
    }

    private fun doSearchLocal() {
        // 清楚以前的搜索数据
        NetWorkUtils.getInstence().clearRouters()
        NetWorkUtils.getInstence().setGetAllLocalRouter(false)
        // The observer is created only when absent, since the next line calls into it.
        if (NetWorkUtils.getInstence().networkObserver == null) {
            NetWorkUtils.getInstence().initNetWorkObserver()
        }
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        // Passing true resets the view model's round count.
        mViewModel.doSearchLocal(true)
    }
}
