/*
 * Shows the Alexa-linked devices passed in through the intent and lets the user switch Alexa on or
 * off per device. Each switch tap records the target state in operation, the row in
 * mActionPosition and the new work_alexa on the model, then asks AlexaDeviceListViewModel to send
 * it. The Boolean that comes back either refreshes every row or flips that model back. The title
 * menu opens UnbindingActivity with the formatted link date.
 */
package com.obrelor.home.otherplatform

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.AlexaBindInfo
import com.obrelor.base.bean.router.AlexaDevice
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityAlexaDeviceListBinding
import com.obrelor.home.databinding.ItemShareDeviceBinding
import com.obrelor.resource.R
import java.util.Collections

/**
 *description :Alex设备列表
 */
class AlexaDeviceListActivity :
    BaseVMActivity<ActivityAlexaDeviceListBinding, AlexaDeviceListViewModel>() {
    /**
     * Holds the same list handed to the adapter, so the row at mActionPosition can be reverted
     * when an update fails.
     */
    private var mDeviceList: List<AlexaDevice>? = null
    /**
     * A value of -1 means no update is waiting; it is set on every tap and reset only after a
     * failure.
     */
    private var mActionPosition = -1
    private var mLinkTime = ""
    /**
     * Last value sent to the server: 1 turns Alexa on, 2 turns it off; the success toast reads it.
     */
    private var operation = 1

    override fun viewModelClass() = AlexaDeviceListViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        with(mBinding) {
            pageTitle.textTitle.setText(R.string.third_plat_form_alex)
            pageTitle.titleMenu.setText(R.string.common_unbind)

            // A missing extra gives null, and isNullOrEmpty below treats a null info the same as
            // an empty device list.
            val info = intent.getSerializableExtra("bind") as AlexaBindInfo?
            if (info?.devices.isNullOrEmpty()) {
                layoutState.showEmpty()
            }
            // date_time is in seconds and is multiplied by 1000 for milliseconds; with no info it
            // falls back to 0.
            mLinkTime =
                StrUtil.parseSystemTime((info?.date_time ?: 0L).times(1000), "yyyy-MM-dd")
            //先按照工作状态升序排列
            info?.devices?.let { devices ->
                Collections.sort(devices) { o1, o2 -> (o1.work_alexa == 3).compareTo(o2.work_alexa == 3) }
            }
            mDeviceList = info?.devices
            rlContent.linear().setup {
                addType<AlexaDevice>(com.obrelor.home.R.layout.item_share_device)
                onBind {
                    val data = getModel<AlexaDevice>()
                    val itemBinding = ItemShareDeviceBinding.bind(itemView)
                    itemBinding.imageIcon.setImageResource(
                        Utils.getDeviceIcon(
                            if (data.mesh_id.isNotEmpty()) "mesh" else "router",
                            data.product,
                            data.sn
                        )
                    )
                    itemBinding.textNick.text = data.mark
                    //工作状态 1 工作 2 不工作 3 未连接
                    when (data.work_alexa) {
                        // The enabled states 1 and 2 differ only in the switch image; state 3 dims
                        // the row to half alpha, shows the disabled label and blocks taps.
                        1 -> {
                            itemBinding.tvState.gone()
                            itemBinding.imageIcon.alpha = 1.0f
                            itemBinding.ivSwitch.alpha = 1.0f
                            itemBinding.ivSwitch.isEnabled = true
                            itemBinding.textNick.setTextColor(ContextCompat.getColor(this@AlexaDeviceListActivity,R.color.black_192029))
                            itemBinding.tvState.setTextColor(ContextCompat.getColor(this@AlexaDeviceListActivity,R.color.black_192029))
                            changeIvSwitchBg(itemBinding, true)
                        }
                        2 -> {
                            itemBinding.tvState.gone()
                            itemBinding.imageIcon.alpha = 1.0f
                            itemBinding.ivSwitch.alpha = 1.0f
                            itemBinding.ivSwitch.isEnabled = true
                            itemBinding.textNick.setTextColor(ContextCompat.getColor(this@AlexaDeviceListActivity,R.color.black_192029))
                            itemBinding.tvState.setTextColor(ContextCompat.getColor(this@AlexaDeviceListActivity,R.color.black_192029))
                            changeIvSwitchBg(itemBinding, false)
                        }
                        3 -> {
                            itemBinding.tvState.visible()
                            itemBinding.imageIcon.alpha = 0.5f
                            itemBinding.ivSwitch.alpha = 0.5f
                            itemBinding.tvState.setText(R.string.third_plat_form_alexa_device_disable)
                            itemBinding.ivSwitch.isEnabled = false
                            itemBinding.textNick.setTextColor(ContextCompat.getColor(this@AlexaDeviceListActivity,R.color.gray_99a2ad))
                            itemBinding.tvState.setTextColor(ContextCompat.getColor(this@AlexaDeviceListActivity,R.color.gray_99a2ad))
                            changeIvSwitchBg(itemBinding, false)
                        }
                    }

                    // Turning off (state 1) first asks for confirmation; any other state sends the
                    // change straight away.
                    itemBinding.ivSwitch.setOnClickListener {
                        if (data.work_alexa == 1) {
                            showCloseDeviceAlexaDialog(data, layoutPosition)
                            return@setOnClickListener
                        }
                        // This line is reached only when work_alexa is not 1, so operation comes
                        // out as 1 here.
                        operation = if (data.work_alexa == 1)
                            2 else 1
                        // The model is changed before the request returns, so the row already
                        // holds the new state when the observer redraws it.
                        data.work_alexa = operation
                        mActionPosition = layoutPosition
                        mViewModel.updateAlexDevice(operation, data.sn, data.mesh_id)
                    }
                }
            }.models = info?.devices

        }
        setPageViewAction()
        setDataObserve()
    }

    private fun setPageViewAction() {
        with(mBinding) {
            // The back button leaves the page, and the title menu opens the unbind page carrying
            // mLinkTime.
            setOnClick(*arrayOf<View>(pageTitle.btnBack, pageTitle.titleMenu)) { v ->
                if (v == pageTitle.btnBack) {
                    onBackPressed()
                } else if (v == pageTitle.titleMenu) {
                    toNextActivity(
                        UnbindingActivity::class.java,
                        Bundle().apply {
                            putString(LINK_TIME, mLinkTime)
                        }
                    )
                }
            }
        }
    }

    private fun setDataObserve() {
        // On true, every row is rebound so its switch image matches the changed work_alexa. On
        // false, the stored position is used to undo the change in the model. For example, a
        // device that went from 1 to 2 becomes 1 again.
        mViewModel.mUpdateDevice.observe(this) {
            if (it) {
                TToast.showToastSuccess(if (operation == 1) R.string.net_terminal_child_on else R.string.net_terminal_child_off)
                mBinding.rlContent.adapter?.notifyDataSetChanged()
            } else if (mActionPosition != -1) {
                //请求失败还原开关状态
                mDeviceList?.get(mActionPosition)?.let{
                    it.work_alexa = if (it.work_alexa == 1) 2 else 1
                }
                mActionPosition=-1
            }
        }
    }

    /**
     * Only the image changes here; whether the switch can be tapped is set separately in onBind.
     */
    private fun changeIvSwitchBg(itemBinding: ItemShareDeviceBinding, isOpen: Boolean) {
        val switchBg = if (isOpen) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
        itemBinding.ivSwitch.setImageResource(switchBg)
    }

    /**
     * The dialog opens only for a device in state 1, so the update lambda computes operation 2 and
     * asks the server to turn Alexa off.
     */
    private fun showCloseDeviceAlexaDialog(data: AlexaDevice, layoutPosition: Int) {
        val message = getString(R.string.third_plat_form_alexa_close_tip)
        DialogUtil.buildNormalDialog(
            getString(R.string.regist_close_tip),
            message,
            getString(R.string.common_cancel),
            getString(R.string.regist_close_tip),
            false,
            false,
            {
                operation = if (data.work_alexa == 1)
                    2 else 1
                data.work_alexa = operation
                mActionPosition = layoutPosition
                mViewModel.updateAlexDevice(operation, data.sn, data.mesh_id)
            }) {

        }.show()
    }

    companion object {
        /**
         * Bundle key that UnbindingActivity reads to get mLinkTime in yyyy-MM-dd form.
         */
        const val LINK_TIME = "link_time"//上次绑定时间
    }
}
