/*
 * Lets the user pick how the main router connects to the internet during quick setup: automatic,
 * PPPoE or static, or PPTP, L2TP and a second PPPoE mode when the ISP model is russia. The view
 * model's mWanBasic result fills the ISP menu, the router's current connection type and the
 * per-ISP area lists, while mWanType supplies the detected type that is marked as suggested and
 * stops the refresh spinner. Tapping a connection row bundles the net type code, ISP model, area,
 * suggestion and expander settings and opens ConfigNetworkActivity, while the title menu skips
 * ahead to GuideWiFiActivity. ISP and area choices go through bottom menus, and setISPArea must
 * run after mAreaList and mISPModel are set so that the three area lists stay index-aligned.
 */
package com.obrelor.wizard

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getActivityContext
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.SupportArea
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.widget.BottomMenu
import com.obrelor.wizard.check.SetupWizardActivity
import com.obrelor.wizard.confignet.ConfigNetworkActivity
import com.obrelor.wizard.databinding.ActivityGuideTypeChooseBinding
import com.obrelor.wizard.wifisetting.GuideWiFiActivity
import java.util.Locale
import com.obrelor.resource.R as ResR

/**
 * 主路由上网方式选择页面
 */
class GuideTypeChooseActivity : BaseVMActivity<ActivityGuideTypeChooseBinding, GuideTypeViewModel>() {

    /**
     * Spins the refresh icon while a new detection is pending. Non-null after the first refresh,
     * so the click guard checks isRunning rather than null.
     */
    private var mAnimator: ObjectAnimator? = null
    /**
     * Index of the chosen ISP in both mISPArr and mISPValArr. It is also used as the initial
     * selection of the ISP bottom menu.
     */
    private var mISPType = 0
    /**
     * When true, a detected type of "disabled" sends the user to SetupWizardActivity instead of
     * staying on this page.
     */
    private var isCheckType = true // 默认为true
    /**
     * Detected connection type shown as "suggested". Any non-blank value also shows the refresh
     * row.
     */
    private var mSuggest = "detecting"
    /**
     * Connection type the router currently uses, decoded from wanType. It is marked as "current"
     * only when it differs from the suggestion.
     */
    private var mCurrent = ""
    /**
     * Raw area code sent to the next page as "area". It is blank when the chosen ISP has no areas.
     */
    private var mArea = ""
    /**
     * Lowercase ISP model that drives which layout is shown and which area list is used, for
     * example "russia" or "digi".
     */
    private var mISPModel = "normal"
    /**
     * ISP model reported by the device. The skip button sends this value instead of the menu
     * selection.
     */
    private var mDeviceISPModel = "normal"
    /**
     * Display labels for the ISP menu, kept parallel to mISPValArr so that equal indices name the
     * same ISP.
     */
    private var mISPArr = mutableListOf<String>()
    private var mISPValArr = mutableListOf<String>()
    /**
     * Index into mShowSendArea and mAreaArr, and therefore the selection shown in the area bottom
     * menu.
     */
    private var mAreaIndex = 0 //区域地区选中
    private var mAreaArr = mutableListOf<String>() //区域地区
    /**
     * Raw area codes in the order the device lists them. setISPArea falls back to element 0 of
     * this list.
     */
    private var mSendArea = mutableListOf<String>() //服务器区域
    /**
     * Area codes in the order the menu shows them. It differs from mSendArea only for digi, which
     * is re-sorted.
     */
    private var mShowSendArea = mutableListOf<String>() //显示服务器区域
    /**
     * Per-ISP area lists from the device. A non-null entry both adds that ISP to the menu and
     * provides its areas.
     */
    private var mAreaList: SupportArea? = null
    private var isRussia = false
    /**
     * Set once the user picks an ISP from the menu. After that, later mWanBasic updates no longer
     * overwrite mISPModel or mDeviceISPModel.
     */
    private var isSelectRouteMode = false

