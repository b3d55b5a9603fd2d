/*
 * Shows the terminals that the ViewModel reports as online and not yet bound, and opens the bind
 * detail screen for the row the user taps. The ViewModel fetches the data as soon as it is
 * created. This activity only sets up the list adapter and observes mOnlineList, then switches
 * between the empty state and the list. Each row gets a primary label when its IP equals this
 * phone's Wi-Fi IP. It also gets an icon, a run time, and an access label whose text, background
 * and colour depend on online state and access_type. The screen closes whenever anything is posted
 * on the bus key "router_wireless_access_bind_operate".
 */
package com.obrelor.router.wirelessaccessbind

import android.os.Bundle
import androidx.annotation.DrawableRes
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWirelessAccessDevListBinding
import com.obrelor.router.databinding.ItemWirelessAccessBindDevBinding
import java.io.Serializable

/**
 * 描述 连接设备列表
 *
 */
class WirelessAccessDevListActivity : BaseVMActivity<ActivityWirelessAccessDevListBinding, WirelessAccessDevListViewModel>() {
	/**
	 * This phone's Wi-Fi IP, read once when the activity is created and compared with each row's
	 * ip to decide whether the primary label shows.
	 */
	private var mPrimaryIP = NetworkUtil.getIpAddressByWifi()

	/**
	 * ViewModel 类对象
	 *
	 * @return ViewModel class
	 */
	override fun viewModelClass() = WirelessAccessDevListViewModel::class.java

	/**
	 * 初始化 LiveEventBus
	 *
	 */
	override fun initLiveEventBus() {
		// The posted String's content is ignored; any post on this key finishes the screen.
		LiveEventBus.get("router_wireless_access_bind_operate", String::class.java)
			.observe(this) {
				finish()
			}
	}

	/**
	 * 初始化数值
	 *
	 */
	override fun initValues(savedInstanceState: Bundle?) {
		mBinding.pageTitle.textTitle.text = getString(R.string.tw_dev_bind_list_device_title)

		mBinding.listDevice.linear().setup {
			addType<TerminalInfo>(com.obrelor.router.R.layout.item_wireless_access_bind_dev)
			// The tapped row's model is passed to the detail activity as a Serializable under the
			// key "terminal".
			onClick(com.obrelor.router.R.id.item_root) {
				val bundle = Bundle().apply {
					putSerializable("terminal", getModel<Serializable>())
				}
				toNextActivity(WirelessAccessBindDetailActivity::class.java, bundle)
			}

			onBind {
				// Only online == 0 counts as offline; any other value is online, so only online
				// rows reach the access_type branch below.
				var offline: Boolean = getModel<TerminalInfo>().online == 0
				var device: TerminalInfo = getModel()
				val binding = ItemWirelessAccessBindDevBinding.bind(itemView)
				binding.textLabelPrimary.visible(device.ip == mPrimaryIP)
				// The icon is chosen from the manufacturer, whether access_type is 0 (wired), and
				// whether online is non-zero.
				binding.imageDevice.setImageResource(
					Utils.getPhoneRes(
						device.manufactory_desc,
						device.access_type == 0,
						device.online != 0,
					)
				)
				binding.textRunTime.text = StrUtil.getOnlineTime(device.online_time)
				val typeText: String
				@DrawableRes val typeStateRes: Int
				// Each branch assigns typeText and typeStateRes exactly once, which the compiler
				// requires for these uninitialised vals.
				if (offline) {
					typeText = getString(R.string.home_page_device_status_offline)
					typeStateRes = com.obrelor.base.R.drawable.shape_terminal_offline
				} else {
					// Mapping used here: 0 is wired, 1/3 is 2.4G, 2/4 is 5G, 5/6 is 6G, 8/9 add
					// "-IoT" and 10/11 add "-IPTV" to the band. Any other value, for example 7,
					// shows the combined "2.4G/5G" label.
					when (device.access_type) {
						0 -> {
							typeText = getString(R.string.nodelist_node_access_wired)
							typeStateRes = com.obrelor.base.R.drawable.shape_device_wired
						}
						1, 3 -> {
							typeText = getString(R.string.common_access_24g)
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						2, 4 -> {
							typeText = getString(R.string.common_access_5g)
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						5, 6 -> {
							typeText = getString(R.string.common_access_6g)
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						8 -> {
							typeText =
								R.string.common_access_24g.run { getString(this) + "-IoT" }
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						9 -> {
							typeText = R.string.common_access_5g.run { getString(this) + "-IoT" }
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						10 -> {
							typeText = R.string.common_access_24g.run { getString(this) + "-IPTV" }
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						11 -> {
							typeText = R.string.common_access_5g.run { getString(this) + "-IPTV" }
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
						else -> {
							typeText = getString(R.string.common_access_24g) + "/" + getString(R.string.common_access_5g)
							typeStateRes = com.obrelor.base.R.drawable.shape_device_online
						}
					}
				}

				binding.textAccessLabel.apply {
					text = typeText
					// The text colour follows the chosen background: the online shape gives green,
					// the offline shape gives gray, and the wired shape falls to blue.
					setTextColor(resources.getColor(typeStateRes.run {
						when (this) {
							com.obrelor.base.R.drawable.shape_device_online -> R.color.green_0de097
							com.obrelor.base.R.drawable.shape_terminal_offline -> R.color.gray_99a2ad
							else -> R.color.blue_009bff
						}
					}))
					setBackgroundResource(typeStateRes)
				}
				binding.textDeviceName.apply {
					text = device.host_name
					// The Wi-Fi 7 icon is set as the end drawable only when wifiGen is 7; passing
					// 0 clears it for reused rows.
					setCompoundDrawablesWithIntrinsicBounds(0, 0, if (device.wifiGen == 7) R.mipmap.ic_wifi7 else 0, 0)
				}
			}
		}

		setPageViewAction()
		setDataObserver()
	}

	private fun setDataObserver() {
		mViewModel.mOnlineList.observe(this) {
			// Both layouts are made visible before showDeviceList, which then hides or keeps the
			// empty tip depending on whether the list is empty.
			mBinding.layoutEmptyTip.visible()
			mBinding.layoutContent.visible()
			showDeviceList(it)
		}
	}

	private fun setPageViewAction() {
		setOnClick(mBinding.pageTitle.btnBack) {
			// The click listener also checks the view id, so it acts only when the back button's
			// id matches.
			if (it.id == com.obrelor.base.R.id.btn_back) {
				onBackPressed()
			}
		}
	}

	private fun showDeviceList(devList: List<TerminalInfo>) {
		// An empty list shows the state layout's empty view and returns before setModels, so the
		// adapter keeps any models it already had.
		if (devList.isEmpty()) {
			mBinding.layoutEmptyTip.visible()
			mBinding.tvShowTip.gone()
			mBinding.layoutState.showEmpty()
			return
		}
		mBinding.layoutEmptyTip.gone()
		mBinding.tvShowTip.visible()
		mBinding.layoutState.showContent()

		// Replaces the adapter's models with the sorted list, as the ViewModel ordered them.
		mBinding.listDevice.setModels(devList)
	}
}
