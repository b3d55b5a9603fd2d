/*
 * Listens for Wi-Fi network state broadcasts. On a connect it calls clearLocalIp on NetWorkUtils,
 * then asks the foreground BaseActivity to refresh unless that screen is one of the excluded
 * setup, guide or settings activities. Disconnects are only logged, and other actions and
 * intermediate states are ignored. isNeedFresh reads the top activity again itself, so it judges
 * the same screen the refresh would target at that moment.
 */
package com.obrelor.old.router.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrelor.old.router.Anew.CloudAccountResetEmailActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi.InputWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi.UpperWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDNS.DnsActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDhcp.DhcpNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNetTypeSelectActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshNoops.NoopsycheHeplerActivity;
import com.obrelor.old.router.Anew.Mesh.MeshQOS.NoopsycheSettingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUpdate.UpdateControlActivity;
import com.obrelor.old.router.Anew.Mesh.MeshWiFi.WiFiSettingActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkDetail.NetworkDetailActivity;
import com.obrelor.old.router.Anew.Mesh.ShareAccounts.ShareAccountsActivity;
import com.obrelor.old.router.Anew.SettingGuide.GuideSettingRussiaActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideCheckingActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideStaticActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPManualSettingActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

public class NetworkSwitchReceiver extends BroadcastReceiver {
    /**
     * Simple name of the runtime class, used as the log tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Only Wi-Fi network state changes are acted on; for this action the extras carry the
        // NetworkInfo under EXTRA_NETWORK_INFO.
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // May be null if the extra is absent; both branches below check for that before
            // reading the state.
            NetworkInfo info = (NetworkInfo)bundle.get(WifiManager.EXTRA_NETWORK_INFO);
            // Logged at verbose level for every state change, including a null info.
            LogUtil.v(TAG,"networkInfo:"+info);
            // Only CONNECTED does any work; states such as CONNECTING or SUSPENDED fall through
            // both branches and do nothing.
            if (info != null && info.getState().equals(NetworkInfo.State.CONNECTED)){
                // Runs on every connect, even when no screen refresh follows below.
                NetWorkUtils.getInstence().clearLocalIp();
                // Three checks in order: an activity is in the foreground, it is a BaseActivity
                // (so the cast below holds), and isNeedFresh does not exclude it. Only then is
                // reFreshActivity called with true.
                if (ActivityUtils.getTopActivity() != null
                        && ActivityUtils.getTopActivity() instanceof BaseActivity && isNeedFresh()) {
                    LogUtil.v(TAG,"networkInfo: switch net");
                    ((BaseActivity) ActivityUtils.getTopActivity()).reFreshActivity(true);
                }
            } else if (info != null && info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                // A disconnect only produces a debug log; nothing is cleared and no screen is
                // refreshed.
                LogUtil.d(TAG,"NetworkInfo.State.DISCONNECTED");
            }
        }
    }

    /**
     * 过滤掉不需要返回重启重新加载数据的界面
     */
    private boolean isNeedFresh(){
        // Returns false for each listed screen type and true for anything else, including a null
        // top activity, since instanceof is false for null. instanceof also matches subclasses, so
        // a subclass of a listed activity is excluded too.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof CloudAccountResetEmailActivity){
            return false;
        }else if (activity instanceof WifiSettingsActivity){
            return false;
        }else if (activity instanceof NetworkDetailActivity){
            return false;
        }else if (activity instanceof UpdateControlActivity){	// 版本升级界面
            return false;
        }
        else if (activity instanceof WiFiSettingActivity){
            return false;
        }else if (activity instanceof DhcpNewActivity){
            return false;
        }else if (activity instanceof InternetSettingNewActivity){
            return false;
        }
        else if (activity instanceof NoopsycheHeplerActivity){
            return false;
        }
        else if (activity instanceof NoopsycheSettingActivity){
            return false;
        } else if (activity instanceof ShareAccountsActivity){
            return false;
        } else if (activity instanceof GuideWelcomeActivity){
            return false;
        } else if (activity instanceof UpperWiFiActivity){
            return false;
        } else if (activity instanceof InputWiFiActivity){
            return false;
        }
        else if (activity instanceof GuideCheckingWanActivity){
            return false;
        } else if (activity instanceof GuideNoWanActivity){
            return false;
        }  else if (activity instanceof GuideConfigureWANActivity){
            return false;
        }  else if (activity instanceof GuideChooseNetActivity){
            return false;
        }  else if (activity instanceof GuideNetTypeSelectActivity){
            return false;
        }  else if (activity instanceof GuideWiFiActivity){
            return false;
        } else if (activity instanceof GuideISPTypeChoose) {
            return false;
        } else if (activity instanceof GuideISPManualSettingActivity) {
            return false;
        } else if (activity instanceof SettingGuideDhcpActivity) {
            return false;
        }else if (activity instanceof GuideSettingRussiaActivity) {
            return false;
        }else if (activity instanceof SettingGuidePppoeActivity) {
            return false;
        }else if (activity instanceof SettingGuideStaticActivity) {
            return false;
        } else if (activity instanceof SettingGuideSetPasswordActivity) {
            return false;
        } else if (activity instanceof SettingGuideCheckingActivity) {
            return false;
        } else if (activity instanceof DnsActivity) {
            return false;
        }
        else if (activity instanceof TroubleShootingActivity){
            return false;
        }
        // Reached only when no branch above matched. A new screen that must not be refreshed on a
        // network switch needs another instanceof branch above.
        return true;

    }
}
