/*
 * Hosts one of four WAN setup fragments, chosen by net type, and saves the WanBasicCfg that
 * fragment produces, warning first when the change needs a reboot. initValues reads the intent
 * extras, keeps a deep-copied baseline of the incoming config, commits the fragment, optionally
 * locks the UI for A33 mesh mode, and wires clicks and observers. Next runs the PISO Wi-Fi
 * conflict check, then judgeReboot compares the fragment's config with the baseline and either
 * shows the reboot tip or calls saveConfig. The view model's mConfigSet result then drives the
 * toast, the reboot dialog or leaving the page. isNeedReboot links the decision path to that
 * observer.
 */
package com.obrelor.router.network

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.CloneUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.router.R
import com.obrelor.router.databinding.ActivityNetworkConfigBinding

class NetworkConfigActivity : BaseVMActivity<ActivityNetworkConfigBinding, NetworkConfigViewModel>() {

    companion object {
        /**
         * Placeholder text for MAC address inputs.
         */
        const val MAC_INPUT_HINT = "XX:XX:XX:XX:XX:XX"
    }

    /**
     * 0 selects the automatic fragment, 1 static and 2 PPPoE; every other value selects the Russia
     * fragment, titled PPTP for 3, L2TP for 4 and PPPoE otherwise.
     */
    private var mNetType = 0
    /**
     * If extras are present this becomes "" when isp_type is absent, while the baseline ISP falls
     * back to "normal", so those two count as different ISPs.
     */
    private var mISPType = "normal"
    private lateinit var mWanCfg: WanBasicCfg
    private var mPortConfig: Pair<WanLanAdaptive, IPTVConfig>? = null
    private var mIPTVConfig: IPTVConfig? = null
    /**
     * Baseline for every "did it change" check in judgeReboot and isIptvTipShow; if deepClone
     * returns null it is the same object as mWanCfg.
     */
    private lateinit var originalWanCfg: WanBasicCfg
    private var mArea = ""
    /**
     * 1 means PISO Wi-Fi is on; fed by the Wi-Fi config observer.
     */
    private var mPisoWiFiEnable = 0
    private var mBaseFragment: Fragment? = null
    /**
     * Set when the reboot tip dialog is shown and read by the save observer to choose between the
     * reboot dialog and going back.
     */
    private var isNeedReboot = false
    private var isA33MeshLock = false


    override fun viewModelClass(): Class<NetworkConfigViewModel> {
        return NetworkConfigViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.run {
            mNetType = getInt("net_type")
            mISPType = getString("isp_type", "")
            mArea = getString("area", "")
            // The intent must carry a WanBasicCfg under wan_config; a missing value fails this
            // non-null cast.
            mWanCfg = (getSerializable("wan_config") as WanBasicCfg).also {
                originalWanCfg = CloneUtils.deepClone(it, WanBasicCfg::class.java) ?: it
            }
        }
        when (mNetType) {
            //automatic
            0 -> {
                mBinding.pageTitle.textTitle.setText(com.obrelor.resource.R.string.internet_dynamic_ip)
                mBaseFragment = FragmentNetworkAuto.newInstance(mWanCfg)
            }
            //static
            1 -> {
                mBinding.pageTitle.textTitle.setText(com.obrelor.resource.R.string.internet_static)
                mBaseFragment = FragmentNetworkStatic.newInstance(mWanCfg)
            }

            //pppoe
            2 -> {
                mBinding.pageTitle.textTitle.setText(com.obrelor.resource.R.string.internet_pppoe)
                mBaseFragment = FragmentNetworkPPPoE.newInstance(mWanCfg)
            }

            else -> {
                mBinding.pageTitle.textTitle.setText(
                    when (mNetType) {
                        //russia_pptp
                        3 -> getString(com.obrelor.resource.R.string.em_netset_net_type_russia_pptp)
                        //russia_l2tp
                        4 -> {
                            getString(com.obrelor.resource.R.string.em_netset_net_type_russia_l2tp)
                        }

                        else -> {
                            getString(com.obrelor.resource.R.string.em_netset_net_type_russia_pppoe)
                        }
                    }
                )
                mBaseFragment = FragmentNetworkRussia.newInstance(mWanCfg)
            }
        }
        // Every branch above assigns mBaseFragment, so the non-null assertion holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_content, mBaseFragment!!).commitAllowingStateLoss()
        // The commit is asynchronous, so the lifecycle callback registered here still sees this
        // fragment resume.
        applyA33MeshModeLockIfNeeded()
        setPageViewAction()
        setDataObserver()
    }

