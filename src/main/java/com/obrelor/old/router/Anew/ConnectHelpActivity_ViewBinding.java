/*
 * Looks up the six views of ConnectHelpActivity by id under a root view and stores them in its
 * fields; unbind sets them back to null.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectHelpActivity_ViewBinding implements Unbinder {
    private ConnectHelpActivity target;

    /**
     * Takes the window's decor view as the root, so setContentView must have run first.
     */
    public ConnectHelpActivity_ViewBinding(ConnectHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view of another type, raises an exception that names the field.
     */
    public ConnectHelpActivity_ViewBinding(ConnectHelpActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.connectHelpImage = Utils.findRequiredViewAsType(source, R.id.connect_help_image, "field 'connectHelpImage'", ImageView.class);
        target.connectHelpTvQ = Utils.findRequiredViewAsType(source, R.id.connect_help_tv_q, "field 'connectHelpTvQ'", TextView.class);
        target.connectHelpLvSolv = Utils.findRequiredViewAsType(source, R.id.connect_help_lv_solv, "field 'connectHelpLvSolv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConnectHelpActivity target = this.target;
        // unbind may run only once: target is set to null first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.connectHelpImage = null;
        target.connectHelpTvQ = null;
        target.connectHelpLvSolv = null;
    }
}
