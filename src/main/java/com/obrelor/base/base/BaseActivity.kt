/*
 * Base for screens whose content view comes from a ViewBinding type argument. onCreate may
 * relaunch the app, turns off night mode, inflates the binding by reflection and pads it for
 * system bars, then calls initValues, setBarColor and initLiveEventBus in that order. Each
 * activity keeps one loading dialog: showMsgDialog sets isShowDialog and builds and shows the
 * dialog inside a deferred block, delayDismiss schedules its auto-close, and hideDialog cancels
 * both jobs and dismisses it on the main thread. The companion holds the last resumed instance,
 * and results from toNextActivityForResult come back through launchActivityResult.
 */
package com.obrelor.base.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.utils.LanguageUtilTest
import com.obrelor.base.utils.SPUtil
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.io.IOException
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Job

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Job of the pending auto-close; each delayDismiss call cancels and replaces it, and
     * hideDialog cancels it.
     */
    private var hideTimer: Job? = null
    /**
     * Job of the latest deferred show block; hideDialog cancels it, so a show requested just
     * before a hide never appears.
     */
    private var showTimer: Job? = null
    /**
     * Assigned only in onCreate, and only when the runtime class's generic superclass carries the
     * binding type; reading it otherwise throws because it is lateinit.
     */
    lateinit var mBinding: VB
        protected set
    /**
     * Set by showMsgDialog and cleared by hideDialog and recycleDialog; the deferred show block
     * checks it, so a withdrawn request opens nothing.
     */
    private var isShowDialog = false
    /**
     * Built lazily by the first show block and set back to null on dismiss, so the next
     * showMsgDialog builds a fresh dialog with its own text and cancelable flag.
     */
    private var mLoadingDialog: CustomDialog? = null
    /**
     * Views of the most recently bound dialog layout; hideDialog and recycleDialog pause this
     * animation.
     */
    var mLottie: LottieAnimationView? = null
    var mShowText: AppCompatTextView? = null
    /**
     * Default auto-close period of 10 000 ms, also used when a caller passes 0.
     */
    private val mShortTime = 10 * 1000L
    /**
     * Close period of the last showMsgDialog call, read later by delayDismiss; NO_CLOSE_TIME here
     * means no auto-close is scheduled.
     */
    private var mCloseTime = 10 * 1000L

    /**
     * 是否是右
     */
    protected var isRight: Boolean = false

    /**
     * 是否是Padding底部导航
     */
    protected var isPaddingNavigation: Boolean = true

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts; every result is forwarded to launchActivityResult.
     */
    private val launcherActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> launchActivityResult(result.resultCode, result.data) }

    /**
     * Called from onCreate after the binding is set as content view and before setBarColor and
     * initLiveEventBus; the declared exceptions are not caught there.
     */
    @Throws(
        IntentFilter.MalformedMimeTypeException::class,
        IOException::class,
        IllegalAccessException::class,
        NoSuchFieldException::class,
        NoSuchMethodException::class
    )
    abstract fun initValues(savedInstanceState: Bundle?)

    companion object {
        const val NO_CLOSE_TIME = -1L
        // Only reassigned in onResume, so getInstance keeps returning an activity after it pauses
        // until another BaseActivity resumes.
        private var curActivity: AppCompatActivity? = null
        fun getInstance(): AppCompatActivity? {
            return this.curActivity
        }
    }

    /**
     * The context returned by LanguageUtilTest becomes the base, so this activity's resources
     * resolve through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtilTest.getInstance().attachBaseContext(newBase))

    }

    private fun getConfigurationContext(context: Context): Context {
        val configuration = context.resources.configuration
        configuration.fontScale = 1f // 1 表示标准字体大小
        return context.createConfigurationContext(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated; unless the stored current
        // operation is switch_language the whole app is relaunched, and any failure of the
        // relaunch is swallowed by runCatching.
        if (null != savedInstanceState && "switch_language" != SPUtil.get().getUserCurrentOperation()) {
            runCatching {
                AppUtils.relaunchApp(true)
            }
        }
        // Called before super.onCreate so the light-mode setting is in place when AppCompat sets
        // up the activity.
        setNightModeNo()
        super.onCreate(savedInstanceState)
        CrashHandler.getInstance().getAllLog()
        // 通过泛型参数反射调用 ViewBinding 的 inflate 方法
        this::class.java.genericSuperclass.let {
            // Only the runtime class's direct generic superclass is inspected; when it is not
            // parameterized nothing is inflated, no content view is set and mBinding stays
            // uninitialized.
            if (it is ParameterizedType) {
                // The first type argument must declare a static inflate(LayoutInflater), as
                // generated binding classes do; otherwise getMethod throws and onCreate fails.
                val vbClass = it.actualTypeArguments[0] as Class<*>
                val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
                mBinding = method.invoke(null, this.layoutInflater) as VB
                setContentView(mBinding.root)
                // Top padding stays 0 while left, right and, if isPaddingNavigation, bottom follow
                // the system bars; a 48 px navigation bar gives 48 px of bottom padding.
                ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.setPadding(
                        systemBars.left,
                        0,
                        systemBars.right,
                        if (isPaddingNavigation) systemBars.bottom else 0
                    )
                    // Insets are returned unchanged, so child views still receive them.
                    insets
                }
            }
        }

        initValues(savedInstanceState)

        setBarColor()

        initLiveEventBus()

    }

    /**
     * Empty hook run last in onCreate, after setBarColor.
     */
    open fun initLiveEventBus() {

    }

    //强制设置为日间模式
    protected fun setNightModeNo() {
        // From API 29 the process-wide default night mode is set to off; on API 26 to 28 two flags
        // are ORed into the decor view's system UI visibility; below API 26 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.let {
                it or 0x00002000 or 0x00000010
            }
        }

    }

    /**
     * Colours only the status bar, with light style and a fixed colour resource; since it runs
     * after initValues, an override replaces it entirely.
     */
    open fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(true)
            .color(resources.getColor(R.color.gray_f2f5f7))
            .light(true)
            .apply()
    }

    /**
     * 抽离出的公共方法
     */
    protected open fun launchActivityResult(code: Int, data: Intent?) {

    }

    /**
     * 简单的跳转Activity
     */
    protected fun toNextActivity(activity: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, activity)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    /**
     * 简单的跳转Activity
     */
    protected fun toNextActivityForResult(activity: Class<*>, bundle: Bundle? = null) {
        // Same as toNextActivity, except the result returns through launcherActivity to
        // launchActivityResult.
        val intent = Intent(this, activity)
        bundle?.let {
            intent.putExtras(it)
        }
        launcherActivity.launch(intent)
    }

    /**
     * 显示一个加载等待框
     */
    fun showLoadingDialog() {
        showMsgDialog(getString(R.string.common_loading_wait))
    }

    /**
     * 显示一个简单文本消息提示等待框
     *
     * @param mResId 要显示的消息提示文本ID
     */
    fun showMsgDialog(mResId: Int, time: Long = mShortTime, cancelAble: Boolean = false) {
        // Resolves the string and delegates with the same close time and cancelable flag.
        showMsgDialog(getString(mResId), time, cancelAble)
    }

    /**
     * 显示一个简单文本消息提示等待框
     *
     * @param msg 要显示的消息文本提示
     */
    fun showMsgDialog(msg: String = "", time: Long = mShortTime, cancelAble: Boolean = false) {
        // Set before scheduling; a hideDialog call before the block runs clears it, and the block
        // then shows nothing.
        isShowDialog = true
        // time = 0 gives 10 000 ms, time = 3000 stays 3000, and NO_CLOSE_TIME (-1) passes through
        // unchanged.
        mCloseTime = if (time == 0L) {
            mShortTime
        } else {
            time
        }
        // 800 is passed as the wait; the Job is kept so hideDialog can cancel it, meaning an
        // operation that hides quickly never shows the dialog.
        showTimer = timeFlow(lifecycleScope, 800L) {
            if (!isFinishing) {
                // Text and cancelable flag apply only when the dialog is built here; if a dialog
                // is still held from an earlier call, its old text stays.
                if (mLoadingDialog == null) {
                    mLoadingDialog = CustomDialog.build()
                        .setCancelable(cancelAble)
                        .setAlign(CustomDialog.ALIGN.CENTER)
                        .setMaskColor(Color.argb(66, 0, 0, 0))
                        .setCustomView(object : OnBindView<CustomDialog?>(com.obrelor.base.R.layout.dialog_loading_layout) {
                            override fun onBind(dialog: CustomDialog?, v: View) {
                                val lottieAnimationView2 =
                                    v.findViewById<LottieAnimationView>(com.obrelor.base.R.id.view_lottie)
                                        .apply {
                                            playAnimation()
                                        }
                                mLottie = lottieAnimationView2
                                mLottie?.setFailureListener {
                                    //加载失败回调
                                }
                                val textShow =
                                    v.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_show).apply {
                                        text = msg
                                        visible(msg.isNotBlank())
                                    }
                                mShowText = textShow
                            }
                        })
                }

                // Shows only a dialog not already on screen and only while the request is active;
                // the auto-close countdown starts when the dialog is shown, not when showMsgDialog
                // was called.
                if (!mLoadingDialog!!.isShow && isShowDialog) {
                    mLoadingDialog?.show()
                    if (mCloseTime != NO_CLOSE_TIME) {
                        delayDismiss()
                    }
                }
            }
        }
    }

    /**
     * 显示一个简单文本消息提示等待框
     *
     * @param msg 要显示的消息文本提示
     */
    fun showMsgDialog(msg: String = "", time: Long = mShortTime, cancelAble: Boolean = false, delay: Long = 800L) {
        // Same flow as the overload above, but the wait before showing is the delay argument
        // instead of a fixed 800.
        isShowDialog = true
        mCloseTime = if (time == 0L) {
            mShortTime
        } else {
            time
        }
        // Like the overload above, NO_CLOSE_TIME keeps the dialog open until hideDialog is called.
        showTimer = timeFlow(lifecycleScope, delay) {
            if (!isFinishing) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = CustomDialog.build()
                        .setCancelable(cancelAble)
                        .setAlign(CustomDialog.ALIGN.CENTER)
                        .setMaskColor(Color.argb(66, 0, 0, 0))
                        .setCustomView(object : OnBindView<CustomDialog?>(com.obrelor.base.R.layout.dialog_loading_layout) {
                            override fun onBind(dialog: CustomDialog?, v: View) {
                                val lottieAnimationView2 =
                                    v.findViewById<LottieAnimationView>(com.obrelor.base.R.id.view_lottie)
                                        .apply {
                                            playAnimation()
                                        }
                                mLottie = lottieAnimationView2
                                mLottie?.setFailureListener {
                                    //加载失败回调
                                }
                                v.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_show).apply {
                                    text = msg
                                    visible(msg.isNotBlank())
                                    mShowText = this
                                }
                            }
                        })
                }

                if (!mLoadingDialog!!.isShow && isShowDialog) {
                    mLoadingDialog?.show()
                    if (mCloseTime != NO_CLOSE_TIME) {
                        delayDismiss()
                    }
                }
            }
        }
    }

    /**
     * 延迟消失
     */
    private fun delayDismiss() {
        // Cancelling first leaves one pending close, so a later show restarts the countdown from
        // its own mCloseTime.
        hideTimer?.cancel()
        // After mCloseTime, 10 000 ms by default, hideDialog runs unless the activity is
        // finishing.
        hideTimer = timeFlow(lifecycleScope, mCloseTime) {
            if (!isFinishing) {
                hideDialog()
            }
        }
    }

    /**
     * 取消一个消息提示等待框
     */
    fun hideDialog() {
        // Jobs are cancelled and the flag cleared on the calling thread, so a pending show block
        // is stopped even before the posted dismiss runs.
        showTimer?.cancel()
        hideTimer?.cancel()
        isShowDialog = false
        // Posting to the main looper runs the dismiss on the UI thread from any caller, after
        // main-thread work already queued.
        Handler(Looper.getMainLooper()).post {
            if (mLoadingDialog != null && !isFinishing) {
                mLoadingDialog?.dismiss()
                pauseLottie(mLottie)
                mLoadingDialog = null
            }
        }
    }

    /**
     * 回收等待框
     */
    private fun recycleDialog() {
        // Runs synchronously, unlike hideDialog; it dismisses only a dialog that is showing but
        // always drops the reference.
        isShowDialog = false
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShow) {
                mLoadingDialog?.dismiss()
                pauseLottie(mLottie)
            }
            mLoadingDialog = null
        }
    }

    /**
     * 暂停动画
     */
    fun pauseLottie(lottie: LottieAnimationView?) {
        try {
            // Pauses only when the view already has a loaded animation.
            if (lottie != null && lottie.getAnimation() != null) {
                lottie.pauseAnimation()
            }
        } catch (e: IllegalStateException) {
            // After an IllegalStateException the pause is retried on the view's own message queue,
            // and any error from that retry is ignored.
            lottie?.post {
                try {
                    lottie.pauseAnimation()
                } catch (e2: Exception) {
                    //官方类型不明错误
                }
            }
        }
    }

    override fun onResume() {
        curActivity = this
        // Reread on every resume, so a language change made on another screen is picked up when
        // returning here.
        isRight = SPUtil.get().isRightLanguage()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        //必须要先释放dialog
        recycleDialog()
        //释放完毕再走Destroy
        super.onDestroy()
    }

    /**
     * 延迟按回退键
     */
    fun onDelayBackPressed(time: Long = 1500L) {
        // The returned job is not kept, so nothing here cancels it; super.onBackPressed is called
        // after the wait, 1500 by default.
        timeFlow(lifecycleScope, time) {
            super.onBackPressed()
        }
    }
}
