/*
 * Top-level Android helper functions that don't depend on each other, except that
 * getFileExtensionFromUri goes through the private getFileName. They cover resolving and copying
 * files behind content and file URIs, lenient string parsing and trimming, and view visibility,
 * size, click and touch helpers. They also include coroutine-flow timers and a deep copy done by
 * Java serialization. Each timer is started with launchIn on the caller's scope and returns its
 * Job, so cancelling the Job or the scope stops it.
 */
package com.obrelor.router.network.net.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatToggleButton
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

const val isShowFormattedLog = false

/**
 * 将uri指向的文件复制到关联目录
 * @return 复制后的文件路径，失败时返回空字符串
 * */
fun copyStreamToPrivateStorage(mContext: Context, uri: Uri, fileName: String): String {
    // The file under filesDir is created or overwritten. Only an IOException produces the empty
    // string; any other exception propagates to the caller.
    try {
        val file = File(mContext.filesDir, fileName)
        mContext.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file.path
    } catch (_: IOException) {
    }
    return ""
}

fun getFileExtensionFromUri(context: Context, uri: Uri): String? {
    val fileName = getFileName(context, uri)
    // substringAfterLast yields "" when there is no dot, which is then mapped to null. For
    // example, "photo.JPG" gives "JPG", "a.tar.gz" gives "gz", and "README" gives null.
    return fileName?.substringAfterLast('.', "")?.let {
        if (it.isNotEmpty()) it else null
    }
}

private fun getFileName(context: Context, uri: Uri): String? {
    return when (uri.scheme) {
        "content" -> {
            // The return inside use leaves getFileName directly, and use still closes the cursor.
            // If query returns null, this branch evaluates to null.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                return if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
            }
        }

        "file" -> {
            uri.lastPathSegment
        }

        else -> null
    }
}


/**
 * 根据URI获得媒体文件(图片，视频，音频等)的绝对路径
 */
fun getMediaFilePathByUri(context: Context, uri: Uri): String? {
    var path: String? = null
    // The scheme check ignores case, so "CONTENT" matches as well.
    if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true)) {
        val cr = context.contentResolver
        val cursor = cr.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
        if (cursor == null) {
            return null
        }
        try {
            //好像是android多媒体数据库的封装接口，具体的看Android文档
            if (cursor.moveToNext()) {
                //获得图片视频的绝对路径
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
        } catch (e: java.lang.Exception) {

        } finally {
            // The cursor is closed even when reading the column throws; the exception is swallowed
            // and path stays null.
            cursor.close()
        }
    }
    // Only the content and file schemes produce a value; every other scheme returns null.
    if ("file".equals(uri.scheme, true)) path = uri.path
    return path
}

/**
 * 任意数目对象使用相同逻辑
 */
fun <T> T.alsoWith(vararg others: T, action: (T) -> Unit): T {
    // The receiver is handled first, then the others in argument order, and the receiver is
    // returned for chaining.
    action(this)
    others.forEach {
        action(it)
    }
    return this
}

/**
 * 安全转化整数
 */
