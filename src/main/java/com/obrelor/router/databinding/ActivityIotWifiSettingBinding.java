/*
 * Binds the views of the layout R.layout.activity_iot_wifi_setting to typed final fields, so
 * callers can reach them without repeated lookups. Callers either inflate the layout through one
 * of the inflate overloads, which pass the new root to bind, or pass a root that is already
 * inflated straight to bind. bind looks up every required child by resource id in a fixed order.
 * The first id it cannot find ends the lookup with a NullPointerException that names that id. On
 * success it passes all the found views to the private constructor, which only stores them; the
 * object holds no other state and does no later lookups.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Most fields come in pairs: a name without a suffix and the same name ending in 5g. The root is
 * private and is reached only through getRoot. pageTitle holds a nested binding rather than a
 * view.
 */
public final class ActivityIotWifiSettingBinding implements ViewBinding {
    /**
     * bind casts the root it is given to ConstraintLayout, so a layout whose root element is
     * another type fails in bind with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field is found by an id that is its name in snake case; for example, btn24g is found
     * under R.id.btn_24g and editWifi5g under R.id.edit_wifi_5g.
     */
    @NonNull
    public final AppCompatToggleButton btn24g;

    @NonNull
    public final AppCompatToggleButton btn5g;

    @NonNull
    public final AppCompatToggleButton btnHideWifiSwitch;

    @NonNull
    public final AppCompatToggleButton btnHideWifiSwitch5g;

    @NonNull
    public final AppCompatToggleButton btnIotSwitch;

    @NonNull
    public final NestedScrollView contentLayout;

    /**
     * Declared with its concrete custom type. The layout must place a PasswdEditText under
     * R.id.edit_passwd, or the assignment in bind fails at runtime with a ClassCastException.
     */
    @NonNull
    public final PasswdEditText editPasswd;

    @NonNull
    public final PasswdEditText editPasswd5g;

    /**
     * The same rule applies to ClearEditText: a plain EditText under R.id.edit_wifi would pass the
     * null check but fail the cast.
     */
    @NonNull
    public final ClearEditText editWifi;

    @NonNull
    public final ClearEditText editWifi5g;

    @NonNull
    public final AppCompatImageView ivSettingWeb;

    @NonNull
    public final ConstraintLayout layout24g;

    @NonNull
    public final ConstraintLayout layout5g;

    @NonNull
    public final ConstraintLayout layoutIotSwitch;

    @NonNull
    public final ConstraintLayout layoutMoreFunctionHelp;

    @NonNull
    public final LinearLayoutCompat layoutPasswd;

    @NonNull
    public final LinearLayoutCompat layoutPasswd5g;

    @NonNull
    public final ConstraintLayout llHideWifi;

    @NonNull
    public final ConstraintLayout llHideWifi5g;

    @NonNull
    public final LinearLayoutCompat llMode;

    @NonNull
    public final LinearLayoutCompat llMode5g;

    @NonNull
    public final LinearLayoutCompat llSecurity;

    @NonNull
    public final LinearLayoutCompat llSecurity5g;

    /**
     * The binding of the included title layout, built by LayoutSecondTextTitleBinding.bind on the
     * view found under R.id.page_title; that layout's own child views are reached through it.
     */
    @NonNull
    public final LayoutSecondTextTitleBinding pageTitle;

    @NonNull
    public final AppCompatTextView textHideWifiTitle;

    @NonNull
    public final AppCompatTextView textHideWifiTitle5g;

    @NonNull
    public final AppCompatTextView textIotTitle;

    @NonNull
    public final AppCompatTextView textMode;

    @NonNull
    public final AppCompatTextView textMode5g;

    @NonNull
    public final AppCompatTextView textModeTip;

    @NonNull
    public final AppCompatTextView textModeTip5g;

    @NonNull
    public final AppCompatTextView textWep;

    @NonNull
    public final AppCompatTextView textWep5g;

    @NonNull
    public final AppCompatTextView textWifiTitle;

    @NonNull
    public final AppCompatTextView textWifiTitle5g;

    @NonNull
    public final AppCompatTextView tvMoreFunctionHelp;

    @NonNull
    public final AppCompatTextView tvSafeMode24g;

    @NonNull
    public final AppCompatTextView tvSafeMode5g;

    @NonNull
    public final AppCompatTextView wifiName24g;

