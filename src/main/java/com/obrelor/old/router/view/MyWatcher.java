package com.obrelor.old.router.view;

import android.text.TextWatcher;
import android.widget.EditText;

/** A text watcher whose subclasses write only afterTextChanged; it may keep the field it watches. */
public abstract class MyWatcher implements TextWatcher {

    protected EditText mEditText;

    public MyWatcher() {
    }

    public MyWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
