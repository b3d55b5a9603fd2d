/*
 * Connects the views of the Wi-Fi settings layout to WifiSettingsActivity's fields in the
 * ButterKnife style, and releases them on unbind. The constructors look up each id under a root
 * view and write the result straight into the activity's package-visible fields, so every listed
 * id must exist in the activity's layout by then. unbind clears the stored target, then nulls each
 * field the constructor assigned, and may run only once.
 */
package com.obrelor.old.router.Anew.WifiSettings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class WifiSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which activity to clear; it is null after unbinding.
     */
    private WifiSettingsActivity target;

    public WifiSettingsActivity_ViewBinding(WifiSettingsActivity target) {
        // Searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException with the quoted field
     * text in the message. The class argument casts the found view, so if the layout changes a
     * view's type, this code must change with it.
     */
    public WifiSettingsActivity_ViewBinding(WifiSettingsActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
        // The 2.4G group: band switch row and toggle, settings container, SSID field, encryption
        // row and text, password row and field, and hide row and toggle.
        target.switch24gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_24g_switch, "field 'switch24gLayout'", RelativeLayout.class);
        target.switch24gBtn = Utils.findRequiredViewAsType(source, R.id.wifi_settings_btn_24g_switch, "field 'switch24gBtn'", ToggleButton.class);
        target.settings24gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_24g, "field 'settings24gLayout'", LinearLayout.class);
        target.ssid24gEt = Utils.findRequiredViewAsType(source, R.id.wifi_settings_et_24g_name, "field 'ssid24gEt'", CleanableEditText.class);
        target.encrypt24gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_24g_encrypt, "field 'encrypt24gLayout'", RelativeLayout.class);
        target.encrypt24gTv = Utils.findRequiredViewAsType(source, R.id.wifi_settings_tv_24g_encrypt, "field 'encrypt24gTv'", TextView.class);
        target.pwd24gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_24g_password, "field 'pwd24gLayout'", RelativeLayout.class);
        target.pwd24gEt = Utils.findRequiredViewAsType(source, R.id.wifi_settings_et_24g_password, "field 'pwd24gEt'", DisplayPasswordEditText.class);
        target.hide24gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_24g_hide, "field 'hide24gLayout'", RelativeLayout.class);
        target.hide24gBtn = Utils.findRequiredViewAsType(source, R.id.wifi_settings_btn_hide_24g_switch, "field 'hide24gBtn'", ToggleButton.class);
        // The 5G group repeats the 2.4G set with 5g ids and the same view types.
        target.switch5gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_5g_switch, "field 'switch5gLayout'", RelativeLayout.class);
        target.switch5gBtn = Utils.findRequiredViewAsType(source, R.id.wifi_settings_btn_5g_switch, "field 'switch5gBtn'", ToggleButton.class);
        target.settings5gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_5g, "field 'settings5gLayout'", LinearLayout.class);
        target.ssid5gEt = Utils.findRequiredViewAsType(source, R.id.wifi_settings_et_5g_name, "field 'ssid5gEt'", CleanableEditText.class);
        target.encrypt5gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_5g_encrypt, "field 'encrypt5gLayout'", RelativeLayout.class);
        target.encrypt5gTv = Utils.findRequiredViewAsType(source, R.id.wifi_settings_tv_5g_encrypt, "field 'encrypt5gTv'", TextView.class);
        target.pwd5gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_5g_password, "field 'pwd5gLayout'", RelativeLayout.class);
        target.pwd5gEt = Utils.findRequiredViewAsType(source, R.id.wifi_settings_et_5g_password, "field 'pwd5gEt'", DisplayPasswordEditText.class);
        target.hide5gLayout = Utils.findRequiredViewAsType(source, R.id.wifi_settings_layout_5g_hide, "field 'hide5gLayout'", RelativeLayout.class);
        target.hide5gBtn = Utils.findRequiredViewAsType(source, R.id.wifi_settings_btn_hide_5g_switch, "field 'hide5gBtn'", ToggleButton.class);
        target.tv24gPrefix = Utils.findRequiredViewAsType(source, R.id.tv_24g_prefix, "field 'tv24gPrefix'", TextView.class);
        target.tv5gPrefix = Utils.findRequiredViewAsType(source, R.id.tv_5g_prefix, "field 'tv5gPrefix'", TextView.class);
        // The dual-band blend row and its toggle.
        target.doubleBandBlendLayout = Utils.findRequiredViewAsType(source, R.id.double_band_blend_layout, "field 'doubleBandBlendLayout'", RelativeLayout.class);
        target.doubleBandBlendBtn = Utils.findRequiredViewAsType(source, R.id.double_band_blend_btn, "field 'doubleBandBlendBtn'", ToggleButton.class);
        // findRequiredView returns a plain View, since dividingLine needs no cast.
        target.dividingLine = Utils.findRequiredView(source, R.id.dividing_line_view, "field 'dividingLine'");
    }

    @Override
    public void unbind() {
        WifiSettingsActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; this list matches the
        // fields set in the constructor, so the two must be kept in step.
        target.backBtn = null;
        target.headerTitle = null;
        target.saveBtn = null;
        target.switch24gLayout = null;
        target.switch24gBtn = null;
        target.settings24gLayout = null;
        target.ssid24gEt = null;
        target.encrypt24gLayout = null;
        target.encrypt24gTv = null;
        target.pwd24gLayout = null;
        target.pwd24gEt = null;
        target.hide24gLayout = null;
        target.hide24gBtn = null;
        target.switch5gLayout = null;
        target.switch5gBtn = null;
        target.settings5gLayout = null;
        target.ssid5gEt = null;
        target.encrypt5gLayout = null;
        target.encrypt5gTv = null;
        target.pwd5gLayout = null;
        target.pwd5gEt = null;
        target.hide5gLayout = null;
        target.hide5gBtn = null;
        target.tv24gPrefix = null;
        target.tv5gPrefix = null;
        target.doubleBandBlendLayout = null;
        target.doubleBandBlendBtn = null;
        target.dividingLine = null;
    }

}