    @NonNull
    public final AppCompatTextView wifiName5g;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found. The constructor does no checks of its own and relies on that.
     */
    private ActivityIotWifiSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatToggleButton btn24g,
            @NonNull AppCompatToggleButton btn5g, @NonNull AppCompatToggleButton btnHideWifiSwitch,
            @NonNull AppCompatToggleButton btnHideWifiSwitch5g, @NonNull AppCompatToggleButton btnIotSwitch,
            @NonNull NestedScrollView contentLayout, @NonNull PasswdEditText editPasswd,
            @NonNull PasswdEditText editPasswd5g, @NonNull ClearEditText editWifi,
            @NonNull ClearEditText editWifi5g, @NonNull AppCompatImageView ivSettingWeb,
            @NonNull ConstraintLayout layout24g, @NonNull ConstraintLayout layout5g,
            @NonNull ConstraintLayout layoutIotSwitch, @NonNull ConstraintLayout layoutMoreFunctionHelp,
            @NonNull LinearLayoutCompat layoutPasswd, @NonNull LinearLayoutCompat layoutPasswd5g,
            @NonNull ConstraintLayout llHideWifi, @NonNull ConstraintLayout llHideWifi5g,
            @NonNull LinearLayoutCompat llMode, @NonNull LinearLayoutCompat llMode5g,
            @NonNull LinearLayoutCompat llSecurity, @NonNull LinearLayoutCompat llSecurity5g,
            @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textHideWifiTitle,
            @NonNull AppCompatTextView textHideWifiTitle5g, @NonNull AppCompatTextView textIotTitle,
            @NonNull AppCompatTextView textMode, @NonNull AppCompatTextView textMode5g,
            @NonNull AppCompatTextView textModeTip, @NonNull AppCompatTextView textModeTip5g,
            @NonNull AppCompatTextView textWep, @NonNull AppCompatTextView textWep5g,
            @NonNull AppCompatTextView textWifiTitle, @NonNull AppCompatTextView textWifiTitle5g,
            @NonNull AppCompatTextView tvMoreFunctionHelp, @NonNull AppCompatTextView tvSafeMode24g,
            @NonNull AppCompatTextView tvSafeMode5g, @NonNull AppCompatTextView wifiName24g,
            @NonNull AppCompatTextView wifiName5g) {
        // The assignments follow the parameter order, which must match the argument order in bind.
        // Swapping two parameters of the same type, such as btn24g and btn5g, would still compile
        // but would cross the two fields.
        this.rootView = rootView;
        this.btn24g = btn24g;
        this.btn5g = btn5g;
        this.btnHideWifiSwitch = btnHideWifiSwitch;
        this.btnHideWifiSwitch5g = btnHideWifiSwitch5g;
        this.btnIotSwitch = btnIotSwitch;
        this.contentLayout = contentLayout;
        this.editPasswd = editPasswd;
        this.editPasswd5g = editPasswd5g;
        this.editWifi = editWifi;
        this.editWifi5g = editWifi5g;
        this.ivSettingWeb = ivSettingWeb;
        this.layout24g = layout24g;
        this.layout5g = layout5g;
        this.layoutIotSwitch = layoutIotSwitch;
        this.layoutMoreFunctionHelp = layoutMoreFunctionHelp;
        this.layoutPasswd = layoutPasswd;
        this.layoutPasswd5g = layoutPasswd5g;
        this.llHideWifi = llHideWifi;
        this.llHideWifi5g = llHideWifi5g;
        this.llMode = llMode;
        this.llMode5g = llMode5g;
        this.llSecurity = llSecurity;
        this.llSecurity5g = llSecurity5g;
        this.pageTitle = pageTitle;
        this.textHideWifiTitle = textHideWifiTitle;
        this.textHideWifiTitle5g = textHideWifiTitle5g;
        this.textIotTitle = textIotTitle;
        this.textMode = textMode;
        this.textMode5g = textMode5g;
        this.textModeTip = textModeTip;
        this.textModeTip5g = textModeTip5g;
        this.textWep = textWep;
        this.textWep5g = textWep5g;
        this.textWifiTitle = textWifiTitle;
        this.textWifiTitle5g = textWifiTitle5g;
        this.tvMoreFunctionHelp = tvMoreFunctionHelp;
        this.tvSafeMode24g = tvSafeMode24g;
        this.tvSafeMode5g = tvSafeMode5g;
        this.wifiName24g = wifiName24g;
        this.wifiName5g = wifiName5g;
    }

    /**
     * Returns the same root that bind received, so callers can attach it to a container or display
     * it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): no parent is given and nothing is attached.
     */
    @NonNull
    public static ActivityIotWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the view.
     */
    @NonNull
    public static ActivityIotWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot set to false, even when attachToParent is true, so
        // that LayoutInflater returns the layout's own root rather than parent. A non-null parent
        // still supplies the layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_iot_wifi_setting, parent, false);
        // Attaching is done by hand afterwards, so the view is added exactly once and bind still
        // receives the inflated root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups happen after any attach. If a view is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere. The root must be a ConstraintLayout that contains every
     * required id; otherwise an exception is thrown and nothing is returned.
     */
    @NonNull
    public static ActivityIotWifiSettingBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that the id being looked up survives the break
        // and can be named in the error message.
        int id;
        // A labelled block used as the single failure exit: any failed lookup breaks out, skips
        // the return and falls through to the throw below. Because the lookups stop at the first
        // miss, only one missing id is reported even if several are absent.
        missingId: {
            id = R.id.btn_24g;
            // ViewBindings.findChildViewById searches below the root for the id and returns null
            // when nothing matches. Its generic result is cast to the declared local type.
            AppCompatToggleButton btn24g = ViewBindings.findChildViewById(rootView, id);
            if (btn24g == null) {
                // Breaking here leaves id holding R.id.btn_24g, which the code after the block
                // turns into a readable name. Each later check works the same way with its own id.
                break missingId;
            }

            id = R.id.btn_5g;
            AppCompatToggleButton btn5g = ViewBindings.findChildViewById(rootView, id);
            if (btn5g == null) {
                break missingId;
            }

            id = R.id.btn_hide_wifi_switch;
            AppCompatToggleButton btnHideWifiSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnHideWifiSwitch == null) {
                break missingId;
            }

            id = R.id.btn_hide_wifi_switch_5g;
            AppCompatToggleButton btnHideWifiSwitch5g = ViewBindings.findChildViewById(rootView, id);
            if (btnHideWifiSwitch5g == null) {
                break missingId;
            }

            id = R.id.btn_iot_switch;
            AppCompatToggleButton btnIotSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnIotSwitch == null) {
                break missingId;
            }

            id = R.id.content_layout;
            NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.edit_passwd;
            PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
            if (editPasswd == null) {
                break missingId;
            }

            id = R.id.edit_passwd_5g;
            PasswdEditText editPasswd5g = ViewBindings.findChildViewById(rootView, id);
            if (editPasswd5g == null) {
                break missingId;
            }

            id = R.id.edit_wifi;
            ClearEditText editWifi = ViewBindings.findChildViewById(rootView, id);
            if (editWifi == null) {
                break missingId;
            }

            id = R.id.edit_wifi_5g;
            ClearEditText editWifi5g = ViewBindings.findChildViewById(rootView, id);
            if (editWifi5g == null) {
                break missingId;
            }

            id = R.id.iv_setting_web;
            AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingWeb == null) {
                break missingId;
            }

            id = R.id.layout_24g;
            ConstraintLayout layout24g = ViewBindings.findChildViewById(rootView, id);
            if (layout24g == null) {
                break missingId;
            }

            id = R.id.layout_5g;
            ConstraintLayout layout5g = ViewBindings.findChildViewById(rootView, id);
            if (layout5g == null) {
                break missingId;
            }

            id = R.id.layout_iot_switch;
            ConstraintLayout layoutIotSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutIotSwitch == null) {
                break missingId;
            }

            id = R.id.layout_more_function_help;
            ConstraintLayout layoutMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
            if (layoutMoreFunctionHelp == null) {
                break missingId;
            }

            id = R.id.layout_passwd;
            LinearLayoutCompat layoutPasswd = ViewBindings.findChildViewById(rootView, id);
            if (layoutPasswd == null) {
                break missingId;
            }

            id = R.id.layout_passwd_5g;
            LinearLayoutCompat layoutPasswd5g = ViewBindings.findChildViewById(rootView, id);
            if (layoutPasswd5g == null) {
                break missingId;
            }

            id = R.id.ll_hide_wifi;
            ConstraintLayout llHideWifi = ViewBindings.findChildViewById(rootView, id);
            if (llHideWifi == null) {
                break missingId;
            }

            id = R.id.ll_hide_wifi_5g;
            ConstraintLayout llHideWifi5g = ViewBindings.findChildViewById(rootView, id);
            if (llHideWifi5g == null) {
                break missingId;
            }

            id = R.id.ll_mode;
            LinearLayoutCompat llMode = ViewBindings.findChildViewById(rootView, id);
            if (llMode == null) {
                break missingId;
            }

            id = R.id.ll_mode_5g;
            LinearLayoutCompat llMode5g = ViewBindings.findChildViewById(rootView, id);
            if (llMode5g == null) {
                break missingId;
            }

            id = R.id.ll_security;
            LinearLayoutCompat llSecurity = ViewBindings.findChildViewById(rootView, id);
            if (llSecurity == null) {
                break missingId;
            }

            id = R.id.ll_security_5g;
            LinearLayoutCompat llSecurity5g = ViewBindings.findChildViewById(rootView, id);
            if (llSecurity5g == null) {
                break missingId;
            }

            id = R.id.page_title;
            // Looked up as a plain View, because what gets stored is the binding of the included
            // layout, not the view itself.
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            // Delegates to the nested binding's bind, which does its own lookups. If an id inside
            // the included layout is missing, that bind throws its own exception, which leaves
            // this method directly rather than through the missingId path.
            LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

            id = R.id.text_hide_wifi_title;
            AppCompatTextView textHideWifiTitle = ViewBindings.findChildViewById(rootView, id);
            if (textHideWifiTitle == null) {
                break missingId;
            }

            id = R.id.text_hide_wifi_title_5g;
            AppCompatTextView textHideWifiTitle5g = ViewBindings.findChildViewById(rootView, id);
            if (textHideWifiTitle5g == null) {
                break missingId;
            }

            id = R.id.text_iot_title;
            AppCompatTextView textIotTitle = ViewBindings.findChildViewById(rootView, id);
            if (textIotTitle == null) {
                break missingId;
            }

            id = R.id.text_mode;
            AppCompatTextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.text_mode_5g;
            AppCompatTextView textMode5g = ViewBindings.findChildViewById(rootView, id);
            if (textMode5g == null) {
                break missingId;
            }

            id = R.id.text_mode_tip;
            AppCompatTextView textModeTip = ViewBindings.findChildViewById(rootView, id);
            if (textModeTip == null) {
                break missingId;
            }

            id = R.id.text_mode_tip_5g;
            AppCompatTextView textModeTip5g = ViewBindings.findChildViewById(rootView, id);
            if (textModeTip5g == null) {
                break missingId;
            }

            id = R.id.text_wep;
            AppCompatTextView textWep = ViewBindings.findChildViewById(rootView, id);
            if (textWep == null) {
                break missingId;
            }

            id = R.id.text_wep_5g;
            AppCompatTextView textWep5g = ViewBindings.findChildViewById(rootView, id);
            if (textWep5g == null) {
                break missingId;
            }

            id = R.id.text_wifi_title;
            AppCompatTextView textWifiTitle = ViewBindings.findChildViewById(rootView, id);
            if (textWifiTitle == null) {
                break missingId;
            }

            id = R.id.text_wifi_title_5g;
            AppCompatTextView textWifiTitle5g = ViewBindings.findChildViewById(rootView, id);
            if (textWifiTitle5g == null) {
                break missingId;
            }

            id = R.id.tv_more_function_help;
            AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreFunctionHelp == null) {
                break missingId;
            }

            id = R.id.tv_safe_mode_24g;
            AppCompatTextView tvSafeMode24g = ViewBindings.findChildViewById(rootView, id);
            if (tvSafeMode24g == null) {
                break missingId;
            }

            id = R.id.tv_safe_mode_5g;
            AppCompatTextView tvSafeMode5g = ViewBindings.findChildViewById(rootView, id);
            if (tvSafeMode5g == null) {
                break missingId;
            }

            id = R.id.wifi_name_24g;
            AppCompatTextView wifiName24g = ViewBindings.findChildViewById(rootView, id);
            if (wifiName24g == null) {
                break missingId;
            }

            // This is the last lookup; only once it succeeds does control reach the return below.
            id = R.id.wifi_name_5g;
            AppCompatTextView wifiName5g = ViewBindings.findChildViewById(rootView, id);
            if (wifiName5g == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. binding_pageTitle is passed where a
            // view would otherwise go, and the argument order must match the constructor's
            // parameter order exactly.
            return new ActivityIotWifiSettingBinding((ConstraintLayout) rootView, btn24g, btn5g,
                    btnHideWifiSwitch, btnHideWifiSwitch5g, btnIotSwitch, contentLayout, editPasswd,
                    editPasswd5g, editWifi, editWifi5g, ivSettingWeb, layout24g, layout5g,
                    layoutIotSwitch, layoutMoreFunctionHelp, layoutPasswd, layoutPasswd5g, llHideWifi,
                    llHideWifi5g, llMode, llMode5g, llSecurity, llSecurity5g, binding_pageTitle,
                    textHideWifiTitle, textHideWifiTitle5g, textIotTitle, textMode, textMode5g,
                    textModeTip, textModeTip5g, textWep, textWep5g, textWifiTitle, textWifiTitle5g,
                    tvMoreFunctionHelp, tvSafeMode24g, tvSafeMode5g, wifiName24g, wifiName5g);
        }
        // Converts the numeric id of the failed lookup into its full resource name in
        // package:type/entry form. For example, if edit_wifi was absent the name ends in
        // id/edit_wifi, so the message shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means callers never receive a partly bound
        // object. The message is the only clue to which id was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
