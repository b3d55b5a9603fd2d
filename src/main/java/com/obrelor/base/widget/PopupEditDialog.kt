/*
 * Generic single-field edit popup on the same layout as the bandwidth dialog. The title, button
 * texts, hint, example line, input type and extra filters are all configurable. Views are looked
 * up in onViewCreated, so the chained setters can only be used after the content view has been
 * created, and each setter returns the dialog. Confirm hands the trimmed text and the dialog to
 * EditListener and leaves dismissal to it, while cancel dismisses directly.
 */
package com.obrelor.base.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.R
import razerdp.basepopup.BasePopupWindow

/**
 * Single-field edit dialog (bottom-anchored, or centred on tablets through the gravity given). It
 * starts with the given content and reports the trimmed text through EditListener; confirm stays
 * disabled while the field is blank.
 */
class PopupEditDialog(var mContext: Context, private val mGravity: Int = Gravity.BOTTOM) : BasePopupWindow(mContext) {
    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mExampleView: AppCompatTextView
    private lateinit var mEditContent: ClearEditText
    private lateinit var mBtnCancel: AppCompatButton
    private lateinit var mBtnConfirm: AppCompatButton

    private var mEditListener: EditListener? = null

    init {
        setContentView(R.layout.dialog_normal_edit_layout)
    }

    fun setTitle(
        title: String,
        cancel: String,
        confirm: String,
        hint: String? = "",
        example: String? = "",
        content: String? = ""
    ): PopupEditDialog {
        // Taps outside the popup leave the dialog open.
        setOutSideDismiss(false)
        mTitleView.text = title
        mEditContent.hint = hint
        // A null or blank example hides the line rather than showing an empty row.
        if (example.isNullOrBlank()) {
            mExampleView.visibility = View.GONE
        } else {
            mExampleView.visibility = View.VISIBLE
            mExampleView.text = example
        }
        mBtnCancel.text = cancel
        mBtnConfirm.text = confirm
        // Null content becomes an empty field, and confirm starts disabled.
        val text = content.orEmpty()
        mEditContent.setText(text)
        // The caret position is read back from the field, because an input filter already set can
        // make the stored text shorter than content.
        mEditContent.setSelection(mEditContent.text?.length ?: 0)
        mBtnConfirm.isEnabled = text.isNotBlank()
        return this
    }

    fun setInputFilter(filter: InputFilter): PopupEditDialog {
        // Appends the new filter to the existing ones instead of replacing them, so any filters
        // already on the field stay in force.
        mEditContent.filters = mEditContent.filters + filter
        return this
    }

    /**
     * Called with no argument, this resets the field to plain text input.
     */
    fun setKeyboardType(inputType: Int = InputType.TYPE_CLASS_TEXT): PopupEditDialog {
        mEditContent.inputType = inputType
        return this
    }

    fun setEditListener(listener: EditListener): PopupEditDialog {
        this.mEditListener = listener
        return this
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mTitleView = contentView.findViewById(R.id.text_dialog_title)
        mExampleView = contentView.findViewById(R.id.text_example)
        mEditContent = contentView.findViewById(R.id.edit_content)
        mBtnCancel = contentView.findViewById(R.id.btn_cancel)
        mBtnConfirm = contentView.findViewById(R.id.btn_confirm)
        // The gravity comes from the constructor, which defaults to bottom.
        popupGravity = mGravity
        setKeyboardAdaptive(true)
        // The keyboard opens 50 ms after the popup shows, with the field focused.
        setShowKeyboardDelay(50L)
        setAutoShowKeyboard(mEditContent, true)
        setBackground(com.obrelor.resource.R.drawable.shape_black_alph4)
        mEditContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Re-evaluated after every edit: clearing the field or leaving only spaces
                // disables confirm.
                mBtnConfirm.isEnabled = !s.isNullOrBlank()
            }
        })
        mBtnCancel.setOnClickListener { dismiss() }
        mBtnConfirm.setOnClickListener {
            // Nothing is dismissed here; the listener decides, using the dialog it receives.
            mEditListener?.showContent(this, mEditContent.text.toString().trim())
        }
    }

    interface EditListener {
        /**
         * The dialog parameter is typed as BasePopupWindow, which is enough to call dismiss.
         */
        fun showContent(dialog: BasePopupWindow, content: String)
    }
}
