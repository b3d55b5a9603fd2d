package com.obrelor.old.router.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher whose subclasses write only afterTextChanged. Made with the field it watches
 * (a password field), it keeps what a router password may hold: printable ASCII without spaces;
 * anything else typed or pasted is dropped.
 */
public class MyWatcher implements TextWatcher {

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

    @Override
    public void afterTextChanged(Editable s) {
        if (mEditText == null || s == null) {
            return;
        }
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i >= s.length()) {
                continue;
            }
            char c = s.charAt(i);
            if (c <= ' ' || c > '~') {
                s.delete(i, i + 1);
            }
        }
    }
}
