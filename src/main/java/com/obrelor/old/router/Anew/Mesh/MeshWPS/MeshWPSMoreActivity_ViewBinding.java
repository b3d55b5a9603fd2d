/*
 * Wires MeshWPSMoreActivity's annotated fields and back-button click to views in its layout, and
 * undoes that wiring on unbind. A lookup fails with an exception naming the field if a required
 * view is absent or of the wrong type.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MeshWPSMoreActivity_ViewBinding implements Unbinder {
    private MeshWPSMoreActivity target;

    private View btnBackView;

    @UiThread
    public MeshWPSMoreActivity_ViewBinding(MeshWPSMoreActivity target) {
        // Uses the window's decor view as the root, so every bound id is searched for in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeshWPSMoreActivity_ViewBinding(final MeshWPSMoreActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // The debouncing listener drops clicks that follow one still being handled, so a double
        // tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.tvDesContext = Utils.findRequiredViewAsType(source, R.id.tv_descrip_context, "field 'tvDesContext'", TextView.class);
        target.tvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_descrip_title, "field 'tvDesTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MeshWPSMoreActivity target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.headerTitle = null;
        target.tvDesContext = null;
        target.tvDesTitle = null;

        // The kept button reference lets unbind detach the listener, which holds the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
