/*
 * Connects TroubleShootingActivity's annotated view fields to views found by id under a root view,
 * and routes clicks on the back arrow and the try button to the activity's onClick. Both clickable
 * views are kept in fields so unbind can detach their listeners after nulling every bound field.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class TroubleShootingActivity_ViewBinding implements Unbinder {
    private TroubleShootingActivity target;

    /**
     * Held only so unbind can remove the back arrow's listener.
     */
    private View grayBackView;

    /**
     * Held only so unbind can remove the try button's listener.
     */
    private View troubleTryView;

    public TroubleShootingActivity_ViewBinding(TroubleShootingActivity target) {
        // Searches from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public TroubleShootingActivity_ViewBinding(final TroubleShootingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        grayBackView = view;
        // DebouncingOnClickListener ignores a further click on any bound view until the current
        // one is handled, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.meshTroubleTitle = Utils.findRequiredViewAsType(source, R.id.em_main_trouble_title, "field 'meshTroubleTitle'", TextView.class);
        target.troubleReason = Utils.findRequiredViewAsType(source, R.id.tv_main_trouble_reason, "field 'troubleReason'", TextView.class);
        target.troubleSuggestion = Utils.findRequiredViewAsType(source, R.id.em_main_trouble_suggestion, "field 'troubleSuggestion'", TextView.class);
        // The same view variable is reused; the try button's reference is copied to troubleTryView
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.mesh_guide_trouble_try, "field 'emGuideTroubleTry' and method 'onClick'");
        target.emGuideTroubleTry = Utils.castView(view, R.id.mesh_guide_trouble_try, "field 'emGuideTroubleTry'", Button.class);
        troubleTryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.emTroubleImg = Utils.findRequiredViewAsType(source, R.id.em_trouble_img, "field 'emTroubleImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        TroubleShootingActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.meshTroubleTitle = null;
        target.troubleReason = null;
        target.troubleSuggestion = null;
        target.emGuideTroubleTry = null;
        target.emTroubleImg = null;

        // Removing the listener drops its reference to the activity, so the view no longer keeps
        // the activity alive.
        grayBackView.setOnClickListener(null);
        grayBackView = null;

        troubleTryView.setOnClickListener(null);
        troubleTryView = null;
    }
}
