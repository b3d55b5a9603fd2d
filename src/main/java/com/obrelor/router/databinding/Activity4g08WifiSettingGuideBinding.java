/*
 * Binds the views of the 4g08 Wi-Fi setting guide layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload inflates
 * R.layout.activity_4g08_wifi_setting_guide and passes the result to bind. bind resolves every
 * required child and only then runs the private constructor, so a missing child ends in a
 * NullPointerException instead of a half-filled object. The page title is held as a nested binding
 * built from its own view, so its inner views are reached through pageTitle. Each call builds a
 * new binding, and the class keeps no shared state.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Holds one reference per required view. All fields are final and set once by the constructor, so
 * a binding never changes which views it points to.
 */
public final class Activity4g08WifiSettingGuideBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so the root is typed as ConstraintLayout, the type
     * bind casts the inflated view to.
     */
    private final ConstraintLayout rootView;
    public final AppCompatButton btnNext;
    public final ToggleButton btnSwitch;
    public final PasswdEditText editAdminPwd;
    public final PasswdEditText editAdminPwdConfirm;
    public final PasswdEditText editPasswd;
    public final ClearEditText editSsid;
    public final AppCompatImageView imageStrong;
    public final LinearLayoutCompat layoutAdmin;
    public final FrameLayout layoutBottom;
    public final LinearLayoutCompat layoutStrong;
    public final LinearLayoutCompat layoutWifi;
    /**
     * A binding, not a view: bind wraps the page_title child with
     * LayoutNormalImageTitleBinding.bind, and pageTitle.getRoot() gives the view itself.
     */
    public final LayoutNormalImageTitleBinding pageTitle;
    public final AppCompatTextView textPwdEnTip;

    /**
     * Private so instances come only from bind, after every argument has been checked non-null.
     * Each argument is stored in the field of the same position in the declaration order.
     */
    private Activity4g08WifiSettingGuideBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ToggleButton toggleButton, PasswdEditText passwdEditText, PasswdEditText passwdEditText2, PasswdEditText passwdEditText3, ClearEditText clearEditText, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, LayoutNormalImageTitleBinding layoutNormalImageTitleBinding, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.btnNext = appCompatButton;
        this.btnSwitch = toggleButton;
        this.editAdminPwd = passwdEditText;
        this.editAdminPwdConfirm = passwdEditText2;
        this.editPasswd = passwdEditText3;
        this.editSsid = clearEditText;
        this.imageStrong = appCompatImageView;
        this.layoutAdmin = linearLayoutCompat;
        this.layoutBottom = frameLayout;
        this.layoutStrong = linearLayoutCompat2;
        this.layoutWifi = linearLayoutCompat3;
        this.pageTitle = layoutNormalImageTitleBinding;
        this.textPwdEnTip = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached.
     * The caller must add getRoot() to a window or container itself.
     */
    public static Activity4g08WifiSettingGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z says whether to attach the new view to viewGroup. viewGroup must be non-null when z is
     * true, since addView is called on it.
     */
    public static Activity4g08WifiSettingGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here even when z is true. The parent only supplies layout params,
        // and adding the view by hand afterwards makes inflate return the layout's own root rather
        // than the parent, which is the view bind needs.
        View inflate = layoutInflater.inflate(R.layout.activity_4g08_wifi_setting_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required child in a fixed order and returns only when all are found. i always
     * holds the ID of the lookup in progress, so the final throw names the first missing view, for
     * example "Missing required view with ID: com.obrelor.router:id/btn_next".
     */
    public static Activity4g08WifiSettingGuideBinding bind(View view) {
        View findChildViewById;
        int i = R.id.btn_next;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself. A
        // child whose class does not match the cast fails with ClassCastException, not the
        // NullPointerException below.
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = R.id.btn_switch;
            ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, i);
            if (toggleButton != null) {
                i = R.id.edit_admin_pwd;
                PasswdEditText passwdEditText = (PasswdEditText) ViewBindings.findChildViewById(view, i);
                if (passwdEditText != null) {
                    i = R.id.edit_admin_pwd_confirm;
                    PasswdEditText passwdEditText2 = (PasswdEditText) ViewBindings.findChildViewById(view, i);
                    if (passwdEditText2 != null) {
                        i = R.id.edit_passwd;
                        PasswdEditText passwdEditText3 = (PasswdEditText) ViewBindings.findChildViewById(view, i);
                        if (passwdEditText3 != null) {
                            i = R.id.edit_ssid;
                            ClearEditText clearEditText = (ClearEditText) ViewBindings.findChildViewById(view, i);
                            if (clearEditText != null) {
                                i = R.id.image_strong;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView != null) {
                                    i = R.id.layout_admin;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                    if (linearLayoutCompat != null) {
                                        i = R.id.layout_bottom;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (frameLayout != null) {
                                            i = R.id.layout_strong;
                                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                            if (linearLayoutCompat2 != null) {
                                                i = R.id.layout_wifi;
                                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                                // i is set to page_title inside the condition. If
                                                // layout_wifi is found but page_title is not, the
                                                // throw names page_title; if layout_wifi is missing,
                                                // the short-circuit skips that assignment and i
                                                // still holds layout_wifi.
                                                if (linearLayoutCompat3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.page_title))) != null) {
                                                    // A missing view inside the title layout makes this
                                                    // nested bind throw, naming that layout's own
                                                    // missing ID, before text_pwd_en_tip is looked up.
                                                    LayoutNormalImageTitleBinding bind = LayoutNormalImageTitleBinding.bind(findChildViewById);
                                                    i = R.id.text_pwd_en_tip;
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView != null) {
                                                        // The cast assumes the view passed to bind is the
                                                        // layout's ConstraintLayout root. Any other root
                                                        // type throws ClassCastException here, after all
                                                        // lookups have succeeded.
                                                        return new Activity4g08WifiSettingGuideBinding((ConstraintLayout) view, appCompatButton, toggleButton, passwdEditText, passwdEditText2, passwdEditText3, clearEditText, appCompatImageView, linearLayoutCompat, frameLayout, linearLayoutCompat2, linearLayoutCompat3, bind, appCompatTextView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from every failed check. getResourceName turns the numeric ID in i into
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
