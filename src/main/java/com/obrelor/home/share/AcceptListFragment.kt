/*
 * Second page of the share screen: a list of the devices other accounts share with this one, each
 * row showing the device name and the owner's account. The list reloads on every resume, and an
 * empty answer shows the empty layout. Tapping a row opens ShareManageActivity in its receiving
 * mode with the row's data.
 */
package com.obrelor.home.share

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMFragment
import com.obrelor.base.base.gone
import com.obrelor.base.bean.router.AcceptList
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.FragmentShareListBinding
import com.obrelor.home.databinding.ItemShareDeviceBinding

/**
 * The second page of the share screen: the devices other accounts share with this one, each with
 * the account that shares it. A row opens the share to leave it.
 */
class AcceptListFragment : BaseVMFragment<FragmentShareListBinding, ShareAcceptListViewModel>() {

    override fun viewModelClass() = ShareAcceptListViewModel::class.java

    override fun lazyInit() {
        mBinding?.run {
            // Shown in place of the list when the cloud returns no shared devices.
            layoutState.setEmptyLayout(com.obrelor.base.R.layout.layout_empty_list)
            listShare.linear().setup {
                addType<AcceptList>(com.obrelor.home.R.layout.item_share_device)
                onBind {
                    val model = getModel<AcceptList>()
                    ItemShareDeviceBinding.bind(itemView).apply {
                        // An empty alias falls back to the device's serial number.
                        textNick.text = model.alias.ifEmpty { model.sn }
                        tvState.text = model.account
                        // Every row gets the router icon, chosen only by serial number.
                        imageIcon.setImageResource(Utils.getDeviceIcon("router", "", model.sn))
                        // Shared devices have no permission switch here, so it is hidden.
                        ivSwitch.gone()
                        root.setOnClickListener {
                            toNextActivity(ShareManageActivity::class.java, Bundle().apply {
                                // Type 1 makes ShareManageActivity show the leave-share path, not
                                // the member path.
                                putInt("manage_type", 1)
                                // The row model travels as a Serializable extra, which
                                // ShareManageActivity checks with "is AcceptList".
                                putSerializable("manage_data", model)
                            })
                        }
                    }
                }
            }
        }
        mViewModel.mAcceptList.observe(this) {
            mBinding?.listShare?.models = it
            // The list is set before the state switch, so showContent reveals the new rows.
            if (it.isEmpty()) mBinding?.layoutState?.showEmpty() else mBinding?.layoutState?.showContent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume makes a share left in ShareManageActivity disappear once the
        // user returns.
        mViewModel.getMyAcceptanceAccountList()
    }
}
