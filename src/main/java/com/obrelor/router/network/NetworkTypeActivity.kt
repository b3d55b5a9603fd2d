/*
 * Shows the router's WAN connection types and lets the user pick one, plus an ISP profile and, for
 * some ISPs, an area. The view model's mWanBasic live data feeds setDataObserver, which copies the
 * config into fields and builds the ISP menu from whichever supportArea entries are present. It
 * then calls pageShowByData for the layout and current-type labels, and setISPArea for the area
 * list and its label. Choosing an ISP in the bottom menu updates mISPType and runs both again.
 * Tapping a type row passes the type number, ISP key, area and config, with any pending netMacType
 * applied, to NetworkConfigActivity, and in A33 mesh work mode only the current type's row stays
 * usable.
 */
package com.obrelor.router.network

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.SupportArea
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityNetworkTypeBinding
import com.obrelor.router.network.net.statistic.StatisticUtil

/**
 * Binds ActivityNetworkTypeBinding and takes its data from NetworkTypeViewModel, whose class is
 * supplied by viewModelClass.
 */
class NetworkTypeActivity : BaseVMActivity<ActivityNetworkTypeBinding, NetworkTypeViewModel>() {
    /**
     * Picks which row set is shown. True shows layoutRussia with three rows for type numbers 3 to
     * 5. False shows layoutNormal with rows for types 0 to 2.
     */
    private var isRussia = false
    /**
     * Position of the chosen area in mShowSendArea and mAreaArr, which share one order. It is also
     * the preselected entry in the area menu.
     */
    private var mAreaIndex = 0
    private var mAreaList: SupportArea? = null
    private var mWanCfg: WanBasicCfg? = null
    /**
     * Display labels for the ISP menu. The list is parallel to mISPValArr, so a position chosen in
     * the menu indexes both lists.
     */
    private var mISPArr: MutableList<String> = mutableListOf()
    /**
     * ISP keys in the same order as mISPArr. These are the strings that mISPType takes and that go
     * out as "isp_type".
     */
    private var mISPValArr: MutableList<String> = mutableListOf()
    /**
     * Area labels in the order of mShowSendArea. Known area keys are mapped to string resources,
     * and unknown keys are shown as they are.
     */
    private var mAreaArr: MutableList<String> = mutableListOf()
    /**
     * Area keys in the order the firmware's supportArea lists them. setISPArea uses element 0 as
     * the default area.
     */
    private var mSendArea: MutableList<String> = mutableListOf()
    /**
     * Area keys in menu order. This is the same as mSendArea except for "digi", where the keys are
     * re-sorted.
     */
    private var mShowSendArea: MutableList<String> = mutableListOf()
    /**
     * Current WAN type number from the config. It is -1 until the first config arrives, which
     * falls to the else branch in pageShowByData and to "not current" in the mesh lock.
     */
    private var mWanType = -1
    /**
     * Selected ISP key. It is lowercase whenever it is set from the menu, and it falls back to
     * "normal" when the config has no ispType.
     */
    private var mISPType = "normal"
    /**
     * Area key sent with the next navigation. It is cleared when the area list is empty or the ISP
     * changes, and filled from the list's first entry when blank.
     */
    private var mArea = ""

    override fun viewModelClass(): Class<NetworkTypeViewModel> {
        return NetworkTypeViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        // The observer is registered before the click handlers. The data itself only arrives after
        // a getWanBasic call.
        mBinding.pageTitle.textTitle.setText(R.string.manage_function_net_set)
        setDataObserver()
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs only while the shared isNeedFresh flag is true. The flag is cleared right
        // after, so one set of the flag leads to one reload.
        if (isNeedFresh) {
            mViewModel.getWanBasic()
            isNeedFresh = false
        }
        // Starts a page statistics event for this screen on each resume, keyed by the class name.
        StatisticUtil.statisticEventStart(
            "page_statistics",
            "net_type_select",
            javaClass.name
        )
        // Text alignment is applied again on every resume, from BusinessUtil.isRtl().
        initRightView()
    }

