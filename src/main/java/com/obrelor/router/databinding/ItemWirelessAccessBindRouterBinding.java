/*
 * Binds the item_wireless_access_bind_router layout to typed fields, so callers can reach its two
 * image views and three text views without calling findViewById themselves. Both inflate overloads
 * end in bind. bind looks up the five children by id in a fixed order and builds the binding only
 * when every one is found. itemRoot and the private rootView hold the same ConstraintLayout. If a
 * child is missing, construction stops with an exception that names the first id not found.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class ItemWirelessAccessBindRouterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout itemRoot;
    @NonNull
    public final AppCompatImageView itemSelect;
    @NonNull
    public final AppCompatImageView ivDev;
    @NonNull
    public final AppCompatTextView tvConnect;
    @NonNull
    public final AppCompatTextView tvDevName;
    @NonNull
    public final AppCompatTextView tvMac;

    private ItemWirelessAccessBindRouterBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ConstraintLayout itemRoot,
                                                @NonNull AppCompatImageView itemSelect,
                                                @NonNull AppCompatImageView ivDev,
                                                @NonNull AppCompatTextView tvConnect,
                                                @NonNull AppCompatTextView tvDevName,
                                                @NonNull AppCompatTextView tvMac) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.itemSelect = itemSelect;
        this.ivDev = ivDev;
        this.tvConnect = tvConnect;
        this.tvDevName = tvDevName;
        this.tvMac = tvMac;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWirelessAccessBindRouterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-specific layout params and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWirelessAccessBindRouterBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Passing false
        // makes the inflater return the item root rather than the parent, and addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.item_wireless_access_bind_router, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWirelessAccessBindRouterBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to that lookup's id, so after a break it still holds the
        // id of the view that was absent.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view exception.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;
            id = R.id.item_select;
            // findChildViewById searches below rootView, and null means no view with this id
            // exists there.
            AppCompatImageView itemSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemSelect == null) {
                break missingId;
            }
            id = R.id.iv_dev;
            AppCompatImageView ivDev = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDev == null) {
                break missingId;
            }
            id = R.id.tv_connect;
            AppCompatTextView tvConnect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }
            id = R.id.tv_dev_name;
            AppCompatTextView tvDevName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDevName == null) {
                break missingId;
            }
            id = R.id.tv_mac;
            AppCompatTextView tvMac = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            return new ItemWirelessAccessBindRouterBinding((ConstraintLayout) rootView, itemRoot,
                    itemSelect, ivDev, tvConnect, tvDevName, tvMac);
        }
        // If, for example, both item_select and iv_dev are absent, only item_select is reported,
        // because the first failed lookup ends the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
