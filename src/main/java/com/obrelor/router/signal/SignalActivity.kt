/*
 * Lets the user pick a Wi-Fi transmit power level (cross-wall 0, standard 1, save 2) for 2.4G and,
 * when shown, for 5G, then sends the choice to SignalViewModel. initValues reads a WifiPowerList
 * from the intent extras. initView draws the loaded levels and records them as the old levels.
 * Option clicks update powerMode or powerMode5g through showSignalView/showSignalView5g. On save,
 * the levels are written back into the list and sent. A confirmation dialog comes first when a new
 * level is numerically higher than the loaded one. The mWifiPowerSet observer closes the screen
 * after a successful set.
 */
package com.obrelor.router.signal

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WifiPowerList
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivitySignalBinding

/**
 * Single screen for both bands; the 5G widgets only appear when the device reports separate band
 * settings and at least two power entries.
 */
class SignalActivity : BaseVMActivity<ActivitySignalBinding, SignalViewModel>() {

    companion object {
        const val POWER_CROSS = 0 // 穿墙
        const val POWER_STANDARD = 1 // 标准
        const val POWER_SAVE = 2 // 省电
    }

    /**
     * True only when diffSetting is 1; the 5G layout additionally needs at least two wifiPower
     * entries.
     */
    private var needShow5G = false
    private lateinit var wifiPowerList: WifiPowerList
    /**
     * Current selection, changed by showSignalView; keeps POWER_STANDARD only if initView finds an
     * empty power list.
     */
    private var powerMode = POWER_STANDARD //2.4G
    private var powerMode5g = POWER_STANDARD //5G
    /**
     * Level loaded from the device, compared with the new selection on save; stays 0 when the list
     * is empty.
     */
    private var oldPowerMode: Int = 0 //2.4G
    private var oldPowerMode5g: Int = 0 //5G

