/*
 * Builds the app's DialogX CustomDialog popups: two-button and one-button prompts, image prompts,
 * time, year-month, duration and weekday pickers, text-entry boxes, countdown progress dialogs,
 * work-mode choosers and a QR code view. Each builder chains CustomDialog.build() with
 * cancelability, alignment and a mask color, then attaches an OnBindView whose onBind finds views
 * by id, fills in the caller's texts and wires click handlers. Many handlers dismiss the dialog
 * and then run the caller's callback. Picker state lives in local vars inside onBind. Listeners
 * update those vars, and confirm handlers receive lambdas that read them when the button is
 * tapped. Callers get the configured dialog back.
 */
package com.obrelor.base.utils

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.router.network.R as NetR
import com.obrelor.router.network.net.util.FastClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.interfaces.BaseDialog
import com.obrelor.base.R
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.base.visible
import com.obrelor.base.base.gone
import com.obrelor.base.base.addFilter
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.databinding.ItemBottomMenuLayoutBinding
import com.obrelor.base.databinding.ItemChoiceFeedbackTypeBinding
import com.obrelor.base.databinding.ItemRebootDateChoiceBinding
import com.obrelor.base.databinding.ItemWeekChoiceBinding
import com.obrelor.base.qrcode.XQRCode
import com.obrelor.base.widget.ClearEditText
import com.obrelor.base.widget.HorizontalProgress
import com.obrelor.resource.R as ResR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 普通Dialog,配置两个按钮
 *
 * @param title 标题
 * @param content 内容描述
 * @param cancelStr 取消按钮文本
 * @param confirmStr 确认按钮文本
 * @param confirmClick 确认点击事件
 * @param cancelClick 取消点击事件，default = null
 * @param cancelAble 是否可以取消，default = true
 * @param isCenter 是否居中显示，default = false
 *
 */
fun buildNormalDialog(
    title: String,
    content: String,
    cancelStr: String,
    confirmStr: String,
    cancelAble: Boolean = true,
    isCenter: Boolean = false,
    confirmClick: () -> Unit,
    cancelClick: (() -> Unit)? = null
): CustomDialog {
    // Bottom-aligned two-button prompt built from the network module's layout and ids (NetR), not
    // this module's R. DialogUtil.buildNormalDialog takes the same parameters but uses this
    // module's layout and listener classes. cancelAble goes straight to setCancelable, and the
    // mask color is fixed for every builder in this file.
    return CustomDialog.build()
        .setCancelable(cancelAble)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(Color.argb(66, 0, 0, 0))
        .setCustomView(object : OnBindView<CustomDialog>(NetR.layout.dialog_normal_layout) {
            // DialogX calls onBind with the inflated view. Every lookup and listener below is
            // scoped to that one view, so the captured parameters (title, callbacks, isCenter)
            // stay fixed for the life of this dialog.
            override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                val titleView = mViewHolder.findViewById<AppCompatTextView>(NetR.id.text_dialog_title)
                val contentView =
                    mViewHolder.findViewById<AppCompatTextView>(NetR.id.text_dialog_content)
                val cancelButton = mViewHolder.findViewById<AppCompatButton>(NetR.id.btn_cancel)
                val confirmButton = mViewHolder.findViewById<AppCompatButton>(NetR.id.btn_confirm)
                titleView.text = title
                contentView.text = content
                // isCenter only affects the content text, never the title or buttons. Gravity and
                // textAlignment are both set because a non-default textAlignment takes precedence
                // over gravity. When isCenter is false neither is touched, so the layout's own
                // alignment stays.
                if (isCenter) contentView.gravity = Gravity.CENTER_HORIZONTAL
                if (isCenter) contentView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                cancelButton.text = cancelStr
                confirmButton.text = confirmStr
                // Both buttons dismiss first and then run their callback, so work the callback
                // starts, such as opening another dialog, happens after this one has been asked to
                // close. A null cancelClick still dismisses; the safe call only skips the
                // callback.
                cancelButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        cancelClick?.invoke()
                    }
                })
                // confirmClick is a non-null parameter here, unlike cancelClick, so it is invoked
                // without a null check.
                confirmButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        confirmClick.invoke()
                    }
                })
            }

        })
}

/**
 * 带图标的单个按钮弹窗
 *
 * @param title 标题
 * @param content 内容描述
 * @param resId 图标id
 * @param confirmStr 确认按钮文本
 * @param confirmClick 确认点击事件
 * @param cancelAble 是否可以取消，default = true
 *
 */
fun buildImageSingleDialog(
    title: String,
    content: String,
    resId: Int,
    confirmStr: String,
    cancelAble: Boolean = true,
    confirmClick: (() -> Unit)? = null
): CustomDialog {
    // Bottom single-button prompt with an image between title and content, built from NetR's
    // dialog_image_single_layout. The layout wires no cancel button, so when cancelAble is false
    // the confirm button is the only dismissing control this code sets up.
    return CustomDialog.build()
        .setCancelable(cancelAble)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(Color.argb(66, 0, 0, 0))
        .setCustomView(object : OnBindView<CustomDialog>(NetR.layout.dialog_image_single_layout) {
            override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                val titleView = mViewHolder.findViewById<AppCompatTextView>(NetR.id.text_dialog_title)
                val imageView = mViewHolder.findViewById<AppCompatImageView>(NetR.id.image_content)
                val contentView =
                    mViewHolder.findViewById<AppCompatTextView>(NetR.id.text_dialog_content)
                val confirmButton = mViewHolder.findViewById<AppCompatButton>(NetR.id.btn_confirm)
                titleView.text = title
                contentView.text = content
                // resId is used as-is as a drawable resource id. The function does not check it
                // against any list.
                imageView.setImageResource(resId)
                confirmButton.text = confirmStr
                // A null confirmClick still dismisses the dialog; only the callback is skipped.
                confirmButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        confirmClick?.invoke()
                    }
                })
            }

        })
}

/**
 * 带图标的两个按钮弹窗
 *
 * @param title 标题
 * @param content 内容描述
 * @param cancelStr 取消按钮文本
 * @param confirmStr 确认按钮文本
 * @param resId 图标id
 * @param confirmClick 确认点击事件
 * @param cancelClick 取消点击事件，default = null
 * @param cancelAble 是否可以取消，default = true
 * @param isCenter 是否居中显示，default = false
 *
 */
fun buildImageNormalDialog(
    title: String,
    content: String,
    cancelStr: String,
    confirmStr: String,
    resId: Int,
    cancelAble: Boolean = true,
    isCenter: Boolean = false,
    confirmClick: () -> Unit,
    cancelClick: (() -> Unit)? = null
): CustomDialog {
    // Two-button prompt with an image, from NetR's dialog_image_normal_layout. Unlike
    // buildNormalDialog, isCenter here sets only gravity and not textAlignment, so a layout
    // textAlignment other than the gravity-based default would override it.
    return CustomDialog.build()
        .setCancelable(cancelAble)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(Color.argb(66, 0, 0, 0))
        .setCustomView(object : OnBindView<CustomDialog>(NetR.layout.dialog_image_normal_layout) {
            override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                val titleView = mViewHolder.findViewById<AppCompatTextView>(NetR.id.text_dialog_title)
                val imageView = mViewHolder.findViewById<AppCompatImageView>(NetR.id.image_content)
                val contentView =
                    mViewHolder.findViewById<AppCompatTextView>(NetR.id.text_dialog_content)
                val cancelButton = mViewHolder.findViewById<AppCompatButton>(NetR.id.btn_cancel)
                val confirmButton = mViewHolder.findViewById<AppCompatButton>(NetR.id.btn_confirm)
                titleView.text = title
                contentView.text = content
                // When isCenter is false, the content alignment comes entirely from the layout.
                if (isCenter) contentView.gravity = Gravity.CENTER_HORIZONTAL
                cancelButton.text = cancelStr
                confirmButton.text = confirmStr
                imageView.setImageResource(resId)
                // Same order as the plain two-button prompt: dismiss, then the optional cancel
                // callback.
                cancelButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        cancelClick?.invoke()
                    }
                })
                // Dismiss runs before the required confirm callback.
                confirmButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        confirmClick.invoke()
                    }
                })
            }

        })
}

object DialogUtil {
    /**
     * 24 * 60 is a compile-time constant, 1440.
     */
    private const val MINUTES_PER_DAY = 24 * 60 //一天总分钟数

