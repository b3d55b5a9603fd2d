/*
 * Binds the item_wireless_access_bind_wireless layout to typed fields: a ConstraintLayout root,
 * one image view and three text views. inflate builds the view tree and hands its root to bind.
 * bind resolves the children in the order item_select, text_band, text_connect, tv_wireless_name
 * and returns a binding only when all four exist. The root is stored twice, as the private
 * rootView behind getRoot and as the public itemRoot, and both point to the same instance.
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

public final class ItemWirelessAccessBindWirelessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout itemRoot;
    @NonNull
    public final AppCompatImageView itemSelect;
    @NonNull
    public final AppCompatTextView textBand;
    @NonNull
    public final AppCompatTextView textConnect;
    @NonNull
    public final AppCompatTextView tvWirelessName;

    private ItemWirelessAccessBindWirelessBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ConstraintLayout itemRoot,
                                                  @NonNull AppCompatImageView itemSelect,
                                                  @NonNull AppCompatTextView textBand,
                                                  @NonNull AppCompatTextView textConnect,
                                                  @NonNull AppCompatTextView tvWirelessName) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.itemSelect = itemSelect;
        this.textBand = textBand;
        this.textConnect = textConnect;
        this.tvWirelessName = tvWirelessName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWirelessAccessBindWirelessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWirelessAccessBindWirelessBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which bind needs.
        // The parent still gives that root matching layout params, and the view is added to it
        // only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.item_wireless_access_bind_wireless, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWirelessAccessBindWirelessBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so the error below can name exactly the view
        // that failed.
        int id;
        missingId:
        {
            // Casting the root first means a wrong root type fails at once, before any child is
            // searched.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;
            id = R.id.item_select;
            AppCompatImageView itemSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemSelect == null) {
                break missingId;
            }
            // Each lookup breaks out of the labeled block on null. The constructor is reached only
            // after all four lookups have succeeded.
            id = R.id.text_band;
            AppCompatTextView textBand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textBand == null) {
                break missingId;
            }
            id = R.id.text_connect;
            AppCompatTextView textConnect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textConnect == null) {
                break missingId;
            }
            id = R.id.tv_wireless_name;
            AppCompatTextView tvWirelessName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWirelessName == null) {
                break missingId;
            }

            return new ItemWirelessAccessBindWirelessBinding((ConstraintLayout) rootView, itemRoot,
                    itemSelect, textBand, textConnect, tvWirelessName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // An id with no resource name would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
