/*
 * Connects a WiFiSettingActivity to the views of its layout and later disconnects it. The
 * constructor looks up 36 views by id and stores each one in a field of the activity. For 17 of
 * them it attaches a listener that forwards to one of three shared handlers on the activity:
 * onClick for six clickable views, afterTextChanged for eight text fields and onCheckedChanged for
 * three toggles. It keeps its own reference to each listened-to view and each text watcher, so
 * unbind can detach exactly what it attached and then clear the activity's fields. unbind may run
 * only once per instance.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshWiFi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class WiFiSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses a null value here to detect a second
     * call.
     */
    private WiFiSettingActivity target;

    /**
     * Private copies of the views that received listeners, kept so unbind can still reach them
     * after it has nulled the activity's fields.
     */
    private View btnBackViewRef;
    private View tvSaveViewRef;
    private View btnAddViewRef;
    /**
     * Each watcher instance is stored because removeTextChangedListener only removes the exact
     * object that was added.
     */
    private TextWatcher wifiSsidTextWatcher;
    private View wifiSsidViewRef;
    private View wifiPwdViewRef;
    private TextWatcher wifiPwdTextWatcher;
    private View wifiShareViewRef;
    private View dualBtnViewRef;
    private View btn24gViewRef;
    private TextWatcher meshWifi24gSsidTextWatcher;
    private View meshWifi24gSsidViewRef;
    private TextWatcher meshWifi24gPwdTextWatcher;
    private View meshWifi24gPwdViewRef;
    private View btn5gViewRef;
    private TextWatcher meshWifi5gSsidTextWatcher;
    private View meshWifi5gSsidViewRef;
    private TextWatcher meshWifi5gPwdTextWatcher;
    private View meshWifi5gPwdViewRef;
    private TextWatcher channelSsidTextWatcher;
    private View channelSsidViewRef;
    private TextWatcher channelPwdTextWatcher;
    private View channelPwdViewRef;
    private View layout5GViewRef;
    private View layout24GViewRef;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set and must contain every id below, or the lookups fail.
     */
    public WiFiSettingActivity_ViewBinding(WiFiSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture this parameter, not the field. They
     * keep pointing at the activity even after unbind nulls this.target, which is why unbind must
     * detach them.
     */
    public WiFiSettingActivity_ViewBinding(final WiFiSettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // an ImageButton. The description strings name the field and the handler for that error.
        target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'"), R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackViewRef = target.btnBack;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap yields one onClick call.
        btnBackViewRef.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this same onClick, so the activity must tell them
                // apart by the view passed in, for example by its id.
                target.onClick(p0);
            }
        });
        target.tvSave = Utils.castView(Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'"), R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveViewRef = target.tvSave;
        tvSaveViewRef.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no handler are only looked up and assigned. No private reference is kept for
        // them because unbind has nothing to detach.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.btnAdd = Utils.castView(Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'"), R.id.btn_add, "field 'btnAdd'", ImageButton.class);
        btnAddViewRef = target.btnAdd;
        btnAddViewRef.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view must be a CleanableEditText; castView rejects any other type.
        target.mWifiSsid = Utils.castView(Utils.findRequiredView(source, R.id.mesh_setting_wifi_ssid, "field 'mWifiSsid' and method 'afterTextChanged'"), R.id.mesh_setting_wifi_ssid, "field 'mWifiSsid'", CleanableEditText.class);
        wifiSsidViewRef = target.mWifiSsid;
        // Only afterTextChanged is forwarded; the other two callbacks are left empty.
        wifiSsidTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                // afterTextChanged receives only the Editable, and all eight text fields share
                // this target method, so the argument alone does not say which field changed.
                target.afterTextChanged(p0);
            }
        };
        ((TextView) wifiSsidViewRef).addTextChangedListener(wifiSsidTextWatcher);
        // The password field must be a DisplayPasswordEditText; apart from that type, it is wired
        // exactly like the SSID field above.
        target.mWifiPwd = Utils.castView(Utils.findRequiredView(source, R.id.mesh_setting_wifi_pwd, "field 'mWifiPwd' and method 'afterTextChanged'"), R.id.mesh_setting_wifi_pwd, "field 'mWifiPwd'", DisplayPasswordEditText.class);
        wifiPwdViewRef = target.mWifiPwd;
        wifiPwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) wifiPwdViewRef).addTextChangedListener(wifiPwdTextWatcher);
        // The view with id mesh_setting_wifi_share is stored in btnWiFiSave and tracked through
        // wifiShareViewRef. A click on it reaches onClick with that view.
        target.btnWiFiSave = Utils.castView(Utils.findRequiredView(source, R.id.mesh_setting_wifi_share, "field 'btnWiFiSave' and method 'onClick'"), R.id.mesh_setting_wifi_share, "field 'btnWiFiSave'", Button.class);
        wifiShareViewRef = target.btnWiFiSave;
        wifiShareViewRef.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // CompoundButton fires this listener for any change of the checked state, including
        // setChecked calls from code. Restoring a toggle from loaded settings therefore also
        // reaches onCheckedChanged.
        target.tlbDualBtn = Utils.castView(Utils.findRequiredView(source, R.id.tlb_dual_btn, "field 'tlbDualBtn' and method 'onCheckedChanged'"), R.id.tlb_dual_btn, "field 'tlbDualBtn'", ToggleButton.class);
        dualBtnViewRef = target.tlbDualBtn;
        ((CompoundButton) dualBtnViewRef).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // All three toggles share onCheckedChanged. The CompoundButton argument identifies
                // which one changed, and the boolean carries its new state.
                target.onCheckedChanged(p0, p1);
            }
        });
        // Plain containers are assigned to the activity with no handler attached.
        target.dualFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.dual_frequency_layout, "field 'dualFrequencyLayout'", LinearLayout.class);
        target.oldWifiLayout = Utils.findRequiredViewAsType(source, R.id.old_wifi_layout, "field 'oldWifiLayout'", LinearLayout.class);
        target.tlb24gBtn = Utils.castView(Utils.findRequiredView(source, R.id.tlb_24g_btn, "field 'tlb24gBtn' and method 'onCheckedChanged'"), R.id.tlb_24g_btn, "field 'tlb24gBtn'", ToggleButton.class);
        btn24gViewRef = target.tlb24gBtn;
        ((CompoundButton) btn24gViewRef).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.wifi24gSwitchLayout = Utils.findRequiredViewAsType(source, R.id.wifi24g_switch_layout, "field 'wifi24gSwitchLayout'", LinearLayout.class);
        target.meshWifi24gSsid = Utils.castView(Utils.findRequiredView(source, R.id.mesh_wifi_24g_ssid, "field 'meshWifi24gSsid' and method 'afterTextChanged'"), R.id.mesh_wifi_24g_ssid, "field 'meshWifi24gSsid'", CleanableEditText.class);
        meshWifi24gSsidViewRef = target.meshWifi24gSsid;
        meshWifi24gSsidTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) meshWifi24gSsidViewRef).addTextChangedListener(meshWifi24gSsidTextWatcher);
        target.meshWifi24gPwd = Utils.castView(Utils.findRequiredView(source, R.id.mesh_wifi_24g_pwd, "field 'meshWifi24gPwd' and method 'afterTextChanged'"), R.id.mesh_wifi_24g_pwd, "field 'meshWifi24gPwd'", DisplayPasswordEditText.class);
        meshWifi24gPwdViewRef = target.meshWifi24gPwd;
        meshWifi24gPwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) meshWifi24gPwdViewRef).addTextChangedListener(meshWifi24gPwdTextWatcher);
        target.wifi24gContentLayout = Utils.findRequiredViewAsType(source, R.id.wifi_24g_content_layout, "field 'wifi24gContentLayout'", LinearLayout.class);
        // Wired like the 2.4G toggle, with its own ref field so unbind can clear this listener
        // separately.
        target.tlb5gBtn = Utils.castView(Utils.findRequiredView(source, R.id.tlb_5g_btn, "field 'tlb5gBtn' and method 'onCheckedChanged'"), R.id.tlb_5g_btn, "field 'tlb5gBtn'", ToggleButton.class);
        btn5gViewRef = target.tlb5gBtn;
        ((CompoundButton) btn5gViewRef).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.wifi5gSwitchLayout = Utils.findRequiredViewAsType(source, R.id.wifi5g_switch_layout, "field 'wifi5gSwitchLayout'", LinearLayout.class);
        target.meshWifi5gSsid = Utils.castView(Utils.findRequiredView(source, R.id.mesh_wifi_5g_ssid, "field 'meshWifi5gSsid' and method 'afterTextChanged'"), R.id.mesh_wifi_5g_ssid, "field 'meshWifi5gSsid'", CleanableEditText.class);
        meshWifi5gSsidViewRef = target.meshWifi5gSsid;
        meshWifi5gSsidTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) meshWifi5gSsidViewRef).addTextChangedListener(meshWifi5gSsidTextWatcher);
        target.meshWifi5gPwd = Utils.castView(Utils.findRequiredView(source, R.id.mesh_wifi_5g_pwd, "field 'meshWifi5gPwd' and method 'afterTextChanged'"), R.id.mesh_wifi_5g_pwd, "field 'meshWifi5gPwd'", DisplayPasswordEditText.class);
        meshWifi5gPwdViewRef = target.meshWifi5gPwd;
        meshWifi5gPwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) meshWifi5gPwdViewRef).addTextChangedListener(meshWifi5gPwdTextWatcher);
        target.wifi5gContentLayout = Utils.findRequiredViewAsType(source, R.id.wifi_5g_content_layout, "field 'wifi5gContentLayout'", LinearLayout.class);
        target.newWifiLayout = Utils.findRequiredViewAsType(source, R.id.new_wifi_layout, "field 'newWifiLayout'", LinearLayout.class);
        target.channelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'channelLayout'", LinearLayout.class);
        // The channel SSID and password fields feed the same afterTextChanged as the other six
        // text fields.
        target.channelSSIDEt = Utils.castView(Utils.findRequiredView(source, R.id.channel_wifi_ssid_et, "field 'channelSSIDEt' and method 'afterTextChanged'"), R.id.channel_wifi_ssid_et, "field 'channelSSIDEt'", CleanableEditText.class);
        channelSsidViewRef = target.channelSSIDEt;
        channelSsidTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) channelSsidViewRef).addTextChangedListener(channelSsidTextWatcher);
        target.channelPWDET = Utils.castView(Utils.findRequiredView(source, R.id.channel_wifi_pwd_et, "field 'channelPWDET' and method 'afterTextChanged'"), R.id.channel_wifi_pwd_et, "field 'channelPWDET'", DisplayPasswordEditText.class);
        channelPwdViewRef = target.channelPWDET;
        channelPwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) channelPwdViewRef).addTextChangedListener(channelPwdTextWatcher);
        // The RelativeLayout itself takes the click and forwards it to onClick, while tv5GChannel
        // below is assigned without any handler.
        target.layout5G = Utils.castView(Utils.findRequiredView(source, R.id.layout_5g, "field 'layout5G' and method 'onClick'"), R.id.layout_5g, "field 'layout5G'", RelativeLayout.class);
        layout5GViewRef = target.layout5G;
        layout5GViewRef.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv5GChannel = Utils.findRequiredViewAsType(source, R.id.tv_5g_channel, "field 'tv5GChannel'", TextView.class);
        target.layout24G = Utils.castView(Utils.findRequiredView(source, R.id.layout_24g, "field 'layout24G' and method 'onClick'"), R.id.layout_24g, "field 'layout24G'", RelativeLayout.class);
        layout24GViewRef = target.layout24G;
        layout24GViewRef.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv24GChannel = Utils.findRequiredViewAsType(source, R.id.tv_24g_channel, "field 'tv24GChannel'", TextView.class);
        target.tvDualTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvDualTips'", TextView.class);
        target.layoutHide = Utils.findRequiredViewAsType(source, R.id.rl_hide, "field 'layoutHide'", RelativeLayout.class);
        target.layoutHide24G = Utils.findRequiredViewAsType(source, R.id.rl_hide_24g, "field 'layoutHide24G'", RelativeLayout.class);
        target.layoutHide5G = Utils.findRequiredViewAsType(source, R.id.rl_hide_5g, "field 'layoutHide5G'", RelativeLayout.class);
        // The three hide toggles get no checked-change listener here, so toggling them never
        // reaches onCheckedChanged through this class.
        target.tlbHideBtn = Utils.findRequiredViewAsType(source, R.id.hide_btn, "field 'tlbHideBtn'", ToggleButton.class);
        target.tlbHide24gBtn = Utils.findRequiredViewAsType(source, R.id.hide_24g_btn, "field 'tlbHide24gBtn'", ToggleButton.class);
        target.tlbHide5gBtn = Utils.findRequiredViewAsType(source, R.id.hide_5g_btn, "field 'tlbHide5gBtn'", ToggleButton.class);
        // Assigned like the other containers; unbind clears it last among the activity's fields.
        target.layout_ph_help_info = Utils.findRequiredViewAsType(source, R.id.mesh_ph_strong_pwd_help, "field 'layout_ph_help_info'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WiFiSettingActivity target = this.target;
        // A second call fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before the rest of the work, so even if a later step throws, another
        // unbind call is rejected instead of repeating it.
        this.target = null;

        // After this block the activity holds no views from the binding, and any activity code
        // that reads these fields afterwards sees null.
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.btnAdd = null;
        target.mWifiSsid = null;
        target.mWifiPwd = null;
        target.btnWiFiSave = null;
        target.tlbDualBtn = null;
        target.dualFrequencyLayout = null;
        target.oldWifiLayout = null;
        target.tlb24gBtn = null;
        target.wifi24gSwitchLayout = null;
        target.meshWifi24gSsid = null;
        target.meshWifi24gPwd = null;
        target.wifi24gContentLayout = null;
        target.tlb5gBtn = null;
        target.wifi5gSwitchLayout = null;
        target.meshWifi5gSsid = null;
        target.meshWifi5gPwd = null;
        target.wifi5gContentLayout = null;
        target.newWifiLayout = null;
        target.channelLayout = null;
        target.channelSSIDEt = null;
        target.channelPWDET = null;
        target.layout5G = null;
        target.tv5GChannel = null;
        target.layout24G = null;
        target.tv24GChannel = null;
        target.tvDualTips = null;
        target.layoutHide = null;
        target.layoutHide24G = null;
        target.layoutHide5G = null;
        target.tlbHideBtn = null;
        target.tlbHide24gBtn = null;
        target.tlbHide5gBtn = null;
        target.layout_ph_help_info = null;

        // Listeners are removed through the private refs because the activity's fields are already
        // null at this point; this order depends on those refs.
        btnBackViewRef.setOnClickListener(null);
        btnBackViewRef = null;
        tvSaveViewRef.setOnClickListener(null);
        tvSaveViewRef = null;
        btnAddViewRef.setOnClickListener(null);
        btnAddViewRef = null;
        ((TextView) wifiSsidViewRef).removeTextChangedListener(wifiSsidTextWatcher);
        // Cleared only after the removal above has used it. Nulling the watcher first would make
        // the removal pass null and leave the real watcher attached.
        wifiSsidTextWatcher = null;
        wifiSsidViewRef = null;
        ((TextView) wifiPwdViewRef).removeTextChangedListener(wifiPwdTextWatcher);
        wifiPwdTextWatcher = null;
        wifiPwdViewRef = null;
        wifiShareViewRef.setOnClickListener(null);
        wifiShareViewRef = null;
        ((CompoundButton) dualBtnViewRef).setOnCheckedChangeListener(null);
        // The toggle's forwarding listener was cleared just above, so later state changes no
        // longer reach the activity.
        dualBtnViewRef = null;
        ((CompoundButton) btn24gViewRef).setOnCheckedChangeListener(null);
        btn24gViewRef = null;
        ((TextView) meshWifi24gSsidViewRef).removeTextChangedListener(meshWifi24gSsidTextWatcher);
        meshWifi24gSsidTextWatcher = null;
        meshWifi24gSsidViewRef = null;
        ((TextView) meshWifi24gPwdViewRef).removeTextChangedListener(meshWifi24gPwdTextWatcher);
        meshWifi24gPwdTextWatcher = null;
        meshWifi24gPwdViewRef = null;
        ((CompoundButton) btn5gViewRef).setOnCheckedChangeListener(null);
        btn5gViewRef = null;
        ((TextView) meshWifi5gSsidViewRef).removeTextChangedListener(meshWifi5gSsidTextWatcher);
        meshWifi5gSsidTextWatcher = null;
        meshWifi5gSsidViewRef = null;
        ((TextView) meshWifi5gPwdViewRef).removeTextChangedListener(meshWifi5gPwdTextWatcher);
        meshWifi5gPwdTextWatcher = null;
        meshWifi5gPwdViewRef = null;
        ((TextView) channelSsidViewRef).removeTextChangedListener(channelSsidTextWatcher);
        channelSsidTextWatcher = null;
        channelSsidViewRef = null;
        ((TextView) channelPwdViewRef).removeTextChangedListener(channelPwdTextWatcher);
        channelPwdTextWatcher = null;
        channelPwdViewRef = null;
        // The two clickable rows are detached last. After this, every view that got a listener has
        // had it removed and every private reference is null.
        layout5GViewRef.setOnClickListener(null);
        layout5GViewRef = null;
        layout24GViewRef.setOnClickListener(null);
        layout24GViewRef = null;
    }
}
