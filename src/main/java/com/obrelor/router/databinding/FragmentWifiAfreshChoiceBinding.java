/*
 * Holds typed references to the views of the fragment_wifi_afresh_choice layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up each required child by ID
 * in a fixed order. An instance is built only when every lookup succeeds; otherwise bind throws,
 * naming the first ID it could not find. The constructor is private and reached only from bind, so
 * each public field is assigned once with a non-null view.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.statelayout.StateLayout;
import com.obrelor.router.R;

public final class FragmentWifiAfreshChoiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final AppCompatImageView imageInput;

    @NonNull
    public final AppCompatImageView imageRefresh;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final ConstraintLayout layoutSearch;

    @NonNull
    public final StateLayout layoutState;

    @NonNull
    public final RecyclerView listWifi;

    @NonNull
    public final AppCompatTextView textSearchTip;

    @NonNull
    public final AppCompatTextView textWifiType;

    @NonNull
    public final LottieAnimationView viewLottie;

    private FragmentWifiAfreshChoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnOk, @NonNull AppCompatImageView imageInput,
            @NonNull AppCompatImageView imageRefresh, @NonNull FrameLayout layoutBottom,
            @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutSearch,
            @NonNull StateLayout layoutState, @NonNull RecyclerView listWifi,
            @NonNull AppCompatTextView textSearchTip, @NonNull AppCompatTextView textWifiType,
            @NonNull LottieAnimationView viewLottie) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.imageInput = imageInput;
        this.imageRefresh = imageRefresh;
        this.layoutBottom = layoutBottom;
        this.layoutHeader = layoutHeader;
        this.layoutSearch = layoutSearch;
        this.layoutState = layoutState;
        this.listWifi = listWifi;
        this.textSearchTip = textSearchTip;
        this.textWifiType = textWifiType;
        this.viewLottie = viewLottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWifiAfreshChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no layout params from a container are
        // applied and the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWifiAfreshChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attachment is
        // always false here, because attaching inside inflate would return the parent rather than
        // the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_wifi_afresh_choice, parent, false);
        // When attachToParent is true the parent must be non-null, since it reaches addView
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWifiAfreshChoiceBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the error path after the block can report
        // which view was absent.
        int id;
        // Labeled block: a failed lookup breaks out to the code after it and skips the return.
        // Control cannot fall off the end, because the last statement inside the block returns.
        missingId: {
            id = R.id.btn_ok;
            // findChildViewById searches the children of rootView and returns null when no child
            // has this ID.
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.image_input;
            AppCompatImageView imageInput = ViewBindings.findChildViewById(rootView, id);
            if (imageInput == null) {
                break missingId;
            }

            id = R.id.image_refresh;
            AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imageRefresh == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_header;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_search;
            ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.layout_state;
            StateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }

            id = R.id.list_wifi;
            RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
            if (listWifi == null) {
                break missingId;
            }

            id = R.id.text_search_tip;
            AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
            if (textSearchTip == null) {
                break missingId;
            }

            id = R.id.text_wifi_type;
            AppCompatTextView textWifiType = ViewBindings.findChildViewById(rootView, id);
            if (textWifiType == null) {
                break missingId;
            }

            id = R.id.view_lottie;
            LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
            if (viewLottie == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
            // ClassCastException here, after all lookups have succeeded.
            return new FragmentWifiAfreshChoiceBinding((ConstraintLayout) rootView, btnOk,
                    imageInput, imageRefresh, layoutBottom, layoutHeader, layoutSearch, layoutState,
                    listWifi, textSearchTip, textWifiType, viewLottie);
        }
        // Reached only through a break, with id still holding the failing ID. For example, if
        // list_wifi is absent, the seven lookups before it succeed and the message names
        // list_wifi's resource in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // When several views are missing, only the first one in lookup order appears in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
