// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): one sign-in platform. No platform service exists here:
// authorize and showUser complete with the account stored in the platform's PlatformDb (see importData); when there is
// none, authorizing hands over the account signed in on the platform's own app on this device (kept in the preferences
// "sharesdk_app_<platform>", keys as in PlatformDb), and fails when that app has none either; isClientValid tells
// whether the platform's app is installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final Context context;
    private final String name;
    private final PlatformDb db;
    private final PlatformDb app;
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
        this.db = new PlatformDb(context, name);
        this.app = new PlatformDb(context, "app_" + name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        String pkg;
        switch (name) {
            case "Wechat": pkg = "com.tencent.mm"; break;
            case "QQ": pkg = "com.tencent.mobileqq"; break;
            case "SinaWeibo": pkg = "com.sina.weibo"; break;
            case "Twitter": pkg = "com.twitter.android"; break;
            default: return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void authorize() {
        report(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        report(ACTION_USER_INFOR);
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    private void report(int action) {
        PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!db.isValid() && app.isValid()) {
                try {
                    db.importData(app.exportData());
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (db.isValid()) {
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", db.getUserId());
                res.put("nickname", db.getUserName());
                res.put("icon", db.getUserIcon());
                l.onComplete(this, action, res);
            } else {
                l.onError(this, action, new IllegalStateException(name + ": no account signed in on this device"));
            }
        });
    }
}
