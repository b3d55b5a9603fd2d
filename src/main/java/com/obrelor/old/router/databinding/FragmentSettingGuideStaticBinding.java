/*
 * Maps the fragment_setting_guide_static layout onto a holder with typed fields for its header
 * binding, a Button, three text views and five CleanableEditText inputs. The inflate overloads
 * produce the tree and pass its root to bind, which a caller may also invoke on an existing tree.
 * bind walks ten required ids in order beneath the root; the first that yields no view stops the
 * walk and is reported in a thrown exception. When every view is found, bind casts the root to
 * LinearLayout and passes all of them to the private constructor, so callers never receive a
 * partly filled binding.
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

public final class FragmentSettingGuideStaticBinding implements ViewBinding {
    /**
     * Top element of the layout; bind requires it to be a LinearLayout, and getRoot returns it
     * with that type.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Nested binding for the header subtree, produced by LayoutHeaderSaveBinding.bind from the
     * view with id header_layout.
     */
    @NonNull
    public final LayoutHeaderSaveBinding headerLayout;
    @NonNull
    public final Button idSeetingGuideNextBtn;
    @NonNull
    public final TextView idSeetingGuideOtherMode;
    /**
     * Found under id_setting_guide_mode_tip, a different id from the id_settingguide_mode_tip used
     * by the PPPoE binding, which is why the field names differ.
     */
    @NonNull
    public final TextView idSettingGuideModeTip;
    /**
     * The five address inputs share the CleanableEditText type, so only their ids in bind keep
     * them apart; swapping two ids would silently swap the fields.
     */
    @NonNull
    public final CleanableEditText idSettingGuideStaticDns1;
    @NonNull
    public final CleanableEditText idSettingGuideStaticDns2;
    @NonNull
    public final CleanableEditText idSettingGuideStaticGateway;
    @NonNull
    public final CleanableEditText idSettingGuideStaticIp;
    @NonNull
    public final CleanableEditText idSettingGuideStaticMask;
    @NonNull
    public final TextView tvSwitchMode;

    /**
     * Private; bind is the only caller and passes its locals in the same order it found them.
     */
    private FragmentSettingGuideStaticBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull Button idSeetingGuideNextBtn,
            @NonNull TextView idSeetingGuideOtherMode, @NonNull TextView idSettingGuideModeTip,
            @NonNull CleanableEditText idSettingGuideStaticDns1,
            @NonNull CleanableEditText idSettingGuideStaticDns2,
            @NonNull CleanableEditText idSettingGuideStaticGateway,
            @NonNull CleanableEditText idSettingGuideStaticIp,
            @NonNull CleanableEditText idSettingGuideStaticMask, @NonNull TextView tvSwitchMode) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.idSeetingGuideNextBtn = idSeetingGuideNextBtn;
        this.idSeetingGuideOtherMode = idSeetingGuideOtherMode;
        this.idSettingGuideModeTip = idSettingGuideModeTip;
        this.idSettingGuideStaticDns1 = idSettingGuideStaticDns1;
        this.idSettingGuideStaticDns2 = idSettingGuideStaticDns2;
        this.idSettingGuideStaticGateway = idSettingGuideStaticGateway;
        this.idSettingGuideStaticIp = idSettingGuideStaticIp;
        this.idSettingGuideStaticMask = idSettingGuideStaticMask;
        this.tvSwitchMode = tvSwitchMode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingGuideStaticBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingGuideStaticBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind casts and
        // searches, rather than parent.
        View root = inflater.inflate(R.layout.fragment_setting_guide_static, parent, false);
        if (attachToParent) {
            // Precondition: a non-null parent is needed whenever attachToParent is true, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingGuideStaticBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from this labeled block bypasses the return and reaches the throw, with id still
        // set to the id whose view was null.
        missingId: {
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The nested header binding is built before the remaining nine lookups, so it is
            // created even when a later view is missing.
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

            id = R.id.id_setting_guide_mode_tip;
            TextView idSettingGuideModeTip = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideModeTip == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_static_dns1;
            // The generic lookup is cast to CleanableEditText on assignment; a view of another
            // class under this id throws ClassCastException before the null check runs.
            CleanableEditText idSettingGuideStaticDns1 = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideStaticDns1 == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_static_dns2;
            CleanableEditText idSettingGuideStaticDns2 = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideStaticDns2 == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_static_gateway;
            CleanableEditText idSettingGuideStaticGateway = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideStaticGateway == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_static_ip;
            // Lookups go beneath rootView only, so ids that also occur in other screens do not
            // match views outside this tree.
            CleanableEditText idSettingGuideStaticIp = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideStaticIp == null) {
                break missingId;
            }

            id = R.id.id_setting_guide_static_mask;
            CleanableEditText idSettingGuideStaticMask = ViewBindings.findChildViewById(rootView, id);
            if (idSettingGuideStaticMask == null) {
                break missingId;
            }

            id = R.id.tv_switch_mode;
            TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all ten lookups pass, so a wrong root type
            // shows up as ClassCastException, not as a missing-view error.
            return new FragmentSettingGuideStaticBinding((LinearLayout) rootView, binding_headerLayout,
                    idSeetingGuideNextBtn, idSeetingGuideOtherMode, idSettingGuideModeTip,
                    idSettingGuideStaticDns1, idSettingGuideStaticDns2, idSettingGuideStaticGateway,
                    idSettingGuideStaticIp, idSettingGuideStaticMask, tvSwitchMode);
        }
        // For example, if id_setting_guide_static_mask is absent, id holds that value and the
        // exception text ends with id/id_setting_guide_static_mask.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
