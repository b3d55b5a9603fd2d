/*
 * Drives cloud account login for the login screen: it validates and authenticates a typed account
 * and password, or runs a third-party sign-in through ShareSDK and exchanges its data for a cloud
 * account before authenticating. Each login path stores the resulting user name and password in
 * NetWorkUtils and the "cloud_login" preferences, resets the assign-server socket, and calls
 * doAuth in CLOUD_ACCOUNT_AUTH mode, then either sends the view home or passes the failure code to
 * ErrorHandle. The third-party paths show the loading dialog through a delayed subscription, so it
 * appears only if the exchange and authentication outlast the delay and is cancelled when they
 * end.
 */
package com.obrelor.old.router.Anew.CloudAccountLogin;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppPartyLoginAuthResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Extends BaseModel, from which it inherits mContext, mRequestService and TAG used below.
 */
public class CloudAccountLoginPresenter extends BaseModel implements CloudAccountLoginContract.Presenter {

    /**
     * The screen this presenter reports to; set once in the constructor.
     */
    private final CloudAccountLoginContract.View mView;
    /**
     * Set when a third-party login request starts and cleared when that request or its follow-up
     * auth ends. While it is set, onComplete ignores further platform results, so no second login starts.
     */
    private boolean isThirdLogin = false;
    /**
     * Pending delayed show of the loading dialog; null when none is pending.
     */
    private Subscription mShowSubscription;

    public CloudAccountLoginPresenter(CloudAccountLoginContract.View mView) {
        this.mView = mView;
    }

