package com.obrelor.router

import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.drake.brv.utils.setModels
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.PageWiFi
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.databinding.ActivityRouterMainBinding

class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {
    private var isRepeater = false
    private var isExpander = false
    private var isNetNormal = true
    private var isWiFiClose = false
    private var isOnline = true
    private var mWorkMode = 0 // 设备的工作模式。0：router模式。 1：ap模式。2：apClient模式。3：wisp模式。4：agent模式
    private var mDeviceName: String = ""
    private var pageWifi: PageWiFi? = null
    private var mDownRate: Int = 0
    private var mUpRate: Int = 0
    private var mRssi: Int = 0
    private val mUsualFuncList = mutableListOf<UsualFunction>()
    private val mRepeatFuncList = mutableListOf<UsualFunction>()
    private var mDevType: String = "router"

    private var mOfflineInfo: TendaDevice? = null
    private var isA18Dev = false

    private fun tologyShow() {
        val isA33Repeater = Utils.isA33() && mWorkMode == 4
        // An A33 in agent mode never shows topology, even if the device reports the endpoint.
        val isShowTopology = (Utils.judgeSupportFunction("/node/list/get") || Utils.judgeSupportFunction("/net/Topology/get") )&&  !isA33Repeater
        // The AP topology row appears only in ap mode (1).
        val isRouterShowTopoogy = isShowTopology && mWorkMode == 1

        mBinding.run {
            layoutTology.visible(isShowTopology)
            layoutTologyAp.visible(isRouterShowTopoogy)
        }
    }

    private fun showInitData() {
        if (mOfflineInfo != null) {
            mDeviceName = mOfflineInfo?.mark ?: ""
        } else {
            // Maps the reported work mode string to the codes in mWorkMode. Any unknown string
            // falls back to 0 (router). This only runs when there is no offline info, so offline
            // devices keep the previous mWorkMode. It throws if the basic info or its workmode is
            // null.
            mWorkMode = when (Utils.getRouterBasic()?.workmode!!) {
                "ap" -> 1
                "apclient" -> 2
                "wisp" -> 3
                "agent" -> 4
                else -> 0
            }
            mViewModel.setWorkMode(mWorkMode)
        }
        // Every mode except 0 (router) is treated as a repeater, and that decides which layout and
        // function list are shown.
        isRepeater = mWorkMode == 1 || mWorkMode == 2 || mWorkMode == 3 || mWorkMode == 4

        // Online values come from the router's basic info and offline values from mOfflineInfo. A
        // null in either source throws here.
        val devType = if (isOnline) Utils.getMageDevType() else mOfflineInfo?.dev_type!!
        val product = if (isOnline) Utils.getRouterBasic()?.model!! else mOfflineInfo?.product!!
        val sn = if (isOnline) Utils.getRouterBasic()?.sn!! else mOfflineInfo?.sn!!
        val model_compatible_ver = if (isOnline) Utils.getRouterBasic()?.model_compatible_ver else mOfflineInfo?.model_compatible_ver
        val icon = Utils.getDeviceIcon(devType, product,sn,false,model_compatible_ver)
        if (isRepeater){
            mBinding.imageRepeatNode.setImageResource(icon)
        }
        mBinding.ivNetRight.setImageResource(icon)
        mBinding.imageOffline.setImageResource(icon)
        mBinding.pageTitle.titleMenu.apply {
            setImageResource(com.obrelor.resource.R.mipmap.ic_menu_more)
            isEnabled = true
        }
        mBinding.imageOffline.setImageResource(icon)
        mBinding.layoutNetInfo.visible(!isRepeater)
        mBinding.layoutExpand.visible(isRepeater)

        val routerBasic = Utils.getRouterBasic()
        val support = routerBasic?.ex_router_support ?: 0
        mBinding.textMoreFunction.visible(!isExpander || support == 1)
        mBinding.listRepeatFunction.visible(isRepeater)
        mBinding.listFunction.visible(!isRepeater)
        val productType = if (isOnline) Utils.getRouterBasic()?.model else mOfflineInfo?.product!!
        mBinding.textDownNode.text = productType
        mBinding.textTerminal.text = getStringWithArabicNumbers(com.obrelor.resource.R.string.node_manage_terminal_count_format, "0")

        // isA18Dev is only recomputed when basic info exists, so otherwise it keeps its previous
        // value.
        Utils.getRouterBasic()?.let {
            isA18Dev = mDevType == "extender"
                    && (it.model.startsWith("A18V", ignoreCase = true) || Utils.judgeA23ProcessA18())
        }

        // Topology visibility must be set first, because the single-card UI then re-anchors
        // layoutTologyAp.
        tologyShow()
        applyA33A18SingleCardUiIfNeeded()
    }

