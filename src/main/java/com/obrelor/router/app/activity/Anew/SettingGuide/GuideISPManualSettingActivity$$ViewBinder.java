/*
 * Binds the manual VLAN screen's views to GuideISPManualSettingActivity. bind looks up each
 * required view by id, casts it to the field's type, stores it on the target, then wires the back
 * and next-step buttons to the target's single onClick. unbind clears the four field references
 * again, so bind must run before any field is used.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.CleanableEditText;

public class GuideISPManualSettingActivity$$ViewBinder<T extends GuideISPManualSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from the inflated
        // layout, so the layout and these ids must stay in step.
        target.etWanVlanId = finder.castView((View) finder.findRequiredView(source, R.id.et_wan_vlan_id, "field 'etWanVlanId'"), R.id.et_wan_vlan_id, "field 'etWanVlanId'");
        target.etLanVlanId = finder.castView((View) finder.findRequiredView(source, R.id.et_lan_vlan_id, "field 'etLanVlanId'"), R.id.et_lan_vlan_id, "field 'etLanVlanId'");
        target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
        target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        ((View) finder.findRequiredView(source, R.id.btn_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener suppresses clicks that arrive in rapid succession before
            // forwarding to onClick.
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_next_step, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind(T target) {
        target.etWanVlanId = null;
        target.etLanVlanId = null;
        target.tvSave = null;
        target.headerTitle = null;
    }
}
