/*
 * Shows a progress screen while a node is being added, with a tip naming the router and a bar that
 * fills over time. resetProgress starts a 1000 ms interval job that adds 1 to the bar on each
 * tick. On the tick where progress passes 100, the job cancels itself, cancels the view model's
 * task and calls the activity's addNodeTimeout. cancelTask zeroes the bar and stops the job, and
 * runs again in onDestroy.
 */
package com.obrelor.router.addnode

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentAddProgressBinding
import kotlinx.coroutines.Job

class FragmentAddProgress : BaseFragment<FragmentAddProgressBinding>() {
    private var progress = 0f
    private var mProTask: Job? = null
    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.setText(R.string.add_node_list_title)
        val mRouter = Utils.getRouterBasic()
        // Falls back to an empty alias when there is no router basic or it has no alias.
        val alias = if (null != mRouter) mRouter?.alias ?: "" else ""
        mBinding!!.textAddTip.text = getString(
            R.string.add_node_adding_title,
            BusinessUtil.getDeviceDisPlayName(alias)
        )
        mBinding!!.pageTitle.btnBack.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                (activity as AddListActivity).onBackPressed()
            }
        })
    }

    fun cancelTask() {
        progress = 0f
        // The safe call lets cancelTask run even when the view binding is gone.
        mBinding?.viewProgress?.setCurrent(progress)
        mProTask?.cancel()
    }

    fun resetProgress() {
        // Stopping any running job first means only one interval job raises progress.
        cancelTask()
        progress = 0f
        mProTask = lifecycleScope.timeFlowInterval(1000){
            progress += 1
            // The bar shows 100 on the hundredth tick; the 101st tick makes progress 101, so the
            // timeout fires and the bar stays at 100.
            if (progress > 100){
                mProTask?.cancel()
                val mActivity = activity as AddListActivity
                mActivity.mViewModel.cancelTask()
                mActivity.addNodeTimeout()
            }else{
                mBinding!!.viewProgress.setCurrent(progress)
            }
        }
    }

    override fun onDestroy() {
        cancelTask()
        super.onDestroy()
    }
}
