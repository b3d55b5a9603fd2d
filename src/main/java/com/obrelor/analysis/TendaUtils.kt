/*
 * Gathers app, device and locale details for analytics reports, and adds helpers for JSON, lenient
 * number parsing, XOR byte masking, zip archiving, recursive deletion, MD5 hex hashing and
 * event-id lookup. The functions are independent top-level utilities with no shared state. Null
 * input and caught failures mostly fall back to fixed values such as "NA" or "release". zipFolder
 * and zipAll both hand directory recursion to the private zipFiles, which writes into the stream
 * the caller opened, so the caller keeps ownership of closing it.
 */
package com.obrelor.analysis

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * getCurrentOS returns one of these two values; harmony only when the reflected brand equals
 * "Harmony", ignoring case.
 */
const val OS_TYPE_ANDROID = "android"
const val OS_TYPE_HARMONY = "harmony"

/**
 * 获取app 版本号 VersionName
 */
fun getPackageVersionName(context: Context?): String {
    // Gives "NA" for a null context, an unknown package, or a null versionName, since a null
    // result from let also falls through to the elvis.
    return context?.let {
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "NA"
        }
    } ?: "NA"
}

/**
 * 获取构建类型
 */
fun buildType(context: Context?): String {
    return context?.let {
        val appInfo = context.getApplicationInfo()
        // Tests the FLAG_DEBUGGABLE bit of the application flags; a null context counts as
        // release.
        val isDebugApp = ((appInfo.flags) and (ApplicationInfo.FLAG_DEBUGGABLE)) != 0
        if (isDebugApp) "debug" else "release"
    } ?: "release"
}

/**
 * 获取当前系统
 */
fun getCurrentOS(): String {
    var osType: String = OS_TYPE_ANDROID
    try {
        // On devices without this class or its getOsBrand method, the throwable is caught below
        // and osType stays "android".
        val cls = Class.forName("com.huawei.system.BuildEx")
        osType = cls.getMethod("getOsBrand").invoke(cls)?.let { ob ->
            val osBrand = ob.toString()
            if (osBrand.equals("Harmony", ignoreCase = true)) {
                OS_TYPE_HARMONY
            } else {
                OS_TYPE_ANDROID
            }
        } ?: OS_TYPE_ANDROID
    } catch (throwable: Throwable) {

    }
    return osType
}

/**
 * 获取系统版本号
 */
fun getOsVersion(): String {
    return Build.VERSION.RELEASE
}

/**
 * 硬件ID
 */
fun getAndroidId(context: Context?): String {
    return context?.let {
        // A null context or ANDROID_ID gives "NA".
        it -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } ?: "NA"
}

/**
 * 当前系统语言
 */
fun getOsLanguage(): String {
    val locale = Locale.getDefault()
    return locale.language
}

/**
 * 国别码/区域代码
 * 乌克兰 UA；俄罗斯:RU；美国：US；中国：CN；
 */
