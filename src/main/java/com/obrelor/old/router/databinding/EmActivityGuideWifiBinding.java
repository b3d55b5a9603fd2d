/*
 * Connects the views of the em_activity_guide_wifi layout to typed fields, so screen code can
 * reach the Wi-Fi name and password inputs, the admin-password and auto-upgrade option rows, the
 * tips and the save button without doing its own lookups. A caller either inflates the layout
 * through one of the two inflate overloads, both of which end in bind, or hands an already
 * inflated tree straight to bind. Bind resolves every child before it builds the object, so a
 * finished instance never holds a null view. A missing child aborts the whole bind with an
 * exception instead.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Instances come only from bind, because the constructor is private. Every field is fixed once the
 * object is built, and all of them point into the same view tree rooted at rootView.
 */
public final class EmActivityGuideWifiBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. Bind requires this view
     * to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adminPasswordLayout;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final DisplayPasswordEditText etAdminPwd;

    @NonNull
    public final DisplayPasswordEditText etWifiPwd;

    @NonNull
    public final CleanableEditText etWifiSsid;

    /**
     * A binding for an included toolbar layout rather than a plain view. Its own children are
     * resolved by that binding's bind when this one is bound.
     */
    @NonNull
    public final EmCustomToolbarLayoutBinding header;

    @NonNull
    public final ImageView ivAdminChecked;

    @NonNull
    public final ImageView ivAutoUpgradeChecked;

    @NonNull
    public final ImageView ivNoPass;

    @NonNull
    public final LinearLayout layoutAutoUpgrade;

    @NonNull
    public final LinearLayout llAdminPassCheck;

    @NonNull
    public final LinearLayout llNoPassCheck;

    @NonNull
    public final LinearLayout llWifiPwd;

    /**
     * Also a nested binding over an included layout, built the same way as header.
     */
    @NonNull
    public final MsLayoutPhStrongPwdHelpBinding mxPhStrongPwdHelp;

    @NonNull
    public final DividerLineTips tipsWifiPwd;

    @NonNull
    public final DividerLineTips tipsWifiSsid;

    @NonNull
    public final TextView tvInternetTypeTip;

    @NonNull
    public final TextView tvSwitchMode;

    /**
     * Only stores the views that bind has already resolved and does no lookups or checks of its
     * own. The arguments are positional, and etAdminPwd and etWifiPwd share a type, so swapping
     * them at the call site would compile and silently cross the two fields.
     */
    private EmActivityGuideWifiBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout adminPasswordLayout, @NonNull Button btnSave,
            @NonNull DisplayPasswordEditText etAdminPwd, @NonNull DisplayPasswordEditText etWifiPwd,
            @NonNull CleanableEditText etWifiSsid, @NonNull EmCustomToolbarLayoutBinding header,
            @NonNull ImageView ivAdminChecked, @NonNull ImageView ivAutoUpgradeChecked,
            @NonNull ImageView ivNoPass, @NonNull LinearLayout layoutAutoUpgrade,
            @NonNull LinearLayout llAdminPassCheck, @NonNull LinearLayout llNoPassCheck,
            @NonNull LinearLayout llWifiPwd,
            @NonNull MsLayoutPhStrongPwdHelpBinding mxPhStrongPwdHelp,
            @NonNull DividerLineTips tipsWifiPwd, @NonNull DividerLineTips tipsWifiSsid,
            @NonNull TextView tvInternetTypeTip, @NonNull TextView tvSwitchMode) {
        this.rootView = rootView;
        this.adminPasswordLayout = adminPasswordLayout;
        this.btnSave = btnSave;
        this.etAdminPwd = etAdminPwd;
        this.etWifiPwd = etWifiPwd;
        this.etWifiSsid = etWifiSsid;
        this.header = header;
        this.ivAdminChecked = ivAdminChecked;
        this.ivAutoUpgradeChecked = ivAutoUpgradeChecked;
        this.ivNoPass = ivNoPass;
        this.layoutAutoUpgrade = layoutAutoUpgrade;
        this.llAdminPassCheck = llAdminPassCheck;
        this.llNoPassCheck = llNoPassCheck;
        this.llWifiPwd = llWifiPwd;
        this.mxPhStrongPwdHelp = mxPhStrongPwdHelp;
        this.tipsWifiPwd = tipsWifiPwd;
        this.tipsWifiSsid = tipsWifiSsid;
        this.tvInternetTypeTip = tvInternetTypeTip;
        this.tvSwitchMode = tvSwitchMode;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, narrowing the View return type of
     * ViewBinding so callers can use it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the tree gets no layout params from a container and is attached
     * nowhere. The caller must add getRoot() to the screen itself.
     */
    @NonNull
    public static EmActivityGuideWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root can take layout params from it, always with
     * attachToRoot false, and then attaches by hand. Parent must be non-null whenever
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static EmActivityGuideWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.em_activity_guide_wifi, parent, false);
        if (attachToParent) {
            // Attaching here rather than through the inflater keeps root as the returned view.
            // With attachToRoot true the inflater returns parent instead, and bind would then
            // search and cast the wrong view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere. It throws NullPointerException naming the first
     * absent id, and ClassCastException if rootView is not a LinearLayout.
     */
    @NonNull
    public static EmActivityGuideWifiBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. Because id is
        // assigned before each search, after a break it still holds the id that was not found.
        missingId: {
            // Lookups run in this fixed order. If admin_password_layout and btn_save are both
            // absent, the search stops at the first one, so only admin_password_layout is
            // reported.
            id = R.id.admin_password_layout;
            LinearLayout adminPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (adminPasswordLayout == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_admin_pwd;
            DisplayPasswordEditText etAdminPwd = ViewBindings.findChildViewById(rootView, id);
            if (etAdminPwd == null) {
                break missingId;
            }

            id = R.id.et_wifi_pwd;
            DisplayPasswordEditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (etWifiPwd == null) {
                break missingId;
            }

            id = R.id.et_wifi_ssid;
            CleanableEditText etWifiSsid = ViewBindings.findChildViewById(rootView, id);
            if (etWifiSsid == null) {
                break missingId;
            }

            id = R.id.header;
            // Found as a plain View because it is the root of an included layout. The nested bind
            // on the next step then types it and its children.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested binding is never handed a missing
            // view.
            EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

            id = R.id.iv_admin_checked;
            ImageView ivAdminChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivAdminChecked == null) {
                break missingId;
            }

            id = R.id.iv_auto_upgrade_checked;
            ImageView ivAutoUpgradeChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoUpgradeChecked == null) {
                break missingId;
            }

            id = R.id.iv_no_pass;
            ImageView ivNoPass = ViewBindings.findChildViewById(rootView, id);
            if (ivNoPass == null) {
                break missingId;
            }

            id = R.id.layout_auto_upgrade;
            LinearLayout layoutAutoUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoUpgrade == null) {
                break missingId;
            }

            id = R.id.ll_admin_pass_check;
            LinearLayout llAdminPassCheck = ViewBindings.findChildViewById(rootView, id);
            if (llAdminPassCheck == null) {
                break missingId;
            }

            id = R.id.ll_no_pass_check;
            LinearLayout llNoPassCheck = ViewBindings.findChildViewById(rootView, id);
            if (llNoPassCheck == null) {
                break missingId;
            }

            id = R.id.ll_wifi_pwd;
            LinearLayout llWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (llWifiPwd == null) {
                break missingId;
            }

            id = R.id.mx_ph_strong_pwd_help;
            // Same two-step pattern as header: find the root of the included layout, then bind it.
            View mxPhStrongPwdHelp = ViewBindings.findChildViewById(rootView, id);
            if (mxPhStrongPwdHelp == null) {
                break missingId;
            }
            MsLayoutPhStrongPwdHelpBinding binding_mxPhStrongPwdHelp = MsLayoutPhStrongPwdHelpBinding.bind(mxPhStrongPwdHelp);

            id = R.id.tips_wifi_pwd;
            DividerLineTips tipsWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (tipsWifiPwd == null) {
                break missingId;
            }

            id = R.id.tips_wifi_ssid;
            DividerLineTips tipsWifiSsid = ViewBindings.findChildViewById(rootView, id);
            if (tipsWifiSsid == null) {
                break missingId;
            }

            id = R.id.tv_internet_type_tip;
            TextView tvInternetTypeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInternetTypeTip == null) {
                break missingId;
            }

            id = R.id.tv_switch_mode;
            TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed. The cast to LinearLayout is not
            // checked earlier, so a root of the wrong type fails here rather than at the first
            // lookup.
            return new EmActivityGuideWifiBinding((LinearLayout) rootView, adminPasswordLayout,
                    btnSave, etAdminPwd, etWifiPwd, etWifiSsid, binding_header, ivAdminChecked,
                    ivAutoUpgradeChecked, ivNoPass, layoutAutoUpgrade, llAdminPassCheck,
                    llNoPassCheck, llWifiPwd, binding_mxPhStrongPwdHelp, tipsWifiPwd,
                    tipsWifiSsid, tvInternetTypeTip, tvSwitchMode);
        }
        // getResourceName yields the full package:type/entry name, so a missing et_wifi_pwd shows
        // up as id/et_wifi_pwd in the message rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
