// Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush, served by no registry here): the push manager's local
// notification. It posts the message as a notification of the app; a tap opens the message's activity (else the app's
// launcher screen) with its custom content as extra "custom_content".
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XGPushManager {
    private static final String CHANNEL = "xg_local";
    private static int nextId = 1;

    /** Posts the message now; answers the notification's id. */
    public static synchronized long addLocalNotification(Context context, XGLocalMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = message.getActivity() != null
                ? new Intent().setClassName(context.getPackageName(), message.getActivity())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null && message.getCustomContent() != null) {
            open.putExtra("custom_content", message.getCustomContent());
        }
        int id = nextId++;
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
        return id;
    }
}
