/*
 * Holds typed references to the views of the activity_parent_time layout so callers can use them
 * without their own findViewById lookups. Both inflate overloads build the layout and pass its
 * root to bind; bind can also be called directly on a view tree that already exists. bind looks up
 * each required child by id in a fixed order and gives them all to the private constructor. An
 * instance is created only when every lookup succeeds, so each public field is assigned once and
 * stays final, and getRoot returns the top-level ConstraintLayout to display.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityParentTimeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is the one method the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatToggleButton btnSwitch;

    @NonNull
    public final ConstraintLayout clAddOnlineTime;

    @NonNull
    public final ConstraintLayout clOnlineLimit;

    @NonNull
    public final ConstraintLayout clTimeLimit;

    @NonNull
    public final AppCompatImageView ivAdd;

    /**
     * Holds a nested binding for an included title layout rather than a bare view, so that
     * layout's own children are reached through this field.
     */
    @NonNull
    public final LayoutSecondTextTitleBinding pageTitle;

    @NonNull
    public final RecyclerView rvOnlineTimeList;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final AppCompatTextView tvAddTimeLimit;

    @NonNull
    public final AppCompatTextView tvOnlineTimeLimit;

    @NonNull
    public final AppCompatTextView tvOnlineTimeTip;

    /**
     * Private, so instances come only from bind, which reaches this call only after every argument
     * has been found.
     */
    private ActivityParentTimeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext,
            @NonNull AppCompatToggleButton btnSwitch, @NonNull ConstraintLayout clAddOnlineTime,
            @NonNull ConstraintLayout clOnlineLimit, @NonNull ConstraintLayout clTimeLimit,
            @NonNull AppCompatImageView ivAdd, @NonNull LayoutSecondTextTitleBinding pageTitle,
            @NonNull RecyclerView rvOnlineTimeList, @NonNull NestedScrollView scrollContent,
            @NonNull AppCompatTextView tvAddTimeLimit, @NonNull AppCompatTextView tvOnlineTimeLimit,
            @NonNull AppCompatTextView tvOnlineTimeTip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSwitch = btnSwitch;
        this.clAddOnlineTime = clAddOnlineTime;
        this.clOnlineLimit = clOnlineLimit;
        this.clTimeLimit = clTimeLimit;
        this.ivAdd = ivAdd;
        this.pageTitle = pageTitle;
        this.rvOnlineTimeList = rvOnlineTimeList;
        this.scrollContent = scrollContent;
        this.tvAddTimeLimit = tvAddTimeLimit;
        this.tvOnlineTimeLimit = tvOnlineTimeLimit;
        this.tvOnlineTimeTip = tvOnlineTimeTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and is attached nowhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params for the
        // root. Attaching is done separately below so that bind receives the layout's own root;
        // with attachToRoot true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_parent_time, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any lookup that returns null breaks out of this labeled block, which skips the return
        // and leaves id holding the id that failed. Lookups run in alphabetical order of id, so
        // only the first absent view is reported. For example, if btn_next exists but btn_switch
        // does not, the throw below sees id equal to R.id.btn_switch.
        missingId: {
            id = R.id.btn_next;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has this id. The result is cast to the declared type, so a view of another class
            // with this id raises ClassCastException instead.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            AppCompatToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.cl_add_online_time;
            ConstraintLayout clAddOnlineTime = ViewBindings.findChildViewById(rootView, id);
            if (clAddOnlineTime == null) {
                break missingId;
            }

            id = R.id.cl_online_limit;
            ConstraintLayout clOnlineLimit = ViewBindings.findChildViewById(rootView, id);
            if (clOnlineLimit == null) {
                break missingId;
            }

            id = R.id.cl_time_limit;
            ConstraintLayout clTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (clTimeLimit == null) {
                break missingId;
            }

            id = R.id.iv_add;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.page_title;
            // Looked up as a plain View because it is the root of an included layout, which is
            // then wrapped in its own binding class.
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

            id = R.id.rv_online_time_list;
            RecyclerView rvOnlineTimeList = ViewBindings.findChildViewById(rootView, id);
            if (rvOnlineTimeList == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.tv_add_time_limit;
            AppCompatTextView tvAddTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTimeLimit == null) {
                break missingId;
            }

            id = R.id.tv_online_time_limit;
            AppCompatTextView tvOnlineTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTimeLimit == null) {
                break missingId;
            }

            id = R.id.tv_online_time_tip;
            AppCompatTextView tvOnlineTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTimeTip == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Calling bind on any other
            // view type throws ClassCastException here, even after every child lookup has passed.
            return new ActivityParentTimeBinding((ConstraintLayout) rootView, btnNext, btnSwitch, clAddOnlineTime,
                    clOnlineLimit, clTimeLimit, ivAdd, binding_pageTitle, rvOnlineTimeList, scrollContent,
                    tvAddTimeLimit, tvOnlineTimeLimit, tvOnlineTimeTip);
        }
        // getResourceName turns the numeric id into its full package:type/name string, so the
        // message names the missing view by a readable name ending in, for example, id/btn_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
