/*
 * Connects the fragment to its layout. It looks up five views by id, stores them in the fragment's
 * fields, and routes clicks on the support text and both buttons to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and the listeners, and may run
 * only once per binding.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.ConnectTroubleTips.NoConnection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class NoConnectTroubleFragment_ViewBinding implements Unbinder {
    private NoConnectTroubleFragment target;
    private View viewTvSupport;
    private View viewBtManualConnec;
    private View viewBtSweepConnec;

    public NoConnectTroubleFragment_ViewBinding(final NoConnectTroubleFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here with the given description, so a
        // broken layout fails at binding time rather than on first use.
        view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onViewClicked'");
        target.tvSupport = Utils.castView(view, R.id.tv_support, "field 'tvSupport'", TextView.class);
        // The raw view is kept so that unbind can remove its listener later.
        viewTvSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_manual_connec, "field 'btManualConnec' and method 'onViewClicked'");
        target.btManualConnec = Utils.castView(view, R.id.bt_manual_connec, "field 'btManualConnec'", Button.class);
        viewBtManualConnec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sweep_connec, "field 'btSweepConnec' and method 'onViewClicked'");
        target.btSweepConnec = Utils.castView(view, R.id.bt_sweep_connec, "field 'btSweepConnec'", Button.class);
        viewBtSweepConnec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvTips and ivConnectHelp have no click handling, so they are only looked up and cast.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivConnectHelp = Utils.findRequiredViewAsType(source, R.id.iv_connect_help, "field 'ivConnectHelp'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoConnectTroubleFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSupport = null;
        target.btManualConnec = null;
        target.btSweepConnec = null;
        target.tvTips = null;
        target.ivConnectHelp = null;

        viewTvSupport.setOnClickListener(null);
        viewTvSupport = null;
        viewBtManualConnec.setOnClickListener(null);
        viewBtManualConnec = null;
        viewBtSweepConnec.setOnClickListener(null);
        viewBtSweepConnec = null;
    }
}
