/*
 * Lists the account's Alexa link as a single row and routes taps by link state. On every resume it
 * asks the view model for the link info of the stored account id. The observer stamps an icon and
 * nickname onto the returned object and makes it the list's only model. A tap on a linked row
 * passes the whole object to AlexaDeviceListActivity, while an unlinked row opens
 * AssociatedAccountActivity with BIND_APP_TO_ALEXA. The empty state shows only while no info has
 * yet arrived.
 */
package com.obrelor.home.otherplatform

import android.os.Bundle

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.bean.router.AlexaBindInfo
import com.obrelor.base.utils.SPUtil
import com.obrelor.home.databinding.ActivityOtherPlatformBinding
import com.obrelor.home.databinding.ItemOtherPlatformBinding
import com.obrelor.resource.R

class OtherPlatformActivity :
    BaseVMActivity<ActivityOtherPlatformBinding, OtherPlatformViewModel>() {
    /**
     * Set once the first non-null link info arrives and never cleared; after that, failed loads
     * and null results leave the previous row on screen instead of the empty state.
     */
    private var mIsHaveDate = false
    override fun viewModelClass(): Class<OtherPlatformViewModel> = OtherPlatformViewModel::class.java
    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.textTitle.text = getString(R.string.mine_functionname_third_party)
        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_question)
        // One row type bound to AlexaBindInfo, with the status text and tap target both chosen
        // from is_linking.
        mBinding.rlContent.linear().setup {
            addType<AlexaBindInfo>(com.obrelor.home.R.layout.item_other_platform)
            onBind {
                val model = getModel<AlexaBindInfo>()
                ItemOtherPlatformBinding.bind(itemView).apply {
                    imageIcon.setImageResource(model.platformIcon)
                    textNick.setText(model.nickname)
                    textNum.setText(
                        if (model.is_linking) R.string.third_plat_form_binded
                        else R.string.home_page_device_status_not_bind
                    )
                    // Linked rows carry the whole object under BIND, which putSerializable
                    // requires to be Serializable; unlinked rows send only an Int under the same
                    // key.
                    root.setOnClickListener {
                        if (model.is_linking) {
                            val bundle = Bundle().apply {
                                putSerializable(BIND, model)
                            }
                            toNextActivity(AlexaDeviceListActivity::class.java, bundle)
                        } else {
                            val bundle = Bundle().apply {
                                putInt(BIND, BIND_APP_TO_ALEXA)
                            }
                            toNextActivity(AssociatedAccountActivity::class.java, bundle)
                        }
                    }
                }
            }
        }
        setPageViewAction()
        setDataObserve()
    }

    /** The link state is asked for whenever the list shows, e.g. back from unlinking. */
    override fun onResume() {
        super.onResume()
        mViewModel.getBindAlexaPermission(SPUtil.get().getAccountId())
    }

    private fun setDataObserve() {
        mViewModel.run {
            // A false network status shows the empty state only before any data has loaded.
            mNetStatus.observe(this@OtherPlatformActivity) {
                if (!it && !mIsHaveDate) mBinding.layoutState.showEmpty()
            }
            mBindInfo.observe(this@OtherPlatformActivity) { info ->
                info?.let {
                    mIsHaveDate = true
                    // Icon and nickname are set here on the received object, not taken from the
                    // response.
                    it.platformIcon = R.mipmap.ic_logo_alexa
                    it.nickname = R.string.third_plat_form_alex
                    // The list is replaced with exactly one row each time, so repeated resumes
                    // never add duplicates.
                    mBinding.rlContent.models = mutableListOf(it)
                } ?: run {
                    if (!mIsHaveDate) mBinding.layoutState.showEmpty()
                }
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
        mBinding.pageTitle.titleMenu.setOnClickListener {
            toNextActivity(AlexaHelpActivity::class.java)
        }
    }

    /**
     * Key BIND carries either a serialized AlexaBindInfo or the Int BIND_APP_TO_ALEXA, depending
     * on link state.
     */
    companion object {
        const val BIND = "bind"
        const val BIND_APP_TO_ALEXA = 0x10
    }
}
