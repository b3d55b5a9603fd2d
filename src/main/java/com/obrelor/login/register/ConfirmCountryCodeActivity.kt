/*
 * Lets the user confirm or change a country before continuing. It starts from a default country,
 * shows it in two formats, and opens SelectCountryCodeActivity with the current choice; the
 * returned choice replaces it in launchActivityResult. Confirming writes the choice to
 * preferences, opens the main route and closes this screen, while back and close leave without
 * saving.
 */
package com.obrelor.login.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.common.SelectCountryCodeActivity
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.SPUtil
import com.obrelor.login.databinding.ActivityConfirmCountryCodeBinding
import com.obrelor.resource.R

/**
 * `/login/module/confirm_country_code`: an account carried over from the old app has no country
 * yet. The user confirms (or picks) it; it is stored as "countryCode,phoneCode" for the old-app
 * auto-login, which the main screen then runs.
 */
class ConfirmCountryCodeActivity : BaseActivity<ActivityConfirmCountryCodeBinding>() {

    companion object {
        /**
         * Intent extra key read in initValues; a missing value falls back to the mail entry type.
         */
        const val ENTRY_TYPE_KEY = "confirm_country_code_entry_type"
        const val ENTRY_TYPE_THIRD = "confirm_country_code_entry_type_third"
        const val ENTRY_TYPE_MAIL = "confirm_country_code_entry_type_mail"
    }

    /**
     * Colours a part of a text with a colour resource.
     */
    class ColorTextSpan(private val context: Context, @ColorRes private val colorRes: Int) : CharacterStyle() {
        /**
         * Resolves the colour on every draw, using the context given at construction.
         */
        override fun updateDrawState(tp: TextPaint) {
            tp.color = ContextCompat.getColor(context, colorRes)
        }
    }

    private var entryType = ENTRY_TYPE_MAIL
    /**
     * Assigned at the start of initValues and replaced by picker results; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectCountryCode: CountryCodeBean

    override fun initValues(savedInstanceState: Bundle?) {
        entryType = intent.getStringExtra(ENTRY_TYPE_KEY) ?: ENTRY_TYPE_MAIL
        selectCountryCode = BusinessUtil.getDefaultCountryCode()
        mBinding.apply {
            // The shared header's menu icon is hidden; only its back button and title are used
            // here.
            pageTitle.registerMenu.visible(false)
            pageTitle.textHeader.setText(R.string.account_login_country_code_confirm)
            textConfirmCountryCodeTitle.setText(R.string.account_login_country_code_select_title)
            textConfirmCountryCodeContent.setText(R.string.account_login_country_code_confirm_detail)
            clAutoLoginTip.visible(false)
            // Must follow the assignment of selectCountryCode above.
            showCountryCode()
            // One click handler for four views, dispatched by view identity in the when below.
            setOnClick(pageTitle.btnRegisterBack, btnClose, tvSelectCountryCode, btnConfirm) {
                when (it) {
                    pageTitle.btnRegisterBack, btnClose -> onBackPressed()
                    tvSelectCountryCode -> {
                        Bundle().run {
                            // Passes the current choice so the picker can mark it; the answer
                            // comes back through launchActivityResult.
                            putSerializable("select_country_code_current", selectCountryCode)
                            toNextActivityForResult(SelectCountryCodeActivity::class.java, this)
                        }
                    }
                    btnConfirm -> confirm()
                }
            }
        }
    }

    private fun showCountryCode() {
        mBinding.tvSelectCountryCode.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
        mBinding.confirmCountryCodeCurrentSelect.text =
            BusinessUtil.getCountryCodePhoneCodeDesc(selectCountryCode)
    }

    private fun confirm() {
        // Two values joined by a comma, e.g. codes CN and 86 give CN,86.
        SPUtil.get().saveOldAutoLoginCountryCode(selectCountryCode.countryCode + "," + selectCountryCode.phoneCode)
        SPUtil.get().saveLoginCountryCode(selectCountryCode.countryCode)
        ARouter.getInstance().build("/home/module/main").navigation()
        // Finishing after navigating removes this screen from the back stack.
        finish()
    }

    override fun launchActivityResult(code: Int, data: Intent?) {
        // With no data, the previous selection and display stay as they were.
        if (data != null) {
            // The cast to a non-null type throws if the select_country_code extra is absent.
            selectCountryCode = data.getSerializableExtra("select_country_code") as CountryCodeBean
            showCountryCode()
        }
    }
}
