/*
 * Lists the free nodes held by the host AddListActivity, shows how many there are, and lets the
 * user connect one or refresh the list. Each row's connect button passes that node's sn to the
 * activity's view model. Refresh shows a message dialog, asks the view model to search again, and
 * spins the refresh icon. When the view model's mFreeNodes emits, the observer hides the dialog,
 * stops the spin and rebinds the list and count. Every cast assumes the host is AddListActivity
 * and throws otherwise.
 */
package com.obrelor.router.addnode

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentAddListBinding
import com.obrelor.router.databinding.ItemAddListBinding

class FragmentAddList : BaseFragment<FragmentAddListBinding>() {
    private var mAnimator: ObjectAnimator? = null
    private lateinit var mFreeNode: ArrayList<FreeNode>
    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.setText(R.string.add_node_list_title)
        // The first list comes from the activity's freeList; later lists replace it only through
        // the observer.
        mFreeNode = (activity as AddListActivity).freeList
        val count: Int = mFreeNode.size
        mBinding!!.textDetectType.text = getStringWithArabicNumbers(R.string.add_node_list_count_format,
            count)

        // Builds the BRV adapter with one row type; the list is handed to it by the models
        // assignment that closes this chain.
        mBinding!!.listAddNode.linear().setup{
            addType<FreeNode>(com.obrelor.router.R.layout.item_add_list)
            // getModel returns the row's own node, so the sn sent matches the tapped row.
            onClick(com.obrelor.router.R.id.btn_connect) {
                (this@FragmentAddList.activity as AddListActivity).mViewModel
                    .addFreeNode(getModel<FreeNode>().sn)
            }
            onBind {
                val freeNode = getModel<FreeNode>()
                val itemBinding = ItemAddListBinding.bind(itemView)
                itemBinding.textDeviceName.text = freeNode.model
                itemBinding.textNodeSn.text = freeNode.sn
                // Only the MAC line stays visible for each node
                itemBinding.textDeviceMac.gone()
                itemBinding.textNodeSn.gone()
                itemBinding.textDeviceName.gone()
                itemBinding.textDeviceMac.visible()
                itemBinding.textDeviceMac.text = "MAC:${freeNode.mac}"
                // The icon is chosen from model and sn, with an empty string as the first
                // argument.
                val resId = Utils.getDeviceIcon(
                    "", freeNode.model, freeNode.sn
                )
                itemBinding.imageDevice.setImageResource(resId)
            }
        }.models = mFreeNode
        this.setPageViewAction()
        this.setDataObserver()
    }

    private fun setDataObserver() {
        val viewModel = (activity as AddListActivity).mViewModel
        // Using the fragment as lifecycle owner means emissions stop once it is destroyed; a list
        // of three nodes, for example, rebinds three rows and formats the header with 3.
        viewModel.mFreeNodes.observe(this) { freeNodes ->
            (activity as AddListActivity).hideDialog()
            mAnimator?.cancel()
            mFreeNode = freeNodes
            mBinding!!.listAddNode.models = freeNodes
            val count: Int = mFreeNode.size
            mBinding!!.textDetectType.text = getStringWithArabicNumbers(R.string.add_node_list_count_format,
                count)
        }
    }

    private fun setPageViewAction() {
        setOnClick(mBinding!!.pageTitle.btnBack, mBinding!!.layoutRefresh) { view ->
            when (view.id) {
                com.obrelor.base.R.id.btn_back -> {
                    (activity as AddListActivity).onBackPressed()
                }

                com.obrelor.router.R.id.layout_refresh -> {
                    val activity = (this.activity as AddListActivity)
                    activity.showMsgDialog(R.string.add_node_refresh, 20000)
                    // The search is started through timeFlow(3000) on the activity's scope rather
                    // than right away, after the dialog is shown.
                    activity.lifecycleScope.timeFlow(3000) {
                        activity.mViewModel.doSearchFreeNode(true)
                    }
                    // The spin starts at once and runs until the observer or onDestroyView cancels
                    // it.
                    this.onRefreshNode()
                }
            }
        }
    }

    private fun onRefreshNode() {
        // Cancelling the old animator first keeps repeated taps from stacking two rotations on the
        // icon.
        mAnimator?.cancel()
        val objectAnimator =
            ObjectAnimator.ofFloat(mBinding!!.imageRefresh, "rotation", 0f, 360f)
        // One full turn takes 1500 ms at constant speed, repeating without end.
        objectAnimator.duration = 1500
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.start()
        mAnimator = objectAnimator
    }

    override fun onDestroyView() {
        // The animator repeats forever, so it is cancelled and dropped here to stop it driving a
        // destroyed view.
        mAnimator?.cancel()
        mAnimator = null
        super.onDestroyView()
    }
}