    /**
     * A33&Mesh mesh work mode：disable interactive controls.
     */
    private fun applyA33MeshModeLockIfNeeded() {
        isA33MeshLock = Utils.isA33MeshWorkMode()
        mBinding.layoutBottom.visible(!isA33MeshLock)
        if (!isA33MeshLock) return
        // Registered non-recursively, so only top-level fragments reach the callback, and only
        // mBaseFragment is acted on.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (!isA33MeshLock || f != mBaseFragment) return
                f.view?.let { root ->
                    root.post {
                        if (!isA33MeshLock) return@post
                        // Disabling must run before the alpha pass, because that pass only dims
                        // views that are already disabled.
                        disableInteractiveViews(root)
                        applyDisableAlphaToInteractiveViews(root)
                    }
                    // Unregistered on the first resume that has a view, so the lock is applied
                    // once; if the view is null the callback stays registered.
                    fm.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
    }

    /**
     * recursion iterates the views and disables all interactive controls except [R.id.layout_mesh_tip].
     */
    private fun disableInteractiveViews(view: View) {
        // The whole layout_mesh_tip subtree is skipped, so the tip stays interactive.
        if (view.id == com.obrelor.router.R.id.layout_mesh_tip) return
        when (view) {
            is ScrollView -> {
                for (i in 0 until view.childCount) {
                    disableInteractiveViews(view.getChildAt(i))
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    disableInteractiveViews(view.getChildAt(i))
                }
                // Children are handled first; the group itself is disabled only if it is clickable
                // or has a listener.
                if (view.isClickable || view.hasOnClickListeners()) {
                    view.isEnabled = false
                    view.isClickable = false
                }
            }

            is EditText -> {
                // EditText is disabled and made unfocusable whether or not it is clickable.
                view.isEnabled = false
                view.isFocusable = false
                view.isFocusableInTouchMode = false
            }

            else -> {
                if (view.isClickable || view.hasOnClickListeners()) {
                    view.isEnabled = false
                    view.isClickable = false
                }
            }
        }
    }

    /**
     * Alpha for disabled interactive views.
     */
    private fun applyDisableAlphaToInteractiveViews(view: View) {
        if (view.id == com.obrelor.router.R.id.layout_mesh_tip) return
        when (view) {
            is ScrollView -> {
                for (i in 0 until view.childCount) {
                    applyDisableAlphaToInteractiveViews(view.getChildAt(i))
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyDisableAlphaToInteractiveViews(view.getChildAt(i))
                }
                // EditText has no case of its own here, so it falls into the else branch like any
                // other leaf view.
                if ((view.isClickable || view.hasOnClickListeners()) &&
                    !view.isEnabled
                ) {
                    // Child alpha compounds with its parent's, so a disabled button inside a
                    // dimmed clickable group renders at 0.6 × 0.6 = 0.36.
                    view.alpha = 0.6f
                }
            }

            else -> {
                // Any disabled leaf is dimmed, including views that were already disabled before
                // the lock.
                if (!view.isEnabled) {
                    view.alpha = 0.6f
                }
            }
        }
    }

    private fun setDataObserver() {
        // hideDialog closes the saving dialog opened by saveConfig; on success the page either
        // shows the reboot dialog or goes back and flags NetworkTypeActivity to refresh.
        mViewModel.mConfigSet.observe(this) { it ->
            hideDialog()
            if (it) {
                TToast.showToastSuccess(com.obrelor.resource.R.string.common_save_success)
                if (isNeedReboot) {
                    showRebootDialog()
                } else {
                    onBackPressed()
                    NetworkTypeActivity.isNeedFresh = true
                }
            } else {
                TToast.showToastWarning(com.obrelor.resource.R.string.common_save_failed)
            }
        }
        mViewModel.mIptvConfig.observe(this) {
            mIPTVConfig = it
            // The tip is checked against the incoming config's IPTV VLAN, not against any edits
            // made in the fragment.
            showIptvTip(mWanCfg.wanBasicCfg.iptvVlanId)
        }
        mViewModel.mWiFiConfig.observe(this) {
            // A missing config or flag counts as off (0).
            mPisoWiFiEnable = it?.wifi_basic?.pisoWiFiEnable ?: 0
        }
    }

    fun showIptvTip(iptvVlanId: String?) {
        val tipShow: Boolean = isIptvTipShow(iptvVlanId)
        // Nothing changes while no IPTV config has arrived; otherwise the tip names the bound port
        // number.
        if (mIPTVConfig != null) {
            mBinding.textIptvTip.visible(tipShow)
            if (tipShow) {
                mBinding.textIptvTip.text = getStringWithArabicNumbers(
                    this,
                    com.obrelor.resource.R.string.em_netset_set_to_unifi_manual,
                    mIPTVConfig!!.portBind.toInt()
                )
            }
        }
    }

    /**
     * Checks run in order: both endpoints must be supported, Wi-Fi IPTV on hides the tip, and STB
     * on with an unchanged ISP shows it. Next, switching to unifi, Deutsche Telekom area 8,
     * Viettel, Vodafone Portugal or Singtel shows it, as does manual with a VLAN set. Example:
     * baseline ispType null (treated as "normal"), mISPType "unifi", stbEn 0 gives true.
     */
    private fun isIptvTipShow(iptvVlanId: String?): Boolean {
        if (!(Utils.judgeSupportFunction("/wan/wanLanAdaptive/get") && Utils.judgeSupportFunction("/iptv/get"))) {
            return false
        }
        if (mIPTVConfig != null && mIPTVConfig!!.wifiIptvEn != null && mIPTVConfig!!.wifiIptvEn == 1) {
            return false
        }
        if (mIPTVConfig != null && mIPTVConfig!!.stbEn == 1 && (originalWanCfg.wanBasicCfg.ispType ?: "normal") == mISPType) {
            return true
        }
        if (mISPType == "unifi" && (originalWanCfg.wanBasicCfg.ispType
                ?: "normal") != mISPType
        ) {
            return true
        }
        if (mISPType == "germany-deutsche-telekom" && mArea == "deutsche-telekom-8") {
            if ((originalWanCfg.wanBasicCfg.ispType ?: "normal") != mISPType) {
                return true
            }
        }
        if (mISPType == "vietnam-viettel"){
            if ((originalWanCfg.wanBasicCfg.ispType ?: "normal") != mISPType) {
                return true
            }
        }

        if (mISPType == "portugal-vodafone"){
            if ((originalWanCfg.wanBasicCfg.ispType ?: "normal") != mISPType) {
                return true
            }
        }

        if (mISPType == "singapore-singtel"){
            if ((originalWanCfg.wanBasicCfg.ispType ?: "normal") != mISPType) {
                return true
            }
        }

        // For manual, any non-blank IPTV VLAN shows the tip, even if the ISP did not change.
        if (mISPType == "manual") {
            if (!iptvVlanId.isNullOrBlank()) {
                return true
            }
        }
        return false
    }

    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnOther,
            mBinding.btnNext
        ) {
            when (it.id) {
                // Back and the other button both just leave the page without saving.
                com.obrelor.base.R.id.btn_back, R.id.btn_other -> {
                    onBackPressed()
                }

                R.id.btn_next -> {
                    //PISO Wi-Fi conflicts with the newly selected ISP
                    val originalIspType = originalWanCfg.wanBasicCfg.ispType ?: "normal"
                    // Only checked when PISO Wi-Fi is on and the ISP changed; a conflict shows an
                    // info dialog and stops, so nothing is saved.
                    if (mPisoWiFiEnable == 1 && originalIspType != mISPType) {
                        if (isPisoWiFiConflictIsp()) {
                            showPisoWiFiDialog()
                            return@setOnClick
                        }
                    }

                    //Judging the reboot tips dialog
                    isNeedReboot = false
                    // The flag is reset first so that a reboot tip cancelled on an earlier tap
                    // does not make this save show the reboot dialog.
                    judgeReboot()
                }
            }
        }

    }

    fun getIspType(): String {
        return mISPType
    }

    fun getNetType(): Int {
        return mNetType
    }

    /**
     * Lets callers turn the Next button on or off.
     */
    fun setNextBtnEnable(enable: Boolean) {
        mBinding.btnNext.isEnabled = enable
    }

    /**
     * ISPs that conflict with PISO Wi-Fi; "normal", celcom and digi are not listed.
     */
    private fun isPisoWiFiConflictIsp(): Boolean {
        return mISPType == "manual"
                || mISPType == "russia"
                || mISPType == "germany-deutsche-telekom"
                || mISPType == "unifi"
                || mISPType == "maxis"
                || mISPType == "vietnam-viettel"
                || mISPType == "portugal-vodafone"
                || mISPType == "singapore-singtel"
    }

    private fun showPisoWiFiDialog() {
        DialogUtil.buildSingleDialog(
            getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            getString(com.obrelor.resource.R.string.tw_piso_wifi_tips_wan_auto),
            getString(com.obrelor.resource.R.string.common_ok),
            false
        ) {

        }.show()
    }

    private fun showIptvPortDialog(iptvPort: String?) {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            getStringWithArabicNumbers(
                this,
                com.obrelor.resource.R.string.em_netset_set_to_unifi_manual,
                iptvPort!!.toInt()
            ),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_ok),
            false, false, {
                judgeReboot()
            }, {

            }).show()
    }

    /**
     * The cast follows the same mNetType mapping as initValues. A null config from the fragment
     * ends here with no dialog and no save.
     */
    private fun judgeReboot() {
        //WAN setting config
        val mNetConfig = when (mNetType) {
            0 -> (mBaseFragment as FragmentNetworkAuto).getNetworkConfig()
            1 -> (mBaseFragment as FragmentNetworkStatic).getNetworkConfig()
            2 -> (mBaseFragment as FragmentNetworkPPPoE).getNetworkConfig()
            else -> (mBaseFragment as FragmentNetworkRussia).getNetworkConfig()
        }
        mNetConfig ?: return
        val originalISPType = originalWanCfg.wanBasicCfg.ispType ?: "normal"
        // A switch between normal and russia is not treated as an ISP change. Example: baseline
        // null becomes "normal", new "russia", so isSpecialIsp is true and this falls through to
        // saveConfig.
        var isSpecialIsp =
            originalISPType == "normal" && mISPType == "russia" || originalISPType == "russia" && mISPType == "normal"
        if (originalISPType != mISPType && !isSpecialIsp) {
            //If ISP type is changed, it needs to reboot
            showRebootTipDialog(mNetConfig)
            return
        } else if (originalISPType == mISPType && isForeignArea(mISPType)) {
            if (mArea != originalWanCfg.wanBasicCfg.area) {
                //If any of the areas differ from zones, it needs to reboot
                showRebootTipDialog(mNetConfig)
                return
            }
        }
        //Manual ISP type both before and after
        if ((originalWanCfg.wanBasicCfg.ispType
                ?: "normal") == "manual" && mISPType == "manual"
        ) {
            //In manual mode, vlan or iptv vlan changed, it needs to reboot
            if (originalWanCfg.wanBasicCfg.vlanId != mNetConfig.wanBasicCfg.vlanId) {
                showRebootTipDialog(mNetConfig)
                return
            } else if (originalWanCfg.wanBasicCfg.iptvVlanId != mNetConfig.wanBasicCfg.iptvVlanId) {
                showRebootTipDialog(mNetConfig)
                return
            }
        }
        //If all is same, it needs to save directly, no reboot.
        saveConfig(mNetConfig)
    }

    private fun isForeignArea(ispType: String): Boolean {
        return ispType == "maxis" || ispType == "celcom" || ispType == "digi" || ispType == "germany-deutsche-telekom"
    }

    /**
     * Edits the config object in place: area is kept only for the four area-based ISPs (the same
     * list as isForeignArea) and cleared otherwise, then ISP, action and WAN type are stamped
     * before sending.
     */
    private fun saveConfig(mNetConfig: WanBasicCfg) {
        XLog.d("mNetConfig === $mNetConfig")
        showMsgDialog(com.obrelor.resource.R.string.common_save_ing)
        if (mISPType == "maxis" || mISPType == "celcom" || mISPType == "digi" || mISPType == "germany-deutsche-telekom"
        ) {
            mNetConfig.wanBasicCfg.area = mArea
        } else {
            mNetConfig.wanBasicCfg.area = ""
        }
        mNetConfig.wanBasicCfg.ispType = mISPType
        mNetConfig.wanBasicCfg.action = "connected"
        mNetConfig.wanAdvCfg.wanType = mNetType

        mViewModel.setWanBasic(mNetConfig)
    }

    private fun showRebootTipDialog(mNetConfig: WanBasicCfg) {
        // Set before the dialog opens, so it stays true even if the user cancels, until the next
        // Next tap resets it.
        isNeedReboot = true
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            getString(com.obrelor.resource.R.string.em_netset_reboot_tips),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_ok),
            false, false, {
                // OK saves; cancel does nothing.
                saveConfig(mNetConfig)
            }, {

            }).show()
    }

    private fun showRebootDialog() {
        // Only a successful reboot leaves the page and flags the refresh; on failure the user
        // stays here.
        DialogUtil.showNormalRebootDialog { dialog, isSuccess ->
            if (isSuccess) {
                onBackPressed()
                NetworkTypeActivity.isNeedFresh = true
            }
        }.show()
    }

}
