/*
 * Shows a centered popup where the user types a monthly data limit and picks its unit from radio
 * buttons coded 0 for GB, 1 for MB and 2 for TB. The layout is set in the constructor, and
 * onViewCreated binds mBinding and installs the handlers, so setLimit and the listener setter must
 * run only after that binding exists. setLimit fills the title, the text and the unit buttons.
 * Tapping confirm passes the raw text and the unit code in selUnit to LimitListener, but the popup
 * does not close itself.
 */
package com.obrelor.base.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obrelor.base.R
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.setPointNumber
import com.obrelor.base.databinding.DialogFlowMonthLimitBinding
import razerdp.basepopup.BasePopupWindow

class PopupFlowMonthLimit(mContext: Context) : BasePopupWindow(mContext) {
    private lateinit var mBinding: DialogFlowMonthLimitBinding

    private var mRateListener: LimitListener? = null

    /**
     * Unit codes that get a visible radio button; the default offers GB and MB, and setLimit
     * replaces it only when a list is passed.
     */
    private var mUnitSupport: List<Int> = mutableListOf(0, 1)
    /**
     * Current unit code: setLimit sets it, then the radio group listener overwrites it whenever a
     * unit button becomes checked.
     */
    private var selUnit = 0

    init {
        setContentView(R.layout.dialog_flow_month_limit)
    }

    /**
     * A null unitSupport keeps whatever list is already stored, so an earlier call's list carries
     * over to later calls.
     */
    fun setLimit(title: String, monthLimit: String, unit: Int = 0, unitSupport: List<Int>? = null): PopupFlowMonthLimit {
        mBinding.textDialogTitle.text = title
        if (unitSupport != null) {
            mUnitSupport = unitSupport
        }
        selUnit = unit
        // This must run after selUnit is assigned, because it checks the button matching the new
        // unit.
        setUnitSupportView()
        mBinding.editLimit.apply {
            setText(monthLimit)
            // Puts the cursor after the last character so typing continues the preset value.
            setSelection(mBinding.editLimit.text.toString().length)
        }

        return this
    }

    private fun setUnitSupportView() {
        val resetUnitSupport = mUnitSupport
        mBinding.rbUnitTb.isVisible = resetUnitSupport.contains(2)//支持TB单位
        mBinding.rbUnitGb.isVisible = resetUnitSupport.contains(0)//支持GB单位
        mBinding.rbUnitMb.isVisible = resetUnitSupport.contains(1)//支持MB单位

        // Any code other than 0 or 2 falls to MB; for example unit 5 checks the MB button even if
        // MB is not in the support list.
        when (selUnit) {
            0 -> {
                mBinding.rbUnitGb.isChecked = true
            }
            2 -> {
                mBinding.rbUnitTb.isChecked = true
            }
            else -> {
                mBinding.rbUnitMb.isChecked = true
            }
        }

    }

    fun setLimitListener(listener: LimitListener): PopupFlowMonthLimit {
        this.mRateListener = listener

        return this
    }

    /**
     * Binding happens here rather than in the constructor, so mBinding stays uninitialized until
     * the popup library calls this method.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogFlowMonthLimitBinding.bind(contentView)
        popupGravity = Gravity.CENTER_VERTICAL
        setKeyboardAdaptive(true)
        setShowKeyboardDelay(50L)
        // A tap outside the popup does not dismiss it; only cancel or the caller can close it.
        setOutSideDismiss(false)
        // The keyboard opens on the limit field, delayed by the 50 ms set just above.
        setAutoShowKeyboard(mBinding.editLimit, true)
        setBackground(com.obrelor.resource.R.drawable.shape_black_alph4)
        setViewAction()
    }

    interface LimitListener {
        /**
         * The dialog is passed so the receiver can dismiss it once it accepts the value.
         */
        fun showLimit(dialog: BasePopupWindow, limit: String, unit: Int)
    }

    private fun setViewAction() {
        mBinding.editLimit.setPointNumber(2)
        val dialog = this
        val binding = mBinding
        addAfterTextChanged(binding.editLimit) {
            // Confirm stays disabled while the field is empty or only whitespace.
            binding.btnConfirm.isEnabled = !binding.editLimit.text.toString().isBlank()
        }
        mBinding.rgUnit.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Each branch highlights the chosen button, resets the other two to the normal
                // color and stores the matching unit code.
                R.id.rb_unit_tb -> {
                    binding.rbUnitTb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.red_ff6905))
                    binding.rbUnitGb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.black_192029))
                    binding.rbUnitMb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.black_192029))
                    selUnit = 2
                }
                R.id.rb_unit_gb -> {
                    binding.rbUnitTb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.black_192029))
                    binding.rbUnitGb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.red_ff6905))
                    binding.rbUnitMb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.black_192029))
                    selUnit = 0
                }
                R.id.rb_unit_mb -> {
                    binding.rbUnitTb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.black_192029))
                    binding.rbUnitGb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.black_192029))
                    binding.rbUnitMb.setTextColor(ContextCompat.getColor(context, com.obrelor.resource.R.color.red_ff6905))
                    selUnit = 1
                }
            }
        }
        setOnClick(mBinding.btnCancel, mBinding.btnConfirm) {
            when (it.id) {
                R.id.btn_cancel -> dialog.dismiss()
                R.id.btn_confirm -> {
                    val monthLimit = binding.editLimit.text.toString()
                    // selUnit is read at click time, so it reflects the last checked button.
                    dialog.mRateListener?.showLimit(dialog, monthLimit, selUnit)
                }
            }
        }

    }
}
