package com.obrelor.old.router.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Watches an account form field: the text is shown at the small size while the field is empty (the
 * hint) and at the large size once something is typed; each change tells the form to check its
 * button.
 */
public class MeshEditTextWatcher implements TextWatcher {

    public interface Callback {
        void isLogin();
    }

    private final EditText mEditText;
    private final int mEmptySizeSp;
    private final int mTextSizeSp;
    private final Callback mCallback;

    public MeshEditTextWatcher(EditText editText, int emptySizeSp, int textSizeSp, Callback callback) {
        mEditText = editText;
        mEmptySizeSp = emptySizeSp;
        mTextSizeSp = textSizeSp;
        mCallback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() == 0 ? mEmptySizeSp : mTextSizeSp);
        if (mCallback != null) mCallback.isLogin();
    }
}
