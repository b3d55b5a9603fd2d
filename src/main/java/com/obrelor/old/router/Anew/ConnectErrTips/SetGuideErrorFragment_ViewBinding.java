/*
 * Binds SetGuideErrorFragment's four view fields from an inflated layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type, failing when a
 * required view is missing. unbind nulls the fields and can run only once.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SetGuideErrorFragment_ViewBinding implements Unbinder {
    private SetGuideErrorFragment target;

    public SetGuideErrorFragment_ViewBinding(SetGuideErrorFragment target, View source) {
        this.target = target;

        target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.set_guide_error_image, "field 'mErrorImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.set_guide_error_tv_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.set_guide_error_tv_content, "field 'mContent'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.set_guide_error_btn, "field 'mBtn'", Button.class);
    }

    @Override
    public void unbind() {
        SetGuideErrorFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mErrorImage = null;
        target.mTitle = null;
        target.mContent = null;
        target.mBtn = null;
    }
}
