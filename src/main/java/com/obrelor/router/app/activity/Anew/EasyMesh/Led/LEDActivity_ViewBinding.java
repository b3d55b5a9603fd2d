/*
 * Binds the views of LEDActivity by resource ID and releases them again, in the form that
 * ButterKnife finds by class name when ButterKnife.bind is called on the activity. The constructor
 * assigns each bound field from the given root view. unbind clears those same fields so the
 * activity no longer holds references to the views.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Led;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class LEDActivity_ViewBinding implements Unbinder{

    private LEDActivity target;

    public LEDActivity_ViewBinding(LEDActivity target){
        // The activity window's decor view is the root that every ID is searched under.
        this(target, target.getWindow().getDecorView());
    }

    public LEDActivity_ViewBinding(LEDActivity target, View source) {
        this.target = target;
        // Each lookup throws with the quoted field name if the ID is missing or is the wrong type,
        // so the layout and the field declarations must match.
        target.ivGrayBack =  Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        target.mLedSwitch = Utils.findRequiredViewAsType(source, R.id.led_switch, "field 'mLedSwitch'", ToggleButton.class);
        // No cast is needed because mCloseLayoutLine is declared as a plain View.
        target.mCloseLayoutLine = Utils.findRequiredView(source, R.id.close_layout_line, "field 'mCloseLayoutLine'");
        target.mCloseLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'mCloseLayout'", LinearLayout.class);
        target.mCloseSwitch = Utils.findRequiredViewAsType(source, R.id.close_switch, "field 'mCloseSwitch'", ToggleButton.class);
        target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.close_setting_layout, "field 'mSettingLayout'", LinearLayout.class);
        target.mTvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'mTvCloseTime'", TextView.class);

    }


    @Override
    public void unbind() {
        LEDActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.mLedSwitch = null;
        target.mCloseLayoutLine = null;
        target.mCloseLayout = null;
        target.mCloseSwitch = null;
        target.mSettingLayout = null;
        target.mTvCloseTime = null;

    }
}
