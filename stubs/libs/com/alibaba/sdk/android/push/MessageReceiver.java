// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, served by no registry here): the receiver of push events. No push service exists
// here: a broadcast whose extra "event" names the event ("notification", "message", "opened",
// "clicked_no_action", "in_app", "removed") reaches that callback, with the title, summary, extra map
// ("extra_map", a HashMap; for opened/clicked its JSON text), message ("message", a CPushMessage) or
// message id ("message_id") taken from the other extras.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_EVENT = "event";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) return;
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Object extra = intent.getSerializableExtra("extra_map");
        Map<String, String> map = extra instanceof Map ? (Map<String, String>) extra : new HashMap<>();
        String mapText = new JSONObject(map).toString();
        switch (event) {
            case "notification":
                onNotification(context, title, summary, map);
                break;
            case "message":
                onMessage(context, (CPushMessage) intent.getSerializableExtra("message"));
                break;
            case "opened":
                onNotificationOpened(context, title, summary, mapText);
                break;
            case "clicked_no_action":
                onNotificationClickedWithNoAction(context, title, summary, mapText);
                break;
            case "in_app":
                onNotificationReceivedInApp(context, title, summary, map, intent.getIntExtra("open_type", 0),
                        intent.getStringExtra("open_activity"), intent.getStringExtra("open_url"));
                break;
            case "removed":
                onNotificationRemoved(context, intent.getStringExtra("message_id"));
                break;
            default:
                break;
        }
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }
}