fun String.safeToInt(defaultValue: Int = 0): Int {
    return try {
        // parseInt does no trimming and rejects decimals or overflow. " 5", "12.5" and
        // "3000000000" all return defaultValue.
        Integer.parseInt(this)
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * 将json转为格式化后的json
 */
val String.jsonFormatted: String
    get() {
        try {
            // Only JSON objects are accepted. An array such as "[1]" fails in asJsonObject and the
            // result is "".
            val jsonParser = JsonParser()
            val jsonObject = jsonParser.parse(this).asJsonObject
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(jsonObject)
        } catch (e: Exception) {
            return ""
        }
    }


/**
 * 集合中是否由包含资源id
 */
fun String.containList(resource: List<String>): Boolean {
    if (resource.isEmpty()) return false
    // This is a case-insensitive substring test of each list entry against the receiver:
    // "Router_WIFI".containList(listOf("wifi")) is true.
    return resource.any { contains(it, true) }
}

fun List<String>.containStr(resource: String): Boolean {
    // An exact element match is tried first, then a case-sensitive substring search:
    // listOf("wifi_5g").containStr("5g") is true.
    if (contains(resource)) {
        return true
    }
    return any { it.contains(resource) }
}

fun String.removeFirstStr(prefix: String): String {
    var result = this
    if (startsWith(prefix, true))
        result = subSequence(prefix.length, length).toString()
    return result
}

fun String.removeLastStr(last: String): String {
    var result = this
    // The suffix test ignores case: "a.JSON".removeLastStr(".json") gives "a".
    if (endsWith(last, true))
        result = subSequence(0, length - last.length).toString()
    return result
}

/**
 * 将文本设置到EditText 不过滤
 */
fun AppCompatEditText.setTextNoFilter(text: String) {
    // also keeps the old filter array while filters are cleared. Restoring it after setText means
    // later typing is filtered again, while the text set here may break those filters, for example
    // a length limit.
    filters.also {
        filters = arrayOf()
        setText(text)
        filters = it
    }
}

/**
 * activity 屏幕高度
 */
fun Activity.screenH(): Int {
    val wm = windowManager
    val display: Display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    // Both screen helpers fill a fresh DisplayMetrics from the window's default display and read a
    // single pixel dimension.
    display.getMetrics(metrics)
    return metrics.heightPixels
}

/**
 * activity 屏幕宽度
 */
fun Activity.screenW(): Int {
    val wm = windowManager
    val display: Display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    return metrics.widthPixels
}

/**
 * openLink
 */
fun Context.jumpUrl(url: String) {
    try {
        val intent1 = Intent()
        // This is the ACTION_VIEW action. NEW_TASK lets a non-Activity context start it, and a URL
        // with no handling app throws, which is caught and printed.
        intent1.action = "android.intent.action.VIEW"
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri = Uri.parse(url)
        intent1.data = uri
        startActivity(intent1)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 启用.禁用View
 */
fun View.enable(enable: Boolean) {
    // Disabling also dims the view to half opacity, so the state is visible.
    if (enable) {
        alpha = 1f
        isEnabled = true
    } else {
        alpha = 0.5f
        isEnabled = false
    }
}


/**
 * 显示隐藏View
 */
fun View.visible(isVisible: Boolean) {
    // Unlike invisible(false), which keeps the view's layout space, this frees the space with
    // GONE.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * 显示隐藏View
 */
fun View.invisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * 隐藏
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 隐藏
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 显示
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 是否显示
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 点击事件
 */
fun <T : View> T.onClick(click: (T) -> Unit) {
    // The lambda receives the receiver typed as T, so callers need no cast.
    setOnClickListener { click(this) }
}

/**
 * 设置宽高
 */
fun View.setWidthHeight(width: Int, height: Int) {
    // When the view has no params yet, new ViewGroup.LayoutParams are created; otherwise the
    // existing params are changed and reassigned so the layout is requested again.
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply {
        this.width = width
        this.height = height
    }
}


/**
 *
 * 调用此方法
 * 1.点击事件之后判断点击处是否显示dismiss
 *
 * 2.view 设置点击键盘弹窗状态
 *
 */
@SuppressLint("Range")
fun View.isClickOut(ev: MotionEvent, call: ((isOut: Boolean) -> Unit)? = null): Boolean {
    val outLocation = intArrayOf(0, 0)
    getLocationInWindow(outLocation)
    val yTop = outLocation[1]
    val xLeft = outLocation[0]
    val yBottom = yTop + height
    val xRight = xLeft + width
    // The comparisons are strict, so a touch exactly on an edge counts as outside. A view at
    // window position (100,200) sized 50x40: (120,220) gives false, and (100,220) gives true.
    val isClickOut = !(ev.x > xLeft && ev.x < xRight && ev.y > yTop && ev.y < yBottom)
    call?.invoke(isClickOut)
    return isClickOut
}


fun AppCompatEditText.addFilter(vararg newFilters: InputFilter) {
    val oldFilters = filters
    // copyOf pads with nulls that arraycopy then fills, appending the new filters after the
    // existing ones.
    val combinedFilters = Arrays.copyOf(oldFilters, oldFilters.size + newFilters.size)
    System.arraycopy(newFilters, 0, combinedFilters, oldFilters.size, newFilters.size)
    filters = combinedFilters
}

/**
 * 时间流
 * 按指定间隔定时执行
 */
fun timeFlowInterval(
    scope: CoroutineScope,
    timeMillis: Long,
    command: () -> Unit
): Job = flow {
    // The first tick comes after one full interval, not immediately. The loop only ends when the
    // Job is cancelled.
    delay(timeMillis)
    while (true) {
        emit(0)
        delay(timeMillis)
    }
}.flowOn(Dispatchers.IO).onEach {
    // command runs in the scope's dispatcher because onEach sits after flowOn. Because catch is
    // downstream of onEach, an exception thrown by command still stops the timer, but the empty
    // handler discards it.
    command()
}.catch {

}.launchIn(scope)

/**
 * 延时执行
 */
fun timeFlow(
    scope: CoroutineScope,
    timeMillis: Long,
    command: () -> Unit
): Job = flow {
    // onCompletion gets a null cause only on normal completion, so cancelling before the delay
    // ends skips command.
    delay(timeMillis)
    emit(0)
}.flowOn(Dispatchers.IO).onCompletion { it ?: command() }
    .launchIn(scope)

/** timeFlow with the scope as receiver, as the pages call it: scope.timeFlow(ms) { ... }. */
@JvmName("timeFlowIn")
fun CoroutineScope.timeFlow(timeMillis: Long, command: () -> Unit): Job = timeFlow(this, timeMillis, command)


/**
 * 倒计时流
 * @param max 起始值，倒数到0（包含）
 * @param onTick 当前计数
 * @param onFinish 结束回调
 */
fun countDown(
    max: Int,
    scope: CoroutineScope,
    timeMillis: Long = 1000,
    onTick: (remain: Int) -> Unit,
    onFinish: (() -> Unit)? = null
): Job = flow {
    // Counting runs from max down to 0 inclusive with no delay after 0: max=3 ticks 3,2,1,0 over
    // three intervals, then calls onFinish. A negative max emits nothing, and onFinish runs at
    // once.
    for (remain in max downTo 0) {
        emit(remain)
        if (remain != 0) delay(timeMillis) // 最后一次时间到了知道执行回调 不用于发射数据
    }
}.flowOn(Dispatchers.Main).onEach {
    onTick(it)
}.onCompletion { it ?: onFinish?.invoke() }.launchIn(scope)

fun setOnClick(vararg views: View?, onClick: (v: View) -> Unit) {
    views.forEach {
        // Null views are skipped, and each view gets its own listener instance.
        it?.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                onClick.invoke(v)
            }
        })
    }
}


fun setOnCheck(
    vararg btns: AppCompatToggleButton,
    onCheckedChange: (AppCompatToggleButton, isChecked: Boolean) -> Unit
) {
    // The callback gets the typed toggle button rather than the listener's CompoundButton.
    btns.forEach { v ->
        v.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange(v, isChecked)
        }
    }
}

fun String.toIntVal(): Int {
    return try {
        // Parsing through Float accepts decimals, and toInt truncates toward zero. "12.9" gives 12
        // and "-3.7" gives -3, while unparseable text prints a stack trace and gives 0.
        this.toFloat().toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

/**
 * Copying is a serialization round trip in memory. It returns null if the receiver isn't
 * Serializable or writing or reading fails, for example on a non-serializable field.
 */
fun <T : Any> T.deepCopy(): T? {
    return try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        if (this is Serializable) {
            ObjectOutputStream(byteArrayOutputStream).use { oos ->
                oos.writeObject(this)
            }
            ObjectInputStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray())).use { ois ->
                @Suppress("UNCHECKED_CAST")
                ois.readObject() as T
            }
        } else throw CloneNotSupportedException("object is not Serializable")

    } catch (e: Exception) {
        null
    }
}

/**
 * The value is inverted: true maps to 0 and false to 1, the reverse of positiveFlag.
 */
val Boolean.negativeFlag get() = if (this) 0 else 1

val Boolean.positiveFlag get() = if (this) 1 else 0
