package com.obrelor.router.app.activity.Anew.Mesh.QR;

import android.content.Context;

/** Receives the text of a scanned QR code. */
public interface QrScanCallback {
    void onScanResult(Context context, String data);
}
