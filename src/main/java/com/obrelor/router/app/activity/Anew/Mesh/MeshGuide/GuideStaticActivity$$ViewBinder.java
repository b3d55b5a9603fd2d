/*
 * Binds the static-address wizard screen's views and listeners to a GuideStaticActivity instance,
 * and clears those view fields again on unbind. bind looks up each view by resource id, casts it
 * to the field's type and stores it on the target. It attaches text watchers to the IP, mask,
 * gateway and primary DNS fields, and a click listener to the Next button. Each of these listeners
 * forwards to the target's afterTextChanged or onClick, so the activity's Next-button enabling and
 * save flow are driven from here.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideStaticActivity$$ViewBinder<T extends GuideStaticActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call takes the view id plus a description string naming the field (and
     * any method). ButterKnife uses that description in its error message when the view is absent
     * from the layout, so a missing id fails at bind time rather than later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up through the finder rather than directly, so the same code serves
        // any source the finder understands. The cast then assigns it to the target's typed field.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        // The four required inputs (IP, mask, gateway, primary DNS) each get a watcher. Only the
        // after-change callback does anything: it hands the edited text to the target, which
        // re-checks whether all four are filled and enables or disables Next.
        view = finder.findRequiredView(source, R.id.mesh_guide_static_ip, "field 'mSettingGuideStaticIp' and method 'afterTextChanged'");
        target.mSettingGuideStaticIp = finder.castView(view, R.id.mesh_guide_static_ip, "field 'mSettingGuideStaticIp'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_static_mask, "field 'mSettingGuideStaticMask' and method 'afterTextChanged'");
        target.mSettingGuideStaticMask = finder.castView(view, R.id.mesh_guide_static_mask, "field 'mSettingGuideStaticMask'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_static_gateway, "field 'mSettingGuideStaticGateway' and method 'afterTextChanged'");
        target.mSettingGuideStaticGateway = finder.castView(view, R.id.mesh_guide_static_gateway, "field 'mSettingGuideStaticGateway'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mesh_guide_static_dns1, "field 'mSettingGuideStaticDns1' and method 'afterTextChanged'");
        target.mSettingGuideStaticDns1 = finder.castView(view, R.id.mesh_guide_static_dns1, "field 'mSettingGuideStaticDns1'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        // The secondary DNS field is bound without a watcher, so typing in it never changes the
        // Next button's enabled state; it is optional for that check.
        view = finder.findRequiredView(source, R.id.mesh_guide_static_dns2, "field 'mSettingGuideStaticDns2'");
        target.mSettingGuideStaticDns2 = finder.castView(view, R.id.mesh_guide_static_dns2, "field 'mSettingGuideStaticDns2'");
        // The Next button's listener is a DebouncingOnClickListener, so rapid repeated taps reach
        // target.onClick once rather than starting several save requests.
        view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn' and method 'onClick'");
        target.mSeetingGuideNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode'");
        target.mOtherMode = finder.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'");
        view = finder.findRequiredView(source, R.id.mesh_guide_staticip_tip, "field 'mStaticTip'");
        target.mStaticTip = finder.castView(view, R.id.mesh_guide_staticip_tip, "field 'mStaticTip'");
    }

    /**
     * Drops the target's references to every bound view, so the activity no longer reaches them
     * through these fields after unbinding.
     */
    @Override public void unbind(T target) {
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mSettingGuideStaticIp = null;
        target.mSettingGuideStaticMask = null;
        target.mSettingGuideStaticGateway = null;
        target.mSettingGuideStaticDns1 = null;
        target.mSettingGuideStaticDns2 = null;
        target.mSeetingGuideNextBtn = null;
        target.mOtherMode = null;
        target.mStaticTip = null;
    }
}
