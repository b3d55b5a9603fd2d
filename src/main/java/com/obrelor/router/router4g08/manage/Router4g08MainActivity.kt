/*
 * Shows the management home page for one cellular/Ethernet router and keeps it in step with data
 * pushed by Router4g08MainViewModel over an MQTT link. initValues reads the intent, wires two
 * grids and the click handlers, then subscribes to the view model's LiveData. Each observer copies
 * its payload into the activity's fields and re-runs shared render helpers: showPageByData,
 * switchMainWan, showNetErrorLayout and showStatusErrorLayout. These helpers read the WAN,
 * failover and SIM fields together, so their output depends on whichever responses have arrived so
 * far. Most clicks go through doClickOperation, which blocks the action unless the device's MQTT
 * client is connected.
 */
package com.obrelor.router.router4g08.manage

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.CpeFailover
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.PageDeviceInfo
import com.obrelor.base.bean.router.mqtt.PageWiFi
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.PopupSafeDialog
import com.obrelor.base.widget.TToast
import com.obrelor.router.R
import com.obrelor.router.addnode.AddListActivity
import com.obrelor.router.diagnose.DiagnoseActivity
import com.obrelor.router.led.LedActivity
import com.obrelor.router.morefunc.MoreFunctionActivity
import com.obrelor.router.moreinfo.DeviceMoreInfoActivity
import com.obrelor.router.router4g08.guide.Router4g08CheckingGuideActivity
import com.obrelor.router.terminal.TerminalDetailActivity
import com.obrelor.router.terminal.TerminalListActivity
import com.obrelor.router.timewifi.TimeWiFiActivity
import com.obrelor.router.topology.NodeTopologyActivity
import com.obrelor.router.upgrade.upgradeActivityClass
import com.obrelor.router.wifi.WiFiSettingActivity
import com.obrelor.router.databinding.Activity4g08RouterMainBinding
import com.obrelor.router.databinding.ItemExampleTerminalBinding
import com.obrelor.router.databinding.ItemUsualFunctionBinding
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.util.ArrayList
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import kotlinx.coroutines.Job

class Router4g08MainActivity : BaseVMActivity<Activity4g08RouterMainBinding, Router4g08MainViewModel>() {

	/**
	 * Backing list for the function grid; setFunctionPanel rebuilds it in place so the adapter's
	 * models can be reassigned to the same instance.
	 */
	private val mUsualFuncList = mutableListOf<UsualFunction>()
	/**
	 * Up to four online terminals shown in the example grid; the host-list observer replaces this
	 * with a new list on each update.
	 */
	private var mExTerminalList: MutableList<TerminalInfo> = mutableListOf()
	private var mDeviceWiFi = ""
	private var mDeviceName = ""
	private var mDevType = "router"
	/**
	 * Comes from the "node_online" extra (default true); when false the page is drawn from
	 * mOfflineInfo and no loading popup is shown.
	 */
	private var isOnline = true
	/**
	 * Only true when the page data reports net_status 3; drives the network tips, error icon and
	 * divider lines.
	 */
	private var isNetNormal = true
	/**
	 * True for work modes 1, 2 and 3, which hide the more-function entry and the function grid.
	 */
	private var isRepeater = false
	private var isNewVersion = false
	private var isWiFiClose = false
	/**
	 * Device snapshot passed in as "offline_data"; showInitData dereferences it with !! whenever
	 * isOnline is false, so an offline launch must supply it.
	 */
	private var mOfflineInfo: TendaDevice? = null
	/**
	 * Starts at 5, which is the value "4G" maps to in showInitData; later overwritten by basic
	 * info or page data.
	 */
	private var mWorkMode = 5
	/**
	 * The three WAN fields start at NOT_INIT; switchMainWan renders nothing until all three have
	 * been set by their observers.
	 */
	private var net4GStatus = NOT_INIT
	private var netEthStatus = NOT_INIT
	private var netMainWan = NOT_INIT
	private var isSimStatusError = false
	private var deviceVer: String? = null
	private var pageWifi: PageWiFi? = null
	/**
	 * Loading popup created by showSafeLoading; dismissed once basic info arrives or fails.
	 */
	private var mPopSafe: BasePopupWindow? = null
	/**
	 * Job for the delayed popup, cancelled on basic info and on back press so a late popup is not
	 * shown.
	 */
	private var mPopTask: Job? = null
	private var singleFindDialog: CustomDialog? = null
	private var mulFindDialog: CustomDialog? = null
	private var mCpeFailover: CpeFailover? = null
	private var simStatusInfo: SimStatus? = null
	private var mSimInterInfo: SimInterInfo? = null
	/**
	 * SIM slot reported by the device: 0 (or missing) for a single-SIM layout, 1 or 2 for which
	 * card a dual-SIM device is using.
	 */
	private var mSlot: Int? = 0
	private var mCpeWanInfo: CpeWanInfo? = null
	/**
	 * Set by showStatusErrorLayout when the shown error came from SIM2; the error-layout click
	 * passes slot 2 to the guide when it is set.
	 */
	private var isSim2Error = false
	private var mWiFiInfo: WiFiBasic? = null
	private var mDeviceInfo: PageDeviceInfo? = null
	/**
	 * Status of the SIM in the active slot, used by showNetErrorLayout to decide whether the SIM
	 * is unusable.
	 */
	private var currentSimStatus = SimStatusEnum.TD_STOPPAGE_DEFAULT.value
	private var mRssi = 0
	private var mUpRate = 0
	private var mDownRate = 0
	private var sim2Status: Int? = SimStatusEnum.TD_STOPPAGE_DEFAULT.value
	private var simStatus: Int? = null
	/**
	 * Null until the first dual-SIM status arrives; together with previousWorkMod it detects when
	 * sim_status switches between null and non-null.
	 */
	private var isFirstGetWorkMod: Boolean? = null
	private var previousWorkMod: Boolean? = null

	companion object {
		/**
		 * Sentinel for "no response yet" on the WAN status fields.
		 */
		const val NOT_INIT = -1
		const val NET_TYPE_4G = "4G"
		const val NET_TYPE_3G = "3G"
		const val NET_TYPE_5G_NSA = "5G NSA"
		const val NET_TYPE_5G_SA = "5G SA"
		const val NET_TYPE_ETH = "Eth"
	}

	/**
	 * Records an exit statistic before the base class tears down.
	 */
	override fun onDestroy() {
		StatisticUtil.statisticMqttSaveEvent(
			"function_statistics",
			"app_manage_device_quit",
			javaClass.name
		)
		super.onDestroy()
	}

	/**
	 * Makes the status bar transparent with light icons and pads the title bar so it sits below
	 * it.
	 */
	override fun setBarColor() {
		//状态栏颜色
		UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply()
		UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
	}

	override fun viewModelClass(): Class<Router4g08MainViewModel> {
		return Router4g08MainViewModel::class.java
	}

