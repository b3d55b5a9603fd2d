package com.obrelor.router.app.cons;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;

import com.obrelor.router.app.activity.FeedbackActivity;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.IRequestService;

import org.json.JSONObject;

/**
 * The previous version's application, as its screens reach it: the running application (the
 * program's own, bound to the socket library) with the router state that the socket library's
 * NetWorkUtils keeps (basic info, account, password state, request service, connection service).
 */
public class TenApplication extends ContextWrapper {

    private static TenApplication instance;

    private TenApplication(android.content.Context base) {
        super(base);
    }

    public static TenApplication getApplication() {
        android.app.Application app = NetWorkUtils.getInstence().getMain();
        if (instance == null || instance.getBaseContext() != app) {
            instance = new TenApplication(app);
        }
        return instance;
    }

    public Protocal0100Parser getBasicInfo() {
        return NetWorkUtils.getInstence().getBaseInfo();
    }

    public IRequestService getRequestService() {
        return NetWorkUtils.getInstence().getmRequestManager();
    }

    public String getUsername() {
        return NetWorkUtils.getInstence().getUserName();
    }

    public void setPwdIsNone(int pwdIsNone) {
        NetWorkUtils.getInstence().setPwdIsNone(pwdIsNone);
    }

    public ComponentName getJobConnectionService() {
        return NetWorkUtils.getInstence().getJobConnectionService();
    }

    /**
     * A push notification the user opened: the app is brought up from its launcher.
     */
    public void handlePush(JSONObject custom) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * A reply to the user's feedback was pushed: the feedback conversation opens and syncs it.
     */
    public void handleFeedbackPush(JSONObject custom) {
        startActivity(new Intent(this, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
