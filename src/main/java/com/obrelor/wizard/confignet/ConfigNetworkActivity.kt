/*
 * Runs one step of a router setup wizard in which the user enters WAN connection settings. Intent
 * extras choose the connection type and the ISP profile, and these in turn choose the page title,
 * the MTU and the hosted fragment that collects the settings. On Next, the fragment's settings are
 * merged with the WAN settings last delivered by the view model and sent back. A successful save
 * then goes either straight to the Wi-Fi step or to a connection-status check, which leads to the
 * trouble page on failure. An IPTV hint is shown or hidden from the IPTV config, the ISP profile
 * and whether that profile has already been applied.
 */
package com.obrelor.wizard.confignet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.wizard.GuideTroubleActivity
import com.obrelor.wizard.GuideTypeChooseActivity
import com.obrelor.wizard.databinding.ActivityConfigNetworkBinding
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

class ConfigNetworkActivity : BaseVMActivity<ActivityConfigNetworkBinding, ConfigNetworkViewModel>() {

    /**
     * WAN settings last delivered through mWanBasic; null until the first delivery. Next uses them
     * as the base of what it sends.
     */
    private var mWanInfo: WanBasicCfg? = null
    private var mArea = ""
    private var mSuggest = ""
    /**
     * Index into the profile list built in initValues; it is clamped there before use.
     */
    private var mISPType = 0
    /**
     * 0 is dynamic IP, 1 static, 2 PPPoE, and any other value the Russia fragment. It chooses the
     * fragment, title and MTU, and the cast in getWanDetail must match it.
     */
    private var mNetType = 0
    private var isExpander = false
    private var mRepeatCfg: RepeatModeConfig? = null
    /**
     * Used only for the Russia fragment: 3 and 4 give MTU 1400, and any other value gives MTU
     * 1480.
     */
    private var mRussiaType = 0
    /**
     * Set in every branch of initValues before any click can read it. getWanDetail casts it
     * according to mNetType, so the two must stay in step.
     */
    private lateinit var mBaseFragment: Fragment
    private var mMtu = ""

    /**
     * Profile recorded just before leaving for the Wi-Fi or trouble page. isIptvTipShow compares
     * it with mISPModel to tell whether the current profile has already been applied.
     */
    private var setISPModel = ""
    private var mISPModel = "normal"

    /**
     * Closes this screen when the wizard posts its finish event; the guard skips a screen that is
     * already closing.
     */
    private val finishObserver = Observer<String> {
        if (!isFinishing && !isDestroyed) finish()
    }

    override fun viewModelClass(): Class<ConfigNetworkViewModel> {
        return ConfigNetworkViewModel::class.java
    }

