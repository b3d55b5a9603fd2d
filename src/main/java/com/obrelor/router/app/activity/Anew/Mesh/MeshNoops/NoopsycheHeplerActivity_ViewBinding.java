/*
 * Binds NoopsycheHeplerActivity's five views from its layout and sends clicks on the back icon and
 * the helper button to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root. The two clickable views are kept so that unbind can remove their
 * listeners as well as null the activity's fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshNoops;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class NoopsycheHeplerActivity_ViewBinding implements Unbinder {
    private NoopsycheHeplerActivity target;

    private View ivGrayBackClick;
    private View btnHelperClick;

    public NoopsycheHeplerActivity_ViewBinding(NoopsycheHeplerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoopsycheHeplerActivity_ViewBinding(final NoopsycheHeplerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
        target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        ivGrayBackClick = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending. doClick passes the clicked view through, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_helper, "field 'btnHelper' and method 'onClick'");
        target.btnHelper = Utils.castView(view, R.id.btn_helper, "field 'btnHelper'", Button.class);
        btnHelperClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAccessTip = Utils.findRequiredViewAsType(source, R.id.tv_access_tip, "field 'tvAccessTip'", TextView.class);
    }

    @Override
    public void unbind() {
        NoopsycheHeplerActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.btnHelper = null;
        target.tvAccessTip = null;

        // The listeners must be removed because they still reference the activity through the
        // final target captured in the constructor.
        ivGrayBackClick.setOnClickListener(null);
        ivGrayBackClick = null;
        btnHelperClick.setOnClickListener(null);
        btnHelperClick = null;
    }
}
