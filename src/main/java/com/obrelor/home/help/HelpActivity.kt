/*
 * Shows a help screen whose list holds one problem title, and opens SearchDeviceActivity when a
 * row's text is tapped. All setup happens in initValues: it sets the page title, fills
 * problemList, then configures the RecyclerView with a 16 dp horizontal divider, a linear layout
 * and a String row type before assigning the list as its models. The back button returns to the
 * previous screen.
 */
package com.obrelor.home.help

import android.os.Bundle
import com.blankj.utilcode.util.ConvertUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.home.databinding.ActivityHelpBinding
import com.obrelor.home.databinding.ItemHelpProblemBinding
import com.obrelor.resource.R

class HelpActivity : BaseActivity<ActivityHelpBinding>() {

    /**
     * Filled in initValues before it is handed to the adapter as its models, and holds a single
     * entry.
     */
    private val problemList = mutableListOf<String>()


    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.router_help_title)
        problemList.add(getString(R.string.tw_not_find_device_title))

        mBinding.rvProblemList.divider {
            // The 16 dp spacing is converted to pixels for the current screen density.
            setDivider(ConvertUtils.dp2px(16f))
            orientation = DividerOrientation.HORIZONTAL

            includeVisible = true
        }.linear().setup {
            addType<String>(com.obrelor.home.R.layout.item_help_problem)

            // Every row's text view opens the same screen, whichever title it shows.
            onClick(com.obrelor.home.R.id.tv_content) {
                toNextActivity(SearchDeviceActivity::class.java)
            }

            onBind {
                // The row model is the title String itself, matching the addType<String>
                // registration.
                val itemModel = getModel<String>()
                val itemBinding = ItemHelpProblemBinding.bind(itemView)
                itemBinding.tvContent.text = itemModel

            }

        }.models = problemList

        setPageViewAction()
        setDataObserve()
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(pageTitle.btnBack) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                }
            }
        }
    }

    private fun setDataObserve() {

    }
}