    override fun initLiveEventBus() {
        // observeForever is not bound to the lifecycle, so onDestroy must remove this observer.
        LiveEventBus.get("router_guide_finish_success", String::class.java).observeForever(finishObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("router_guide_finish_success", String::class.java).removeObserver(finishObserver)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let { bundle ->
            mArea = bundle.getString("area", "")
            mSuggest = bundle.getString("suggest", "")
            mNetType = bundle.getInt("net_type")
            val strIspType = bundle.getString("isp_type", "")
            // isp_type may arrive as a profile name or as an int index, and a non-blank string
            // wins. For example, "Russia" becomes 1.
            mISPType = if (strIspType.isNotBlank()) ispStrToIndex(strIspType) else bundle.getInt("isp_type")
            mRussiaType = bundle.getInt("russia_type")
            isExpander = bundle.getBoolean("is_expander")
            // Requires repeat_config to be present as a RepeatModeConfig whenever is_expander is
            // true.
            if (isExpander) mRepeatCfg = bundle.getSerializable("repeat_config") as RepeatModeConfig
        }
        // Order must match the list in ispStrToIndex, because indices pass between the two.
        val ispArray = mutableListOf(
            "normal", "russia", "usa-centurylink", "germany-deutsche-telekom", "germany-vodafone",
            "australia-nbn", "australia-hfc", "australia-tpg-network", "unifi", "celcom", "digi", "maxis",
            "vietnam-viettel", "portugal-meo", "portugal-vodafone", "thailand-ais", "philippines-pldt",
            "singapore-singtel", "new-zealand-ufb", "manual"
        )
        // Keeps the index within the list, so 25 becomes 19 ("manual") and -3 becomes 0
        // ("normal").
        mISPType = mISPType.coerceIn(0, ispArray.size - 1)
        mISPModel = ispArray[mISPType]
        when (mNetType) {
            0 -> {
                mMtu = "1500"
                mBinding.pageTitle.textTitle.setText(R.string.internet_dynamic_ip)
                mBaseFragment = FragmentGuideAuto.newInstance(mISPType)
            }
            1 -> {
                mMtu = "1500"
                mBinding.pageTitle.textTitle.setText(R.string.internet_static)
                mBaseFragment = FragmentGuideStatic()
            }
            2 -> {
                mMtu = "1480"
                mBinding.pageTitle.textTitle.setText(R.string.internet_pppoe)
                mBaseFragment = FragmentGuidePPPoE()
            }
            else -> {
                mBinding.pageTitle.textTitle.setText(
                    when (mRussiaType) {
                        3 -> {
                            mMtu = "1400"
                            R.string.em_netset_net_type_russia_pptp
                        }
                        4 -> {
                            mMtu = "1400"
                            R.string.em_netset_net_type_russia_l2tp
                        }
                        else -> {
                            mMtu = "1480"
                            R.string.em_netset_net_type_russia_pppoe
                        }
                    }
                )
                mBaseFragment = FragmentGuideRussia.newInstance(mRussiaType)
            }
        }
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(com.obrelor.wizard.R.id.fragment_content, mBaseFragment).commitAllowingStateLoss()

        setPageViewAction()
        setDataObserve()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack, mBinding.btnOther, mBinding.btnNext) {
            when (it.id) {
                // Back and Other both return to the type-choice screen, carrying the suggestion,
                // the expander flag and the repeat config.
                com.obrelor.base.R.id.btn_back, com.obrelor.wizard.R.id.btn_other -> {
                    val bundle = Bundle()
                    bundle.putString("suggest", mSuggest)
                    bundle.putBoolean("is_expander", isExpander)
                    if (mRepeatCfg != null) bundle.putSerializable("repeat_config", mRepeatCfg)
                    toNextActivity(GuideTypeChooseActivity::class.java, bundle)
                    finish()
                }
                com.obrelor.wizard.R.id.btn_next -> {
                    // Without WAN info, the click sets isErrorTry and requests a fetch; the
                    // mWanBasic observer replays the click once the data arrives.
                    if (mWanInfo != null) {
                        // Null when the fragment yields no config, in which case the click ends
                        // and the user stays on this page.
                        val wanDetail = getWanDetail() ?: return@setOnClick
                        // The area is sent only if the router lists areas for this profile;
                        // otherwise it is cleared.
                        wanDetail.area = if (getIspAreaList(mISPModel).isNotEmpty()) mArea else ""
                        wanDetail.ispType = mISPModel
                        // Reuses the fetched advanced config object and overwrites its MTU and WAN
                        // type to match this page.
                        val wanAdvCfg = mWanInfo!!.wanAdvCfg
                        wanAdvCfg.wanMTU = mMtu
                        wanAdvCfg.wanType = wanDetail.wanType
                        val wanInfo = WanBasicCfg(wanDetail, wanAdvCfg)
                        mViewModel.setWanBasic(wanInfo)
                    } else {
                        isErrorTry = true
                        mViewModel.getWanBasic()
                    }
                }
            }
        }
    }

