/*
 * Takes a picture path from the "icon_url" extra and hands it to the image-edit view. Tapping the
 * title menu clips the edited image, saves it as a JPEG at a path obtained from FileUtil, and
 * returns that path with RESULT_OK. The back button goes through onBackPressed instead.
 */
package com.obrelor.home.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.FileUtil
import com.obrelor.home.databinding.ActivityUserIconEditBinding

class UserIconEditActivity : BaseActivity<ActivityUserIconEditBinding>() {
    /**
     * Holds the incoming path until the menu tap, then the saved file's path. It stays empty if
     * the extra is missing.
     */
    private var mPicturePatch = ""

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            mPicturePatch = it.getString("icon_url", "")
        }
        mBinding.imageEdit.setBitmap(mPicturePatch)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        val mBinding = this.mBinding
        val activity = this
        arrayOf<View>(mBinding.btnBack, mBinding.titleMenu).setOnClick {
            when (it) {
                mBinding.btnBack -> activity.onBackPressed()
                mBinding.titleMenu -> {
                    // A new file path is taken before clipping, so the returned path is this
                    // file's and never the input path.
                    mPicturePatch = FileUtil.getPrivateTemporaryFileOfJpg(activity.applicationContext).absolutePath
                    val bitmap = activity.mBinding.imageEdit.clip()
                    FileUtil.saveBitmapToFile(mPicturePatch, bitmap!!)
                    val result = Intent()
                    // The result reuses the input key, so a caller reads the returned path with
                    // the key it sent.
                    result.putExtra("icon_url", mPicturePatch)
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        }
    }
}
