/*
 * Builds a row of codeNumber one-character boxes for a verification code, reading colour and count
 * from the Verificationcode attributes during construction. Each box's index in editViews is also
 * its view id. The text, key and paste listeners use that id to move focus forward on input and
 * back on delete, and to spread pasted text across the boxes. After each non-empty change the
 * boxes are joined, and onInputListener.onSuccess receives the code once its length equals
 * codeNumber.
 */
package com.obrelor.base.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import com.obrelor.base.R

class CodeInputLayout @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : LinearLayout(mContext, attrs, defStyle) {

    private var textColor: Int = 0

    var editViews: ArrayList<CodeEditText>? = null
    var onInputListener: OnInputListener? = null
    internal var codeNumber = 0
    private var boxWidth = 42
    private var boxHeight = 49

    init {
        boxWidth = 42
        boxHeight = 49
        loadView(attrs!!)
    }

    private fun loadView(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Verificationcode)
        // 获取自定义字体颜色
        textColor =
            typedArray.getColor(R.styleable.Verificationcode_code_text_color, resources.getColor(R.color.teal_200))
        codeNumber = typedArray.getInt(R.styleable.Verificationcode_code_number, 6)
        //如果输入框大于8且为奇数 则默认+1
        if (codeNumber > 8 && codeNumber % 2 == 1) {
            // For example 9 becomes 10 and 11 becomes 12, while 7 stays 7.
            codeNumber += 1
        }
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        editViews = ArrayList()
        for (i in 0 until codeNumber) {
            // Width 0 with weight 1 shares the row width equally among the boxes; -1 fills the
            // parent's height.
            val layoutParams = LayoutParams(0, -1, 1.0f)
            val view = LayoutInflater.from(context).inflate(R.layout.verifation_code_item, null)
            val editView = view.findViewById<CodeEditText>(R.id.tv_code)
            //设置背景
            editView.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.shape_bg_edit_normal, null)
            editView.setTextColor(textColor)
            // The index is stored as the view id so the listeners below can find this box's
            // neighbours in editViews.
            editView.id = i
            editView.setOnFocusChangeListener { view, b ->
                if (b) { //有焦点
                    editView.background =
                        ResourcesCompat.getDrawable(mContext.resources, R.drawable.shape_bg_edit_normal, null)
                } else { //无焦点
                    editView.background =
                        ResourcesCompat.getDrawable(mContext.resources, R.drawable.shape_bg_edit_normal, null)
                }
            }
            //监听输入 跳到下一个输入框 全部填满后回调
            editView.addTextChangedListener(afterTextChanged = { editable ->
                if (!editable.isNullOrEmpty()) {
                    val id = editView.id
                    // The last box has no next box, so focus stays on it.
                    if (id < codeNumber - 1) {
                        editViews!![id + 1].requestFocus()
                    }
                    // Joined on every non-empty change. With one character per box, six filled
                    // boxes give a six-character code and call onSuccess, while any empty box
                    // keeps the length short.
                    val code = editViews!!.joinToString("") { it.text.toString() }
                    if (code.length == codeNumber) {
                        onInputListener?.onSuccess(code)
                    }
                }
            })
            //监听删除键
            editView.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    var id = editView.id
                    val text = editView.text.toString()
                    // An empty box consumes DEL and clears the previous box instead, moving focus
                    // back to it. A box with text returns false, so the default deletion removes
                    // its character.
                    if (text == "") {
                        if (id >= 1) {
                            removeCode(id - 1)
                        }
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

            //监听粘贴
            editView.setPasteListener(object : CodeEditText.TextPasteListener {
                override fun onTextValue(length: Int, content: String?): Boolean {

                    // Empty text and text longer than codeNumber are ignored. Otherwise every box
                    // is cleared and each character goes into box i through showCode, whose
                    // setText also fires the text listener. The cursor ends in the box holding the
                    // last pasted character, for example box 3 for a four-character paste.
                    if (content!!.length <= codeNumber && content.isNotEmpty()) {
                        editViews!!.forEach { it.setText("") }
                        showCode(0, "")
                        for (i in content.indices) {
                            showCode(i, "" + content[i])
                        }
                        editViews!![content.length - 1].setSelection(1)
                    }

                    return false
                }
            })

            addView(view, layoutParams)
            editViews!!.add(editView)
        }

        //设置最后一个只能输入一个文字过滤器
        val filters = arrayOfNulls<InputFilter>(1)
        // Only the last box gets a one-character limit here, and it replaces any filters that box
        // already had.
        filters[0] = InputFilter.LengthFilter(1)
        editViews!![codeNumber - 1].filters = filters

        //设置首个可编辑
        //setFocusable而且setFocusableInTouchMode获取焦点不会自动弹出软键盘的问题 必须requestFocus()才行
        editViews!![0].apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

    }

    /**
     * 显示验证码 同时获取焦点 用来显示首个未填入
     *
     * @param positon 输入框位置
     * @param code    输入类容
     */
    internal fun showCode(positon: Int, code: String) {
        val  editView= editViews!![positon]
        editView.isFocusable = true
        //setFocusable而且setFocusableInTouchMode获取焦点不会自动弹出软键盘的问题 必须requestFocus()才行
        editView.isFocusableInTouchMode = true
        // Focus is taken before setText because setText runs the text listener, which then moves
        // focus on to the next box.
        editView.requestFocus()
        editView.setText(code)
    }

    /**
     * 删除验证码 同时获取焦点  用来显示首个未填入
     *
     * @param position 输入框位置
     */
    private fun removeCode(position: Int) {
        // Clearing with empty text leaves focus here, since the text listener only acts on
        // non-empty text.
        val editView = editViews!![position]
        editView.isFocusable = true
        //setFocusable而且setFocusableInTouchMode获取焦点不会自动弹出软键盘的问题 必须requestFocus()才行
        editView.isFocusableInTouchMode = true
        editView.requestFocus()
        editView.setText("")
    }

    interface OnInputListener {
        fun onSuccess(code: String)
    }
}