	/**
	 * Order matters: the flags read from the intent decide between offline drawing and the loading
	 * popup, and the grids must be set up before setDataObserver so observers can assign models.
	 */
	override fun initValues(savedInstanceState: Bundle?) {
		StatisticUtil.statisticMqttSaveEvent(
			"function_statistics",
			"app_manage_device_enter",
			javaClass.name
		)
		val bundle = intent.extras
		bundle?.let {
			isOnline = bundle.getBoolean("node_online", true)
			// The extra is read twice; the cast to TendaDevice throws if something else was stored
			// under this key.
			if (bundle.getSerializable("offline_data") != null) {
				mOfflineInfo = bundle.getSerializable("offline_data") as TendaDevice
			}
		}
		mDeviceName = Utils.getManageName()
		mDevType = Utils.getMageDevType()
		mDeviceWiFi = WifiUtil.getInstance().wifiSSID
		//数据加载前禁止操作
		mBinding.pageTitle.titleMenu.isEnabled = false
		mBinding.ivNetSwitch.isEnabled = false
		// Offline pages are drawn at once from the snapshot; online pages wait for the view model.
		if (!isOnline) {
			showInitData()
		} else {
			// A local MQTT connection shows a message dialog, a remote one the delayed popup; both
			// are closed from the basic-info observer.
			if (Utils.isMqttLocal()) {
				showMsgDialog()
			} else {
				showSafeLoading()
			}
			//初始化图标
			Utils.getCurrentManageDevice()?.let {
				mBinding.ivNetRight.setImageResource(
					Utils.getDeviceIcon(
						it.dev_type, it.product!!, it.sn, it.is_old, it.model_compatible_ver
					)
				)
			}
		}
		//样例终端
		mBinding.listExample.divider {
			orientation = DividerOrientation.VERTICAL
			setDivider(8, true)
			//头尾无分割线
			startVisible = false
			endVisible = false
		}.grid(4, scrollEnabled = false).setup {
			addType<TerminalInfo>(R.layout.item_example_terminal)
			onClick(R.id.layout_example) {
				// Opening terminal details needs a connected client and cached router basic info;
				// otherwise the click does nothing.
				doClickOperation(command = {
					val bundle = Bundle()
					bundle.putSerializable("terminal", getModel<TerminalInfo>())
					if (Utils.getRouterBasic() != null) {
						toNextActivity(TerminalDetailActivity::class.java, bundle)
					}
				})
			}
			onBind {
				val bind = ItemExampleTerminalBinding.bind(itemView)
				val model = getModel<TerminalInfo>()
				bind.imageTerminal.setImageResource(
					Utils.getPhoneRes(
						model.manufactory_desc, model.access_type == 0, model.online != 0
					)
				)
				bind.textTerminalName.setText(model.host_name)
			}
		}.models = mExTerminalList
		//设备常用功能
		mBinding.listFunction.grid(3, scrollEnabled = false).setup {
			addType<UsualFunction>(R.layout.item_usual_function)
			onBind {
				val bind = ItemUsualFunctionBinding.bind(itemView)
				val model = getModel<UsualFunction>()
				bind.imageFunction.setImageResource(model.resId)
				bind.textFuncName.setText(model.funcName)
				bind.textFuncTip.setText(model.funcTip)
			}
			onClick(R.id.layout_func) {
				doClickOperation(command = {
					val data = getModel<UsualFunction>()
					when (data.funcName) {
						getString(com.obrelor.resource.R.string.manage_function_net_set) -> {
							val bundle = Bundle()
							bundle.putBoolean("is_net_normal", isNetNormal)
							toNextActivity(Router4g08NetworkSettingActivity::class.java, bundle)
						}
						getString(com.obrelor.resource.R.string.traffic_info_set) -> {
							// The mobile-data screen needs the SIM status object, so the click is
							// ignored until a SIM status has been received.
							if (simStatusInfo != null) {
								val bundle = Bundle()
								bundle.putBoolean("is_error", false)
								bundle.putSerializable("sim_status_info", simStatusInfo)
								toNextActivity(Router4g08MobileDataConfActivity::class.java, bundle)
							}
						}
						getString(com.obrelor.resource.R.string.node_opetation_reboot) -> {
							showRebootTip()
						}
					}
				})
			}
		}.models = mUsualFuncList
		//设置点击
		setPageViewAction()
		// First render uses the defaults (online, network normal, Wi-Fi open) and is redone when
		// data arrives.
		showPageByData()
		//LiveData 集合
		setDataObserver()
	}

	/**
	 * Rebuilds the function list: network settings, then mobile data only when the SIM is usable,
	 * then reboot. Callers must reassign the grid's models to show the change.
	 */
	private fun setFunctionPanel() {
		// The topology entry appears only when the device supports the "/node/list/get" function.
		mBinding.layoutTology.visible(Utils.judgeSupportFunction("/node/list/get"))
		mUsualFuncList.clear()
		mUsualFuncList.add(
			UsualFunction(
				com.obrelor.resource.R.mipmap.ic_func_internet, getString(com.obrelor.resource.R.string.manage_function_net_set)
			)
		)
		if (!isSimStatusError) {
			mUsualFuncList.add(
				UsualFunction(
					com.obrelor.resource.R.mipmap.ic_func_mobile_data, getString(com.obrelor.resource.R.string.traffic_info_set)
				)
			)
		}
		mUsualFuncList.add(
			UsualFunction(com.obrelor.resource.R.mipmap.ic_func_reboot, getString(com.obrelor.resource.R.string.node_opetation_reboot))
		)
		// Tip text under the network settings item follows isNetNormal.
		setUsualFuncTip(
			funcName = getString(com.obrelor.resource.R.string.manage_function_net_set),
			tip = if (isNetNormal) getString(com.obrelor.resource.R.string.manage_network_normal) else getString(com.obrelor.resource.R.string.manage_net_abnormal_title)
		)
	}

	/**
	 * Draws the parts that need only basic info or the offline snapshot: work mode, device icons
	 * and the title menu.
	 */
	private fun showInitData() {
		if (mOfflineInfo != null) {
			// Offline pages take the name from the snapshot's mark; online pages derive the work
			// mode from basic info instead.
			mDeviceName = mOfflineInfo!!.mark!!
		} else {
			//按路由器工作模式换算
			val routerBasic = Utils.getRouterBasic()
			// Example: workmode "wisp" gives 3, which makes isRepeater true; a null basic info or
			// an unknown string gives 0.
			mWorkMode = when (routerBasic?.workmode ?: "router") {
				"router" -> 0
				"ap" -> 1
				"apclient" -> 2
				"wisp" -> 3
				"4G" -> 5
				else -> 0
			}
		}
		isRepeater = mWorkMode == 1 || mWorkMode == 2 || mWorkMode == 3
		// Online values come from cached router basic info and offline values from the snapshot;
		// model and sn are required in both cases.
		val devType =
			if (isOnline) Utils.getMageDevType() else mOfflineInfo!!.dev_type!!
		val model = if (isOnline) Utils.getRouterBasic()?.model!!
		else mOfflineInfo!!.product!!
		val sn = if (isOnline) Utils.getRouterBasic()?.sn!! else mOfflineInfo!!.sn!!
		val compatibleVer =
			if (isOnline) Utils.getRouterBasic()?.model_compatible_ver else mOfflineInfo?.model_compatible_ver
		val resId = Utils.getDeviceIcon(devType, model, sn, false, compatibleVer)
		mBinding.ivNetRight.setImageResource(resId)
		mBinding.imageOffline.setImageResource(resId)
		// Opening the menu is allowed from here on, for offline pages as well.
		mBinding.pageTitle.titleMenu.apply {
			setImageResource(com.obrelor.resource.R.mipmap.ic_menu_more)
			isEnabled = true
		}
		//离线图标显示
		mBinding.imageOffline.setImageResource(resId)
		//中继器不显示更多功能,路由显示
		mBinding.textMoreFunction.visible(!isRepeater)
		mBinding.listFunction.visible(!isRepeater)
		// Shows a terminal count of zero until the host list arrives.
		mBinding.textTerminal.text = getStringWithArabicNumbers(this, com.obrelor.resource.R.string.manage_terminal_count_format, 0)
	}

	/**
	 * Re-applies visibility from the current flags without fetching anything; called by several
	 * observers and by switchMainWan.
	 */
	private fun showPageByData() {
		mBinding.pageTitle.textTitle.apply {
			text = mDeviceName
			// Forces left-to-right direction so device names look the same in right-to-left
			// locales.
			textDirection = View.TEXT_DIRECTION_LTR
		}
		mBinding.layoutStateOffline.visible(!isOnline)
		mBinding.groupNormal.visible(!isWiFiClose)
		// Example: network normal with Wi-Fi closed shows the closed group and hides the speed
		// texts and the error icon.
		mBinding.groupClose.visible(isNetNormal && isWiFiClose)
		// The timed-open text appears only when Wi-Fi is closed and the Wi-Fi schedule reports a
		// positive time.
		mBinding.textTimeOpen.visible(isWiFiClose && pageWifi != null && pageWifi!!.time > 0)
		showNetErrorLayout()
		mBinding.textNetUp.visible(isNetNormal && !isWiFiClose)
		mBinding.textNetDown.visible(isNetNormal && !isWiFiClose)
		mBinding.ivNetError.visible(!isNetNormal && !isWiFiClose)
		// Solid divider when the network is normal or Wi-Fi is closed, dashed otherwise, so
		// exactly one of the two is visible.
		mBinding.netSolidDivideLine.visible(isNetNormal || isWiFiClose)
		mBinding.netDashDivideLine.visible(!(isNetNormal || isWiFiClose))
		// Rates are passed as strings to the KB formatter.
		mBinding.textNetUp.text = DisplayUtil.formatSpeedKB(mUpRate.toString())
		mBinding.textNetDown.text = DisplayUtil.formatSpeedKB(mDownRate.toString())
		mBinding.listFunction.models = mUsualFuncList
	}

