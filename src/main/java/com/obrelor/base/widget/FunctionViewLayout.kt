/*
 * Builds a settings-style row by inflating LayoutFuncViewBinding (a title with a start icon, a
 * content text and an arrow image) and styling it from the FunctionViewLayout XML attributes. It
 * can also draw thin divider lines along its top and bottom edges. The constructor first inflates,
 * then sets up the divider paint, then applies the attributes, and initAttrs sets the two line
 * flags that onDraw reads. onMeasure and onSizeChanged store the width and height that onDraw uses
 * as line endpoints. The public setters act on the inflated children after construction and
 * override what the attributes set.
 */
package com.obrelor.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obrelor.base.R
import com.obrelor.base.base.enable
import com.obrelor.base.base.visible
import com.obrelor.base.databinding.LayoutFuncViewBinding
import com.obrelor.base.utils.DisplayUtil

class FunctionViewLayout @JvmOverloads constructor(
    var mContext: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(mContext, attr, defStyle) {

    /**
     * Holds the inflated children; assigned once in init, before initAttrs writes into it.
     */
    private lateinit var mBinding: LayoutFuncViewBinding
    /**
     * The true set in init is replaced in initAttrs by the show_arrow attribute, which defaults to
     * true.
     */
    private var showArrow = false
    private var showTopLine = false

    private var showBottomLine = false

    /**
     * Stroke paint shared by both divider lines: 0.5 dp wide in a fixed light gray, configured in
     * init.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Width is taken from the width spec in onMeasure and height from onSizeChanged; both stay 0
     * until the first layout pass.
     */
    private var mViewWidth = 0
    private var mViewHeight = 0

    init {
        showArrow = true
        // Inflated with attachToRoot false and then added explicitly, so the binding root becomes
        // a child of this FrameLayout.
        mBinding =
            LayoutFuncViewBinding.inflate(LayoutInflater.from(mContext), this, false)
        addView(mBinding.root)
        mPaint.color = Color.parseColor("#e6e9eb")
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = DisplayUtil.dpTopx(mContext, 0.5f).toFloat()
        // Must follow inflation, because initAttrs writes straight into the binding's views.
        val mTypeArray = mContext.obtainStyledAttributes(attr, R.styleable.FunctionViewLayout)
        initAttrs(mTypeArray)
        // ViewGroups skip onDraw by default; without this call the divider lines would never be
        // drawn.
        setWillNotDraw(false)
    }

    private fun initAttrs(mTypeArray: TypedArray) {

        val icon = mTypeArray.getResourceId(R.styleable.FunctionViewLayout_func_icon, 0)
        val title = mTypeArray.getString(R.styleable.FunctionViewLayout_func_title)
        // Sizes come back in pixels, and unset ones fall back to 16 sp for the title and 14 sp for
        // the content.
        val titleSize = mTypeArray.getDimensionPixelSize(
            R.styleable.FunctionViewLayout_func_title_size,
            DisplayUtil.spTopx(mContext, 16f).toInt()
        )
        val titleColor = mTypeArray.getColor(R.styleable.FunctionViewLayout_func_title_color, Color.parseColor("#192019"))

        val content = mTypeArray.getString(R.styleable.FunctionViewLayout_func_content)
        val contentSize = mTypeArray.getDimensionPixelSize(
            R.styleable.FunctionViewLayout_func_content_size,
            DisplayUtil.spTopx(mContext, 14f).toInt()
        )
        val contentColor = mTypeArray.getColor(R.styleable.FunctionViewLayout_func_content_color, Color.parseColor("#636970"))
        val contentVisible = mTypeArray.getBoolean(R.styleable.FunctionViewLayout_func_content_visible, true)
        // Is 0 when the attribute is absent, and setBackgroundResource(0) then clears the content
        // view's background.
        val contentBackground = mTypeArray.getResourceId(R.styleable.FunctionViewLayout_func_content_background, 0)
        this.showArrow = mTypeArray.getBoolean(R.styleable.FunctionViewLayout_show_arrow, true)
        this.showTopLine = mTypeArray.getBoolean(R.styleable.FunctionViewLayout_show_top_line, false)
        this.showBottomLine = mTypeArray.getBoolean(R.styleable.FunctionViewLayout_show_bottom_line, false)

        mBinding.apply {
            this.textFuncTitle.apply {
                this.text = title ?: ""
                // The size is written straight to the TextPaint in pixels, bypassing
                // TextView.setTextSize and its unit handling.
                paint.textSize = titleSize.toFloat()
                this.setTextColor(titleColor)
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }

            this.textFuncContent.apply {
                this.text = content ?: ""
                paint.textSize = contentSize.toFloat()
                visible(contentVisible)
                setBackgroundResource(contentBackground)
                setTextColor(contentColor)
            }

            val imageArrow = this.imageArrow
            imageArrow.visible(showArrow)
        }
        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        mTypeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stores the size offered by the parent's spec, not the measured width, so the lines span
        // whatever width the parent offered.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewHeight = h

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showTopLine) {
            // Drawn at y = 0.5 dp, the same as the stroke width, so the line sits just inside the
            // top edge.
            canvas.drawLine(0f, DisplayUtil.dpTopx(mContext, 0.5f).toFloat(), mViewWidth.toFloat(), DisplayUtil.dpTopx(mContext, 0.5f).toFloat(), mPaint)
        }

        if (showBottomLine) {
            // Mirrors the top line, 0.5 dp above the stored height.
            canvas.drawLine(0f, mViewHeight.toFloat() - DisplayUtil.dpTopx(mContext, 0.5f), mViewWidth.toFloat(), mViewHeight.toFloat() - DisplayUtil.dpTopx(mContext, 0.5f), mPaint)
        }
    }



    fun getContentView(): View {
        return mBinding.textFuncContent
    }

    /**
     * Sets the enabled state of both texts and ties the arrow's visibility to the same flag,
     * overriding show_arrow.
     */
    fun setLayoutEnable(isEnable: Boolean) {
        mBinding.apply {
            textFuncTitle.enable(isEnable)
            textFuncContent.enable(isEnable)
            imageArrow.visible(isEnable)
        }
    }

    /**
     * Same as setLayoutEnable, but leaves the title as it is.
     */
    fun setContentEnable(isEnable: Boolean) {
        mBinding.apply {
            textFuncContent.enable(isEnable)
            imageArrow.visible(isEnable)
        }
    }

    fun setContent(content: String) {
        mBinding.textFuncContent.text = content
    }

    fun setVisibleContent(isVisible: Boolean) {
        mBinding.textFuncContent.visible(isVisible)
    }
}
