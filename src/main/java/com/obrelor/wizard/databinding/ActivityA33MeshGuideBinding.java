/*
 * Gives typed references to the views of the mesh guide layout so callers never search the tree by
 * id themselves. Either inflate builds the view tree from R.layout.activity_a33_mesh_guide and
 * passes it to bind, or a caller calls bind directly on a tree it already has. bind looks up each
 * required child in a fixed order and passes all of them to the private constructor, which stores
 * them in final fields. The fields are written once and not changed afterwards, and nothing else
 * is shared. A single absent view makes binding fail with a NullPointerException rather than yield
 * a partial binding.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

/**
 * Mesh组网引导
 */
public final class ActivityA33MeshGuideBinding implements ViewBinding {
    /**
     * Holds the top view of the layout and is kept private, so callers reach it only through
     * getRoot; bind casts whatever root it receives to ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and assigned once in the constructor, and bind calls the
     * constructor only after every view lookup has returned non-null.
     */
    @NonNull
    public final AppCompatButton btnComplete;

    @NonNull
    public final AppCompatImageView ivButtonStep1;

    @NonNull
    public final AppCompatImageView ivButtonStep2;

    @NonNull
    public final AppCompatImageView ivButtonStep3;

    @NonNull
    public final AppCompatImageView ivSettingWeb;

    @NonNull
    public final AppCompatImageView ivWiredStep1;

    @NonNull
    public final AppCompatImageView ivWiredStep2;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutButtonStep1Img;

    @NonNull
    public final ConstraintLayout layoutButtonStep2Img;

    @NonNull
    public final ConstraintLayout layoutButtonStep3Img;

    @NonNull
    public final LinearLayoutCompat layoutTabButton;

    @NonNull
    public final LinearLayoutCompat layoutTabWired;

    @NonNull
    public final ConstraintLayout layoutWiredStep1Img;

    @NonNull
    public final ConstraintLayout layoutWiredStep2Img;

    /**
     * Not a raw view but a nested binding built from the included title view, so the title's
     * children are reached through that binding's own fields rather than through this class.
     */
    @NonNull
    public final LayoutNormalImageTitleBinding pageTitle;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final AppCompatTextView tvButtonStep1;

    @NonNull
    public final AppCompatTextView tvButtonStep2;

    @NonNull
    public final AppCompatTextView tvButtonStep3;

    @NonNull
    public final AppCompatTextView tvTabButton;

    @NonNull
    public final AppCompatTextView tvTabWired;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvWiredStep1;

    @NonNull
    public final AppCompatTextView tvWiredStep2;

    /**
     * Typed only as View, so callers get plain View methods such as visibility or background
     * changes without a cast.
     */
    @NonNull
    public final View viewTabButtonLine;

    @NonNull
    public final View viewTabWiredLine;

