/*
 * Binds the activity's view fields to the layout. The constructor finds each view by id under the
 * source view, failing if a view is missing or has the wrong type, and assigns it to the target's
 * field. The two toggles also get checked-change listeners that forward to the activity's
 * onCheckedChanged, and their views are kept so those listeners can be detached later. unbind
 * nulls every bound field, detaches both listeners and may run only once.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.TouchLayout;
public class MobileInternet5GActivity_ViewBinding implements Unbinder {
    private MobileInternet5GActivity target;

    private View mDataSwitchView;
    private View mRoamingSwitchView;

    public MobileInternet5GActivity_ViewBinding(MobileInternet5GActivity target) {
        // The one-argument form binds against the window's decor view, so it must run after the
        // activity has set its content view, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public MobileInternet5GActivity_ViewBinding(final MobileInternet5GActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.internet_status_layout, "field 'mStatusLayout'", LinearLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.internet_setting_layout, "field 'mRootLayout'", TouchLayout.class);
        target.mDataOptionLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_option_layout, "field 'mDataOptionLayout'", LinearLayout.class);
        target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_profile_name_layout, "field 'mProfileLayout'", LinearLayout.class);
        target.mTvInternetStatus = Utils.findRequiredViewAsType(source, R.id.tv_internet_status, "field 'mTvInternetStatus'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mobile_data_switch, "field 'mDataSwitch' and method 'onCheckedChanged'");
        target.mDataSwitch = Utils.castView(view, R.id.mobile_data_switch, "field 'mDataSwitch'", ToggleButton.class);
        // The raw view is kept because unbind nulls the target field, yet the listener still has
        // to be removed from this same view.
        mDataSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.data_roaming_switch, "field 'mRoamingSwitch' and method 'onCheckedChanged'");
        target.mRoamingSwitch = Utils.castView(view, R.id.data_roaming_switch, "field 'mRoamingSwitch'", ToggleButton.class);
        mRoamingSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.mTvInternetOption = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_option, "field 'mTvInternetOption'", TextView.class);
        target.mTvProfile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_profile, "field 'mTvProfile'", TextView.class);
        target.mBtnStatus = Utils.findRequiredViewAsType(source, R.id.btn_internet_status, "field 'mBtnStatus'", Button.class);
    }

    @Override
    public void unbind() {
        MobileInternet5GActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.backBtn = null;
        target.saveTv = null;
        target.headerTitle = null;
        target.mStatusLayout = null;
        target.mRootLayout = null;
        target.mDataOptionLayout = null;
        target.mProfileLayout = null;
        target.mTvInternetStatus = null;
        target.mDataSwitch = null;
        target.mRoamingSwitch = null;
        target.mTvInternetOption = null;
        target.mTvProfile = null;
        target.mBtnStatus = null;

        ((CompoundButton) mDataSwitchView).setOnCheckedChangeListener(null);
        mDataSwitchView = null;
        ((CompoundButton) mRoamingSwitchView).setOnCheckedChangeListener(null);
        mRoamingSwitchView = null;
    }
}
