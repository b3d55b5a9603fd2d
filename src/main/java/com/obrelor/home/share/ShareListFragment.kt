/*
 * Shows a list of SharedList entries from the view model and lets the user open a management
 * screen for entries that are not the main one. lazyInit sets up the state layout and a one-type
 * recycler whose binder fills the icon, status text and nickname, then subscribes to the view
 * model. onResume asks for the list again each time the fragment returns, and each arriving list
 * replaces the recycler's models and hides the host's dialog. A separate uid list from the view
 * model is passed straight to the constructor callback. The host activity must be a
 * ShareMainActivity, because it is cast to one.
 */
package com.obrelor.home.share

import android.os.Bundle
import coil.load
import coil.transform.CircleCropTransformation
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.R
import com.obrelor.base.base.BaseVMFragment
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.SharedList
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.home.databinding.FragmentShareListBinding
import com.obrelor.home.databinding.ItemShareAccountBinding

class ShareListFragment(private val callback: ((List<String>) -> Unit) = {}) : BaseVMFragment<FragmentShareListBinding, ShareAcceptListViewModel>() {

    override fun viewModelClass(): Class<ShareAcceptListViewModel> = ShareAcceptListViewModel::class.java

    override fun lazyInit() {
        mBinding?.run {
            layoutState.apply {
                setErrorLayout(R.layout.layout_error)
                setEmptyLayout(R.layout.layout_empty_list)
            }

            listShare.linear().setup {
                addType<SharedList>(com.obrelor.home.R.layout.item_share_account)
            }.onBind {
                val itemBinding = ItemShareAccountBinding.bind(itemView)
                getModel<SharedList>().apply {
                    itemBinding.imageIcon.load(share_icon) {
                        transformations(CircleCropTransformation())
                        placeholder(com.obrelor.resource.R.mipmap.ic_header_default)
                        error(com.obrelor.resource.R.mipmap.ic_header_default)
                    }
                    // Counts dev_list entries whose state is 2, and is only filled in the
                    // is_temporary == 2 branch.
                    var receivedDeviceNum = 0

                    if (isMain) {
                        itemBinding.textNum.setText(com.obrelor.resource.R.string.account_share_admin)
                        itemBinding.ivRightArrorw.gone()
                    } else {
                        itemBinding.ivRightArrorw.visible()
                        // Both branches set text and hint, so a recycled item view keeps no stale
                        // value. For example, states 2, 1, 2 give a count of 2 and show the
                        // device-count text, while a count of 0 leaves the text empty. Any other
                        // is_temporary shows only the "wait to receive" hint.
                        if (is_temporary == 2) {
                            dev_list?.forEach {
                                if (it.state == 2) receivedDeviceNum += 1
                            }
                            itemBinding.textNum.text =
                                if (receivedDeviceNum == 0) ""
                                else getStringWithArabicNumbers(this@ShareListFragment, com.obrelor.resource.R.string.account_share_device_count, receivedDeviceNum)
                            itemBinding.textNum.hint = ""
                        } else {
                            itemBinding.textNum.hint = getString(com.obrelor.resource.R.string.account_share_wait_receive)
                            itemBinding.textNum.text = ""
                        }
                    }

                    // When share_name is empty, share_id is shown instead: in phone format if it
                    // matches the phone regex, otherwise in email format.
                    val nick = share_name.ifEmpty {
                        if (RegexUtil.isPhoneNum(share_id)) StrUtil.parsePhone(share_id)
                        else StrUtil.parseEmail(share_id)
                    }
                    itemBinding.textNick.text = nick

                    itemBinding.root.setOnClickListener {
                        if (!isMain) {
                            // The model is captured here because inside Bundle().apply, `this`
                            // would refer to the Bundle rather than the item.
                            val model = this
                            toNextActivity(ShareManageActivity::class.java,Bundle().apply {
                                // The click handler already requires !isMain, so this value works
                                // out to is_temporary != 2.
                                putBoolean("share_need_receive", !model.isMain && model.is_temporary != 2)
                                putInt("manage_type", 2)
                                putSerializable("manage_data", model)
                            })
                        }
                    }
                }
            }
        }
        setDataObserve()
        (activity as ShareMainActivity).showMsgDialog()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getMyShareAccountList()
    }

    private fun setDataObserve() {
        mViewModel.apply {
            mListShareUid.observe(this@ShareListFragment) {
                callback.invoke(it)
            }
            // mBinding is asserted non-null here, so a list that arrives while the view has no
            // binding throws.
            mSharedList.observe(this@ShareListFragment) {
                (activity as ShareMainActivity).hideDialog()
                mBinding!!.listShare.setModels(it)
            }
            // A true status shows the list content, and false shows the empty layout.
            mNetStatus.observe(this@ShareListFragment) {
                if (it) mBinding?.layoutState?.showContent()
                else mBinding?.layoutState?.showEmpty()
            }
        }
    }

}