    /**
     * A33 中继 A18 设备时使用单卡 UI。
     */
    private fun applyA33A18SingleCardUiIfNeeded() {
        if (!(Utils.isA33() && isRepeater && isA18Dev)) return

        mBinding.layoutExpandInfo.gone()
        mBinding.tvStatusAp.gone()
        mBinding.imageExpanderStatus.gone()
        mBinding.textExpanderStatus.gone()

        // If the parent is not a ConstraintLayout, the views above stay hidden but the layout,
        // padding and typeface are left as they are.
        val constraintLayout = mBinding.layoutExtendA18.parent as? ConstraintLayout ?: return
        val set = ConstraintSet()
        // Cloning keeps all other constraints. Both vertical anchors are cleared so an old bottom
        // link cannot pull the card off the parent top.
        set.clone(constraintLayout)
        set.clear(mBinding.layoutExtendA18.id, ConstraintSet.TOP)
        set.clear(mBinding.layoutExtendA18.id, ConstraintSet.BOTTOM)
        set.connect(mBinding.layoutExtendA18.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.clear(mBinding.layoutTologyAp.id, ConstraintSet.TOP)
        set.connect(mBinding.layoutTologyAp.id, ConstraintSet.TOP, mBinding.layoutExtendA18.id, ConstraintSet.BOTTOM)
        set.applyTo(constraintLayout)

        val padding16 = resources.getDimensionPixelSize(com.obrelor.resource.R.dimen.dp16)
        // Only the horizontal padding changes, and the existing vertical padding is kept.
        mBinding.layoutTologyApRow.setPadding(
            padding16,
            mBinding.layoutTologyApRow.paddingTop,
            padding16,
            mBinding.layoutTologyApRow.paddingBottom
        )
        mBinding.textTopologyTitleAp.setTypeface(null, Typeface.NORMAL)
    }

    private fun showPageByData(isNet: Boolean = true) {
        mBinding.apply {
            pageTitle.textTitle.text = BusinessUtil.getDeviceDisPlayName(mDeviceName)
            pageTitle.textTitle.textDirection = View.TEXT_DIRECTION_LTR

            layoutStateOffline.visible(!isOnline) //离线状态

            // For any flag values, exactly one of the normal, error and close groups is visible.
            groupNormal.visible(isNetNormal && !isWiFiClose)
            groupError.visible(!isNetNormal)
            groupClose.visible(isNetNormal && isWiFiClose)
            // These two depend on the isNet argument, not on isNetNormal.
            groupApClose.visible(isNet && isWiFiClose)
            tvStatusAp.visible(isNet && !isWiFiClose)
            // A null pageWifi counts as time 0, so the reopening text stays hidden.
            textTimeOpen.visible(isWiFiClose && (pageWifi?.time ?: 0) > 0)
            textApTimeOpen.visible(isWiFiClose && (pageWifi?.time ?: 0) > 0)

            layoutNetError.visible(!isNetNormal && !isRepeater)
            textNetUp.visible(isNetNormal && !isWiFiClose)
            textNetDown.visible(isNetNormal && !isWiFiClose)
            ivNetError.visible(!isNetNormal && !isRepeater)

            ivNetLeft.setImageResource(if (isNetNormal) com.obrelor.resource.R.mipmap.ic_internet_earth_green else com.obrelor.resource.R.mipmap.ic_internet_earth)
            // The solid and dashed lines are complementary, so exactly one is visible.
            netSolidDivideLine.visible(isNetNormal || isWiFiClose)
            netDashDivideLine.visible(isNetNormal.not() && isWiFiClose.not())
        }
        XLog.e("groupNormal : "+mBinding.groupNormal.isVisible +" isNetNormal 2 : "+ isNetNormal)
        // This reads the visibility set above, so it equals isNetNormal && !isWiFiClose.
        if (mBinding.groupNormal.isVisible) {
            mBinding.textNetNormal.text = getString(com.obrelor.resource.R.string.manage_network_normal)
            mBinding.textNetStatus.visible(true)
            mBinding.textNetStatus.apply {
                // Signal bands: -65 or above is good, -75 to -66 is normal, and below -75 is bad.
                // For example, -70 is normal. The default 0 counts as good.
                if (mRssi >= -65) { //信号极好
                    text = getString(com.obrelor.resource.R.string.manage_dev_rssi_good)
                    setTextColor(resources.getColor(com.obrelor.resource.R.color.green_0de097))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(com.obrelor.resource.R.mipmap.ic_wifi_good, 0, 0, 0)
                    setBackgroundResource(R.drawable.shape_wifi_state_good)
                } else if (mRssi >= -75) { //信号正常
                    text = getString(com.obrelor.resource.R.string.manage_dev_rssi_normal)
                    setTextColor(resources.getColor(com.obrelor.resource.R.color.yellow_ffb01f))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(com.obrelor.resource.R.mipmap.ic_wifi_normal, 0, 0, 0)
                    setBackgroundResource(R.drawable.shape_wifi_state_normal)
                } else { //信号略差
                    text = getString(com.obrelor.resource.R.string.manage_dev_rssi_bad)
                    setTextColor(resources.getColor(com.obrelor.resource.R.color.red_ff5638))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(com.obrelor.resource.R.mipmap.ic_wifi_bad, 0, 0, 0)
                    setBackgroundResource(R.drawable.shape_wifi_state_bad)
                }
            }
        } else {
            mBinding.textNetNormal.text = getString(com.obrelor.resource.R.string.manage_net_abnormal_title)
        }

        mBinding.textNetUp.text = DisplayUtil.formatSpeedKB(mUpRate.toString())
        mBinding.textNetDown.text = DisplayUtil.formatSpeedKB(mDownRate.toString())

        // Only the list that matches the mode is refreshed, and the hidden list keeps its previous
        // models.
        if (isRepeater) {
            mBinding.listRepeatFunction.setModels(mRepeatFuncList)
        } else {
            mBinding.listFunction.setModels(mUsualFuncList)
        }
    }
}
