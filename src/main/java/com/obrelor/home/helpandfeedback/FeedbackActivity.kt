/*
 * Runs the feedback form: the user picks a category, writes up to 500 characters, enters a phone
 * number or email, may attach up to three pictures and may tick a log box. Text watchers and the
 * category dialog write into the shared MyFeedback object and refresh the submit button. On
 * submit, a feedback with no pictures and no log goes straight to the view model. Otherwise the
 * view model is asked for an OSS token, and the token observer starts the upload, which carries
 * the feedback along. Pictures come from an album screen or the camera through onActivityResult
 * and are stored in mChoicePics.
 */
package com.obrelor.home.helpandfeedback

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import androidx.core.content.FileProvider
import coil.load
import coil.transform.RoundedCornersTransformation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.bean.router.MyFeedback
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.constants.router.CODE_TIMEOUT
import com.obrelor.base.databinding.WidgetFeedbackChoicePicBinding
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.OssUtil
import com.obrelor.home.databinding.ActivityFeedbackBinding
import com.obrelor.resource.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig
import razerdp.widget.QuickPopup

/**
 * Four LiveData streams from FeedbackViewModel drive this screen: the token, the submit result,
 * upload failures and the category list. Each is observed once in setDataObserve.
 */
class FeedbackActivity : BaseVMActivity<ActivityFeedbackBinding, FeedbackViewModel>() {
    companion object {
        /**
         * This limit sets the counter's colour and blocks submission in goFeedback, but the text
         * field itself does not stop the user typing past it.
         */
        private const val MESSAGE_MAX = 500
        private const val PHONE_ALBUM_CODE = 16
        private const val PHOTO_CODE = 17
    }

    /**
     * This list is the adapter model for the picture row. Real entries are file paths, and one
     * empty string acts as the "add picture" tile while fewer than three real paths exist. For
     * example, ["a.jpg", ""] shows one picture plus an add tile.
     */
    private val mChoicePics = ArrayList<String>(3)
    /**
     * Holds desc, link and category_id as the user edits them, and the same instance is submitted
     * or passed to the upload.
     */
    private val mMyFeedback by lazy { MyFeedback() }
    private val mQuestionClassify by lazy { arrayListOf<QuestionClassify>() }
    /**
     * Set by openCamera before the camera starts, and read back under PHOTO_CODE to find where the
     * camera wrote its image.
     */
    private var mImagePath: File? = null
    private var mPop: QuickPopup? = null

