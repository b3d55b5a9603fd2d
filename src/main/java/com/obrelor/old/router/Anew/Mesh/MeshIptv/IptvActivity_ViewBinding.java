/*
 * Wires IptvActivity's annotated fields and its click handler to the layout. Each required view is
 * found by id, cast to the field's type and assigned. The back and save views also get debounced
 * listeners that forward to onClick. unbind clears every field and listener and may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIptv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class IptvActivity_ViewBinding implements Unbinder {

    private IptvActivity target;

    private View ivGrayBackView;
    private View tvBarMenuView;

    public IptvActivity_ViewBinding(IptvActivity target) {
        // Binds against the window's decor view, so it must run after setContentView has set the
        // layout.
        this(target,target.getWindow().getDecorView());
    }

    public IptvActivity_ViewBinding(final IptvActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method and is used in the error raised if the view
        // is missing.
        view = Utils.findRequiredView(source,R.id.iv_gray_back,"field 'ivGrayBack' and method 'onClick'");
        target.ivGrayBack = (ImageView) Utils.castView(view,R.id.iv_gray_back,"field 'ivGrayBack'",ImageView.class);
        ivGrayBackView = view;
        // Debouncing drops rapid repeat clicks, so a quick double tap on save triggers onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source,R.id.tv_title_name,"field 'tvTitleName'",TextView.class);
        view = Utils.findRequiredView(source,R.id.tv_bar_menu,"field 'tvBarMenu' and method 'onClick'");
        target.tvBarMenu = (TextView) Utils.castView(view,R.id.tv_bar_menu,"field 'tvBarMenu'",TextView.class);
        tvBarMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.iptvBtn = Utils.findRequiredViewAsType(source,R.id.mesh_iptv_switch,"field 'iptvBtn'", ToggleButton.class);
        target.etVlan = Utils.findRequiredViewAsType(source,R.id.mesh_internet_vlan_id_et,"field 'etVlan'", CleanableEditText.class);
        target.llVlan = Utils.findRequiredViewAsType(source,R.id.ll_vlan,"field 'llVlan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IptvActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.iptvBtn = null;
        target.etVlan = null;
        target.llVlan = null;
        // Listeners are cleared so the views no longer hold references back to the activity.
        ivGrayBackView.setOnClickListener(null);
        ivGrayBackView =null;
        tvBarMenuView.setOnClickListener(null);
        tvBarMenuView =null;
    }
}
