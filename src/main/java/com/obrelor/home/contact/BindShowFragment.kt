/*
 * Shows the phone number or email already bound to the account, formatted by StrUtil, with a
 * button to change it. lazyInit reads the bind type and both stored values from the host
 * ContactEditActivity, fills the title, label, account text, tip and button for type 0 (phone) or
 * 1 (email), then attaches click handling. The change button moves the activity to page 1, and the
 * back button passes to the activity's onBackPressed.
 */
package com.obrelor.home.contact

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.StrUtil
import com.obrelor.home.databinding.FragmentBindShowBinding
import com.obrelor.resource.R

class BindShowFragment : BaseFragment<FragmentBindShowBinding>() {

    override fun lazyInit() {
        // Both values are read, but only the one matching bindType is displayed.
        val phone = (activity as ContactEditActivity).bindPhone
        val email = (activity as ContactEditActivity).bindEmail

        mBinding!!.apply {
            // Any type other than 0 or 1 leaves every text as laid out in the layout.
            when ((activity as ContactEditActivity).bindType) {
                0 -> {
                    pageTitle.textTitle.setText(R.string.personal_bind_phone_title)
                    textBindTitle.setText(R.string.personal_bind_phone_current)
                    textBindAccount.text = StrUtil.parsePhone(phone)
                    textBindTip.setText(R.string.personal_bind_phone_tip)
                    btnChange.setText(R.string.personal_bind_phone_change)
                }

                1 -> {
                    pageTitle.textTitle.setText(R.string.personal_bind_email_title)
                    textBindTitle.setText(R.string.personal_bind_email_current)
                    textBindAccount.text = StrUtil.parseEmail(email)
                    textBindTip.setText(R.string.personal_bind_email_tip)
                    btnChange.setText(R.string.personal_bind_email_change)
                }
            }
        }

        setPageViewAction()
    }

    private fun setPageViewAction() {
        mBinding!!.apply {
            setOnClick(pageTitle.btnBack, btnChange) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> {
                        (activity as ContactEditActivity).onBackPressed()
                    }

                    com.obrelor.home.R.id.btn_change -> {
                        (activity as ContactEditActivity).toNextPage(1)
                    }
                }
            }
        }
    }

}