    /**
     * Maps a profile name, case-insensitively, to the router's list of supported areas. Unknown
     * names or a missing supportArea give an empty list.
     */
    private fun getIspAreaList(ispType: String): List<String> {
        val supportArea = mWanInfo?.wanBasicCfg?.supportArea
        return when (ispType.lowercase()) {
            "normal" -> supportArea?.normal
            "manual" -> supportArea?.manual
            "russia" -> supportArea?.russia
            "usa-centurylink" -> supportArea?.usaCenturylink
            "germany-deutsche-telekom" -> supportArea?.germanyDeutscheTelekom
            "germany-vodafone" -> supportArea?.germanyVodafone
            "australia-nbn" -> supportArea?.australiaNbn
            "australia-hfc" -> supportArea?.australiaHfc
            "australia-tpg-network" -> supportArea?.australiaTpgNetwork
            "unifi" -> supportArea?.unifi
            "celcom" -> supportArea?.celcom
            "digi" -> supportArea?.digi
            "maxis" -> supportArea?.maxis
            "vietnam-viettel" -> supportArea?.vietnamViettel
            "portugal-meo" -> supportArea?.portugalMeo
            "portugal-vodafone" -> supportArea?.portugalVodafone
            "thailand-ais" -> supportArea?.thailandAis
            "philippines-pldt" -> supportArea?.philippinesPldt
            "singapore-singtel" -> supportArea?.singaporeSingtel
            "new-zealand-ufb" -> supportArea?.newZealandUfb
            else -> null
        } ?: emptyList()
    }

    /**
     * Exposes the clamped profile index chosen in initValues.
     */
    fun getIspType(): Int {
        return mISPType
    }

    fun setNextBtnEnable(enable: Boolean) {
        mBinding.btnNext.isEnabled = enable
    }

    private fun getWanDetail(): WanBasicDetail? {
        // Profiles that skip WAN detection get no progress dialog; the mWanBasicSet observer uses
        // the same check to skip the status request.
        val isSkipWanDetect = BusinessUtil.shouldSkipWanDetect(mISPModel)
        var detail: WanBasicDetail? = null
        when (mNetType) {
            // Each branch opens the progress dialog only when its fragment returned a config, so a
            // rejected form shows nothing.
            0 ->
                detail = (mBaseFragment as FragmentGuideAuto).getNetworkConfig(mWanInfo!!.wanBasicCfg)
                    ?.also { if (!isSkipWanDetect) showMsgDialog(R.string.internet_connect, 60000L) }
            1 ->
                detail = (mBaseFragment as FragmentGuideStatic).getNetworkConfig(mWanInfo!!.wanBasicCfg)
                    ?.also { if (!isSkipWanDetect) showMsgDialog(R.string.internet_connect, 60000L) }
            2 ->
                detail = (mBaseFragment as FragmentGuidePPPoE).getNetworkConfig(mWanInfo!!.wanBasicCfg)
                    ?.also { if (!isSkipWanDetect) showMsgDialog(R.string.internet_dialing, 60000L) }
            else -> detail = (mBaseFragment as FragmentGuideRussia).getNetworkConfig(mWanInfo!!.wanBasicCfg)
                .also { if (it != null && !isSkipWanDetect) showMsgDialog(R.string.internet_dialing, 60000L) }
        }
        return detail
    }

    /**
     * Set when Next is clicked before WAN info has arrived; the next delivery clears it and
     * replays the click exactly once.
     */
    private var isErrorTry = false
    private var mIPTVConfig: IPTVConfig? = null
    private fun setDataObserve() {
        mViewModel.mWanBasic.observe(this) {
            mWanInfo = it
            if (isErrorTry) {
                isErrorTry = false
                mBinding.btnNext.performClick()
            }
        }
        mViewModel.mWanBasicSet.observe(this) { success ->
            if (success) {
                // A false result triggers nothing here.
                if (BusinessUtil.shouldSkipWanDetect(mISPModel)) startToGuideWifi()
                else mViewModel.getWanStatus()
            }
        }
        mViewModel.mConnectStatus.observe(this) {
            // Closes the dialog opened in getWanDetail whatever the status is.
            hideDialog()
            // Status 1 leads to the Wi-Fi step. Any other code is forwarded as status_code to the
            // trouble page.
            if (it == 1) startToGuideWifi()
            else {
                // Marks the profile as applied before leaving, so the IPTV hint treats it as
                // already set if the user comes back.
                setISPModel = mISPModel
                val bundle = Bundle()
                bundle.putInt("net_type", mNetType)
                bundle.putInt("status_code", it)
                bundle.putString("isp_type", mISPModel)
                bundle.putBoolean("is_expander", isExpander)
                if (mRepeatCfg != null) bundle.putSerializable("repeat_config", mRepeatCfg)
                toNextActivity(GuideTroubleActivity::class.java, bundle)
            }
        }

        mViewModel.mIptvConfig.observe(this) {
            mIPTVConfig = it

            // in manual mode the tip depends on the configured IPTV VLAN id
            if (mISPModel == "manual") {
                showIptvTip(mWanInfo?.wanBasicCfg?.iptvVlanId)
            } else {
                showIptvTip("")
            }

        }
    }

