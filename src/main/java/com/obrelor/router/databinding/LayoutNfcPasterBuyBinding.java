/*
 * Binds the layout_nfc_paster_buy layout, whose root is a LinearLayoutCompat holding three buttons
 * and an image view. inflate builds the tree and passes its root to bind. bind finds the four
 * children by id in the order btn_has_paster, btn_paster_jd_buy, btn_paster_tm_buy,
 * image_nfc_desc, and only then casts the root. The public layoutRoot and the private rootView
 * returned by getRoot refer to the same LinearLayoutCompat. A missing child ends bind with an
 * exception naming its id.
 */
package com.obrelor.router.databinding;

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

import com.obrelor.router.R;

public final class LayoutNfcPasterBuyBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnHasPaster;
    @NonNull
    public final AppCompatButton btnPasterJdBuy;
    @NonNull
    public final AppCompatButton btnPasterTmBuy;
    @NonNull
    public final AppCompatImageView imageNfcDesc;
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat layoutRoot;

    private LayoutNfcPasterBuyBinding(@NonNull LinearLayoutCompat rootView,
                                      @NonNull AppCompatButton btnHasPaster, @NonNull AppCompatButton btnPasterJdBuy,
                                      @NonNull AppCompatButton btnPasterTmBuy, @NonNull AppCompatImageView imageNfcDesc,
                                      @NonNull LinearLayoutCompat layoutRoot) {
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNfcPasterBuyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the view, so the result is the layout root. The
        // parent still supplies matching layout params, and addView attaches the view only when
        // asked.
        View root = inflater.inflate(R.layout.layout_nfc_paster_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNfcPasterBuyBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the absent view.
        int id;
        missingId:
        {
            id = R.id.btn_has_paster;
            AppCompatButton btnHasPaster = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnHasPaster == null) {
                break missingId;
            }

            id = R.id.btn_paster_jd_buy;
            AppCompatButton btnPasterJdBuy = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPasterJdBuy == null) {
                break missingId;
            }

            id = R.id.btn_paster_tm_buy;
            AppCompatButton btnPasterTmBuy = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPasterTmBuy == null) {
                break missingId;
            }

            id = R.id.image_nfc_desc;
            AppCompatImageView imageNfcDesc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageNfcDesc == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a wrong root type
            // surfaces as ClassCastException only when no child is missing.
            LinearLayoutCompat layoutRoot = (LinearLayoutCompat) rootView;

            return new LayoutNfcPasterBuyBinding((LinearLayoutCompat) rootView, btnHasPaster, btnPasterJdBuy,
                    btnPasterTmBuy, imageNfcDesc, layoutRoot);
        }
        // The first missing id in lookup order is the one reported, for example btn_has_paster
        // even if image_nfc_desc is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
