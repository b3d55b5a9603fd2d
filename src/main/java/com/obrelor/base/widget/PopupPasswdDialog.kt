/*
 * Shows a bottom-anchored popup with one text field, a title, an optional example line and two
 * buttons. The layout is set in the constructor and bound in onViewCreated, so setTitle,
 * setInputFilter and setKeyboardType touch mBinding and need that binding in place first. Confirm
 * is enabled only for non-blank input, and tapping it hands the trimmed text to PasswdListener
 * without closing the popup.
 */
package com.obrelor.base.widget

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import com.obrelor.base.R
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.setOnClick
import com.obrelor.base.databinding.DialogNormalPasswdLayoutBinding
import razerdp.basepopup.BasePopupWindow

/**
 * mContext is also exposed as a public property.
 */
class PopupPasswdDialog(var mContext: Context) : BasePopupWindow(mContext) {
    private lateinit var mBinding: DialogNormalPasswdLayoutBinding

    private var mTitle = ""
    private var mCancel = ""
    private var mConfirm = ""
    private var mHint = ""
    private var mEditListener: PasswdListener? = null

    init {
        setContentView(R.layout.dialog_normal_passwd_layout)
    }

    fun setTitle(title: String, cancel: String, confirm: String, hint: String = "", example: String = ""): PopupPasswdDialog {
        mTitle = title
        mCancel = cancel
        mConfirm = confirm
        // Outside-tap dismissal is switched off only here, so a popup built without calling
        // setTitle keeps the library default.
        setOutSideDismiss(false)
        mBinding.textDialogTitle.text = mTitle
        mBinding.editContent.hint = hint
        // A blank example removes the line from the layout (GONE) rather than leaving empty space.
        if (example.isBlank()) {
            mBinding.textExample.visibility = View.GONE
        } else {
            mBinding.textExample.visibility = View.VISIBLE
            mBinding.textExample.text = example
        }
        mBinding.btnCancel.text = mCancel
        mBinding.btnConfirm.text = mConfirm

        return this
    }

    fun setInputFilter(filter: InputFilter): PopupPasswdDialog {
        // The field keeps its existing filters and this one is added to them, so repeated calls
        // stack filters.
        mBinding.editContent.addFilter(filter)
        return this
    }

    fun setKeyboardType(inputType: Int): PopupPasswdDialog {
        // This replaces the field's whole input type, for example switching to a password or
        // number keyboard.
        mBinding.editContent.inputType = inputType
        return this
    }

    fun setEditListener(listener: PasswdListener): PopupPasswdDialog {
        this.mEditListener = listener

        return this
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogNormalPasswdLayoutBinding.bind(contentView)
        popupGravity = Gravity.BOTTOM
        setKeyboardAdaptive(true)
        setShowKeyboardDelay(50L)
        setAutoShowKeyboard(mBinding.editContent, true)
        setBackground(com.obrelor.resource.R.drawable.shape_black_alph4)
        setViewAction()
    }

    interface PasswdListener {
        fun showContent(dialog: BasePopupWindow, content: String)
    }

    private fun setViewAction() {
        val dialog = this

        addAfterTextChanged(mBinding.editContent) {
            // Whitespace-only input counts as empty, which matches the trimming done on confirm.
            dialog.mBinding.btnConfirm.isEnabled = !it.isBlank()
        }
        setOnClick(mBinding.btnCancel, mBinding.btnConfirm) {
            when (it.id) {
                R.id.btn_cancel -> dialog.dismiss()
                R.id.btn_confirm -> {
                    // Leading and trailing spaces are removed before the text reaches the
                    // listener; the field itself keeps them.
                    val content = dialog.mBinding.editContent.text.toString().trim()
                    dialog.mEditListener?.showContent(dialog, content)
                }
            }
        }
    }
}