    /**
     * Passed through to every next page as "is_expander". When true, the repeat configuration is
     * read from the extras and forwarded with it.
     */
    private var isExpander = false

    private var mRepeatCfg: RepeatModeConfig? = null //扩展器 REPEAT模式配置

    override fun onResume() {
        // Starts the timing of the "net_type_select" page statistic. It is paired with the end
        // call in onPause, so each visible period is recorded once.
        super.onResume()
        StatisticUtil.statisticMqttEventStart("page_statistics", "net_type_select",javaClass.name)
    }
    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "net_type_select",javaClass.name)
    }


    override fun viewModelClass(): Class<GuideTypeViewModel> = GuideTypeViewModel::class.java

    override fun initLiveEventBus() {
        // Any page can post "router_guide_finish_success" to close this screen once the guide
        // completes, so the user cannot return to it.
        LiveEventBus.get("router_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(ResR.string.quick_setup)
        mBinding.pageTitle.titleMenu.setText(ResR.string.internet_pppoe_fail_atten_skip)
        // All extras are optional. Without a bundle the fields keep their defaults, including
        // mSuggest as "detecting".
        intent.extras?.apply {
            isCheckType = getBoolean("check_type")
            mSuggest = getString("suggest", "") //推荐的上网方式
            mISPType = getInt("isp_type") //上级界面选择的值
            isExpander = getBoolean("is_expander")
            if (isExpander) mRepeatCfg = getSerializable("repeat_config") as RepeatModeConfig
        }
        // Starts from "normal" until the first mWanBasic result supplies the device's ISP model.
        mISPModel = "normal"
        XLog.d("mISPModel : $mISPModel")
        // The click handlers and observers are registered before getWanLine is requested, so the
        // first result posted by the view model is not missed.
        setPageViewAction()
        setDataObserve()
        mViewModel.getWanLine()
        // In right-to-left locales the three main option labels are aligned to the right.
        if (BusinessUtil.isRtl()) {
            mBinding.textAuto.gravity = Gravity.RIGHT
            mBinding.textPppoe.gravity = Gravity.RIGHT
            mBinding.textStatic.gravity = Gravity.RIGHT
        }
    }

    /**
     * Reusing this activity with a new intent reloads both the line information and the basic WAN
     * data, which rebuilds the ISP and area lists.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mViewModel.getWanLine()
        mViewModel.getWanBasic()
    }

    /**
     * Recomputes visibility and labels from mISPModel, mSuggest and mCurrent. It is called after
     * every data update and after an ISP is picked.
     */
    private fun pageShowByData(){
        isRussia = mISPModel == "russia"
        val suggestStr = getActivityContext().getString(ResR.string.internet_suggest)
        val currentStr = getActivityContext().getString(ResR.string.internet_choose_current)
        // The area row appears only for the four models whose raw area codes get translated labels
        // in setISPArea.
        mBinding.layoutForeignArea.visible(mISPModel=="maxis"||mISPModel=="celcom"
        || mISPModel == "digi" || mISPModel == "germany-deutsche-telekom")
        mBinding.layoutRefresh.visible(mSuggest.isNotBlank())
        mBinding.layoutNormal.visible(!isRussia)
        mBinding.layoutRussia.visible(isRussia)
        // The suggestion wins over the current type on the same row. For example, with mSuggest
        // "pppoe" and mCurrent "dhcp", the auto row shows the "current" label and the PPPoE row
        // shows the "suggested" label, while an equal pair shows only "suggested".
        mBinding.textAutoSuggest.text=when{
            mSuggest=="dhcp"->suggestStr
            mCurrent=="dhcp"->currentStr
            else->""
        }
        mBinding.textPppoeSuggest.text=when{
            mSuggest== "pppoe"->suggestStr
            mCurrent== "pppoe"->currentStr
            else->""
        }
        mBinding.textStaticSuggest.text=when{
            mSuggest=="static"->suggestStr
            mCurrent=="static"->currentStr
            else->""
        }
        mBinding.textPppoe2Suggest.text=when{
            mSuggest== "pppoe2"->suggestStr
            mCurrent== "pppoe2"->currentStr
            else->""
        }
        mBinding.textPptpSuggest.text=when{
            mSuggest== "pptp"->suggestStr
            mCurrent== "pptp"->currentStr
            else->""
        }
        mBinding.textL2tpSuggest.text=when{
            mSuggest== "l2tp"->suggestStr
            mCurrent== "l2tp"->currentStr
            else->""
        }
        // Only dhcp, static and pppoe have a readable name here. Other suggested types fill the
        // detection text with an empty name.
        mBinding.textDetectType.text=if(mSuggest.isNotBlank()) getString(ResR.string.internet_check,
            when(mSuggest){
                "dhcp"->getString(ResR.string.internet_dynamic)
                "static"->getString(ResR.string.internet_static)
                "pppoe"->getString(ResR.string.internet_pppoe)
                else->""
            }
        )
        else getString(ResR.string.internet_choose)
    }

    private fun setDataObserve() {
        // Rebuilds the ISP list in a fixed order, so menu positions follow the order of these
        // checks and not the device's order.
        mViewModel.mWanBasic.observe(this){
            mISPArr.clear()
            mISPValArr.clear()
            mArea=it.area?:""
            if(!isSelectRouteMode)mISPModel=it.ispType?.lowercase(Locale.ROOT)?: "normal"
            // Decodes the device's numeric WAN type. castSuggestToNetType and the net_type values
            // in the click handlers use the same numbers, for example 5 for "pppoe2".
            mCurrent=when(it.wanType){
                0->"dhcp"
                1->"static"
                2->"pppoe"
                3->"pptp"
                4->"l2tp"
                5->"pppoe2"
                else->""
            }
            mAreaList = it.supportArea

            // Each supported ISP adds a label and a value at the same index. For example, if only
            // normal, russia and maxis are present, maxis ends up at index 2 in both lists.
            if(mAreaList?.normal != null){
                mISPArr.add(getString(ResR.string.router_isp_type_normal))
                mISPValArr.add("normal")
            }
            if(mAreaList?.russia != null){
                mISPArr.add(getString(ResR.string.router_isp_type_russia))
                mISPValArr.add("russia")
            }
            if(mAreaList?.usaCenturylink != null){
                mISPArr.add(getString(ResR.string.router_isp_type_usa_century))
                mISPValArr.add("usa-centurylink")
            }
            if(mAreaList?.germanyDeutscheTelekom != null){
                mISPArr.add(getString(ResR.string.router_isp_type_ger_deut))
                mISPValArr.add("germany-deutsche-telekom")
            }
            if(mAreaList?.germanyVodafone != null){
                mISPArr.add(getString(ResR.string.router_isp_type_ger_vodafone))
                mISPValArr.add("germany-vodafone")
            }
            if(mAreaList?.australiaNbn != null){
                mISPArr.add(getString(ResR.string.router_isp_type_aus_nbn))
                mISPValArr.add("australia-nbn")
            }
            if(mAreaList?.australiaHfc != null){
                mISPArr.add(getString(ResR.string.router_isp_type_aus_hfc))
                mISPValArr.add("australia-hfc")
            }
            if(mAreaList?.australiaTpgNetwork != null){
                mISPArr.add(getString(ResR.string.router_isp_type_aus_tpg))
                mISPValArr.add("australia-tpg-network")
            }
            if(mAreaList?.unifi != null){
                mISPArr.add(getString(ResR.string.router_isp_type_unifi))
                mISPValArr.add("unifi")
            }
            if(mAreaList?.celcom != null){
                mISPArr.add(getString(ResR.string.router_isp_one_celcom))
                mISPValArr.add("celcom")
            }
            if(mAreaList?.digi != null){
                mISPArr.add(getString(ResR.string.mesh_isp2_digi))
                mISPValArr.add("digi")
            }
            if(mAreaList?.maxis != null){
                mISPArr.add(getString(ResR.string.router_isp_type_maxis))
                mISPValArr.add("maxis")
            }
            if(mAreaList?.vietnamViettel != null){
                mISPArr.add(getString(ResR.string.router_isp_type_viet_tel))
                mISPValArr.add("vietnam-viettel")
            }
            if(mAreaList?.portugalMeo != null){
                mISPArr.add(getString(ResR.string.router_isp_type_portu_meo))
                mISPValArr.add("portugal-meo")
            }
            if(mAreaList?.portugalVodafone != null){
                mISPArr.add(getString(ResR.string.router_isp_type_portu_vodafone))
                mISPValArr.add("portugal-vodafone")
            }
            if(mAreaList?.thailandAis != null){
                mISPArr.add(getString(ResR.string.router_isp_type_thailand_ais))
                mISPValArr.add("thailand-ais")
            }
            if(mAreaList?.philippinesPldt != null){
                mISPArr.add(getString(ResR.string.router_isp_type_philip_pldt))
                mISPValArr.add("philippines-pldt")
            }
            if(mAreaList?.singaporeSingtel != null){
                mISPArr.add(getString(ResR.string.router_isp_type_sing_tel))
                mISPValArr.add("singapore-singtel")
            }
            if(mAreaList?.newZealandUfb != null){
                mISPArr.add(getString(ResR.string.router_isp_type_new_zealand_ufb))
                mISPValArr.add("new-zealand-ufb")
            }
            if(mAreaList?.manual != null){
                mISPArr.add(getString(ResR.string.router_isp_type_manual))
                mISPValArr.add("manual")
            }

            // Selects the device's ISP in the menu when the supported list contains it.
            val ispIndex = mISPValArr.indexOf(mISPModel)
            if(ispIndex >= 0){
                mISPType = ispIndex
                // mDeviceISPModel changes only when the device's ISP is supported and no ISP was
                // picked from the menu. The skip button sends it instead of the user-selected model.
                if(!isSelectRouteMode) mDeviceISPModel = mISPModel
            }else{
                //设备的ISP不在支持列表中，回退到第一项
                mISPType = 0
                // If the device offers no ISP at all, the list is empty and the model falls back
                // to "normal".
                mISPModel = mISPValArr.firstOrNull()?: "normal"
                mArea = ""
                mAreaIndex = 0
            }
            // The ISP button is hidden when the device lists no ISP. setISPArea runs before
            // pageShowByData so the area label is ready when the layout is refreshed.
            mBinding.btnIsp.visible(mISPArr.isNotEmpty())
            setISPArea()
            pageShowByData()

        }

        // Each detection result stops the refresh spinner, whatever its value.
        mViewModel.mWanType.observe(this){
            mAnimator?.cancel()
            it?.apply {
                when (this) {
                    "dhcp", "static", "pppoe",
                    "pptp", "l2tp", "pppoe2" -> {
                        // A known type becomes the new suggestion, and pageShowByData below moves
                        // the "suggested" label to its row.
                        mSuggest = this
                        mBinding.textDetectType.text = getString(ResR.string.internet_check,
                            when(this){
                                "dhcp"->getString(ResR.string.internet_dynamic)
                                "static"->getString(ResR.string.internet_static)
                                "pppoe"->getString(ResR.string.internet_pppoe)
                                else->""
                            }
                        )
                    }
                    "disabled" -> {
                        // Only the "disabled" case navigates away, and only when the caller asked
                        // for the type check. Other values leave the page unchanged apart from the
                        // relabelling below.
                        if(isCheckType) {
                            toNextActivity(SetupWizardActivity::class.java)
                        }
                    }
                    else -> {}
                }
            }
            // Runs for every value, including null, so the labels always match the latest
            // mSuggest.
            pageShowByData()
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // One shared handler serves all clickable views, and it dispatches on the view id.
            setOnClick(pageTitle.btnBack,pageTitle.titleMenu, layoutRefresh, layoutAuto, layoutPppoe,
                layoutStatic, layoutRussiaPppoe, layoutRussiaPptp, layoutRussiaL2tp, layoutForeignArea, btnIsp){
                when(it.id){
                    com.obrelor.base.R.id.btn_back->{
                        onBackPressed()
                    }
                    com.obrelor.base.R.id.title_menu-> {
                        val bundle = Bundle()
                        // The net type comes from the router's current type, not the suggestion,
                        // and unknown types become 0.
                        bundle.putInt("net_type", castSuggestToNetType())
                        bundle.putString("suggest", mSuggest)
                        // Both branches send the value of mDeviceISPModel, so a model picked from
                        // the menu is not forwarded on skip.
                        if(mDeviceISPModel!= "normal") {
                            bundle.putString("isp_type", mDeviceISPModel)
                        }else{
                            bundle.putString("isp_type", "normal")
                        }
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(GuideWiFiActivity::class.java, bundle)
                    }
                    // A second tap while the icon is still spinning is ignored, so only one
                    // refresh is pending at a time.
                    R.id.layout_refresh->{//防刷 以及 防误点击
                        if(mAnimator!=null){
                            if(!mAnimator!!.isRunning)onRefreshNet()
                        }else{
                            onRefreshNet()
                        }
                    }
                    R.id.layout_auto->{
                        val bundle = Bundle()
                        // Codes 0, 2 and 1 match the wanType numbering for dhcp, pppoe and static.
                        // The ISP model, area and suggestion are forwarded so the next page can
                        // prefill them.
                        bundle.putInt("net_type", 0)
                        bundle.putString("isp_type", mISPModel)
                        bundle.putString("suggest", mSuggest)
                        bundle.putString("area", mArea)
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(ConfigNetworkActivity::class.java, bundle)
                    }
                    R.id.layout_pppoe->{
                        val bundle = Bundle()
                        bundle.putInt("net_type", 2)
                        bundle.putString("isp_type", mISPModel)
                        bundle.putString("suggest", mSuggest)
                        bundle.putString("area", mArea)
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(ConfigNetworkActivity::class.java, bundle)
                    }
                    R.id.layout_static->{
                        val bundle = Bundle()
                        bundle.putInt("net_type", 1)
                        bundle.putString("isp_type", mISPModel)
                        bundle.putString("suggest", mSuggest)
                        bundle.putString("area", mArea)
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(ConfigNetworkActivity::class.java, bundle)
                    }
                    R.id.layout_russia_pptp->{
                        val bundle = Bundle()
                        // The Russian rows send both net_type and russia_type with the same code:
                        // 3 for PPTP, 5 for the second PPPoE mode and 4 for L2TP.
                        bundle.putInt("net_type", 3)
                        bundle.putInt("russia_type", 3)
                        bundle.putString("isp_type", mISPModel)
                        bundle.putString("suggest", mSuggest)
                        bundle.putString("area", mArea)
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(ConfigNetworkActivity::class.java, bundle)
                    }
                    R.id.layout_russia_pppoe->{
                        val bundle = Bundle()
                        bundle.putInt("net_type", 5)
                        bundle.putInt("russia_type", 5)
                        bundle.putString("isp_type", mISPModel)
                        bundle.putString("suggest", mSuggest)
                        bundle.putString("area", mArea)
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(ConfigNetworkActivity::class.java, bundle)
                    }
                    R.id.layout_russia_l2tp->{
                        val bundle = Bundle()
                        bundle.putInt("net_type", 4)
                        bundle.putInt("russia_type", 4)
                        bundle.putString("isp_type", mISPModel)
                        bundle.putString("suggest", mSuggest)
                        bundle.putString("area", mArea)
                        bundle.putBoolean("is_expander", isExpander)
                        mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        toNextActivity(ConfigNetworkActivity::class.java, bundle)
                    }
                    R.id.btn_isp->{
                        showISPChoose()
                    }
                    R.id.layout_foreign_area->{
                        clickArea()
                    }
                }
            }
        }
    }

    /**
     * 上网方式转合适页面显示
     */
    private fun castSuggestToNetType(): Int {
        // Maps the decoded type back to its wanType number. It reads mCurrent rather than
        // mSuggest, and blank or unknown values give 0.
        return when (mCurrent) {
            "dhcp" -> 0
            "static" -> 1
            "pppoe" -> 2
            "pppoe2" -> 5
            "pptp" -> 3
            "l2tp" -> 4
            else -> 0
        }
    }

    /**
     * 旋转刷新图标，3秒后重新获取上网信息
     */
    private fun onRefreshNet() {
        // One turn takes 1500 ms at constant speed and repeats indefinitely. Only the mWanType
        // observer cancels it.
        mAnimator = ObjectAnimator.ofFloat(mBinding.imageRefresh,"rotation",0f,360f).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        // Per the method doc, the basic WAN data and the line information are requested again
        // after three seconds. Their observers then stop the spinner and redraw the page.
        timeFlow(lifecycleScope,3000) {
            mViewModel.getWanBasic()
            mViewModel.getWanLine()
        }
    }

    /**
     * Opens the area menu on the current mAreaIndex. Positions index mAreaArr for the label and
     * mShowSendArea for the raw code, which works because both share the shown order.
     */
    private fun clickArea() {
        BottomMenu(this).apply {
            setTitle(getString(ResR.string.internet_isp_celcom_area))
                    .setSelection(mAreaIndex)
                    .setMenu(mAreaArr)
                    .setSingleClick(object : BottomMenu.SingleItemClick {
                        override fun onItemClick(view: View, position: Int, enable: Boolean) {
                            mAreaIndex = position
                            // The raw code, not the translated label, is what later goes into the
                            // "area" extra.
                            mArea = mShowSendArea[position]
                            mBinding.textArea.text = mAreaArr[position]
                        }
                    }).showMenu()
        }
    }

    /**
     * Opens the ISP menu on mISPType. A pick marks the choice as user-made so that later device
     * updates keep it.
     */
    private fun showISPChoose() {
        BottomMenu(this).apply {
            setTitle(getString(ResR.string.internet_isp))
                    .setMenu(mISPArr)
                    .setSelection(mISPType)
                    .setSingleClick(object : BottomMenu.SingleItemClick {
                    override fun onItemClick(view: View, position: Int, enable: Boolean) {
                        val currModel = mISPModel
                        mISPType = position
                        isSelectRouteMode = true
                        // An out-of-range position falls back to "normal".
                        mISPModel = mISPValArr.getOrNull(position)?.lowercase(Locale.ROOT)?: "normal"
                        isRussia = mISPModel == "russia"
                        pageShowByData()
                        // Changing to a different ISP clears the area, so setISPArea picks that
                        // ISP's first area. Reselecting the same ISP keeps the current area.
                        if(!(currModel.equals(mISPModel, true))){
                            mArea = ""
                            mAreaIndex = 0
                        }
                        setISPArea()
                    }
                }).showMenu()
        }
    }

    /**
     * Fills three lists for the current model: raw codes in device order (mSendArea), codes in
     * menu order (mShowSendArea) and labels in menu order (mAreaArr). It then resolves mArea and
     * mAreaIndex against them. Models without a list get empty lists.
     */
    private fun setISPArea() {
        mAreaArr = when(mISPModel) {
            "russia" -> mAreaList?.russia ?: listOf()
            "australia-hfc" -> mAreaList?.australiaHfc ?: listOf()
            "australia-nbn" -> mAreaList?.australiaNbn ?: listOf()
            "unifi" -> mAreaList?.unifi ?: listOf()
            "celcom" -> mAreaList?.celcom ?: listOf()
            "maxis" -> mAreaList?.maxis ?: listOf()
            "usa-centurylink" -> mAreaList?.usaCenturylink ?: listOf()
            "germany-deutsche-telekom" -> mAreaList?.germanyDeutscheTelekom ?: listOf()
            "germany-vodafone" -> mAreaList?.germanyVodafone ?: listOf()
            "thailand-ais" -> mAreaList?.thailandAis ?: listOf()
            "philippines-pldt" -> mAreaList?.philippinesPldt ?: listOf()
            "singapore-singtel" -> mAreaList?.singaporeSingtel ?: listOf()
            "portugal-meo" -> mAreaList?.portugalMeo ?: listOf()
            "new-zealand-ufb" -> mAreaList?.newZealandUfb ?: listOf()
            "manual" -> mAreaList?.manual ?: listOf()
            "digi"-> mAreaList?.digi ?: listOf()
            "portugal-vodafone"->mAreaList?.portugalVodafone?:listOf()
            "australia-tpg-network"->mAreaList?.australiaTpgNetwork?:listOf()
            "normal" -> mAreaList?.normal ?: listOf()
            else -> mutableListOf()
        }.toMutableList()
        // Same selection as above, so before relabelling the labels equal the raw codes.
        mSendArea=when(mISPModel){
            "russia" -> mAreaList?.russia ?: listOf()
            "australia-hfc" -> mAreaList?.australiaHfc ?: listOf()
            "australia-nbn" -> mAreaList?.australiaNbn ?: listOf()
            "unifi" -> mAreaList?.unifi ?: listOf()
            "celcom" -> mAreaList?.celcom ?: listOf()
            "maxis" -> mAreaList?.maxis ?: listOf()
            "usa-centurylink" -> mAreaList?.usaCenturylink ?: listOf()
            "germany-deutsche-telekom" -> mAreaList?.germanyDeutscheTelekom ?: listOf()
            "germany-vodafone" -> mAreaList?.germanyVodafone ?: listOf()
            "thailand-ais" -> mAreaList?.thailandAis ?: listOf()
            "philippines-pldt" -> mAreaList?.philippinesPldt ?: listOf()
            "singapore-singtel" -> mAreaList?.singaporeSingtel ?: listOf()
            "portugal-meo" -> mAreaList?.portugalMeo ?: listOf()
            "new-zealand-ufb" -> mAreaList?.newZealandUfb ?: listOf()
            "manual" -> mAreaList?.manual ?: listOf()
            "digi"-> mAreaList?.digi ?: listOf()
            "portugal-vodafone"->mAreaList?.portugalVodafone?:listOf()
            "australia-tpg-network"->mAreaList?.australiaTpgNetwork?:listOf()
            "normal" -> mAreaList?.normal ?: listOf()
            else -> mutableListOf()
        }.toMutableList()
        // For every model except digi, the shown order is a copy of the device order.
        mShowSendArea=mSendArea.toMutableList()
        // Known codes get translated labels, and unknown codes are shown as they are. Because the
        // shown order is unchanged here, mapping mSendArea keeps the labels aligned with
        // mShowSendArea.
        if(mISPModel== "maxis"){
            mAreaArr=mSendArea.map {
                when(it){
                    "maxis"-> getString(ResR.string.internet_isp_maxis_1)
                    "maxis-special"->getString(ResR.string.router_isp_type_maxis_special)
                    else->it
                }
            }.toMutableList()
        }
        if(mISPModel=="celcom"){
            mAreaArr=mSendArea.map {
                when(it){
                    "east-biz"->getString(ResR.string.internet_isp_celcom_ebiz)
                    "west-biz"->getString(ResR.string.internet_isp_celcom_wbiz)
                    "east-home"->getString(ResR.string.internet_isp_celcom_ehome)
                    "west-home"->getString(ResR.string.internet_isp_celcom_whome)
                    else->it
                }
            }.toMutableList()
        }
        if(mISPModel=="germany-deutsche-telekom"){
            mAreaArr=mSendArea.map {
                when(it){
                    "deutsche-telekom-7"->getString(ResR.string.mesh_isp2_deu_tel_7)
                    "deutsche-telekom-8"->getString(ResR.string.mesh_isp2_deu_tel_8)
                    else->it
                }
            }.toMutableList()
        }
        if(mISPModel=="digi"){
            // Fixed display ranks for digi areas. Codes missing from this map rank last.
            val order = mapOf(
                "digi-allo" to 0,
                "digi-ct" to 1,
                "digi" to 2,
                "digi-sacofa" to 3,
                "digi-tnb" to 4,
                "digi-time" to 5,
                "digi-tm" to 6
            )
            // A stable sort by rank, with the original index as tie-breaker, so unknown codes stay
            // in device order at the end. For example, raw ["digi-tm","x","digi-allo"] becomes
            // ["digi-allo","digi-tm","x"].
            mShowSendArea = mSendArea
                .mapIndexed { index, s -> index to s }
                .sortedWith(compareBy<Pair<Int, String>> {  order[it.second] ?: Int.MAX_VALUE  }.thenBy {  it.first  })
                .map { it.second }.toMutableList()
            // Digi labels are built from the sorted list, unlike the other models, so they line up
            // with mShowSendArea.
            mAreaArr=mShowSendArea.map {
                when(it){
                    "digi-allo"->getString(ResR.string.router_isp_two_digi_allo)
                    "digi-time"->getString(ResR.string.router_isp_two_digi_time)
                    "digi-sacofa"->getString(ResR.string.router_isp_two_digi_sacofa)
                    "digi-tnb"->getString(ResR.string.mesh_isp2_digi_tnb)
                    "digi"->getString(ResR.string.mesh_isp2_area_digi)
                    "digi-ct"->getString(ResR.string.router_isp_two_digi_ct)
                    "digi-tm"->getString(ResR.string.mesh_isp2_digi_tm)
                    else->it
                }
            }.toMutableList()

        }
        // With no areas, the label is blank and the apply block also clears mArea. Otherwise the
        // label comes from the resolved index.
        mBinding.textArea.text= if(mAreaArr.isEmpty()) "".apply { mArea="" } else {
            if(mArea.isBlank()){
                // A blank area defaults to the first code in device order, and its menu index is
                // looked up in the shown order. For example, for digi with raw
                // ["digi-tm","digi-allo"], mArea becomes "digi-tm" at index 1 after sorting.
                mArea=mSendArea[0]
                mAreaIndex = mShowSendArea.indexOf(mArea).let {
                    if(it!= -1) it else 0
                }
                mAreaArr[mAreaIndex]
            }else{
                // An area kept from an earlier ISP or load that is absent from the new list resets
                // to the first raw value, at its index in the shown order.
                mAreaIndex=mShowSendArea.indexOf(mArea)
                // The fallback code always comes from the same list, so the second lookup finds
                // it.
                if(mAreaIndex==-1){
                    mArea = mSendArea[0]
                    mAreaIndex=mShowSendArea.indexOf(mArea)
                }
                mAreaArr[mAreaIndex]
            }
        }
    }

    /**
     * 带有节点信息进入时，返回到向导选择页
     */
    override fun onBackPressed() {
        // When the screen was opened with a "node" extra, Back routes to the wizard selection page
        // at "/home/module/wizard/select" instead of just closing this screen.
        val node = intent?.extras?.getSerializable("node")
        if (node != null) ARouter.getInstance().build("/home/module/wizard/select").navigation()
        else { finish() }
    }
}
