/*
 * Binds the views of the item_wifi_singal_layout layout, a ConstraintLayout root with a barrier,
 * three images and two text views, into one object with final fields. Either inflate overload
 * creates the layout and passes its root to bind. bind checks the required children in a fixed
 * order and throws on the first one missing. The layoutItemRoot field is not a looked-up child but
 * the root itself, so it and getRoot return the same view.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ItemWifiSingalLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierType;

    @NonNull
    public final AppCompatImageView imageChoice;

    @NonNull
    public final AppCompatImageView imageLock;

    @NonNull
    public final AppCompatImageView imageSignal;

    /**
     * Refers to the same object as rootView, so changes made through either reference affect the
     * same view.
     */
    @NonNull
    public final ConstraintLayout layoutItemRoot;

    @NonNull
    public final AppCompatTextView textSignalType;

    @NonNull
    public final AppCompatTextView textSsid;

    private ItemWifiSingalLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierType,
                                        @NonNull AppCompatImageView imageChoice, @NonNull AppCompatImageView imageLock, @NonNull AppCompatImageView imageSignal,
                                        @NonNull ConstraintLayout layoutItemRoot, @NonNull AppCompatTextView textSignalType, @NonNull AppCompatTextView textSsid) {
        this.rootView = rootView;
        this.barrierType = barrierType;
        this.imageChoice = imageChoice;
        this.imageLock = imageLock;
        this.imageSignal = imageSignal;
        this.layoutItemRoot = layoutItemRoot;
        this.textSignalType = textSignalType;
        this.textSsid = textSsid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWifiSingalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWifiSingalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation, and attaching is done by hand
        // with addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_wifi_singal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWifiSingalLayoutBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so the exception below names the view that
        // was missing.
        int id;
        // A null from any lookup breaks out of this block, which skips the constructor and leaves
        // the lookups after it unchecked.
        missingId:
        {
            id = R.id.barrier_type;
            // Barrier is a View in ConstraintLayout, so it is found and checked like the visible
            // children even though it draws nothing.
            Barrier barrierType = ViewBindings.findChildViewById(rootView, id);
            if (barrierType == null) {
                break missingId;
            }

            id = R.id.image_choice;
            AppCompatImageView imageChoice = ViewBindings.findChildViewById(rootView, id);
            if (imageChoice == null) {
                break missingId;
            }

            id = R.id.image_lock;
            AppCompatImageView imageLock = ViewBindings.findChildViewById(rootView, id);
            if (imageLock == null) {
                break missingId;
            }

            id = R.id.image_signal;
            AppCompatImageView imageSignal = ViewBindings.findChildViewById(rootView, id);
            if (imageSignal == null) {
                break missingId;
            }

            // Taken by casting the root instead of by a lookup, so this field can never cause the
            // missing-view exception, only a ClassCastException if the root is another type.
            ConstraintLayout layoutItemRoot = (ConstraintLayout) rootView;

            id = R.id.text_signal_type;
            AppCompatTextView textSignalType = ViewBindings.findChildViewById(rootView, id);
            if (textSignalType == null) {
                break missingId;
            }

            id = R.id.text_ssid;
            AppCompatTextView textSsid = ViewBindings.findChildViewById(rootView, id);
            if (textSsid == null) {
                break missingId;
            }

            // rootView is cast twice, once here and once above, and both casts produce the same
            // ConstraintLayout.
            return new ItemWifiSingalLayoutBinding((ConstraintLayout) rootView, barrierType, imageChoice, imageLock, imageSignal, layoutItemRoot, textSignalType, textSsid);
        }
        // Reached only through a break. It converts the recorded id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
