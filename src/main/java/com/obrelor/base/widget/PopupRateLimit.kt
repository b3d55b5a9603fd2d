/*
 * Shows a centered popup with two fields for an upload and a download rate limit. setRate prefills
 * both fields after onViewCreated has bound mBinding. A text watcher on both fields keeps confirm
 * enabled only while at least one field holds a positive number. Tapping confirm sends both raw
 * strings to RateListener, which must close the popup itself.
 */
package com.obrelor.base.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import com.obrelor.base.R
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.databinding.DialogSmartLimitRateBinding
import razerdp.basepopup.BasePopupWindow

class PopupRateLimit(mContext: Context) : BasePopupWindow(mContext) {
    private lateinit var mBinding: DialogSmartLimitRateBinding

    private var mRateListener: RateListener? = null

    init {
        setContentView(R.layout.dialog_smart_limit_rate)
    }

    fun setRate(upRate: String, downRate: String): PopupRateLimit {
        mBinding.editUpLimit.apply {
            setText(upRate)
            // Cursor goes to the end of each prefilled value.
            setSelection(upRate.length)
        }
        mBinding.editDownLimit.apply {
            setText(downRate)
            setSelection(downRate.length)
        }

        return this
    }

    fun setRateListener(listener: RateListener): PopupRateLimit {
        this.mRateListener = listener

        return this
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogSmartLimitRateBinding.bind(contentView)
        popupGravity = Gravity.CENTER_VERTICAL
        setKeyboardAdaptive(true)
        setShowKeyboardDelay(50L)
        setOutSideDismiss(false)
        // The keyboard opens on the upload field first.
        setAutoShowKeyboard(mBinding.editUpLimit, true)
        setBackground(com.obrelor.resource.R.drawable.shape_black_alph4)
        setViewAction()
    }

    interface RateListener {
        fun showRate(dialog: BasePopupWindow, upLimit: String, downLimit: String)
    }

    private fun setViewAction() {
        val dialog = this
        val binding = mBinding
        addAfterTextChanged(binding.editUpLimit, binding.editDownLimit) {
            // Either field alone can enable confirm: for example up "0" with down "5" enables it,
            // while "0" and "0", or two blank fields, disable it.
            binding.btnConfirm.isEnabled = (!binding.editUpLimit.text.toString().isBlank() && binding.editUpLimit.text.toString().toInt() > 0)
                    || (!binding.editDownLimit.text.toString().isBlank() && binding.editDownLimit.text.toString().toInt() > 0)
        }
        setOnClick(mBinding.btnCancel, mBinding.btnConfirm) {
            when (it.id) {
                R.id.btn_cancel -> dialog.dismiss()
                R.id.btn_confirm -> {
                    // The strings go out unparsed, so a blank or zero field is passed as is.
                    val upLimit = binding.editUpLimit.text.toString()
                    val downLimit = binding.editDownLimit.text.toString()
                    dialog.mRateListener?.showRate(dialog, upLimit, downLimit)
                }
            }
        }

    }
}
