/*
 * Binds the activity's four layout views to its fields and clears them again. Each field is looked
 * up by id in the given source view and cast to the field's type. The one-argument constructor
 * uses the window's decor view as that source.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.AutoAdd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.wheelView;

public class LookingForNovaActivity_ViewBinding implements Unbinder {
    private LookingForNovaActivity target;

    public LookingForNovaActivity_ViewBinding(LookingForNovaActivity target) {
        // The decor view holds the whole content layout, so every bound id is searched from the
        // top.
        this(target, target.getWindow().getDecorView());
    }

    public LookingForNovaActivity_ViewBinding(LookingForNovaActivity target, View source) {
        this.target = target;

        target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        target.lookForWheel = Utils.findRequiredViewAsType(source, R.id.look_for_wheel, "field 'lookForWheel'", wheelView.class);
    }

    @Override
    public void unbind() {
        LookingForNovaActivity target = this.target;
        // A second unbind throws because target is cleared on the first call, and no field is
        // reset twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.lookForWheel = null;
    }
}
