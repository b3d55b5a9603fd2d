/*
 * Binds the cause and solution text views of a connection-help row holder by id, and clears them
 * on unbind. unbind nulls the holder reference before the fields, so a second call throws
 * IllegalStateException.
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class RecyclerConnectHelpAdapter$MyHolder_ViewBinding implements Unbinder {

    private RecyclerConnectHelpAdapter.MyHolder target;

    public RecyclerConnectHelpAdapter$MyHolder_ViewBinding(RecyclerConnectHelpAdapter.MyHolder target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not a TextView.
        target.mCause = Utils.findRequiredViewAsType(source, R.id.connect_help_tv_cause, "field 'mCause'", TextView.class);
        target.mSolution = Utils.findRequiredViewAsType(source, R.id.connect_help_tv_solution, "field 'mSolution'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerConnectHelpAdapter.MyHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCause = null;
        target.mSolution = null;
    }
}