    private fun startToGuideWifi() {
        timeFlow(lifecycleScope, 1000) {
            // Records the applied profile for the IPTV hint logic, as the trouble path does.
            setISPModel = mISPModel
            val bundle = Bundle()
            bundle.putInt("net_type", mNetType)
            bundle.putString("suggest", mSuggest)
            bundle.putString("isp_type", mISPModel)
            bundle.putBoolean("is_expander", isExpander)
            if (mRepeatCfg != null) bundle.putSerializable("repeat_config", mRepeatCfg)
            toNextActivity(GuideWiFiActivity::class.java, bundle)
        }
    }

    /**
     * Case-insensitive lookup in which unknown names fall back to 0 ("normal"). For example,
     * "MANUAL" gives 19.
     */
    private fun ispStrToIndex(ispType: String): Int {
        return listOf(
            "normal", "russia", "usa-centurylink", "germany-deutsche-telekom", "germany-vodafone",
            "australia-nbn", "australia-hfc", "australia-tpg-network", "unifi", "celcom", "digi", "maxis",
            "vietnam-viettel", "portugal-meo", "portugal-vodafone", "thailand-ais", "philippines-pldt",
            "singapore-singtel", "new-zealand-ufb", "manual"
        ).indexOf(ispType.lowercase()).let {
            if (it >= 0) it else 0
        }
    }

    /**
     * Does nothing until the IPTV config has arrived. Once it has, the visibility follows
     * isIptvTipShow, and the text embeds portBind as an integer.
     */
    fun showIptvTip(iptvVlanId: String?) {
        val isShow = isIptvTipShow(iptvVlanId)
        if (mIPTVConfig != null) {
            mBinding.textIptvTip.visible(isShow)
            if (isShow) {
                mBinding.textIptvTip.text = getStringWithArabicNumbers(this, R.string.em_netset_set_to_unifi_manual,
                    mIPTVConfig!!.portBind.toInt())
            }
        }
    }

    /**
     * Checks run in order and the first match decides: no feature support or Wi-Fi IPTV enabled
     * hides the hint. STB enabled on an already applied profile shows it, as do the listed
     * profiles before they are applied, and manual mode with a VLAN id.
     */
    private fun isIptvTipShow(iptvVlanId: String?): Boolean {
        // The hint needs the router to support this interface path.
        if (!Utils.judgeSupportFunction("/wan/wanLanAdaptive/get")) return false

        // Wi-Fi IPTV enabled hides the hint even when a later rule would show it.
        if (mIPTVConfig?.wifiIptvEn != null && mIPTVConfig?.wifiIptvEn == 1) return false

        // STB enabled and the ISP mode was already applied.
        if (mIPTVConfig != null && mIPTVConfig!!.stbEn == 1 && setISPModel == mISPModel) {
            return true
        }

        // The unifi profile shows the hint until it has been applied, that is, until setISPModel
        // equals it.
        if (mISPModel == "unifi" && setISPModel != mISPModel) {
            return true
        }

        // isp is germany-deutsche-telekom with area deutsche-telekom-8.
        if (mISPModel == "germany-deutsche-telekom" && mArea == "deutsche-telekom-8" && setISPModel != mISPModel) {
            return true
        }

        // isp is vietnam-viettel.
        if (mISPModel == "vietnam-viettel" && setISPModel != mISPModel) {
            return true
        }

        // isp is portugal-vodafone.
        if (mISPModel == "portugal-vodafone" && setISPModel != mISPModel) {
            return true
        }

        // isp is singapore-singtel.
        if (mISPModel == "singapore-singtel" && setISPModel != mISPModel) {
            return true
        }

        // Manual mode with a blank or null VLAN id falls through to false.
        if (mISPModel == "manual") {
            // manual mode with a non-empty IPTV VLAN id, show.
            if (!iptvVlanId.isNullOrBlank()) {
                return true
            }
        }

        return false
    }
}
