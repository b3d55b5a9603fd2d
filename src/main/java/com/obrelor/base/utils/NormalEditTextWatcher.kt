/*
 * Enables the confirm button only while the trimmed text has at least minConfirmLength characters.
 */
package com.obrelor.base.utils

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton

internal class NormalEditTextWatcher(
    private val btnConfirm: AppCompatButton,
    private val minConfirmLength: Int
) :
    TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, with a minimum of 3, the input " ab " trims to length 2 and disables the
        // button, while "abc" enables it.
        btnConfirm.isEnabled = s.toString().trim().length >= minConfirmLength
    }
}