    /**
     * 切换服务器环境需要手动重启APP才能生效
     * @param isRelease 是否为正式环境
     */
    @JvmStatic
    fun showServerSwitchDialog(mContxt: Context, isRelease: Boolean): CustomDialog {
        // Cancelable center dialog whose toggle previews which server address is in use. The title
        // and confirm text come from resource strings, while the restart warning and address lines
        // are hard-coded. ServerSwitchClickListener handles confirm.
        return CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_switch_environment) {
                override fun onBind(boundDialog: CustomDialog?, mViewHolder: View) {
                    val title = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    title.text = mContxt.getString(ResR.string.em_home_dev_move_pop_title)
                    val content =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    content.text = "切换服务器环境需要手动重启APP！"
                    val address = mViewHolder.findViewById<AppCompatTextView>(R.id.text_service)
                    // The address label starts from isRelease. Checked means the release address
                    // and unchecked the test address, the same mapping the toggle listener uses
                    // below.
                    address.text = "当前服务器地址：" + if (isRelease)
                        "https://app-cloud.vendor.example:4433"
                    else
                        "https://test-app-disp.cloud.vendor.example:4433"

                    val switchButton =
                        mViewHolder.findViewById<AppCompatToggleButton>(R.id.btn_switch)
                    // The listener is attached before isChecked is assigned. If the assignment
                    // changes the toggle's state it fires this listener, which writes the same
                    // address already shown, so the label is correct either way.
                    switchButton.setOnCheckedChangeListener { _, isChecked ->
                        address.text = "当前服务器地址：" + if (isChecked)
                            "https://app-cloud.vendor.example:4433"
                        else
                            "https://test-app-disp.cloud.vendor.example:4433"
                    }
                    // Syncs the toggle to the starting environment so that its state and the label
                    // agree when the dialog opens.
                    switchButton.isChecked = isRelease

                    val confirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    confirm.text = mContxt.getString(ResR.string.common_ok)
                    // The listener receives the dialog, the whole bound view and the starting
                    // isRelease value, not the toggle's current state at construction time.
                    confirm.setOnClickListener(
                        ServerSwitchClickListener(
                            boundDialog,
                            mViewHolder,
                            isRelease
                        )
                    )
                }
            })
    }

    /**
     * 选择反馈意见类型
     * @param title 标题
     * @param netWorkTips 数据
     */
    @JvmStatic
    fun showChoiceFeedbackType(
        title: String, netWorkTips: List<QuestionClassify>, choiceCallBack: (QuestionClassify) -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        // Cancelable bottom sheet with one row per QuestionClassify inside a RadioGroup. The rows
        // are created on every bind, in netWorkTips order. Tapping a row's info text dismisses the
        // sheet, reports that item through choiceCallBack and recolors all rows.
        return CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_feedback_type) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val rlContent = mViewHolder.findViewById<RadioGroup>(R.id.rl_content) //RadioGroup
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    // Collects every row binding so that a click can walk all rows and mark
                    // exactly one as chosen.
                    val typeBindings = ArrayList<ItemChoiceFeedbackTypeBinding>()
                    // Gives rows 1-based tags shared by each row's tvTypeInfo and ivTypeChoice. It
                    // is incremented before tagging, so three items get tags 1, 2 and 3.
                    var tagIndex = 0
                    netWorkTips.forEach {
                        val bind: ItemChoiceFeedbackTypeBinding
                        // Inflated with a throwaway RelativeLayout as parent and attachToRoot
                        // false, so the row is not added to that parent. The row's real parent is
                        // the RadioGroup it is added to below. The context comes from
                        // BaseDialog.getTopActivity().
                        LayoutInflater.from(BaseDialog.getTopActivity())
                            .inflate(
                                R.layout.item_choice_feedback_type,
                                RelativeLayout(BaseDialog.getTopActivity()),
                                false
                            )
                            .apply {
                                tagIndex++
                                bind = ItemChoiceFeedbackTypeBinding.bind(this)
                                bind.apply {
                                    tvTypeName.text = it.name
                                    tvTypeInfo.tag = tagIndex
                                    ivTypeChoice.tag = tagIndex
                                    typeBindings.add(this)
                                }
                            }
                        // Inside this lambda, it still refers to this row's QuestionClassify,
                        // captured per iteration, so each row reports its own item even though the
                        // click happens later.
                        bind.tvTypeInfo.setOnClickListener { view ->
                            boundDialog?.dismiss()
                            choiceCallBack.invoke(it)
                            // In this loop, it shadows the outer item and names each row binding.
                            // A row counts as chosen when its ivTypeChoice tag equals the tapped
                            // view's tag. Tapping the second of three rows (tag 2) shows only row
                            // 2's check and highlight color, and rows 1 and 3 get the regular
                            // color and a hidden check. The tags are Ints and == compares them by
                            // value.
                            typeBindings.forEach {
                                if ((view.tag == it.ivTypeChoice.tag)) {
                                    it.ivTypeChoice.visible()
                                    it.tvTypeName.setTextColor(Color.parseColor("#FF6905"))
                                } else {
                                    it.tvTypeName.setTextColor(Color.parseColor("#454A52"))
                                    it.ivTypeChoice.gone()
                                }
                            }
                        }
                        // Rows are appended in list order. An empty netWorkTips leaves the group
                        // empty, with only the title and the cancel button.
                        rlContent.addView(bind.root)
                    }
                    tvTitle.text = title

                    // Cancel goes through OnePickerCancelListener with the optional cancelClick,
                    // the same listener several picker dialogs below use.
                    btnCancel.setOnClickListener(OnePickerCancelListener(boundDialog, cancelClick))
                }
            })
    }

    /**
     * 评价dialog
     * @param title 标题
     */
    @JvmStatic
    fun showScoreDialog(
        title: String, content: String, cancelStr: String, confirmStr: String,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        // Cancelable center dialog with a close icon, content and two buttons. The close icon only
        // dismisses and calls neither callback.
        return CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_score_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val ivClose = mViewHolder.findViewById<AppCompatImageView>(R.id.image_close)
                    val tvContent = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    btnCancel.text = cancelStr
                    // Cancel is visible only when it has both a non-empty label and a callback.
                    // Otherwise only confirm is shown.
                    btnCancel.visible(cancelStr.isNotEmpty() && cancelClick != null)
                    btnConfirm.text = confirmStr
                    // Confirm starts selected and cancel unselected. Each score listener receives
                    // both buttons as well as the dialog and its own callback.
                    btnConfirm.isSelected = true
                    btnCancel.isSelected = false
                    ivClose.setOnClickListener {
                        boundDialog?.dismiss()
                    }
                    btnCancel.setOnClickListener(ScoreCancelClickListener(btnConfirm, btnCancel, boundDialog, cancelClick))
                    btnConfirm.setOnClickListener(ScoreConfirmClickListener(btnConfirm, btnCancel, boundDialog, confirmClick))
                }
            })
    }

    /**
     * 普通重启展示的dialog
     * @param title 标题
     * @param onProgress
     */
    @JvmStatic
    fun showNormalRebootDialog(
        title: String = "", onProgress: (dialog: CustomDialog, isFinish: Boolean) -> Unit
    ): CustomDialog {
        // Non-cancelable center dialog that runs 60 ticks, updates the bar and the percentage on
        // each tick and dismisses itself on the last one. onProgress is called on every tick, with
        // isFinish true only on the 60th.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_reboot_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // interval is declared before timeFlowInterval is called so the tick lambda
                    // can cancel the job that drives it. The scope gets its own Job with no
                    // lifecycle owner. It is cancelled on the final tick or when the view detaches.
                    var interval: Job? = null
                    // Number of ticks so far. Only the tick lambda changes it.
                    var count = 0
                    val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.tv_title)
                    val viewProgress = mViewHolder.findViewById<HorizontalProgress>(R.id.view_progress)
                    val tvProgress = mViewHolder.findViewById<AppCompatTextView>(R.id.text_progress)
                    // An empty title falls back to the common restart title string.
                    tvTitle.text = title.ifEmpty { Utils.getApp().getString(ResR.string.common_restart_title) }
                    mViewHolder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            interval?.cancel()
                        }
                    })
                    // Each tick pre-increments count and maps it to a percentage as count / 60f *
                    // 100. Tick 15 gives 25.0 and the label "25%"; tick 60 gives 100.0. The scope
                    // runs on Dispatchers.Main, so these view updates happen on the main thread.
                    interval = timeFlowInterval(CoroutineScope(Dispatchers.Main + Job()), 1000L, {
                        (++count / 60f * 100).apply {
                            viewProgress.setValue(this)
                            tvProgress.text = "${this.toInt()}%"
                        }
                        // 60f.toInt() is 60, so this branch runs on the final tick. It cancels the
                        // interval job and dismisses the dialog before onProgress is told that the
                        // run finished.
                        if (count == 60f.toInt()) {
                            interval?.cancel()
                            boundDialog?.dismiss()
                        }
                        // onProgress receives the same dialog on every tick. The finish flag
                        // repeats the last-tick test, so the final call with true still arrives
                        // after the dismiss above.
                        onProgress.invoke(boundDialog!!, count == 60f.toInt())
                    })
                }
            })
    }

    /**
     * 纯图片提示dialog
     * @param title 标题
     * @param image
     * @param content 内容
     * @param confirmStr 确认文本
     * @param confirmClick 确认回调
     */
    @JvmStatic
    fun showImageTipDialog(
        title: String, @DrawableRes
        image: Int,
        content: String, confirmStr: String, confirmClick: () -> Unit
    ): CustomDialog {
        // Non-cancelable bottom dialog with a title, an example image, text and one button. The
        // button is handled by ImageSingleConfirmListener with confirmClick.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_image_example_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val ivContent = mViewHolder.findViewById<AppCompatImageView>(R.id.image_example)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_content)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    // image must be a drawable resource id, as the @DrawableRes annotation on the
                    // parameter marks.
                    ivContent.setImageResource(image)
                    tvContent.text = content
                    btnConfirm.text = confirmStr
                    btnConfirm.setOnClickListener(
                        ImageSingleConfirmListener(
                            boundDialog,
                            confirmClick
                        )
                    )
                }
            })
    }

    /**
     * 上网方式dialog
     * @param mContext 上下文
     * @param index 下标
     * @param wirelessTip 无线工作提示文本
     * @param wiredTip 有线工作提示文本
     */
    @JvmStatic
    fun showWorkModeDialog(
        mContext: Context,
        index: Int,
        wirelessTip: String = "",
        wiredTip: String = "",
        confirmClick: (Int) -> Unit
    ): CustomDialog {
        // Cancelable bottom sheet with two options: index 0 marks wireless and index 1 marks
        // wired. Any other index leaves both unmarked. Each tip text replaces its option's
        // description only when it is not empty.
        return CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_work_mode_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val layoutWireless =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_wireless)
                    val textWirelessTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wireless_title)
                    val textWirelessContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wireless_content)
                    val imageWireless =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_wireless)
                    // An empty wirelessTip keeps the description from the layout.
                    if (wirelessTip.isNotEmpty()) textWirelessContent.text = wirelessTip
                    val layoutWired =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_wired)
                    val textWiredTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wired_title)
                    val textWiredContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wired_content)
                    val imageWired =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_wired)
                    // An empty wiredTip keeps the description from the layout.
                    if (wiredTip.isNotEmpty()) textWiredContent.text = wiredTip
                    // The marked option gets the highlight color on its title and description. The
                    // other option gets the regular title color and the gray description color.
                    textWirelessTitle.setTextColor(mContext.resources.getColor(if (index == 0) ResR.color.red_ff6905 else ResR.color.black_192029))
                    textWirelessContent.setTextColor(mContext.resources.getColor(if (index == 0) ResR.color.red_ff6905 else ResR.color.gray_99a2ad))
                    // INVISIBLE, not GONE, keeps the check mark's space, so the row layout does
                    // not shift when the mark moves between options.
                    imageWireless.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
                    textWiredTitle.setTextColor(mContext.resources.getColor(if (index == 1) ResR.color.red_ff6905 else ResR.color.black_192029))
                    textWiredContent.setTextColor(mContext.resources.getColor(if (index == 1) ResR.color.red_ff6905 else ResR.color.gray_99a2ad))
                    imageWired.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE
                    // Cancel only dismisses. confirmClick is reached only by tapping an option.
                    mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                        .setOnClickListener { boundDialog?.dismiss() }
                    // Each option listener gets the other option's views, the context, its own
                    // views, confirmClick and the dialog. The wireless listener's arguments begin
                    // with the wired views.
                    layoutWireless.setOnClickListener(
                        WorkModeClickListener(
                            textWiredTitle,
                            mContext,
                            textWiredContent,
                            imageWired,
                            textWirelessTitle,
                            textWirelessContent,
                            imageWireless,
                            confirmClick,
                            boundDialog
                        )
                    )
                    // The mirror of the wireless listener: wireless views first, then the wired
                    // views that this option marks.
                    layoutWired.setOnClickListener(
                        WorkModeWiredClickListener(
                            textWirelessTitle,
                            mContext,
                            textWirelessContent,
                            imageWireless,
                            textWiredTitle,
                            textWiredContent,
                            imageWired,
                            confirmClick,
                            boundDialog
                        )
                    )
                }
            })
    }

    /**
     * 年月封装弹窗
     * @param title 标题
     * @param yearRange 年数据
     * @param monthRange 月数据
     * @param defaultDate 默认时间
     */
    @JvmStatic
    fun showDateTimePickerDialog(
        title: String,
        yearRange: List<String>,
        monthRange: ArrayMap<String, out List<String>>,
        defaultDate: String,
        confirmClick: (String) -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        // Non-cancelable bottom dialog with a year wheel and a month wheel, linked through
        // monthRange. Confirm returns the selection as year-month, with the unit labels removed.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_year_month_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // The localized year and month labels are appended to the raw numbers. Entries
                    // of yearRange, keys of monthRange and values in its lists must therefore
                    // carry these same suffixes, or the lookups and indexOf calls below find
                    // nothing.
                    val year = Utils.getApp().getString(ResR.string.common_year)
                    val month = Utils.getApp().getString(ResR.string.common_month)
                    val textTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_header)
                    val wheelYear = mViewHolder.findViewById<WheelView>(R.id.wheel_year)
                    val wheelMonth = mViewHolder.findViewById<WheelView>(R.id.wheel_month)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    textTitle.text = title
                    // defaultDate must contain '-' with at least two parts. A default like "A-B"
                    // gives selectDate "A" plus the year label and selectMonth "B" plus the month
                    // label.
                    var dateStr = defaultDate.split("-")
                    var selectDate = dateStr[0] + year
                    var selectMonth = dateStr[1] + month
                    // The month list for the starting year. The initial month wheel fill below
                    // dereferences it with !!, so the starting labeled year is expected to be a
                    // key of monthRange.
                    var monthLists = monthRange[selectDate]
                    // The year wheel starts at the labeled default year's position in yearRange.
                    wheelYear.setData(
                        yearRange,
                        yearRange.indexOf(selectDate)
                    )
                    // 切换年份时刷新月份数据
                    wheelYear.setOnWheelChangedListener(object : OnWheelChangedListener {
                        override fun onWheelScrolled(view: WheelView, offset: Int) {}

                        // When the year changes, the month wheel is refilled with that year's
                        // list. The current month is kept if the new list contains it. If not,
                        // indexOf gives -1, coerceAtLeast turns that into 0, and the first month
                        // of the new list becomes the selection. For example, with "12"+label
                        // selected and a new list that stops at "6"+label, the selection resets to
                        // that list's first entry.
                        override fun onWheelSelected(view: WheelView, position: Int) {
                            selectDate = yearRange[position]
                            monthLists = monthRange[selectDate]
                            // A year with no entry in monthRange gives an empty list: the month
                            // wheel is emptied and selectMonth keeps its previous value, which
                            // confirm would then return.
                            val months = monthLists ?: emptyList()
                            val monthPosition = months.indexOf(selectMonth).coerceAtLeast(0)
                            if (months.isNotEmpty()) selectMonth = months[monthPosition]
                            wheelMonth.setData(months, monthPosition)
                        }

                        override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

                        override fun onWheelLoopFinished(view: WheelView) {}
                    })
                    // Initial fill of the month wheel, positioned at the default month's index in
                    // the starting year's list.
                    wheelMonth.setData(
                        monthLists,
                        monthLists!!.indexOf(selectMonth)
                    )
                    wheelMonth.setOnWheelChangedListener(object : OnWheelChangedListener {
                        override fun onWheelScrolled(view: WheelView, offset: Int) {}

                        // getOrNull ignores positions outside the current list, so an out-of-range
                        // position leaves selectMonth unchanged instead of throwing.
                        override fun onWheelSelected(view: WheelView, position: Int) {
                            monthLists?.getOrNull(position)?.let { selectMonth = it }
                        }

                        override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

                        override fun onWheelLoopFinished(view: WheelView) {}
                    })
                    btnCancel.setOnClickListener(
                        OnePickerCancelListener(
                            boundDialog,
                            cancelClick
                        )
                    )
                    // The labels are stripped off again. selectDate "A"+year label and selectMonth
                    // "B"+month label give "A-B". The dialog is dismissed before the callback
                    // runs.
                    btnConfirm.setOnClickListener {
                        boundDialog?.dismiss()
                        confirmClick.invoke(
                            selectDate.removeSuffix(year) + "-" + selectMonth.removeSuffix(month)
                        )
                    }
                }
            })
    }

    /**
     * 时间封装弹窗
     * @param title 标题
     * @param timeChoice 默认时间
     */
    @JvmStatic
    fun showTimePickerDialog(
        title: String,
        timeChoice: List<Int>,
        confirmClick: (String) -> Unit,
        cancelClick: (() -> Unit)? = null,
        isNoMinute: Boolean = false
    ): CustomDialog {
        // Non-cancelable bottom dialog with a single hour-minute wheel. Confirm returns "HH:mm",
        // or "HH:00" in the hour-only mode selected by isNoMinute.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_time_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // timeChoice needs at least two entries, hour then minute. Each is zero-padded
                    // below 10: [7, 5] gives "07:05" and [13, 30] gives "13:30". This value is
                    // what confirm returns if the wheel is never moved.
                    var timeStr =
                        "${if (timeChoice[0] < 10) "0${timeChoice[0]}" else timeChoice[0]}:${if (timeChoice[1] < 10) "0${timeChoice[1]}" else timeChoice[1]}"
                    val textTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_header)
                    val wheelStart =
                        mViewHolder.findViewById<TimeWheelLayout>(R.id.wheel_start)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    textTitle.text = title

                    // Gives the hour label a bottom margin of 10. The cast requires the label's
                    // parent to use LinearLayout params, and the params are assigned back so that
                    // the view picks up the changed margins.
                    val hourLabelView = wheelStart.hourLabelView
                    val params = hourLabelView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 10)  // 设置布局参数

                    hourLabelView.layoutParams = params

                    wheelStart.apply {
                        // Bounds run from 00:00:00 to 23:59:59. The starting value comes from
                        // timeChoice with seconds fixed at 0.
                        setResetWhenLinkage(false)
                        setRange(
                            TimeEntity.target(0, 0, 0),
                            TimeEntity.target(23, 59, 59),
                            TimeEntity.target(timeChoice[0], timeChoice[1], 0)
                        )

                        // In hour-only mode the hour label is hidden; otherwise it is shown at
                        // size 18, bold, in the fixed title color.
                        wheelStart.hourLabelView.apply {
                            visibility = if (isNoMinute) View.GONE else View.VISIBLE
                            textSize = 18f
                            setTextColor(Color.parseColor("#192029"))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }

                        // Hour-only mode reloads the hour wheel with setRange(0, 24, 1). Both
                        // wheels then get their default values from timeChoice, which repeats the
                        // starting value already passed to setRange.
                        if (isNoMinute) wheelStart.hourWheelView.setRange(0, 24, 1)
                        wheelStart.hourWheelView.setDefaultValue(timeChoice[0])
                        wheelStart.minuteWheelView.setDefaultValue(timeChoice[1])
                        wheelStart.minuteWheelView.visibility = if (isNoMinute) View.GONE else View.VISIBLE

                        // Each selection rebuilds timeStr with the same padding. In hour-only mode
                        // the minute is ignored, so hour 9 gives "09:00".
                        setOnTimeSelectedListener { hour, minute, _ ->
                            timeStr =
                                if (isNoMinute) "${if (hour < 10) "0$hour" else hour}:00" else
                                    "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
                        }
                    }
                    // Cancel shares OnePickerCancelListener with the other pickers and passes the
                    // optional cancelClick.
                    btnCancel.setOnClickListener(
                        OnePickerCancelListener(
                            boundDialog,
                            cancelClick
                        )
                    )

                    // The listener receives a lambda over timeStr instead of its current value, so
                    // the string read at tap time is the last one the wheel produced.
                    btnConfirm.setOnClickListener(
                        TimeConfirmClickListener(
                            confirmClick,
                            { timeStr },
                            boundDialog
                        )
                    )
                }
            })
    }

    /**
     * Non-cancelable time wheel with an optional three-column grid of date chips. dateChoice is
     * the caller's own mutable list and chips toggle it in place. Changes therefore reach the
     * caller even when the dialog is cancelled. Confirm is handled by RebootConfirmClickListener
     * with showDate, the latest time and dateChoice.
     */
    @JvmStatic
    fun showRebootTimePickerDialog(
        title: String,
        timeChoice: List<Int>,
        dates: List<String>,
        dateChoice: MutableList<Int>,
        showDate: Boolean = true,
        confirmClick: (String, String) -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_time_reboot_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // Same zero-padded "HH:mm" starting value as showTimePickerDialog. timeChoice
                    // needs hour then minute.
                    var timeStr =
                        "${if (timeChoice[0] < 10) "0${timeChoice[0]}" else timeChoice[0]}:${if (timeChoice[1] < 10) "0${timeChoice[1]}" else timeChoice[1]}"
                    val textTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_header)
                    val wheelStart =
                        mViewHolder.findViewById<TimeWheelLayout>(R.id.wheel_start)
                    val listDate =
                        mViewHolder.findViewById<RecyclerView>(R.id.list_date)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    textTitle.text = title
                    // showDate only hides the grid. The list is still set up below, and dateChoice
                    // is still passed to the confirm listener.
                    listDate.visibility = if (showDate) View.VISIBLE else View.GONE

                    // Same bottom margin of 10 on the hour label. This also relies on LinearLayout
                    // params from the label's parent.
                    val hourLabelView = wheelStart.hourLabelView
                    val params = hourLabelView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 10)  // 设置布局参数

                    hourLabelView.layoutParams = params

                    // Same wheel setup as the single time picker, but without an hour-only mode.
                    // The hour label is always visible and both wheels are always shown.
                    wheelStart.apply {
                        setResetWhenLinkage(false)
                        setRange(
                            TimeEntity.target(0, 0, 0),
                            TimeEntity.target(23, 59, 59),
                            TimeEntity.target(timeChoice[0], timeChoice[1], 0)
                        )

                        wheelStart.hourLabelView.apply {
                            textSize = 18f
                            setTextColor(Color.parseColor("#192029"))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }

                        wheelStart.hourWheelView.setDefaultValue(timeChoice[0])
                        wheelStart.minuteWheelView.setDefaultValue(timeChoice[1])

                        // Each selection rebuilds timeStr as zero-padded "HH:mm". Hour 6 and
                        // minute 0 give "06:00".
                        setOnTimeSelectedListener { hour, minute, _ ->
                            timeStr =
                                "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
                        }
                    }

                    // Two dividers of 12, with their start and end edges turned off, space the
                    // chips in both directions. grid(3) lays the dates out three per row, so seven
                    // dates fill rows of 3, 3 and 1.
                    listDate.divider {
                        orientation = DividerOrientation.VERTICAL
                        setDivider(12, true)
                        startVisible = false
                        endVisible = false
                    }.divider {
                        orientation = DividerOrientation.HORIZONTAL
                        setDivider(12, true)
                        startVisible = false
                        endVisible = false
                    }.grid(3).setup {
                        // With the item animator removed, notifyItemChanged redraws the toggled
                        // chip without the default change animation.
                        listDate.itemAnimator = null
                        addType<String>(R.layout.item_reboot_date_choice)
                        // Flips the tapped entry: any value above 0 becomes 0, and 0 or below
                        // becomes 1. Only that position is rebound.
                        onClick(R.id.box_date) {
                            dateChoice[modelPosition] = if (dateChoice[modelPosition] > 0) 0 else 1
                            notifyItemChanged(modelPosition)
                        }
                        // The checked state is read from dateChoice, not kept in the checkbox, so
                        // recycled views show the stored value. dateChoice needs at least as many
                        // entries as dates.
                        onBind {
                            if (itemViewType == R.layout.item_reboot_date_choice) {
                                val binding = ItemRebootDateChoiceBinding.bind(itemView)
                                binding.boxDate.text = getModel<String>()
                                binding.boxDate.isChecked = dateChoice[modelPosition] == 1
                            }
                        }
                    }.models = dates
                    // Cancel goes through RebootCancelClickListener. dateChoice is not restored,
                    // so chips toggled before cancelling stay changed in the caller's list.
                    btnCancel.setOnClickListener(
                        RebootCancelClickListener(
                            boundDialog, cancelClick
                        )
                    )
                    // The confirm listener gets showDate, the callback, a lambda returning the
                    // latest timeStr, the dialog and dateChoice.
                    btnConfirm.setOnClickListener(
                        RebootConfirmClickListener(
                            showDate, confirmClick, { timeStr },
                            boundDialog, dateChoice
                        )
                    )
                }
            })
    }

    /**
     * 时间规则封装弹窗
     * @param title 标题
     * @param timeChoice 默认时间
     * @param weeks 重复星期数据
     */
    @JvmStatic
    fun showRulePickerDialog(
        title: String,
        timeChoice: List<Int>,
        weeks: List<String>,
        choiceList: MutableList<Int>,
        confirmClick: (String, String) -> Unit,
        cancelClick: (() -> Unit)? = null,
        clickConfirmDismiss: Boolean = true,
    ): CustomDialog {
        // Non-cancelable bottom dialog with a start wheel, an end wheel and an optional weekday
        // grid. timeChoice needs four entries: start hour, start minute, end hour and end minute.
        // choiceList is the caller's list and is toggled in place.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_time_rule_layout) {
                @SuppressLint("NotifyDataSetChanged")
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // Example: timeChoice [8, 0, 17, 30] starts startTime at "08:00" and endTime
                    // at "17:30". Nothing here checks that end is after start.
                    var startTime =
                        "${if (timeChoice[0] < 10) "0${timeChoice[0]}" else timeChoice[0]}:${if (timeChoice[1] < 10) "0${timeChoice[1]}" else timeChoice[1]}"
                    var endTime =
                        "${if (timeChoice[2] < 10) "0${timeChoice[2]}" else timeChoice[2]}:${if (timeChoice[3] < 10) "0${timeChoice[3]}" else timeChoice[3]}"
                    val textTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_header)
                    val wheelStart =
                        mViewHolder.findViewById<TimeWheelLayout>(R.id.wheel_start)
                    val wheelEnd = mViewHolder.findViewById<TimeWheelLayout>(R.id.wheel_end)
                    val listRepeat = mViewHolder.findViewById<RecyclerView>(R.id.list_repeat)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    textTitle.text = title

                    // The start wheel is set up like the single time picker. Its listener writes
                    // only startTime.
                    wheelStart.apply {
                        setResetWhenLinkage(false)
                        setRange(
                            TimeEntity.target(0, 0, 0),
                            TimeEntity.target(23, 59, 59),
                            TimeEntity.target(timeChoice[0], timeChoice[1], 0)
                        )

                        wheelStart.hourLabelView.apply {
                            textSize = 18f
                            setTextColor(Color.parseColor("#192029"))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }

                        wheelStart.hourWheelView.setDefaultValue(timeChoice[0])
                        wheelStart.minuteWheelView.setDefaultValue(timeChoice[1])

                        // The margin change is applied inside apply, after the default values. It
                        // has the same LinearLayout params requirement as the other pickers.
                        val hourLabelView = wheelStart.hourLabelView
                        val params = hourLabelView.layoutParams as LinearLayout.LayoutParams
                        params.setMargins(0, 0, 0, 10)  // 设置布局参数
                        hourLabelView.layoutParams = params

                        setOnTimeSelectedListener { hour, minute, _ ->
                            startTime =
                                "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
                        }
                    }
                    // The end wheel calls setRange before setResetWhenLinkage(false), the opposite
                    // order from the start wheel. Its listener writes only endTime.
                    wheelEnd.apply {
                        setRange(
                            TimeEntity.target(0, 0, 0),
                            TimeEntity.target(23, 59, 59),
                            TimeEntity.target(timeChoice[2], timeChoice[3], 0)
                        )
                        setResetWhenLinkage(false)

                        wheelEnd.hourLabelView.apply {
                            textSize = 18f
                            setTextColor(Color.parseColor("#192029"))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }

                        wheelEnd.hourWheelView.setDefaultValue(timeChoice[2])
                        wheelEnd.minuteWheelView.setDefaultValue(timeChoice[3])
                        val hourLabelView = wheelEnd.hourLabelView
                        val params = hourLabelView.layoutParams as LinearLayout.LayoutParams
                        params.setMargins(0, 0, 0, 10)  // 设置布局参数
                        hourLabelView.layoutParams = params
                        setOnTimeSelectedListener { hour, minute, _ ->
                            endTime =
                                "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
                        }
                    }

                    // An empty weeks list hides the grid, though it is still set up with zero
                    // models.
                    listRepeat.visibility =
                        if (weeks.isNullOrEmpty()) View.GONE else View.VISIBLE

                    listRepeat.divider {
                        orientation = DividerOrientation.VERTICAL
                        setDivider(12, true)
                        startVisible = false
                        endVisible = false
                    }.divider {
                        orientation = DividerOrientation.HORIZONTAL
                        setDivider(12, true)
                        startVisible = false
                        endVisible = false
                    }.grid(3).setup {
                        addType<String>(R.layout.item_week_choice)
                        // Toggles the tapped weekday in choiceList in place, then rebinds all
                        // weeks.size rows.
                        onClick(R.id.box_week) {
                            choiceList[modelPosition] =
                                if (choiceList[modelPosition] > 0) 0 else 1
                            notifyItemRangeChanged(0, weeks.size)
                        }
                        // Each row's state is read from choiceList, which must be at least as long
                        // as weeks.
                        onBind {
                            if (itemViewType == R.layout.item_week_choice) {
                                val binding = ItemWeekChoiceBinding.bind(itemView)
                                binding.boxWeek.text = getModel<String>()
                                binding.boxWeek.isChecked = choiceList[modelPosition] == 1
                            }
                        }
                    }.models = weeks
                    // Cancel leaves choiceList as toggled. The caller's list keeps any taps made
                    // before cancelling.
                    btnCancel.setOnClickListener(
                        OnePickerCancelListener(
                            boundDialog,
                            cancelClick
                        )
                    )
                    // Confirm gets the weeks, the callback, getters for the latest startTime and
                    // endTime, clickConfirmDismiss, the dialog and choiceList.
                    btnConfirm.setOnClickListener(
                        RulePickerConfirmClickListener(
                            weeks,
                            confirmClick,
                            { startTime },
                            { endTime },
                            clickConfirmDismiss,
                            boundDialog,
                            choiceList
                        )
                    )
                }
            })
    }

    /**
     * Non-cancelable dialog that picks a duration from 0:00 to 6:50 in 10-minute steps, plus
     * repeat weekdays. confirmClick returns a Boolean. DurationRuleConfirmListener receives it
     * together with getters for the chosen hour and minute and the caller's choiceList.
     */
    @JvmStatic
    fun showDurationRulePickerDialog(
        title: String,
        durationMinutes: Int, // 总时长（分钟）
        weeks: List<String>,
        choiceList: MutableList<Int>,
        confirmClick: (Int, String) -> Boolean, // 回调：总时长（分钟）
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_duration_rule_layout) {
                @SuppressLint("NotifyDataSetChanged")
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // 时长拆解：分钟 → 小时+分钟
                    var selectHour = (durationMinutes / 60).coerceIn(0, 6)
                    // Minutes are rounded down to a multiple of 10 and capped at 50, and hours are
                    // clamped to 0..6. 135 gives 2 h 10 min; 500 gives 8 h clamped to 6, plus 20
                    // min, so 6:20. A negative input such as -30 gives hour 0, and minute -30 is
                    // coerced to 0.
                    var selectMinute = (durationMinutes % 60).let { (it / 10) * 10 }.coerceIn(0, 50)

                    // 初始化控件
                    val textTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_header)
                    val wheelDuration =
                        mViewHolder.findViewById<TimeWheelLayout>(R.id.wheel_duration)
                    val listRepeat = mViewHolder.findViewById<RecyclerView>(R.id.list_repeat)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    textTitle.text = title

                    wheelDuration.apply {
                        setResetWhenLinkage(false)
                        // Steps of 1 hour, 10 minutes and 1 second. These match the starting
                        // minute that was already rounded to a multiple of 10 above.
                        setTimeStep(1, 10, 1)
                        // The upper bound of 6:50 is the longest duration allowed. The starting
                        // value is the clamped hour and minute.
                        setRange(
                            TimeEntity.target(0, 0, 0),
                            TimeEntity.target(6, 50, 0),
                            TimeEntity.target(selectHour, selectMinute, 0)
                        )
                        // Unlike the other pickers, the hour label's margin is not changed here,
                        // so it keeps the layout's value.
                        wheelDuration.hourLabelView.apply {
                            textSize = 18f
                            setTextColor(Color.parseColor("#192029"))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        // Stores the raw wheel hour and minute. Confirm reads these, not the
                        // original durationMinutes.
                        setOnTimeSelectedListener { hour, minute, _ ->
                            selectHour = hour
                            selectMinute = minute
                        }
                    }

                    // 重复规则列表
                    listRepeat.divider {
                        orientation = DividerOrientation.VERTICAL
                        setDivider(12, true)
                        startVisible = false
                        endVisible = false
                    }.divider {
                        orientation = DividerOrientation.HORIZONTAL
                        setDivider(12, true)
                        startVisible = false
                        endVisible = false
                    }.grid(3).setup {
                        addType<String>(R.layout.item_week_choice)
                        // Same in-place toggle of choiceList as the rule picker, followed by a
                        // rebind of every weekday row.
                        onClick(R.id.box_week) {
                            choiceList[modelPosition] = if (choiceList[modelPosition] > 0) 0 else 1
                            notifyItemRangeChanged(0, weeks.size)
                        }
                        // This onBind does not check the item type. Only item_week_choice is
                        // registered, so every row binds as a weekday chip.
                        onBind {
                            val binding = ItemWeekChoiceBinding.bind(itemView)
                            binding.boxWeek.text = getModel<String>()
                            binding.boxWeek.isChecked = choiceList[modelPosition] == 1
                        }
                    }.models = weeks

                    // 确认按钮
                    btnConfirm.setOnClickListener(
                        DurationRuleConfirmListener(
                            choiceList,
                            { selectHour },
                            { selectMinute },
                            confirmClick,
                            boundDialog
                        )
                    )
                    // Cancel goes through its own DurationRuleCancelListener with the dialog and
                    // the optional cancelClick. choiceList keeps any toggles already made.
                    btnCancel.setOnClickListener(
                        DurationRuleCancelListener(boundDialog, cancelClick)
                    )

                }
            })
    }

    /**
     * @param title 标题
     * @param hint 输入框提示语
     * @param cancelStr 取消文本
     * @param confirmStr 确认文本
     * @param confirmClick 确认回调
     * @param cancelClick 取消回调
     * @param editDefault 输入框默认填充文本
     * @param example 示例
     * @param clickConfirmDismiss
     * @param isEmojiEnabled 是否允许输入表情
     */
    @JvmStatic
    fun showNormalEditDialog(
        title: String,
        hint: String,
        cancelStr: String,
        confirmStr: String,
        confirmClick: (String) -> Unit,
        cancelClick: (() -> Unit)? = null,
        editDefault: String = "",
        example: String = "",
        clickConfirmDismiss: Boolean = true,
        isEmojiEnabled: Boolean = true,
        minConfirmLength: Int = 0
    ): CustomDialog {
        // Non-cancelable center text-entry dialog. Confirm passes the trimmed text and is enabled
        // only while the trimmed length is at least minConfirmLength.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_normal_edit_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val etContent = mViewHolder.findViewById<ClearEditText>(R.id.edit_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    val tvExample = mViewHolder.findViewById<AppCompatTextView>(R.id.text_example)
                    // The example line is shown only when example has non-whitespace text.
                    tvExample.visible(!StringUtils.isTrimEmpty(example))
                    tvExample.text = example

                    // The default text is set before the text-change listener is attached below,
                    // so the event this setText raises does not reach that listener.
                    if (editDefault.isNotEmpty()) {
                        etContent.setText(editDefault) //注意EditText.setText会引发TextWatcher事件
                    }
                    if (!isEmojiEnabled) {
                        // Assigning filters replaces any filters the field already had with just
                        // the emoji and space filters. They are installed after setText, so the
                        // default text is not filtered; only later edits are.
                        etContent.filters = arrayOf(Utils.emojiFilter()!!, Utils.spaceFilter()!!)
                    }
                    // Puts the cursor at the end of the default text, or at 0 when there is no
                    // default.
                    etContent.setSelection(editDefault.length)
                    // The enabled state is computed here because the listener only reacts to later
                    // edits. With minConfirmLength 0 the button is always enabled. With 2, input "
                    // a " trims to one character and keeps it disabled.
                    btnConfirm.isEnabled = etContent.text.toString().trim().length >= minConfirmLength
                    etContent.doAfterTextChanged {
                        btnConfirm.isEnabled = it.toString().trim().length >= minConfirmLength
                    }

                    tvTitle.text = title
                    etContent.hint = hint
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr

                    // The keyboard is requested 300 ms after bind, posted on the field's own
                    // queue.
                    etContent.postDelayed({ PhoneUtil.showSoftInput(etContent) }, 300)
                    // Cancel dismisses, hides the keyboard and then runs the optional callback.
                    btnCancel.setOnClickListener {
                        boundDialog?.dismiss()
                        PhoneUtil.hideSoftInput(etContent)
                        cancelClick?.invoke()
                    }
                    // With clickConfirmDismiss false the dialog stays open and is left for the
                    // caller to close. The keyboard is hidden in either case, and the value passed
                    // on is trimmed.
                    btnConfirm.setOnClickListener {
                        if (clickConfirmDismiss) boundDialog?.dismiss()
                        PhoneUtil.hideSoftInput(etContent)
                        confirmClick.invoke(etContent.text.toString().trim())
                    }
                }
            })
    }

    /**
     * @param title 标题
     * @param hint 输入框提示语
     * @param cancelStr 取消文本
     * @param confirmStr 确认文本
     * @param confirmClick 确认回调
     * @param cancelClick 取消回调
     * @param editDefault 输入框默认填充文本
     * @param example 示例
     * @param clickConfirmDismiss
     * @param isEmojiEnabled 是否允许输入表情
     */
    @JvmStatic
    fun showModifyDeviceNameEditDialog(
        title: String,
        hint: String,
        cancelStr: String,
        confirmStr: String,
        confirmClick: (String) -> Unit,
        cancelClick: (() -> Unit)? = null,
        editDefault: String = "",
        example: String = "",
        clickConfirmDismiss: Boolean = true,
        isEmojiEnabled: Boolean = true,
    ): CustomDialog {
        // Uses the same layout and flow as showNormalEditDialog. Differences: a ByteLenFilter(60)
        // is added, the emoji filter is added instead of replacing the filters, there is no space
        // filter, and confirm is always enabled.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_normal_edit_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val etContent = mViewHolder.findViewById<ClearEditText>(R.id.edit_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    val tvExample = mViewHolder.findViewById<AppCompatTextView>(R.id.text_example)
                    tvExample.visible(!StringUtils.isTrimEmpty(example))
                    tvExample.text = example

                    if (editDefault.isNotEmpty()) {
                        etContent.setText(editDefault) //注意EditText.setText会引发TextWatcher事件
                    }
                    // The filters are added after setText, so a longer default text stays as it is
                    // until the user edits it.
                    etContent.addFilter(ByteLenFilter(60))
                    if (!isEmojiEnabled) {
                        etContent.addFilter(Utils.emojiFilter()!!)
                    }
                    etContent.setSelection(editDefault.length)
                    // There is no minimum-length gate here. An empty name can be confirmed, and it
                    // arrives trimmed.
                    btnConfirm.isEnabled = true

                    tvTitle.text = title
                    etContent.hint = hint
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr

                    etContent.postDelayed({ PhoneUtil.showSoftInput(etContent) }, 300)
                    btnCancel.setOnClickListener {
                        boundDialog?.dismiss()
                        PhoneUtil.hideSoftInput(etContent)
                        cancelClick?.invoke()
                    }
                    // Same confirm flow as the plain edit dialog: optional dismiss, hide keyboard,
                    // then the trimmed text.
                    btnConfirm.setOnClickListener {
                        if (clickConfirmDismiss) boundDialog?.dismiss()
                        PhoneUtil.hideSoftInput(etContent)
                        confirmClick.invoke(etContent.text.toString().trim())
                    }
                }
            })
    }

    @JvmStatic
    fun showFindDeviceDialog(
        @DrawableRes resId: Int,
        title: String,
        cancelStr: String,
        confirmStr: String,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        // Non-cancelable bottom dialog with a device image and two buttons.
        // setExitAnimDuration(100) sets the closing animation length for this dialog only.
        return CustomDialog.build()
            .setCancelable(false)
            .setExitAnimDuration(100)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_find_device_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val imageDevice =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_device)
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)

                    imageDevice.setImageResource(resId)
                    tvTitle.text = title
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr

                    // Cancel and confirm reuse the shared OnePickerCancelListener and
                    // ImageSingleConfirmListener.
                    btnCancel.setOnClickListener(OnePickerCancelListener(boundDialog, cancelClick))
                    btnConfirm.setOnClickListener(ImageSingleConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    @JvmStatic
    fun showPermissionDialog(
        @DrawableRes resId: Int,
        title: String,
        content: String,
        cancelStr: String,
        confirmStr: String,
        isCenter: Boolean = false,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        // isCenter selects both where the dialog sits (center or bottom) and how the content
        // looks: centered text in the black_636970 color, or start-aligned text in black_192029.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(
                if (isCenter) CustomDialog.ALIGN.CENTER else CustomDialog.ALIGN.BOTTOM
            )
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_permission_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val imagePermission =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_permission)
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)

                    imagePermission.setImageResource(resId)
                    tvTitle.text = title
                    tvContent.text = content
                    // Gravity and textAlignment are set in both branches, so the non-centered case
                    // does not depend on the layout's defaults.
                    tvContent.gravity = if (isCenter) Gravity.CENTER_HORIZONTAL else Gravity.START
                    tvContent.textAlignment =
                        if (isCenter) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_VIEW_START
                    tvContent.setTextColor(
                        tvContent.resources.getColor(
                            if (isCenter) ResR.color.black_636970 else ResR.color.black_192029
                        )
                    )
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr

                    btnCancel.setOnClickListener(
                        OnePickerCancelListener(
                            boundDialog,
                            cancelClick
                        )
                    )
                    btnConfirm.setOnClickListener(
                        ImageSingleConfirmListener(
                            boundDialog,
                            confirmClick
                        )
                    )
                }
            })
    }

    @JvmStatic
    fun showPrivacyDialog(
        mContext: Context,
        title: String,
        content: String,
        clickStr: String,
        clickStr2: String,
        cancelStr: String,
        confirmStr: String,
        cancelAble: Boolean = true,
        contentClick: (Int) -> Unit,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null,
        webClick: ((Bundle) -> Unit)? = null
    ): CustomDialog {
        // Bottom consent dialog. The content text gets clickable clickStr and clickStr2 spans
        // routed to contentClick. A second line links the account_login_privacy and
        // account_login_user_protocol strings through PrivacyTextListener with webClick. Confirm
        // is gated by the agreement checkbox.
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_privacy_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val agreeHint = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val agreeBox = mViewHolder.findViewById<AppCompatCheckBox>(R.id.box_agree)
                    val agreeWeb = mViewHolder.findViewById<AppCompatTextView>(R.id.text_privacy)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    // SpannableText colors and makes clickable the two phrases inside content.
                    // PrivacyContentClickListener forwards the taps to contentClick, which takes
                    // an Int.
                    SpannableText(
                        mContext,
                        color = ResR.color.red_ff6905
                    )
                        .setClickParam(content,clickStr, clickStr2)
                        .setTextView(agreeHint)
                        .setClickListener(PrivacyContentClickListener(contentClick))
                    // The fixed agreement line is built from resource strings: the read prefix
                    // plus the two linked document names. mContext is passed so
                    // PrivacyTextListener can use it with webClick.
                    SpannableText(
                        mContext,
                        color = ResR.color.red_ff6905
                    )
                        .setClickParam(mContext.getString(ResR.string.account_login_privacy_readed),
                            mContext.getString(ResR.string.account_login_privacy),
                            mContext.getString(ResR.string.account_login_user_protocol))
                        .setTextView(agreeWeb)
                        .setClickListener(PrivacyTextListener(webClick, mContext))
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr

                    // Confirm follows each checkbox change. Nothing here sets the initial enabled
                    // state, so the layout decides it until the first change.
                    agreeBox.setOnCheckedChangeListener { _, isChecked ->
                        btnConfirm.isEnabled = isChecked
                    }
                    btnCancel.setOnClickListener(PrivacyCancelClickListener(boundDialog, cancelClick))
                    btnConfirm.setOnClickListener(PrivacyConfirmClickListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * Same parameters as the top-level buildNormalDialog, but uses this module's
     * dialog_normal_layout. Cancel goes through OnePickerCancelListener and confirm through
     * ImageSingleConfirmListener.
     */
    @JvmStatic
    fun buildNormalDialog(
        title: String, content: String, cancelStr: String, confirmStr: String,
        cancelAble: Boolean = true, isCenter: Boolean = false, confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    // As in the top-level version, centering sets both gravity and textAlignment,
                    // and only when requested.
                    if (isCenter) tvContent.gravity = Gravity.CENTER_HORIZONTAL
                    if (isCenter) tvContent.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr
                    btnCancel.setOnClickListener(OnePickerCancelListener(boundDialog, cancelClick))
                    btnConfirm.setOnClickListener(ImageSingleConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * Bottom one-button dialog on dialog_normal_single_layout. confirmClick may be null and is
     * passed to ImageSingleConfirmListener.
     */
    @JvmStatic
    fun buildSingleDialog(
        title: String, content: String, confirmStr: String,
        cancelAble: Boolean = true, confirmClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_single_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    btnConfirm.text = confirmStr
                    btnConfirm.setOnClickListener(ImageSingleConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * Same layout as buildSingleDialog, but takes a SpannableStringBuilder so that styled content
     * keeps its spans. Confirm goes through SingleHtmlConfirmListener.
     */
    @JvmStatic
    fun buildSingleHtmlDialog(
        title: String, content: SpannableStringBuilder, confirmStr: String,
        cancelAble: Boolean = true, confirmClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_single_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    btnConfirm.text = confirmStr
                    btnConfirm.setOnClickListener(SingleHtmlConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * supports is a vararg placed after confirmClick, so a Kotlin caller passing supports
     * positionally must also pass cancelAble and confirmClick. Only when at least two values are
     * given do the first and second become the email and online texts.
     */
    @JvmStatic
    fun buildSingleSupportDialog(
        title: String,
        content: String,
        confirmStr: String,
        cancelAble: Boolean = true,
        confirmClick: (() -> Unit)? = null,
        vararg supports: String
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_single_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    btnConfirm.text = confirmStr
                    // The spans are applied over the plain text set just above. With fewer than
                    // two supports the content stays unstyled.
                    if (supports.size > 1) setEmailAndOnlineSupport(
                        tvContent,
                        content,
                        supports[0] ?: "",
                        supports[1] ?: ""
                    )
                    // Confirm goes through SingleSupportConfirmListener with the dialog and the
                    // optional callback.
                    btnConfirm.setOnClickListener(SingleSupportConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    fun setEmailAndOnlineSupport(
        view: TextView,
        msg: String,
        email: String,
        online: String
    ) {
        val confData = SPUtil.get().getCustomerServiceConf()
        // Online support is offered only when the stored customer-service conf exists and
        // onlineCustomerStatus equals 2. A null conf or any other value passes an empty string in
        // its place.
        val supportOnline = if (confData?.onlineCustomerStatus == 2) {
            online
        } else {
            ""
        }
        // Uses the application context from BaseApplication, not the dialog's, so this helper can
        // style any TextView.
        SpannableText(
            BaseApplication.get(),
            color = ResR.color.red_ff6905
        ).setClickParam(
            msg,
            email, supportOnline
        )
            .setTextView(view)
            .setClickListener(EmailSupportTextListener(email))
    }

    /**
     * Same as buildSingleDialog but centered on screen, with SingleCenterConfirmListener handling
     * confirm.
     */
    @JvmStatic
    fun buildSingleCenterDialog(
        title: String, content: String, confirmStr: String,
        cancelAble: Boolean = true, confirmClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_single_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    btnConfirm.text = confirmStr
                    btnConfirm.setOnClickListener(SingleCenterConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * Adds a tappable line under the content. showClickContent can hide it.
     * SingleNewContentClickListener gets only clickContentClick, so tapping the line does not
     * dismiss the dialog in this code.
     */
    @JvmStatic
    fun buildSingleNewDialog(
        title: String,
        content: String,
        clickContent: String,
        confirmStr: String,
        cancelAble: Boolean = true,
        showClickContent: Boolean = true,
        clickContentClick: (() -> Unit)? = null,
        confirmClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_single_new_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val tvClickContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_click_content)
                    val btnConfirm =
                        mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    tvClickContent.text = clickContent
                    btnConfirm.text = confirmStr
                    // Hidden here only changes visibility. The click listener is still attached
                    // below.
                    tvClickContent.visible(showClickContent)
                    tvClickContent.setOnClickListener(
                        SingleNewContentClickListener(
                            clickContentClick
                        )
                    )
                    btnConfirm.setOnClickListener(
                        ImageSingleConfirmListener(
                            boundDialog,
                            confirmClick
                        )
                    )
                }
            })
    }

    /**
     * 带进度条Dialog
     * @param title 标题
     * @param onProgress
     */
    @JvmStatic
    fun showNormalProgressDialog(
        title: String, time: Int, onProgress: (dialog: CustomDialog, isFinish: Boolean) -> Unit
    ): CustomDialog {
        // The reboot countdown generalized to time ticks, on the same layout. Percent is count /
        // time * 100: with time 30, tick 3 shows 10%, and tick 30 cancels, dismisses and reports
        // isFinish true.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_reboot_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    // Converted to Float so the percentage uses floating division. With time 3,
                    // tick 1 gives 33.33 and the label "33%", because toInt truncates.
                    val maxTime = time.toFloat()
                    var interval: Job? = null
                    var count = 0
                    val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.tv_title)
                    val viewProgress = mViewHolder.findViewById<HorizontalProgress>(R.id.view_progress)
                    val tvProgress = mViewHolder.findViewById<AppCompatTextView>(R.id.text_progress)
                    tvTitle.text = title
                    // On detach the ticking job is cancelled, so a dismissed dialog stops
                    // receiving progress updates.
                    mViewHolder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            interval?.cancel()
                        }
                    })
                    // The scope combines Dispatchers.Main with its own Job, so ticks run on the
                    // main thread and stop only through the cancel calls in this method.
                    interval = timeFlowInterval(CoroutineScope(Dispatchers.Main + Job()), 1000L, {
                        (++count / maxTime * 100).apply {
                            viewProgress.setValue(this)
                            tvProgress.text = "${this.toInt()}%"
                        }
                        // The run ends when count reaches time.toInt(). The dialog is dismissed
                        // before the final onProgress call.
                        if (count == maxTime.toInt()) {
                            interval?.cancel()
                            boundDialog?.dismiss()
                        }
                        onProgress.invoke(boundDialog!!, count == maxTime.toInt())
                    })
                }
            })
    }

    /**
     * Tracks one chosen index in a vertical list of strings. selectIndex starts at 0, so the first
     * entry is preselected, and confirm reports the last tapped position.
     */
    @JvmStatic
    fun buildMulSelectDialog(
        title: String, content: String, stringList: ArrayList<String>,
        cancelStr: String, confirmStr: String, cancelAble: Boolean = true,
        isCenter: Boolean = false, confirmClick: (Int) -> Unit, cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_mul_select_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvSubTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val rvContent = mViewHolder.findViewById<RecyclerView>(R.id.rv_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    var selectIndex = 0
                    tvTitle.text = title
                    tvSubTitle.text = content
                    if (isCenter) tvSubTitle.gravity = Gravity.CENTER_HORIZONTAL
                    rvContent.linear()
                        .setup {
                            addType<String>(R.layout.item_bottom_menu_layout)
                            // Tapping a row makes it the chosen one and rebinds every row, since
                            // both the previous and the new row must change.
                            onClick(R.id.layout_item) {
                                selectIndex = modelPosition
                                notifyDataSetChanged()
                            }
                            onBind {
                                val model = getModel<String>()
                                val binding = ItemBottomMenuLayoutBinding.bind(itemView)
                                binding.textOption.apply {
                                    text = model
                                    // The chosen row gets the highlight color and all others the
                                    // regular color.
                                    setTextColor(
                                        ContextCompat.getColor(
                                            BaseApplication.get(),
                                            if (modelPosition == selectIndex) ResR.color.red_ff6905 else ResR.color.black_192029
                                        )
                                    )
                                }
                                // Only the chosen row shows the check, so the unselect icon set on
                                // the other rows stays hidden.
                                binding.itemCheck.apply {
                                    setImageResource(if (modelPosition == selectIndex) ResR.mipmap.ic_box_selected else ResR.mipmap.ic_box_unselect)
                                    visible(modelPosition == selectIndex)
                                }
                            }
                        }.setModels(stringList)
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr
                    btnCancel.setOnClickListener(MulSelectCancelListener(boundDialog, cancelClick))
                    // Confirm reads selectIndex through a lambda when tapped, not the value it had
                    // at bind time.
                    btnConfirm.setOnClickListener(MulSelectConfirmListener(boundDialog, confirmClick, { selectIndex }))
                }
            })
    }

    /**
     * Same parameters as the top-level buildImageSingleDialog, but uses this module's layout and
     * ImageSingleConfirmListener.
     */
    @JvmStatic
    fun buildImageSingleDialog(
        title: String, content: String, @DrawableRes resId: Int,
        confirmStr: String, cancelAble: Boolean = true, confirmClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_image_single_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val ivContent = mViewHolder.findViewById<AppCompatImageView>(R.id.image_content)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    ivContent.setImageResource(resId)
                    btnConfirm.text = confirmStr
                    btnConfirm.setOnClickListener(ImageSingleConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * Same parameters as the top-level buildImageNormalDialog. Clicks go through
     * ImageNormalCancelListener and ImageNormalConfirmListener, and isCenter again sets only
     * gravity.
     */
    @JvmStatic
    fun buildImageNormalDialog(
        title: String, content: String, cancelStr: String, confirmStr: String,
        @DrawableRes resId: Int, cancelAble: Boolean = true, isCenter: Boolean = false,
        confirmClick: () -> Unit, cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_image_normal_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val ivContent = mViewHolder.findViewById<AppCompatImageView>(R.id.image_content)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    if (isCenter) tvContent.gravity = Gravity.CENTER_HORIZONTAL
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr
                    ivContent.setImageResource(resId)
                    btnCancel.setOnClickListener(ImageNormalCancelListener(boundDialog, cancelClick))
                    btnConfirm.setOnClickListener(ImageNormalConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    @JvmStatic
    fun showOnePickerDialog(
        title: String, choiceList: List<String>, choicePosition: Int,
        confirmClick: (Int) -> Unit,
        cancelClick: (() -> Unit)? = null, clickConfirmDismiss: Boolean = true
    ): CustomDialog {
        // All binding is in OnePickerBindView, which receives the title, the choices, the starting
        // position, both callbacks, the dismiss flag and the layout id.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(OnePickerBindView(title, choiceList, choicePosition, cancelClick, clickConfirmDismiss, confirmClick, R.layout.dialog_one_picker_layout))
    }

    /**
     * Two-button bottom dialog whose content contains one tappable phrase, clickContent, routed to
     * contentClick.
     */
    @JvmStatic
    fun buildContentClickNormalDialog(
        mContext: Context, title: String, content: String, clickContent: String, cancelStr: String,
        confirmStr: String, cancelAble: Boolean = true, isCenter: Boolean = false,
        contentClick: () -> Unit, confirmClick: () -> Unit, cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_content_click_normal_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                    val tvContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvTitle.text = title
                    tvContent.text = content
                    // content is first set as plain text. SpannableText then makes clickContent
                    // inside it tappable, through ContentClickTextListener.
                    SpannableText(
                        mContext,
                        color = ResR.color.red_ff6905
                    )
                        .setClickParam(content,clickContent)
                        .setTextView(tvContent)
                        .setClickListener(ContentClickTextListener(contentClick))
                    if (isCenter) tvContent.gravity = Gravity.CENTER_HORIZONTAL
                    if (isCenter) tvContent.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr
                    btnCancel.setOnClickListener(ContentClickCancelListener(boundDialog, cancelClick))
                    btnConfirm.setOnClickListener(ContentClickConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * Bottom dialog with fixed content from its layout. Only the confirm button is wired, to
     * Build4g08NoWanConfirmListener.
     */
    @JvmStatic
    fun build4g08NoWanDialog(cancelAble: Boolean = true, confirmClick: (() -> Unit)? = null): CustomDialog {
        return CustomDialog.build()
            .setCancelable(cancelAble)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_4g08_no_wan_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    btnConfirm.setOnClickListener(Build4g08NoWanConfirmListener(boundDialog, confirmClick))
                }
            })
    }

    /**
     * 删除确认弹窗
     */
    @JvmStatic
    fun showDeleteConfirmDialog(
        content: String,
        cancelStr: String,
        confirmStr: String,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): CustomDialog {
        // Non-cancelable center confirm for deletions. Both buttons dismiss and then call back,
        // and confirm is forced enabled regardless of the layout.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_delete_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val tvContent = mViewHolder.findViewById<AppCompatTextView>(R.id.text_content)
                    val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                    val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                    tvContent.text = content
                    btnCancel.text = cancelStr
                    btnConfirm.text = confirmStr
                    btnConfirm.isEnabled = true
                    btnCancel.setOnClickListener {
                        boundDialog?.dismiss()
                        cancelClick?.invoke()
                    }
                    btnConfirm.setOnClickListener {
                        boundDialog?.dismiss()
                        confirmClick.invoke()
                    }
                }
            })
    }

    /**
     * 上网方式补充中继模式
     * @param mContext 上下文
     * @param index 下标
     * @param wirelessTip 无线工作提示文本
     * @param wiredTip 有线工作提示文本
     * @param wispTip 三方无线提示问本
     * @param subNodeTip 无线中继提示问本
     * @param isA33 是否为A33特性设备
     */
    @JvmStatic
    fun showWorkModeSubNodeDialog(
        mContext: Context,
        index: Int,
        isWispSupport: Boolean, //是否支持三方无线
        isMeshSubMode: Boolean, //是否显示子节点模式
        wirelessTip: String = "",
        wiredTip: String = "",
        wispTip: String = "",
        subNodeTip: String = "",
        isA33: Boolean = Utils.isA33FeatureDevice(),
        isRouterSupport: Boolean = true, // 是否支持补充中继-有线话机模式
        confirmClick: (Int) -> Unit
    ): CustomDialog {
        // Cancelable bottom sheet with six work-mode options: wireless, wired, third-party
        // wireless, sub-node, router and mesh. index 0 to 3 marks one of the first four options.
        // Router and mesh always open unmarked. Each option's listener recolors all six and
        // reports its own code.
        return CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_work_sub_mode_layout) {
                override fun onBind(
                    boundDialog: CustomDialog?,
                    mViewHolder: View
                ) {
                    val viewDividerWireless =
                        mViewHolder.findViewById<View>(R.id.view_divider_wireless)
                    val viewDividerWired = mViewHolder.findViewById<View>(R.id.view_divider_wired)
                    val viewDividerRouter = mViewHolder.findViewById<View>(R.id.view_divider_router)
                    val viewDividerWisp = mViewHolder.findViewById<View>(R.id.view_divider_wisp)
                    val viewDividerSubNode = mViewHolder.findViewById<View>(R.id.view_divider_sub_node)

                    val layoutRouter =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_router)
                    val textRouterTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_router_title)
                    val textRouterContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_router_content)
                    val imageRouter =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_router)


                    val layoutWireless =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_wireless)
                    val textWirelessTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wireless_title)
                    val textWirelessContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wireless_content)
                    val imageWireless =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_wireless)
                    // Each tip replaces its option's description only when it is not empty.
                    // Otherwise the layout's text stays.
                    if (wirelessTip.isNotEmpty()) textWirelessContent.text = wirelessTip

                    val layoutWired =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_wired)
                    val textWiredTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wired_title)
                    val textWiredContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wired_content)
                    val imageWired =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_wired)
                    if (wiredTip.isNotEmpty()) textWiredContent.text = wiredTip

                    val layoutWisp =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_wisp)
                    val textWispTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wisp_title)
                    val textWispContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_wisp_content)
                    val imageWisp =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_wisp)
                    if (wispTip.isNotEmpty()) textWispContent.text = wispTip

                    val layoutSubNode =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_sub_node)
                    val textSubNodeTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_sub_node_title)
                    val textSubNodeContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_sub_node_content)
                    val imageSubNode =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_sub_node)
                    if (subNodeTip.isNotEmpty()) textSubNodeContent.text = subNodeTip

                    val layoutMesh =
                        mViewHolder.findViewById<ConstraintLayout>(R.id.layout_mesh)
                    val textMashTitle =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_mesh_title)
                    val textMashContent =
                        mViewHolder.findViewById<AppCompatTextView>(R.id.text_mesh_content)
                    val imageMash =
                        mViewHolder.findViewById<AppCompatImageView>(R.id.image_mesh)

                    // On A33 devices, the router description has 路由器 replaced by 扩展器. In the mesh
                    // description, the WPS guide title, if it occurs there, gets the highlight
                    // color. If it starts at 10 and has length 4, the span covers 10 to 14, end
                    // exclusive.
                    if(isA33){
                        textRouterContent.text = mContext.getString(ResR.string.tw_repeater_router_mode_detail).replace("路由器","扩展器")
                        val textExtensionMode = mContext.getString(ResR.string.tw_wps_operation_guide_title)
                        val repeaterMashMode = mContext.getString(ResR.string.tw_repeater_mesh_network_detail)
                        val spannableStr = SpannableString(repeaterMashMode)
                        // 查找需要设置颜色的文字位置
                        val kStart = repeaterMashMode.indexOf(textExtensionMode)
                        // indexOf returns -1 when the title is absent. In that case no span is
                        // added and the mesh text stays plain.
                        if (kStart >= 0) {
                            val kEnd = kStart + textExtensionMode.length
                            spannableStr.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(mContext, ResR.color.red_ff6905)), // 设置颜色
                                kStart,
                                kEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        textMashContent.text = spannableStr
                    }

                    // Indices 0 to 3 each mark one option's title and description and show its
                    // check. All others get the regular colors and an invisible check that keeps
                    // its space.
                    textWirelessTitle.setTextColor(mContext.resources.getColor(if (index == 0) ResR.color.red_ff6905 else ResR.color.black_192029))
                    textWirelessContent.setTextColor(mContext.resources.getColor(if (index == 0) ResR.color.red_ff6905 else ResR.color.gray_99a2ad))
                    imageWireless.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE

                    textWiredTitle.setTextColor(mContext.resources.getColor(if (index == 1) ResR.color.red_ff6905 else ResR.color.black_192029))
                    textWiredContent.setTextColor(mContext.resources.getColor(if (index == 1) ResR.color.red_ff6905 else ResR.color.gray_99a2ad))
                    imageWired.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE

                    textWispTitle.setTextColor(mContext.resources.getColor(if (index == 2) ResR.color.red_ff6905 else ResR.color.black_192029))
                    textWispContent.setTextColor(mContext.resources.getColor(if (index == 2) ResR.color.red_ff6905 else ResR.color.gray_99a2ad))
                    imageWisp.visibility = if (index == 2) View.VISIBLE else View.INVISIBLE

                    textSubNodeTitle.setTextColor(mContext.resources.getColor(if (index == 3) ResR.color.red_ff6905 else ResR.color.black_192029))
                    textSubNodeContent.setTextColor(mContext.resources.getColor(if (index == 3) ResR.color.red_ff6905 else ResR.color.gray_99a2ad))
                    imageSubNode.visibility = if (index == 3) View.VISIBLE else View.INVISIBLE

                    // Wireless and wired visibility is not changed here. The other four follow
                    // their flags, and router needs both isA33 and isRouterSupport.
                    layoutWisp.visible(isWispSupport)
                    layoutSubNode.visible(isMeshSubMode)
                    layoutRouter.visible(isA33 && isRouterSupport)
                    layoutMesh.visible(isA33)

                    //分割线设置
                    viewDividerWireless.visible(layoutWireless.isVisible && (layoutWired.isVisible || layoutRouter.isVisible || layoutWisp.isVisible || layoutSubNode.isVisible || layoutMesh.isVisible))
                    // A divider after an option shows only when that option and some later option
                    // are visible, so the last visible one has none. Example, non-A33 with wisp on
                    // and sub-node off: the wireless and wired dividers show, while the router,
                    // wisp and sub-node dividers hide.
                    viewDividerWired.visible(layoutWired.isVisible && (layoutRouter.isVisible || layoutWisp.isVisible || layoutSubNode.isVisible || layoutMesh.isVisible))
                    viewDividerRouter.visible(layoutRouter.isVisible && (layoutWisp.isVisible || layoutSubNode.isVisible || layoutMesh.isVisible))
                    viewDividerWisp.visible(layoutWisp.isVisible && (layoutSubNode.isVisible || layoutMesh.isVisible))
                    viewDividerSubNode.visible(layoutSubNode.isVisible && layoutMesh.isVisible)
                    // On A33, the wireless and wired dividers are always hidden. The router, wisp
                    // and sub-node dividers show only when they sit directly before mesh. Example:
                    // A33 with router supported and wisp and sub-node off shows just the router
                    // divider.
                    if(isA33){
                        //A33设备分割线特殊处理
                        viewDividerWireless.visible(false)
                        viewDividerWired.visible(false)
                        viewDividerRouter.visible(layoutRouter.isVisible && layoutMesh.isVisible && !layoutWisp.isVisible && !layoutSubNode.isVisible)
                        viewDividerWisp.visible(layoutWisp.isVisible && layoutMesh.isVisible && !layoutSubNode.isVisible)
                        viewDividerSubNode.visible(layoutSubNode.isVisible && layoutMesh.isVisible)
                    }


                    // Router and mesh are reset to unmarked after the index-based coloring, so no
                    // index value marks either one when the sheet opens.
                    textRouterTitle.setTextColor(mContext.resources.getColor(ResR.color.black_192029))
                    textRouterContent.setTextColor(mContext.resources.getColor(ResR.color.gray_99a2ad))
                    imageRouter.visibility = View.INVISIBLE

                    textMashTitle.setTextColor(mContext.resources.getColor(ResR.color.black_192029))
                    textMashContent.setTextColor(mContext.resources.getColor(ResR.color.gray_99a2ad))
                    imageMash.visibility = View.INVISIBLE


                    // Cancel only dismisses. confirmClick is reached only by tapping an option.
                    mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                        .setOnClickListener { boundDialog?.dismiss() }
                    // All six listeners get the same eighteen views, the context, confirmClick and
                    // the dialog, but in differing orders. The wired one starts with the wireless
                    // views, so check each constructor before reordering arguments.
                    layoutWireless.setOnClickListener(
                        SubNodeWirelessClickListener(
                            textRouterTitle,
                            mContext,
                            textRouterContent,
                            imageRouter,
                            textWirelessTitle,
                            textWirelessContent,
                            imageWireless,
                            textWiredTitle,
                            textWiredContent,
                            imageWired,
                            textWispTitle,
                            textWispContent,
                            imageWisp,
                            textSubNodeTitle,
                            textSubNodeContent,
                            imageSubNode,
                            textMashTitle,
                            textMashContent,
                            imageMash,
                            confirmClick, boundDialog
                        )
                    )
                    layoutWired.setOnClickListener(
                        SubNodeWiredClickListener(
                            textWirelessTitle,
                            mContext,
                            textWirelessContent,
                            imageWireless,
                            textWiredTitle,
                            textWiredContent,
                            imageWired,
                            textWispTitle,
                            textWispContent,
                            imageWisp,
                            textSubNodeTitle,
                            textSubNodeContent,
                            imageSubNode,
                            textRouterTitle,
                            textRouterContent,
                            imageRouter,
                            textMashTitle,
                            textMashContent,
                            imageMash,
                            confirmClick, boundDialog
                        )
                    )
                    layoutWisp.setOnClickListener(
                        SubNodeWispClickListener(
                            textRouterTitle,
                            mContext,
                            textRouterContent,
                            imageRouter,
                            textWirelessTitle, textWirelessContent, imageWireless,
                            textWiredTitle, textWiredContent, imageWired,
                            textWispTitle, textWispContent, imageWisp,
                            textSubNodeTitle, textSubNodeContent, imageSubNode,
                            textMashTitle, textMashContent, imageMash,
                            confirmClick, boundDialog
                        )
                    )
                    layoutSubNode.setOnClickListener(
                        SubNodeItemClickListener(
                            textRouterTitle,
                            mContext,
                            textRouterContent,
                            imageRouter,
                            textWirelessTitle, textWirelessContent, imageWireless,
                            textWiredTitle, textWiredContent, imageWired,
                            textWispTitle, textWispContent, imageWisp,
                            textSubNodeTitle, textSubNodeContent, imageSubNode,
                            textMashTitle, textMashContent, imageMash,
                            confirmClick, boundDialog
                        )
                    )
                    // ShowWorkModeSubNodeRouterClickListener reports code 4, and the mesh listener
                    // below reports 5. Both report after a 200 ms delay.
                    layoutRouter.setOnClickListener(
                        ShowWorkModeSubNodeRouterClickListener(
                            textRouterTitle,
                            mContext,
                            textRouterContent,
                            imageRouter,
                            textWirelessTitle, textWirelessContent, imageWireless,
                            textWiredTitle, textWiredContent, imageWired,
                            textWispTitle, textWispContent, imageWisp,
                            textSubNodeTitle, textSubNodeContent, imageSubNode,
                            textMashTitle, textMashContent, imageMash,
                            confirmClick, boundDialog
                        )
                    )
                    layoutMesh.setOnClickListener(
                        ShowWorkModeSubNodeMeshClickListener(
                            textRouterTitle,
                            mContext,
                            textRouterContent,
                            imageRouter,
                            textWirelessTitle, textWirelessContent, imageWireless,
                            textWiredTitle, textWiredContent, imageWired,
                            textWispTitle, textWispContent, imageWisp,
                            textSubNodeTitle, textSubNodeContent, imageSubNode,
                            textMashTitle, textMashContent, imageMash,
                            confirmClick, boundDialog
                        )
                    )
                }
            })
    }
    /**wifi二维码弹窗*/
    @JvmStatic
    fun showWifiQrCodeDialog(title: String = "", dpWidth: Int = 170, dpHeight: Int = 170,codeInfo: String = ""):CustomDialog{
        // Center dialog showing a QR bitmap built from codeInfo at dpWidth by dpHeight, with no
        // logo. The chain calls setCancelable twice, first false and then true.
        return CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(true)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_wifi_qr_code_layout) {
                override fun onBind(boundDialog: CustomDialog?, mViewHolder: View) {
                    val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.tv_title)
                    val ivWifiQrCode    = mViewHolder.findViewById<AppCompatImageView>(R.id.iv_wifi_qr_code)
                    // The title is replaced only when it is not blank, so the layout's own title
                    // stays otherwise.
                    if (title.isNotBlank()) tvTitle.text = title
                    // The bitmap is generated during bind on the calling thread, each time the
                    // view is bound.
                    ivWifiQrCode.setImageBitmap(XQRCode.createQRCodeWithLogo(codeInfo, dpWidth, dpHeight,null))
                }
            })
    }
}
