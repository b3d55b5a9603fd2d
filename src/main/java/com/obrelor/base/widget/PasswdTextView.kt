/*
 * A non-editable counterpart of the password field that shows text masked or in plain form, with
 * an eye icon as the end compound drawable, and toggles masking on a release over that icon. It
 * reads the same PasswdEditText attributes for masking and length, applies only the byte-length
 * filter, and lays text out left to right. isShow can remove the icon, and setShowContentNoSwitch
 * ties masking to whether the icon is shown.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.resource.R

class PasswdTextView(private val mContext: Context, attr: AttributeSet?, defStyle: Int) : AppCompatTextView(mContext,attr,defStyle) {
    private val MAX_LEN = 1280

    private val mDefOpenRes = R.mipmap.ic_eye_open
    private val mDefCloseRes = R.mipmap.ic_eye_close
    private var isFocus: Boolean = false

    /**
     * 密码是否隐藏
     */
    private var isCipher = true

    private var isShow = true

    private var mMaxLen = Int.MAX_VALUE
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var mOpenBmp: Drawable? = null
    private var mCloseBmp: Drawable? = null
    private val mOpenBitmap: Bitmap
    private var mBtnWidth: Int = 0
    private var mTextPaddingRight: Int = 0

    constructor(mContext: Context) : this(mContext, null, android.R.attr.editTextStyle) {}
    constructor(mContext: Context, set: AttributeSet?) : this(mContext, set, android.R.attr.editTextStyle) {}
    init {
        mOpenBmp = ContextCompat.getDrawable(mContext, mDefOpenRes)
        mCloseBmp = ContextCompat.getDrawable(mContext, mDefCloseRes)
        // Decoded only for its width, which sets the eye touch zone in onTouchEvent.
        mOpenBitmap = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_eye_open)
        val array = mContext.obtainStyledAttributes(attr, com.obrelor.base.R.styleable.PasswdEditText)
        mMaxLen = array.getInt(com.obrelor.base.R.styleable.PasswdEditText_passwd_len, MAX_LEN)
        isCipher = array.getBoolean(com.obrelor.base.R.styleable.PasswdEditText_cipher, true)
        array.recycle()
        mPaint.style = Paint.Style.FILL
        mBtnWidth = mOpenBitmap.width
        // Only dp8 separates the text from the icon, since no clear button is drawn in this view.
        mTextPaddingRight = context.resources.getDimensionPixelSize(R.dimen.dp8)
        this.compoundDrawablePadding = mTextPaddingRight
        this.filters = arrayOf<InputFilter>(ByteLenFilter(mMaxLen))
        setRightDrawable(isCipher)
        setOnFocusChangeListener { _, hasFocus ->
            isFocus = hasFocus
            postInvalidate()
        }
        // Text direction is fixed to LTR regardless of locale, while the side that holds the icon
        // still follows BusinessUtil.isRtl().
        this.textDirection = View.TEXT_DIRECTION_LTR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setLocalePreferredLineHeightForMinimumUsed(false)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view never toggles; its events go straight to the default handling.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        val mWidth = width.toFloat()
        val mPadding = paddingEnd.toFloat()
        if (BusinessUtil.isRtl()) {
            if (event.action == MotionEvent.ACTION_UP &&
                    x > mPadding && x < mPadding + mBtnWidth && event.y < height) {
                isCipher = !isCipher
                setRightDrawable(isCipher)
                return true
            }
        } else {
            // Example with width 300, paddingEnd 20 and mBtnWidth 40: a release at 240 < x < 300
            // toggles masking, a zone that includes the end padding. In RTL the zone is paddingEnd
            // < x < paddingEnd + mBtnWidth, measured from the left edge.
            if (event.action == MotionEvent.ACTION_UP &&
                    x > mWidth - mPadding - mBtnWidth && x < mWidth &&
                     event.y < height) {
                isCipher = !isCipher
                setRightDrawable(isCipher)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setRightDrawable(isCipher: Boolean) {
        setTransformationMethod(if (isCipher) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance())
        // When isShow is false the end slot becomes null, which removes the icon while masking
        // still follows isCipher.
        val drawable = if (!isShow) null else if (isCipher) mCloseBmp!! else mOpenBmp!!
        // The bounds are set to the minimum size because setCompoundDrawables does not size
        // drawables itself.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        if (BusinessUtil.isRtl()) {
            setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
        }
        isFocus = true
        findFocus()
        postInvalidate()
    }

    fun setShow(isShow: Boolean) {
        this.isShow = isShow
        // Re-applies the current masking so the icon slot is refilled or cleared at once.
        setRightDrawable(isCipher)
    }

    /**
     * 设置是否显示图标，是否密文
     */
    fun setShowContentNoSwitch(isShow: Boolean) {
        this.isShow = isShow
        // Showing the icon also masks the text, and hiding it shows plain text, so the content and
        // the icon change together.
        isCipher = isShow
        setRightDrawable(isCipher)
    }
}
