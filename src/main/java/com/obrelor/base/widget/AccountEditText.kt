/*
 * An edit text that shows an expand/fold arrow as an end-side compound drawable and paints a clear
 * button just inside it while the field has text and focus. The constructor loads both images,
 * fixes the text filters, places the arrow and reserves room for the clear button. onTouchEvent
 * hit-tests ACTION_DOWN against the same geometry drawClearButton paints: the arrow zone toggles
 * isExpand and notifies the listener, and the clear zone empties the text. isClearShow is kept by
 * the text watcher and isFocus by the focus listener, and both gate drawing and clearing.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.resource.R

class AccountEditText @JvmOverloads constructor(
    private var mContext: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(mContext, attrs, defStyle) {
    /**
     * True while expanded; every toggle runs through setRightDrawable, which also moves focus.
     */
    private var isExpand = false
    private val mDefUpRes = R.mipmap.ic_arrow_up
    private val mDefDownRes = R.mipmap.ic_arrow_down
    private val mExpandBmp: Drawable?
    private val mFoldBmp: Drawable?
    private val mClearBmp: Bitmap
    private var isClearShow = false
    private var isFocus = false
    private var mBtnPadding = resources.getDimensionPixelSize(R.dimen.dp8)
    private var mBtnWidth = 0
    private var mTextPaddingRight = 0
    private var mExpandListener: ExpandListener? = null
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var mMaxLen = Integer.MAX_VALUE

    init {
        mExpandBmp = ContextCompat.getDrawable(mContext, mDefUpRes)
        mFoldBmp = ContextCompat.getDrawable(mContext, mDefDownRes)
        mClearBmp = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_edit_clear)
        val array =
            mContext.obtainStyledAttributes(attrs, com.obrelor.base.R.styleable.AccountEditText)
        mMaxLen =
            array.getInt(com.obrelor.base.R.styleable.AccountEditText_content_len, Integer.MAX_VALUE)
        array.recycle()
        mPaint.style = Paint.Style.FILL
        mBtnWidth = mClearBmp.width
        // Room between the text and the arrow for the clear button plus gaps, e.g. 48 px bitmap +
        // 24 + 24 = 96 px.
        mTextPaddingRight = mBtnWidth + mBtnPadding + context.resources.getDimensionPixelSize(R.dimen.dp8)
        compoundDrawablePadding = mTextPaddingRight
        // Replaces any filters set earlier, such as a maxLength from XML; the limit comes from
        // content_len and defaults to Integer.MAX_VALUE.
        filters = arrayOf(mASCIIFilter, ByteLenFilter(mMaxLen))
        //监听editText的状态变化
        addTextChangedListener(TextWatchImpl())
        // Runs with isExpand false, so building the view also calls requestFocus.
        setRightDrawable(isExpand)
        // The drawing and clear-tap checks depend on this listener; setting another
        // OnFocusChangeListener replaces it and isFocus stops updating.
        onFocusChangeListener = OnFocusChangeListener { _, b ->
            isFocus = b
            postInvalidate()
        }
        textAlignment = TEXT_ALIGNMENT_VIEW_START
        textDirection = TEXT_DIRECTION_LOCALE
        // 禁用本地化首选的最小行高
        if (Build.VERSION.SDK_INT >= 35) {
            isLocalePreferredLineHeightForMinimumUsed = false
        }
    }

    private inner class TextWatchImpl : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // setText("") from a clear tap also lands here, hiding the button again.
            isClearShow = text.toString().isNotEmpty()
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isClearShow && isFocus) {
            drawClearButton(canvas)
        }
    }

    private fun drawClearButton(canvas: Canvas) {
        val mRect = if (BusinessUtil.isRtl()) {
            Rect(
                scrollX + paddingEnd + mBtnPadding + mBtnWidth,
                (height - mBtnWidth) / 2,
                scrollX + paddingEnd + mBtnPadding + mBtnWidth * 2,
                (height - mBtnWidth) / 2 + mBtnWidth
            )
        } else {
            // The hit tests assume the arrow is mBtnWidth wide. With width 1000, scrollX 0,
            // paddingEnd 30, gap 24 and bitmap 48, this gives x 850 to 898, a 48 px square centred
            // vertically.
            Rect(
                width + scrollX - (paddingEnd + mBtnPadding + mBtnWidth * 2),
                (height - mBtnWidth) / 2,
                width + scrollX - (paddingEnd + mBtnPadding + mBtnWidth),
                (height - mBtnWidth) / 2 + mBtnWidth
            )
        }
        // scrollX is added above because the canvas is translated by the scroll, which keeps the
        // button fixed as the text scrolls.
        canvas.drawBitmap(mClearBmp, null, mRect, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        // Holds the view width, not a height; x is measured in view coordinates without scrollX.
        val h = width.toFloat()
        val right = paddingEnd.toFloat()
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            if (BusinessUtil.isRtl()) {
                if (x > right && x < right + mBtnWidth && event.y < height) {
                    //设置展开切换
                    isExpand = !isExpand
                    setRightDrawable(isExpand)
                    mExpandListener?.onExpandListener(isExpand)
                    // Consuming the press keeps the base class from handling it.
                    return true
                } else if (isClearShow && isFocus && x > right + mBtnWidth + mBtnPadding && x < right + mBtnWidth * 2 + mBtnPadding && event.y < height) {
                    //清空输入
                    setText("")
                    return true
                }
            } else {
                // With the numbers above, the arrow zone is x 898 to 970 and the clear zone below
                // is 850 to 898.
                if (x > h - mBtnWidth - mBtnPadding - right && x < h - right && event.y < height) {
                    //设置展开切换
                    isExpand = !isExpand
                    setRightDrawable(isExpand)
                    mExpandListener?.onExpandListener(isExpand)
                    return true
                } else if (isClearShow && isFocus && x > h - mBtnWidth * 2 - mBtnPadding - right && x < h - mBtnWidth - mBtnPadding - right && event.y < height) {
                    //清空输入
                    setText("")
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 绘制边栏
     */
    private fun setRightDrawable(isExpand: Boolean) {
        if (isExpand) {
            // Expanding hides the keyboard and drops focus; collapsing takes focus back.
            val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            clearFocus()
        } else {
            requestFocus()
        }

        val mDrawable = if (isExpand) mExpandBmp else mFoldBmp
        // The arrow keeps its intrinsic size; only the side slot changes, and the other three
        // drawables are kept.
        mDrawable!!.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
        if (BusinessUtil.isRtl()) {
            setCompoundDrawables(mDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mDrawable, compoundDrawables[3])
        }

    }

    /**
     * Collapses without calling the expand listener, unlike a tap on the arrow.
     */
    fun closeExpand() {
        isExpand = false
        setRightDrawable(false)
    }

    interface ExpandListener {
        fun onExpandListener(isExpand: Boolean)
    }

    fun setOnExpandListener(listener: ExpandListener) {
        this.mExpandListener = listener
    }
}
