package com.obrelor.router.addnode

import com.obrelor.base.base.BaseFragment
import com.obrelor.router.databinding.FragmentEmptyLayoutBinding

/**
 * Empty pager page of AddNodeActivity: the chosen page is shown in page_content instead.
 */
class FragmentEmpty : BaseFragment<FragmentEmptyLayoutBinding>() {
    override fun lazyInit() {
    }
}
