/*
 * Binds one row of the item_add_list layout, a ConstraintLayout whose root is also exposed as
 * layoutNodeItem. inflate produces the row and passes it to bind. bind looks up five required
 * children in order, takes the node item directly from the root, and throws on the first missing
 * child.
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

public final class ItemAddListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnConnect;

    @NonNull
    public final AppCompatImageView imageDevice;

    /**
     * Same object as the root view, because bind assigns the root here instead of looking it up.
     * layoutNodeItem and getRoot() therefore always refer to one view.
     */
    @NonNull
    public final ConstraintLayout layoutNodeItem;

    @NonNull
    public final AppCompatTextView textDeviceMac;

    @NonNull
    public final AppCompatTextView textDeviceName;

    @NonNull
    public final AppCompatTextView textNodeSn;

    private ItemAddListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnConnect, @NonNull AppCompatImageView imageDevice,
            @NonNull ConstraintLayout layoutNodeItem, @NonNull AppCompatTextView textDeviceMac,
            @NonNull AppCompatTextView textDeviceName, @NonNull AppCompatTextView textNodeSn) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.imageDevice = imageDevice;
        this.layoutNodeItem = layoutNodeItem;
        this.textDeviceMac = textDeviceMac;
        this.textDeviceName = textDeviceName;
        this.textNodeSn = textNodeSn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a row with no parent; a list adapter would normally use the three-argument form
        // so the row gets the parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, with attachment done separately, so bind receives the row's
        // own root. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.item_add_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddListBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup jumps past the return to the error path. id keeps the
        // failing ID.
        missingId: {
            id = R.id.btn_connect;
            AppCompatTextView btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.image_device;
            AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
            if (imageDevice == null) {
                break missingId;
            }

            // No lookup or null check: the root itself is the node item view. id keeps
            // image_device's value here, but that value is overwritten before any later break can
            // use it.
            ConstraintLayout layoutNodeItem = (ConstraintLayout) rootView;

            id = R.id.text_device_mac;
            AppCompatTextView textDeviceMac = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceMac == null) {
                break missingId;
            }

            id = R.id.text_device_name;
            AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceName == null) {
                break missingId;
            }

            id = R.id.text_node_sn;
            AppCompatTextView textNodeSn = ViewBindings.findChildViewById(rootView, id);
            if (textNodeSn == null) {
                break missingId;
            }

            // The root is cast a second time for the root field; both casts yield the same object.
            return new ItemAddListBinding((ConstraintLayout) rootView, btnConnect, imageDevice,
                    layoutNodeItem, textDeviceMac, textDeviceName, textNodeSn);
        }
        // Example: if text_device_mac is missing, btn_connect and image_device were found, so the
        // message names text_device_mac. The root never causes this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
