/*
 * Binds the five view fields of CloudAccountResetEmailActivity to views found by id under a root
 * view, and clears them again in unbind.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class CloudAccountResetEmailActivity_ViewBinding implements Unbinder {
    private CloudAccountResetEmailActivity target;

    /**
     * Uses the activity window's decor view as the root, so the layout must already be set.
     */
    public CloudAccountResetEmailActivity_ViewBinding(CloudAccountResetEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has a
     * different type.
     */
    public CloudAccountResetEmailActivity_ViewBinding(CloudAccountResetEmailActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.toEmailBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_email_btn_to_email, "field 'toEmailBtn'", Button.class);
        target.sendAgainBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_email_btn_send_again, "field 'sendAgainBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CloudAccountResetEmailActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so afterwards the binding keeps no reference to the
        // activity.
        this.target = null;

        target.backBtn = null;
        target.saveTv = null;
        target.headerTitle = null;
        target.toEmailBtn = null;
        target.sendAgainBtn = null;
    }
}
