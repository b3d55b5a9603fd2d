/*
 * Checks that the MiPush receiver keeps a message's content in the "Extra" shared preferences
 * under the key "extra". A message of type 0 stores nothing, while a message of type 2 stores its
 * content unchanged. The test calls onReceive directly, with intents built by message, and reads
 * the preference file afterwards.
 */
package com.obrelor.router.app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A MiPush notification that arrives or is clicked leaves its content for the app under "Extra"/"extra". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiaomiMessageReceiverTest {

    /**
     * Wraps a MiPush message in the extras the receiver base class reads: the message under
     * KEY_MESSAGE and its type under MESSAGE_TYPE.
     */
    private static Intent message(int type, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setTopic("router");
        return new Intent().putExtra(PushMessageReceiver.KEY_MESSAGE, message).putExtra(PushMessageReceiver.MESSAGE_TYPE, type);
    }

    @Test
    public void clickedNotificationKeepsItsContent() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the same preferences object the receiver writes to, so a value it stores is
        // visible here without reopening the file.
        SharedPreferences extra = context.getSharedPreferences("Extra", Context.MODE_PRIVATE);
        XiaomiMessageReceiver receiver = new XiaomiMessageReceiver();

        // A type 0 message must leave the key unset, so the default null comes back.
        receiver.onReceive(context, message(0, "{\"pass\":1}"));
        assertNull(extra.getString("extra", null));

        // Type 2 stores the content string exactly as it was sent.
        receiver.onReceive(context, message(2, "{\"type\":2,\"rd_id\":7}"));
        assertEquals("{\"type\":2,\"rd_id\":7}", extra.getString("extra", null));
    }
}