    private fun initRightView() {
        if (BusinessUtil.isRtl()) {
            mBinding.textAuto.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            mBinding.textPppoe.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        } else {
            mBinding.textAuto.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            mBinding.textPppoe.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
    }

    // 根据数据显示页面
    private fun pageShowByData() {
        // 基础布局显示隐藏处理
        mBinding.layoutNormal.visibility = if (isRussia) View.GONE else View.VISIBLE
        mBinding.layoutRussia.visibility = if (isRussia) View.VISIBLE else View.GONE
        // The ISP button is hidden when supportArea listed no ISP at all.
        mBinding.btnIsp.visibility=if (mISPArr.isEmpty()) View.GONE else View.VISIBLE
        // Only these four ISP keys get an area row. For every other ISP the area still goes out in
        // the bundle but cannot be changed here.
        mBinding.layoutForeignArea.visibility =
            if (mISPType == "maxis" || mISPType == "celcom"|| mISPType=="digi" || mISPType=="germany-deutsche-telekom") View.VISIBLE else View.GONE
        // 当前网络类型显示
        when (mWanType) {
            0 -> {
                mBinding.textAutoSuggest.setText(R.string.internet_choose_current)
                mBinding.textPppoeSuggest.setText("")
                mBinding.textStaticSuggest.setText("")
            }
            1 -> {
                mBinding.textAutoSuggest.setText("")
                mBinding.textPppoeSuggest.setText("")
                mBinding.textStaticSuggest.setText(R.string.internet_choose_current)
            }
            2 -> {
                mBinding.textAutoSuggest.setText("")
                mBinding.textPppoeSuggest.setText(R.string.internet_choose_current)
                mBinding.textStaticSuggest.setText("")
            }
            3 -> {
                mBinding.textRussiaPppoe.setText("")
                mBinding.textRussiaPptp.setText(R.string.internet_choose_current)
                mBinding.textRussiaL2tp.setText("")
            }
            4 -> {
                mBinding.textRussiaPptp.setText("")
                mBinding.textRussiaPppoe.setText("")
                mBinding.textRussiaL2tp.setText(R.string.internet_choose_current)
            }
            5 -> {
                mBinding.textRussiaPptp.setText("")
                mBinding.textRussiaPppoe.setText(R.string.internet_choose_current)
                mBinding.textRussiaL2tp.setText("")
            }
            else -> {
                mBinding.textAutoSuggest.setText("")
                mBinding.textPppoeSuggest.setText("")
                mBinding.textStaticSuggest.setText("")
            }
        }
        // Runs last so the mesh lock sees the same mWanType and isRussia that were just used for
        // the labels.
        applyA33MeshModeLockForList()
    }

    /**
     * When Utils.isA33MeshWorkMode() returns true, each row except the current type's row is
     * disabled and loses its arrow, and the ISP button is dimmed to half alpha. For example, in
     * mesh mode with mWanType 2, only layoutPppoe stays enabled and clickable with an arrow.
     * Outside mesh mode every row is enabled and shows the arrow.
     */
    private fun applyA33MeshModeLockForList() {
        val isMeshWorkMode = Utils.isA33MeshWorkMode()
        val arrowDrawableId = R.mipmap.ic_arrow_right
        if (!isRussia) {
            val isCurrentAuto = mWanType == 0
            val isCurrentPppoe = mWanType == 2
            val isCurrentStatic = mWanType == 1
            mBinding.layoutAuto.isEnabled = !isMeshWorkMode || isCurrentAuto
            mBinding.layoutPppoe.isEnabled = !isMeshWorkMode || isCurrentPppoe
            mBinding.layoutStatic.isEnabled = !isMeshWorkMode || isCurrentStatic
            mBinding.layoutAuto.isClickable = !isMeshWorkMode || isCurrentAuto
            mBinding.layoutPppoe.isClickable = !isMeshWorkMode || isCurrentPppoe
            mBinding.layoutStatic.isClickable = !isMeshWorkMode || isCurrentStatic
            // The trailing drawable is set relative to layout direction, so the arrow sits on the
            // end side in both left-to-right and right-to-left layouts.
            mBinding.textAutoSuggest.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isMeshWorkMode && !isCurrentAuto) 0 else arrowDrawableId, 0)
            mBinding.textPppoeSuggest.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isMeshWorkMode && !isCurrentPppoe) 0 else arrowDrawableId, 0)
            mBinding.textStaticSuggest.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isMeshWorkMode && !isCurrentStatic) 0 else arrowDrawableId, 0)
        } else {
            val isCurrentPppoe = mWanType == 5
            val isCurrentPptp = mWanType == 3
            val isCurrentL2tp = mWanType == 4
            mBinding.layoutRussiaPppoe.isEnabled = !isMeshWorkMode || isCurrentPppoe
            mBinding.layoutRussiaPptp.isEnabled = !isMeshWorkMode || isCurrentPptp
            mBinding.layoutRussiaL2tp.isEnabled = !isMeshWorkMode || isCurrentL2tp
            mBinding.layoutRussiaPppoe.isClickable = !isMeshWorkMode || isCurrentPppoe
            mBinding.layoutRussiaPptp.isClickable = !isMeshWorkMode || isCurrentPptp
            mBinding.layoutRussiaL2tp.isClickable = !isMeshWorkMode || isCurrentL2tp
            mBinding.textRussiaPppoe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isMeshWorkMode && !isCurrentPppoe) 0 else arrowDrawableId, 0)
            mBinding.textRussiaPptp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isMeshWorkMode && !isCurrentPptp) 0 else arrowDrawableId, 0)
            mBinding.textRussiaL2tp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isMeshWorkMode && !isCurrentL2tp) 0 else arrowDrawableId, 0)
        }
        mBinding.btnIsp.apply {
            isEnabled = !isMeshWorkMode
            isClickable = !isMeshWorkMode
            alpha = if (isMeshWorkMode) 0.5f else 1.0f
        }
    }

    /**
     * Applies the same rule as applyA33MeshModeLockForList on the click path. It returns true only
     * in mesh mode when the tapped row is a type row that is not the current type. The area row,
     * the ISP button and any other id return false here.
     */
    private fun isA33MeshLockedAndNotCurrent(clickedId: Int): Boolean {
        if (!Utils.isA33MeshWorkMode()) return false
        return if (!isRussia) {
            when (clickedId) {
                com.obrelor.router.R.id.layout_auto -> mWanType != 0
                com.obrelor.router.R.id.layout_pppoe -> mWanType != 2
                com.obrelor.router.R.id.layout_static -> mWanType != 1
                else -> false
            }
        } else {
            when (clickedId) {
                com.obrelor.router.R.id.layout_russia_pppoe -> mWanType != 5
                com.obrelor.router.R.id.layout_russia_pptp -> mWanType != 3
                com.obrelor.router.R.id.layout_russia_l2tp -> mWanType != 4
                else -> false
            }
        }
    }

    /**
     * One shared listener handles all nine views and dispatches on the view id. The back button
     * uses the base module's R, while the rows use the router module's R.
     */
    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.layoutAuto,
            mBinding.layoutPppoe,
            mBinding.layoutStatic,
            mBinding.layoutRussiaPppoe,
            mBinding.layoutRussiaL2tp,
            mBinding.layoutRussiaPptp,
            mBinding.layoutForeignArea,
            mBinding.btnIsp
        ) {
            // A33 Mesh 锁定：非本模式的卡片置灰不可点，仅返回键放行
            if (it.id != com.obrelor.base.R.id.btn_back && isA33MeshLockedAndNotCurrent(it.id)) return@setOnClick
            // Each type row takes the same steps with its own type number. It requires a loaded
            // config, copies any pending netMacType into the config's macClone, and then opens
            // NetworkConfigActivity with net_type, isp_type, area and the serialized config.
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.router.R.id.layout_auto -> {
                    // mWanCfg stays null until the first mWanBasic delivery, so a tap before the
                    // data arrives only shows a warning toast.
                    if (mWanCfg == null) {
                        TToast.showToastWarning(R.string.common_network_disable);return@setOnClick
                    }
                    // The MAC value is written into the same config object that is then put into
                    // the bundle, so it is carried along only when netMacType is non-null.
                    netMacType?.let {
                        mWanCfg!!.wanAdvCfg.macClone = netMacType!!
                    }
                    val bundle = Bundle()
                    // The row's number matches the mWanType value that pageShowByData marks as
                    // current on that row.
                    bundle.putInt("net_type", 0)
                    bundle.putString("isp_type", mISPType)
                    bundle.putString("area", mArea)
                    bundle.putSerializable("wan_config", mWanCfg)
                    toNextActivity(NetworkConfigActivity::class.java, bundle)
                }
                com.obrelor.router.R.id.layout_pppoe -> {
                    if (mWanCfg == null) {
                        TToast.showToastWarning(R.string.common_network_disable);return@setOnClick
                    }
                    netMacType?.let {
                        mWanCfg!!.wanAdvCfg.macClone = netMacType!!
                    }
                    val bundle = Bundle()
                    bundle.putInt("net_type", 2)
                    bundle.putString("isp_type", mISPType)
                    bundle.putString("area", mArea)
                    bundle.putSerializable("wan_config", mWanCfg)
                    toNextActivity(NetworkConfigActivity::class.java, bundle)
                }
                com.obrelor.router.R.id.layout_static -> {
                    if (mWanCfg == null) {
                        TToast.showToastWarning(R.string.common_network_disable);return@setOnClick
                    }
                    netMacType?.let {
                        mWanCfg!!.wanAdvCfg.macClone = netMacType!!
                    }
                    val bundle = Bundle()
                    bundle.putInt("net_type", 1)
                    bundle.putString("isp_type", mISPType)
                    bundle.putString("area", mArea)
                    bundle.putSerializable("wan_config", mWanCfg)
                    toNextActivity(NetworkConfigActivity::class.java, bundle)
                }
                com.obrelor.router.R.id.layout_russia_pptp -> {
                    if (mWanCfg == null) {
                        TToast.showToastWarning(R.string.common_network_disable);return@setOnClick
                    }
                    netMacType?.let {
                        mWanCfg!!.wanAdvCfg.macClone = netMacType!!
                    }
                    val bundle = Bundle()
                    bundle.putInt("net_type", 3)
                    bundle.putString("isp_type", mISPType)
                    bundle.putString("area", mArea)
                    bundle.putSerializable("wan_config", mWanCfg)
                    toNextActivity(NetworkConfigActivity::class.java, bundle)
                }
                com.obrelor.router.R.id.layout_russia_pppoe -> {
                    if (mWanCfg == null) {
                        TToast.showToastWarning(R.string.common_network_disable);return@setOnClick
                    }
                    netMacType?.let {
                        mWanCfg!!.wanAdvCfg.macClone = netMacType!!
                    }
                    val bundle = Bundle()
                    bundle.putInt("net_type", 5)
                    bundle.putString("isp_type", mISPType)
                    bundle.putString("area", mArea)
                    bundle.putSerializable("wan_config", mWanCfg)
                    toNextActivity(NetworkConfigActivity::class.java, bundle)
                }
                com.obrelor.router.R.id.layout_russia_l2tp -> {
                    if (mWanCfg == null) {
                        TToast.showToastWarning(R.string.common_network_disable);return@setOnClick
                    }
                    netMacType?.let {
                        mWanCfg!!.wanAdvCfg.macClone = netMacType!!
                    }
                    val bundle = Bundle()
                    bundle.putInt("net_type", 4)
                    bundle.putString("isp_type", mISPType)
                    bundle.putString("area", mArea)
                    bundle.putSerializable("wan_config", mWanCfg)
                    toNextActivity(NetworkConfigActivity::class.java, bundle)
                }

                com.obrelor.router.R.id.btn_isp -> {
                    showISPChoose()
                }

                com.obrelor.router.R.id.layout_foreign_area -> {
                    clickArea()
                }
            }
        }
    }

    /**
     * Each delivery rebuilds the ISP lists from scratch, replacing the cleared mISPArr and
     * mISPValArr. It then resets type, ISP, area and layout from the new config before it redraws.
     */
    private fun setDataObserver() {
        mViewModel.mWanBasic.observe(this) {
            mISPArr.clear()
            mISPValArr.clear()
            mWanCfg = it
            mWanType = it!!.wanBasicCfg.wanType
            // A saved area from the config is kept. setISPArea later replaces it only if the
            // selected ISP's list does not contain it.
            mISPType = it.wanBasicCfg.ispType ?: "normal"
            mArea = it.wanBasicCfg.area ?: ""
            // The Russia layout is chosen by an exact match on the config's raw ispType value.
            isRussia = it.wanBasicCfg.ispType == "russia"
            mAreaList = it.wanBasicCfg.supportArea
            // An ISP appears in the menu only when its supportArea entry is non-null, in this
            // fixed order. For example, if only normal and russia are present, mISPValArr is
            // ["normal","russia"], and menu position 1 selects "russia".
            if (mAreaList?.normal != null) {
                mISPArr.add(getString(R.string.router_isp_type_normal))
                mISPValArr.add("normal")
            }
            if (mAreaList?.russia != null) {
                mISPArr.add(getString(R.string.router_isp_type_russia))
                mISPValArr.add("russia")
            }
            if (mAreaList?.usaCenturylink != null) {
                mISPArr.add(getString(R.string.router_isp_type_usa_century))
                mISPValArr.add("usa-centurylink")
            }
            if (mAreaList?.germanyDeutscheTelekom != null) {
                mISPArr.add(getString(R.string.router_isp_type_ger_deut))
                mISPValArr.add("germany-deutsche-telekom")
            }
            if (mAreaList?.germanyVodafone != null) {
                mISPArr.add(getString(R.string.router_isp_type_ger_vodafone))
                mISPValArr.add("germany-vodafone")
            }
            if (mAreaList?.australiaNbn != null) {
                mISPArr.add(getString(R.string.router_isp_type_aus_nbn))
                mISPValArr.add("australia-nbn")
            }
            if (mAreaList?.australiaHfc != null) {
                mISPArr.add(getString(R.string.router_isp_type_aus_hfc))
                mISPValArr.add("australia-hfc")
            }
            if (mAreaList?.australiaTpgNetwork != null) {
                mISPArr.add(getString(R.string.router_isp_type_aus_tpg))
                mISPValArr.add("australia-tpg-network")
            }
            if (mAreaList?.unifi != null) {
                mISPArr.add(getString(R.string.router_isp_type_unifi))
                mISPValArr.add("unifi")
            }
            if (mAreaList?.celcom != null) {
                mISPArr.add(getString(R.string.router_isp_one_celcom))
                mISPValArr.add("celcom")
            }

            if (mAreaList?.digi != null) {
                mISPArr.add(getString(R.string.mesh_isp2_digi))
                mISPValArr.add("digi")
            }

            if (mAreaList?.maxis != null) {
                mISPArr.add(getString(R.string.router_isp_type_maxis))
                mISPValArr.add("maxis")
            }
            if (mAreaList?.vietnamViettel != null) {
                mISPArr.add(getString(R.string.router_isp_type_viet_tel))
                mISPValArr.add("vietnam-viettel")
            }
            if (mAreaList?.portugalMeo != null) {
                mISPArr.add(getString(R.string.router_isp_type_portu_meo))
                mISPValArr.add("portugal-meo")
            }
            if (mAreaList?.portugalVodafone != null) {
                mISPArr.add(getString(R.string.router_isp_type_portu_vodafone))
                mISPValArr.add("portugal-vodafone")
            }
            if (mAreaList?.thailandAis != null) {
                mISPArr.add(getString(R.string.router_isp_type_thailand_ais))
                mISPValArr.add("thailand-ais")
            }
            if (mAreaList?.philippinesPldt != null) {
                mISPArr.add(getString(R.string.router_isp_type_philip_pldt))
                mISPValArr.add("philippines-pldt")
            }
            if (mAreaList?.singaporeSingtel != null) {
                mISPArr.add(getString(R.string.router_isp_type_sing_tel))
                mISPValArr.add("singapore-singtel")
            }
            if (mAreaList?.newZealandUfb != null) {
                mISPArr.add(getString(R.string.router_isp_type_new_zealand_ufb))
                mISPValArr.add("new-zealand-ufb")
            }
            if (mAreaList?.manual != null) {
                mISPArr.add(getString(R.string.router_isp_type_manual))
                mISPValArr.add("manual")
            }
            // Layout is drawn before setISPArea, which then fills the area label for the ISP just
            // loaded.
            pageShowByData()
            setISPArea()
        }
    }

    //选择海外地区
    private fun clickArea() {
        // Menu positions follow mShowSendArea, so the chosen key and its label are read at the
        // same index.
        BottomMenu(this).setTitle(getString(R.string.internet_isp_celcom_area)).setSelection(mAreaIndex)
            .setMenu(mAreaArr).setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mAreaIndex = position
                    mArea = mShowSendArea[position]
                    mBinding.textArea.text = mAreaArr[position]
                }
            }).showMenu()
    }

    //选择ISP地区
    private fun showISPChoose() {
        // Returns -1 when the current ISP key is not one of the listed ones, and that -1 is passed
        // straight to setSelection.
        val index: Int =
            mISPValArr.indexOf(mISPType.lowercase())
        BottomMenu(this).setTitle(getString(R.string.internet_isp)).setMenu(mISPArr)
            .setSelection(index).setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    var originIspType = mISPType
                    // Updates isRussia and redraws before the area is resolved, so the area row's
                    // visibility already follows the new ISP.
                    mISPType = mISPValArr[position].lowercase()
                    isRussia = mISPType == "russia"
                    pageShowByData()
                    // The area is reset only on a real, case-insensitive change of ISP. setISPArea
                    // then falls back to the new list's first firmware entry, while picking the
                    // same ISP again keeps the chosen area.
                    if (!originIspType.equals(mISPType, true)) {
                        mArea = ""
                        mAreaIndex = 0
                    }
                    setISPArea()
                }
            }).showMenu()
    }

    /**
     * Rebuilds mSendArea, mShowSendArea and mAreaArr for mISPType, then resolves mArea, mAreaIndex
     * and the area label from them. Every branch copies into fresh mutable lists, so the
     * supportArea data is never changed here.
     */
    private fun setISPArea() {
        if (mISPType == "celcom") {
            mSendArea = (mAreaList?.celcom ?: mutableListOf()).toMutableList()
            mShowSendArea = mSendArea.toMutableList()
            mAreaArr = mSendArea.map {
                when (it) {
                    "east-biz" -> getString(R.string.internet_isp_celcom_ebiz)
                    "west-biz" -> getString(R.string.internet_isp_celcom_wbiz)
                    "east-home" -> getString(R.string.internet_isp_celcom_ehome)
                    "west-home" -> getString(R.string.internet_isp_celcom_whome)
                    else -> it
                }
            }.toMutableList()
        } else if (mISPType == "maxis") {
            mSendArea = (mAreaList?.maxis ?: mutableListOf()).toMutableList()
            mShowSendArea = mSendArea.toMutableList()
            mAreaArr = mSendArea.map {
                when (it) {
                    "maxis" -> getString(R.string.internet_isp_maxis_1)
                    "maxis-special" -> getString(R.string.router_isp_type_maxis_special)
                    else -> it
                }
            }.toMutableList()
       } else if (mISPType == "germany-deutsche-telekom") {
            mSendArea = (mAreaList?.germanyDeutscheTelekom ?: mutableListOf()).toMutableList()
            mShowSendArea = mSendArea.toMutableList()
            mAreaArr = mSendArea.map {
                when (it) {
                    "deutsche-telekom-7" -> getString(R.string.mesh_isp2_deu_tel_7)
                    "deutsche-telekom-8" -> getString(R.string.mesh_isp2_deu_tel_8)
                    else -> it
                }
            }.toMutableList()
        }  else if (mISPType == "digi") {
            mSendArea = (mAreaList?.digi ?: mutableListOf()).toMutableList()
            // Digi areas are shown in this fixed order. Keys not in the map go last and keep their
            // firmware order through the original-index tie-break. For example,
            // ["digi-tm","digi","x","digi-allo"] is shown as ["digi-allo","digi","digi-tm","x"].
            val desiredOrder = mapOf(
                "digi-allo" to 0,
                "digi-ct" to 1,
                "digi" to 2,
                "digi-sacofa" to 3,
                "digi-tnb" to 4,
                "digi-time" to 5,
                "digi-tm" to 6
            )
            mShowSendArea = mSendArea.withIndex()
                .map { it.index to it.value }
                .sortedWith(compareBy(
                    { desiredOrder[it.second] ?: Int.MAX_VALUE },
                    { it.first }
                ))
                .map { it.second }
                .toMutableList()
            // Labels are built from the sorted list, so they line up with mShowSendArea rather
            // than with mSendArea.
            mAreaArr = mShowSendArea.map {
                when (it) {
                    "digi-allo" -> getString(R.string.router_isp_two_digi_allo)
                    "digi-time" -> getString(R.string.router_isp_two_digi_time)
                    "digi-sacofa" -> getString(R.string.router_isp_two_digi_sacofa)
                    "digi-tnb" -> getString(R.string.mesh_isp2_digi_tnb)
                    "digi" -> getString(R.string.mesh_isp2_area_digi)
                    "digi-ct" -> getString(R.string.router_isp_two_digi_ct)
                    "digi-tm" -> getString(R.string.mesh_isp2_digi_tm)
                    else -> it
                }
            }.toMutableList()
        }
        else {
            // For these ISPs the shown order and the labels are the raw keys in firmware order. An
            // unrecognized key gives an empty list, which hides the label.
            mSendArea = when (mISPType.lowercase()) {
                "normal" -> (mAreaList?.normal ?: mutableListOf()).toMutableList()
                "russia" -> mAreaList?.russia?.toMutableList() ?: mutableListOf()
                "usa-centurylink" -> mAreaList?.usaCenturylink?.toMutableList() ?: mutableListOf()
                "germany-vodafone" -> mAreaList?.germanyVodafone?.toMutableList() ?: mutableListOf()
                "australia-nbn" -> mAreaList?.australiaNbn?.toMutableList() ?: mutableListOf()
                "australia-hfc" -> mAreaList?.australiaHfc?.toMutableList() ?: mutableListOf()
                "australia-tpg-network" -> mAreaList?.australiaTpgNetwork?.toMutableList()
                    ?: mutableListOf()

                "unifi" -> mAreaList?.unifi?.toMutableList() ?: mutableListOf()
                "portugal-meo" -> mAreaList?.portugalMeo?.toMutableList() ?: mutableListOf()
                "portugal-vodafone" -> mAreaList?.portugalVodafone?.toMutableList()
                    ?: mutableListOf()

                "vietnam-viettel" -> mAreaList?.vietnamViettel?.toMutableList() ?: mutableListOf()
                "thailand-ais" -> mAreaList?.thailandAis?.toMutableList() ?: mutableListOf()
                "philippines-pldt" -> mAreaList?.philippinesPldt?.toMutableList() ?: mutableListOf()
                "singapore-singtel" -> mAreaList?.singaporeSingtel?.toMutableList()
                    ?: mutableListOf()

                "new-zealand-ufb" -> mAreaList?.newZealandUfb?.toMutableList() ?: mutableListOf()
                "manual" -> mAreaList?.manual?.toMutableList() ?: mutableListOf()
                else -> mutableListOf()
            }
            mShowSendArea = mSendArea.toMutableList()
            mAreaArr = mSendArea.toMutableList()
        }
        // With no areas, mArea is cleared so the next navigation sends an empty area.
        mBinding.textArea.text = if (mAreaArr.isEmpty()) {
            mArea = ""
            ""
        } else {
            // A blank area takes the first firmware entry, at its position in the shown order. For
            // example, for digi with mSendArea ["digi-tm","digi-allo"], mArea becomes "digi-tm",
            // the shown order is ["digi-allo","digi-tm"], mAreaIndex is 1, and the label is
            // mAreaArr[1].
            if (mArea.isNullOrBlank()) {
                mArea = mSendArea[0]
                var index = mShowSendArea.indexOf(mArea)
                mAreaIndex = if (index == -1) 0 else index
                mAreaArr[mAreaIndex]
            } else {
                // A saved area that the selected ISP does not list falls back to the first
                // firmware entry, at its index in the shown order.
                mAreaIndex = mShowSendArea.indexOf(mArea)
                if(mAreaIndex == -1) {
                    mArea = mSendArea[0]
                    // mSendArea[0] is always in mShowSendArea, which holds the same keys, so this
                    // index is never -1.
                    mAreaIndex = mShowSendArea.indexOf(mArea)
                }
                mAreaArr[mAreaIndex]
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // netMacType is shared through the companion object, so clearing it here keeps a MAC value
        // from being applied again after the screen is gone.
        netMacType = null
    }

    companion object {
        /**
         * Shared, static flags. isNeedFresh asks the next onResume to reload the config.
         * netMacType holds a MAC value that is copied into the config before navigation.
         */
        var isNeedFresh = false
        var netMacType: String? = null
    }
}
