/*
 * Bottom popup on the shared edit layout, with a title, a numeric ClearEditText and cancel and
 * confirm buttons. The lateinit views are assigned in onViewCreated, so setTitle must run only
 * after the content view has been created, or it throws. Confirm passes the dialog and the trimmed
 * text to the listener without closing anything, while cancel dismisses the dialog.
 */
package com.obrelor.base.widget

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.R
import razerdp.basepopup.BasePopupWindow

/**
 * Bandwidth entry dialog (bottom-anchored): a number field that starts with the given value and
 * reports the trimmed text through EditListener; confirm stays disabled while the field is blank.
 * The caller checks the range and dismisses the dialog.
 */
class PopupBandDialog(context: Context) : BasePopupWindow(context) {
    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mEditContent: ClearEditText
    private lateinit var mBtnConfirm: AppCompatButton
    private var mEditListener: EditListener? = null

    init {
        setContentView(R.layout.dialog_normal_edit_layout)
    }

    fun setTitle(title: String, content: String): PopupBandDialog {
        mTitleView.text = title
        mEditContent.setText(content)
        // The caret is placed after the prefilled value; for example, "100" puts it at index 3.
        mEditContent.setSelection(content.length)
        mBtnConfirm.isEnabled = content.isNotBlank()
        return this
    }

    fun setEditListener(listener: EditListener): PopupBandDialog {
        mEditListener = listener
        return this
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mTitleView = contentView.findViewById(R.id.text_dialog_title)
        // The shared layout's example line is not used in this dialog.
        contentView.findViewById<View>(R.id.text_example).visibility = View.GONE
        mEditContent = contentView.findViewById(R.id.edit_content)
        // The number class gives a digit keyboard, so the listener normally receives a string of
        // digits.
        mEditContent.inputType = InputType.TYPE_CLASS_NUMBER
        mBtnConfirm = contentView.findViewById(R.id.btn_confirm)
        // The dialog is anchored at the bottom and moved above the soft keyboard, which opens with
        // focus on the field.
        popupGravity = Gravity.BOTTOM
        setKeyboardAdaptive(true)
        setAutoShowKeyboard(mEditContent, true)
        mEditContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Whitespace-only input counts as blank, so a field holding only spaces leaves
                // confirm disabled.
                mBtnConfirm.isEnabled = !s.isNullOrBlank()
            }
        })
        contentView.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener { dismiss() }
        mBtnConfirm.setOnClickListener {
            // The dialog is passed along so the listener can dismiss it after checking the value;
            // " 250 " arrives as "250".
            mEditListener?.showContent(this, mEditContent.text.toString().trim())
        }
    }

    interface EditListener {
        fun showContent(dialog: PopupBandDialog, content: String)
    }
}
