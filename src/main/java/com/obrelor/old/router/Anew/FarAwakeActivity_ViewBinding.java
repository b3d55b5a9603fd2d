/*
 * Finds the six views of FarAwakeActivity by id under a root view and assigns them to its fields;
 * unbind sets those fields back to null.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FarAwakeActivity_ViewBinding implements Unbinder {
    private FarAwakeActivity target;

    /**
     * The root is the window's decor view, which holds the content only after setContentView.
     */
    public FarAwakeActivity_ViewBinding(FarAwakeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The two layouts and the awake button are required like the rest; a missing id or a wrong
     * type throws an exception naming the field.
     */
    public FarAwakeActivity_ViewBinding(FarAwakeActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.workLayout = Utils.findRequiredViewAsType(source, R.id.far_awake_layout_work, "field 'workLayout'", RelativeLayout.class);
        target.awakeBtn = Utils.findRequiredViewAsType(source, R.id.far_awake_btn_awake, "field 'awakeBtn'", Button.class);
        target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.far_awake_layout_sleep, "field 'sleepLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FarAwakeActivity target = this.target;
        // A second call to unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.headerTitle = null;
        target.tvSave = null;
        target.workLayout = null;
        target.awakeBtn = null;
        target.sleepLayout = null;
    }
}
