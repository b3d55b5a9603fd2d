/*
 * Connects GuideCheckingWanActivity's annotated fields to views in its layout and routes clicks on
 * the back, check-again and other-mode views to its onClick. The constructor finds each view by id
 * and casts it to the field's type. For the three clickable views it also installs a debouncing
 * listener and keeps the view so that unbind can detach it later. unbind clears every field and
 * listener and may run only once.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideCheckingWanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private GuideCheckingWanActivity target;

    /**
     * The three views that received click listeners, kept only so unbind can remove those
     * listeners.
     */
    private View view7f0900bc;
    private View view7f0900c0;
    private View view7f090ab5;

    /**
     * Searches from the window's decor view, so it has to run after setContentView, as
     * ButterKnife.bind in onCreate does.
     */
    public GuideCheckingWanActivity_ViewBinding(GuideCheckingWanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type fails here, and the
     * quoted field and method names appear in the error message.
     */
    public GuideCheckingWanActivity_ViewBinding(final GuideCheckingWanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        view7f0900bc = view;
        // DebouncingOnClickListener ignores further taps on any debounced view until the main
        // thread has moved past the handled click, so a quick double tap enters onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Header and status views get no listener and are only looked up and cast.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.mCheckWan = Utils.findRequiredViewAsType(source, R.id.img_guide_checking_wan, "field 'mCheckWan'", ImageView.class);
        target.textCheckingType = Utils.findRequiredViewAsType(source, R.id.text_checking_type, "field 'textCheckingType'", TextView.class);
        target.tvHelpTip = Utils.findRequiredViewAsType(source, R.id.tv_help_tip, "field 'tvHelpTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_check_again, "field 'btnCheckAgain' and method 'onClick'");
        target.btnCheckAgain = Utils.castView(view, R.id.btn_check_again, "field 'btnCheckAgain'", Button.class);
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_mode, "field 'tvOtherMode' and method 'onClick'");
        target.tvOtherMode = Utils.castView(view, R.id.tv_other_mode, "field 'tvOtherMode'", TextView.class);
        view7f090ab5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call; after nulling the fields it detaches each
     * stored listener so the views no longer reference the activity.
     */
    @Override
    public void unbind() {
        GuideCheckingWanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mCheckWan = null;
        target.textCheckingType = null;
        target.tvHelpTip = null;
        target.btnCheckAgain = null;
        target.tvOtherMode = null;

        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f090ab5.setOnClickListener(null);
        view7f090ab5 = null;
    }
}
