package com.obrelor.router.app.activity.Anew.ThirdPartyLogin;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppPartyLoginAuthResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in on the platform (ShareSDK), hands its account to the cloud's third-party login (0x0129),
 * then logs in to the cloud with the account name the cloud answers, as the cloud account login
 * does for the same platforms.
 */
public class ThirdPartyLoginPresenter extends BaseModel implements LoginContract.LoginPresenter {

    private final LoginContract.LoginView mView;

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
        thirdLogin(QQ.NAME, "qq");
    }

    @Override
    public void weiboLogin() {
        thirdLogin(SinaWeibo.NAME, "weibo");
    }

    private void thirdLogin(String name, final String type) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                platform.setPlatformActionListener(null);
                JSONObject user = null;
                try {
                    user = new JSONObject(platform.getDb().exportData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cloudLogin(type, user, platform.getDb().getUserName(), platform.getDb().getUserIcon());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                mView.showToast(mContext.getString(R.string.common_login_fail_tip));
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.authorize();
    }

    private void cloudLogin(String type, JSONObject user, final String nickName, final String iconUrl) {
        mRequestService.cloudPartyLogin(type, user, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                String cloudName = "";
                try {
                    cloudName = new JSONObject(((CmdAppPartyLoginAuthResult) result).getJson()).getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // third-party accounts carry the fixed password "1"
                NetWorkUtils.getInstence().setUserName(cloudName);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", cloudName);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", nickName);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "usericon", iconUrl);
                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true,
                        new AuthAssignServerManager.OnAuthSuccessListener() {
                            @Override
                            public void onAuthSuccess() {
                                mView.navigateTo(MainActivity.class);
                            }

                            @Override
                            public void onAuthFailed(int respCode) {
                                mView.showToast(mContext.getString(R.string.error_tip_auth_failed));
                            }
                        });
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showToast(mContext.getString(R.string.common_login_fail_tip));
            }
        });
    }
}
