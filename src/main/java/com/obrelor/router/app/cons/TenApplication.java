package com.obrelor.router.app.cons;

import android.content.ComponentName;
import android.content.ContextWrapper;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.IRequestService;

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
}
