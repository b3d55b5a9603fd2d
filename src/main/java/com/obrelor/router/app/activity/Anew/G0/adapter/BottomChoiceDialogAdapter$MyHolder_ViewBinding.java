/*
 * Binds the row holder's single title view to its tv field from the row's view, and nulls that
 * field on unbind; unbinding twice throws because the target reference is cleared on the first
 * call.
 */
package com.obrelor.router.app.activity.Anew.G0.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class BottomChoiceDialogAdapter$MyHolder_ViewBinding implements Unbinder {
    private BottomChoiceDialogAdapter.MyHolder target;

    public BottomChoiceDialogAdapter$MyHolder_ViewBinding(BottomChoiceDialogAdapter.MyHolder target,
                                                          View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomChoiceDialogAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
