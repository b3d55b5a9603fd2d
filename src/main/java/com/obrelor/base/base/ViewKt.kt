/*
 * Extension and top-level helpers for an Android app, covering dp/px conversion, resource lookup,
 * string parsing and trimming, view visibility and click wiring, EditText filters and watchers,
 * coroutine-flow timers, and ViewPager2 paging. Density, colors and drawables come from
 * BaseApplication.get(), while strings go through the current activity context, so both must exist
 * before these helpers are called. The timer helpers build cold flows, launch them in the caller's
 * scope, and return the Job that cancels them. The @JvmName overloads only forward to a primary
 * version and are renamed because they would otherwise compile to the same JVM signature.
 */
package com.obrelor.base.base

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.elvishew.xlog.XLog
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.obrelor.base.utils.BusinessUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Arrays
import java.util.Locale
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

const val isShowFormattedLog: Boolean = false

/**
 * 链式调用方法
 */
inline fun <T> T.alsoWith(vararg others: T, action: (T) -> Unit): T {
    // Runs the action on the receiver first, then on each of the others in order, and returns the
    // receiver for chaining. For example, a.alsoWith(b, c) { it.gone() } hides a, b and c and
    // yields a.
    action(this)
    for (element in others) action(element)
    return this
}

/**
 * The density is read again on every call and is not cached, so each dp/px conversion reflects the
 * current configuration.
 */
fun getAppDensity(): Float = BaseApplication.get().resources.displayMetrics.density

fun getAppContext(): Context = BaseApplication.get()

/**
 * Prefers the instance held by BaseActivity and falls back to the top activity tracked by
 * ActivityUtils.
 */
fun getActivityContext(): Context = BaseActivity.getInstance() ?: ActivityUtils.getTopActivity()

/**
 * Adding 0.5 before truncating rounds to the nearest pixel for positive values. With density 2.75,
 * 10.dp is 27.5 + 0.5 = 28.0, which gives 28.
 */
val Int.dp: Int get() = (this * getAppDensity() + 0.5f).toInt()

val Float.dp: Float get() = this * getAppDensity()

/**
 * This is the inverse of Int.dp with the same rounding. With density 2.75, 28.px is 10.18 + 0.5 =
 * 10.68, which gives 10.
 */
val Int.px: Int get() = (this / getAppDensity() + 0.5f).toInt()

val Float.px: Float get() = this / getAppDensity()

val Int.colorRes: Int get() = ContextCompat.getColor(getAppContext(), this)

/**
 * Strings resolve through the activity context, so they follow that activity's configuration,
 * whereas colors and drawables use the application context.
 */
val Int.stringRes: String get() = getActivityContext().getString(this)

val Int.drawableRes: Drawable? get() = ContextCompat.getDrawable(getAppContext(), this)

/**
 * 讲String 转成int
 */
