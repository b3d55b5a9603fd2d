/*
 * Lets the user pick a country code from a list and returns it to the caller through setResult
 * with RESULT_OK. Extras supply the current selection, with BusinessUtil's default as fallback,
 * whether CN may be offered, and two flags that decide whether a tap returns at once or first asks
 * for confirmation in a dialog. The list is built once into countryCodeData with the current code
 * placed first, and the search box swaps the adapter models for a filtered view of that same list.
 * A tap unchecks the shown items, checks the tapped one, then either finishes with the result or
 * opens a dialog whose OK finishes with need_confirm_country_code true.
 */
package com.obrelor.base.common

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.databinding.ActivitySelectCountryCodeBinding
import com.obrelor.base.databinding.ItemSelectCountryCodeBinding
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.resource.R

class SelectCountryCodeActivity : BaseActivity<ActivitySelectCountryCodeBinding>() {
    /**
     * Null only until initValues fills it from the extras or the default; later code dereferences
     * it with !!.
     */
    private var selectCountryCode: CountryCodeBean? = null
    /**
     * When true and needJudgeCountryCode is false, a tap first shows the account confirmation
     * dialog.
     */
    private var reselectCountryCode = false
    private var selectCnEnabled = true
    /**
     * When true, a tapped code is compared with the default country code; this check takes
     * priority over reselectCountryCode.
     */
    private var needJudgeCountryCode = false
    /**
     * Full list that the search filters against; the adapter may hold a filtered subset of it.
     */
    private lateinit var countryCodeData : List<CountryCodeBean>

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(getString(R.string.account_login_country_code_select_title))
        intent.extras?.run {
            // The cast is to a nullable type, so a missing extra gives null and triggers the
            // default below.
            selectCountryCode = getSerializable("select_country_code_current") as CountryCodeBean?
            reselectCountryCode = getBoolean("select_country_code_reselect", false)
            selectCnEnabled = getBoolean("select_cn_enabled", true)
            needJudgeCountryCode = getBoolean("need_judge_country_code", false)
        }
        if (selectCountryCode == null){
            selectCountryCode = BusinessUtil.getDefaultCountryCode()
        }
        // Must run after the default fallback above, since it dereferences selectCountryCode with
        // !!.
        countryCodeData = CountryCodeUtil.getCountryCodeListBySelectFirst(selectCountryCode!!.countryCode);
        if (!selectCnEnabled){
            // Filtering keeps the order, so the selected code stays first unless it was CN itself.
            countryCodeData = countryCodeData.filter { it.countryCode != "CN" }
        }
        setPageViewAction()
        setDataObserve()
    }

    private fun setPageViewAction(){
        setOnClick(mBinding.pageTitle.btnBack){
            when(it){
                mBinding.pageTitle.btnBack->onBackPressed()
            }
        }
        // Each text change rebuilds the models from countryCodeData, so clearing the box restores
        // the full list.
        addAfterTextChanged(mBinding.etSearchCountryCode) {
            mBinding.listCountryCode.models = getFilterDataByName(it)
            StringUtils.isTrimEmpty(it)
        }
        mBinding.listCountryCode.linear()
            .setup {
                addType<CountryCodeBean>(com.obrelor.base.R.layout.item_select_country_code)
                onBind {
                    val binding = ItemSelectCountryCodeBinding.bind(itemView)
                    // Read at bind time, so after a search this is the filtered list, and the tap
                    // below only unchecks rows in it; rows filtered out keep their isChecked
                    // value.
                    val models = this@setup.models as List<CountryCodeBean>
                    val item = getModel<CountryCodeBean>()
                    binding.tvLanguage.text = BusinessUtil.getCountryCodeDesc(item)
                    binding.cbLanguage.isChecked = item.isChecked
                    // Check box visibility and text color both follow isChecked, so an unchecked
                    // row shows no check box and uses the dark color.
                    binding.cbLanguage.visible(item.isChecked)
                    binding.tvLanguage.setTextColor(resources.getColor(if (item.isChecked) R.color.red_ff6905 else R.color.black_454a52))
                    itemView.setOnClickListener {
                        models.forEach {otherItem -> otherItem.isChecked = false}
                        item.isChecked = true
                        // Rebinds every row so the old check mark disappears before a dialog opens
                        // or the screen finishes.
                        notifyDataSetChanged()
                        if (needJudgeCountryCode){
                            // Any code other than the default asks for confirmation; tapping the
                            // default returns at once, still with needConfirm true.
                            if (item.countryCode != BusinessUtil.getDefaultCountryCode().countryCode){
                                showCountryCodeDiffDialog(item)
                            }else{
                                setResultData(item,true)
                            }
                        }else{
                            if (reselectCountryCode){
                                showAccountExistDialog(item)
                            }else{
                                // Plain selection returns at once with needConfirm false.
                                setResultData(item,false)
                            }
                        }
                    }
                }
            }
            .models = countryCodeData
    }

    private fun getFilterDataByName(name:String): List<CountryCodeBean>{
        // Blank or whitespace-only input returns the full list.
        if (StringUtils.isTrimEmpty(name)) return countryCodeData
        // Matches case-sensitively against name and phone code joined, e.g. a name "Chile" with
        // phone code "+56" gives "Chile+56", which matches "le+5" but not "chile".
        return countryCodeData.filter { (it.name+it.phoneCode).contains(name) }
    }

    private fun scrollToSelect(){
        // After 200 ms, scrolls to the selected code's position only when it lies past the last
        // visible row; the local named firstVisibleItem holds that last visible position.
        mBinding.listCountryCode.postDelayed({
            val pos = CountryCodeUtil.getCountryCodePosByLanguage(selectCountryCode!!.countryCode)
            val firstVisibleItem = (mBinding.listCountryCode.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (pos>firstVisibleItem){
                mBinding.listCountryCode.scrollToPosition(pos)
            }
        },200)
    }

    /**
     * The caller reads the chosen bean under select_country_code and the flag under
     * need_confirm_country_code; finish closes this screen right after.
     */
    private fun setResultData(selectCode:CountryCodeBean,needConfirm:Boolean){
        val data = Intent()
        data.putExtra("select_country_code",selectCode)
        data.putExtra("need_confirm_country_code",needConfirm)
        setResult(RESULT_OK,data)
        finish()
    }

    private fun showAccountExistDialog(selectCountryCode: CountryCodeBean) {
        // Not cancelable; the reselect button only dismisses so the user can tap another row,
        // while OK returns the code with needConfirm true.
        DialogUtil.buildNormalDialog(
            title = getString(R.string.account_login_country_code_confirm),
            content = String.format(
                getString(R.string.account_login_country_code_confirm_detail),
                BusinessUtil.getCountryCodeDesc(selectCountryCode)
            ),
            cancelStr = getString(R.string.account_login_country_code_reselect),
            confirmStr = getString(R.string.common_ok),
            cancelAble = false,
            confirmClick = { setResultData(selectCountryCode,true)},
            cancelClick = {}
        ).show()
    }

    private fun showCountryCodeDiffDialog(selectCountryCode: CountryCodeBean) {
        // The message is filled with two values in order: the chosen code's description, then the
        // default code's description.
        DialogUtil.buildNormalDialog(
            title = getString(R.string.account_login_country_code_confirm),
            content = String.format(
                getString(R.string.confirm_country_code_mismatch),
                BusinessUtil.getCountryCodeDesc(selectCountryCode),
                BusinessUtil.getCountryCodeDesc(BusinessUtil.getDefaultCountryCode())
            ),
            cancelStr = getString(R.string.account_login_country_code_reselect),
            confirmStr = getString(R.string.common_ok),
            cancelAble = false,
            confirmClick = { setResultData(selectCountryCode,true)},
            cancelClick = {}
        ).show()
    }

    private fun setDataObserve(){

    }
}
