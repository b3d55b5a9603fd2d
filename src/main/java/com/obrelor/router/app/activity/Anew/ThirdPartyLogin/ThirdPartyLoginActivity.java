/*
 * Login screen with two third-party login buttons that forward to a presenter. initPresenter
 * creates a ThirdPartyLoginPresenter with this activity as its view, and onClick sends the QQ and
 * Weibo buttons to its qqLogin and weiboLogin methods. Of the LoginView callbacks, only showToast
 * does anything, showing the message through CustomToast.
 */
package com.obrelor.router.app.activity.Anew.ThirdPartyLogin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;

public class ThirdPartyLoginActivity extends BaseActivity<LoginContract.LoginPresenter> implements View.OnClickListener, LoginContract.LoginView{

    @Bind(R.id.id_qq_login) Button mQQLoginBtn;
    @Bind(R.id.id_weibo_login) Button idWeiboLogin;

    private void initListeners() {
        mQQLoginBtn.setOnClickListener(this);
        idWeiboLogin.setOnClickListener(this);
    }

    @Override
    public void showStatus(int state) {
        //TODO: none in this page.
    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
        //TODO: none in this page.
    }

    @Override
    public void navigateTo(Class a) {
        //TODO: none in this page.
    }

    @Override
    public void showToast(String msg) {
        CustomToast.ShowCustomToast(msg);
    }

    @Override
    protected void initPresenter() {
        // onClick dereferences this inherited field, so it must be assigned before either button
        // is tapped.
        presenter = new ThirdPartyLoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_qq_login:
                presenter.qqLogin();
                break;
            case R.id.id_weibo_login:
                presenter.weiboLogin();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind(this), which searches it for the
        // two button ids.
        setContentView(R.layout.activity_third_party_login);
        ButterKnife.bind(this);

        // Listeners are attached only after binding, when both button fields are non-null.
        initListeners();
    }
}
