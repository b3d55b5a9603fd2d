/*
 * The QQ and Weibo buttons hand their work to a CloudAccountLoginPresenter. That presenter
 * receives this object as its view, so the class sits between the cloud login flow and this page.
 * Each callback the flow makes is turned into a LoginView call: navigation requests become
 * navigateTo and errors become a toast. The loading, save and setPresenter callbacks do nothing.
 */
package com.obrelor.router.app.activity.Anew.ThirdPartyLogin;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginContract;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginPresenter;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.router.app.R;

/**
 * The cloud account login's third-party flow (platform user, 0x0129, then the account login),
 * run by its presenter for this page's QQ and Weibo buttons; its outcome reaches this page's view.
 */
public class ThirdPartyLoginPresenter implements LoginContract.LoginPresenter, CloudAccountLoginContract.View {

    private final LoginContract.LoginView mView;
    /**
     * Built with this object as its view, so its callbacks come back to the methods below.
     */
    private final CloudAccountLoginPresenter login = new CloudAccountLoginPresenter(this);

    public ThirdPartyLoginPresenter(LoginContract.LoginView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void qqLogin() {
        // The platform's name and a lowercase tag ("qq" or "weibo") are passed to the shared
        // third-party login.
        login.mThirdLogin(QQ.NAME, "qq");
    }

    @Override
    public void weiboLogin() {
        login.mThirdLogin(SinaWeibo.NAME, "weibo");
    }

    @Override
    public void toHomePageActivity() {
        mView.navigateTo(MainActivity.class);
    }

    @Override
    public void toNextActivity(Class toActivity) {
        mView.navigateTo(toActivity);
    }

    @Override
    public void toNextActivityAndFinish(Class clazz) {
        mView.navigateTo(clazz);
    }

    @Override
    public void ErrorHandle(int errorCode) {
        // Every error code gives the same message. The text is read through the login presenter's
        // context, because this class holds none.
        mView.showToast(login.mContext.getString(R.string.common_login_fail_tip));
    }

    @Override
    public void saveAccount(String username) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void setPresenter(CloudAccountLoginContract.Presenter presenter) {
    }
}
