/*
 * Shows an app update page built from the AppVersion in the intent extra "key": the version, the
 * update time, the change log, and an update button that is enabled only when an update is needed.
 * Tapping the button calls downloadApk on UpdateViewModel. Three LiveData streams from the view
 * model then switch the page between the button and a progress group. The close icon cancels the
 * download and clears the shared download flag. When force_upgrade is 1, onBackPressed ignores
 * both the system back key and the title bar back button.
 */
package com.obrelor.home.update

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.utils.APPDownloader
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityUpdateBinding
import com.obrelor.resource.R

class UpdateActivity : BaseVMActivity<ActivityUpdateBinding, UpdateViewModel>() {
    /**
     * Null when the intent carried no AppVersion; later reads either check for it or use safe
     * calls.
     */
    private var mAppVersion: AppVersion? = null
    /**
     * True only when force_upgrade equals 1; onBackPressed reads it.
     */
    private var isForce = false
    override fun viewModelClass(): Class<UpdateViewModel> {
        return UpdateViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        APPDownloader.get().init(this)
        mBinding.tvUpdateLogDetail.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.pageTitle.textTitle.text = getString(R.string.tw_aboutus_version_update)
        mAppVersion = intent.getSerializableExtra("key") as AppVersion?
        if (mAppVersion != null) {
            val softwareVersion = mAppVersion!!.software_version
            // Cuts off everything from the first "(", so "2.1.0(123)" becomes "2.1.0"; a version
            // without "(" is kept whole.
            val version: String = if (softwareVersion.contains("(")) {
                softwareVersion.substring(0, softwareVersion.indexOf("("))
            } else {
                softwareVersion
            }
            var updateVersionInfo: String
            // A longer timestamp keeps only its first ten characters, so "abcdefghijkl" shows as
            // "abcdefghij"; a shorter one is shown in full after two spaces.
            if (mAppVersion!!.updated_at.length >= 10) {
                updateVersionInfo = mAppVersion!!.updated_at.substring(0, 10)
                updateVersionInfo = "$version  $updateVersionInfo"
            } else {
                updateVersionInfo = "$version  " + mAppVersion!!.updated_at
            }
            isForce = mAppVersion!!.force_upgrade == 1
            mBinding.tvVersionInfo.text = updateVersionInfo
            mBinding.tvUpdateLogDetail.text = mAppVersion!!.dev_log
            invisible(mBinding.pageTitle.btnBack, !isForce)
            mBinding.tvVersion.text =
                getString(if (mAppVersion!!.isNeedUpdate) R.string.tw_app_version else R.string.device_upgrade_detail_info)
            mBinding.tvCheckUpdate.text =
                getString(if (mAppVersion!!.isNeedUpdate) R.string.tw_app_version_update else R.string.device_upgrade_already_ver)
            mBinding.tvCheckUpdate.isEnabled = mAppVersion!!.isNeedUpdate
        }

        // When the shared download flag is set (the close icon clears it), the page opens already
        // in progress mode, with a message dialog that the first progress value dismisses.
        if (Utils.isAPPDownload()) {
            showMsgDialog()
            visible(mBinding.groupProgressBar)
            gone(mBinding.tvCheckUpdate)
            mBinding.tvCheckUpdate.isEnabled = false
        }

        setPageViewAction()
        setDataObserve()
    }


    private fun setDataObserve() {
        // On true, the button is swapped for the progress group and disabled; on false, only a
        // warning toast appears and the layout stays as it is.
        mViewModel.mIsDownload.observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                mBinding.tvCheckUpdate.setText(R.string.tw_aboutus_version_update_download)
                TToast.showToastSuccess(R.string.tw_aboutus_version_update_back_download)
                visible(mBinding.groupProgressBar)
                gone(mBinding.tvCheckUpdate)
                mBinding.tvCheckUpdate.isEnabled = false
            } else {
                TToast.showToastWarning(R.string.tw_aboutus_version_update_fail)
            }
        }
        // Ends a download either way: on false, the progress is reset and a warning is shown, and
        // in both cases the button comes back enabled with its update text.
        mViewModel.mDownLoadResult.observe(this) { aBoolean: Boolean ->
            if (!aBoolean) {
                TToast.showToastWarning(R.string.tw_aboutus_version_update_fail)
                mBinding.progressBar.progress = 0
                mBinding.tvProgressPercent.text = ""
            }
            gone(mBinding.groupProgressBar)
            visible(mBinding.tvCheckUpdate)
            mBinding.tvCheckUpdate.isEnabled = true
            mBinding.tvCheckUpdate.text = getString(R.string.tw_app_version_update)
        }
        // Each value is shown as a percent, so 42 gives "42%". It also dismisses the dialog and
        // forces the downloading layout.
        mViewModel.mDownLoadProgress.observe(this) { integer: Int ->
            hideDialog()
            visible(mBinding.groupProgressBar)
            gone(mBinding.tvCheckUpdate)
            mBinding.tvCheckUpdate.isEnabled = false
            mBinding.progressBar.progress = integer
            mBinding.tvProgressPercent.text = "$integer%"
        }
    }

    private fun setPageViewAction() {
        // One listener serves all three views and tells them apart by reference identity.
        setOnClick(mBinding.pageTitle.btnBack, mBinding.tvCheckUpdate, mBinding.ivCloseUpdate) { view: View ->
            if (view === mBinding.tvCheckUpdate) {
                // Does nothing when no AppVersion was supplied.
                mAppVersion?.let {
                    mViewModel.downloadApk(it.software_version, it.file_url)
                }
            } else if (view === mBinding.pageTitle.btnBack) {
                onBackPressed()
            } else if (view === mBinding.ivCloseUpdate) {
                // Clears the shared flag before cancelling, so a reopened page does not return to
                // progress mode. The UI reset matches the false branch of the mDownLoadResult
                // observer.
                Utils.setAPPDownload(false)
                mViewModel.cancelDownload()
                mBinding.progressBar.progress = 0
                mBinding.tvProgressPercent.text = ""
                gone(mBinding.groupProgressBar)
                visible(mBinding.tvCheckUpdate)
                mBinding.tvCheckUpdate.isEnabled = true
                mBinding.tvCheckUpdate.text = getString(R.string.tw_app_version_update)
            }
        }
    }

    override fun onBackPressed() {
        // The title bar back button also calls this method, so while isForce both ways back are
        // ignored.
        if (isForce) { //强制升级的时候禁止返回按键
        } else {
            super.onBackPressed()
        }
    }
}
