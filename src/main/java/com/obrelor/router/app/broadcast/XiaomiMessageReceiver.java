/*
 * Receives Xiaomi push callbacks and keeps the latest registration id, topic, alias, account,
 * accept-time window and message content in instance fields. Notifications that arrive or are
 * clicked also write their content to the private SharedPreferences file "Extra" under the key
 * "extra", replacing any earlier value. Pass-through and plain messages are only logged and kept
 * in memory. Command results change a field only when the result code is 0, taking values from the
 * first and second command arguments.
 */
package com.obrelor.router.app.broadcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    /**
     * Set from the first argument of a successful register command, through either onCommandResult
     * or onReceiveRegisterResult.
     */
    private String mRegId;
    private String mTopic;
    /**
     * Set by message callbacks when a message has an alias but no topic, and by successful
     * set-alias and unset-alias commands, both of which store their first argument here.
     */
    private String mAlias;
    private String mAccount;
    /**
     * mStartTime and mEndTime come from the first and second arguments of a successful accept-time
     * command; a missing second argument leaves mEndTime null.
     */
    private String mStartTime;
    private String mEndTime;
    private long mResultCode = -1;
    /**
     * Overwritten by every message callback, so it holds only the most recent content.
     */
    private String mMessageContent;

    // pass-through message
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        mMessageContent = miPushMessage.getContent();
        Log.d("PassThroughMessage", mMessageContent);
        // Only the first non-empty of getTopic(), getAlias() and getUserAccount(), checked in that order, is stored. The
        // other fields keep their earlier values.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mAccount = miPushMessage.getUserAccount();
        }
    }

    // notification clicked
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        mMessageContent = miPushMessage.getContent();
        Log.d("MessageClicked", mMessageContent);
        // Each click overwrites the single "extra" entry, so only the latest content is kept;
        // apply writes to disk asynchronously, but the new value is readable from the preferences
        // at once.
        SharedPreferences sfp = context.getSharedPreferences("Extra",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sfp.edit();
        editor.putString("extra", mMessageContent);
        editor.apply();
        // Same precedence as for pass-through messages: topic first, then alias, then account.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mAccount = miPushMessage.getUserAccount();
        }
    }

    // notification arrived
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        mMessageContent = miPushMessage.getContent();
        // Arrival stores content the same way as a click, so whichever of the two happened last
        // decides the saved "extra" value.
        SharedPreferences sfp = context.getSharedPreferences("Extra",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sfp.edit();
        editor.putString("extra", mMessageContent);
        editor.apply();
        Log.e("MessageArrived", mMessageContent);
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mAccount = miPushMessage.getUserAccount();
        }
    }

    // command result
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.d("onCommandResult", message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list gives null; e.g. a one-item list sets cmdArg1 to that item
        // and cmdArg2 to null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Fields change only when getResultCode() returns 0. Any other value leaves them as they were.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        }else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    // register result
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d("RegisterResult", message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only the register command is handled here; other commands that reach this callback are
        // logged and change nothing.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
    }

    // message received
    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        // Unlike the notification callbacks, this one neither saves the content to preferences nor
        // touches the topic, alias or account.
        mMessageContent = miPushMessage.getContent();
        Log.d("onReceiveMessage", mMessageContent);
    }


}
