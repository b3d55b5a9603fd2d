// Stand-in for Xiaomi MiPush's PushMessageReceiver (no push service exists here). A broadcast carrying a
// MiPushMessage (extra "key_message", with "message_type" 0 = pass-through, 1 = notification arrived,
// 2 = notification clicked) or a MiPushCommandMessage (extra "key_command") reaches the matching callback;
// a "register" command also reaches onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
    public static final String MESSAGE_TYPE = "message_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushMessage) {
            MiPushMessage m = (MiPushMessage) message;
            switch (intent.getIntExtra(MESSAGE_TYPE, 0)) {
                case 1:
                    onNotificationMessageArrived(context, m);
                    break;
                case 2:
                    onNotificationMessageClicked(context, m);
                    break;
                default:
                    onReceivePassThroughMessage(context, m);
                    onReceiveMessage(context, m);
            }
        }
        Object command = intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage c = (MiPushCommandMessage) command;
            if ("register".equals(c.getCommand())) onReceiveRegisterResult(context, c);
            onCommandResult(context, c);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
