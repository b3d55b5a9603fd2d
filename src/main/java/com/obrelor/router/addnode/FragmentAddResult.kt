/*
 * Shows the result of adding a node. lazyInit picks the title and the success or error layout from
 * the "result" argument, which onCreate reads, and then styles the finish button and wires the
 * clicks that hand control back to the hosting AddListActivity. newIntent builds that argument
 * bundle, so the flags are set before lazyInit uses them. Every handler casts the activity to
 * AddListActivity, so the fragment only works when that activity hosts it.
 */
package com.obrelor.router.addnode

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentAddResultBinding
import com.obrelor.router.topology.NodeTopologyActivity

class FragmentAddResult : BaseFragment<FragmentAddResultBinding>() {

    /**
     * Defaults to false when no arguments were supplied, so the page then shows the failed title
     * and error layout.
     */
    private var isSuccess = false
    private var isManual = false

    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.setText(if (isSuccess) R.string.add_node_success_title else R.string.add_node_failed_title)
        mBinding!!.layoutStateSuccess.visible(isSuccess)
        mBinding!!.layoutStateError.visible(!isSuccess)
        setContinueBtn()
        setPageViewAction()
    }

    /**
     * If the view model still reports free nodes, continue stays visible and finish takes the
     * secondary style, so continue is the main choice; if none are left, continue is hidden and
     * finish takes the main background with white text.
     */
    fun setContinueBtn() {
        val activity = activity as AddListActivity
        val viewModel = activity.mViewModel
        val freeNodeList = viewModel.getFreeNodeList()
        if (freeNodeList.isNotEmpty()) {
            mBinding!!.btnContinue.visible(true)
            mBinding!!.btnFinish.setBackgroundResource(com.obrelor.base.R.drawable.selector_bg_btn_second)
            ContextCompat.getColorStateList(requireContext(), com.obrelor.base.R.drawable.selector_text_color_btn_second)
                ?.let { mBinding!!.btnFinish.setTextColor(it) }
        } else {
            mBinding!!.btnContinue.visible(false)
            mBinding!!.btnFinish.setBackgroundResource(com.obrelor.base.R.drawable.selector_bg_btn_main)
            mBinding!!.btnFinish.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        }
    }

    private fun setPageViewAction() {
        setOnClick(
            arrayOf<View>(
                mBinding!!.pageTitle.btnBack,
                mBinding!!.btnRetry,
                mBinding!!.btnContinue,
                mBinding!!.btnFinish
            )
        ) {
            // Back uses the base module's id because that button sits in the shared title layout,
            // while the other three use this module's ids.
            when (it.id) {
                com.obrelor.router.R.id.btn_finish -> {
                    (activity as AddListActivity).finish()
                    toNextActivity(NodeTopologyActivity::class.java)
                }
                com.obrelor.router.R.id.btn_retry -> (activity as AddListActivity).retryAddNode()
                // Opened from main, back just closes the activity; otherwise it returns to adding
                // and passes along whether this attempt succeeded.
                com.obrelor.base.R.id.btn_back -> {
                    if ((activity as AddListActivity).getIsFromMain()) {
                        (activity as AddListActivity).finish()
                    } else {
                        (activity as AddListActivity).continueAdd(isSuccess)
                    }
                }
                // From main, continueAdd is called without the outcome; otherwise the outcome is
                // passed, as in the back case.
                com.obrelor.router.R.id.btn_continue -> {
                    if ((activity as AddListActivity).getIsFromMain()) {
                        (activity as AddListActivity).continueAdd()
                    } else {
                        (activity as AddListActivity).continueAdd(isSuccess)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as false, so an empty bundle gives a failed, non-manual result.
        arguments?.let {
            isSuccess = it.getBoolean("result")
            isManual = it.getBoolean("manual_add")
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(isSuccess: Boolean, isManual: Boolean): FragmentAddResult {
            val fragment = FragmentAddResult()
            val bundle = Bundle()
            bundle.putBoolean("result", isSuccess)
            bundle.putBoolean("manual_add", isManual)
            fragment.arguments = bundle
            return fragment
        }
    }
}
