/*
 * Binds the auto-upgrade device configuration layout, R.layout.activity_auto_upgrade_device_conf,
 * to typed fields. Its root is a LinearLayoutCompat, and the fields cover an auto-upgrade toggle,
 * start and end time rows with their texts, a help row, a settings image and a nested title
 * binding. inflate builds the tree and calls bind. bind checks eleven children one after another
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * that names the first missing ID. A binding's fields are final and fixed at construction.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityAutoUpgradeDeviceConfBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat to match the cast in bind, and getRoot returns it with that
     * type.
     */
    private final LinearLayoutCompat rootView;
    public final AppCompatToggleButton btnAutoSwitch;
    public final AppCompatImageView ivSettingWeb;
    public final LinearLayoutCompat layoutAuto;
    public final LinearLayoutCompat layoutEndTime;
    /**
     * Unlike the other rows, this one is a ConstraintLayout, and bind casts it as such.
     */
    public final ConstraintLayout layoutMoreFunctionHelp;
    public final LinearLayoutCompat layoutStartTime;
    public final LinearLayoutCompat layoutTime;
    public final LayoutSecondTextTitleBinding pageTitle;
    public final AppCompatTextView textEndTime;
    public final AppCompatTextView textStartTime;
    public final AppCompatTextView tvMoreFunctionHelp;

    /**
     * The first LinearLayoutCompat parameter is the root, so the child layouts arrive as
     * linearLayoutCompat2 to linearLayoutCompat5. layoutAuto comes from the second, layoutEndTime
     * from the third, layoutStartTime from the fourth and layoutTime from the fifth.
     */
    private ActivityAutoUpgradeDeviceConfBinding(LinearLayoutCompat linearLayoutCompat, AppCompatToggleButton appCompatToggleButton, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat4, LinearLayoutCompat linearLayoutCompat5, LayoutSecondTextTitleBinding layoutSecondTextTitleBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = linearLayoutCompat;
        this.btnAutoSwitch = appCompatToggleButton;
        this.ivSettingWeb = appCompatImageView;
        this.layoutAuto = linearLayoutCompat2;
        this.layoutEndTime = linearLayoutCompat3;
        this.layoutMoreFunctionHelp = constraintLayout;
        this.layoutStartTime = linearLayoutCompat4;
        this.layoutTime = linearLayoutCompat5;
        this.pageTitle = layoutSecondTextTitleBinding;
        this.textEndTime = appCompatTextView;
        this.textStartTime = appCompatTextView2;
        this.tvMoreFunctionHelp = appCompatTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivityAutoUpgradeDeviceConfBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand, so the returned view is the layout root that bind
     * expects. A given viewGroup only lends layout params unless z is true, and it must be
     * non-null in that case.
     */
    public static ActivityAutoUpgradeDeviceConfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_auto_upgrade_device_conf, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Runs the lookups in a fixed sequence and stops at the first null. i keeps the last ID tried,
     * and that ID becomes the exception message below.
     */
    public static ActivityAutoUpgradeDeviceConfBinding bind(View view) {
        View findChildViewById;
        int i = R.id.btn_auto_switch;
        AppCompatToggleButton appCompatToggleButton = (AppCompatToggleButton) ViewBindings.findChildViewById(view, i);
        if (appCompatToggleButton != null) {
            i = R.id.iv_setting_web;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.layout_auto;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                if (linearLayoutCompat != null) {
                    i = R.id.layout_end_time;
                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                    if (linearLayoutCompat2 != null) {
                        i = R.id.layout_more_function_help;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.layout_start_time;
                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                            if (linearLayoutCompat3 != null) {
                                i = R.id.layout_time;
                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                // If layout_time is missing, the short-circuit skips the
                                // page_title lookup and i stays layout_time. Otherwise i becomes
                                // page_title before that lookup.
                                if (linearLayoutCompat4 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.page_title))) != null) {
                                    // Wraps page_title in its own binding. A missing view inside
                                    // it throws from that nested bind, naming its own ID.
                                    LayoutSecondTextTitleBinding bind = LayoutSecondTextTitleBinding.bind(findChildViewById);
                                    i = R.id.text_end_time;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView != null) {
                                        i = R.id.text_start_time;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView2 != null) {
                                            i = R.id.tv_more_function_help;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView3 != null) {
                                                // bind's local names run one lower than the
                                                // constructor's: local linearLayoutCompat
                                                // (layout_auto) goes into parameter
                                                // linearLayoutCompat2, because the root takes the
                                                // first LinearLayoutCompat slot. The root cast fails
                                                // with ClassCastException if view is not a
                                                // LinearLayoutCompat.
                                                return new ActivityAutoUpgradeDeviceConfBinding((LinearLayoutCompat) view, appCompatToggleButton, appCompatImageView, linearLayoutCompat, linearLayoutCompat2, constraintLayout, linearLayoutCompat3, linearLayoutCompat4, bind, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of i for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