    /**
     * start and pause do nothing; all work begins from the view's calls.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void loginCloudAccount(final String username, final String password) {
        // Parallel arrays: index 0 pairs the account label with username and index 1 the password
        // hint with password, handed together to VerifyEmptyField.
        int[] fields = {
                R.string.account,
                R.string.cloud_account_login_pwd_hint
        };

        String[] values = {
                username,
                password
        };

        // Checks run in order and stop at the first failure; an empty field returns with no toast
        // from this method, while a bad account or password format shows its own toast.
        if (!DetectedDataValidation.VerifyEmptyField(mContext, fields, values)) return;

        else if (!DetectedDataValidation.VerifyAccount(username)) {
            CustomToast.ShowCustomToast(R.string.cloud_account_invalid_acc_tip);
            return;
        } else if (!DetectedDataValidation.VerifyCloudPassword(password)) {
            CustomToast.ShowCustomToast(R.string.error_cloud_account_pwd_input_tip);
            return;
        }
        // The account is lower-cased with Locale.ROOT before storing and before encrypting the
        // password, so "User@X" and "user@x" give the same stored name and encrypted password
        // regardless of the device language.
        NetWorkUtils.getInstence().setUserName(username.toLowerCase(Locale.ROOT));
        NetWorkUtils.getInstence().setPassWord(Utils.encryptAccountPassword(username.toLowerCase(Locale.ROOT), password));

        mView.showLoadingDialog();
        SocketManagerAssignServer.getInstance().resetSocket();
        AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, new AuthAssignServerManager.OnAuthSuccessListener() {
            @Override
            public void onAuthSuccess() {
                mView.dismissLoadingDialog();
                // On success the same lower-cased name is saved as both last and current user,
                // with the encrypted password and an empty icon, since this path has no avatar.
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "lastusername", username.toLowerCase(Locale.ROOT));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", username.toLowerCase(Locale.ROOT));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", Utils.encryptAccountPassword(username.toLowerCase(Locale.ROOT), password));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "usericon", "");
                LogUtil.e("debug", "AuthSuccess");
                // saveAccount receives the name as typed, not lower-cased.
                mView.saveAccount(username);
                mView.toHomePageActivity();
            }

            @Override
            public void onAuthFailed(int respCode) {
                mView.dismissLoadingDialog();
                // Credentials are cleared on failure so the shared NetWorkUtils state does not
                // keep an account that failed to authenticate.
                NetWorkUtils.getInstence().setUserName("");
                NetWorkUtils.getInstence().setPassWord("");
                mView.ErrorHandle(respCode);
            }
        });
    }

    @Override
    public void pushRegister(final String username) {
        // 登录事件后注册消息推送
        final String RegsterId = NetWorkUtils.getInstence().getPushToken();
        // An empty push token skips registration without any message.
        if (!RegsterId.isEmpty()) {
            // 注册推送消息
            mRequestService.pushRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH, username.toLowerCase(Locale.ROOT), RegsterId, "Android", Utils.getLanguageAndLocation()
                    , "0", new ICompletionListener() {
                // Both outcomes are only logged; login does not wait on or depend on push
                // registration.
                @Override
                public void onSuccess(BaseResult result) {
                    LogUtil.e("register", "推送消息注册成功");

                }

                @Override
                public void onFailure(int responseCode) {
                    LogUtil.e("register", "推送消息注册失败");
                }
            });
        }
    }

    @Override
    public void mThirdLogin(final String name, final String type) {
        LogUtil.d(TAG, "share sdk third login: " + type);
        final Platform platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(false);
        // For the Wechat platform the client package must be installed; otherwise a toast is shown
        // and no listener is set and no authorization starts.
        if (name.equals(Wechat.NAME)){
            if (!Utils.checkPackage("com.tencent.mm")){
                CustomToast.ShowCustomToast(R.string.mesh_guest_install_wechat);
                return;
            }
        }
        // The listener is set before authorize and showUser so their results reach it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.d(TAG, "share sdk complete: " + i);
                String inf = platform.getDb().exportData();
                LogUtil.i("Rowan", "-------->mThirdLogin json received");
                // This check comes after the platform data is read and logged, so a repeated
                // result is logged but then dropped.
                if (isThirdLogin) {
                    return;
                }
                // If the exported data is not valid JSON, object stays null and cloudLogin is
                // still called with null.
                JSONObject object = null;
                try {
                    object = new JSONObject(inf);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The delayed dialog is started before cloudLogin so that a fast exchange finishes
                // and cancels it before it is shown.
                delayShow();
                // type, not name, becomes the userName argument, so the cloud request carries the
                // caller's type string.
                cloudLogin(type, object, platform.getDb().getUserName(), platform.getDb().getUserIcon());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e(TAG, "share sdk:" + platform);
                LogUtil.e(TAG, "share sdk code:" + i);
                LogUtil.e(TAG, throwable.toString());
                // Only error code 8 triggers another authorize call; other errors are just logged.
                if (i == 8){
                    LogUtil.d(TAG,"用户信息错误");
                    LogUtil.d(TAG,"重新认证");
                    platform.authorize();

                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.d(TAG, platform.toString());
                LogUtil.d(TAG, "share sdk cancel: " + i);
            }
        });
        // Both authorize and showUser are requested; their results come back through the listener
        // above.
        platform.authorize();
        platform.showUser(null);
    }

    @Override
    public void cloudLogin(final String userName, JSONObject user, final String nickNmae, final String iconUrl) {
        // Set before the request is sent; each of the three outcomes below clears it again.
        isThirdLogin = true;
        mRequestService.cloudPartyLogin(userName, user, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes the success result is a CmdAppPartyLoginAuthResult.
                CmdAppPartyLoginAuthResult cmdAppPartyLoginAuthResult = (CmdAppPartyLoginAuthResult) result;
                String cloudName = "";

                // If the response has no name key, cloudName stays empty and that empty name is
                // still stored and used for authentication.
                try {
                    JSONObject object = new JSONObject(cmdAppPartyLoginAuthResult.getJson());
                    cloudName = object.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkUtils.getInstence().setUserName(cloudName);
                // Third-party accounts use the fixed password "1" in both NetWorkUtils and
                // preferences instead of an encrypted password.
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", cloudName);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", nickNmae);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "usericon", iconUrl);
                SocketManagerAssignServer.getInstance().resetSocket();
                // This doAuth overload takes an extra true argument compared with the account and
                // password path.
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        // Each outcome clears the flag, cancels a dialog not yet shown and
                        // dismisses one already shown, so the dialog ends closed however long the
                        // request took.
                        isThirdLogin = false;
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                        mView.toHomePageActivity();
                    }

                    @Override
                    public void onAuthFailed(int respCode) {
                        isThirdLogin = false;
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                        mView.ErrorHandle(respCode);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode) {
                isThirdLogin = false;
                cancelDelayShow();
                mView.dismissLoadingDialog();
                mView.ErrorHandle(responseCode);
            }
        });
    }

    /**
     * Starts a 200 ms timer and shows the loading dialog on the main thread when it fires. The
     * subscription is kept so a finished request can cancel the pending show.
     */
    private void delayShow() {
        // Example: if the whole request finishes in 150 ms, cancelDelayShow unsubscribes before
        // the 200 ms tick and the dialog never appears; at 300 ms it appears at 200 ms and is
        // dismissed on completion.
        mShowSubscription = Observable
                .timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   mView.showLoadingDialog();
                               }
                           }
                );
    }

    /**
     * Reads the field once, unsubscribes and clears it; does nothing when no show is pending.
     */
    private void cancelDelayShow() {
        Subscription subscription = mShowSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
            mShowSubscription = null;
        }
    }

    @Override
    public void facebookLogin(final JSONObject obj) {
        // Unlike cloudLogin, this path neither sets nor checks isThirdLogin, and the provider
        // passed is always "facebook".
        delayShow();
        mRequestService.cloudPartyLogin("facebook", obj, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                String cloudName = "";
                CmdAppPartyLoginAuthResult cmdAppPartyLoginAuthResult = (CmdAppPartyLoginAuthResult) result;
                try {
                    JSONObject object = new JSONObject(cmdAppPartyLoginAuthResult.getJson());
                    cloudName = object.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkUtils.getInstence().setUserName(cloudName);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", cloudName);
                // The nickname comes from the name key of the given JSON, or an empty string if
                // absent; no icon is saved on this path.
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", obj.optString("name"));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");

                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                        mView.toHomePageActivity();
                    }

                    @Override
                    public void onAuthFailed(int respCode) {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                        mView.ErrorHandle(respCode);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode) {
                cancelDelayShow();
                mView.dismissLoadingDialog();
                mView.ErrorHandle(responseCode);
            }
        });
    }
}
