/*
 * Runs the add-node screen: two tabs pick which content fragment is shown, and a search button
 * starts free-node polling in AddNodeViewModel. A title-bar action opens the scanner once camera
 * permission is granted. The ViewPager2 holds only empty placeholders. Its page callbacks move the
 * tab indicator and swap the matching fragment from mChildPages into page_content. Results come
 * back through two observers. A non-empty list opens AddListActivity, while a timeout shows a
 * retry state and sets isTimeout, which blocks later results until a new search or scan resets it.
 */
package com.obrelor.router.addnode

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.GradientIndicatorAdapter
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityAddNodeBinding
import com.obrelor.router.scan.ScanNodeActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class AddNodeActivity : BaseVMActivity<ActivityAddNodeBinding, AddNodeViewModel>() {

    private lateinit var mPageTitles: ArrayList<String>
    /**
     * Indexed by tab position, so it must keep the same order and length as mPageTitles and the
     * pager's pages.
     */
    private lateinit var mChildPages: ArrayList<Fragment>
    /**
     * Fragment last placed into page_content; setCurrPage assigns it just before it is used.
     */
    private var mBaseFragment: Fragment? = null

    /**
     * 扫描是否超时
     */
    private var isTimeout = false

    override fun viewModelClass(): Class<AddNodeViewModel> = AddNodeViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.textTitle.setText(R.string.add_node_title)
        with(mBinding.pageTitle.titleMenu) {
            setImageResource(R.mipmap.ic_node_scan)
            visible(false)
        }
        mPageTitles = arrayListOf(getString(R.string.add_node_by_button), getString(R.string.add_node_by_wired))
        mChildPages = arrayListOf(FragmentKeyMesh(), FragmentWiredMesh())

        // The pager's two FragmentEmpty pages only drive swiping and selection, and the visible
        // content lives in page_content; two pages match the two titles and the two child
        // fragments.
        with(mBinding.pageControl) {
            bindFragment(
                supportFragmentManager,
                lifecycle,
                arrayListOf<Fragment>(FragmentEmpty(), FragmentEmpty())
            )
        }

        CommonNavigator(this).run {
            setAdjustMode(true)
            adapter = GradientIndicatorAdapter(
                mPageTitles,
                mBinding.pageControl
            )
            mBinding.tabMesh.navigator = this
        }
        setPageViewAction()
        setDataObserver()
    }

    private fun setPageViewAction() {
        // The tab indicator is not tied to the pager directly, so each callback is forwarded to
        // tabMesh by hand; selection also swaps the content fragment.
        mBinding.pageControl.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrPage(position)
                mBinding.tabMesh.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                mBinding.tabMesh.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mBinding.tabMesh.onPageScrollStateChanged(state)
            }
        })
        setOnClick(mBinding.pageTitle.btnBack,mBinding.pageTitle.titleMenu,mBinding.btnSearch) {
            when(it.id){
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> {  //扫码添加节点
                    // Polling is stopped and isTimeout cleared before opening the scanner, so a
                    // search restarted when this screen resumes can show its results.
                    if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
                        mViewModel.cancelSearch()
                        isTimeout = false
                        toNextActivity(ScanNodeActivity::class.java)
                    } else {
                        showCameraPermission()
                    }
                }
                com.obrelor.router.R.id.btn_search -> {  // 搜索
                    // Shows the scanning state and hides the retry button until a result or
                    // timeout arrives; passing true restarts polling from count 0 with an empty
                    // list.
                    mBinding.textSearchTip.setText(R.string.add_device_scanning)
                    mBinding.imageAnime.visible()
                    mBinding.imageAnime.playAnimation()
                    mBinding.imageNothing.gone()
                    mBinding.btnSearch.gone()
                    mViewModel.doSearchFreeNode(true)
                    isTimeout = false
                }
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.mFreeNodes.observe(this) {
            // Once mNoDevice has fired, results are dropped until the search button or the scan
            // path sets this back to false.
            if (isTimeout) return@observe
            // An empty list shows the same not-found state as a timeout, but does not set
            // isTimeout.
            if (it.isEmpty()) {
                mBinding.textSearchTip.setText(R.string.add_device_not_find_text_short)
                mBinding.imageAnime.invisible()
                mBinding.imageAnime.pauseAnimation()
                mBinding.imageNothing.visible()
                mBinding.btnSearch.visible()
            } else {
                // The list goes to AddListActivity as a Serializable under "free_node", which
                // ArrayList satisfies. Polling is then cancelled, and the ViewModel restarts it on
                // its next onResume.
                val bundle = Bundle()
                bundle.putSerializable("free_node", it)
                toNextActivity(AddListActivity::class.java,bundle)
                mViewModel.cancelSearch()
            }
        }
        mViewModel.mNoDevice.observe(this) {
            // Marks the round as timed out, so a late mFreeNodes value from the same round cannot
            // open AddListActivity.
            isTimeout = true
            mBinding.textSearchTip.setText(R.string.add_device_not_find_text_short)
            mBinding.imageAnime.invisible()
            mBinding.imageAnime.pauseAnimation()
            mBinding.imageNothing.visible()
            mBinding.btnSearch.visible()
        }
    }

    /**
     * currPosition indexes mChildPages, so a position outside 0..1 throws.
     */
    private fun setCurrPage(currPosition: Int) {
        /**
         * 设置页面内容
         */
        mBaseFragment = mChildPages[currPosition]
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost that
        // the change may not be restored.
        supportFragmentManager.beginTransaction().run {
            replace(com.obrelor.router.R.id.page_content, mBaseFragment!!)
            commitAllowingStateLoss()
        }
    }

    /**
     * 相机权限
     */
    private fun showCameraPermission() {
        // Cancelling closes the whole screen, not just the dialog, and confirming asks the system
        // for the camera.
        DialogUtil.showPermissionDialog(
            resId = R.mipmap.ic_permission_camera,
            getString(R.string.permission_camera_title),
            getString(R.string.permission_camera_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            confirmClick = {
                requirePermission()
            },
            cancelClick = {
                finish()
            }).show()
    }

    private fun requirePermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                // Same steps as the granted branch of the title-menu click.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    mViewModel.cancelSearch()
                    isTimeout = false
                    toNextActivity(ScanNodeActivity::class.java)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // With doNotAskAgain the system prompt will not appear again, so the denied
                    // permissions go to XXPermissions.startPermissionActivity; otherwise nothing
                    // more happens until the user taps again.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@AddNodeActivity, permissions)
                    }
                }

            })
    }

}
