/*
 * Fills a device detail page either from the mesh node data supplied by the hosting
 * DeviceMoreInfoActivity or from the router bean returned by Utils.getRouterBasic(). lazyInit
 * reads the activity's node and repeater flags, sets which rows are visible, fills the text views,
 * then wires the back button and starts observing the activity's view model. Every activity access
 * casts to DeviceMoreInfoActivity, so the fragment only works inside that activity. Later mAdvance
 * emissions update the system time and run time.
 */
package com.obrelor.router.moreinfo

import android.view.Gravity

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentDetailInfoBinding

/**
 * 详细信息页面
 */
class FragmentDetailInfo : BaseFragment<FragmentDetailInfoBinding>() {
    private var isNode = false
    private var isRepeater = false                     // 是否是无线中继
    override fun lazyInit() {
        mBinding?.apply {
            pageTitle.textTitle.setText(R.string.manage_info_title_detail)
            //设备类型隐藏
            llDevType.visible(false)

            isNode = (activity as DeviceMoreInfoActivity).getInfoType()
            isRepeater = (activity as DeviceMoreInfoActivity).getRepeater()
            // These four rows show for the main router or for a node that is a repeater; for
            // example, isNode=true and isRepeater=false hides all four.
            layoutSystem.visible(!isNode || isRepeater)
            layoutLan.visible(!isNode || isRepeater)
            layoutMac24g.visible(!isNode || isRepeater)
            layoutMac5g.visible(!isNode || isRepeater)
            //无线中继的增加运行时间
            layoutRunTime.visible(isRepeater)

            layoutChildSoft.visible(isNode)

            if (isNode) {
                val meshData = (activity as DeviceMoreInfoActivity).getMeshData()
                if (meshData != null) {
                    // 为子路由时的时候，获取MeshData的数据
                    tvWanMac.text = getString(R.string.manage_details_mac)
                    textMode.text = meshData.devModel
                    textIpaddr.text = meshData.ip
                    textMac.text = meshData.mac?.uppercase()
                    textSn.text = meshData.sn
                    textChildSoft.text = meshData.currentVersion
                    // The SN row needs a non-blank sn and easymeshOnly equal to 0. The next line
                    // overrides the software row's visibility set earlier from isNode alone.
                    layoutSn.visible(meshData.sn.isNotBlank() && meshData.easymeshOnly == 0)
                    layoutChildSoft.visible(meshData.easymeshOnly == 0)
                }
            } else {
                val bean = Utils.getRouterBasic()
                if (bean != null) {
                    tvWanMac.text = getString(R.string.manage_details_mac)
                    var mac = bean.mac
                    // With no mac, the row is relabelled and shows wan_mac instead. If that is
                    // null too, the row is hidden and its text is set to an empty string.
                    if (mac == null) {
                        tvWanMac.text = getString(R.string.em_node_wan_mac)
                        mac = bean.wan_mac
                    }
                    // These override the earlier flag-based visibility, so a router lacking a MAC
                    // value hides that row.
                    layoutMac.visible(mac != null)
                    layoutLan.visible(bean.lan_mac != null)
                    layoutMac24g.visible(bean.mac_24G != null)
                    layoutMac5g.visible(bean.mac_5G != null)

                    textMode.text = bean.model
                    textIpaddr.text = bean.ip
                    textMac.text = mac?.uppercase() ?: ""
                    textLan.text = bean.lan_mac?.uppercase()
                    textMac24g.text = bean.mac_24G?.uppercase()
                    textMac5g.text = bean.mac_5G?.uppercase()
                    textSn.text = bean.sn
                    textSoft.text = bean.soft_ver
                    textHard.text = bean.hard_ver
                }
            }
        }
        // In right-to-left layouts the SN view is aligned to the right edge.
        if (BusinessUtil.isRtl()) {
            mBinding?.apply {
                snView?.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
        }

        setPageViewAction()

        setDataObserver()
    }


    /**
     * 页面View事件操作
     */
    private fun setPageViewAction() {
        (mBinding as FragmentDetailInfoBinding).apply {
            setOnClick(pageTitle.btnBack) {
                if (it.id == com.obrelor.base.R.id.btn_back) (activity as DeviceMoreInfoActivity).onBackPressed()
            }
        }
    }

    private fun setDataObserver() {
        val mViewModel = (activity as DeviceMoreInfoActivity).mViewModel
        // Passing this ties the observer to the fragment's lifecycle.
        mViewModel.mAdvance.observe(this) {
            mBinding?.apply {
                textSystemTime.text = it.systime
                // uptime is formatted by StrUtil.getOnlineTime after conversion to Long.
                textRunTime.text = StrUtil.getOnlineTime(it.uptime.toLong())
            }
        }
    }
}
