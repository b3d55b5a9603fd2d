/*
 * Lists scanned upstream Wi-Fi networks for one band and passes the chosen one to the hosting
 * ExtenderAfreshActivity. lazyInit sets up the list and buttons, then setDataObserve subscribes to
 * the activity view model's scan results. Each emission is filtered by mRadioType, merged by ssid
 * and security keeping the strongest rssi, sorted strongest first, and shown, or an empty state is
 * shown instead. Clicks call back into the activity: open networks go to setWorkMode, secured ones
 * to showWiFiInputFragment, and a weak signal first raises a confirmation dialog. Every action
 * casts activity to ExtenderAfreshActivity, so the fragment must be attached to it.
 */
package com.obrelor.router.extendera18.afresh

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.utils.DialogUtil
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentWifiAfreshChoiceBinding
import com.obrelor.router.databinding.ItemUpperWifiLayoutBinding
import java.util.Collections

class WiFiAfreshChoiceFragment: BaseFragment<FragmentWifiAfreshChoiceBinding>() {

    private var mScanInfo: ScanInfo? = null
    /**
     * A value of 1 selects the 5G texts and anything else the 2.4G texts; it is also matched
     * against ScanInfo.type to filter the scan results.
     */
    private var mRadioType = 1
    private var isShowSearch = true
    /**
     * Kept so that lazyInit and every scan result can reapply the skip bar state, even when
     * setBtnVisible was called before the view existed.
     */
    private var isShowJump = true

