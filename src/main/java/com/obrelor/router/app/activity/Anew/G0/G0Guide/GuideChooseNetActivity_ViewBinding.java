/*
 * Connects GuideChooseNetActivity's annotated fields to views in its layout and sends taps on the
 * PPPoE, DHCP and static rows to its onClick. Header views and the three suggestion labels are
 * only looked up and cast. Each clickable row gets a debouncing listener and is kept so unbind can
 * detach it. unbind clears every field and listener and may run only once.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideChooseNetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private GuideChooseNetActivity target;

    /**
     * The three row views that received listeners, stored only so unbind can remove them.
     */
    private View view7f0903d3;
    private View view7f090367;
    private View view7f09040f;

    /**
     * Searches from the window's decor view, so it must run after setContentView, which holds
     * because ButterKnife.bind follows it in onCreate.
     */
    public GuideChooseNetActivity_ViewBinding(GuideChooseNetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups are required: an absent id or a mismatched view type fails during binding, with
     * the quoted field and method names in the error message.
     */
    public GuideChooseNetActivity_ViewBinding(final GuideChooseNetActivity target, View source) {
        this.target = target;

        View view;
        // btnBack gets no listener here because onClick's annotation lists only the three rows;
        // initValues hides it anyway.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ppoe_item, "field 'mPpoeItem' and method 'onClick'");
        target.mPpoeItem = Utils.castView(view, R.id.id_ppoe_item, "field 'mPpoeItem'", RelativeLayout.class);
        view7f0903d3 = view;
        // Taps are debounced, so a quick double tap on a row calls onClick once and starts one
        // setup screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_dhcp_item, "field 'mDhcpItem' and method 'onClick'");
        target.mDhcpItem = Utils.castView(view, R.id.id_dhcp_item, "field 'mDhcpItem'", RelativeLayout.class);
        view7f090367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_static_item, "field 'mStaticItem' and method 'onClick'");
        target.mStaticItem = Utils.castView(view, R.id.id_static_item, "field 'mStaticItem'", RelativeLayout.class);
        view7f09040f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The suggestion labels are bound before initValues runs, which reads them to show one
        // label.
        target.mPppoeSug = Utils.findRequiredViewAsType(source, R.id.pppoe_sug, "field 'mPppoeSug'", TextView.class);
        target.mStaticSug = Utils.findRequiredViewAsType(source, R.id.static_sug, "field 'mStaticSug'", TextView.class);
        target.mDhcpSug = Utils.findRequiredViewAsType(source, R.id.dhcp_sug, "field 'mDhcpSug'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException; otherwise it nulls every field, then detaches
     * and drops the three stored listeners so the rows no longer reference the activity.
     */
    @Override
    public void unbind() {
        GuideChooseNetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mPpoeItem = null;
        target.mDhcpItem = null;
        target.mStaticItem = null;
        target.mPppoeSug = null;
        target.mStaticSug = null;
        target.mDhcpSug = null;

        view7f0903d3.setOnClickListener(null);
        view7f0903d3 = null;
        view7f090367.setOnClickListener(null);
        view7f090367 = null;
        view7f09040f.setOnClickListener(null);
        view7f09040f = null;
    }
}
