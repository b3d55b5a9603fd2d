package com.obrelor.router.app.activity.Anew.Mesh.QR;

import android.content.Context;

/**
 * The QR scan as the screens call it. Stand-in: this build has no camera screen (the program's
 * base.qrcode.CaptureActivity is abstract), so a scan keeps its callback until the reading device
 * hands a code to {@link #onScanned}, which passes it on once.
 */
public class QrScanner {

    private static final QrScanner INSTANCE = new QrScanner();
    private QrScanCallback pending;

    public static QrScanner getInstance() {
        return INSTANCE;
    }

    public void startScan(Context context, QrScanCallback callback, int requestCode) {
        pending = callback;
    }

    /** The code the device read; goes to the scan that waits for it, if any. */
    public void onScanned(Context context, String data) {
        QrScanCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onScanResult(context, data);
        }
    }
}