    companion object {
        @JvmStatic
        fun newInstance(param1: Int, isSearch: Boolean, isExpander: Boolean = false) =
            WiFiAfreshChoiceFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_type", param1)
                    putBoolean("show_search", isSearch)
                    putBoolean("is_expander", isExpander)
                }
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mRadioType = it.getInt("page_type")
            isShowSearch = it.getBoolean("show_search")
        }
    }

    override fun lazyInit() {
        mBinding!!.apply {
            // The empty listener makes the root clickable, so taps are consumed here instead of
            // reaching views underneath.
            root.setOnClickListener {  }
            textWifiType.text = getString(if (mRadioType == 1) R.string.mesh_elink_switch_5G else R.string.mesh_elink_switch_24G)
            layoutBottom.visible(isShowJump)
            btnOk.text = getString(if (mRadioType == 1) R.string.add_device_repeater_jump_5g else R.string.add_device_repeater_jump_24g)
            listWifi.linear().setup {
                addType<ScanInfo>(com.obrelor.router.R.layout.item_upper_wifi_layout)
                onClick(com.obrelor.router.R.id.layout_item_root) {
                    // The model is stored in a field so that the weak-signal dialog's confirm
                    // callback can still act on it later.
                    mScanInfo = getModel<ScanInfo>()
                    //信号弱弹窗
                    if (mScanInfo!!.signal_level == 2){
                        showWeakSignalDialog()
                    }else{
                        if (mScanInfo!!.security == "NONE"){
                            // Open networks skip password entry and are applied directly with this
                            // page's radio type.
                            val fi = RepeatWiFi(mScanInfo!!.type,0,mScanInfo!!.ssid,mScanInfo!!.mac,"",mScanInfo!!.security,mScanInfo!!.crypto)
                            (activity as ExtenderAfreshActivity).setWorkMode(fi,mRadioType)
                        }else{
                            (activity as ExtenderAfreshActivity).showWiFiInputFragment(true, mScanInfo)
                        }
                    }

                }

                onBind {
                    getModel<ScanInfo>().apply {
                        ItemUpperWifiLayoutBinding.bind(itemView).apply {
                            textSsid.text = ssid
                            imageChoice.gone()
                            // Type 0 is labelled 2.4G and type 1 is labelled 5G; any other type
                            // shows no label.
                            textSignalType.text = when(type){
                                0 -> {
                                    getString(R.string.novaDevInfo_title_24G)
                                }
                                1 ->getString(R.string.novaDevInfo_title_5G)
                                else -> ""
                            }
                            imageLock.visible(security != "NONE")
                            // A signal_level of 2 shows the bad icon and 1 the normal icon; any
                            // other value, including 0, shows the good icon.
                            imageSignal.setImageResource(when(signal_level)
                                {
                                2 -> {
                                    R.mipmap.ic_wifi_signal_bad
                                }
                                    1 ->R.mipmap.ic_wifi_signal_normal
                                else -> R.mipmap.ic_wifi_signal_good
                            })
                        }
                    }
                }

            }
            setPageAction()
        }
        setDataObserve()
    }

    //跳过按钮的显示隐藏
    fun setBtnVisible(isVisible: Boolean) {
        // The flag is saved first, and the safe call on mBinding lets this run before the view is
        // created.
        isShowJump = isVisible
        mBinding?.let {
            it.layoutBottom?.let {
                it.visible(isVisible)
            }
        }
    }
    private fun setPageAction(){
        mBinding!!.apply {
            setOnClick(imageRefresh,imageInput,btnOk){
                when(it){
                    // invisible keeps the skip bar's space in the layout. The search state and
                    // animation stay until the next scan emission reaches setDataObserve.
                    imageRefresh ->{
                        layoutSearch.visible()
                        layoutBottom.invisible()
                        viewLottie.playAnimation()
                        (activity as ExtenderAfreshActivity).doScanWiFi()
                    }

                    // Manual entry passes no ScanInfo, only the radio type.
                    imageInput ->{
                        (activity as ExtenderAfreshActivity).showWiFiInputFragment(true, null, mRadioType)
                    }

                    // Skipping passes null as the network.
                    btnOk ->{
                        (activity as ExtenderAfreshActivity).setWorkMode(null,mRadioType)
                    }
                }
            }
        }
    }
    /**
     * Sorts by rssi, strongest first. For -40 against -70 it returns -70 - (-40) = -30, so -40
     * comes first.
     */
    private val mSignalCompare = Comparator<ScanInfo> { info, info1 ->
        if (info.rssi != info1.rssi) {
            info1.rssi.toInt() - info.rssi.toInt()
        } else {
            0
        }
    }

    private fun setDataObserve(){
        (activity as ExtenderAfreshActivity).mViewModel.mWiFiInfo.observe(this){
            val data = it.filter {m -> m.type == mRadioType }
            val results: ArrayList<ScanInfo?> = ArrayList<ScanInfo?>()
            for (item in data) {
                // A linear search through the kept entries. The same SSID with a different
                // security stays a separate entry.
                var equalInfo: ScanInfo? = null
                for (result in results) {
                    if (result!!.ssid == item.ssid && result.security == item.security) {
                        equalInfo = result
                        break
                    }
                }
                if (equalInfo != null) {
                    val index = results.indexOf(equalInfo)
                    val oldInfo = results[index]
                    // Only a strictly stronger reading replaces the kept entry, so on a tie the
                    // first one seen wins.
                    if (item.rssi.toInt() > oldInfo!!.rssi.toInt()) {
                        results[index] = item
                    }
                } else {
                    results.add(item)
                }
            }
            // Collections.sort is stable, so entries with equal rssi keep their order of first
            // appearance.
            Collections.sort(results,mSignalCompare)
            mBinding!!.apply {
                // Undoes the refresh state set by imageRefresh and restores the skip bar from
                // isShowJump.
                viewLottie.pauseAnimation()
                layoutBottom.visible(isShowJump)
                layoutSearch.gone()

                // A non-empty list hides any leftover empty view. An empty list shows the state
                // layout with a repeater-specific tip.
                if (results.isNotEmpty()){
                    layoutState.findViewById<ConstraintLayout>(com.obrelor.base.R.id.ll_empty)?.gone()
                    listWifi.visible()
                    layoutState.showContent()
                }else{
                    listWifi.gone()
                    layoutState.onEmpty {
                        findViewById<ConstraintLayout>(com.obrelor.base.R.id.ll_empty)?.visible()
                        findViewById<AppCompatTextView>(com.obrelor.base.R.id.tv_tips).setText(R.string.add_device_repeater_wifi_list_empty)
                    }.showEmpty()
                }
                // Assigned in both branches, so an empty result also clears the previous list.
                listWifi.models = results

            }
        }
    }

    //弱信号弹窗
    private fun showWeakSignalDialog(){
        // The confirm button repeats the click handler's open/secured branch using the stored
        // mScanInfo, and cancel does nothing.
        DialogUtil.buildNormalDialog(getString(R.string.add_device_repeater_wifi_signal_weak_title),
            getString(R.string.extender_wifi_weak_tip),
            getString(R.string.add_device_repeater_button_go_on),
            getString(R.string.add_device_repeater_button_cancel),
            cancelClick = {

            },confirmClick = {
                if (mScanInfo?.security == "NONE"){
                    val fi = RepeatWiFi(mScanInfo!!.type,0,mScanInfo!!.ssid,mScanInfo!!.mac,"",mScanInfo!!.security,mScanInfo!!.crypto)
                    (activity as ExtenderAfreshActivity).setWorkMode(fi,mRadioType)
                }else{
                    (activity as ExtenderAfreshActivity).showWiFiInputFragment(true, mScanInfo)
                }
            }).show()

    }

}
