/*
 * Gives typed access to the views of the layout_nfc_paster_buy layout: three buttons, an image and
 * the LinearLayoutCompat root. Either inflate overload builds the layout and passes its root to
 * bind. bind requires every child id to be present and throws on the first one that is absent. The
 * layoutRoot field is the root itself, so it and getRoot return the same object.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class LayoutNfcPasterBuyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnHasPaster;

    @NonNull
    public final AppCompatButton btnPasterJdBuy;

    @NonNull
    public final AppCompatButton btnPasterTmBuy;

    @NonNull
    public final AppCompatImageView imageNfcDesc;

    /**
     * Same object as rootView; it comes from casting the root rather than from a lookup.
     */
    @NonNull
    public final LinearLayoutCompat layoutRoot;

    private LayoutNfcPasterBuyBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnHasPaster,
                                      @NonNull AppCompatButton btnPasterJdBuy, @NonNull AppCompatButton btnPasterTmBuy, @NonNull AppCompatImageView imageNfcDesc, @NonNull LinearLayoutCompat layoutRoot) {
        this.rootView = rootView;
        this.btnHasPaster = btnHasPaster;
        this.btnPasterJdBuy = btnPasterJdBuy;
        this.btnPasterTmBuy = btnPasterTmBuy;
        this.imageNfcDesc = imageNfcDesc;
        this.layoutRoot = layoutRoot;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNfcPasterBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNfcPasterBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation with addView instead of by the inflater, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_nfc_paster_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNfcPasterBuyBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        // The buttons and the image are checked in this order, and the first null ends the block
        // without building the binding.
        missingId:
        {
            id = R.id.btn_has_paster;
            AppCompatButton btnHasPaster = ViewBindings.findChildViewById(rootView, id);
            if (btnHasPaster == null) {
                break missingId;
            }

            id = R.id.btn_paster_jd_buy;
            AppCompatButton btnPasterJdBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnPasterJdBuy == null) {
                break missingId;
            }

            id = R.id.btn_paster_tm_buy;
            AppCompatButton btnPasterTmBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnPasterTmBuy == null) {
                break missingId;
            }

            id = R.id.image_nfc_desc;
            AppCompatImageView imageNfcDesc = ViewBindings.findChildViewById(rootView, id);
            if (imageNfcDesc == null) {
                break missingId;
            }

            // Throws ClassCastException here, before the constructor runs, if the layout root is
            // not a LinearLayoutCompat.
            LinearLayoutCompat layoutRoot = (LinearLayoutCompat) rootView;

            return new LayoutNfcPasterBuyBinding((LinearLayoutCompat) rootView, btnHasPaster, btnPasterJdBuy, btnPasterTmBuy, imageNfcDesc, layoutRoot);
        }
        // Runs only after a break. It builds the message from the resource name of the missing id
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