@SuppressLint("MissingPermission")
fun getCountryCode(context: Context?): String {
    // An absent telephony service or a null or empty SIM ISO falls back to the locale's country;
    // for example "ua" from the SIM is returned as "UA".
    val countryIso = (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso.run {
        // sim没有情况下（无sim卡、sim欠费）情况取其他方式获取
        if (!isNullOrEmpty()) {
            this
        } else {
            getLocale()!!.country
        }
    }
    // 统一返回大写方式
    return (if (countryIso.isNullOrEmpty()) "NA" else countryIso).uppercase()
}

fun getLocale(): Locale? {
    return try {
        // Takes the first locale of the system-wide configuration rather than the app's, and uses
        // the JVM default if that lookup throws.
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
    } catch (e: Exception) {
        Locale.getDefault()
    }
}

/**
 * 手机品牌
 */
fun getOsBrand(): String {
    // Lowercased so values compare consistently, e.g. "Samsung" becomes "samsung".
    return Build.BRAND.lowercase()
}

/**
 * 手机型号
 */
fun getOsModel(): String {
    return Build.MODEL.lowercase()
}

/**
 * String转Json字符串
 */
fun toJsonString(content: String): String {
    // Re-serialises parsed JSON with indentation; malformed input is not caught here and reaches
    // the caller.
    val gson = GsonBuilder().setPrettyPrinting().create()
    return gson.toJson(JsonParser().parse(content))
}

/**
 * String转对象
 * 用法: val student: Student? = fromJson<Student>(json)
 */
inline fun <reified T> fromJson(json: String): T? {
    try {
        // 替代T::class.java
        val type = object : TypeToken<T>() {}.type
        return Gson().fromJson<T>(json, type)
    } catch (e: Exception) {
        // Any parse or mapping failure is printed and turned into a null return.
        val msg = "try exception,${e.message}"
        println(msg)
    }
    return null
}

fun String.castToInt(default: Int = 0, onException: ((String) -> Unit)? = null): Int {
    try {
        // Non-numeric or out-of-range text, e.g. "12a", calls onException with "12a" and returns
        // default (0).
        return Integer.parseInt(this)
    } catch (e: Exception) {
        onException?.invoke(this)
    }
    return default
}

fun String.castToLong(default: Long = 0L, onException: ((String) -> Unit)? = null): Long {
    try {
        // Same contract as castToInt, for the Long range.
        return java.lang.Long.parseLong(this)
    } catch (e: Exception) {
        onException?.invoke(this)
    }
    return default
}

// 对称加解密，注意是第二个参数；直接在data上修改并返回data
fun xorEncryptDecrypt(data: ByteArray?, key: ByteArray?): ByteArray? {
    // Null, empty data or an empty key returns data unchanged, with no copy.
    if (data == null || key == null) {
        return data
    }
    if (data.isEmpty()) {
        return data
    }
    if (key.isEmpty()) {
        return data
    }

    // 扩展密钥长度以匹配数据长度
    val expandedKey = ByteArray(data.size)
    for (i in data.indices) {
        // The key repeats cyclically, e.g. data size 3 with key [k0,k1] gives [k0,k1,k0].
        expandedKey[i] = key[i % key.size]
    }

    // 对数据和扩展后的密钥进行异或操作
    for (i in data.indices) {
        // Data [0x10,0x20,0x30] with key [0x01,0x02] becomes [0x11,0x22,0x31]; running it again
        // with the same key restores the input.
        data[i] = (data[i].toInt() xor expandedKey[i].toInt()).toByte()
    }

    return data
}

@Throws(IOException::class)
fun zipFolder(sourceFolder: File, outputZip: File) {
    val buffer = ByteArray(1024)
    ZipOutputStream(FileOutputStream(outputZip.path)).use { zos ->
        val folderName = sourceFolder.name
        // The first entry carries the folder's name with no trailing separator and no data.
        val zipEntry = ZipEntry(folderName)
        zos.putNextEntry(zipEntry)

        // Plain files go in at the archive root under their bare names; subdirectories go through
        // zipFiles with their name as the prefix, so their contents land under "sub/...".
        sourceFolder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // 如果是文件夹，则递归写入同一个压缩流
                zipFiles(zos, file, file.name)
            } else {
                val fileName = file.name
                // Each file entry is opened and filled before the next putNextEntry closes it.
                FileInputStream(file).use { fis ->
                    zos.putNextEntry(ZipEntry(fileName))
                    var length: Int
                    while (fis.read(buffer).also { length = it } != -1) {
                        zos.write(buffer, 0, length)
                    }
                }
            }
        }
    }
}

@Throws(IOException::class)
fun zipAll(srcFile: File, zipFile: String) {
    // A missing source writes nothing and creates no archive file.
    if (!srcFile.exists()) return
    // With parent "", a directory's children sit at the root without the directory's own name; a
    // single file becomes one entry named after it.
    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
        zipFiles(zipOut, srcFile, "")
    }
}

