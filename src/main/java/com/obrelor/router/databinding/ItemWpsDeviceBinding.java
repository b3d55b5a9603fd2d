/*
 * Binds the item_wps_device layout: a button, a nested ConstraintLayout, an image view and two
 * text views under a ConstraintLayout root. Unlike the list-item bindings, the root is not exposed
 * as a public field and is reached only through getRoot. inflate hands the inflated root to bind.
 * bind finds the five children in the order btn_wps, dev_layout, image_device, text_device_name,
 * text_label_primary and fails on the first one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class ItemWpsDeviceBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnWps;
    @NonNull
    public final ConstraintLayout devLayout;
    @NonNull
    public final AppCompatImageView imageDevice;
    @NonNull
    public final AppCompatTextView textDeviceName;
    @NonNull
    public final AppCompatTextView textLabelPrimary;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemWpsDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnWps,
                                 @NonNull ConstraintLayout devLayout, @NonNull AppCompatImageView imageDevice,
                                 @NonNull AppCompatTextView textDeviceName,
                                 @NonNull AppCompatTextView textLabelPrimary) {
        this.rootView = rootView;
        this.btnWps = btnWps;
        this.devLayout = devLayout;
        this.imageDevice = imageDevice;
        this.textDeviceName = textDeviceName;
        this.textLabelPrimary = textLabelPrimary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWpsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWpsDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root. The parent only shapes that
        // root's layout params until addView attaches it on request.
        View root = inflater.inflate(R.layout.item_wps_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWpsDeviceBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it holding the id that could not be found.
        int id;
        missingId:
        {
            id = R.id.btn_wps;
            AppCompatButton btnWps = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnWps == null) {
                break missingId;
            }

            id = R.id.dev_layout;
            // dev_layout must be a descendant; the search does not match rootView itself, even if
            // rootView had this id.
            ConstraintLayout devLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (devLayout == null) {
                break missingId;
            }

            id = R.id.image_device;
            AppCompatImageView imageDevice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageDevice == null) {
                break missingId;
            }

            id = R.id.text_device_name;
            AppCompatTextView textDeviceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textDeviceName == null) {
                break missingId;
            }

            id = R.id.text_label_primary;
            AppCompatTextView textLabelPrimary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textLabelPrimary == null) {
                break missingId;
            }

            // rootView is cast here, after the lookups, so a root of another type that has all
            // five children throws ClassCastException at this point.
            return new ItemWpsDeviceBinding((ConstraintLayout) rootView, btnWps, devLayout,
                    imageDevice, textDeviceName, textLabelPrimary);
        }
        // If dev_layout and image_device are both absent, only dev_layout is named, because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
