// Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush, served by no registry here): the receiver of push events. No push service exists here: a broadcast
// carrying one of the result objects below as extra "xg_result" reaches the matching callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String EXTRA_RESULT = "xg_result";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object result = intent.getSerializableExtra(EXTRA_RESULT);
        if (result instanceof XGPushTextMessage) onTextMessage(context, (XGPushTextMessage) result);
        else if (result instanceof XGPushClickedResult) onNotifactionClickedResult(context, (XGPushClickedResult) result);
        else if (result instanceof XGPushShowedResult) onNotifactionShowedResult(context, (XGPushShowedResult) result);
        else if (result instanceof XGPushRegisterResult) onRegisterResult(context, 0, (XGPushRegisterResult) result);
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