@Throws(IOException::class)
private fun zipFiles(zipOut: ZipOutputStream, sourceFile: File, parentDirPath: String) {
    val buffer = ByteArray(2048)
    // Entry names join parent and child with File.separator, e.g. parent "a" and file "b.txt" give
    // "a/b.txt" on Android.
    if (sourceFile.isDirectory) {
        val flies = sourceFile.listFiles()
        flies?.forEach { file ->
            if (!file.isDirectory) {
                FileInputStream(file).use { fis ->
                    BufferedInputStream(fis).use { bis ->
                        val entry = ZipEntry(if (parentDirPath == "") file.name else "$parentDirPath${File.separator}${file.name}").apply {
                            time = file.lastModified()
                            isDirectory
                            size = file.length()
                        }
                        zipOut.putNextEntry(entry)
                        var count: Int
                        while ((bis.read(buffer).also { count = it }) != -1) {
                            zipOut.write(buffer, 0, count)
                        }
                    }
                }
            } else {
                // 对于空文件夹的处理，zip包也要创建该空文件夹
                val name: String = if (parentDirPath == "") {
                    file.name
                } else {
                    "$parentDirPath${File.separator}${file.name}"
                }
                // The trailing separator marks a directory entry, so even empty folders appear in
                // the archive.
                val entry = ZipEntry("$name${File.separator}").apply {
                    time = file.lastModified()
                    isDirectory
                }
                zipOut.putNextEntry(entry)

                // 递归调用子目录
                zipFiles(zipOut, file, name)
            }
        }
    } else {
        // Reached only when zipAll is given a plain file; subdirectory children always take the
        // branch above.
        FileInputStream(sourceFile).use { fis ->
            BufferedInputStream(fis).use { bis ->
                val entry = ZipEntry(if (parentDirPath == "") sourceFile.name else "$parentDirPath${File.separator}${sourceFile.name}").apply {
                    time = sourceFile.lastModified()
                    isDirectory
                    size = sourceFile.length()
                }
                zipOut.putNextEntry(entry)

                var count: Int
                while (bis.read(buffer).also { count = it } != -1) {
                    zipOut.write(buffer, 0, count)
                }

            }
        }
    }
}

/**
 * 删除文件，或递归删除文件夹中的文件（文件夹本身保留）
 */
fun deleteFile(srcFile: File) {
 //判断文件是否存在
    if (srcFile.exists()) {
     //如果传进来的File对象为目录
        if (srcFile.isDirectory) {
            //获取子file对象
            val files = srcFile.listFiles()
            // Only files are removed; each directory at every level, including srcFile, is emptied
            // but left in place.
            files?.forEach { file ->
                //递归处理子目录
                if (file.isDirectory) {
                    deleteFile(file)
                } else {
                    file.delete()
                }
            }
        } else {
            srcFile.delete()
        }
    }
}

/** 获取32位MD5加密*/
fun md5(string: String): String {
    // Empty input returns "" without hashing.
    if (TextUtils.isEmpty(string)) {
        return ""
    }
    var md5 = ""
    try {
        //实例化一个指定Digest算法为MD5的MessageDigest对象
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        //调用digest()方法获取字节数组，参数为要加密的字符串对象的byte形式
        //digest()方法会返回一个加密后的byte数组
        val bytes: ByteArray = digest.digest(string.toByteArray())
        // The 16 digest bytes each become two hex digits, giving 32 lowercase characters.
        for (i in bytes.indices) {
            //byte为1个字节为8个0或1，转换成int即为32位
            val i1 = bytes[i].toInt() and 0xff
            //转换为16进制的int字符串表示
            var str = Integer.toHexString(i1)
            if (str.length == 1) {
                // Pads single-digit values so each byte keeps two characters, e.g. 0x0A gives "0a"
                // instead of "a".
                str = "0$str"
            }
            md5 += str
        }
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return md5
}

/**
 * app构建目标应用源
 * 例如：TENDA-WIFI/TENDA-SECURITY
 */
fun getAppSource(app: String): String {
    // Matching ignores case and checks "wifi" first, so a name containing both words maps to the
    // wifi source; other names pass through unchanged.
    if (app.contains("wifi", true)) {
         return "TENDA-WIFI"
    } else if (app.contains("security", true)) {
        return "TENDA-SECURITY"
    } else {
        return app
    }
}

/**
 * 各自由定义事件详细描述
 */
fun getEventDes(eventId: String): String {
    // Maps known analytics event ids to readable descriptions; any unlisted id gives "NA".
    return when (eventId) {
        "function_statistics" -> "功能访问"
        "page_statistics" -> "页面访问"
        "add_device_duration" -> "设备绑定耗时"
        "add_device_success" -> "绑定成功的设备数量"
        "add_device" -> "绑定的设备数量"
        "function_load_duration" -> "功能加载时长"
        "function_show" -> "功能正常展示"
        "function_duration" -> "功能使用时长"
        "app_start_duration" -> "app启动时长"
        "app_use_duration" -> "app使用时长"
        "general_statistic" -> "通用统计"
        "app_crash" -> "app crash"
        "app_feedback" -> "线上问题反馈"
        "login_statistic" -> "登录PV"
        "login_success_statistic" -> "登录成功"
        else -> return "NA"
    }
}
