/*
 * Shows the details of a router or mesh node on a two-page pager whose pages are fragments.
 * initValues reads the intent extras into fields, which the fragments read back through the public
 * getters, and passes the node's sn and mac to the view model. toSecondPage adds the detail or
 * place-setting fragment and shows it. onBackPressed removes that fragment again and leaves the
 * activity only from the first page. Observers on the view model's reset, unbind and location
 * results close MQTT, show toasts and navigate away.
 */
package com.obrelor.router.moreinfo

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.PageDeviceInfo
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityDeviceMoreInfoBinding

class DeviceMoreInfoActivity :
    BaseVMActivity<ActivityDeviceMoreInfoBinding, DeviceInfoViewModel>() {

    /**
     * Page indexes: mPageIndex only ever holds 0 (info) or 1 (second page).
     */
    private var PAGE_INFO = 0
    private val PAGE_SECOND = 1
    private var mPageIndex = PAGE_INFO

    private lateinit var mAdapter: FragmentAdapter

    //deviceInfo 、detailInfo：query页面 结构体
    private var mPageData: PageDeviceInfo? = null

    //deviceInfo , 网络拓扑请求回的数据结构体
    private var mNodeData: MeshTopo? = null

    //DetailInfo:下线设备
    private var mOfflineData: TendaDevice? = null

    //是否是修改位置
    private var isEditPlace: Boolean = false

    //true：节点设备 false：路由器
    private var isNodeInfo = false

    //当前设备的在线状态
    private var isOnline = false

    //是否中继
    private var isRepeater = false

    override fun viewModelClass(): Class<DeviceInfoViewModel> = DeviceInfoViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        //读取传入的页面数据、节点数据及离线设备数据
        val extras = intent.extras
        if (extras != null) {
            isNodeInfo = extras.getBoolean("isNode")
            isOnline = extras.getBoolean("node_online")
            isRepeater = extras.getBoolean("repeater")
            extras.getSerializable("offline_data")?.apply {
                mOfflineData = this as TendaDevice
            }
            extras.getSerializable("page_data")?.apply {
                mPageData = this as PageDeviceInfo
            }
            extras.getSerializable("node")?.apply {
                mNodeData = this as MeshTopo
            }
        }
        // Without a "node" extra, both sn and mac are passed as empty strings.
        mViewModel.setNodeIdentity(mNodeData?.sn ?: "", mNodeData?.mac ?: "")

        val list = arrayListOf<Fragment>(FragmentDeviceInfo())
        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, list)
        mBinding.pageControl.adapter = mAdapter
        // Swiping is off, so pages change only through toSecondPage and onBackPressed.
        mBinding.pageControl.isUserInputEnabled = false
        setDataObserver()
    }

    fun getPageData() = mPageData

    fun toSecondPage(editPlace: Boolean) {
        mPageIndex = PAGE_SECOND
        isEditPlace = editPlace
        toNextPage()
    }

    fun getInfoType() = isNodeInfo

    fun isOnlineStatus() = isOnline

    fun getMeshData() = mNodeData

    fun getOfflineData() = mOfflineData

    fun getRepeater() = isRepeater

    private fun setDataObserver() {

        mViewModel.mResetStatus.observe(this) {
            hideDialog()
            TToast.showToastSuccess(R.string.node_manage_reset_success)
            // The system task is cancelled and the MQTT client closed before either exit path,
            // because the device is resetting.
            mViewModel.mSysTask?.cancel()
            //断开mqtt
            MqttController.get().close(Utils.getClientId())
            Utils.setRequestLink(0)
            mNodeData?.apply {
                // A node that is not the controller returns RESULT_OK with the
                // back_to_node_topology flag and finishes, and return@observe skips the dialog. A
                // controller, or a null mNodeData, falls through to the factory-reset progress
                // dialog.
                if (nodeType != "controller") {
                    //非主节点：回到拓扑结构页面
                    Intent().apply {
                        putExtra("back_to_node_topology", true)
                        setResult(RESULT_OK, this)
                        finish()
                    }.also { return@observe }
                }
            }
            showRestoreFactoryDialog()
        }

        mViewModel.mUnbind.observe(this) { sn ->
            hideDialog()
            // A blank sn marks a failed unbind: only a warning toast shows and no local data is
            // removed.
            if (sn.isNotBlank()) {
                TToast.showToastSuccess(R.string.cloud_list_unbind_sucess_ios)
                Utils.deleteLocalSN(sn)
                SPUtil.get().removeKey(sn)
                // The local SN and its SP key are cleared first; the block given to timeFlow with
                // 1500 then closes MQTT and routes to the main module.
                lifecycleScope.timeFlow(1500) {
                    val clientID = Utils.getClientId()
                    MqttController.get().close(clientID)
                    ARouter.getInstance()
                        .build("/home/module/main")
                        .navigation()
                }
            } else TToast.showToastWarning(R.string.personal_third_unbind_faild)
        }

        mViewModel.mLocation.observe(this) {
            hideDialog()
            // A blank location skips the toast but is still stored on mNodeData, and the page
            // still goes back.
            if (it.isNotBlank()) TToast.showToastSuccess(R.string.common_save_success)
            mNodeData?.location=it
            lifecycleScope.timeFlow(1500) {
                // Called from the place-setting page, this pops it back to the info page instead
                // of closing the activity.
                onBackPressed()
            }
        }
    }

    private fun toNextPage() {
        if (mPageIndex == PAGE_SECOND) {
            // The second fragment is created only when the adapter holds just the info page. Going
            // back removes it, so the next call builds a fresh one, chosen by isEditPlace at that
            // moment.
            if (mAdapter.itemCount < 2) {
                val fragment = if (isEditPlace) FragmentPlaceSetting() else FragmentDetailInfo()
                mAdapter.addPage(fragment)
            }
            mBinding.pageControl.setCurrentItem(mPageIndex)
        }
    }

    override fun onBackPressed() {

        if (mPageIndex == PAGE_INFO) {
            super.onBackPressed()
            return
        }
        // From the second page, index 1 becomes 0, the removed fragment leaves one page, and the
        // pager shows the info page.
        mPageIndex -= 1
        //返回时移除当前页面的 Fragment
        mAdapter.removeCurPage()
        mBinding.pageControl.setCurrentItem(mPageIndex)
    }

    private fun showRestoreFactoryDialog() {
        // Confirming the progress dialog routes to the main module; closing it without confirming
        // does nothing.
        DialogUtil.showNormalProgressDialog(getString(R.string.router_toolbox_reseting), 90) { _, confirm ->
            if (confirm) {
                ARouter.getInstance().build("/home/module/main").navigation()
            }

        }.show()
    }

}
