/*
 * Wires the Wi-Fi guide screen to its layout. Each required view is looked up by id, cast to its
 * field's type and stored on the activity. The SSID and password fields also get a TextWatcher
 * that forwards afterTextChanged to the activity, so the finish button's state is rechecked after
 * every edit to either field. unbind undoes all of this and may run only once.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class GuideWiFiActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private GuideWiFiActivity target;

    /**
     * The watched views and their watchers are kept so unbind can remove exactly these listener
     * instances.
     */
    private View mWifiSsidView;
    private TextWatcher mWifiSsidTextWatcher;
    private View mWifiPawView;
    private TextWatcher mWifiPawTextWatcher;

    public GuideWiFiActivity_ViewBinding(GuideWiFiActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    public GuideWiFiActivity_ViewBinding(final GuideWiFiActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, with a message naming the field, when the id is missing from the
        // layout.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mesh_guide_wifi_ssid, "field 'mWifiSsid' and method 'afterTextChanged'");
        target.mWifiSsid = Utils.castView(view, R.id.mesh_guide_wifi_ssid, "field 'mWifiSsid'", CleanableEditText.class);
        mWifiSsidView = view;
        mWifiSsidTextWatcher = new TextWatcher() {
            // Only afterTextChanged does work; the other two callbacks are empty.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(mWifiSsidTextWatcher);
        view = Utils.findRequiredView(source, R.id.mesh_guide_wifi_pwd, "field 'mWifiPaw' and method 'afterTextChanged'");
        target.mWifiPaw = Utils.castView(view, R.id.mesh_guide_wifi_pwd, "field 'mWifiPaw'", DisplayPasswordEditText.class);
        mWifiPawView = view;
        mWifiPawTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(mWifiPawTextWatcher);
        target.mCompleteButton = Utils.findRequiredViewAsType(source, R.id.setting_guide_finish_btn, "field 'mCompleteButton'", Button.class);
    }

    @Override
    public void unbind() {
        GuideWiFiActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields and then detaches both watchers, so neither side keeps references
        // to the other.
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mWifiSsid = null;
        target.mWifiPaw = null;
        target.mCompleteButton = null;

        ((TextView) mWifiSsidView).removeTextChangedListener(mWifiSsidTextWatcher);
        mWifiSsidTextWatcher = null;
        mWifiSsidView = null;
        ((TextView) mWifiPawView).removeTextChangedListener(mWifiPawTextWatcher);
        mWifiPawTextWatcher = null;
        mWifiPawView = null;
    }
}
