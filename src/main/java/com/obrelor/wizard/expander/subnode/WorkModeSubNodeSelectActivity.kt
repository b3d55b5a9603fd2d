/*
 * Lets the user pick one of four working modes for a subsidiary node and acts on that choice when
 * Next is pressed. mMode holds the choice as a code from 0 to 3. Only setCheckModeView sets it,
 * and that method also swaps the check icons; the page starts with mode 3 selected. Modes 0 and 2
 * open the repeat wizard at once. Modes 1 and 3 show a dialog and call the view model over MQTT;
 * the matching observer in setDataObserve hides the dialog and moves on when the reply comes. The
 * mode list from the view model decides whether the mode 2 row is shown.
 */
package com.obrelor.wizard.expander.subnode

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.ModeBean
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityWorkModeSubNodeSelectBinding
import com.obrelor.wizard.expander.LineBlockActivity
import com.obrelor.wizard.expander.upersignal.RepeatWizardActivity
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

/**
 * Desc: Working Mode for Subsidiary Node
 */
class WorkModeSubNodeSelectActivity :
    BaseVMActivity<ActivityWorkModeSubNodeSelectBinding, WorkModeSubNodeSelectViewModel>() {

    /**
     * Selection code: 0 wireless relay, 1 wired relay, 2 existing router, 3 mesh. The when block
     * on Next must use the same codes. The default of 3 agrees with the preselection in
     * initValues.
     */
    private var mMode = 3

    override fun viewModelClass(): Class<WorkModeSubNodeSelectViewModel> {
        return WorkModeSubNodeSelectViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_work_mode)
        // Preselects mesh so mMode and the icons agree from the start; without this call mMode
        // would be 3 while no box showed as checked.
        setCheckModeView(mBinding.itemSubNodeCheck)
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        // The view model asks for the mode list in its init, so the reply may arrive before or
        // after this observer attaches; LiveData hands over the latest value in either case.
        mViewModel.mModeInfo.observe(this) {
            // Passes true only when the reported list contains 3; a null list counts as not
            // containing it.
            mBinding.layoutWispMode.visible(it.workmode_list?.contains(3) == true)
        }

        // Answer to the wired-relay check, whether a reply or a failure, so it always closes the
        // dialog opened for mode 1. A connected line goes to Wi-Fi setup with is_expander true and
        // RepeatModeConfig(1, null); otherwise the user goes to LineBlockActivity with is_expander
        // false.
        mViewModel.mWanLine.observe(this) { isLine ->
            hideDialog()
            if (isLine) {
                val bundle = Bundle()
                bundle.putBoolean("is_expander",  true)
                bundle.putSerializable("repeat_config", RepeatModeConfig(1, null))
                toNextActivity(GuideWiFiActivity::class.java, bundle)
            } else {
                val bundle = Bundle()
                bundle.putBoolean("is_expander",  false)
                toNextActivity(LineBlockActivity::class.java, bundle)
            }
        }

        // Result of the mesh agent request. True opens the reboot confirmation; false shows a
        // save-failed toast and leaves the user here to try again.
        mViewModel.mSetMeshAgentMode.observe(this) {
            hideDialog()
            if (it) {
                showMeshDialog()
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
    }

    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.layoutWirelessMode,
            mBinding.layoutWiredMode,
            mBinding.layoutWispMode,
            mBinding.layoutSubNodeMode,
            mBinding.btnNext
        ) {
            // The row taps only change the selection; nothing is sent to the device until Next is
            // pressed.
            if (it == mBinding.pageTitle.btnBack) {
                // back
                onBackPressed()
            } else if (it == mBinding.layoutWirelessMode) {
                // wireless relay
                setCheckModeView(mBinding.itemWirelessCheck)
            } else if (it == mBinding.layoutWiredMode) {
                // wired relay
                setCheckModeView(mBinding.itemWiredCheck)
            } else if (it == mBinding.layoutWispMode) {
                // use exist router
                setCheckModeView(mBinding.itemWispCheck)
            } else if (it == mBinding.layoutSubNodeMode) {
                // mesh
                setCheckModeView(mBinding.itemSubNodeCheck)
            } else if (it == mBinding.btnNext) {
                // next step
                when (mMode) {
                    // The screen code and the wizard's work_mode differ: mode 0 sends work_mode 2
                    // and mode 2 sends work_mode 3, so keep both branches in step if the codes
                    // change.
                    0 -> {
                        val bundle = Bundle()
                        bundle.putInt("work_mode",  2)
                        toNextActivity(RepeatWizardActivity::class.java, bundle)
                    }

                    1 -> {
                        // The dialog stays up until the mWanLine observer hides it.
                        showMsgDialog("", 20000, false)
                        mViewModel.getWanLine()
                    }

                    2 -> {
                        val bundle = Bundle()
                        bundle.putInt("work_mode",  3)
                        toNextActivity(RepeatWizardActivity::class.java, bundle)
                    }

                    3 -> {
                        showMsgDialog()
                        // ModeBean(0) is the request sent for mesh; the mSetMeshAgentMode observer
                        // closes the dialog.
                        mViewModel.setMeshAgentMode(ModeBean(0))
                    }
                }
            }
        }
    }

    /**
     * Maps a check icon to its mode. It sets mMode, marks that icon selected and marks the other
     * three unselected. A view that is not one of the four icons matches no branch and changes
     * nothing.
     */
    private fun setCheckModeView(checkView: AppCompatImageView) {
        when (checkView) {
            mBinding.itemWirelessCheck -> {
                mMode = 0
                mBinding.itemWirelessCheck.setImageResource(R.mipmap.ic_box_selected)
                mBinding.itemWiredCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemWispCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemSubNodeCheck.setImageResource(R.mipmap.ic_box_unselect)
            }

            mBinding.itemWiredCheck -> {
                mMode = 1
                mBinding.itemWirelessCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemWiredCheck.setImageResource(R.mipmap.ic_box_selected)
                mBinding.itemWispCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemSubNodeCheck.setImageResource(R.mipmap.ic_box_unselect)
            }

            mBinding.itemWispCheck -> {
                mMode = 2
                mBinding.itemWirelessCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemWiredCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemWispCheck.setImageResource(R.mipmap.ic_box_selected)
                mBinding.itemSubNodeCheck.setImageResource(R.mipmap.ic_box_unselect)
            }

            mBinding.itemSubNodeCheck -> {
                mMode = 3
                mBinding.itemWirelessCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemWiredCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemWispCheck.setImageResource(R.mipmap.ic_box_unselect)
                mBinding.itemSubNodeCheck.setImageResource(R.mipmap.ic_box_selected)
            }
        }
    }

    /**
     * Runs only after the mesh request has succeeded. Confirming moves on to the success page;
     * declining keeps the user on this screen.
     */
    private fun showMeshDialog() {
        DialogUtil.showNormalRebootDialog(getString(R.string.tw_node_manage_sub_mode_progress)) { _, confirm ->
            if (confirm) {
                toNextActivity(WorkModeSubNodeMeshSuccessActivity::class.java)
            }
        }.show()
    }
}
