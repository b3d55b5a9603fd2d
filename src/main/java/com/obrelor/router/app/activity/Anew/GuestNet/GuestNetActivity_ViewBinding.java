/*
 * Binds the activity's annotated view fields to views in its layout and clears them again.
 * ButterKnife.bind(this) in the activity's onCreate reaches this class through its name. The
 * two-argument constructor looks up each view by id and assigns it to the matching field, and
 * unbind nulls the same fields. The field list here has to match the @BindView fields in
 * GuestNetActivity.
 */
package com.obrelor.router.app.activity.Anew.GuestNet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class GuestNetActivity_ViewBinding implements Unbinder {
    private GuestNetActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set, as
     * onCreate does before binding.
     */
    public GuestNetActivity_ViewBinding(GuestNetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view is of another type; the quoted field
     * name goes into that error message.
     */
    public GuestNetActivity_ViewBinding(GuestNetActivity target, View source) {
        this.target = target;
        target.guestSwitch = Utils.findRequiredViewAsType(source, R.id.id_guest_net_switch, "field 'guestSwitch'", ToggleButton.class);
        target.m24Gssid = Utils.findRequiredViewAsType(source, R.id.id_guest_net_24g_ssid, "field 'm24Gssid'", CleanableEditText.class);
        target.guestLayout5G = Utils.findRequiredViewAsType(source, R.id.guest_layout_5g, "field 'guestLayout5G'", RelativeLayout.class);
        target.m5Gssid = Utils.findRequiredViewAsType(source, R.id.id_guest_net_5g_ssid, "field 'm5Gssid'", CleanableEditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.id_guest_net_password, "field 'mPassword'", DisplayPasswordEditText.class);
        target.limitTimeItem = Utils.findRequiredViewAsType(source, R.id.id_guest_net_limit_time, "field 'limitTimeItem'", RelativeLayout.class);
        target.limitTimeState = Utils.findRequiredViewAsType(source, R.id.id_guest_net_limit_text, "field 'limitTimeState'", TextView.class);
        target.limitSpeedItem = Utils.findRequiredViewAsType(source, R.id.id_guest_net_limit_speed, "field 'limitSpeedItem'", RelativeLayout.class);
        target.limitSpeedState = Utils.findRequiredViewAsType(source, R.id.id_guest_net_limit_speed_text, "field 'limitSpeedState'", TextView.class);
        target.mSettingContatin = Utils.findRequiredViewAsType(source, R.id.id_guestnet_setting_contatin, "field 'mSettingContatin'", LinearLayout.class);
        target.tv24gPrefix = Utils.findRequiredViewAsType(source, R.id.tv_24g_prefix, "field 'tv24gPrefix'", TextView.class);
        target.tv5gPrefix = Utils.findRequiredViewAsType(source, R.id.tv_5g_prefix, "field 'tv5gPrefix'", TextView.class);
    }

    /**
     * Clearing target first makes a second call throw instead of running twice. Nulling the fields
     * drops the activity's references to its views.
     */
    @Override
    public void unbind() {
        GuestNetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guestSwitch = null;
        target.m24Gssid = null;
        target.guestLayout5G = null;
        target.m5Gssid = null;
        target.mPassword = null;
        target.limitTimeItem = null;
        target.limitTimeState = null;
        target.limitSpeedItem = null;
        target.limitSpeedState = null;
        target.mSettingContatin = null;
        target.tv24gPrefix = null;
        target.tv5gPrefix = null;
    }
}