    /**
     * Private, so bind is the only path that creates an instance. Arguments must follow the field
     * order exactly; several are the same type, so swapping two of them would compile and silently
     * wire the wrong views.
     */
    private ActivityA33MeshGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnComplete, @NonNull AppCompatImageView ivButtonStep1,
            @NonNull AppCompatImageView ivButtonStep2,
            @NonNull AppCompatImageView ivButtonStep3,
            @NonNull AppCompatImageView ivSettingWeb,
            @NonNull AppCompatImageView ivWiredStep1,
            @NonNull AppCompatImageView ivWiredStep2, @NonNull FrameLayout layoutBottom,
            @NonNull ConstraintLayout layoutButtonStep1Img,
            @NonNull ConstraintLayout layoutButtonStep2Img,
            @NonNull ConstraintLayout layoutButtonStep3Img,
            @NonNull LinearLayoutCompat layoutTabButton,
            @NonNull LinearLayoutCompat layoutTabWired,
            @NonNull ConstraintLayout layoutWiredStep1Img,
            @NonNull ConstraintLayout layoutWiredStep2Img,
            @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull ScrollView scrollContent,
            @NonNull AppCompatTextView tvButtonStep1,
            @NonNull AppCompatTextView tvButtonStep2,
            @NonNull AppCompatTextView tvButtonStep3, @NonNull AppCompatTextView tvTabButton,
            @NonNull AppCompatTextView tvTabWired, @NonNull AppCompatTextView tvTip,
            @NonNull AppCompatTextView tvWiredStep1,
            @NonNull AppCompatTextView tvWiredStep2, @NonNull View viewTabButtonLine,
            @NonNull View viewTabWiredLine) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.ivButtonStep1 = ivButtonStep1;
        this.ivButtonStep2 = ivButtonStep2;
        this.ivButtonStep3 = ivButtonStep3;
        this.ivSettingWeb = ivSettingWeb;
        this.ivWiredStep1 = ivWiredStep1;
        this.ivWiredStep2 = ivWiredStep2;
        this.layoutBottom = layoutBottom;
        this.layoutButtonStep1Img = layoutButtonStep1Img;
        this.layoutButtonStep2Img = layoutButtonStep2Img;
        this.layoutButtonStep3Img = layoutButtonStep3Img;
        this.layoutTabButton = layoutTabButton;
        this.layoutTabWired = layoutTabWired;
        this.layoutWiredStep1Img = layoutWiredStep1Img;
        this.layoutWiredStep2Img = layoutWiredStep2Img;
        this.pageTitle = pageTitle;
        this.scrollContent = scrollContent;
        this.tvButtonStep1 = tvButtonStep1;
        this.tvButtonStep2 = tvButtonStep2;
        this.tvButtonStep3 = tvButtonStep3;
        this.tvTabButton = tvTabButton;
        this.tvTabWired = tvTabWired;
        this.tvTip = tvTip;
        this.tvWiredStep1 = tvWiredStep1;
        this.tvWiredStep2 = tvWiredStep2;
        this.viewTabButtonLine = viewTabButtonLine;
        this.viewTabWiredLine = viewTabWiredLine;
    }

    /**
     * Returns the same root instance that bind received, unchanged, on every call; this is the
     * object a caller attaches to a window or to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attachment, so the root gets no layout params
     * taken from a parent and the caller must attach it.
     */
    @NonNull
    public static ActivityA33MeshGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityA33MeshGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when a parent is given. The parent still lets the
        // inflater build layout params for the root. Attaching by hand below means the returned
        // view is always the layout's own root, not the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_a33_mesh_guide, parent, false);
        // Precondition: when attachToParent is true the parent must be non-null, otherwise addView
        // is invoked on null and a NullPointerException is thrown before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's children for each required id in a fixed order and stops at the first
     * one that is absent. The id variable is set just before each lookup, so after a failed lookup
     * it still holds the id that was not found.
     */
    @NonNull
    public static ActivityA33MeshGuideBinding bind(@NonNull View rootView) {
        int id;
        // break missingId skips the return and drops to the error path after the block. The label
        // shares its name with the local String further down, but Java keeps labels in a separate
        // namespace, so the two do not clash.
        missingId: {
            // Example: if btn_complete and iv_button_step1 are found but iv_button_step2 is not,
            // the break at the third check leaves id equal to R.id.iv_button_step2. The exception
            // then names that view, and none of the later ids are searched.
            id = R.id.btn_complete;
            AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.iv_button_step1;
            AppCompatImageView ivButtonStep1 = ViewBindings.findChildViewById(rootView, id);
            if (ivButtonStep1 == null) {
                break missingId;
            }

            id = R.id.iv_button_step2;
            AppCompatImageView ivButtonStep2 = ViewBindings.findChildViewById(rootView, id);
            if (ivButtonStep2 == null) {
                break missingId;
            }

            id = R.id.iv_button_step3;
            AppCompatImageView ivButtonStep3 = ViewBindings.findChildViewById(rootView, id);
            if (ivButtonStep3 == null) {
                break missingId;
            }

            id = R.id.iv_setting_web;
            AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingWeb == null) {
                break missingId;
            }

            id = R.id.iv_wired_step1;
            AppCompatImageView ivWiredStep1 = ViewBindings.findChildViewById(rootView, id);
            if (ivWiredStep1 == null) {
                break missingId;
            }

            id = R.id.iv_wired_step2;
            AppCompatImageView ivWiredStep2 = ViewBindings.findChildViewById(rootView, id);
            if (ivWiredStep2 == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_button_step1_img;
            ConstraintLayout layoutButtonStep1Img = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonStep1Img == null) {
                break missingId;
            }

            id = R.id.layout_button_step2_img;
            ConstraintLayout layoutButtonStep2Img = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonStep2Img == null) {
                break missingId;
            }

            id = R.id.layout_button_step3_img;
            ConstraintLayout layoutButtonStep3Img = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonStep3Img == null) {
                break missingId;
            }

            id = R.id.layout_tab_button;
            LinearLayoutCompat layoutTabButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabButton == null) {
                break missingId;
            }

            id = R.id.layout_tab_wired;
            LinearLayoutCompat layoutTabWired = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabWired == null) {
                break missingId;
            }

            id = R.id.layout_wired_step1_img;
            ConstraintLayout layoutWiredStep1Img = ViewBindings.findChildViewById(rootView, id);
            if (layoutWiredStep1Img == null) {
                break missingId;
            }

            id = R.id.layout_wired_step2_img;
            ConstraintLayout layoutWiredStep2Img = ViewBindings.findChildViewById(rootView, id);
            if (layoutWiredStep2Img == null) {
                break missingId;
            }

            id = R.id.page_title;
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            // The included title is found as a plain View and then wrapped by
            // LayoutNormalImageTitleBinding.bind. That call runs before scroll_content is looked
            // up, so anything it throws surfaces before the remaining views here are checked.
            LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

            id = R.id.scroll_content;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.tv_button_step1;
            AppCompatTextView tvButtonStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonStep1 == null) {
                break missingId;
            }

            id = R.id.tv_button_step2;
            AppCompatTextView tvButtonStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonStep2 == null) {
                break missingId;
            }

            id = R.id.tv_button_step3;
            AppCompatTextView tvButtonStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonStep3 == null) {
                break missingId;
            }

            id = R.id.tv_tab_button;
            AppCompatTextView tvTabButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTabButton == null) {
                break missingId;
            }

            id = R.id.tv_tab_wired;
            AppCompatTextView tvTabWired = ViewBindings.findChildViewById(rootView, id);
            if (tvTabWired == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_wired_step1;
            AppCompatTextView tvWiredStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvWiredStep1 == null) {
                break missingId;
            }

            id = R.id.tv_wired_step2;
            AppCompatTextView tvWiredStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvWiredStep2 == null) {
                break missingId;
            }

            id = R.id.view_tab_button_line;
            View viewTabButtonLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTabButtonLine == null) {
                break missingId;
            }

            id = R.id.view_tab_wired_line;
            View viewTabWiredLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTabWiredLine == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type would
            // throw ClassCastException here even though every child was found.
            return new ActivityA33MeshGuideBinding((ConstraintLayout) rootView, btnComplete,
                    ivButtonStep1, ivButtonStep2, ivButtonStep3, ivSettingWeb, ivWiredStep1,
                    ivWiredStep2, layoutBottom, layoutButtonStep1Img, layoutButtonStep2Img,
                    layoutButtonStep3Img, layoutTabButton, layoutTabWired, layoutWiredStep1Img,
                    layoutWiredStep2Img, binding_pageTitle, scrollContent, tvButtonStep1,
                    tvButtonStep2, tvButtonStep3, tvTabButton, tvTabWired, tvTip, tvWiredStep1,
                    tvWiredStep2, viewTabButtonLine, viewTabWiredLine);
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // readable package:type/entry name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an exception rather than as a null binding, so whatever bind
        // or inflate returns needs no null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
