/*
 * Lets the user view and replace a stored test business URL. The edit field is prefilled from
 * SPUtil. Confirm saves the typed text and closes the screen, cancel stores an empty string and
 * closes it, and back just leaves.
 */
package com.obrelor.login.login

import android.os.Bundle

import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.databinding.ActivityDomainBinding
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast

class DomainActivity : BaseActivity<ActivityDomainBinding>() {
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding?.let { it ->
            it.pageTitle.textTitle.text = "域名设置"
            // The field shows whatever value is currently saved, so confirming without edits
            // writes the same value back.
            it.editContent.setText(SPUtil.get().getTestBusinessUrl())
            setOnClick(it.pageTitle.btnBack, it.btnConfirm, it.btnCancel) { view ->
                when (view) {
                    it.pageTitle.btnBack -> {
                        onBackPressed()
                    }
                    it.btnConfirm -> {
                        // Input that is empty or only whitespace is rejected with a warning and
                        // the screen stays open. Other input is saved as typed, untrimmed, so "
                        // a.com " keeps its spaces.
                        if (StringUtils.isTrimEmpty(it.editContent.text.toString())) {
                            TToast.showToastWarning("请输入测试域名")
                            return@setOnClick
                        }
                        SPUtil.get().saveTestBusinessUrl(it.editContent.text.toString())
                        finish()
                    }
                    it.btnCancel -> {
                        // Cancel overwrites the saved value with an empty string rather than
                        // leaving the earlier one untouched.
                        SPUtil.get().saveTestBusinessUrl("")
                        finish()
                    }
                }
            }
        }
    }
}
