/*
 * Connects ControlConnectDeviceActivity to its layout. Each @BindView field is looked up by id in
 * the source view and cast to its declared type. Each of the five @OnClick views gets a debouncing
 * listener that forwards to target.onClick. A required view missing from the layout makes the
 * lookup throw, and the description string names the affected field or method in the error. The
 * clicked views are kept in five private fields so that unbind can detach their listeners and null
 * every bound field, leaving the activity without references to its views.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.AORGroupView;

public class ControlConnectDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ControlConnectDeviceActivity target;

    private View view7f0904f8;
    private View view7f0904e6;
    private View view7f090919;
    private View view7f0905e4;
    private View view7f090526;

    public ControlConnectDeviceActivity_ViewBinding(ControlConnectDeviceActivity target) {
        // Binds against the window's decor view, which contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ControlConnectDeviceActivity_ViewBinding(final ControlConnectDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // The view is looked up once as a plain View, so the same reference serves both the field
        // cast and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
        target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
        view7f0904f8 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick
        // hands the clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same lookup, cast and forwarding pattern as above, here for the access-control toggle.
        view = Utils.findRequiredView(source, R.id.iv_access_control, "field 'ivAccessControl' and method 'onClick'");
        target.ivAccessControl = Utils.castView(view, R.id.iv_access_control, "field 'ivAccessControl'", ImageView.class);
        view7f0904e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in one call.
        target.tvAccessInfo = Utils.findRequiredViewAsType(source, R.id.tv_access_info, "field 'tvAccessInfo'", TextView.class);
        target.controlDevNum = Utils.findRequiredViewAsType(source, R.id.control_dev_num, "field 'controlDevNum'", TextView.class);
        target.tvTimeRule = Utils.findRequiredViewAsType(source, R.id.tv_time_rule, "field 'tvTimeRule'", TextView.class);
        // The time-rule row is bound both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.time_rule_layout, "field 'ruleLayout' and method 'onClick'");
        target.ruleLayout = Utils.castView(view, R.id.time_rule_layout, "field 'ruleLayout'", LinearLayout.class);
        view7f090919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.controlDevList = Utils.findRequiredViewAsType(source, R.id.control_dev_list, "field 'controlDevList'", AORGroupView.class);
        // The URL-limit row is wired like the time-rule row.
        view = Utils.findRequiredView(source, R.id.ll_url_limit, "field 'urlLayout' and method 'onClick'");
        target.urlLayout = Utils.castView(view, R.id.ll_url_limit, "field 'urlLayout'", LinearLayout.class);
        view7f0905e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.urlState = Utils.findRequiredViewAsType(source, R.id.id_parent_control_url_limit_text, "field 'urlState'", TextView.class);
        // The back arrow has no field, only a click handler, so it is kept only in view7f090526
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
        view7f090526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ControlConnectDeviceActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so that the activity no longer refers to its views.
        target.tvTitleName = null;
        target.ivBarMenu = null;
        target.ivAccessControl = null;
        target.tvAccessInfo = null;
        target.controlDevNum = null;
        target.tvTimeRule = null;
        target.ruleLayout = null;
        target.controlDevList = null;
        target.urlLayout = null;
        target.urlState = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        view7f0904f8.setOnClickListener(null);
        view7f0904f8 = null;
        view7f0904e6.setOnClickListener(null);
        view7f0904e6 = null;
        view7f090919.setOnClickListener(null);
        view7f090919 = null;
        view7f0905e4.setOnClickListener(null);
        view7f0905e4 = null;
        view7f090526.setOnClickListener(null);
        view7f090526 = null;
    }
}
