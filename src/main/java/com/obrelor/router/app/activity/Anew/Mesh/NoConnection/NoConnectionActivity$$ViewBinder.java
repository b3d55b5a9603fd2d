/*
 * Wires the views of a NoConnectionActivity to its fields and routes its clicks. bind looks up six
 * views by id and casts each into its target field, and four of them also get a click listener
 * that calls the same target.onViewClicked. unbind nulls the same six fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.NoConnection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class NoConnectionActivity$$ViewBinder<T extends NoConnectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the id is missing from the layout, and the
        // quoted text names the field and method in that error. Each found view is cast into its
        // field before the listener is attached.
        view = finder.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onViewClicked'");
        target.tvSupport = finder.castView(view, R.id.tv_support, "field 'tvSupport'");
        // DebouncingOnClickListener drops a second click that arrives right after the first, so
        // one tap cannot open two screens or start two scans. All four listeners pass the view on,
        // and onViewClicked tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_manual_connec, "field 'btManualConnec' and method 'onViewClicked'");
        target.btManualConnec = finder.castView(view, R.id.bt_manual_connec, "field 'btManualConnec'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_sweep_connec, "field 'btSweepConnec' and method 'onViewClicked'");
        target.btSweepConnec = finder.castView(view, R.id.bt_sweep_connec, "field 'btSweepConnec'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal' and method 'onViewClicked'");
        target.ivPersonal = finder.castView(view, R.id.iv_personal, "field 'ivPersonal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views are bound as fields only and get no click handler.
        target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
        target.ivMenu = finder.castView(finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'"), R.id.iv_menu, "field 'ivMenu'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound in bind is cleared here, so the target stops holding views after
        // unbind.
        target.tvSupport = null;
        target.btManualConnec = null;
        target.btSweepConnec = null;
        target.ivPersonal = null;
        target.tvTitleName = null;
        target.ivMenu = null;
    }
}
