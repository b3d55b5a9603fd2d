/*
 * Lets the user view and change a device's band setting, either automatic mode or a manual mode
 * where bands are ticked in a checkbox list. The band record comes in as a serializable intent
 * extra, sets the shown mode and fills the list. It is replaced whenever the view model delivers a
 * new scan result. Saving writes the current mode and the ticked bands into that same record and
 * passes it to the view model. Leaving the page returns the record to the caller under the same
 * extra key.
 */
package com.obrelor.router.router4g08.manage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.CpeSimBand
import com.obrelor.base.bean.router.mqtt.CpeSimBandRes
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08BandBinding
import com.obrelor.router.databinding.ItemSelectBandBinding

/**
 * 4g08频段设置页面
 */
class Router4g08BandActivity : BaseVMActivity<Activity4g08BandBinding, Router4g08BandViewModel>() {

    /**
     * Band record from the intent or the latest scan; saving edits it in place and the back action
     * returns it.
     */
    private var mCpeSimBandRes: CpeSimBandRes? = null
    /**
     * Bands shown in the list, added from the record's band_list by reference, so ticking a row
     * also changes the band_choose values inside the record's objects.
     */
    private var mBandListData: MutableList<CpeSimBand> = ArrayList()
    /**
     * Bands that were ticked when the list was last built.
     */
    private var mCurrentListData: MutableList<CpeSimBand> = ArrayList()

    //当前选择模式 1：自动模式,2：手动模式
    private var mBandMode = 1