fun String.safeToInt(defaultValue: Int = 0): Int {
    // Any parse failure returns defaultValue. That includes blanks, decimals such as "1.5", and
    // values outside the Int range.
    return try {
        this.toInt()
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * 格式化JSON
 */
val String.jsonFormatted: String
    get() {
        // Only JSON objects are accepted. An array, a primitive or malformed text makes parsing or
        // asJsonObject throw, and the getter then returns an empty string.
        return try {
            val gson = GsonBuilder().setPrettyPrinting().create()
            val jsonParser = JsonParser()
            val jsonObject = jsonParser.parse(this).asJsonObject
            gson.toJson(jsonObject)
        } catch (e: Exception) {
            ""
        }
    }

/**
 * 判断是否包含
 */
fun containList(str: String, resource: List<String>): Boolean {
    // Returns true as soon as str contains any entry, ignoring case. An empty list gives false.
    var isHave = false
    for (i in resource) {
        if (str.contains(i, ignoreCase = true)) {
            isHave = true
            break
        }
    }
    return isHave
}

/**
 * The direction is the reverse of containList: an exact element match is tried first, then a
 * case-sensitive check of whether any element contains resource. For example, list ["abc"] with
 * resource "b" gives true.
 */
fun containStr(list: List<String>, resource: String): Boolean {
    var isHave = false
    if (list.contains(resource)) {
        isHave = true
    }else {
        for (i in list) {
            if (i.contains(resource)) {
                isHave = true
                break
            }
        }
    }
    return isHave
}

/**
 * 如果有prefix移除
 */
fun String.removeFirstStr(prefix: String): String {
    // The prefix is matched ignoring case, and its length is cut off. For example,
    // "HelloWorld".removeFirstStr("hello") gives "World".
    var newValue = this
    if (newValue.startsWith(prefix, true)) {
        newValue = newValue.substring(prefix.length)
    }
    return newValue
}

/**
 * 如果有suffix移除
 */
fun String.removeLastStr(last: String): String {
    // The suffix is matched ignoring case, and its length is trimmed from the end. For example,
    // "file.TXT".removeLastStr(".txt") gives "file".
    var newValue = this
    if (newValue.endsWith(last, true)) {
        newValue = newValue.substring(0,newValue.length - last.length)
    }
    return newValue
}

/**
 * 设置text不带Filter
 */
fun AppCompatEditText.setTextNoFilter(text: String) {
    // The filters are cleared only around setText, so the given text is not filtered. They are
    // restored afterwards so that later typing is filtered again.
    val filters = this.filters
    this.filters = emptyArray()
    this.setText(text)
    this.filters = filters
}

/**
 * 设置小数位数
 *
 * @param number 保留几位小数
 */
fun AppCompatEditText.setPointNumber(number: Int) {
    // Each call adds another watcher. Extra decimals are cut off: with number 2, "3.14159" has its
    // dot at 1 and 5 digits after it, so it becomes substring(0, 4), which is "3.14". The setText
    // inside afterTextChanged fires this watcher again, but that pass sees valid text and changes
    // nothing.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val temp = s.toString()
            if (temp.contains(".")) {
                if (temp.length - (temp.indexOf(".") + 1) > number) {
                    val newText = temp.substring(0, temp.indexOf(".") + number + 1)
                    setText(newText)
                    setSelection(newText.length)
                }
            }
            if (temp.startsWith(".")) {
                setText("0.")
                setSelection("0.".length)
            }
        }
    })
}

/**
 * The pixel size is taken from the default display's metrics on every call. screenW below reads
 * the width the same way.
 */
