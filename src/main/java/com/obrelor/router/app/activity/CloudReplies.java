package com.obrelor.router.app.activity;

import android.app.Activity;

import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.network.net.ErrorHandle;

import java.util.Map;

/** Tells the user why a cloud account request failed: the cloud's own reason when it gives one. */
final class CloudReplies {

    private CloudReplies() {
    }

    static void showFailure(Activity activity, Map data, int otherwise) {
        Object code = data == null ? null : data.get("code");
        if (!(code instanceof Integer) || !ErrorHandle.handleRespCode(activity, (Integer) code)) {
            ToastUtil.show(activity, otherwise);
        }
    }
}
