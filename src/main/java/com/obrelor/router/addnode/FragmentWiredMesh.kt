/*
 * Sets the wired-mesh tip text from the view model's WAN/LAN adaptive setting, only on BE7200
 * devices. lazyInit takes the AddNodeViewModel from its AddNodeActivity host and observes
 * mWanLanAdaptive. Each emission stores the flag and shows tips_1 when the flag is 0, or the other
 * tip otherwise.
 */
package com.obrelor.router.addnode

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentWiredMeshBinding

class FragmentWiredMesh : BaseFragment<FragmentWiredMeshBinding>() {

    /**
     * A null emission leaves the previous value here, so with no value yet it stays 0 and tips_1
     * is chosen.
     */
    private var wanLanAdaptiveEn = 0
    override fun lazyInit() {
        val activity = activity as AddNodeActivity
        val viewModel: AddNodeViewModel = activity.mViewModel
        // Observed with the fragment as owner, so this can run when the fragment has no view;
        // binding access is null-safe for that.
        viewModel.mWanLanAdaptive.observe(this) { wanLanAdaptive: WanLanAdaptive? ->
            wanLanAdaptive?.let {
                wanLanAdaptiveEn = it.wanLanAdaptive.wanLanAdaptiveEn
            }
            // On other models the tip text is left unchanged.
            if (Utils.isBE7200()) {
                if (wanLanAdaptiveEn == 0) {
                    mBinding?.addNodeByWiredTipsView?.setText(
                        activity.getString(
                            R.string.add_node_by_wired_tips_1
                        )
                    )
                } else {
                    mBinding?.addNodeByWiredTipsView?.setText(
                        activity.getString(
                            R.string.add_node_by_wired_tips
                        )
                    )
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

}
