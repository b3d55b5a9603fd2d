/*
 * Holds typed references to the four child views of the fragment_wired_mesh layout, whose root is
 * a LinearLayoutCompat. inflate always hands the inflated root to bind. bind looks up each child
 * in order and throws, naming the first missing ID, before any instance is created.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class FragmentWiredMeshBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView addNodeByWiredTipsView;

    @NonNull
    public final AppCompatImageView ivMain;

    @NonNull
    public final AppCompatTextView textMain;

    @NonNull
    public final AppCompatTextView textSecond;

    private FragmentWiredMeshBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView addNodeByWiredTipsView,
            @NonNull AppCompatImageView ivMain, @NonNull AppCompatTextView textMain,
            @NonNull AppCompatTextView textSecond) {
        this.rootView = rootView;
        this.addNodeByWiredTipsView = addNodeByWiredTipsView;
        this.ivMain = ivMain;
        this.textMain = textMain;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWiredMeshBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWiredMeshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches afterwards when requested, so bind always gets the
        // layout root. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_wired_mesh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWiredMeshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First of four lookups; id is updated before each one so the error path can name the
            // view that failed.
            id = R.id.add_node_by_wired_tips_view;
            AppCompatTextView addNodeByWiredTipsView = ViewBindings.findChildViewById(rootView, id);
            if (addNodeByWiredTipsView == null) {
                break missingId;
            }

            id = R.id.iv_main;
            AppCompatImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.text_main;
            AppCompatTextView textMain = ViewBindings.findChildViewById(rootView, id);
            if (textMain == null) {
                break missingId;
            }

            id = R.id.text_second;
            AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // Reached only after all four views are found. The cast requires the layout root to be
            // a LinearLayoutCompat.
            return new FragmentWiredMeshBinding((LinearLayoutCompat) rootView,
                    addNodeByWiredTipsView, ivMain, textMain, textSecond);
        }
        // Example: if text_main is missing, add_node_by_wired_tips_view and iv_main were found, so
        // id is R.id.text_main when the name is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