fun Activity.screenH(): Int {
    val outMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

fun Activity.screenW(): Int {
    val outMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. Failures such as no app
 * handling the URI are printed and swallowed.
 */
fun Context.jumpUrl(url: String) {
    try {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * View的显隐及点击效果启用
 */
fun View.enable(enable: Boolean) {
    // Halving alpha gives a visible cue that the view is disabled alongside isEnabled.
    alpha = if (enable) 1f else 0.5f
    isEnabled = enable
}

/**
 * View隐显,默认VISIBLE/GONE
 */
fun View.visible(isVisible: Boolean) {
    // GONE also removes the view from layout, unlike invisible(false), which keeps its space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * View隐显,VISIBLE/INVISIBLE
 */
fun View.invisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * The isVisible property below would compile to the same JVM signature as this function, so its
 * getter is renamed.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** The same test in property form, as most callers read it. */
@get:JvmName("isVisibleView")
val View.isVisible: Boolean get() = visibility == View.VISIBLE


/**
 * The listener hands back the view typed as T, so callers need no cast.
 */
fun <T : View> T.onClick(click: (T) -> Unit) = this.setOnClickListener { click(this) }

fun View.setWidthHeight(width: Int, height: Int) {
    // A view without layout params gets plain ViewGroup.LayoutParams. Existing params are mutated
    // in place and then reassigned, which requests a new layout.
    val lp = layoutParams ?: ViewGroup.LayoutParams(width, height)
    lp.width = width
    lp.height = height
    layoutParams = lp
}

/**
 * 判断当前点在view的左上右下之外
 */
inline fun View.isClickOut(ev: MotionEvent, noinline call: ((Boolean) -> Unit)? = null): Boolean {
    // The event's x and y are compared with the view's window coordinates. Because the comparisons
    // are strict, a touch exactly on an edge counts as outside. The callback, if given, receives
    // the same value that is returned.
    val location = intArrayOf(0, 0)
    this.getLocationInWindow(location)
    val left = location[0]
    val top = location[1]
    val bottom = top + this.height
    val right = left + this.width
    val isOut = !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
    call?.invoke(isOut)
    return isOut
}


/**
 * 添加输入过滤器
 */
fun EditText.addFilter(vararg filters: InputFilter) {
    // New filters are appended after the existing ones, keeping their order. copyOf pads the array
    // with nulls, and arraycopy then fills those slots.
    val oldFilters = this.filters
    val newFilters = Arrays.copyOf(oldFilters, oldFilters.size + filters.size)
    System.arraycopy(filters, 0, newFilters, oldFilters.size, filters.size)
    this.filters = newFilters
}

/**
 * 将两个相同属性的对象的属性名和属性类型一致，就赋值覆盖为目标对象
 * @param clazz 目标对象类型
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.convert(clazz: Class<T>): T {
    // The receiver is serialised to JSON through the Any adapter, and that JSON is parsed as
    // clazz, so properties are matched by JSON name and unmatched ones are dropped. A new Moshi
    // instance is built for each step.
    val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java).toJson(this)
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(clazz).fromJson(json) as T
}

/**
 * [convert] with the target type as a type argument.
 */
inline fun <reified T> Any.convert(): T = convert(T::class.java)

/**
 * [convert] with the source as an argument.
 */
@JvmName("convertOf")
fun <T> convert(src: Any, clazz: Class<T>): T = src.convert(clazz)

/**
 * 循环延时
 * @param timeMillis 延时毫秒
 */
fun timeFlowInterval(scope: CoroutineScope, timeMillis: Long, command: () -> Unit): Job {
    // The first command runs one full delay after launch and then every timeMillis until the Job
    // or the scope is cancelled. flowOn moves only the delays and emits to IO, so command runs in
    // the scope's context. catch sits downstream of onEach, so an exception from command is logged
    // and ends the ticking.
    return flow {
        delay(timeMillis)
        while (true) {
            emit(0)
            delay(timeMillis)
        }
    }.flowOn(Dispatchers.IO)
        .onEach {
            command()
        }
        .catch {
            XLog.e(it)
        }
        .launchIn(scope)
}

/**
 * 一次
 * @param timeMillis 延时毫秒
 */
fun timeFlow(scope: CoroutineScope, timeMillis: Long, command: () -> Unit): Job {
    // The command runs once from onCompletion, and only when the flow finished normally, so
    // cancelling the Job before the delay ends skips it.
    return flow {
        delay(timeMillis)
        emit(0)
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            if (it == null) {
                command()
            }
        }
        .launchIn(scope)
}

/**
 * 倒计时
 * @param max 开始时间
 * @param timeMillis 计时间隔
 * @param onTick 计时的实时回调
 * @param onFinish 计时完成的回调
 */
fun countDown(
    max: Int,
    scope: CoroutineScope,
    timeMillis: Long = 1000L,
    onTick: (Int) -> Unit,
    onFinish: (() -> Unit)? = null
): Job {
    // This emits max down to 0 inclusive and sleeps only between values. With max 3, onTick gets
    // 3, 2, 1 and 0 over three seconds, and then onFinish runs. A negative max emits nothing and
    // finishes at once, while cancelling skips onFinish.
    return flow {
        for (i in max downTo 0) {
            emit(i)
            if (i != 0) delay(timeMillis)
        }
    }.flowOn(Dispatchers.Main)
        .onEach { onTick(it) }
        .onCompletion { if (it == null) onFinish?.invoke() }
        .launchIn(scope)
}

/**
 * ViewPager2 setCurrentItem
 */
fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long = 300L,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {
    // The distance is the page width times the page difference, so a width of 1080 going from page
    // 0 to page 2 gives 2160 px. Going to an earlier page makes it negative.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    // Each frame drags only the change since the previous frame, so the drags add up to exactly
    // pxToDrag.
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    // The fake drag is opened when the animation starts and closed when it ends, which lets
    // ViewPager2 settle on a page.
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) { /* Ignored */
        }

        override fun onAnimationRepeat(animation: Animator) { /* Ignored */
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

/**
 * ViewPager2 bindFragment
 */
fun ViewPager2.bindFragment(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: ArrayList<Fragment>
): ViewPager2 {
    // Keeping size - 1 pages offscreen holds every page once it is created. ViewPager2 rejects 0,
    // so with one or no fragments the default of -1 is used instead.
    this.offscreenPageLimit = if (fragments.size - 1 > 0) fragments.size - 1 else -1
    this.adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = fragments.size
        // The list's own fragment instances are returned rather than new ones.
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}


/**
 * 防抖点击事件
 */
fun setOnClick(vararg views: View?, onClick: (v: View) -> Unit) {
    // Null views are skipped, and each remaining view gets its own FastClickListener, which calls
    // onClick from onFastClick.
    for (view in views) {
        view?.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                onClick(v)
            }
        })
    }

}

/**
 * 事件
 */
fun addAfterTextChanged(vararg edits: EditText?, afterTextChanged: (String) -> Unit) {
    // Null edits are skipped. The callback gets the full text after each change but not which edit
    // changed.
    for (view in edits) {
        view?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged(s.toString())
            }
        })
    }
}

