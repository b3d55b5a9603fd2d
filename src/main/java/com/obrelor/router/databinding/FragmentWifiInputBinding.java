/*
 * Holds typed references to the views of the fragment_wifi_input layout, whose root is a
 * LinearLayoutCompat, including a nested binding for an included title bar. inflate always routes
 * through bind. bind checks each required child in a fixed order and throws on the first one
 * missing. For the title bar, bind finds the included root as a plain View and wraps it with that
 * layout's own binding class before building the instance.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

public final class FragmentWifiInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final PasswdEditText editPasswd;

    @NonNull
    public final ClearEditText editSsid;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final AppCompatTextView textBand;

    @NonNull
    public final AppCompatTextView textBandLabel;

    @NonNull
    public final AppCompatTextView textPasswdTitle;

    @NonNull
    public final AppCompatTextView textSecurity;

    @NonNull
    public final AppCompatTextView textSecurityLabel;

    @NonNull
    public final AppCompatTextView textWifiTitle;

    /**
     * Nested binding for the included title bar, so the title bar's children are reached through
     * this object and not as fields of this class.
     */
    @NonNull
    public final LayoutNormalImageTitleBinding titleBar;

    private FragmentWifiInputBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnOk, @NonNull PasswdEditText editPasswd,
            @NonNull ClearEditText editSsid, @NonNull FrameLayout layoutBottom,
            @NonNull AppCompatTextView textBand, @NonNull AppCompatTextView textBandLabel,
            @NonNull AppCompatTextView textPasswdTitle, @NonNull AppCompatTextView textSecurity,
            @NonNull AppCompatTextView textSecurityLabel, @NonNull AppCompatTextView textWifiTitle,
            @NonNull LayoutNormalImageTitleBinding titleBar) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.editPasswd = editPasswd;
        this.editSsid = editSsid;
        this.layoutBottom = layoutBottom;
        this.textBand = textBand;
        this.textBandLabel = textBandLabel;
        this.textPasswdTitle = textPasswdTitle;
        this.textSecurity = textSecurity;
        this.textSecurityLabel = textSecurityLabel;
        this.textWifiTitle = textWifiTitle;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWifiInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment; the caller places
        // the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWifiInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the next step, so bind always receives the inflated layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.fragment_wifi_input, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWifiInputBinding bind(@NonNull View rootView) {
        int id;
        // Any null result breaks out of this block to the error path below. The id variable
        // records which lookup failed.
        missingId: {
            id = R.id.btn_ok;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.edit_passwd;
            // findChildViewById is generic, so its result is cast to the declared widget type. A
            // view under this ID that is not a PasswdEditText would raise ClassCastException
            // instead of taking the missing-view path.
            PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
            if (editPasswd == null) {
                break missingId;
            }

            id = R.id.edit_ssid;
            ClearEditText editSsid = ViewBindings.findChildViewById(rootView, id);
            if (editSsid == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.text_band;
            AppCompatTextView textBand = ViewBindings.findChildViewById(rootView, id);
            if (textBand == null) {
                break missingId;
            }

            id = R.id.text_band_label;
            AppCompatTextView textBandLabel = ViewBindings.findChildViewById(rootView, id);
            if (textBandLabel == null) {
                break missingId;
            }

            id = R.id.text_passwd_title;
            AppCompatTextView textPasswdTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPasswdTitle == null) {
                break missingId;
            }

            id = R.id.text_security;
            AppCompatTextView textSecurity = ViewBindings.findChildViewById(rootView, id);
            if (textSecurity == null) {
                break missingId;
            }

            id = R.id.text_security_label;
            AppCompatTextView textSecurityLabel = ViewBindings.findChildViewById(rootView, id);
            if (textSecurityLabel == null) {
                break missingId;
            }

            id = R.id.text_wifi_title;
            AppCompatTextView textWifiTitle = ViewBindings.findChildViewById(rootView, id);
            if (textWifiTitle == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Looked up as a plain View because it is the root of an included layout; its typed
            // binding is built from it on the next line.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates straight out of this method and
            // bypasses the missing-ID path below.
            LayoutNormalImageTitleBinding binding_titleBar = LayoutNormalImageTitleBinding.bind(titleBar);

            // Casts the root to LinearLayoutCompat; a layout with a different root type fails
            // here.
            return new FragmentWifiInputBinding((LinearLayoutCompat) rootView, btnOk, editPasswd,
                    editSsid, layoutBottom, textBand, textBandLabel, textPasswdTitle, textSecurity,
                    textSecurityLabel, textWifiTitle, binding_titleBar);
        }
        // Example: if edit_ssid is absent, btn_ok and edit_passwd are found first, id still equals
        // R.id.edit_ssid, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
