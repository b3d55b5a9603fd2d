/*
 * Gives typed references to the views of the setup-complete layout, which shows admin, password
 * and SSID texts along with copy and done controls. inflate builds the tree from
 * R.layout.activity_guide_done and passes it to bind. bind finds each of the twelve required
 * children in a fixed order and hands them to the private constructor. The fields are final and
 * written once. If any id is missing, bind throws a NullPointerException carrying that id's
 * resource name instead of returning a binding.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

public final class ActivityGuideDoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as AppCompatTextView, not as a button, despite acting as the copy control. If the
     * view under btn_copy were a different type, the typed assignment in bind would fail with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView btnCopy;

    @NonNull
    public final AppCompatButton btnDone;

    @NonNull
    public final LayoutNormalImageTitleBinding pageTitle;

    @NonNull
    public final AppCompatTextView suggestTitleLabel;

    @NonNull
    public final AppCompatTextView textAdmin;

    @NonNull
    public final AppCompatTextView textAdminTitle;

    @NonNull
    public final AppCompatTextView textPwd;

    @NonNull
    public final AppCompatTextView textPwdTitle;

    @NonNull
    public final AppCompatTextView textRebootTip;

    @NonNull
    public final AppCompatTextView textSsid;

    /**
     * Kept apart from textSsid and found under its own id, text_ssid_5g; both must exist, or bind
     * fails.
     */
    @NonNull
    public final AppCompatTextView textSsid5g;

    @NonNull
    public final AppCompatTextView textSsidTitle;

    /**
     * Private, so instances come only from bind. Ten of the arguments are AppCompatTextView, so
     * their order must match the field order exactly; a swap would compile but show text in the
     * wrong view.
     */
    private ActivityGuideDoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnCopy, @NonNull AppCompatButton btnDone,
            @NonNull LayoutNormalImageTitleBinding pageTitle,
            @NonNull AppCompatTextView suggestTitleLabel,
            @NonNull AppCompatTextView textAdmin, @NonNull AppCompatTextView textAdminTitle,
            @NonNull AppCompatTextView textPwd, @NonNull AppCompatTextView textPwdTitle,
            @NonNull AppCompatTextView textRebootTip, @NonNull AppCompatTextView textSsid,
            @NonNull AppCompatTextView textSsid5g, @NonNull AppCompatTextView textSsidTitle) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnDone = btnDone;
        this.pageTitle = pageTitle;
        this.suggestTitleLabel = suggestTitleLabel;
        this.textAdmin = textAdmin;
        this.textAdminTitle = textAdminTitle;
        this.textPwd = textPwd;
        this.textPwdTitle = textPwdTitle;
        this.textRebootTip = textRebootTip;
        this.textSsid = textSsid;
        this.textSsid5g = textSsid5g;
        this.textSsidTitle = textSsidTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideDoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's own root. The parent, if
        // given, only shapes the layout params, and it must be non-null whenever attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_guide_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideDoneBinding bind(@NonNull View rootView) {
        int id;
        // Search order follows the field order, starting with btn_copy and ending with
        // text_ssid_title. For example, if text_pwd is absent, every view after it in the order is
        // left unsearched and the exception names text_pwd.
        missingId: {
            id = R.id.btn_copy;
            AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_done;
            AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.page_title;
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            // The included title view is wrapped in its own binding before suggest_title_label is
            // looked up.
            LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

            id = R.id.suggest_title_label;
            AppCompatTextView suggestTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggestTitleLabel == null) {
                break missingId;
            }

            id = R.id.text_admin;
            AppCompatTextView textAdmin = ViewBindings.findChildViewById(rootView, id);
            if (textAdmin == null) {
                break missingId;
            }

            id = R.id.text_admin_title;
            AppCompatTextView textAdminTitle = ViewBindings.findChildViewById(rootView, id);
            if (textAdminTitle == null) {
                break missingId;
            }

            id = R.id.text_pwd;
            AppCompatTextView textPwd = ViewBindings.findChildViewById(rootView, id);
            if (textPwd == null) {
                break missingId;
            }

            id = R.id.text_pwd_title;
            AppCompatTextView textPwdTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPwdTitle == null) {
                break missingId;
            }

            id = R.id.text_reboot_tip;
            AppCompatTextView textRebootTip = ViewBindings.findChildViewById(rootView, id);
            if (textRebootTip == null) {
                break missingId;
            }

            id = R.id.text_ssid;
            AppCompatTextView textSsid = ViewBindings.findChildViewById(rootView, id);
            if (textSsid == null) {
                break missingId;
            }

            id = R.id.text_ssid_5g;
            AppCompatTextView textSsid5g = ViewBindings.findChildViewById(rootView, id);
            if (textSsid5g == null) {
                break missingId;
            }

            id = R.id.text_ssid_title;
            AppCompatTextView textSsidTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSsidTitle == null) {
                break missingId;
            }

            // Reached only after all eleven views were found; the cast requires the root to be a
            // ConstraintLayout, and the arguments follow the constructor's order.
            return new ActivityGuideDoneBinding((ConstraintLayout) rootView, btnCopy, btnDone,
                    binding_pageTitle, suggestTitleLabel, textAdmin, textAdminTitle, textPwd,
                    textPwdTitle, textRebootTip, textSsid, textSsid5g, textSsidTitle);
        }
        // id is left at the lookup that failed, and its resource name is built only for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as an exception, not a null result, so callers get either a
        // binding with every view filled in or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
