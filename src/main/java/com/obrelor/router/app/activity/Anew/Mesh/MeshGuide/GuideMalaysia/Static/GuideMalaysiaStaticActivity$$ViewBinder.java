/*
 * Binds a ButterKnife view binder to the Malaysia static-IP guide screen, so that the activity's
 * annotated view fields and click and text handlers work. bind() looks up each view in source
 * through the Finder, casts it and stores it in the matching field of target. It also attaches
 * listeners that all funnel into two target methods: onClick(View) for buttons and layouts, and
 * afterTextChanged(Editable) for the required input boxes. unbind() later clears every stored
 * field. bind must run before the activity touches any of these fields, which are null until then.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.Static;

import android.view.View;
import android.widget.TextView;

import com.obrelor.router.app.R;

/**
 * T is bounded to the static guide activity so the binder can write its package-private fields and
 * call its handlers directly, without reflection.
 */
public class GuideMalaysiaStaticActivity$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.Static.GuideMalaysiaStaticActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout passed in as source. The
        // quoted description names the field and method that needed it, so the error points at the
        // right member.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener drops a click that follows another too quickly, which damps
        // double taps before they reach onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        // The watcher's before and on-change callbacks are empty. Only afterTextChanged is
        // forwarded, matching the AFTER_TEXT_CHANGED callback the activity declares for this id.
        view = finder.findRequiredView(source, R.id.mesh_guide_malaysia_static_ip, "field 'mSettingGuideStaticIp' and method 'afterTextChanged'");
        target.mSettingGuideStaticIp = finder.castView(view, R.id.mesh_guide_malaysia_static_ip, "field 'mSettingGuideStaticIp'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_malaysia_static_mask, "field 'mSettingGuideStaticMask' and method 'afterTextChanged'");
        target.mSettingGuideStaticMask = finder.castView(view, R.id.mesh_guide_malaysia_static_mask, "field 'mSettingGuideStaticMask'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_malaysia_static_gateway, "field 'mSettingGuideStaticGateway' and method 'afterTextChanged'");
        target.mSettingGuideStaticGateway = finder.castView(view, R.id.mesh_guide_malaysia_static_gateway, "field 'mSettingGuideStaticGateway'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_malaysia_static_dns1, "field 'mSettingGuideStaticDns1' and method 'afterTextChanged'");
        target.mSettingGuideStaticDns1 = finder.castView(view, R.id.mesh_guide_malaysia_static_dns1, "field 'mSettingGuideStaticDns1'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        // The second DNS box gets a field but no text watcher. Editing it therefore never re-runs
        // the activity's Next-button check, which is consistent with the activity treating DNS2 as
        // optional.
        view = finder.findRequiredView(source, R.id.mesh_guide_malaysia_static_dns2, "field 'mSettingGuideStaticDns2'");
        target.mSettingGuideStaticDns2 = finder.castView(view, R.id.mesh_guide_malaysia_static_dns2, "field 'mSettingGuideStaticDns2'");
        // The Next button, the back button, the ISP row and the network-type row all share one
        // onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn' and method 'onClick'");
        target.mSeetingGuideNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The ISP row is both stored as a field and made clickable. Its click opens the ISP
        // chooser in the activity.
        view = finder.findRequiredView(source, R.id.mesh_guide_static_isp_layout, "field 'ispLayout' and method 'onClick'");
        target.ispLayout = finder.castView(view, R.id.mesh_guide_static_isp_layout, "field 'ispLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_static_type_tv, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.mesh_guide_static_type_tv, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.mesh_guide_static_wan_layout, "field 'wanLayout'");
        target.wanLayout = finder.castView(view, R.id.mesh_guide_static_wan_layout, "field 'wanLayout'");
        view = finder.findRequiredView(source, R.id.mesh_guide_static_lan_layout, "field 'lanLayout'");
        target.lanLayout = finder.castView(view, R.id.mesh_guide_static_lan_layout, "field 'lanLayout'");
        // The WAN and LAN ID boxes are watched like the address boxes. They only affect the Next
        // button when the custom ISP type is selected.
        view = finder.findRequiredView(source, R.id.mesh_guide_static_wan_id_et, "field 'etWanId' and method 'afterTextChanged'");
        target.etWanId = finder.castView(view, R.id.mesh_guide_static_wan_id_et, "field 'etWanId'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_static_lan_id_et, "field 'etLanId' and method 'afterTextChanged'");
        target.etLanId = finder.castView(view, R.id.mesh_guide_static_lan_id_et, "field 'etLanId'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        // This row gets a click listener only and no field, since the activity declares no field
        // for net_type_layout.
        view = finder.findRequiredView(source, R.id.net_type_layout, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mSettingGuideStaticIp = null;
        target.mSettingGuideStaticMask = null;
        target.mSettingGuideStaticGateway = null;
        target.mSettingGuideStaticDns1 = null;
        target.mSettingGuideStaticDns2 = null;
        target.mSeetingGuideNextBtn = null;
        target.ispLayout = null;
        target.tvType = null;
        target.wanLayout = null;
        target.lanLayout = null;
        target.etWanId = null;
        target.etLanId = null;
    }
}
