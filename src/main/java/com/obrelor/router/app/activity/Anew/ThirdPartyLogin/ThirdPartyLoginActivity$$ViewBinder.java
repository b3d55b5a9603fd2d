/*
 * Assigns the two login buttons of a ThirdPartyLoginActivity from the layout found through the
 * Finder, and nulls both fields in unbind. Each lookup is required, so a layout missing either id
 * fails at bind time instead of leaving a null field.
 */
package com.obrelor.router.app.activity.Anew.ThirdPartyLogin;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class ThirdPartyLoginActivity$$ViewBinder<T extends ThirdPartyLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_qq_login, "field 'mQQLoginBtn'");
        target.mQQLoginBtn = finder.castView(view, R.id.id_qq_login, "field 'mQQLoginBtn'");
        view = finder.findRequiredView(source, R.id.id_weibo_login, "field 'idWeiboLogin'");
        target.idWeiboLogin = finder.castView(view, R.id.id_weibo_login, "field 'idWeiboLogin'");
    }

    @Override
    public void unbind(T target) {
        target.mQQLoginBtn = null;
        target.idWeiboLogin = null;
    }
}
