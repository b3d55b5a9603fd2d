/*
 * Collects file helpers for images: paths in the public camera and Pictures folders and in an
 * app-private temporary folder, writing bitmaps as JPEG or PNG, turning a content or file URI into
 * a path, finding the newest image in a folder, deleting files and folder trees, and reading a
 * file into bytes. getPrivateTemporaryFileOfJpg and deleteTemporaryFile work on the same
 * "temporaryFile" folder, so files made by the first are removed by the second. Most I/O errors
 * are printed and swallowed, so callers learn of failure only from a null, false or missing file.
 */
package com.obrelor.base.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.elvishew.xlog.XLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Locale
import kotlin.jvm.JvmStatic

object FileUtil {
    /**
     * 系统相机保存图片的路径
     */
    private var SYSTEM_IMAGE_PATH = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                + File.separator + "Camera")

    private const val FILE = "file"

    private const val CONTENT = "content"
    var SYSTEM_IMAGE_PATH_PICTURE =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath


    @JvmStatic
    fun saveBitmapToFile(filePath: String?, bmp: Bitmap) {
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(filePath)
            //Bitmap.CompressFormat可以是JPEG，PNG等
            //第二个参数为图片质量，越高越大
            val compress = bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            // compress returns false when encoding fails; the stream is then closed without a
            // flush.
            if (compress) {
                try {
                    stream.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    @JvmStatic
    fun getTakePhotoChildFile(): File {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val filePath = "$SYSTEM_IMAGE_PATH/$fileName"
        val file = File(filePath)
        if (!file.exists()) {
            file.parentFile?.mkdirs()

        }
        return file
    }

    /**
     * 根据 URI 获取媒体文件路径(相册或文件目录选择)
     *
     * @param uri 媒体文件 URI
     * @return 媒体文件路径
     */
    @JvmStatic
    fun getMediaFilePathByUri(context: Context, uri: Uri): String? {
        var path: String? = null
        // Only the content and file schemes give a path; any other scheme returns null.
        if (CONTENT.equals(uri.scheme, true)) {
            val cursor: Cursor? =
                context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                    ?: return null
            try {
                if (cursor != null) {
                    // Only the first row is read; a missing _data column or a provider error is
                    // swallowed and leaves path null.
                    if (cursor.moveToNext()) {
                        path = cursor.getString(
                            cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        )
                    }
                }
            } catch (_: Exception) {
            } finally {
                cursor?.close()
            }
        }
        if (FILE.equals(uri.scheme, ignoreCase = true)) {
            path = uri.path
        }
        return path
    }

    @JvmStatic
    fun getLastFilesPath(folderPath: String?): String? {
        // A folder that doesn't exist or can't be listed returns null; a null folderPath throws.
        val fileList = File(folderPath!!).listFiles() ?: return null
        val beanList: MutableList<FileBean> = mutableListOf()
        for (i in fileList.indices) {
            val fileBean = FileBean()
            fileBean.fileModifiedTime = fileList[i].lastModified()
            val absolutePath = fileList[i].absolutePath
            fileBean.filePath = absolutePath
            if (checkIsImageFile(absolutePath)) {
                fileBean.isVideo = false
                beanList.add(fileBean)
            }
        }
        // Sorts newest first: for modification times 100, 300 and 200 the order becomes 300, 200,
        // 100, so the file with 300 is returned; with no image files the result is null.
        Collections.sort(beanList) { file, newFile ->
            when {
                newFile.fileModifiedTime > file.fileModifiedTime -> {
                    1
                }

                newFile.fileModifiedTime < file.fileModifiedTime -> {
                    -1
                }

                else -> {
                    0
                }
            }
        }
        return beanList.firstOrNull()?.filePath
    }

    @JvmStatic
    fun checkIsImageFile(fName: String): Boolean {
        var isImageFile = false
        // 获取扩展名
        val fileEnd = fName.substring(fName.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
        if ("jpg" == fileEnd || "png" == fileEnd || "gif" == fileEnd || "jpeg" == fileEnd || "bmp" == fileEnd) {
            isImageFile = true
        }
        return isImageFile
    }

    @JvmStatic
    fun getPrivateTemporaryFileOfJpg(mContext: Context): File {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(getPrivateParentFolder(mContext,  "temporaryFile"), fileName)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    @JvmStatic
    fun getPrivateParentFolder(mContext: Context, folderName: String?): File {
        val parent = if (mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
            File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName!!)
        } else {
            File(mContext.filesDir, folderName!!)
        }
        parent.mkdirs()
        return parent
    }

    /**
     * 删除相机应用缓存的图片
     *
     * @param mContext
     */
    @JvmStatic
    fun deleteTemporaryFile(mContext: Context) {
        // Picks the same folder that getPrivateParentFolder builds for "temporaryFile", then
        // removes it and everything inside it.
        val deleteFile =
            if (mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
                File(
                    mContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    TEMPORARY_FILE
                )
            } else {
                File(mContext.filesDir, TEMPORARY_FILE)
            }
        if (deleteFile.exists()) {
            delete(deleteFile.absolutePath)
        }
    }

    @JvmStatic
    fun delete(fileName: String): Boolean {
        val file = File(fileName)
        if (!file.exists()) {
            return false
        } else {
            // A path that exists but is neither a regular file nor a directory goes to
            // deleteDirectory, which returns false for it.
            return if (file.isFile) deleteFile(
                fileName
            ) else deleteDirectory(fileName)
        }
    }

    @JvmStatic
    fun deleteFile(fileName: String): Boolean {
        val file = File(fileName)
        return if (file.exists() && file.isFile) {
            file.delete()
        } else {
            false
        }
    }

    @JvmStatic
    fun deleteDirectory(dir: String): Boolean {
        var dir = dir
        if (!dir.endsWith(File.separator.toString())) {
            dir = dir + File.separator.toString()
        }
        val dirFile = File(dir)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        var flag = true
        val files = dirFile.listFiles()
        if (files != null)
            // Children are deleted depth-first; the first failure stops the walk and keeps the
            // folder itself.
            for (i in files.indices) {
                if (files[i].isFile) {
                    // 删除子文件
                    flag = deleteFile(files[i].absolutePath)
                    if (!flag) break
                } else if (files[i].isDirectory) {
                    // 删除子目录
                    flag = deleteDirectory(files[i].absolutePath)
                    if (!flag) break
                }
            }
        if (!flag) {
            return false
        }
        // Reached only when every child was removed, so the folder is empty here; an empty or
        // unlistable folder comes straight to this call.
        return dirFile.delete()
    }


    @JvmStatic
    fun saveBitmap(activity: Context, bitmap: Bitmap, imageNameTemp: String): Boolean {
        val path = if (activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            activity.filesDir
        }
        val imageName = System.currentTimeMillis().toString() + "_" + imageNameTemp
        val file = File(path?.path + "/" + imageName)
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            XLog.d("公众号图片 保存成功，位置目录", path?.path + "/" + imageName)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            XLog.d("保存失败 ")
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            XLog.d("保存失败")
            return false
        }

        try {
            MediaStore.Images.Media.insertImage(
                activity.contentResolver,
                file.absolutePath, imageName, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }

        // 最后通知图库系统更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(file.path)))
        activity.sendBroadcast(intent)
        return true
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; a file that can't be opened returns
     * null.
     */
    fun fileToBytes(filePath: String): ByteArray? {
        val file = File(filePath)
        var byteOut: ByteArrayOutputStream? = null
        try {
            var buffer: ByteArray? = null
            val fileInputStream: InputStream = FileInputStream(file)
            byteOut = ByteArrayOutputStream()
            buffer = ByteArray(1024)
            var length: Int
            while (fileInputStream.read(buffer).also { length = it } != -1) {
                byteOut.write(buffer, 0, length);
            }
            byteOut.close()
            fileInputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return byteOut?.toByteArray()
    }

    /**
     * Must match the folder name passed in getPrivateTemporaryFileOfJpg, or deleteTemporaryFile
     * would clear a different folder.
     */
    private const val TEMPORARY_FILE = "temporaryFile"

}