/**
 * 事件
 */
fun setOnCheck(vararg btns: AppCompatToggleButton, onCheckedChange: (btn: AppCompatToggleButton, isChecked: Boolean) -> Unit) {
    for (view in btns) {
        // This replaces any existing checked listener and passes the button itself, so one lambda
        // can serve many buttons.
        view.setOnCheckedChangeListener{ _ , isChecked->
            onCheckedChange(view, isChecked)
        }
    }
}

/**
 * 转IntVal
 */
fun String.toIntVal(): Int {
    // The text is parsed as a Float and then truncated toward zero, so "12.9" gives 12 and "-3.7"
    // gives -3. Float.toInt clamps large values, so "1e10" gives 2147483647. A parse failure
    // prints the stack trace and returns 0.
    return try {
        this.toFloat().toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> T.deepCopy(): T? {
    // Copies the object by a round trip through Java serialization. Any failure, such as a
    // non-Serializable receiver or field, yields null rather than throwing.
    return try {
        // 使用ByteArrayOutputStream将对象写入字节数组
        val byteArrayOutputStream = ByteArrayOutputStream()
        // 检查对象是否实现了 Serializable 接口
        if (this !is Serializable) {
            throw CloneNotSupportedException("object is not Serializable")
        }
        ObjectOutputStream(byteArrayOutputStream).use { out ->
            out.writeObject(this)
        }
        // 使用ByteArrayInputStream从字节数组中恢复对象
        val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        ObjectInputStream(byteArrayInputStream).use { input ->
            // 读取并返回深克隆的对象
            input.readObject() as T
        }
    }catch (e: Exception){
        null
    }
}

fun <T : View> T.imageToRTL() {
    // scaleX is set in both branches, so calling this again after the layout direction changes
    // undoes an earlier mirror.
    scaleX = if (BusinessUtil.isRtl()) -1f else 1f
}

fun String.toWesternDigits(): String {
    // Only the ten characters listed are replaced with ASCII digits, and everything else is left
    // unchanged.
    return this.replace("٠", "0")
        .replace("١", "1")
        .replace("٢", "2")
        .replace("٣", "3")
        .replace("٤", "4")
        .replace("٥", "5")
        .replace("٦", "6")
        .replace("٧", "7")
        .replace("٨", "8")
        .replace("٩", "9")
}

/**
 * The format runs with Locale.ENGLISH, so "%d items" with 12 gives "12 items" in ASCII digits,
 * whatever the device locale. The template itself still comes from the current resources.
 */
fun Context.getStringWithArabicNumbers(resId: Int, vararg args: Any?): String {
    return this.getStringWithLocale(Locale.ENGLISH, resId, *args)
}
fun Fragment.getStringWithArabicNumbers(resId: Int, vararg args: Any?): String {
    return this.getStringWithLocale(Locale.ENGLISH, resId, *args)
}
fun Resources.getStringWithArabicNumbers(resId: Int, vararg args: Any?): String {
    return this.getStringWithLocale(Locale.ENGLISH, resId, *args)
}

/**
 * locale comes before resId, so its default can only be used when the later arguments are passed
 * by name.
 */
fun Context.getStringWithLocale(locale: Locale = Locale.ENGLISH, resId: Int, vararg args: Any?): String {
    val rawString = this.getString(resId)
    return String.format(locale, rawString, *args)
}

fun Fragment.getStringWithLocale(locale: Locale = Locale.ENGLISH, resId: Int, vararg args: Any?): String {
    val rawString = this.getString(resId)
    return String.format(locale, rawString, *args)
}

fun Resources.getStringWithLocale(locale: Locale = Locale.ENGLISH, resId: Int, vararg args: Any?): String {
    val rawString = this.getString(resId)
    return String.format(locale, rawString, *args)
}

/**
 * Maps true to 0 and false to 1, and positiveFlag below is its inverse.
 */
val Boolean.negativeFlag: Int
    get() {
        return if (this){
            0
        }else{
            1
        }
    }

val Boolean.positiveFlag: Int
    get() {
        return if (this){
            1
        }else{
            0
        }
    }

/**
 * The Context and Fragment forms would clash on the JVM with their extension counterparts, hence
 * the rename.
 */
@JvmName("getStringWithArabicNumbersOf")
fun getStringWithArabicNumbers(context: Context, resId: Int, vararg args: Any?): String =
    context.getStringWithArabicNumbers(resId, *args)

@JvmName("getStringWithArabicNumbersOf")
fun getStringWithArabicNumbers(fragment: Fragment, resId: Int, vararg args: Any?): String =
    fragment.getStringWithArabicNumbers(resId, *args)

/**
 * Forwards with the receiver as scope. It is renamed because it compiles to the same signature as
 * timeFlow(scope, ...).
 */
@JvmName("timeFlowIn")
fun CoroutineScope.timeFlow(timeMillis: Long, command: () -> Unit): Job = timeFlow(this, timeMillis, command)

@JvmName("timeFlowIntervalIn")
fun CoroutineScope.timeFlowInterval(timeMillis: Long, command: () -> Unit): Job =
    timeFlowInterval(this, timeMillis, command)

/**
 * This form, the one below and the vararg setOnClick all compile to (View[], Function1), so each
 * one needs its own JVM name.
 */
@JvmName("setOnClickAll")
fun Array<out View?>.setOnClick(onClick: (v: View) -> Unit) = setOnClick(*this, onClick = onClick)

@JvmName("setOnClickArray")
fun setOnClick(views: Array<out View?>, onClick: (v: View) -> Unit) = setOnClick(*views, onClick = onClick)

/**
 * Renamed because it compiles to the same JVM signature as the vararg addAfterTextChanged.
 */
@JvmName("addAfterTextChangedAll")
fun Array<out EditText?>.addAfterTextChanged(afterTextChanged: (String) -> Unit) =
    addAfterTextChanged(*this, afterTextChanged = afterTextChanged)

fun gone(vararg views: View?) {
    // Null entries are skipped, and visible below does the same.
    views.forEach { it?.visibility = View.GONE }
}

fun visible(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

/** [View.visible] with the view as an argument. */
@JvmName("visibleOf")
fun visible(view: View?, isVisible: Boolean) {
    view?.visible(isVisible)
}

/**
 * Forwards to View.invisible(Boolean), which hides with INVISIBLE so the view keeps its layout
 * space. It is renamed to avoid clashing with that extension's JVM signature.
 */
@JvmName("invisibleOf")
fun invisible(view: View?, isVisible: Boolean) {
    view?.invisible(isVisible)
}