    override fun viewModelClass(): Class<Router4g08BandViewModel> {
        return Router4g08BandViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.internet_info_band)
        // From Android 13 the typed getSerializableExtra overload is used; both branches expect
        // the extra to be present and throw if it is missing.
        mCpeSimBandRes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "sim_band_info",
                CpeSimBandRes::class.java
            )!!
            else intent.getSerializableExtra("sim_band_info") as CpeSimBandRes

        // Sets mBandMode before the list is built, because setBtnSaveEnabled in initBandList reads
        // it.
        showBand(mCpeSimBandRes!!.band_mode)
        initBandList()

        setDataObserve()
        setPageViewAction()
    }

    private fun initBandList(){
        mCpeSimBandRes?.let {
            mBandListData.clear()
            mCurrentListData.clear()
            //保持对象下带的单信息
            mBandListData.addAll(it.band_list)
            //当前选择的数据，保留
            mCurrentListData = mBandListData.filter { d -> d.band_choose == 1}.toMutableList()
            // initBandList runs again after every scan, so old decorations are removed first;
            // otherwise the dividers would stack up.
            while (mBinding.listBand.itemDecorationCount > 0) mBinding.listBand.removeItemDecorationAt(0)
            mBinding.listBand.linear().divider {
                setDivider(ConvertUtils.dp2px(0.5f))
                setMargin(ConvertUtils.dp2px(16f))
                setColor(resources.getColor(R.color.gray_e6e9eb))
            }.setup {
                addType<CpeSimBand>(com.obrelor.router.R.layout.item_select_band)
                // A tap toggles the row, but unticking the only ticked band is refused, so manual
                // mode keeps at least one band. Example: with choices 1,0,0, tapping the first row
                // returns early, and tapping the second gives 1,1,0.
                com.obrelor.router.R.id.layout_root.onClick {
                    //判断是否可以选择
                    (getModel<CpeSimBand>()).let { item ->
                        //多选逻辑
                        if(item.band_choose == 0) item.band_choose = 1
                        else {
                            //判断是否只剩最一个选择，是就不让再关了
                            if(mBandListData.filter { f -> f.band_choose == 1}.size == 1) return@onClick
                            //已选，取消选择
                            item.band_choose = 0
                        }
                        setBtnSaveEnabled()
                        // Rebinds only the tapped row to refresh its checkbox and text colour.
                        notifyItemChanged(modelPosition)
                    }
                }
                onBind {
                    val item = getModel<CpeSimBand>()
                    ItemSelectBandBinding.bind(itemView).run {
                        tvBand.text = getShowBandName(item)
                        cbBand.isChecked = item.band_choose == 1
                        tvBand.setTextColor(
                            ContextCompat.getColor(
                                this@Router4g08BandActivity,
                                if (item.band_choose == 1) R.color.red_ff6905 else R.color.black_454a52
                            )
                        )
                    }
                }
            }.models = mBandListData

            setBtnSaveEnabled()
        }
    }

    //已连接频段（频率）、支持频段（频率）
    private fun getShowBandName(data: CpeSimBand): String {
        // band_name_current is a comma-separated list. A band whose name exactly matches one entry
        // gets the "current" suffix, so "B1,B3" marks B3 but not B38.
        mCpeSimBandRes?.let {
            if(!it.band_name_current.isNullOrBlank()) {
                if (it.band_name_current!!.split(",").contains(data.band_name)){
                    return "${data.band_name}(${getString(R.string.internet_choose_current)})"
                }else {
                    return data.band_name
                }
            }
        }
        return data.band_name
    }

    /**
     * 改变按钮状态
     */
    private fun setBtnSaveEnabled() {
        // Saving is always allowed in automatic mode; manual mode needs at least one ticked band.
        if (mBandMode == 1) {
            mBinding.pageTitle.titleMenu.isEnabled = true
            return
        }
        mBinding.pageTitle.titleMenu.isEnabled = mBandListData.any { it.band_choose == 1 }
    }

    /**
     * show 选择的模式
     * @param bandMode 选择的模式 1：自动模式,2：手动模式
     */
    private fun showBand(bandMode: Int) {
        // Stores the mode for the save and manual-tap handlers. Automatic mode hides the scan area
        // and the list but keeps their data.
        mBandMode = bandMode
        if (bandMode == 1) {
            mBinding.pageTitle.titleMenu.isEnabled = true
            mBinding.layoutScan.visible(false)
            mBinding.listBand.visible(false)
            mBinding.textAuto.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.red_ff6905
                )
            )
            mBinding.itemAuto.setImageResource(R.mipmap.ic_box_selected)
            mBinding.textManual.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black_454a52
                )
            )
            mBinding.itemManual.setImageResource(R.mipmap.ic_box_unselect)
        } else {
            mBinding.layoutScan.visible(true)
            mBinding.listBand.visible(true)
            mBinding.textAuto.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black_454a52
                )
            )
            mBinding.itemAuto.setImageResource(R.mipmap.ic_box_unselect)
            mBinding.textManual.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.red_ff6905
                )
            )
            mBinding.itemManual.setImageResource(R.mipmap.ic_box_selected)
        }
    }

    /**
     * 数据观察
     */
    private fun setDataObserve() {
        // Any scan result, even null, closes the progress dialog and switches to manual mode; only
        // a non-null result replaces the record and rebuilds the list.
        mViewModel.mCpeSimBandRes.observe(this) {
            hideDialog()
            showBand(2)
            it?.let {
                mCpeSimBandRes = it
                initBandList()
            }
        }

        // Hides the progress dialog opened by the save action and reports the outcome.
        mViewModel.mCpeSimBandSet.observe(this) { r ->
            hideDialog()
            if (r) {
                TToast.showToastSuccess(R.string.common_save_success)
            } else {
                TToast.showToastSuccess(R.string.common_save_failed)
            }
        }
    }

    /**
     * 页面点击事件
     */
    private fun setPageViewAction() {
        //设置点击事件
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.layoutAuto,
            mBinding.layoutManual,
            mBinding.imageRefresh,
            mBinding.textScan
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> {
                    // Fills the held record in place before sending it: op is set to 3, mode is
                    // copied, and band_list keeps only ticked bands, so the record returned on
                    // back also carries these values.
                    mCpeSimBandRes?.let {
                        showMsgDialog()
                        it.op = 3
                        it.band_mode = mBandMode
                        //选择的频道数据
                        it.band_list = mBandListData.filter { f -> f.band_choose == 1}.toMutableList()
                        mViewModel.setSimBand(it)
                    }
                }

                com.obrelor.router.R.id.layout_auto -> showBand(1)
                com.obrelor.router.R.id.layout_manual -> {
                    // Tapping manual while already in manual mode does nothing. From automatic
                    // mode it asks to scan first, and the mode changes only when the scan result
                    // arrives.
                    if (mBandMode == 1) {
                        showSearchTipDialog()
                    }
                }

                // The refresh icon goes through the same path as the scan text.
                com.obrelor.router.R.id.image_refresh -> mBinding.textScan.performClick()
                com.obrelor.router.R.id.text_scan -> {
                    showSearchTipDialog()
                }
            }
        }
    }

    /**
     * Both the manual-mode tap and the scan text lead here.
     */
    private fun showSearchTipDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_mr_band_list_scan_tip),
            getString(R.string.common_cancel),
            getString(R.string.account_login_country_code_search),
            false,
            false,
            {
                // Confirming shows a progress dialog and asks the view model for a scan with
                // getSimBand(1); the mCpeSimBandRes observer closes the dialog.
                showMsgDialog(R.string.tw_mr_band_list_scaning, -1L)
                mViewModel.getSimBand(1)
            },
            {}
        ).show()
    }

    /**
     * Always returns RESULT_OK with the held record, whether or not a save was made or succeeded.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("sim_band_info", mCpeSimBandRes)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