    override fun viewModelClass(): Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.apply {
            pageTitle.textTitle.text = getString(R.string.profile_feedback_tab_title)
            tvQuestionDescribeCurLen.text = "0"
            tvQuestionDescribeMax.text = "/$MESSAGE_MAX"
            etContactWay.hint = getString(
                if (SPUtil.get().getIsChina()) R.string.tw_feedback_contact_hint_phone else R.string.tw_feedback_contact_hint_email
            )
            // The counter starts at 0 of 3 before any model is bound.
            setUploadPhotoNumber(0)
        }
        //获取问题分类
        mViewModel.getFeedbackCategoryList()
        // setPageViewAction adds the initial empty placeholder to mChoicePics, so the picture row
        // starts with a single add tile.
        setPageViewAction()
        setDataObserve()
        XLog.d("当前集群: ${SPUtil.get().businessUrl}")
    }

    private fun setDataObserve() {
        // OSS token
        mViewModel.mOssToken.observe(this) {
            // A new OssUtil is built from each token, so the upload always uses the credentials of
            // the latest response.
            val ossUtil = OssUtil(this@FeedbackActivity, it.access_key_id, it.access_key_secret, it.security_token)
            ossUtil.setUploadBasePath("feedback/")
            // The checkbox is read when the token arrives, not when submit was tapped.
            val isUploadLog = mBinding.cbLog.isChecked
            mViewModel.uploadImagesOrLog(ossUtil, mChoicePics, mMyFeedback, isUploadLog)
        }
        // 反馈提交结果
        mViewModel.mFeedback.observe(this) {
            if (it) {
                TToast.showToastSuccess(R.string.tw_feedback_success)
            } else {
                TToast.showToastWarning(R.string.tw_feedback_failed)
            }
            // The screen closes after the submit result, whether it succeeded or failed.
            finish()
        }

        // 上传文件失败
        mViewModel.mUploadFile.observe(this) {
            // CODE_TIMEOUT gets the bad-network message; every other upload error shows the generic
            // failure toast.
            if (it == CODE_TIMEOUT) {
                TToast.showToastWarning(R.string.common_network_bad)
            } else {
                TToast.showToastWarning(R.string.tw_feedback_failed)
            }
        }

        //获取反馈类型列表
        mViewModel.mFeedbackCategoryList.observe(this) {
            mQuestionClassify.clear()
            mQuestionClassify.addAll(it)
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(pageTitle.btnBack, btnQuestionType, tvFeedback) {
                when (it) {
                    tvFeedback -> {
                        goFeedback()
                    }

                    pageTitle.btnBack -> {
                        onBackPressed()
                    }

                    btnQuestionType -> {
                        // When the categories have not loaded yet, the tap only requests them
                        // again and shows no dialog, so the user must tap a second time.
                        if (mQuestionClassify.isNullOrEmpty()) {
                            mViewModel.getFeedbackCategoryList()
                            return@setOnClick
                        }
                        showChoiceDialog(mQuestionClassify, R.string.tw_feedback_category_tite)
                    }
                }
            }
            addAfterTextChanged(etQuestionDescribeDetail) {
                tvQuestionDescribeCurLen.setTextColor(
                    Color.parseColor(
                        if (it.length > MESSAGE_MAX) {
                            "#FF6905"
                        } else {
                            "#99A2AD"
                        }
                    )
                )
                tvQuestionDescribeCurLen.text = it.length.toString()
                mMyFeedback.desc = it
                setFeedbackEnable()
            }
            // This seeds the add tile, so mChoicePics is [""] before any picture is chosen.
            mChoicePics.add("")
            rlPicture.linear().divider {
                setDivider(DisplayUtil.dpTopx(this@FeedbackActivity, 6f), false)
            }.setup {
                addType<String>(com.obrelor.base.R.layout.widget_feedback_choice_pic)
                onBind {
                    val data = getModel<String>()
                    val holderBind = WidgetFeedbackChoicePicBinding.bind(itemView)
                    holderBind.ivDashedRectangle.load(data) {
                        transformations(RoundedCornersTransformation(DisplayUtil.dpTopx(this@FeedbackActivity, 8f).toFloat()))
                    }
                    // An empty model is the placeholder, so it shows the add icon; a path shows
                    // the delete icon instead.
                    if (data.isNotEmpty()) {
                        holderBind.ivAddPic.gone()
                        holderBind.ivDeletePic.visible()
                    } else {
                        holderBind.ivAddPic.visible()
                        holderBind.ivDeletePic.gone()
                    }
                }
                onClick(com.obrelor.base.R.id.iv_dashed_rectangle, com.obrelor.base.R.id.iv_add_pic) {
                    // Taps on a real picture are ignored, and only the placeholder opens the
                    // source picker.
                    if ((getModel() as String).isEmpty()) {
                        PhoneUtil.hideSoftInput(etQuestionDescribeDetail)
                        showUserImagePop()
                    }
                }
                onClick(com.obrelor.base.R.id.iv_delete_pic) {
                    // remove() drops only the first entry equal to this path, and judgeIsShowEmpty
                    // then puts back the add tile if it is missing.
                    mChoicePics.remove(getModel() as String)
                    judgeIsShowEmpty()
                    notifyDataSetChanged()
                }
            }.models = mChoicePics

            addAfterTextChanged(etContactWay) {
                mMyFeedback.link = it
                setFeedbackEnable()
            }
            // The checkbox does not change the result of checkMyFeedback, so this only re-runs the
            // same check.
            cbLog.setOnCheckedChangeListener { _, _ ->
                setFeedbackEnable()
            }
        }
    }

    private fun goFeedback() {
        val feedback = mMyFeedback
        // In the China region, a contact made only of digits must pass the phone check and
        // anything else must pass the email check. Elsewhere, only an email is accepted.
        if (feedback.desc.length > MESSAGE_MAX) {
            TToast.showToastWarning(R.string.tw_feedback_length_check)
            return
        }
        var resultContact = false
        if (SPUtil.get().getIsChina()) {
            resultContact = if (RegexUtil.isOnlyNumber(feedback.link)) {
                RegexUtil.isPhoneNum(feedback.link)
            } else {
                RegexUtil.isEmailAddress(feedback.link)
            }
        } else {
            resultContact = RegexUtil.isEmailAddress(feedback.link)
        }
        if (!resultContact) {
            TToast.showToastWarning(R.string.tw_feedback_invalid_contact)
            return
        }
        // The progress dialog is shown before either path, and the observers of the result or
        // failure run afterwards.
        showMsgDialog("", 30000)
        // With zero real pictures and no log, nothing needs OSS, so the feedback is sent directly.
        // In every other case the token request starts the mOssToken observer.
        if (calculateCurPhotoNumber() == 0 && !mBinding.cbLog.isChecked) {
            mViewModel.goFeedback(feedback)
            return
        }
        mViewModel.getOssToken()
    }

    private fun showUserImagePop() {
        mPop = QuickPopupBuilder.with(this)
            .contentView(com.obrelor.home.R.layout.pop_user_image_layout)
            .config(QuickPopupConfig().gravity(Gravity.BOTTOM).withShowAnimation(
                    AnimationHelper.asAnimation().withTranslation(
                            TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE)
                        ).toShow())
                .withClick(com.obrelor.home.R.id.btn_picture, {
                    mPop?.dismiss()
                    // Below API 33 the album needs READ_EXTERNAL_STORAGE. On 33 and above the
                    // album opens without any check, which matches the early return in
                    // requireStorePermission.
                    if (Build.VERSION.SDK_INT < 33) {
                        if (!XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)) {
                            showStorePermission()
                            return@withClick
                        }
                    }
                    openPhoneAlbum()
                }).withClick(com.obrelor.home.R.id.btn_photo, {
                    mPop?.dismiss()
                    // The camera permission is checked on every SDK level.
                    if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
                        showCameraPermission()
                        return@withClick
                    }
                    openCamera()
                }).withClick(com.obrelor.home.R.id.btn_cancel, {
                    mPop?.dismiss()
                })
            ).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the picture list stays unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // 相册
                    PHONE_ALBUM_CODE -> {
                        // AlbumListActivity returns the chosen paths as a string list under
                        // "album". The placeholder is removed first, so the new paths follow the
                        // existing pictures, and judgeIsShowEmpty adds it back at the end if fewer
                        // than three remain.
                        val photoList = data?.getStringArrayListExtra("album")
                        XLog.d("album choice path :  $photoList")
                        photoList?.let {
                            mChoicePics.remove("")
                            mChoicePics.addAll(it)
                            judgeIsShowEmpty()
                        }
                    }
                    // 相机
                    PHOTO_CODE -> {
                        mImagePath?.let {
                            // This return leaves onActivityResult entirely, not just the let
                            // block.
                            if (it.absolutePath.isEmpty()) return
                            val realImagePath = it.absolutePath
                            XLog.d("photo realImagePath : $realImagePath")
                            mChoicePics.remove("")
                            mChoicePics.add(it.absolutePath)
                            judgeIsShowEmpty()
                        }
                    }
                }
            }
        }
    }

    /**
     * The add tile is restored at the end only while fewer than three entries exist. For example,
     * two pictures plus one new one gives three paths and no tile.
     */
    private fun judgeIsShowEmpty() {
        if (mChoicePics.size < 3 && !mChoicePics.contains("")) {
            mChoicePics.add("")
        }
        // Reassigning models rebinds the picture row after album, camera or delete changes, and
        // the counter text is refreshed with the new count.
        mBinding.rlPicture.models = mChoicePics
        setUploadPhotoNumber(calculateCurPhotoNumber())
    }

    /**
     * 显示相机拍照权限申请窗口
     */
    private fun showCameraPermission() {
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_camera,
            getString(R.string.permission_camera_title),
            getString(R.string.permission_camera_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            false,
            {
                requireCameraPermission()
            }
        ).show()
    }

    private fun requireCameraPermission() {
        XXPermissions.with(this).permission(Permission.CAMERA).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                openCamera()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
                // When the user has chosen never to be asked again, the system prompt cannot
                // appear, so the permission settings page is opened instead.
                if (never) {
                    XXPermissions.startPermissionActivity(this@FeedbackActivity, permissions)
                }
            }
        })
    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If createImageFile returns null, the let block below is skipped and the camera never
        // starts.
        mImagePath = createImageFile()
        mImagePath?.let {
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.obrelor.home.provider", it)
            )
            startActivityForResult(intent, PHOTO_CODE)
        }
    }

    private fun createImageFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(filesDir, Environment.DIRECTORY_PICTURES)
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        return try {
            // createTempFile adds a unique part between the prefix and ".jpg", so two shots taken
            // in the same second still get different files.
            File.createTempFile(
                imageFileName, ".jpg", storageDir
            )
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * 显示存储权限申请窗口
     */
    private fun showStorePermission() {
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_storage,
            getString(R.string.permission_photo_title),
            getString(R.string.permission_photo_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            false,
            {
                requireStorePermission()
            }
        ).show()
    }

    private fun requireStorePermission() {
        // From API 33 on, no storage permission is requested here and the album opens directly.
        if (Build.VERSION.SDK_INT >= 33) {
            openPhoneAlbum()
            return
        }
        XXPermissions.with(this).permission(Permission.READ_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                openPhoneAlbum()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
                if (never) {
                    XXPermissions.startPermissionActivity(this@FeedbackActivity, permissions)
                }
            }
        })
    }

    private fun openPhoneAlbum() {
        startActivityForResult(
            Intent(this, AlbumListActivity::class.java)
                .putExtra("photoNumber", 3 - calculateCurPhotoNumber()), PHONE_ALBUM_CODE
        )
    }

    private fun calculateCurPhotoNumber(): Int {
        var curNumber = 0
        // Empty strings are placeholders and are not counted, so [""] counts as 0 and ["a", "b",
        // ""] counts as 2.
        mChoicePics?.forEach {
            if (it.isNotEmpty()) {
                curNumber++
            }
        }
        return curNumber
    }

    private fun setFeedbackEnable() {
        mBinding.tvFeedback.isEnabled = checkMyFeedback()
    }

    private fun checkMyFeedback(): Boolean {
        val feedback = mMyFeedback
        // -1L is treated as "no category chosen", so submit stays disabled until a category is
        // picked and both text fields are non-empty.
        if (feedback.category_id != -1L && feedback.desc.isNotEmpty() && feedback.link.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun showChoiceDialog(data: ArrayList<QuestionClassify>, title: Int) {
        DialogUtil.showChoiceFeedbackType(getString(title), data, doSelectClass@{
            // Picking a category records its id for submission, shows its name on the row and
            // re-evaluates the submit button.
            mMyFeedback.category_id = it.id
            mBinding.btnQuestionType.setTvRightText(it.name)
            setFeedbackEnable()
        }).show(this@FeedbackActivity)
    }

    private fun setUploadPhotoNumber(curNumber: Int) {
        // Fills the title with the current picture count and the fixed maximum of 3, using Arabic
        // digits.
        mBinding.tvUploadImg.text = getStringWithArabicNumbers(R.string.tw_feedback_image_title, *arrayOf(curNumber, 3))
    }
}
