package com.obrelor.old.router.view;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps a password field in the default typeface while it is typed in (input types reset it). */
public class MyTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public MyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mEditText.getTypeface() != Typeface.DEFAULT) {
            mEditText.setTypeface(Typeface.DEFAULT);
        }
    }
}