    override fun viewModelClass() = SignalViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.power_signal_wifi)
        intent?.extras?.apply {
            // wifiPowerList is lateinit, so it must be assigned here before needShow5G and
            // initView read it.
            wifiPowerList = getSerializable("signal_config") as WifiPowerList
        }
        needShow5G = wifiPowerList.diffSetting == 1
        initView()
        setPageViewAction()
        setDataObserver()
    }

    private fun initView() {
        mBinding.apply {
            textWifiTitle.visible(needShow5G && wifiPowerList.wifiPower.size > 1)
            layout5g.visible(needShow5G && wifiPowerList.wifiPower.size > 1)
            // Display takes index 0 as 2.4G and index 1 as 5G, while saving matches entries by
            // radioType 0 and 1 instead.
            if (needShow5G && wifiPowerList.wifiPower.size > 1) {
                // Passing the support list hides options the radio does not offer; later clicks
                // pass none, so visibility is set only here.
                showSignalView(wifiPowerList.wifiPower[0].txPowerLevel, wifiPowerList.wifiPower[0].powerSupportList)
                showSignalView5g(wifiPowerList.wifiPower[1].txPowerLevel, wifiPowerList.wifiPower[1].powerSupportList)
                oldPowerMode = wifiPowerList.wifiPower[0].txPowerLevel
                oldPowerMode5g = wifiPowerList.wifiPower[1].txPowerLevel
            } else {
                if(wifiPowerList.wifiPower.isNotEmpty()) {
                    // Single-band path passes no support list, so all three option layouts keep
                    // their default visibility.
                    showSignalView(wifiPowerList.wifiPower[0].txPowerLevel)
                    oldPowerMode = wifiPowerList.wifiPower[0].txPowerLevel
                }
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.apply {
            // 设置Wifi强度成功
            mWifiPowerSet.observe(this@SignalActivity) {
                // The progress dialog is closed whether the set succeeded or not; only true shows
                // the toast and leaves the page.
                hideDialog()
                if (it) {
                    TToast.showToastSuccess(R.string.common_set_success)
                    onDelayBackPressed()
                }
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(
                pageTitle.btnBack, pageTitle.titleMenu,
                layoutCrossWall, layoutPowerSave, layoutPowerStandard,
                layoutCrossWall5g, layoutPowerSave5g, layoutPowerStandard5g
            ) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                    pageTitle.titleMenu -> {
                        //保存设置
                        if (wifiPowerList.wifiPower.size > 0) {
                            if (needShow5G) {
                                // Each band's entry is updated in place inside wifiPowerList; if
                                // no entry has that radioType, `?.` skips the assignment.
                                wifiPowerList.wifiPower.firstOrNull { power -> power.radioType == 0 }?.txPowerLevel = powerMode
                                wifiPowerList.wifiPower.firstOrNull { power -> power.radioType == 1 }?.txPowerLevel = powerMode5g
                                // Sends directly only when neither band moved to a higher number.
                                // For example, old 1/1 and new 0/1 are sent at once, while new 1/2
                                // opens the dialog first.
                                if (oldPowerMode >= powerMode && oldPowerMode5g >= powerMode5g) {
                                    mViewModel.setWifiPowerConfig(wifiPowerList)
                                } else {
                                    showChangeSignalDialog {
                                        mViewModel.setWifiPowerConfig(wifiPowerList)
                                    }
                                }
                            } else {
                                // Without separate band settings, every entry receives the 2.4G
                                // choice, so all radios share one level.
                                wifiPowerList.wifiPower.forEach { power ->
                                    power.txPowerLevel = powerMode
                                }
                                // Example: loaded 1 (standard), chosen 2 (save) makes 1 < 2 true,
                                // so confirmation is required; choosing 0 sends immediately.
                                if (oldPowerMode < powerMode) {
                                    showChangeSignalDialog {
                                        mViewModel.setWifiPowerConfig(wifiPowerList)
                                    }
                                } else {
                                    mViewModel.setWifiPowerConfig(wifiPowerList)
                                }
                            }
                        }
                    }
                    layoutCrossWall -> { //穿墙2.4
                        showSignalView(POWER_CROSS)
                    }
                    layoutPowerSave -> { //省电2.4
                        showSignalView(POWER_SAVE)
                    }
                    layoutPowerStandard -> { //标准2.4
                        showSignalView(POWER_STANDARD)
                    }
                    layoutCrossWall5g -> { //穿墙5
                        showSignalView5g(POWER_CROSS)
                    }
                    layoutPowerSave5g -> { //省电5
                        showSignalView5g(POWER_SAVE)
                    }
                    layoutPowerStandard5g -> { //标准5
                        showSignalView5g(POWER_STANDARD)
                    }
                }
            }
        }
    }

    /**
     * Stores the mode first, so a save reads it even if the value matches no branch below.
     * Highlights the chosen option and clears the other two.
     */
    private fun showSignalView(mode: Int, powerSupportList: List<Int>? = null) {
        powerMode = mode
        // A null list leaves layout visibility untouched, which is why option clicks can call this
        // without a list.
        powerSupportList?.apply {
            mBinding.layoutCrossWall.visible(contains(POWER_CROSS))
            mBinding.layoutPowerStandard.visible(contains(POWER_STANDARD))
            mBinding.layoutPowerSave.visible(contains(POWER_SAVE))
        }
        // Each branch clears the two other options before marking the chosen one, so exactly one
        // option is highlighted for values 0 to 2.
        when (mode) {
            POWER_CROSS -> {
                setNoChoice(mBinding.textPowerStandard, mBinding.textPowerStandardTip, mBinding.imagePowerStandardChoice)
                setNoChoice(mBinding.textPower, mBinding.textPowerTip, mBinding.imagePowerChoice)

                setChoice(mBinding.textWall, mBinding.textWallTip, mBinding.imageWallChoice)
            }
            POWER_STANDARD -> {
                setNoChoice(mBinding.textWall, mBinding.textWallTip, mBinding.imageWallChoice)
                setNoChoice(mBinding.textPower, mBinding.textPowerTip, mBinding.imagePowerChoice)

                setChoice(mBinding.textPowerStandard, mBinding.textPowerStandardTip, mBinding.imagePowerStandardChoice)
            }
            POWER_SAVE -> {
                setNoChoice(mBinding.textPowerStandard, mBinding.textPowerStandardTip, mBinding.imagePowerStandardChoice)
                setNoChoice(mBinding.textWall, mBinding.textWallTip, mBinding.imageWallChoice)

                setChoice(mBinding.textPower, mBinding.textPowerTip, mBinding.imagePowerChoice)
            }
        }
        // The signal icon depends on both bands, so it is recomputed after every change.
        setSignalImage()
    }

    /**
     * 5G counterpart of showSignalView, working on the *5g views and powerMode5g.
     */
    private fun showSignalView5g(mode: Int, powerSupportList: List<Int>? = null) {
        powerMode5g = mode
        powerSupportList?.apply {
            mBinding.layoutCrossWall5g.visible(contains(POWER_CROSS))
            mBinding.layoutPowerStandard5g.visible(contains(POWER_STANDARD))
            mBinding.layoutPowerSave5g.visible(contains(POWER_SAVE))
        }
        when (mode) {
            POWER_CROSS -> {
                setNoChoice(mBinding.textPowerStandard5g, mBinding.textPowerStandardTip5g, mBinding.imagePowerStandardChoice5g)
                setNoChoice(mBinding.textPower5g, mBinding.textPowerTip5g, mBinding.imagePowerChoice5g)

                setChoice(mBinding.textWall5g, mBinding.textWallTip5g, mBinding.imageWallChoice5g)
            }
            POWER_STANDARD -> {
                setNoChoice(mBinding.textWall5g, mBinding.textWallTip5g, mBinding.imageWallChoice5g)
                setNoChoice(mBinding.textPower5g, mBinding.textPowerTip5g, mBinding.imagePowerChoice5g)

                setChoice(mBinding.textPowerStandard5g, mBinding.textPowerStandardTip5g, mBinding.imagePowerStandardChoice5g)
            }
            POWER_SAVE -> {
                setNoChoice(mBinding.textPowerStandard5g, mBinding.textPowerStandardTip5g, mBinding.imagePowerStandardChoice5g)
                setNoChoice(mBinding.textWall5g, mBinding.textWallTip5g, mBinding.imageWallChoice5g)

                setChoice(mBinding.textPower5g, mBinding.textPowerTip5g, mBinding.imagePowerChoice5g)
            }
        }
        setSignalImage()
    }

    private fun setSignalImage() {
        // When 5G is hidden, the 2.4G level stands in for both, so the icon reflects 2.4G alone.
        val mode5g = if (needShow5G && wifiPowerList.wifiPower.size > 1) powerMode5g else powerMode
        // The strongest band decides the icon. For example, 2.4G save (2) with 5G cross (0) gives
        // the strong icon; save on both gives the normal icon.
        when {
            powerMode == POWER_CROSS || mode5g == POWER_CROSS -> {
                mBinding.imageSignal.setImageResource(R.mipmap.ic_signal_strong)
            }
            powerMode == POWER_STANDARD || mode5g == POWER_STANDARD -> {
                mBinding.imageSignal.setImageResource(R.mipmap.ic_signal_standard)
            }
            else -> {
                mBinding.imageSignal.setImageResource(R.mipmap.ic_signal_normal)
            }
        }
    }

    /**
     * Unselected styling: dark title, gray tip, and the marker image toggled with the opposite
     * flag to setChoice.
     */
    private fun setNoChoice(modeTv: AppCompatTextView, tipTv: AppCompatTextView, imageRed: AppCompatImageView) {
        modeTv.setTextColor(ContextCompat.getColor(this, R.color.black_192029))
        tipTv.setTextColor(ContextCompat.getColor(this, R.color.gray_99a2ad))
        imageRed.invisible(false)
    }

    /**
     * Selected styling: title and tip turn red-orange and the marker image is toggled on.
     */
    private fun setChoice(modeTv: AppCompatTextView, tipTv: AppCompatTextView, imageRed: AppCompatImageView) {
        modeTv.setTextColor(ContextCompat.getColor(this, R.color.red_ff6905))
        tipTv.setTextColor(ContextCompat.getColor(this, R.color.red_ff6905))
        imageRed.invisible(true)
    }

    /**
     * Only the confirm action invokes confirmClick, so the power config is sent only after the
     * user confirms. The trailing empty lambda does nothing.
     */
    private fun showChangeSignalDialog(confirmClick: (() -> Unit)? = null) {
        val dialog = DialogUtil.buildNormalDialog(
            title = getString(R.string.em_home_dev_move_pop_title),
            content = getString(R.string.tw_power_signal_weak_tips),
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.common_ok), true, confirmClick = {
                confirmClick?.invoke()
            }) { }

        dialog.show()
    }
}
