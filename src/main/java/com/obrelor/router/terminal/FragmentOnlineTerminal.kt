/*
 * Shows the terminals the host TerminalListActivity's view model reports as online, as one
 * recycler list that mixes String section headers with TerminalInfo rows. lazyInit sets up the
 * adapter and the empty-state text first, then registers the observer, so each emission lands in a
 * ready list. onBind draws each row from its access_type, online flag, rates and name. Tapping a
 * row opens TerminalDetailActivity. The activity is cast to TerminalListActivity in several
 * places, so the fragment only works when hosted there.
 */
package com.obrelor.router.terminal

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.utils.addType
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.R
import com.obrelor.router.databinding.FragmentDefaultRecyclerBinding
import com.obrelor.router.databinding.ItemCustomTerminalTitleBinding
import com.obrelor.router.databinding.ItemNodeTerminalBinding
import java.io.Serializable
import com.obrelor.base.R as BaseR
import com.obrelor.resource.R as ResR

class FragmentOnlineTerminal : BaseFragment<FragmentDefaultRecyclerBinding>() {

    /**
     * Set once in lazyInit and read by every row bind to decide whether the rate layout shows.
     */
    private var isRouter = false
    private val mOnlineList = mutableListOf<Any>()
    /**
     * Read once when the fragment is created; rows whose ip equals this address get the primary
     * label.
     */
    private val mPrimaryIP = NetworkUtil.getIpAddressByWifi()

