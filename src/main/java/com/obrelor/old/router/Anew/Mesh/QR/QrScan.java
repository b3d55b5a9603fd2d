package com.obrelor.old.router.Anew.Mesh.QR;

import android.content.Context;
import android.content.Intent;

/**
 * The QR scan module: launchScan opens the scan screen and keeps the callback, which the screen hands
 * the decoded text to (getCallBack). The screen is the module's manual-entry page, where the code
 * printed under the QR label is typed in.
 */
public class QrScan {

    /** The module's entry screen, started by name: it lives with the previous version's mesh pages. */
    static final String SCAN_SCREEN = "com.obrelor.router.app.activity.Anew.Mesh.QR.capture.ManualInputActivity";

    private static final QrScan INSTANCE = new QrScan();
    private IScanModuleCallBack mCallBack;

    public static QrScan getInstance() {
        return INSTANCE;
    }

    public void launchScan(Context context, IScanModuleCallBack callBack) {
        mCallBack = callBack;
        Intent intent = new Intent().setClassName(context, SCAN_SCREEN);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public IScanModuleCallBack getCallBack() {
        return mCallBack;
    }
}
