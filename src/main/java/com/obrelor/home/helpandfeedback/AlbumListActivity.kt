/*
 * Shows every image in the device's external media store in a four-column grid, lets the user tick
 * up to a limit set by the caller, and returns the ticked paths as the activity result. A loader
 * queries MediaStore and posts a list of PhotoItem into mAllAlbum, and its observer hands that
 * list to the grid. Taps flip isSelected on those shared items in place, so both the recount and
 * the confirm action read the choice from the same list.
 */
package com.obrelor.home.helpandfeedback

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.lifecycle.MutableLiveData
import coil.load
import coil.transform.RoundedCornersTransformation
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.PhotoItem
import com.obrelor.base.widget.TToast
import com.obrelor.home.R
import com.obrelor.home.databinding.ActivityAlbumListBinding
import com.obrelor.home.databinding.ItemAlbumBinding

/**
 * 相册页面
 */
class AlbumListActivity : BaseActivity<ActivityAlbumListBinding>() {
    /**
     * PHOTO_NUMBER and ALBUM are the intent keys for the input limit and the returned path list.
     * LOADER_ALL is the id LoaderManager uses to find or reuse the cursor loader.
     */
    companion object {
        /** 最大图片数量Intent参数*/
        const val PHOTO_NUMBER = "photoNumber"

        /** 选中的图片路径传参回去*/
        const val ALBUM = "album"
        private const val LOADER_ALL = 1
    }

    /** 当前上传图片数量*/
    private var mChoicePhotoNumber = 0

    /** 最大上传图片数量*/
    private var mMaxPhotoNumber: Int = 0
    /**
     * This stays null until the first load posts a value. Until then, the recount and the confirm
     * action both find nothing selected.
     */
    private val mAllAlbum = MutableLiveData<ArrayList<PhotoItem>>()
    override fun initValues(savedInstanceState: Bundle?) {

        // The limit is read once. Without the extra it stays 0, so a tap on any unticked cell only
        // shows the warning.
        XLog.d("允许最大照片数量 ${intent.getIntExtra(PHOTO_NUMBER, 0).also { mMaxPhotoNumber = it }}")

        setOnClick(mBinding.btnBack, mBinding.tvSure) {
            when (it) {
                mBinding.tvSure
                -> {
                    // Paths are collected in list order, which is newest first from the query. If
                    // nothing has loaded yet, the result carries an empty list.
                    val i = Intent()
                    val picPath = arrayListOf<String>()
                    mAllAlbum.value?.forEach { photo ->
                        if (photo.isSelected) {
                            picPath.add(photo.path)
                        }
                    }
                    i.putStringArrayListExtra(ALBUM, picPath)
                    setResult(Activity.RESULT_OK, i)
                    finish()
                }

                mBinding.btnBack
                -> {
                    onBackPressed()
                }
            }
        }
        // The loaded list reaches the grid only through mAllAlbum, so the observer registered at
        // the end of this method still receives it.
        initLoadManager()
        mBinding.rlAllPhoto.grid(4).setup {
            addType<PhotoItem>(R.layout.item_album)
            onBind {
                val photo = getModel<PhotoItem>()
                val binding: ItemAlbumBinding = ItemAlbumBinding.bind(itemView)
                // The icon is set on every bind because recycled views would otherwise keep the
                // previous item's state.
                binding.ivChoice.setImageResource(
                    if (photo.isSelected) com.obrelor.resource.R.mipmap.ic_box_selected
                    else com.obrelor.resource.R.mipmap.ic_uncheck_pic
                )
                binding.ivPhoto.load(photo.path) {
                    //设置图片圆角半径
                    transformations(
                        RoundedCornersTransformation(
                            8f
                        )
                    )

                }
                //绑定点击事件
                binding.root.setOnClickListener {

                    XLog.d("图片长度 ivPhoto:  $mChoicePhotoNumber")
                    // Take a limit of 3 with 3 already ticked: a tap on an unticked image falls to
                    // the else branch and only warns. Unticking is always allowed. The count
                    // compared here is the one stored by the last recount.
                    if (photo.isSelected) {
                        photo.isSelected = false
                        binding.ivChoice.setImageResource(com.obrelor.resource.R.mipmap.ic_uncheck_pic)
                    } else if (mChoicePhotoNumber < mMaxPhotoNumber) {
                        photo.isSelected = true
                        binding.ivChoice.setImageResource(com.obrelor.resource.R.mipmap.ic_box_selected)
                    } else {
                        showToast()
                    }
                    // The recount runs after every tap, including refused ones.
                    setPhotoChoiceInfo()
                }
            }
        }
        setDataObserve()
    }

    private fun showToast() {
        TToast.showToastWarning(
            getStringWithArabicNumbers(
                com.obrelor.resource.R.string.tw_feedback_image_format,
                mMaxPhotoNumber
            )
        )
    }

    /**
     * 获取选择图片后，更新界面
     */
    private fun setPhotoChoiceInfo() {
        // The count is rebuilt from the flags rather than adjusted by one, so it always matches
        // the list. For example, two ticked items give the label common_ok followed by 2 and an
        // enabled button, while zero disables the button.
        var selectNumber = 0
        mAllAlbum.value?.forEach {
            if (it.isSelected) selectNumber++

        }
        mChoicePhotoNumber = selectNumber


        if (selectNumber <= mMaxPhotoNumber) {
            mBinding.tvSure.text =
                getString(com.obrelor.resource.R.string.common_ok) + selectNumber
        }
        mBinding.tvSure.isEnabled = selectNumber != 0
    }

    private fun setDataObserve() {
        mAllAlbum.observe(this) {
            mBinding.rlAllPhoto.models = it
        }
    }

    private fun initLoadManager() {
        LoaderManager.getInstance(this)
            .initLoader(LOADER_ALL, null, object : LoaderManager.LoaderCallbacks<Cursor?> {
                // Only DATA, at index 0, is read into items. DATE_ADDED, at index 2, sets the
                // newest-first sort order.
                private val IMAGE_PROJECTION = arrayOf(

                    MediaStore.Images.Media.DATA,//图片路径
                    MediaStore.Images.Media.DISPLAY_NAME,//图片名称
                    MediaStore.Images.Media.DATE_ADDED,//图片被添加的时间，长整型  1501152931
                    MediaStore.Images.Media._ID //数据库抬头的_id来唯一标识

                )

                override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
                    // return all images data
                    return CursorLoader(
                        this@AlbumListActivity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, null, null,
                        IMAGE_PROJECTION[2] + " DESC"
                    )
                }

                override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
                    // read all image paths from the cursor
                    if (data != null) {
                        val arrayList = arrayListOf<PhotoItem>()
                        // The cursor is rewound because the loader can deliver the same cursor
                        // again after its rows have already been walked.
                        data.moveToPosition(-1)
                        while (data.moveToNext()) {
                            val photo = PhotoItem()
                            //图片路径
                            val path =
                                data.getString(data.getColumnIndex(IMAGE_PROJECTION[0]))
                            photo.path = path
                            //添加进图片集合
                            arrayList.add(photo)
                        }
                        XLog.d("图片长度 :  ${arrayList.size}")
                        // Fresh PhotoItem objects replace the list, so flags set on earlier items
                        // are not carried over.
                        mAllAlbum.postValue(arrayList)
                    }
                }

                override fun onLoaderReset(loader: Loader<Cursor?>) {

                }
            })
    }
}
