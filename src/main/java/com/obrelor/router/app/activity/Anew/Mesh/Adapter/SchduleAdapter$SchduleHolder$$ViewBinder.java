/*
 * Binds a schedule row holder to its layout. bind looks up the two required text views by id and
 * assigns them to the holder's fields, and fails if either view is absent. unbind clears both
 * fields so the holder no longer keeps the views.
 */
package com.obrelor.router.app.activity.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class SchduleAdapter$SchduleHolder$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.Mesh.Adapter.SchduleAdapter.SchduleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time_rule_name, "field 'timeRuleName'");
        target.timeRuleName = finder.castView(view, R.id.time_rule_name, "field 'timeRuleName'");
        view = finder.findRequiredView(source, R.id.tv_bed_time, "field 'tvBedTime'");
        target.tvBedTime = finder.castView(view, R.id.tv_bed_time, "field 'tvBedTime'");
    }

    @Override
    public void unbind(T target) {
        target.timeRuleName = null;
        target.tvBedTime = null;
    }
}