	/**
	 * Subscribes every LiveData of the view model; each observer stores its payload in fields and
	 * re-renders through the shared helpers.
	 */
	private fun setDataObserver() = with(mViewModel) {
		mBasicInfo.observe(this@Router4g08MainActivity) {
			// A non-null basic info means the device answered; the panel and icons are built, and
			// the pending popup is cancelled and closed.
			if (it != null) {
				setFunctionPanel()
				showInitData()
				mPopTask?.cancel()
				mPopSafe?.dismiss()
				mBinding.layoutTimeout.gone()
			} else {
				mPopSafe?.dismiss()
				hideDialog()
				mBinding.layoutTimeout.visible()
			}
		}
		// The LED configuration is fetched and then passed straight to the LED screen.
		mLedStatus.observe(this@Router4g08MainActivity) { config ->
			val bundle = Bundle()
			bundle.putSerializable("led_config", config)
			toNextActivity(LedActivity::class.java, bundle)
		}
		mExpanderInfo.observe(this@Router4g08MainActivity) {

		}
		mFirmwareData.observe(this@Router4g08MainActivity) {
			// Reset on every update so a list with no new firmware clears the flag.
			isNewVersion = false
			if (it != null) {
				isNewVersion = it.any { firmware ->
					firmware.is_new
				}
				if (isNewVersion) {
					// Only the first entry marked new is used; its sn and software version form
					// the key that remembers a dismissal.
					it.first { firmware ->
						firmware.is_new
					}.let { item ->
						deviceVer = "${item.sn}_${item.software_version}"
						// The dialog appears only if nothing was stored for this key; the second
						// callback of showNewFirmwareDialog stores true under it.
						if (!SPUtil.get().getBoolValue(deviceVer!!)) {
							showNewFirmwareDialog()
						}
					}
				}
			}
		}
		mPageData.observe(this@Router4g08MainActivity) {
			it.apply {
				pageWifi = wifi
				mDeviceInfo = device_info
				// Only net_status 3 counts as normal.
				isNetNormal = network.net_status == 3
				mRssi = network.rssi
				mUpRate = network.upload_speed
				mDownRate = network.download_speed
				// Wi-Fi counts as closed when its status is 0.
				isWiFiClose = wifi.status == 0
				mDeviceName = device_info.device_name
				mWorkMode = workmode
				mBinding.textTimeOpen.text = getString(
					com.obrelor.resource.R.string.manage_wifi_open_format, StrUtil.getOnlineTimeNew(wifi.time.toLong(), true)
				)
				showPageByData()
			}
		}

		mHostList.observe(this@Router4g08MainActivity) {
			// Casts the host list to ArrayList, so the payload must be backed by that type.
			val terminals = it.hosts_list as ArrayList<TerminalInfo>
			var showOnline = 0
			mExTerminalList = java.util.ArrayList<TerminalInfo>()
			terminals.forEach {
				// Counts terminals that are online and whose mac_blocked is neither 1 nor 2; the
				// first four such terminals fill the grid. Example: six qualifying hosts show a
				// count of 6 and four icons.
				if (it.online != 0 && it.mac_blocked != 1 && it.mac_blocked != 2) {
					showOnline++
					if (mExTerminalList.size != 4) {
						mExTerminalList.add(it)
					}
				}
			}
			mBinding.listExample.models = mExTerminalList
			// Exactly one of the empty text and the grid is shown.
			mBinding.textTerminalEmpty.visible(mExTerminalList.isEmpty())
			mBinding.listExample.visible(mExTerminalList.isNotEmpty())
			mBinding.textTerminal.text =
					getStringWithArabicNumbers(this@Router4g08MainActivity,
						com.obrelor.resource.R.string.manage_terminal_count_format,
						showOnline
					)
		}
		mRebootStatus.observe(this@Router4g08MainActivity) {
			// Only a true value opens the reboot progress dialog.
			if (it == true) {
				showRebootDialog()
			}
		}
		mConnectStatus.observe(this@Router4g08MainActivity) {
			// The Ethernet status is stored first so that switchMainWan sees it when it checks
			// whether all three WAN values are set.
			netEthStatus = it
			switchMainWan()
		}
		// Fills the Wi-Fi card: types 0, 1 and 2 of wifi_info go into the 2.4 GHz, 5 GHz and 6 GHz
		// rows.
		mWiFiConfig.observe(this@Router4g08MainActivity) { it ->
			if (it == null) {
				mBinding.layoutWifiSettingInfo.visible(false)
				return@observe
			}
			mBinding.layoutWifiSettingInfo.visible(true)
			mWiFiInfo = it.wifi_basic
			// A band flag counts only when it equals 1; a missing value is treated as off.
			val hasDual = mWiFiInfo!!.double_band?.let {
				it == 1
			} == true
			val hasTriple = mWiFiInfo!!.triple_band?.let { it == 1 } == true
			mBinding.text24gNameLabel.text = getString(com.obrelor.resource.R.string.em_wifi_2ghz) + ":"
			mBinding.text24gPwdLabel.text = getString(com.obrelor.resource.R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
			mBinding.text5gNameLabel.text = getString(com.obrelor.resource.R.string.em_wifi_5ghz) + ":"
			mBinding.text5gPwdLabel.text = getString(com.obrelor.resource.R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
			mBinding.text6gNameLabel.text = getString(com.obrelor.resource.R.string.em_wifi_6ghz) + ":"
			mBinding.text6gPwdLabel.text = getString(com.obrelor.resource.R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"

			// The type 0 entry is required; a config without it throws here.
			val wiFiInfo = getWiFiInfo(mWiFiInfo!!, 0)!!.apply {
				mBinding.text24gName.text = ssid
				// Open networks show a fixed "no security" text instead of a password.
				if (security == "NONE") {
					mBinding.text24gPwd.setShowContentNoSwitch(false)
					mBinding.text24gPwd.text = getString(com.obrelor.resource.R.string.tw_wifi_security_none)
				} else {
					mBinding.text24gPwd.setShow(true)
					mBinding.text24gPwd.text = passwd
				}
			}
			// Both higher bands start hidden and are shown below only if their entries exist and
			// are enabled.
			mBinding.layout5g.visible(false)
			mBinding.layout6g.visible(false)
			// Without dual- or triple-band flags each band gets its own row.
			if (!hasDual && !hasTriple) {
				mBinding.layout24g.visible(wiFiInfo.enable != null && wiFiInfo.enable == 1)
				getWiFiInfo(mWiFiInfo!!, 1)?.apply {
					//上文已经判断 5g存在
					mBinding.layout5g.visible(enable != null && enable == 1)
					mBinding.text5gName.text = ssid
					if (security == "NONE") {
						mBinding.text5gPwd.setShowContentNoSwitch(false)
						mBinding.text5gPwd.text = getString(com.obrelor.resource.R.string.tw_wifi_security_none)
					} else {
						mBinding.text5gPwd.setShow(true)
						mBinding.text5gPwd.text = passwd
					}
				} ?: run {
					mBinding.text24gNameLabel.text = getString(com.obrelor.resource.R.string.wifi_name_ios) + ":"
				}
				getWiFiInfo(mWiFiInfo!!, 2)?.apply {
					mBinding.layout6g.visible(enable != null && enable == 1)
					mBinding.text6gName.text = ssid
					if (security == "NONE") {
						mBinding.text6gPwd.setShowContentNoSwitch(false)
						mBinding.text6gPwd.text = getString(com.obrelor.resource.R.string.tw_wifi_security_none)
					} else {
						mBinding.text6gPwd.setShow(true)
						mBinding.text6gPwd.text = passwd
					}
				}
			} else {
				mBinding.text24gNameLabel.text = getString(com.obrelor.resource.R.string.wifi_name_ios) + ":"
				mBinding.layout24g.visible(wiFiInfo.enable != null && wiFiInfo.enable == 1)
				if (!hasTriple) {
					getWiFiInfo(mWiFiInfo!!, 2)?.apply {
						mBinding.layout6g.visible(enable != null && enable == 1)
						mBinding.text6gName.text = ssid
						if (security == "NONE") {
							mBinding.text6gPwd.setShowContentNoSwitch(false)
							mBinding.text6gPwd.text = getString(com.obrelor.resource.R.string.tw_wifi_security_none)
						} else {
							mBinding.text6gPwd.setShow(true)
							mBinding.text6gPwd.text = passwd
						}
					}
				}
			}
		}
		mFreeNodes.observe(this@Router4g08MainActivity) {
			// One discovered node uses the single-node dialog; any other count uses the
			// multi-select dialog.
			if (it.size == 1) {
				showFindSingleMeshRouterDialog(it)
			} else {
				showFindMulMeshRouterDialog(it)
			}
		}
		mCpeFailoverGet.observe(this@Router4g08MainActivity) {
			// Stored even when null so the switch and detail clicks can see that no failover data
			// is present.
			mCpeFailover = it
			if (it != null) {
				// main_wan 1 puts Ethernet in front and 2 the cellular link, as used by
				// switchNetMainWanShow and showNetErrorLayout.
				netMainWan = it.main_wan
				switchMainWan()
			}
		}
		mSimInterInfo.observe(this@Router4g08MainActivity) {
			this@Router4g08MainActivity.mSimInterInfo = it
		}
		// A null WAN info leaves net4GStatus at 0, not NOT_INIT, and does not re-render.
		mWanBasic.observe(this@Router4g08MainActivity) {
			mCpeWanInfo = it
			if (it != null) {
				// status is dereferenced with !!, so a WAN info without a status throws.
				net4GStatus = it.status!!
				switchMainWan()
			} else {
				net4GStatus = 0
			}
		}
		// Fills the data-usage card for the active SIM; nothing is drawn without a SIM status or
		// while the cellular layout is hidden.
		mCpeFlowLimitGet.observe(this@Router4g08MainActivity) {
			var data = it
			if (data != null) {
				// Slot 0 or missing uses the top-level flow data, slot 2 uses sim2_flow, and slot
				// 1 also uses the top-level data.
				var simStatus: SimStatus? = simStatusInfo
				if (simStatus == null) {
					data = null
				} else if (simStatus.slot == null || simStatus.slot == 0) {
				} else {
					if (simStatus.slot == 2) {
						data = data.sim2_flow
					}
				}
				if (data != null && mBinding.layoutNet4g.isVisible()) {
					// With the limit switch off the card shows the amount used; the gauge is empty
					// for zero use and full otherwise.
					if (data.data_limit_switch == 0) {
						mBinding.text4gUseLabel.setText(com.obrelor.resource.R.string.lte_data_used)
						mBinding.text4gUse.text = getShowFlow(data.monthly_used)
						mBinding.text4gUseUnit.text = getUnitInfo(data.unit_update)
						mBinding.textAllowFlow.gone()
						mBinding.textUsedFlow.gone()
						mBinding.textLimitFlow.gone()
						mBinding.customview4gUse.setDegree(if (BusinessUtil.isFloatZero(getFlowVal(data.monthly_used))) 0f else 1f)
					} else {
						mBinding.text4gUseLabel.setText(com.obrelor.resource.R.string.lte_dtat_available)
						// A limit that rounds to zero is treated like no limit: the used amount is
						// shown with a full gauge.
						if (BusinessUtil.isFloatZero(getFlowVal(data.monthly_limit))) {
							mBinding.text4gUseLabel.setText(com.obrelor.resource.R.string.lte_data_used)
							mBinding.text4gUse.text = getShowFlow(data.monthly_used)
							mBinding.text4gUseUnit.text = getUnitInfo(data.unit_update)
							mBinding.textAllowFlow.gone()
							mBinding.textUsedFlow.gone()
							mBinding.textLimitFlow.gone()
							mBinding.customview4gUse.setDegree(1f)
						} else {
							// Remaining data below zero shows "0", the limit-reached text and an
							// empty gauge.
							if (BusinessUtil.isFloatBelowZero(getFlowVal(data.left_flow))) {
								mBinding.text4gUse.text = "0"
								mBinding.text4gUseUnit.text = getUnitInfo(data.letf_unit_limit)
								mBinding.textAllowFlow.gone()
								mBinding.textUsedFlow.gone()
								mBinding.textLimitFlow.visible()
								mBinding.customview4gUse.setDegree(0f)
							} else {
								mBinding.text4gUse.text = getShowFlow(data.left_flow)
								mBinding.text4gUseUnit.text = getUnitInfo(data.letf_unit_limit)
								mBinding.textAllowFlow.visible()
								mBinding.textUsedFlow.visible()
								mBinding.textLimitFlow.gone()
								mBinding.textAllowFlow.text = getString(com.obrelor.resource.R.string.lte_data_allowed) + ": " + getShowFlow(
									data.monthly_limit) + getUnitInfo(data.unit_limit)
								mBinding.textUsedFlow.text = getString(com.obrelor.resource.R.string.lte_data_used) + ": " + getShowFlow(
									data.monthly_used) + getUnitInfo(data.unit_update)

								// The gauge is remaining over total. Example: 1.5 left of a 3
								// limit in the same unit gives 0.5.
								val left = getFlowVal(data.left_flow)
								val total = getFlowVal(data.monthly_limit)
								if (BusinessUtil.isFloatZero(total)) {
									mBinding.customview4gUse.setDegree(0f)
								} else {
									// With different units both values are converted by getMBVal
									// first. Example: 512 in unit 1 left of 2 in unit 0 gives 512
									// / 2048 = 0.25.
									if (data.letf_unit_limit == data.unit_limit) {
										mBinding.customview4gUse.setDegree(left / total)
									} else {
										val leftVal = getMBVal(left, data.letf_unit_limit)
										val totalVal = getMBVal(total, data.unit_limit)
										mBinding.customview4gUse.setDegree(leftVal / totalVal)
									}
								}
							}
						}
					}
				}
			}
		}
		// Result of a main-WAN change; the message dialog opened by the switch click is closed
		// either way.
		mCpeFailoverSet.observe(this@Router4g08MainActivity) {
			hideDialog()
			if (it != null) {
				TToast.showToastSuccess(com.obrelor.resource.R.string.common_save_success)
				netMainWan = it.main_wan
				switchMainWan()
			} else {
				// On failure the optimistic change made by the switch click is undone by copying
				// back the last confirmed main_wan.
				mCpeFailover?.main_wan = netMainWan
			}
		}
		mSimStatus.observe(this@Router4g08MainActivity) {
			simStatusInfo = it
			if (it != null) {
				// A missing slot is treated as 0, the single-SIM layout.
				mSlot = it.slot ?: 0
				if (mSlot == 0) {
					simStatus = it.sim_status
					currentSimStatus = it.sim_status ?: 0
				} else {
					simStatus = it.sim_status
					sim2Status = it.sim2_status
					// currentSimStatus follows the slot in use: sim_status for slot 1, sim2_status
					// for slot 2.
					when (mSlot) {
						1 -> {
							currentSimStatus = it.sim_status ?: 0
						}
						2 -> {
							currentSimStatus = it.sim2_status ?: 0
						}
					}

					// The first dual-SIM update records whether sim_status is null as the
					// baseline, so no toast is shown for it.
					if (isFirstGetWorkMod == null) {
						previousWorkMod = it.sim_status == null
						isFirstGetWorkMod = true
					}

					// A sim_status of null is treated as the auto mode; a toast appears when this
					// flips between updates.
					val isAutoMode = it.sim_status == null
					if (previousWorkMod != isAutoMode) {
						if (!isAutoMode) {
							TToast.showToastSuccess(com.obrelor.resource.R.string.device_mode_updated_to_auto)
						} else {
							TToast.showToastSuccess(com.obrelor.resource.R.string.device_mode_updated_to_sim2_only)
						}
						previousWorkMod = isAutoMode
					}
					// Keeps isFirstGetWorkMod non-null, so the baseline is set only once.
					isFirstGetWorkMod = it.sim_status == null
				}
				showNetErrorLayout()
			}
		}
		mNodeData.observe(this@Router4g08MainActivity) {
			// Counts every node in the mesh tree, root included, and shows the total.
			val nodeList = ArrayList<MeshTopo>()
			getNodeList(it.mesh_topo, nodeList)
			mBinding.textAllNode.text = getStringWithArabicNumbers(
				this@Router4g08MainActivity,
				com.obrelor.resource.R.string.account_share_device_count, nodeList.size
			)
		}
	}

	/**
	 * Pre-order walk that appends the node and then each child subtree. Example: a root with two
	 * children, one of which has a child, yields 4 entries; a null node adds nothing.
	 */
	private fun getNodeList(
		node: MeshTopo?,
		nodeList: ArrayList<MeshTopo>
	) {
		if (node != null) {
			nodeList.add(node)
			if (node.childNode != null) {
				for (nodeData in node.childNode!!) {
					getNodeList(nodeData, nodeList)
				}
			}
		}
	}

	/**
	 * Chooses a dialog from the WAN connect code: 2 and 9 each have their own title and text, 7
	 * and 8 share one, and any other code, null included, gets a dialog with support contacts.
	 */
	private fun handleConnectStatus(it: Int?) {
		if (it != 2 && it != 9 && it != 8 && it != 7) {
			var content = getString(com.obrelor.resource.R.string.internet_pppoe_fail_connect_tip)
			val customerServiceConf = SPUtil.get().getCustomerServiceConf()
			// The online-service wording is used only when the stored customer-service config has
			// onlineCustomerStatus 2; otherwise only the support email is offered.
			content = if (customerServiceConf != null && customerServiceConf.onlineCustomerStatus == 2) content + "\n" + "${
				getString(com.obrelor.resource.R.string.tw_contact_online_service_or_support,
					BusinessUtil.getShowEmail())
			}" else content + getString(com.obrelor.resource.R.string.tw_contact_support_only, BusinessUtil.getShowEmail())
			showWanSupportDialog(getString(com.obrelor.resource.R.string.internet_pppoe_wan_error),
				content,
				BusinessUtil.getShowEmail(),
				getString(com.obrelor.resource.R.string.tw_help_online_service))
		} else if (it == 2) {
			val title = getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan_tip)
			val content = getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan)
			showWanStatusDialog(title, content)
		} else if (it == 9) {
			val title = getString(com.obrelor.resource.R.string.internet_pppoe_fail_service_tip)
			val content = getString(com.obrelor.resource.R.string.internet_pppoe_fail_service)
			showWanStatusDialog(title, content)
		} else {
			val title = getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd_tip)
			val content = getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd)
			showWanStatusDialog(title, content)
		}
	}

	/**
	 * Returns the first entry whose type matches, or null; callers use 0, 1 and 2 for the three
	 * bands.
	 */
	private fun getWiFiInfo(wiFiBasic: WiFiBasic, type: Int): WiFiInfo? {
		return wiFiBasic.wifi_info.firstOrNull { it.type == type }
	}

	/**
	 * Sets the tip of the first function whose name matches; an unknown name changes nothing.
	 */
	private fun setUsualFuncTip(funcName: String, tip: String) {
		mUsualFuncList.firstOrNull {
			it.funcName == funcName
		}?.apply {
			funcTip = tip
		}
	}

	/**
	 * One shared listener handles every tappable view and branches on its id.
	 */
	private fun setPageViewAction() {
		setOnClick(
			arrayOf<View>(
				mBinding.pageTitle.btnBack,
				mBinding.pageTitle.titleMenu,
				mBinding.ivNetLeft,
				mBinding.layoutStatusError,
				mBinding.textCheck,
				mBinding.textSetting,
				mBinding.layoutTology,
				mBinding.textAllTerminal,
				mBinding.textMoreFunction,
				mBinding.btnRefresh,
				mBinding.layoutNetInfoChild,
				mBinding.textWifiSettingMore,
				mBinding.ivNetSwitch,
				mBinding.btnMobileDataSet,
				mBinding.textMobileDataSetting,
				mBinding.ivNetError,
				mBinding.ivNetRight,
				mBinding.iv24gQrCode,
				mBinding.iv5gQrCode,
				mBinding.iv6gQrCode,
			)
		) {
			when (it.id) {
				com.obrelor.base.R.id.btn_back -> {
					onBackPressed()
				}
				com.obrelor.base.R.id.title_menu -> {
					// Passes isOnline as needJudge, so the menu works for offline devices without
					// checking the MQTT client.
					doClickOperation(isOnline, command = {
						val bundle = Bundle().apply {
							putBoolean("node_online", isOnline)
							putBoolean("repeater", isRepeater)
							putSerializable("page_data", mDeviceInfo)
							putSerializable("offline_data", mOfflineInfo)
						}
						toNextActivity(DeviceMoreInfoActivity::class.java, bundle)
					})
				}
				R.id.iv_net_left -> {
					doClickOperation(command = {
						if (mCpeFailover==null) return@doClickOperation
						val bundle = Bundle().apply {
							putInt("net_main_van", mCpeFailover!!.main_wan)
						}
						toNextActivity(Router4g08NetworkDetailActivity::class.java, bundle)
					})
				}
				R.id.layout_status_error -> {
					doClickOperation(command = {
						if (mBinding.textError.text == getString(com.obrelor.resource.R.string.mesh_diagnosis_noconnect)) {
							val bundle = Bundle().apply {
								putBoolean("is_net_normal", isNetNormal)
							}
							toNextActivity(Router4g08NetworkSettingActivity::class.java, bundle)
						}else if (mBinding.textError.text == getString(com.obrelor.resource.R.string.tw_mr_sim_apn_abnormal_tip)){
							val bundle = Bundle().apply {
								putSerializable("sim_status_info", simStatusInfo)
							}
							toNextActivity(Router4g08FileSettingActivity::class.java, bundle)
						}else if (mBinding.textError.text == getString(com.obrelor.resource.R.string.tw_mr_sim_mobile_data_abnormal_tip)){
							if (simStatusInfo != null) {
								val bundle = Bundle()
								bundle.putBoolean("is_error", true)
								bundle.putSerializable("sim_status_info", simStatusInfo)
								toNextActivity(Router4g08MobileDataConfActivity::class.java, bundle)
							}
						}else{
							// Any other message is a SIM problem and opens the guide: single-SIM
							// devices get only sim_status, dual-SIM devices also get the slot at
							// fault and whether sim_status is null.
							val bundle = Bundle()
							when (mSlot) {
								0 -> {
									bundle.putBoolean("DEVICE_TYPE_DOUBLE", false)
									bundle.putInt("sim_status", simStatus ?: 0)
								}
								else -> {
									bundle.putBoolean("DEVICE_TYPE_DOUBLE", true)
									bundle.putInt("CURRENT_SLOT", if (isSim2Error) 2 else 1)
									bundle.putBoolean("IS_AUTO", simStatus == null)
									LogUtils.e(simStatus, sim2Status)
									sim2Status?.let {
										bundle.putInt("sim2_status", it)
									}
									simStatus?.let {
										bundle.putInt("sim_status", it)
									}
								}
							}
							toNextActivity(Router4g08CheckingGuideActivity::class.java, bundle)
						}
					})
				}
				R.id.text_check -> {
					doClickOperation(command = {
						toNextActivity(DiagnoseActivity::class.java)
					})
				}
				R.id.text_setting -> {
					doClickOperation(command = {
						pageWifi?.let { wifi ->
							if (wifi.time > 0) {
								toNextActivity(TimeWiFiActivity::class.java)
							} else {
								val bundle = Bundle().apply {
									putInt("work_mode", mWorkMode)
								}
								toNextActivity(WiFiSettingActivity::class.java, bundle)
							}
						}
					})
				}
				R.id.layout_tology -> {
					doClickOperation(command = {
						val bundle = Bundle().apply {
							putInt("work_mode", mWorkMode)
							putBoolean("is_net_normal", isNetNormal)
						}
						toNextActivity(NodeTopologyActivity::class.java, bundle)
					})
				}
				R.id.text_all_terminal -> {
					doClickOperation(command = {
						val bundle = Bundle()
						bundle.putInt("work_mode", mWorkMode)
						toNextActivity(TerminalListActivity::class.java, bundle)
					})
				}
				R.id.text_more_function -> {
					doClickOperation(command = {
						val bundle =
							Bundle().apply {
								// Prefers the offline snapshot's sn and falls back to the cached
								// router basic info when it is null or empty.
								val sn = mOfflineInfo?.sn
								putString(
									"sn", if (sn.isNullOrEmpty()) {
										Utils.getRouterBasic()?.sn
									} else {
										mOfflineInfo?.sn
									}
								)
								putBoolean("is_repeater", isRepeater)
								putInt("work_mode", mWorkMode)
								putSerializable("wifi_config", mWiFiInfo)
							}
						toNextActivity(MoreFunctionActivity::class.java, bundle)
					})
				}
				R.id.btn_refresh -> {
					doClickOperation(command = {
						showSafeLoading()
						mViewModel.getRouterBasic()
					})
				}
				R.id.layout_net_info_child -> {
					doClickOperation(command = {
						if (mBinding.ivNetError.isVisible()) {
							mBinding.ivNetError.performClick()
						}
					})
				}
				R.id.text_wifi_setting_more -> {
					doClickOperation(command = {
						val bundle = Bundle().apply {
							putInt("work_mode", mWorkMode)
						}
						toNextActivity(WiFiSettingActivity::class.java, bundle)
					})
				}
				R.id.iv_net_switch -> {
					doClickOperation(command = {
						if (mCpeFailover == null) return@doClickOperation
						val mainWan = if (mCpeFailover!!.main_wan == 1) 2 else 1
						mCpeFailover!!.main_wan = mainWan
						showMsgDialog()
						mViewModel.setCpeFailover(mCpeFailover!!)
					})
				}
				R.id.btn_mobile_data_set -> {
					doClickOperation(command = {
						if (simStatusInfo != null) {
							val bundle = Bundle()
							bundle.putBoolean("is_error", false)
							bundle.putSerializable("sim_status_info", simStatusInfo)
							toNextActivity(Router4g08MobileDataConfActivity::class.java, bundle)
						}
					})
				}
				R.id.text_mobile_data_setting -> {
					// Reuses the button's handler so both views behave the same.
					mBinding.btnMobileDataSet.performClick()
				}
				R.id.iv_net_error -> {
					doClickOperation(command = {
						if (netMainWan == 2) {
							DialogUtil.build4g08NoWanDialog().apply {
								show()
							}
						} else {
							handleConnectStatus(mViewModel.mConnectStatus.value)
						}
					})
				}
				R.id.iv_net_right -> {
					doClickOperation(command = {
						toNextActivity(Router4g08DeviceDetailActivity::class.java)
					})
				}
				R.id.layout_work_mode -> {}
				R.id.iv_24g_qr_code -> {
					// Each QR button needs the Wi-Fi config and the entry of its band; a missing
					// entry throws here.
					mWiFiInfo?.let {
						val wiFiInfo = getWiFiInfo(it, 0)!!
						showWifiQrCodeDialog(generateWifiQrCodeInfo(wiFiInfo))
					}
				}
				R.id.iv_5g_qr_code -> {
					mWiFiInfo?.let {
						val wiFiInfo = getWiFiInfo(it, 1)!!
						showWifiQrCodeDialog(generateWifiQrCodeInfo(wiFiInfo))
					}
				}
				R.id.iv_6g_qr_code -> {
					mWiFiInfo?.let {
						val wiFiInfo = getWiFiInfo(it, 2)!!
						showWifiQrCodeDialog(generateWifiQrCodeInfo(wiFiInfo))
					}
				}
			}
		}

	}

	/**
	 * Asks whether to open the upgrade screen; not shown in work mode 3.
	 */
	private fun showNewFirmwareDialog() {
		if (mWorkMode == 3) {
			return
		}
		DialogUtil.showPermissionDialog(
			com.obrelor.resource.R.mipmap.ic_windows_upgrade,
			getString(com.obrelor.resource.R.string.mine_functionname_device_upgrade),
			getString(com.obrelor.resource.R.string.device_upgrade_check_new),
			getString(com.obrelor.resource.R.string.tw_app_version_later),
			getString(com.obrelor.resource.R.string.device_upgrade_check_new_go),
			true,
			{
				val bundle = Bundle()
				bundle.putBoolean("repeater", isRepeater)
				bundle.putInt("work_mode", mWorkMode)
				toNextActivity(upgradeActivityClass(), bundle)
			},
			{
				// deviceVer was set by the firmware observer before this dialog was created, so
				// the key is never null here.
				SPUtil.get().encode(deviceVer!!, true)
			})
			.apply { show() }
	}

	/**
	 * Confirms before asking the view model to reboot; the reboot observer shows progress after
	 * that.
	 */
	private fun showRebootTip() {
		DialogUtil.buildNormalDialog(
			getString(com.obrelor.resource.R.string.node_opetation_reboot),
			getString(com.obrelor.resource.R.string.topology_whole_network_restart_pop_text),
			getString(com.obrelor.resource.R.string.common_cancel),
			getString(com.obrelor.resource.R.string.node_opetation_reboot),
			confirmClick = {
				mViewModel.doRebootDevice()
			}).apply {
			show()
		}
	}

	/**
	 * Progress dialog that shows a success toast once the reboot is reported as effective.
	 */
	private fun showRebootDialog() {
		DialogUtil.showNormalRebootDialog(
			onProgress = { _, isEffected ->
				if (isEffected) {
					TToast.showToastSuccess(com.obrelor.resource.R.string.node_reboot_success)
				}
			},
		).apply { show() }
	}

	private fun showSafeLoading() {
		// Passes 300 ms to timeFlow; the Job is kept so a fast response can cancel the popup
		// before it appears.
		mPopTask = timeFlow(
			scope = lifecycleScope,
			timeMillis = 300,
			command = {
				this.run {
					// The popup is anchored to the title bar and kept in mPopSafe so observers can
					// dismiss it.
					PopupSafeDialog(this).apply {
						showPopupWindow(mBinding.pageTitle.root)
						mPopSafe = this
					}
				}
			}
		)
	}

	private fun showWanStatusDialog(title: String, content: String) {
		DialogUtil.buildSingleDialog(
			title = title,
			content = content,
			confirmStr = getString(com.obrelor.resource.R.string.common_knowned),
			cancelAble = true
		)
			.show()
	}

	/**
	 * Single-button dialog that also lists the given support contacts; a null title becomes an
	 * empty string.
	 */
	private fun showWanSupportDialog(
		title: String? = null,
		content: String,
		vararg support: String
	) {
		DialogUtil.buildSingleSupportDialog(
			title = title ?: "",
			content = content,
			supports = *support,
			confirmStr = getString(com.obrelor.resource.R.string.common_knowned),
			cancelAble = true
		)
			.show()
	}

	/**
	 * Offers to add one newly found mesh node; if either find dialog is already showing, the new
	 * list is ignored.
	 */
	private fun showFindSingleMeshRouterDialog(nodeList: java.util.ArrayList<FreeNode>) {
		if (singleFindDialog != null && singleFindDialog!!.isShow) {
			return
		}
		if (mulFindDialog != null && mulFindDialog!!.isShow) {
			return
		}

		// Works on a deep copy, so later changes to the observed list do not alter what is passed
		// to AddListActivity.
		val deepCloneList = CloneUtils.deepClone(nodeList,
			object : TypeToken<ArrayList<FreeNode>>() {}.type) ?: java.util.ArrayList()

		val node = deepCloneList[0]
		singleFindDialog =
			DialogUtil.buildNormalDialog(
				getString(com.obrelor.resource.R.string.tw_add_node_new_title),
				getString(com.obrelor.resource.R.string.common_mac) + ":" + node.mac + "\n" + getString(com.obrelor.resource.R.string.tw_add_node_new_content),
				getString(com.obrelor.resource.R.string.tw_app_version_later),
				getString(com.obrelor.resource.R.string.qr_sn_join),
				cancelAble = false,
				confirmClick = {
					val bundle = Bundle().apply {
						putBoolean("is_from_main", true)
						putInt("select_pos", 0)
						putSerializable("add_node_list", deepCloneList)
					}
					toNextActivity(AddListActivity::class.java, bundle)
				}
			) {
				// The trailing lambda stores the node's sn through addFindMeshRouterSet.
				SPUtil.get().addFindMeshRouterSet(node.sn)
			}.apply {
				show()
			}
	}

	/**
	 * Same as the single-node dialog but lists every node's MAC and passes the chosen index as
	 * select_pos.
	 */
	private fun showFindMulMeshRouterDialog(nodeList: java.util.ArrayList<FreeNode>) {
		if (singleFindDialog != null && singleFindDialog!!.isShow) {
			return
		}
		if (mulFindDialog != null && mulFindDialog!!.isShow) {
			return
		}

		val deepCloneList = CloneUtils.deepClone(nodeList,
			object : TypeToken<java.util.ArrayList<FreeNode>>() {}.type) ?: java.util.ArrayList()

		val nodeDescList = java.util.ArrayList<String>()
		deepCloneList.forEach {
			nodeDescList.add(getString(com.obrelor.resource.R.string.common_mac) + ":" + it.mac)
		}
		mulFindDialog = DialogUtil.buildMulSelectDialog(
			getString(com.obrelor.resource.R.string.tw_add_node_new_title),
			getString(com.obrelor.resource.R.string.tw_add_node_new_content),
			nodeDescList,
			getString(com.obrelor.resource.R.string.tw_app_version_later),
			getString(com.obrelor.resource.R.string.qr_sn_join),
			cancelAble = false,
			confirmClick = {
				val bundle = Bundle().apply {
					putBoolean("is_from_main", true)
					putInt("select_pos", it)
					putSerializable("add_node_list", deepCloneList)
				}
				toNextActivity(AddListActivity::class.java, bundle)
			}
		) {
			// The trailing lambda records every listed node's sn, not only one.
			deepCloneList.forEach {
				SPUtil.get().addFindMeshRouterSet(it.sn)
			}
		}
			.apply { show() }
	}

	/**
	 * Leaving the page cancels the pending popup, closes this client's MQTT link, opens the home
	 * route and resets the request link to 0.
	 */
	override fun onBackPressed() {
		mPopTask?.cancel()
		MqttController.get().close(Utils.getClientId())
		ARouter.getInstance().build("/home/module/main").navigation()
		Utils.setRequestLink(0)
		super.onBackPressed()
	}

	/**
	 * Runs a click action; with needJudge true it first requires an MQTT client for the current
	 * device that is connected and not reconnecting, and shows a warning toast otherwise. Any
	 * exception in the action is printed and swallowed.
	 */
	private fun doClickOperation(needJudge: Boolean = true, command: (() -> Unit)? = null) {
		try {
			if (!needJudge) {
				command ?: return
				command.invoke()
			} else {
				val client = MqttController.get().getClient(MqttRequestManager.get().deviceId)
				if (client == null || client.isReConnecting || !client.isConnected()) {
					TToast.showToastWarning(com.obrelor.resource.R.string.common_connect_device_failed)
					return
				}
				command?.invoke()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * Draws the WAN section once failover, cellular and Ethernet data have all arrived, and is
	 * called again whenever any of them changes.
	 */
	private fun switchMainWan() {
		if (netMainWan == NOT_INIT || net4GStatus == NOT_INIT || netEthStatus == NOT_INIT) return
		hideDialog()
		// The SIM details and switch need a normal network plus an operator name: for slot 0 from
		// operator, for dual SIM from operator or operator2.
		val isShowNetSwitch: Boolean = if (isNetNormal) {
			if (mSlot == 0) {
				!mCpeWanInfo?.operator.isNullOrBlank()
			} else {
				!mCpeWanInfo?.operator.isNullOrBlank() || !mCpeWanInfo?.operator2.isNullOrBlank()
			}
		} else false
		val isNetFailover: Boolean = if (isNetNormal) {
			mCpeFailover?.failover == 1
		}else false
		// Visibility is changed only when failover data exists; the switch needs both an operator
		// and failover 1.
		if (mCpeFailover != null) {
			mBinding.llNetStatusDetailSim.visible(isShowNetSwitch)
			mBinding.textNetStatusEth.visible(isNetFailover)
			mBinding.ivNetSwitch.visible(isShowNetSwitch && isNetFailover)
		}
		// Example: cellular status 1 and Ethernet status 1 give a green enabled switch; any other
		// pair gives a gray disabled one.
		if (net4GStatus == 1 && netEthStatus == 1) {
			mBinding.ivNetSwitch.setImageResource(com.obrelor.resource.R.mipmap.ic_switch_green)
			mBinding.ivNetSwitch.isEnabled = true
		} else {
			mBinding.ivNetSwitch.setImageResource(com.obrelor.resource.R.mipmap.ic_switch_gray)
			mBinding.ivNetSwitch.isEnabled = false
		}

		mBinding.textNetNormal.text = getString(if (isNetNormal) com.obrelor.resource.R.string.manage_network_normal else com.obrelor.resource.R.string.manage_net_abnormal_title)
		mBinding.ivNetLeft.setImageResource(if (isNetNormal) com.obrelor.resource.R.mipmap.ic_internet_earth_green else com.obrelor.resource.R.mipmap.ic_internet_earth)

		showPageByData()
		if (mSlot==0) {
			// Example: a WAN info with internet_type 3 and operator "X" shows "5G SA X"; a missing
			// operator leaves a trailing space.
			val netStatusDetail = getInternetType() + " " + (mCpeWanInfo?.operator?:"")
			mBinding.textNetStatusSimSecond.gone()
			mBinding.textNetStatusSim.apply {
				text = netStatusDetail
				// Signal colour applies only while cellular status is 1; otherwise the gray label
				// is used.
				setCompoundDrawablesRelativeWithIntrinsicBounds(
					if (net4GStatus == 1) getSignalQualityRes() else com.obrelor.resource.R.mipmap.ic_4g_label_gray,
					0,
					0,
					0
				)
			}
			mBinding.textNetStatusEth.apply {
				text = NET_TYPE_ETH
				setCompoundDrawablesRelativeWithIntrinsicBounds(
					if (netEthStatus == 1) com.obrelor.resource.R.mipmap.ic_eth_green else com.obrelor.resource.R.mipmap.ic_eth_gray,
					0,
					0,
					0
				)
			}
		}else {
			mBinding.textNetStatusSim.apply {
				visible(!mCpeWanInfo?.operator.isNullOrBlank())
				// On dual-SIM devices only the slot in use shows the network type and signal
				// colour; the other card shows just its operator with a gray label.
				text = (if (mSlot == 1) getInternetType() else "") + " " + (mCpeWanInfo?.operator?:"")
				setCompoundDrawablesRelativeWithIntrinsicBounds(
					if (mSlot == 1 && net4GStatus == 1) getSignalQualityRes() else com.obrelor.resource.R.mipmap.ic_4g_label_gray,
					0,
					0,
					0
				)
			}
			mBinding.textNetStatusSimSecond.apply {
				visible(!mCpeWanInfo?.operator2.isNullOrBlank())
				text = (if (mSlot == 2) getInternetType() else "") + " " + (mCpeWanInfo?.operator2?:"")
				setCompoundDrawablesRelativeWithIntrinsicBounds(
					if (mSlot == 2 && net4GStatus == 1) getSignalQualityRes()
					else com.obrelor.resource.R.mipmap.ic_4g_label_gray,
					0,
					0,
					0
				)
			}
			mBinding.textNetStatusEth.apply {
				text = NET_TYPE_ETH
				setCompoundDrawablesRelativeWithIntrinsicBounds(
					if (netEthStatus == 1) com.obrelor.resource.R.mipmap.ic_eth_green else com.obrelor.resource.R.mipmap.ic_eth_gray,
					0,
					0,
					0
				)
			}
		}
		// Reordering and layout must run after visibility is set, because both read whether the
		// switch is visible.
		switchNetMainWanShow()
		setNetStatusLayout(isShowNetSwitch && isNetFailover)
		mBinding.layoutContent.visible(isOnline)
	}

	/**
	 * Puts the main WAN first: main_wan 1 puts Ethernet at index 0 and the SIM view at index 2,
	 * any other value does the reverse. Index 2 places the second view after the child that sits
	 * at index 1 once the first is re-added.
	 */
	private fun switchNetMainWanShow() {
		(mBinding.llNetStatusDetail).apply {
			val rootView = mBinding.llNetStatusDetail
			val simView = mBinding.llNetStatusDetailSim
			val ethView = mBinding.textNetStatusEth
			// Leaves the order alone while the switch is hidden.
			if (!mBinding.ivNetSwitch.isVisible()) return
			if (netMainWan == 1) {
				rootView.removeView(simView)
				rootView.removeView(ethView)
				rootView.addView(ethView, 0)
				rootView.addView(simView, 2)
			} else {
				rootView.removeView(simView)
				rootView.removeView(ethView)
				rootView.addView(simView, 0)
				rootView.addView(ethView, 2)
			}
		}

	}

	/**
	 * Picks a row or a column for the network status line once the text has been laid out, since
	 * the width is only known after the post.
	 */
	private fun setNetStatusLayout(show: Boolean) {
		mBinding.apply {
			textNetNormal.post {
				// Example: on a 1080 px wide screen a status text under 360 px stays on one row
				// with the details beside it; wider text with the switch shown moves the details
				// below it.
				if (!show || textNetNormal.width < ScreenUtils.getScreenWidth() / 3) {
					(llNetStatusDetail.layoutParams as LinearLayout.LayoutParams).apply {
						topMargin = 0
						marginStart = ConvertUtils.dp2px(4f)
						llNetStatusDetail.layoutParams = this
					}
					textNetNormal.maxWidth = ConvertUtils.dp2px(200f)
					llNetStatus.orientation = LinearLayout.HORIZONTAL
				} else {
					(llNetStatusDetail.layoutParams as LinearLayout.LayoutParams).apply {
						topMargin = ConvertUtils.dp2px(8f)
						marginStart = 0
						llNetStatusDetail.layoutParams = this
					}
					textNetNormal.maxWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
					llNetStatus.orientation = LinearLayout.VERTICAL
				}
			}
		}
	}

	/**
	 * Maps internet_type 1 to 4G, 2 to 3G, 3 to 5G SA and 4 to 5G NSA; any other or missing value
	 * falls back to 4G.
	 */
	private fun getInternetType(): String {
		return when (mCpeWanInfo?.internet_type) {
			1 -> NET_TYPE_4G
			2 -> NET_TYPE_3G
			3 -> NET_TYPE_5G_SA
			4 -> NET_TYPE_5G_NSA
			else -> NET_TYPE_4G
		}
	}

	/**
	 * Compares signal_quality without regard to case: good is green, normal yellow, poor red; a
	 * missing or unknown value is gray.
	 */
	private fun getSignalQualityRes(): Int {
		if (mCpeWanInfo == null || mCpeWanInfo!!.signal_quality == null) {
			return com.obrelor.resource.R.mipmap.ic_4g_label_gray
		}
		when (mCpeWanInfo!!.signal_quality!!.lowercase()) {
			"good" -> return com.obrelor.resource.R.mipmap.ic_4g_label_green
			"normal" -> return com.obrelor.resource.R.mipmap.ic_4g_label_yellow
			"poor" -> return com.obrelor.resource.R.mipmap.ic_4g_label_red
		}
		return com.obrelor.resource.R.mipmap.ic_4g_label_gray
	}

	/**
	 * Shows the Ethernet or cellular card by main WAN, sets isSimStatusError from the active SIM,
	 * then refreshes the error banner and the function grid.
	 */
	private fun showNetErrorLayout() {
		mBinding.layoutNetEth.visible(netMainWan == 1)
		mBinding.layoutNet4g.visible(netMainWan == 2)
		mBinding.layout4g08.visible()
		isSimStatusError = false
		// No SIM, a locked SIM or a PIN/PUK lock counts as unusable; with the cellular link as
		// main WAN the cellular card is then hidden.
		if (currentSimStatus == SimStatusEnum.TD_SIM_NO_INSERT.value ||
			currentSimStatus == SimStatusEnum.TD_SIM_LOCK.value ||
			currentSimStatus == SimStatusEnum.TD_SIM_LOCK_PIN.value ||
			currentSimStatus == SimStatusEnum.TD_SIM_LOCK_PUK.value
		) {
			isSimStatusError = true
			if (netMainWan == 2) {
				mBinding.layout4g08.gone()
			}
		}
		showStatusErrorLayout()
		// Rebuilt here so the mobile-data item disappears or returns as isSimStatusError changes.
		setFunctionPanel()
		mBinding.listFunction.models = mUsualFuncList
	}

	/**
	 * Fills the error banner by priority: a SIM problem first, then "no connection" when the
	 * network is abnormal, else the banner is hidden.
	 */
	private fun showStatusErrorLayout() {
		isSim2Error = false
		var msg = ""

		if (mSlot != 0) {
			// Dual-SIM path when a sim_status exists or the slot is 1: SIM2 problems are reported
			// first, then SIM1 problems, then both cards missing.
			if (mSlot != 2 || simStatus != null) {
				// 双卡：优先提示 SIM2 异常
				if (sim2Status == SimStatusEnum.TD_SIM_LOCK.value ||
					sim2Status == SimStatusEnum.TD_SIM_LOCK_PIN.value ||
					sim2Status == SimStatusEnum.TD_SIM_LOCK_PUK.value ||
					sim2Status == SimStatusEnum.TD_APN_NO_MATCH.value ||
					sim2Status == SimStatusEnum.TD_SIM_FLOW_LIMIT.value
				) {
					msg = when (sim2Status) {
						SimStatusEnum.TD_SIM_LOCK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_lock_tip)
						SimStatusEnum.TD_SIM_LOCK_PIN.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_pin_lock_tip)
						SimStatusEnum.TD_SIM_LOCK_PUK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_puk_lock_tip)
						SimStatusEnum.TD_APN_NO_MATCH.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_apn_abnormal_tip)
						SimStatusEnum.TD_SIM_FLOW_LIMIT.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_mobile_data_abnormal_tip)
						else -> ""
					}
					mBinding.layoutStatusError.visible(true)
					mBinding.textError.text = msg
					isSim2Error = true
					return
				}
				// 双卡：SIM1 异常
				if (simStatus == SimStatusEnum.TD_SIM_LOCK.value ||
					simStatus == SimStatusEnum.TD_SIM_LOCK_PIN.value ||
					simStatus == SimStatusEnum.TD_SIM_LOCK_PUK.value ||
					simStatus == SimStatusEnum.TD_APN_NO_MATCH.value ||
					simStatus == SimStatusEnum.TD_SIM_FLOW_LIMIT.value
				) {
					msg = when (simStatus) {
						SimStatusEnum.TD_SIM_LOCK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_lock_tip)
						SimStatusEnum.TD_SIM_LOCK_PIN.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_pin_lock_tip)
						SimStatusEnum.TD_SIM_LOCK_PUK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_puk_lock_tip)
						SimStatusEnum.TD_APN_NO_MATCH.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_apn_abnormal_tip)
						SimStatusEnum.TD_SIM_FLOW_LIMIT.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_mobile_data_abnormal_tip)
						else -> ""
					}
					mBinding.layoutStatusError.visible(true)
					mBinding.textError.text = msg
					return
				}
				// 双卡都未插卡
				if (simStatus == SimStatusEnum.TD_SIM_NO_INSERT.value &&
					sim2Status == SimStatusEnum.TD_SIM_NO_INSERT.value
				) {
					mBinding.layoutStatusError.visible(true)
					mBinding.textError.text = getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_no_tip)
					return
				}
			} else {
				// 卡槽 2 且无 SIM1 状态（仅 SIM2）
				if (sim2Status == SimStatusEnum.TD_SIM_NO_INSERT.value ||
					sim2Status == SimStatusEnum.TD_SIM_LOCK.value ||
					sim2Status == SimStatusEnum.TD_SIM_LOCK_PIN.value ||
					sim2Status == SimStatusEnum.TD_SIM_LOCK_PUK.value ||
					sim2Status == SimStatusEnum.TD_APN_NO_MATCH.value ||
					sim2Status == SimStatusEnum.TD_SIM_FLOW_LIMIT.value
				) {
					msg = when (sim2Status) {
						SimStatusEnum.TD_SIM_NO_INSERT.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_no_tip)
						SimStatusEnum.TD_SIM_LOCK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_lock_tip)
						SimStatusEnum.TD_SIM_LOCK_PIN.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_pin_lock_tip)
						SimStatusEnum.TD_SIM_LOCK_PUK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_puk_lock_tip)
						SimStatusEnum.TD_APN_NO_MATCH.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_apn_abnormal_tip)
						SimStatusEnum.TD_SIM_FLOW_LIMIT.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_mobile_data_abnormal_tip)
						else -> ""
					}
					mBinding.layoutStatusError.visible(true)
					mBinding.textError.text = msg
					isSim2Error = true
					return
				}
			}
		} else {
			// 单卡设备
			if (simStatus == SimStatusEnum.TD_SIM_NO_INSERT.value ||
				simStatus == SimStatusEnum.TD_SIM_LOCK.value ||
				simStatus == SimStatusEnum.TD_SIM_LOCK_PIN.value ||
				simStatus == SimStatusEnum.TD_SIM_LOCK_PUK.value ||
				simStatus == SimStatusEnum.TD_APN_NO_MATCH.value ||
				simStatus == SimStatusEnum.TD_SIM_FLOW_LIMIT.value
			) {
				msg = when (simStatus) {
					SimStatusEnum.TD_SIM_NO_INSERT.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_no_tip)
					SimStatusEnum.TD_SIM_LOCK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_sim_lock_tip)
					SimStatusEnum.TD_SIM_LOCK_PIN.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_pin_lock_tip)
					SimStatusEnum.TD_SIM_LOCK_PUK.value -> getString(com.obrelor.resource.R.string.tw_mr_quick_set_puk_lock_tip)
					SimStatusEnum.TD_APN_NO_MATCH.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_apn_abnormal_tip)
					SimStatusEnum.TD_SIM_FLOW_LIMIT.value -> getString(com.obrelor.resource.R.string.tw_mr_sim_mobile_data_abnormal_tip)
					else -> ""
				}
				mBinding.layoutStatusError.visible(true)
				mBinding.textError.text = msg
				return
			}
		}
		if (!isNetNormal) {
			mBinding.layoutStatusError.visible(true)
			mBinding.textError.text = getString(com.obrelor.resource.R.string.mesh_diagnosis_noconnect)
		} else {
			mBinding.layoutStatusError.visible(false)
		}

	}


	/**
	 * Formats a flow string for display. Example: "3.1" gives "3.1"; "0.001" rounds to 0 and gives
	 * "0".
	 */
	private fun getShowFlow(flow: String?): String {
		val dataLeft = getFlowVal(flow)
		return if (BusinessUtil.isFloatZero(dataLeft)) {
			"0"
		} else {
			dataLeft.toString()
		}
	}

	/**
	 * Maps unit 0 to GB, 1 to MB and 2 to TB; any other value gives an empty string.
	 */
	private fun getUnitInfo(unit: Int): String {
		when (unit) {
			0 -> {
				return getString(com.obrelor.resource.R.string.common_GB)
			}
			1 -> {
				return getString(com.obrelor.resource.R.string.common_MB)
			}
			2 -> {
				return getString(com.obrelor.resource.R.string.common_TB)
			}
		}
		return ""
	}

	/**
	 * Parses and rounds to two decimals with a US locale so the decimal point is always a dot.
	 * Example: "3.14159" gives 3.14; null or unparsable text prints the error and gives 0.
	 */
	private fun getFlowVal(flow: String?): Float {
		try {
			val value = flow!!.toFloat()
			val stringValue = String.format(Locale.US, "%.2f", value)
			return stringValue.toFloat()
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
		return 0f
	}

	/**
	 * Builds the Wi-Fi QR payload. Example: security "WPA2-PSK", name "Home", password "abc", not
	 * hidden gives "WIFI:T:WPA2;S:Home;P:abc;H:false;;" with name and password as returned by
	 * Utils.addTrans.
	 */
	private fun generateWifiQrCodeInfo(wiFiInfo: WiFiInfo): String {
		val wifiName = Utils.addTrans(wiFiInfo.ssid)
		val wifiPwd = Utils.addTrans(wiFiInfo.passwd)
		val qrCodeSecurity = getWifiInfoSecurity(wiFiInfo.security)
		val isHided = wiFiInfo.hide == 1

		fun String.addSecurity() = this + ";" + "S"
		fun String.addWifiName() = this + ":" + wifiName
		fun String.addWifiPwd() = this + ";" + "P" + ":" + wifiPwd

		fun String.addHidden() = this + ";" + "H" + ":" + "$isHided" + ";;"

		// The extension calls bind to qrCodeSecurity before the prefix is added, which gives the
		// same text since the parts are only joined in order.
		val wiFiInfoStr = "WIFI:" + "T:" + qrCodeSecurity
			.addSecurity().addWifiName().addWifiPwd().addHidden()
		return wiFiInfoStr

	}

	/**
	 * Compares without regard to case: "NONE" maps to nopass, "WPA/WPA2-PSK" and "WPA2-PSK" to
	 * WPA2, "WPA3-SAE/WPA2-PSK" to SAE, and anything else to WPA.
	 */
	private fun getWifiInfoSecurity(security: String): String {
		when (security.uppercase()) {
			"NONE" -> return "nopass"
			"WPA/WPA2-PSK", "WPA2-PSK" -> return "WPA2"
			"WPA3-SAE/WPA2-PSK" -> return "SAE"
			else -> return "WPA"
		}
	}


	private fun showWifiQrCodeDialog(infoStr: String) {
		DialogUtil.showWifiQrCodeDialog(
			codeInfo = infoStr
		).apply {
			show()
		}
	}


	/**
	 * Converts to MB using the unit codes of getUnitInfo: unit 0 is multiplied by 1024, unit 2 by
	 * 1024 * 1024, and unit 1 or any other value is left as is.
	 */
	private fun getMBVal(flow: Float, unit: Int): Float {
		var value = flow
		when (unit) {
			0 -> value *= 1024
			2 -> value *= 1024 * 1024
		}
		return value
	}


}
