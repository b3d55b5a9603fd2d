/*
 * Holds typed references to the views of the activity_parent_travel_time layout, which has two
 * parallel groups of views, each with a list, an add row, an add icon, a limit container and tip
 * text. Both inflate overloads create the view tree and pass its root to bind. bind resolves every
 * required child by id, nests the included title layout in its own binding, and only then calls
 * the private constructor. Because a failed lookup throws before construction, every public field
 * of a returned instance refers to a view that was present. getRoot hands back the top-level
 * ConstraintLayout.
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

public final class ActivityParentTravelTimeBinding implements ViewBinding {
    /**
     * Reached only through getRoot, which implements the single ViewBinding method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatToggleButton btnSwitch;

    @NonNull
    public final ConstraintLayout clAddDuration;

    @NonNull
    public final ConstraintLayout clAddOnlineTime;

    @NonNull
    public final ConstraintLayout clDurationLimit;

    @NonNull
    public final ConstraintLayout clOnlineLimit;

    @NonNull
    public final ConstraintLayout clTimeLimit;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivAddDuration;

    /**
     * A binding object for the included title layout, not a view, so callers go through it to
     * reach the title's children.
     */
    @NonNull
    public final LayoutSecondTextTitleBinding pageTitle;

    /**
     * This list and rvOnlineTimeList are separate RecyclerViews; each needs its own adapter and
     * layout manager set by the caller.
     */
    @NonNull
    public final RecyclerView rvDurationList;

    @NonNull
    public final RecyclerView rvOnlineTimeList;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final AppCompatTextView tvAddDuration;

    @NonNull
    public final AppCompatTextView tvAddTimeLimit;

    @NonNull
    public final AppCompatTextView tvDurationTip;

    @NonNull
    public final AppCompatTextView tvOnlineTimeLimit;

    @NonNull
    public final AppCompatTextView tvOnlineTimeTip;

    /**
     * Private, so the only way to get an instance is through bind, after all nineteen views have
     * been resolved.
     */
    private ActivityParentTravelTimeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext,
            @NonNull AppCompatToggleButton btnSwitch, @NonNull ConstraintLayout clAddDuration,
            @NonNull ConstraintLayout clAddOnlineTime, @NonNull ConstraintLayout clDurationLimit,
            @NonNull ConstraintLayout clOnlineLimit, @NonNull ConstraintLayout clTimeLimit,
            @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivAddDuration,
            @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull RecyclerView rvDurationList,
            @NonNull RecyclerView rvOnlineTimeList, @NonNull NestedScrollView scrollContent,
            @NonNull AppCompatTextView tvAddDuration, @NonNull AppCompatTextView tvAddTimeLimit,
            @NonNull AppCompatTextView tvDurationTip, @NonNull AppCompatTextView tvOnlineTimeLimit,
            @NonNull AppCompatTextView tvOnlineTimeTip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSwitch = btnSwitch;
        this.clAddDuration = clAddDuration;
        this.clAddOnlineTime = clAddOnlineTime;
        this.clDurationLimit = clDurationLimit;
        this.clOnlineLimit = clOnlineLimit;
        this.clTimeLimit = clTimeLimit;
        this.ivAdd = ivAdd;
        this.ivAddDuration = ivAddDuration;
        this.pageTitle = pageTitle;
        this.rvDurationList = rvDurationList;
        this.rvOnlineTimeList = rvOnlineTimeList;
        this.scrollContent = scrollContent;
        this.tvAddDuration = tvAddDuration;
        this.tvAddTimeLimit = tvAddTimeLimit;
        this.tvDurationTip = tvDurationTip;
        this.tvOnlineTimeLimit = tvOnlineTimeLimit;
        this.tvOnlineTimeTip = tvOnlineTimeTip;
    }

    /**
     * Returns the same ConstraintLayout that bind received, cast to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentTravelTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no parent-derived layout params until
        // a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the layout's own root, which
        // bind needs. The parent, when given, is used only to create the root's layout params.
        View root = inflater.inflate(R.layout.activity_parent_travel_time, parent, false);
        // A true flag with a null parent fails on this addView call, so attaching requires a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentTravelTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in alphabetical order of id, and the first null breaks out of this block
        // with id still set to that id. If cl_add_duration and rv_duration_list are both missing,
        // the exception names cl_add_duration, since it is checked first.
        missingId: {
            id = R.id.btn_next;
            // Searches below rootView for this id and returns null if none is found. The returned
            // view is cast to AppCompatButton at this assignment, so a view of another class with
            // the same id throws ClassCastException instead of yielding null.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            AppCompatToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.cl_add_duration;
            ConstraintLayout clAddDuration = ViewBindings.findChildViewById(rootView, id);
            if (clAddDuration == null) {
                break missingId;
            }

            id = R.id.cl_add_online_time;
            ConstraintLayout clAddOnlineTime = ViewBindings.findChildViewById(rootView, id);
            if (clAddOnlineTime == null) {
                break missingId;
            }

            id = R.id.cl_duration_limit;
            ConstraintLayout clDurationLimit = ViewBindings.findChildViewById(rootView, id);
            if (clDurationLimit == null) {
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

            id = R.id.iv_add_duration;
            AppCompatImageView ivAddDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivAddDuration == null) {
                break missingId;
            }

            id = R.id.page_title;
            // Fetched as a generic View because it roots an included layout; the wrapping binding
            // on the next step resolves that layout's own children.
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

            id = R.id.rv_duration_list;
            RecyclerView rvDurationList = ViewBindings.findChildViewById(rootView, id);
            if (rvDurationList == null) {
                break missingId;
            }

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

            id = R.id.tv_add_duration;
            AppCompatTextView tvAddDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDuration == null) {
                break missingId;
            }

            id = R.id.tv_add_time_limit;
            AppCompatTextView tvAddTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTimeLimit == null) {
                break missingId;
            }

            id = R.id.tv_duration_tip;
            AppCompatTextView tvDurationTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationTip == null) {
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

            // Reached only when no lookup broke out of the block. The cast requires the layout
            // root to be a ConstraintLayout, or a ClassCastException is thrown here.
            return new ActivityParentTravelTimeBinding((ConstraintLayout) rootView, btnNext, btnSwitch, clAddDuration,
                    clAddOnlineTime, clDurationLimit, clOnlineLimit, clTimeLimit, ivAdd, ivAddDuration,
                    binding_pageTitle, rvDurationList, rvOnlineTimeList, scrollContent, tvAddDuration, tvAddTimeLimit,
                    tvDurationTip, tvOnlineTimeLimit, tvOnlineTimeTip);
        }
        // Converts the id of the failed lookup into its package:type/name form, so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the layout's lack of a required view as a NullPointerException carrying that
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
