/*
 * Shows the selectable languages as a single-choice list and switches the app to the chosen one,
 * then restarts the main screen. A row tap updates the beans' checked flags, stores the pick in
 * mCurrentLanguageType and enables the title menu only when the pick differs from the language in
 * use. The menu is disabled until a row is tapped, which is why switchLanguage can force-unwrap
 * the stored locale. Switching finishes the other activities, waits 500 ms, saves and applies the
 * locale, reloads the country codes and opens TendaMainActivity.
 */
package com.obrelor.home.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.LanguageUtil
import com.obrelor.base.base.LocaleBean
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.LanguageUtilTest
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.home.TendaMainActivity
import com.obrelor.home.databinding.ActivityLanguageBinding
import com.obrelor.home.databinding.ItemSelectLanguageBinding
import com.obrelor.resource.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    private lateinit var listData: List<LocaleBean>
    override fun onResume() {
        super.onResume()
        // Records a page-statistics event on every resume, not just on first creation.
        StatisticUtil.statisticMqttCommonSaveEvent("page_statistics", "language_change_page",javaClass.name)
    }

    private var mCurrentLanguageType: Locale? = null
    override fun initValues(savedInstanceState: Bundle?) {
        // Starts disabled so the switch cannot run before a row tap has set mCurrentLanguageType.
        mBinding.pageTitle.titleMenu.isEnabled = false
        mBinding.pageTitle.textTitle.text = getString(R.string.mine_functionname_language)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        // The beans' checked flags drive both the row highlighting and the initial scroll in
        // scrollToSelect.
        listData = LanguageUtil.getSwitchLanguagesWithChecked()
        mBinding.listLanguage.linear().setup {
            addType<LocaleBean>(com.obrelor.home.R.layout.item_select_language)
            onBind {
                val itemBinding = ItemSelectLanguageBinding.bind(itemView)
                val list = models as List<LocaleBean>
                val data = getModel<LocaleBean>()
                itemBinding.tvLanguage.text = data.name
                itemBinding.cbLanguage.visible(data.checked)
                itemBinding.cbLanguage.isChecked = data.checked
                itemBinding.tvLanguage.setTextColor(
                    resources.getColor(
                        if (data.checked) R.color.red_ff6905 else R.color.black_454a52
                    )
                )

                itemBinding.layoutContent.setOnClickListener {
                    // Keeps a single selection: clears every flag, marks this row, then redraws
                    // the whole list so the previously checked row loses its highlight.
                    list.forEach { it.checked = false }
                    data.checked = true
                    notifyDataSetChanged()
                    mCurrentLanguageType = data.languageLocale
                    // Picking the language already in use disables the menu again.
                    mBinding.pageTitle.titleMenu.isEnabled =
                        !judgeLanguageEqual(mCurrentLanguageType!!)
                }
                itemBinding.cbLanguage.setOnClickListener {
                    // Routes checkbox taps through the row handler so both hit areas select the
                    // same way.
                    itemBinding.layoutContent.performClick()
                }

            }

        }.models = listData
        scrollToSelect()

        setOnClick(
            mBinding.pageTitle.titleMenu,
            mBinding.pageTitle.btnBack
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.pageTitle.titleMenu -> {
                    // Disabled first so a second tap cannot schedule another switch during the 500
                    // ms delay.
                    mBinding.pageTitle.titleMenu.isEnabled = false
                    switchLanguage()
                }
            }
        }

    }

    /**
     * 当前语言是否是想要切换的语言
     */
    private fun judgeLanguageEqual(languageLocale: Locale): Boolean {
        // The match rule depends on the current mode. In inland mode the candidate only has to be
        // inland too. In traditional mode it only has to be traditional. Otherwise just the
        // language codes are compared, so en-US and en-GB count as equal.
        return if (PhoneUtil.isInland()) {
            PhoneUtil.isInland(languageLocale)
        } else if (PhoneUtil.isTraditional()) {
            PhoneUtil.isTraditional(languageLocale)
        } else {
            BusinessUtil.getCurrentUseLanguageLocale().language == languageLocale.language
        }

    }

    private fun showSwitchLanguageDialog() {
        DialogUtil.buildNormalDialog(
            "",
            "",
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false,
            true, {
                SPUtil.get().run {

                    saveLanguage(mCurrentLanguageType!!)
                    saveIsChina(PhoneUtil.isInland(mCurrentLanguageType!!))
                    saveAppSetLanguage(true)
                    LanguageUtilTest.getInstance().applyAppLanguage(
                        this@LanguageActivity,
                        mCurrentLanguageType!!
                    )
                    CountryCodeUtil.initCountryCodeList()
                    startToMain()

                }
            }, {
                mBinding.pageTitle.titleMenu.isEnabled =
                    !judgeLanguageEqual(mCurrentLanguageType!!)

            }
        ).show()
    }


    private fun switchLanguage() {
        // Finishes every activity except the newest, which is this page, so it stays alive to run
        // the delayed switch.
        lifecycleScope.launch(Dispatchers.Main) {
            ActivityUtils.finishAllActivitiesExceptNewest()
        }
        // Saves the locale together with the isChina flag derived from it, marks the language as
        // user-set and records the operation. It then applies the locale to this activity and
        // rebuilds the country code list before leaving.
        mBinding.pageTitle.titleMenu.postDelayed(
            {
                SPUtil.get().run {
                    saveLanguage(mCurrentLanguageType!!)
                    saveIsChina(PhoneUtil.isInland(mCurrentLanguageType!!))
                    saveAppSetLanguage(true)
                    saveUserCurrentOperation("switch_language")
                    LanguageUtilTest.getInstance().applyAppLanguage(
                        this@LanguageActivity,
                        mCurrentLanguageType!!
                    )
                    CountryCodeUtil.initCountryCodeList()
                    startToMain()
                }
            }, 500
        )


    }


    private fun scrollToSelect() {
        // Delayed 200 ms so the list has laid out rows before visibility is queried. If no row is
        // checked, the index stays 0.
        mBinding.listLanguage.postDelayed({
            var itemChecked = 0
            for (index in 0 until listData.size) {
                if (listData[index].checked) {
                    itemChecked = index
                    break
                }
            }
            // The cast holds because linear() above installed a LinearLayoutManager.
            val manager = mBinding.listLanguage.layoutManager as LinearLayoutManager
            // Scrolls only when the checked row is below the visible ones. For example, with the
            // checked index at 12 and the last visible position at 9, it scrolls to 12.
            if (itemChecked > manager.findLastVisibleItemPosition()) {
                mBinding.listLanguage.scrollToPosition(itemChecked)
            }
        }, 200)
    }

    private fun startToMain() {

        val bundle = Bundle().apply {
            putBoolean("switch_language", true)
        }
        // Passes the switch_language flag to TendaMainActivity. finish() then removes this page so
        // Back cannot return to it.
        toNextActivity(TendaMainActivity::class.java, bundle)
        finish()
    }
}
