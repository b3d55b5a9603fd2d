/*
 * Finds the activity's annotated views in a root view and assigns them to its fields, then clears
 * those fields again on unbind. Each lookup needs a view with the given id and type, and the
 * quoted text names the field in the error raised when the view is missing.
 */
package com.obrelor.old.router.Anew.G0.APChannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APChannelActivity_ViewBinding implements Unbinder {
    private APChannelActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public APChannelActivity_ViewBinding(APChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public APChannelActivity_ViewBinding(APChannelActivity target, View source) {
        this.target = target;

        target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        target.rl24 = Utils.findRequiredViewAsType(source, R.id.rl_chaannel24_item, "field 'rl24'", RelativeLayout.class);
        target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl_chaannel5_item, "field 'rl5'", RelativeLayout.class);
        target.tv24 = Utils.findRequiredViewAsType(source, R.id.tv_24, "field 'tv24'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    }

    @Override
    public void unbind() {
        APChannelActivity target = this.target;
        // A second unbind fails, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.rl24 = null;
        target.rl5 = null;
        target.tv24 = null;
        target.tv5 = null;
    }
}
