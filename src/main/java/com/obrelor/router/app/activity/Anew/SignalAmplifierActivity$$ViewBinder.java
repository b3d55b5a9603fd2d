/*
 * Binds the signal amplifier screen by assigning the save text and header title views to the
 * activity. Clicks on the buy button and the back button are routed to target.onClick. unbind
 * clears only the two fields, and the click listeners stay on their views.
 */
package com.obrelor.router.app.activity.Anew;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class SignalAmplifierActivity$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.SignalAmplifierActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.signal_amplifier_btn_buy, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open
        // the purchase page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSave = null;
        target.headerTitle = null;
    }
}
