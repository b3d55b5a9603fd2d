/*
 * Connects LoginRouterActivity's @BindView fields to their views. The constructors look each view
 * up by id under a root view and assign it to the matching field, and unbind sets all of them back
 * to null. ButterKnife.bind(this) in the activity resolves to this class by its name, so the
 * fields set here must match the annotated fields there.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class LoginRouterActivity_ViewBinding implements Unbinder {
    private LoginRouterActivity target;

    public LoginRouterActivity_ViewBinding(LoginRouterActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LoginRouterActivity_ViewBinding(LoginRouterActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or has another type; the quoted field name goes into that
        // error message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mIvRouter = Utils.findRequiredViewAsType(source, R.id.iv_router, "field 'mIvRouter'", ImageView.class);
        target.mTvRouterName = Utils.findRequiredViewAsType(source, R.id.tv_router_name, "field 'mTvRouterName'", TextView.class);
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_manager, "field 'mBtnLogin'", Button.class);
        target.mEtLogin = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLogin'", DisplayPasswordEditText.class);
    }

    @Override
    public void unbind() {
        LoginRouterActivity target = this.target;
        // A second unbind fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mIvRouter = null;
        target.mTvRouterName = null;
        target.mTvErrorTip = null;
        target.mTvForget = null;
        target.mBtnLogin = null;
        target.mEtLogin = null;
    }
}