    override fun lazyInit() {
        // Rate info is only shown when the device works in router or wisp mode
        isRouter = Utils.getRouterBasic()?.workmode == "router" || Utils.getRouterBasic()?.workmode == "wisp"
        (activity as TerminalListActivity).showMsgDialog()
        mBinding!!.listDevice.linear().setup {
            // Each item's class picks its layout, and itemViewType in onBind is that layout id,
            // which is how the two branches below are told apart.
            addType<TerminalInfo>(R.layout.item_node_terminal)
            addType<String>(R.layout.item_custom_terminal_title)
            onClick(R.id.item_terminal_root) {
                val bundle = Bundle()
                // The clicked row's model goes under the key "terminal", along with the activity
                // view model's current black list size.
                bundle.putSerializable("terminal", getModel<Serializable>())
                bundle.putInt("black_list_size", (activity as TerminalListActivity).mViewModel.blackListSize)
                toNextActivity(TerminalDetailActivity::class.java, bundle)
            }
            onBind {
                if (itemViewType == R.layout.item_custom_terminal_title) {
                    val model = getModel<String>()
                    val binding = ItemCustomTerminalTitleBinding.bind(itemView)
                    // A header string other than these two constants leaves textHeader as the
                    // recycled view last had it.
                    when (model) {
                        TerminalListViewModel.TitleSepIPTV -> binding.textHeader.text = getString(ResR.string.tw_net_terminal_iptv)
                        TerminalListViewModel.TitleSepCustom -> binding.textHeader.text = getString(ResR.string.net_terminal_guest)
                    }
                } else if (itemViewType == R.layout.item_node_terminal) {
                    val model = getModel<TerminalInfo>()
                    // Only an online value of 0 counts as offline; any other value is treated as
                    // online here and in getPhoneRes below.
                    val isOffline = model.online == 0
                    val binding = ItemNodeTerminalBinding.bind(itemView)
                    // For example, in router mode an access_type of 2 shows rates, while 10 or 11
                    // (labelled IPTV below) hides them.
                    binding.layoutRate.visible(isRouter && model.access_type != 10 && model.access_type != 11)
                    binding.textLabelPrimary.visible(model.ip == mPrimaryIP)
                    // The wired flag passed here is true only for access_type 0.
                    val phoneRes = Utils.getPhoneRes(model.manufactory_desc, model.access_type == 0, model.online != 0)
                    binding.imageDevice.setImageResource(phoneRes)
                    binding.textNetUp.text = DisplayUtil.formatSpeedKB(model.curr_up_rate.toString())
                    binding.textNetDown.text = DisplayUtil.formatSpeedKB(model.curr_down_rate.toString())
                    binding.textRunTime.text = StrUtil.getOnlineTime(model.online_time)
                    // The when sets the label's text and colour and returns the background
                    // drawable. The offline check comes first, so an offline device shows the
                    // offline label whatever its access_type. For example, online 0 with
                    // access_type 2 gives the offline text, grey colour and
                    // shape_terminal_offline.
                    val bgRes = binding.textAccessLabel.run {
                        when {
                            isOffline -> {
                                text = getString(ResR.string.home_page_device_status_offline)
                                setTextColor(resources.getColor(ResR.color.gray_99a2ad))
                                BaseR.drawable.shape_terminal_offline
                            }
                            model.access_type == 0 -> {
                                text = getString(ResR.string.nodelist_node_access_wired)
                                setTextColor(resources.getColor(ResR.color.blue_009bff))
                                BaseR.drawable.shape_device_wired
                            }
                            model.access_type == 1 || model.access_type == 3 -> {
                                text = getString(ResR.string.common_access_24g)
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            model.access_type == 2 || model.access_type == 4 -> {
                                text = getString(ResR.string.common_access_5g)
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            model.access_type == 5 || model.access_type == 6 -> {
                                text = getString(ResR.string.common_access_6g)
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            model.access_type == 8 -> {
                                text = getString(ResR.string.common_access_24g) + "-IoT"
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            model.access_type == 9 -> {
                                text = getString(ResR.string.common_access_5g) + "-IoT"
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            model.access_type == 10 -> {
                                text = getString(ResR.string.common_access_24g) + "-IPTV"
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            model.access_type == 11 -> {
                                text = getString(ResR.string.common_access_5g) + "-IPTV"
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                            else -> {
                                // Any access_type not matched above, such as 7, falls here and
                                // shows the 2.4G and 5G strings joined by a slash.
                                text = getString(ResR.string.common_access_24g) + "/" + getString(ResR.string.common_access_5g)
                                setTextColor(resources.getColor(ResR.color.green_0de097))
                                BaseR.drawable.shape_device_online
                            }
                        }
                    }
                    binding.textAccessLabel.setBackgroundResource(bgRes)
                    binding.textDeviceName.run {
                        // An empty host name shows the unknown-terminal string instead.
                        text = model.host_name.ifEmpty { getString(ResR.string.net_terminal_unknown) }
                        // A drawable id of 0 clears the end icon, so a recycled row that showed
                        // the Wi-Fi 7 icon does not keep it.
                        val drawableRight = if (model.wifiGen == 7) ResR.mipmap.ic_wifi7 else 0
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)
                    }
                }
            }
        }
        // This runs after setup so the adapter exists before the first emission arrives.
        setDataObserver()
        // This only sets up the tip text; it is applied when showEmpty is called by the observer.
        mBinding!!.layoutState.onEmpty {
            findViewById<AppCompatTextView>(R.id.text_tip).text = getString(ResR.string.net_terminal_no_data)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as TerminalListActivity).setBarMenuVisible(false)
    }

    private fun setDataObserver() {
        val activity = activity as TerminalListActivity
        activity.mViewModel.run {
            // Inside run, this name refers to the view model's observable list, not this
            // fragment's field of the same name. The observer lives as long as this fragment.
            mOnlineList.observe(this@FragmentOnlineTerminal) {
                // Every emission hides the loading dialog, including an empty one.
                activity.hideDialog()
                // setModels replaces the adapter's items with the emitted list, so header strings
                // and terminals arrive already ordered by the view model.
                mBinding!!.listDevice.setModels(it)
                // An empty list switches the state layout to its empty view with the tip set in
                // lazyInit. Otherwise the list content is shown.
                if (it.isEmpty()) mBinding!!.layoutState.showEmpty() else mBinding!!.layoutState.showContent()
            }
        }
    }

}
