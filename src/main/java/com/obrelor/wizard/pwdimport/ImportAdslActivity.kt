package com.obrelor.wizard.pwdimport

import android.os.Bundle
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityImportAdslBinding

/**
 * Opened from the PPPoE step of the quick setup ("forgot the PPPoE password?"): tells the user how
 * to get the broadband account back. The router offers no topic to import it, so the page only
 * shows the help text; back returns to the PPPoE step.
 */
class ImportAdslActivity : BaseActivity<ActivityImportAdslBinding>() {

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.internet_pppoe_pwd_forget)
        mBinding.textTips.text = getString(R.string.internet_pppoe_pwd_forget_push)
        setOnClick(mBinding.pageTitle.btnBack) { finish() }
    }
}
