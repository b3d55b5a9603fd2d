/*
 * Holds typed references to the views of the item_wifi_acclerate layout so callers can reach them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent, and builds the
 * object only when all of them were found. The root must be a RelativeLayout, and each public
 * field is set once in the constructor and never changes.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RotateImageView;

public final class ItemWifiAcclerateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayoutCompat layoutRight;

    @NonNull
    public final RotateImageView wifAcclerateRotateView;

    @NonNull
    public final ImageView wifiAcclerateIvCheck;

    @NonNull
    public final TextView wifiAcclerateTvCheckDone;

    @NonNull
    public final AppCompatTextView wifiAcclerateTvCheckName;

    /**
     * Private, so instances come only from bind, after every child view has been found and none is
     * null.
     */
    private ItemWifiAcclerateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayoutCompat layoutRight,
                                     @NonNull RotateImageView wifAcclerateRotateView, @NonNull ImageView wifiAcclerateIvCheck, @NonNull TextView wifiAcclerateTvCheckDone,  @NonNull AppCompatTextView wifiAcclerateTvCheckName) {
        this.rootView = rootView;
        this.layoutRight = layoutRight;
        this.wifAcclerateRotateView = wifAcclerateRotateView;
        this.wifiAcclerateIvCheck = wifiAcclerateIvCheck;
        this.wifiAcclerateTvCheckDone = wifiAcclerateTvCheckDone;
        this.wifiAcclerateTvCheckName = wifiAcclerateTvCheckName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWifiAcclerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWifiAcclerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater even when attaching, so parent only supplies layout
        // params here and attachment happens through addView below; with attachToParent true,
        // parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.item_wifi_acclerate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWifiAcclerateBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Lookups run in a fixed order, and the first null breaks out of this block, which skips
        // the constructor and leaves the later ids unchecked.
        missingId:
        {
            id = R.id.layout_right;
            LinearLayoutCompat layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.wif_acclerate_rotate_view;
            RotateImageView linkImg = ViewBindings.findChildViewById(rootView, id);
            if (linkImg == null) {
                break missingId;
            }

            id = R.id.wifi_acclerate_iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.wifi_acclerate_tv_check_done;
            TextView doneTv = ViewBindings.findChildViewById(rootView, id);
            if (doneTv == null) {
                break missingId;
            }

            id = R.id.wifi_acclerate_tv_check_name;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a RelativeLayout, even
            // when every child was found.
            return new ItemWifiAcclerateBinding((RelativeLayout) rootView, layoutRight, linkImg, ivCheck, doneTv, nameTv);
        }
        // Turns the numeric id into its resource name so the message shows a readable name instead
        // of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
