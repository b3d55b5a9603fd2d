/*
 * Binds GuideWelcomeActivity's two title and tip labels and its skip button to the activity's
 * fields, and sends clicks on the skip and start buttons to its single onClick. unbind undoes all
 * of it.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideWelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the bindings as already
     * released.
     */
    private GuideWelcomeActivity target;

    /**
     * Kept only so unbind can remove the skip button's click listener. view7f0900ce does the same
     * for the start button.
     */
    private View view7f0900cd;
    private View view7f0900ce;

    public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GuideWelcomeActivity_ViewBinding(final GuideWelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
        target.tvGuideTip = Utils.findRequiredViewAsType(source, R.id.tv_guide_tip, "field 'tvGuideTip'", TextView.class);
        // findRequiredView throws when the id is absent from source. The description string names
        // the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.btn_guide_skip, "field 'btnSkip' and method 'onClick'");
        target.btnSkip = Utils.castView(view, R.id.btn_guide_skip, "field 'btnSkip'", Button.class);
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The start button gets a listener but no field, so the activity sees it only as the view
        // passed to onClick.
        view = Utils.findRequiredView(source, R.id.btn_guide_start, "method 'onClick'");
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuideWelcomeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGuideTitle = null;
        target.tvGuideTip = null;
        target.btnSkip = null;

        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
