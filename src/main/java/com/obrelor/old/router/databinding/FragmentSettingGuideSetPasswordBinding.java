/*
 * Binds the fragment_setting_guide_set_password layout to a holder exposing its header binding, a
 * CheckBox, a Button, an inner LinearLayout, two DisplayPasswordEditText fields, a
 * CleanableEditText and two text views. inflate builds the tree with the chosen parent, optionally
 * attaches it, and hands the root to bind; bind can equally be given a tree built elsewhere. bind
 * checks nine ids in a fixed order, and the first one missing ends the search with an exception
 * naming that id. A binding is constructed only after all nine views are found, and its fields are
 * final, so it reflects exactly one view tree.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public final class FragmentSettingGuideSetPasswordBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept as LinearLayout because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Header views are not listed here individually; they live in this nested binding, built from
     * the header_layout view.
     */
    @NonNull
    public final LayoutHeaderSaveBinding headerLayout;
    @NonNull
    public final CheckBox idPasswordSameCheck;
    @NonNull
    public final Button idSeetingGuideComplete;
    /**
     * A LinearLayout inside the tree, distinct from rootView; it is located by its own id like the
     * other fields.
     */
    @NonNull
    public final LinearLayout idSettingGuideMagnagerPasswordItem;
    /**
     * The two DisplayPasswordEditText fields share a type, so only the id used in bind decides
     * which view lands in which field.
     */
    @NonNull
    public final DisplayPasswordEditText idSettingGuideManagePaw;
    @NonNull
    public final DisplayPasswordEditText idSettingGuideWifiPaw;
    @NonNull
    public final CleanableEditText idSettingGuideWifiSsid;
    @NonNull
    public final TextView tvPrefix;
    @NonNull
    public final TextView tvSwitchMode;

    /**
     * Called only from bind, after each argument has passed its null check.
     */
    private FragmentSettingGuideSetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull CheckBox idPasswordSameCheck,
            @NonNull Button idSeetingGuideComplete,
            @NonNull LinearLayout idSettingGuideMagnagerPasswordItem,
            @NonNull DisplayPasswordEditText idSettingGuideManagePaw,
            @NonNull DisplayPasswordEditText idSettingGuideWifiPaw,
            @NonNull CleanableEditText idSettingGuideWifiSsid, @NonNull TextView tvPrefix,
            @NonNull TextView tvSwitchMode) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.idPasswordSameCheck = idPasswordSameCheck;
        this.idSeetingGuideComplete = idSeetingGuideComplete;
        this.idSettingGuideMagnagerPasswordItem = idSettingGuideMagnagerPasswordItem;
        this.idSettingGuideManagePaw = idSettingGuideManagePaw;
        this.idSettingGuideWifiPaw = idSettingGuideWifiPaw;
        this.idSettingGuideWifiSsid = idSettingGuideWifiSsid;
        this.tvPrefix = tvPrefix;
        this.tvSwitchMode = tvSwitchMode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingGuideSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the result has no parent
        // until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingGuideSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built; attachToRoot stays
        // false so that the returned view is the layout root, not parent.
        View root = inflater.inflate(R.layout.fragment_setting_guide_set_password, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so callers must pass a non-null parent whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingGuideSetPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it names the view
        // whose lookup just returned null.
        missingId: {
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // If header_layout exists, its nested binding is built right away and the remaining
            // lookups continue afterwards.
            LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

            id = R.id.id_password_same_check;
            CheckBox idPasswordSameCheck = ViewBindings.findChildViewById(rootView, id);
            if (idPasswordSameCheck == null) {
                break missingId;
            }

            id = R.id.id_seeting_guide_complete;
            Button idSeetingGuideComplete = ViewBindings.findChildViewById(rootView, id);
            if (idSeetingGuideComplete == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_magnager_password_item;
            // The search runs beneath rootView, so a view with this id in another part of the
            // window is not matched.
            LinearLayout idSettingGuideMagnagerPasswordItem = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideMagnagerPasswordItem == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_manage_paw;
            DisplayPasswordEditText idSettingGuideManagePaw = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideManagePaw == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_wifi_paw;
            DisplayPasswordEditText idSettingGuideWifiPaw = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideWifiPaw == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_wifi_ssid;
            // The generic result is cast to CleanableEditText on assignment, so a view of the
            // wrong class under this id throws ClassCastException instead of reaching the null
            // check.
            CleanableEditText idSettingGuideWifiSsid = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideWifiSsid == null) {
                break missingId;
            }

            id = R.id.tv_prefix;
            TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPrefix == null) {
                break missingId;
            }

            id = R.id.tv_switch_mode;
            // The R.id.tv_switch_mode value is one app-wide id that other layouts also use;
            // scoping the search to rootView keeps it to this screen's view.
            TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, so a tree with a different top element fails
            // with ClassCastException after all lookups pass.
            return new FragmentSettingGuideSetPasswordBinding((LinearLayout) rootView,
                    binding_headerLayout, idPasswordSameCheck, idSeetingGuideComplete,
                    idSettingGuideMagnagerPasswordItem, idSettingGuideManagePaw,
                    idSettingGuideWifiPaw, idSettingGuideWifiSsid, tvPrefix, tvSwitchMode);
        }
        // Only reached by a break; for example, if tv_prefix is absent, the message ends with
        // id/tv_prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
