/*
 * Fills the feedback screen's text and contact fields, taps send, and runs the main looper's
 * pending work. It then reads the result back through a FeedbackAgent built on the same screen.
 * The test checks that the result dialog is showing, that the newest reply of the default
 * conversation holds the text, and that the contact's "email" entry holds the address.
 */
package com.obrelor.router.app.activity;

import static com.obrelor.old.router.LegacyJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.obrelor.router.app.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The first version's feedback screen: the text and the contact reach the feedback service. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsTheFeedbackWithTheContact() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("The guest network drops");
        ((EditText) screen.findViewById(R.id.et_feedback_contact)).setText("me@example.com");
        click(screen.findViewById(R.id.btn_feedback));
        // Runs whatever the tap posted to the main looper, so the result dialog and the stored
        // reply exist before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.resultDialog.isShowing());
        FeedbackAgent agent = new FeedbackAgent(screen);
        List<Reply> replies = agent.getDefaultConversation().getReplyList();
        // Reads the last reply of the list, so replies already in the conversation do not affect
        // the check.
        assertEquals("The guest network drops", replies.get(replies.size() - 1).content);
        assertEquals("me@example.com", agent.getUserInfo().getContact().get("email"));
    }
}
