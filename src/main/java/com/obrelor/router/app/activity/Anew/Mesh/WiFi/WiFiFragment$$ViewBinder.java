/*
 * Assigns the six widget fields of a WiFiFragment from views found in an inflated layout, and
 * clears them again. bind looks up each id in source through the Finder, casts the result to the
 * field's type and stores it on the target. unbind sets the same six fields to null so the
 * fragment keeps no view references once its layout is torn down.
 */
package com.obrelor.router.app.activity.Anew.Mesh.WiFi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class WiFiFragment$$ViewBinder<T extends WiFiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description string is passed so a missing id can be reported by field name;
        // castView then converts the plain View to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal'");
        target.ivPersonal = finder.castView(view, R.id.iv_personal, "field 'ivPersonal'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
        target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view = finder.findRequiredView(source, R.id.tv_support, "field 'tvSupport'");
        target.tvSupport = finder.castView(view, R.id.tv_support, "field 'tvSupport'");
        view = finder.findRequiredView(source, R.id.bt_manual_connec, "field 'btManualConnec'");
        target.btManualConnec = finder.castView(view, R.id.bt_manual_connec, "field 'btManualConnec'");
        view = finder.findRequiredView(source, R.id.bt_sweep_connec, "field 'btSweepConnec'");
        target.btSweepConnec = finder.castView(view, R.id.bt_sweep_connec, "field 'btSweepConnec'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here; a field left out would keep its view alive
        // after the layout is gone.
        target.ivPersonal = null;
        target.tvTitleName = null;
        target.ivMenu = null;
        target.tvSupport = null;
        target.btManualConnec = null;
        target.btSweepConnec = null;
    }
}
