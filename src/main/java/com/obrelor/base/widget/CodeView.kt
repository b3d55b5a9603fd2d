/*
 * Lays out mBoxNum numeric one-character boxes for a verification code, only one of which is
 * enabled at a time. currentPosition tracks that box. The shared TextWatcher moves it forward as
 * characters arrive, onKey moves it back when DEL hits an empty box, and onPaste fills every box
 * at once. After any non-empty change, checkAndCommit joins the boxes and, once none is empty,
 * hands the code to the Listener. onMeasure and onLayout place the fixed-size boxes themselves and
 * spread the spare width into equal gaps.
 */
package com.obrelor.base.widget

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.R
import com.obrelor.base.utils.DisplayUtil

class CodeView @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(mContext, attrs, defStyleAttr), TextWatcher, View.OnKeyListener, PasteEditText.OnPasteCallback {

    /**
     * Box count from box_len, default 6; checkAndCommit reads this many children.
     */
    private var mBoxNum = 6
    private var boxWidth = 80
    private var boxHeight = 80
    private var childPaddingLeft = 14
    /**
     * Index of the one enabled box; the text, key and paste handlers all read and move it.
     */
    private var currentPosition = 0

    private val mEditTextList = ArrayList<EditText>()
    private var listener: Listener? = null

    init {
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CodeView)
        mBoxNum = typedArray.getInt(R.styleable.CodeView_box_len, 6)
        initViews()

        typedArray.recycle()
    }

    private fun initViews() {
        boxWidth = DisplayUtil.dpTopx(context,42F)
        boxHeight = DisplayUtil.dpTopx(context,49F)
        for (i in 0 until mBoxNum) {
            val editText = PasteEditText(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                editText.isLocalePreferredLineHeightForMinimumUsed = false
            }
            editText.isEnabled = i == 0
            editText.textSize = 20F
            editText.gravity = Gravity.CENTER
            editText.isCursorVisible = true
            editText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            val maxLengthFilter = InputFilter.LengthFilter(1)//最多输入1个字符
            editText.filters = arrayOf(maxLengthFilter)
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.id = i
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.textCursorDrawable =
                    ContextCompat.getDrawable(
                        editText.context,
                        R.drawable.shape_text_cursor
                    )
            }

            editText.setTextColor(editText.resources.getColor(com.obrelor.resource.R.color.black_192029))
            editText.setBackgroundResource(R.drawable.shape_bg_edit_normal)
            editText.setEms(1)
            // This view listens to every box, so the callbacks cannot tell which box fired and go
            // by currentPosition instead.
            editText.setOnKeyListener(this)
            editText.addTextChangedListener(this)
            editText.setOnPasteCallback(this)
            addView(editText, i)
            mEditTextList.add(editText)
        }
    }

    private fun initClipBoard(mContext: Context) {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener {
            val clipData = clipboardManager.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val clipText =
                    clipData.getItemAt(0).text.toString()
                if (!StringUtils.isTrimEmpty(clipText)) {
                    if (clipText.length == mBoxNum) {
                        for (i in mEditTextList.indices) {
                            val char = clipText[i]
                            mEditTextList[i].setText("" + char)
                        }
                        mEditTextList[mEditTextList.size - 1].setSelection(1)

                    }
                }
            }
        }
    }

    private fun checkAndCommit() {
        val stringBuilder = StringBuilder()
        for (i in 0 until mBoxNum) {
            // Returns at the first empty box, so nothing is sent until all mBoxNum boxes hold a
            // character.
            val editText = getChildAt(i) as EditText
            val content = editText.text.toString()
            if (content.isEmpty()) {
                return
            } else {
                stringBuilder.append(content)
            }
        }
        // Without a listener the code is dropped. With one, this layout's enabled flag is cleared
        // after the callback.
        if (listener != null) {
            listener!!.onComplete(stringBuilder.toString())
            isEnabled = false
        }

    }

    fun setOnCompleteListener(listener: Listener?) {
        this.listener = listener
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Typing into box 0 of six gives start 0 and count 1. Position becomes 1, box 1 is enabled
        // and focused, and box 0 is disabled. At the last box nothing moves, and clearing text
        // (count 0) never advances.
        if (start == 0 && count >= 1 && currentPosition != mEditTextList.size - 1) {
            mEditTextList[++currentPosition].isEnabled = true
            showSoftInput()
            mEditTextList[currentPosition - 1].isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (!s.isEmpty()) {
            checkAndCommit()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The gap spreads the leftover width over mBoxNum boxes and mBoxNum - 1 gaps. For example,
        // six boxes in width 1000px with 126px boxes give (1000 - 756) / 5 = 48px.
        childPaddingLeft = (measuredWidth - boxWidth * mBoxNum) / (mBoxNum - 1).coerceAtLeast(1)
    }

    /**
     * Positions the children itself and ignores the given bounds: box i starts at i * (boxWidth +
     * gap), so 126px boxes with a 48px gap put box 2 at 348px.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.visibility = View.VISIBLE
            val start = i * (boxWidth + childPaddingLeft)
            view.layout(start, 0, start + boxWidth, boxHeight)
        }
    }

    /**
     * monitor the onKey event
     * if the keyCode is KEYCODE_DEL and the value of current editText is empty
     * current EditText need be set disable,the front EditText need be set enable
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val currentEditText: EditText = view as EditText
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            val text = currentEditText.text
            if (text.isEmpty()) {
                val action: Int = event.action
                // From position 3 this enables box 2, clears it, focuses it and disables box 3.
                // The clear has count 0, so onTextChanged does not advance again.
                if (currentPosition != 0 && action == KeyEvent.ACTION_DOWN) {
                    mEditTextList[--currentPosition].isEnabled = true
                    // 确保上一个框有值之后删除才能生效
                    mEditTextList[currentPosition].setText("")
                    showSoftInput()
                    mEditTextList[currentPosition + 1].isEnabled = false
                }
            }
        }
        // Not consuming the event lets a box with text delete its character normally.
        return false
    }

    fun showSoftInput() {
        if (mEditTextList.isNotEmpty() && mEditTextList.size > currentPosition) {
            mEditTextList[currentPosition].requestFocus()
            mEditTextList[currentPosition].isFocusableInTouchMode = true
            // The context is cast to Activity here, so this view needs an Activity context. The
            // keyboard is shown only when it is not already visible.
            if (!KeyboardUtils.isSoftInputVisible(mContext as Activity)) {
                KeyboardUtils.showSoftInput(mEditTextList[currentPosition])
            }
        }
    }

    override fun onPaste(pastedText: String?) {
        if (!StringUtils.isTrimEmpty(pastedText)) {
            // Only non-blank text exactly mBoxNum long is pasted. Each setText runs onTextChanged,
            // which advances currentPosition up to the last box, and afterTextChanged, so the last
            // write commits the code.
            if (pastedText!!.length == mBoxNum) {
                for (i in mEditTextList.indices) {
                    val char = pastedText[i]
                    mEditTextList[i].setText("" + char)
                }
                mEditTextList[mEditTextList.size - 1].setSelection(1)

            }
        }
    }

    /**
     * Receives the code once every box holds a character.
     */
    interface Listener {
        fun onComplete(content: String?)
    }
}
