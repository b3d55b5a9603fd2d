/*
 * Reacts to connectivity broadcasts. When the reported network has just reached CONNECTED, it
 * clears the cached local IP in NetWorkUtils. Then, if ActivityStackManager has a top activity and
 * that activity is not on the exclusion list in isNeedFresh, it casts it to BaseActivity and calls
 * reFreshActivity(true). A DISCONNECTED state is only logged, and other actions and states are
 * ignored.
 */
package com.obrelor.router.app.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.CloudAccountForgetPassword.CloudAccountForgetPasswordActivity;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.CloudAccountRegister.CloudAccountRegisterActivity;
import com.obrelor.old.router.Anew.CloudAccountResetEmailActivity;
import com.obrelor.old.router.Anew.CloudAccountResetPhonePassword.CloudAccountResetPhonePasswordActivity;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDNS.DnsActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp.DhcpNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan.GuideCheckingWanActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideNetTypeSelectActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshNoops.NoopsycheHeplerActivity;
import com.obrelor.old.router.Anew.Mesh.MeshQOS.NoopsycheSettingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUpdate.UpdateControlActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshWiFi.WiFiSettingActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkDetail.NetworkDetailActivity;
import com.obrelor.old.router.Anew.Mesh.ShareAccounts.ShareAccountsActivity;
import com.obrelor.router.app.activity.Anew.PersonalCenter.PersonalCenterActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.GuideSettingRussiaActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideCheckingActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideStaticActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPManualSettingActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.Anew.Splash.SplashActivity;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

public class NetworkSwitchReceiver extends BroadcastReceiver {
    protected final String TAG = this.getClass().getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and extras are read before the action is checked; the extras are used only
        // for a connectivity action.
        String action = intent.getAction();
        LogUtil.e(TAG, "time1234WiFiReceiver:" + action);
        Bundle extras = intent.getExtras(); //为获取相应的连接状态值需要从取得的Intent中取出Bundle对象
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo networkInfo = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO); // 取得手机连接的网络状态
            LogUtil.v(TAG, "networkInfo:" + networkInfo);
            // Only CONNECTED and DISCONNECTED are handled; other states, such as CONNECTING, and a
            // missing network info both fall through with no effect.
            if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                // The local IP is cleared on every connect, even when no refresh follows.
                NetWorkUtils.getInstence().clearLocalIp();
                // The top activity is fetched again inside isNeedFresh and again for the cast, so
                // all three reads must return the same activity for the check to apply to the
                // activity that gets refreshed.
                if(ActivityStackManager.getTheLastActvity() != null && isNeedFresh())
                    ((BaseActivity)ActivityStackManager.getTheLastActvity()).reFreshActivity(true);

            } else if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                LogUtil.d(TAG, "NetworkInfo.State.DISCONNECTED");
            }
        }
    }

    /**
     * Returns true unless the top activity is one of the listed screens. Because it uses
     * instanceof, subclasses of a listed class are excluded too. For example, with SplashActivity
     * on top the result is false and no refresh runs, while an unlisted BaseActivity on top gives
     * true.
     */
    private boolean isNeedFresh(){
        // With a null activity every instanceof test is false and the method returns true; the
        // caller tests for null first, so that case never reaches the refresh.
        Activity activity = ActivityStackManager.getTheLastActvity();
        // A new screen that must not be refreshed on reconnect has to be added to this chain; any
        // screen left out of it is refreshed.
        return !(activity instanceof AboutActivity) &&
                !(activity instanceof CloudAccountForgetPasswordActivity) &&
                !(activity instanceof CloudAccountLoginActivity) &&
                !(activity instanceof CloudAccountRegisterActivity) &&
                !(activity instanceof CloudAccountResetEmailActivity) &&
                !(activity instanceof CloudAccountResetPhonePasswordActivity) &&
                !(activity instanceof HelpFeedBackActivity) &&
                !(activity instanceof PersonalCenterActivity) &&
                !(activity instanceof WifiSettingsActivity) &&
                !(activity instanceof SplashActivity) &&
                !(activity instanceof NetworkDetailActivity) &&
                !(activity instanceof UpdateControlActivity) &&
                !(activity instanceof WiFiSettingActivity) &&
                !(activity instanceof DhcpNewActivity) &&
                !(activity instanceof InternetSettingNewActivity) &&
                !(activity instanceof NoopsycheHeplerActivity) &&
                !(activity instanceof NoopsycheSettingActivity) &&
                !(activity instanceof ShareAccountsActivity) &&
                !(activity instanceof GuideWelcomeActivity)&&
                !(activity instanceof GuideCheckingWanActivity)&&
                !(activity instanceof GuideNoWanActivity)&&
                !(activity instanceof GuideConfigureWANActivity)&&
                !(activity instanceof GuideChooseNetActivity)&&
                !(activity instanceof GuideNetTypeSelectActivity)&&
                !(activity instanceof GuideWiFiActivity)&&
                !(activity instanceof GuideISPTypeChoose)&&
                !(activity instanceof GuideISPManualSettingActivity)&&
                !(activity instanceof SettingGuideDhcpActivity)&&
                !(activity instanceof GuideSettingRussiaActivity)&&
                !(activity instanceof SettingGuidePppoeActivity)&&
                !(activity instanceof SettingGuideStaticActivity)&&
                !(activity instanceof SettingGuideSetPasswordActivity)&&
                !(activity instanceof SettingGuideCheckingActivity)&&
                !(activity instanceof DnsActivity)&&
                !(activity instanceof TroubleShootingActivity)
                ;

    }
}
