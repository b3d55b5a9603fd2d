/*
 * Gives typed access to the views of the fragment_setting_guide_pppoe layout: a nested header
 * binding, a Button, a CleanableEditText, a DisplayPasswordEditText and four text views. Inflation
 * goes through the two inflate overloads, which both end in bind, or a caller binds a tree it
 * already has. bind resolves eight required ids one after another beneath the root, stops at the
 * first absent one and throws an exception that names it. Only when all eight are present does it
 * run the private constructor, so a returned binding never holds a null field.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public final class FragmentSettingGuidePppoeBinding implements ViewBinding {
    /**
     * Top LinearLayout of the screen; it is not public and is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LayoutHeaderSaveBinding headerLayout;
    @NonNull
    public final Button idSeetingGuideNextBtn;
    @NonNull
    public final TextView idSeetingGuideOtherMode;
    /**
     * Typed as the app's CleanableEditText, so the layout must declare that class for this id, not
     * a plain EditText.
     */
    @NonNull
    public final CleanableEditText idSettingGuideNetAccout;
    /**
     * Likewise typed as DisplayPasswordEditText; a view of another class under
     * id_setting_guide_net_paw fails bind.
     */
    @NonNull
    public final DisplayPasswordEditText idSettingGuideNetPaw;
    @NonNull
    public final TextView idSettingguideModeTip;
    @NonNull
    public final TextView tvAccountMigration;
    @NonNull
    public final TextView tvSwitchMode;

    /**
     * Parameter order matches the order of the lookups in bind, which passes its locals straight
     * through.
     */
    private FragmentSettingGuidePppoeBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull Button idSeetingGuideNextBtn,
            @NonNull TextView idSeetingGuideOtherMode,
            @NonNull CleanableEditText idSettingGuideNetAccout,
            @NonNull DisplayPasswordEditText idSettingGuideNetPaw,
            @NonNull TextView idSettingguideModeTip, @NonNull TextView tvAccountMigration,
            @NonNull TextView tvSwitchMode) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.idSeetingGuideNextBtn = idSeetingGuideNextBtn;
        this.idSeetingGuideOtherMode = idSeetingGuideOtherMode;
        this.idSettingGuideNetAccout = idSettingGuideNetAccout;
        this.idSettingGuideNetPaw = idSettingGuideNetPaw;
        this.idSettingguideModeTip = idSettingguideModeTip;
        this.tvAccountMigration = tvAccountMigration;
        this.tvSwitchMode = tvSwitchMode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingGuidePppoeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the null parent is never
        // dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingGuidePppoeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards means inflate returns
        // the layout root itself, which is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_setting_guide_pppoe, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; with the single-argument overload this branch is
            // never taken.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingGuidePppoeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this label jumps past the return to the throw below, with id holding the
        // id that was not found.
        missingId: {
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The header's nested binding is created as soon as its view is found, before the
            // later lookups run, so it is built even if a later id turns out to be missing.
            LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

            id = R.id.id_seeting_guide_next_btn;
            Button idSeetingGuideNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (idSeetingGuideNextBtn == null) {
                break missingId;
            }

            id = R.id.id_seeting_guide_other_mode;
            TextView idSeetingGuideOtherMode = ViewBindings.findChildViewById(rootView, id);
            if (idSeetingGuideOtherMode == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_net_accout;
            // findChildViewById is generic, so the assignment casts to CleanableEditText; a view
            // of another type here fails with ClassCastException rather than reaching the null
            // check.
            CleanableEditText idSettingGuideNetAccout = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideNetAccout == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_net_paw;
            DisplayPasswordEditText idSettingGuideNetPaw = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideNetPaw == null) {
                break missingId;
            }

            id = R.id.id_settingguide_mode_tip;
            TextView idSettingguideModeTip = ViewBindings.findChildViewById(rootView, id);
            if (idSettingguideModeTip == null) {
                break missingId;
            }

            id = R.id.tv_account_migration;
            TextView tvAccountMigration = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountMigration == null) {
                break missingId;
            }

            id = R.id.tv_switch_mode;
            TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the tree passed to bind has a
            // different root type.
            return new FragmentSettingGuidePppoeBinding((LinearLayout) rootView, binding_headerLayout,
                    idSeetingGuideNextBtn, idSeetingGuideOtherMode, idSettingGuideNetAccout,
                    idSettingGuideNetPaw, idSettingguideModeTip, tvAccountMigration, tvSwitchMode);
        }
        // For example, if tv_account_migration is absent, id holds R.id.tv_account_migration and
        // the exception text ends with id/tv_account_migration.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
