/*
 * Binds each view field of a WifiAcclerateActivity to the view with the matching id under a root
 * view, and unbind later sets the same fields back to null. The one-argument constructor searches
 * the activity's window decor view; the two-argument form accepts any root. Each lookup goes
 * through ButterKnife's Utils, which fails with the quoted field description when the id is not
 * found, or when the view cannot be cast to the requested class. After unbind the activity must
 * not use these fields again, because they are then null.
 */
package com.obrelor.old.router.Anew.WifiAcclerate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RadarView;
import com.obrelor.old.router.view.RaderWheelView;

public class WifiAcclerateActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value here is how unbind detects that it
     * has already run.
     */
    private WifiAcclerateActivity target;

    public WifiAcclerateActivity_ViewBinding(WifiAcclerateActivity target) {
        // Uses the decor view as the root, so every id in the activity window can be found; the
        // activity must have set its content view before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WifiAcclerateActivity_ViewBinding(WifiAcclerateActivity target, View source) {
        this.target = target;

        // The quoted string is used only in the error message when the view is missing or has the
        // wrong type.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_radar_view, "field 'mRadarView'", RadarView.class);
        target.mRaderWheelView = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_radar_wheel_view, "field 'mRaderWheelView'", RaderWheelView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_tv_score, "field 'scoreTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_tv_tip, "field 'tipTv'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_layout_top, "field 'topLayout'", RelativeLayout.class);
        // These two use findRequiredView with no type, so top1Layout and top2Layout receive a
        // plain View and any view class in the layout is accepted.
        target.top1Layout = Utils.findRequiredView(source, R.id.wifi_acclerate_layout_top_1, "field 'top1Layout'");
        target.top2Layout = Utils.findRequiredView(source, R.id.wifi_acclerate_layout_top_2, "field 'top2Layout'");
        target.wifiAcclerateLv = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_lv, "field 'wifiAcclerateLv'", RecyclerView.class);
        target.acclerateBtn = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_btn, "field 'acclerateBtn'", Button.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.wifiAcclerateLayoutAnimator = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_layout_animator, "field 'wifiAcclerateLayoutAnimator'", RelativeLayout.class);
        target.wifiAcclerateLayoutAcclerate = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_layout_acclerate, "field 'wifiAcclerateLayoutAcclerate'", RelativeLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.optimzeCore = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_tv_optimze_core, "field 'optimzeCore'", TextView.class);
        target.wifiOptimizeTvTip = Utils.findRequiredViewAsType(source, R.id.wifi_optimize_tv_tip, "field 'wifiOptimizeTvTip'", TextView.class);
        target.wifiAcclerateLayoutOptimize = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_layout_optimize, "field 'wifiAcclerateLayoutOptimize'", RelativeLayout.class);
        target.mCheckTips = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_tv_check, "field 'mCheckTips'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiAcclerateActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer holds a reference to the
        // activity even while the fields below are being reset.
        this.target = null;

        // Dropping every view reference lets the views be released along with the window; code in
        // the activity that runs after this and touches these fields gets null.
        target.btnBack = null;
        target.headerTitle = null;
        target.mRadarView = null;
        target.mRaderWheelView = null;
        target.scoreTv = null;
        target.tipTv = null;
        target.topLayout = null;
        target.top1Layout = null;
        target.top2Layout = null;
        target.wifiAcclerateLv = null;
        target.acclerateBtn = null;
        target.header = null;
        target.wifiAcclerateLayoutAnimator = null;
        target.wifiAcclerateLayoutAcclerate = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.optimzeCore = null;
        target.wifiOptimizeTvTip = null;
        target.wifiAcclerateLayoutOptimize = null;
        target.mCheckTips = null;
    }
}
