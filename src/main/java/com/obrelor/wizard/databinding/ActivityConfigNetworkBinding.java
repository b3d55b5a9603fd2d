/*
 * Gives typed references to the views of the network configuration layout. inflate turns
 * R.layout.activity_config_network into a view tree and hands it to bind. bind finds each required
 * child by id and passes them to the private constructor, and getRoot returns the top view. The
 * only state is the set of final fields written once, and any missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

public final class ActivityConfigNetworkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatButton btnOther;

    /**
     * Typed as FrameLayout and used only as a container here; views a caller adds to it later are
     * not reachable through this binding's fields.
     */
    @NonNull
    public final FrameLayout fragmentContent;

    @NonNull
    public final LinearLayoutCompat layoutBottom;

    /**
     * A nested binding made from the included title view, not the view itself, so the title's
     * children are reached through it.
     */
    @NonNull
    public final LayoutNormalImageTitleBinding pageTitle;

    @NonNull
    public final AppCompatTextView textIptvTip;

    private ActivityConfigNetworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnOther,
            @NonNull FrameLayout fragmentContent, @NonNull LinearLayoutCompat layoutBottom,
            @NonNull LayoutNormalImageTitleBinding pageTitle,
            @NonNull AppCompatTextView textIptvTip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnOther = btnOther;
        this.fragmentContent = fragmentContent;
        this.layoutBottom = layoutBottom;
        this.pageTitle = pageTitle;
        this.textIptvTip = textIptvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root, not the parent, reaches bind; the
        // parent only supplies layout params, and attaching happens below when requested.
        View root = inflater.inflate(R.layout.activity_config_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigNetworkBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn_next, btn_other, fragment_content, layout_bottom,
        // page_title, text_iptv_tip. If both fragment_content and text_iptv_tip are missing, the
        // message names fragment_content, because the search stops at the first failure.
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_other;
            AppCompatButton btnOther = ViewBindings.findChildViewById(rootView, id);
            if (btnOther == null) {
                break missingId;
            }

            id = R.id.fragment_content;
            FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContent == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.page_title;
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            // The title's own binding is built before text_iptv_tip is looked up, so anything that
            // call throws comes first.
            LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

            id = R.id.text_iptv_tip;
            AppCompatTextView textIptvTip = ViewBindings.findChildViewById(rootView, id);
            if (textIptvTip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, and the arguments must
            // match the constructor's order.
            return new ActivityConfigNetworkBinding((ConstraintLayout) rootView, btnNext, btnOther,
                    fragmentContent, layoutBottom, binding_pageTitle, textIptvTip);
        }
        // id still holds the lookup that failed, and its resource name is used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
