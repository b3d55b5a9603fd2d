/*
 * Builds the tab set of the terminal list screen and later rewrites the tab titles with live
 * counts. initTab picks the third tab from the device's black/white mode: white list in mode 2,
 * black list otherwise, or none in work mode 4. refreshPageTitle rebuilds only the titles, in the
 * same order, so the two methods must choose tabs by matching rules. Both act on the activity
 * returned by context() and do nothing when it is null.
 */
package com.obrelor.router.terminal.render

import androidx.lifecycle.Lifecycle
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.base.UICommonRender
import com.obrelor.router.databinding.ActivityTerminalListBinding
import com.obrelor.router.terminal.FragmentBlackTerminal
import com.obrelor.router.terminal.FragmentOfflineTerminal
import com.obrelor.router.terminal.FragmentOnlineTerminal
import com.obrelor.router.terminal.FragmentWhiteTerminal
import com.obrelor.router.terminal.TerminalListActivity
import com.obrelor.router.terminal.TerminalListViewModel

class TerminalListRender(
    mBinding: ActivityTerminalListBinding,
    viewModel: TerminalListViewModel,
    lifecycle: Lifecycle,
    context: TerminalListActivity
) : UICommonRender<ActivityTerminalListBinding, TerminalListViewModel, TerminalListActivity>(
    mBinding,
    viewModel,
    lifecycle,
    context
), ITerminalTabInitializer {

    override fun initTab() {
        context()?.run {
            // 黑白名单模式为 2 时显示白名单页
            if (Utils.judgeSupportFunction(
                    "/dev/blackWhiteList/get") &&
                Utils.getBlackWhiteMode() != null &&
                Utils.getBlackWhiteMode()!!.blackWhiteMode == 2
            ) {
                mPageTitles = arrayListOf(
                    getString(R.string.net_terminal_online),
                    getString(R.string.net_terminal_offline),
                    getString(R.string.em_white_list)
                )
                mChildPages = arrayListOf(
                    FragmentOnlineTerminal(),
                    FragmentOfflineTerminal(),
                    FragmentWhiteTerminal()
                )
            } else {
                mPageTitles = arrayListOf(
                    getString(R.string.net_terminal_online),
                    getString(R.string.net_terminal_offline),
                    getString(R.string.net_terminal_black)
                )
                mChildPages = arrayListOf(
                    FragmentOnlineTerminal(),
                    FragmentOfflineTerminal(),
                    FragmentBlackTerminal()
                )
                // 工作模式为 4 时不显示黑名单页
                if (mWorkMode == 4) {
                    // Index 2 is the black list entry, so only the online and offline tabs remain.
                    mPageTitles.removeAt(2)
                    mChildPages.removeAt(2)
                }
            }
        }
    }

    override fun refreshPageTitle() {
        context()?.run {
            // Titles are only rewritten once the navigator exists; before that the call does
            // nothing.
            mNavigator?.run {
                mPageTitles.clear()
                // Each title gets its count appended, e.g. 3 online devices gives the online label
                // followed by (3).
                mPageTitles.add(
                    getString(R.string.net_terminal_online) + "(" + mViewModel.onLineListSize + ")"
                )
                mPageTitles.add(
                    getString(R.string.net_terminal_offline) + "(" + mViewModel.offLineListSize + ")"
                )
                // The third title follows the mode rules of initTab: white list count in mode 2,
                // black list count otherwise, and no third title in work mode 4.
                if (Utils.getBlackWhiteMode() != null && Utils.getBlackWhiteMode()!!
                        .blackWhiteMode == 2
                ) {
                    mPageTitles.add(
                        getString(R.string.em_white_list) + "(" + mViewModel.whiteListSize + ")"
                    )
                } else {
                    if (mWorkMode != 4) {
                        mPageTitles.add(
                            getString(R.string.net_terminal_black) + "(" + mViewModel.blackListSize + ")"
                        )
                    }
                }
                // Tells the navigator's adapter to redraw so the new titles show.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
