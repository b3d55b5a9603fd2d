/*
 * A password field that masks or reveals its text through an eye icon set as the end compound
 * drawable, and paints a clear button on the canvas just inside that icon. Text and focus changes
 * update flags that onDraw reads to decide whether the clear button appears. onTouchEvent maps the
 * x of each ACTION_UP to the eye zone or the clear zone, using the same widths that
 * drawClearButton uses. Input passes through an ASCII filter and a byte-length filter whose limit
 * comes from the passwd_len attribute or setPasswdLength. Left and right swap whenever
 * BusinessUtil.isRtl() is true.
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
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.resource.R

class PasswdEditText(private val mContext: Context, attr: AttributeSet?, defStyle: Int) : AppCompatEditText(mContext,attr,defStyle) {
    /**
     * Fallback limit used when the layout gives no passwd_len attribute; mMaxLen starts at
     * Int.MAX_VALUE, but init always replaces it with the attribute or this value.
     */
    private val MAX_LEN = 1280
    private inner class TextWatchImpl : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Reads the view's full text rather than the editable argument; any non-empty content
            // makes the clear button eligible, and postInvalidate asks for a redraw so onDraw sees
            // the new flag.
            isClearShow = text.toString().isNotEmpty()
            postInvalidate()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private val mDefOpenRes = R.mipmap.ic_eye_open
    private val mDefCloseRes = R.mipmap.ic_eye_close
    /**
     * isClearShow, isFocus and viewEnable must all be true for onDraw to paint the clear button,
     * while a clear tap checks the first two plus isEnabled.
     */
    private var isClearShow: Boolean = false
    private var isFocus: Boolean = false

    /**
     * 密码是否隐藏
     */
    private var isCipher = true

    private var mBtnPadding = resources.getDimensionPixelSize(R.dimen.dp8)
    private var mMaxLen = Int.MAX_VALUE
    private var viewEnable = true
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var mOpenBmp: Drawable? = null
    private var mCloseBmp: Drawable? = null
    /**
     * Decoded once; its width becomes mBtnWidth, which sizes both the clear button and the touch
     * zones of the eye icon and the clear button.
     */
    private val mClearBmp: Bitmap
    private var mBtnWidth: Int = 0
    private var mTextPaddingRight: Int = 0

    constructor(mContext: Context) : this(mContext, null, android.R.attr.editTextStyle) {}
    constructor(mContext: Context, set: AttributeSet?) : this(mContext, set, android.R.attr.editTextStyle) {}
    init {
        mOpenBmp = ContextCompat.getDrawable(mContext, mDefOpenRes)
        mCloseBmp = ContextCompat.getDrawable(mContext, mDefCloseRes)
        mClearBmp = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_edit_clear)
        val array = mContext.obtainStyledAttributes(attr, com.obrelor.base.R.styleable.PasswdEditText)
        mMaxLen = array.getInt(com.obrelor.base.R.styleable.PasswdEditText_passwd_len, MAX_LEN)
        isCipher = array.getBoolean(com.obrelor.base.R.styleable.PasswdEditText_cipher, true)
        array.recycle()
        mPaint.style = Paint.Style.FILL
        mBtnWidth = mClearBmp.width
        // The gap between the text and the eye icon is widened by one button width, mBtnPadding
        // and another dp8, so the text stops before the clear button painted inside that gap.
        mTextPaddingRight = mBtnWidth + mBtnPadding + context.resources.getDimensionPixelSize(R.dimen.dp8)
        compoundDrawablePadding = mTextPaddingRight
        // Filters run in array order, so the byte-length filter only sees what the ASCII filter
        // has let through.
        filters = arrayOf(mASCIIFilter, ByteLenFilter(mMaxLen))
        addTextChangedListener(TextWatchImpl())
        setRightDrawable(isCipher, true)
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            isFocus = hasFocus
            postInvalidate()
        }
        textAlignment = View.TEXT_ALIGNMENT_VIEW_START//RTL 控制
        textDirection = View.TEXT_DIRECTION_LOCALE//RTL 控制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and later this keeps the line height from being raised to the locale's
            // preferred minimum.
            setLocalePreferredLineHeightForMinimumUsed(false)
        }
    }

    /**
     * 设置是否聚焦该 view
     */
    fun setFocus(isFocus: Boolean) {
        // Overrides the flag that the focus listener maintains; the next real focus change writes
        // it again.
        this.isFocus = isFocus
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isClearShow && isFocus && viewEnable) {
            drawClearButton(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val mWidth = width.toFloat()
        // In RTL, paddingEnd is the left padding, so the same value serves as the inset from
        // whichever edge holds the icon.
        val mPadding = paddingEnd.toFloat()
        if (event.action == MotionEvent.ACTION_UP) {
            if (BusinessUtil.isRtl()) {
                // In RTL the eye sits at the end edge, on the left after the end padding. The clear
                // zone begins one button width plus mBtnPadding further in.
                if (x > mPadding && x < mPadding + mBtnWidth && event.y < height) {
                    isCipher = !isCipher
                    setRightDrawable(isCipher)
                    return true
                } else if (isClearShow && isFocus && x > mPadding + mBtnWidth + mBtnPadding && x < mPadding + mBtnWidth * 2 + mBtnPadding && event.y < height && isEnabled) {
                    this.setText("")
                    return true
                }
            } else {
                // Example with width 300, paddingEnd 20, mBtnWidth 40 and mBtnPadding 16: the eye
                // zone is 224 < x < 280 and the clear zone is 184 < x < 224, matching the rect
                // that drawClearButton paints. The eye check runs first, and event.y < height
                // rejects releases below the view.
                if (x > mWidth - mBtnWidth - mBtnPadding - mPadding && x < mWidth - mPadding
                        && event.y < height) {
                    isCipher = !isCipher
                    setRightDrawable(isCipher)
                    return true
                } else if (isClearShow && isFocus && x > mWidth - mBtnWidth * 2 - mBtnPadding - mPadding && x < mWidth - mBtnWidth - mBtnPadding - mPadding &&
                            event.y < height && isEnabled) {
                    this.setText("")
                    return true
                }
            }
        }
        // Every other action, and any release outside both zones, goes to the default EditText
        // handling.
        return super.onTouchEvent(event)
    }

    /**
     * 设置是否明文，true = 密文 false = 明文
     */
    fun setCipherValue(value: Boolean) {
        isCipher = value
        setRightDrawable(value)
    }

    /**
     * 设置密码长度最大长度 默认1280
     */
    fun setPasswdLength(length: Int) {
        // mMaxLen is only stored here; the rebuilt filter array is what enforces the new limit.
        mMaxLen = length
        // Only ByteLenFilter entries are swapped, so the ASCII filter and any others keep their
        // place; if no ByteLenFilter is present, none is added.
        filters = filters.map { filter ->
            when (filter) {
                is ByteLenFilter -> ByteLenFilter(length)
                else -> filter
            }
        }.toTypedArray()
    }

    fun getCipher(): Boolean = isCipher

    private fun drawClearButton(canvas: Canvas) {
        val rect: Rect
        if (BusinessUtil.isRtl()) {
            // A square with side mBtnWidth, centred vertically; for example, height 100 and width
            // 40 give top 30 and bottom 70. scrollX is added because the canvas is translated by
            // the scroll, which keeps the button in place while long text scrolls.
            rect = Rect(
                scrollX + paddingEnd + mBtnPadding + mBtnWidth
                , (height - mBtnWidth) / 2
                , scrollX + paddingEnd + mBtnPadding + mBtnWidth * 2
                , (height - mBtnWidth) / 2 + mBtnWidth)
        } else {
            rect = Rect(width + scrollX - (paddingEnd + mBtnPadding + mBtnWidth * 2)
                    , (height - mBtnWidth) / 2
                    , width + scrollX - (paddingEnd + mBtnPadding + mBtnWidth)
                    , (height - mBtnWidth) / 2 + mBtnWidth)
        }
        canvas.drawBitmap(mClearBmp, null, rect, mPaint)
    }

    private fun setRightDrawable(isCipher: Boolean, isFirst:Boolean = false) {
        // PasswordTransformationMethod masks the characters, while HideReturnsTransformationMethod
        // shows them as typed.
        setTransformationMethod(if (isCipher) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance())
        val drawable = if (isCipher) mCloseBmp!! else mOpenBmp!!
        // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
        // size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        if (BusinessUtil.isRtl()) {
            // Only the start slot is replaced (left in RTL, right otherwise); the other three
            // compound drawables are passed back unchanged.
            setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
        }
        //切换明文密文时，将光标位置定在最后
        setSelection(text.toString().length)
        // During init isFirst is true, so isFocus stays false and a new field shows no clear
        // button; every later toggle marks the field focused so the button can appear.
        if(!isFirst)isFocus = true
        findFocus()
        postInvalidate()
    }

    fun setViewEnable(enable: Boolean) {
        viewEnable = enable
        // viewEnable hides the clear button in onDraw, while isEnabled disables the field and
        // blocks the clear tap.
        isEnabled = enable
        postInvalidate()
    }
}
