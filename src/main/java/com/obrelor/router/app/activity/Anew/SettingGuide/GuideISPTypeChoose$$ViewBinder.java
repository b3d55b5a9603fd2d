/*
 * Connects the ISP type list's views to GuideISPTypeChoose. bind stores the back button, six
 * checkboxes, the Russia row and the header views on the target. It also routes clicks from the
 * back button and all six rows to the target's onClick, which tells them apart by view id. unbind
 * clears the ten field references again.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideISPTypeChoose$$ViewBinder<T extends GuideISPTypeChoose> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds a view that is both a field and a click source, so one required lookup serves both
        // the cast and the listener.
        View view;
        // The description names both uses, so a missing btn_back is reported for the field and the
        // method together.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkboxes get no listener here; their checked state changes only through the row
        // clicks wired in this method, which call onClick.
        target.cbNormal = finder.castView((View) finder.findRequiredView(source, R.id.cb_normal, "field 'cbNormal'"), R.id.cb_normal, "field 'cbNormal'");
        target.cbUnifi = finder.castView((View) finder.findRequiredView(source, R.id.cb_unifi, "field 'cbUnifi'"), R.id.cb_unifi, "field 'cbUnifi'");
        target.cbMaxis = finder.castView((View) finder.findRequiredView(source, R.id.cb_maxis, "field 'cbMaxis'"), R.id.cb_maxis, "field 'cbMaxis'");
        target.cbMaxisSpecial = finder.castView((View) finder.findRequiredView(source, R.id.cb_maxis_special, "field 'cbMaxisSpecial'"), R.id.cb_maxis_special, "field 'cbMaxisSpecial'");
        target.cbManual = finder.castView((View) finder.findRequiredView(source, R.id.cb_manual, "field 'cbManual'"), R.id.cb_manual, "field 'cbManual'");
        target.cbRussia = finder.castView((View) finder.findRequiredView(source, R.id.cb_russia, "field 'cbRussia'"), R.id.cb_russia, "field 'cbRussia'");
        view = finder.findRequiredView(source, R.id.russia_layout, "field 'russiaLayout' and method 'onClick'");
        target.russiaLayout = finder.castView(view, R.id.russia_layout, "field 'russiaLayout'");
        // The Russia row is both stored, so initValues can hide it, and made clickable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
        target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        ((View) finder.findRequiredView(source, R.id.normal_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.unifi_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.maxis_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.maxis_special_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.manual_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the views keep their click listeners.
     */
    public void unbind(T target) {
        target.btnBack = null;
        target.cbNormal = null;
        target.cbUnifi = null;
        target.cbMaxis = null;
        target.cbMaxisSpecial = null;
        target.cbManual = null;
        target.cbRussia = null;
        target.russiaLayout = null;
        target.tvSave = null;
        target.headerTitle = null;
    }
}
