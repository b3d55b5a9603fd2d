/*
 * Tests help and feedback against a StandInCloud that setUp builds for each test and tearDown
 * closes. Tests seed categories of type HELP or FEEDBACK and questions with HTML answers. They
 * then open HelpAndFeedbackActivity from the personal tab through openHelp and walk the lists, the
 * answer page, paging, the picture tiles and the feedback form. The checks cover the rows shown
 * and the calls the cloud recorded. pullUp draws a finger gesture to trigger the next page.
 */
package com.obrelor.home.helpandfeedback;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help: the common questions, the categories, the questions of one (a page at a time), the answer to one, from the
 * stand-in cloud; feedback with its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    /** The main screen's personal tab, and a tap on its help and feedback row. */
    private static HelpAndFeedbackActivity openHelp() {
        // The personal tab's help row starts HelpAndFeedbackActivity, which is returned once
        // started.
        return fromPersonalTab(R.id.layout_help, HelpAndFeedbackActivity.class);
    }

    @Test
    public void listsAllTheCommonQuestions() {
        long wifi = cloud.addHelpCategory("HELP", "Wi-Fi");
        cloud.addHelp(wifi, "Slow Wi-Fi", "<p>Move closer to the router.</p>");
        cloud.addHelp(wifi, "Forgot the Wi-Fi password", "<p>Look it up in the app.</p>");
        cloud.addHelp(wifi, "No internet", "<p>Restart the router.</p>");

        HelpAndFeedbackActivity help = openHelp();
        RecyclerView list = help.findViewById(R.id.rl_common_question);
        // Three questions give three rows, shown in the order they were added.
        await(() -> list.getChildCount() == 3);

        assertEquals("Slow Wi-Fi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question_item)).getText().toString());
        assertEquals("No internet", ((TextView) list.getChildAt(2).findViewById(R.id.tv_question_item)).getText().toString());
    }

    @Test
    public void readsTheAnswerOfAQuestionAndGoesOnToFeedback() {
        long wifi = cloud.addHelpCategory("HELP", "Wi-Fi");
        cloud.addHelpCategory("FEEDBACK", "Other");
        long question = cloud.addHelp(wifi, "Slow Wi-Fi", "<p>Move closer to the router.</p>");

        HelpAndFeedbackActivity help = openHelp();
        RecyclerView categories = help.findViewById(R.id.rl_question_classify);
        // Only one row is expected even though a FEEDBACK category exists too; the count, the
        // adapter and a laid-out child are all awaited before the tap.
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1 && categories.getChildCount() == 1);
        LegacyJobs.click(categories.getChildAt(0).findViewById(R.id.item_root));
        idle(200);

        QuestionClassifyActivity questions = follow(QuestionClassifyActivity.class);
        // The question list is titled with the category's name.
        assertEquals("Wi-Fi", text(questions, R.id.tv_common_question));
        RecyclerView list = questions.findViewById(R.id.rl_common_question);
        await(() -> list.getChildCount() == 1);
        LegacyJobs.click(list.getChildAt(0).findViewById(R.id.tv_question_item));
        idle(200);

        FeedbackDetailActivity detail = follow(FeedbackDetailActivity.class);
        await(() -> "Slow Wi-Fi".equals(text(detail, R.id.tv_detail_title)));
        // Opening the answer counts one view of the question in the cloud.
        await(() -> cloud.helpViews(question) == 1);

        // not solved: the answer's feedback row opens the feedback form
        LegacyJobs.click(detail.findViewById(R.id.ll_go_feedback));
        follow(FeedbackActivity.class);
    }

    @Test
    public void pullingUpAtTheEndOfACategoryLoadsItsNextQuestions() {
        long wifi = cloud.addHelpCategory("HELP", "Wi-Fi");
        // Twenty-five questions fill a first page of 20 and leave 5 for the second.
        for (int i = 1; i <= 25; i++) cloud.addHelp(wifi, "Question " + i, "<p>Answer " + i + "</p>");

        HelpAndFeedbackActivity help = openHelp();
        RecyclerView categories = help.findViewById(R.id.rl_question_classify);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1 && categories.getChildCount() == 1);
        LegacyJobs.click(categories.getChildAt(0).findViewById(R.id.item_root));
        QuestionClassifyActivity questions = follow(QuestionClassifyActivity.class);
        RecyclerView list = questions.findViewById(R.id.rl_common_question);
        // the first page: 20 questions
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        // at the end of the list the user pulls up: the refresh layout asks for the next page
        list.scrollToPosition(19);
        idle(200);
        pullUp(questions.findViewById(R.id.refresh));
        await(() -> list.getAdapter().getItemCount() == 25);
        // The second page is requested with page_num 2 in the body.
        assertTrue(cloud.calls("/help/list/v1").stream().anyMatch(c -> c.body.optInt("page_num") == 2));
    }

    /** A finger drawn up over the view, from low in it to near its top. */
    private static void pullUp(View view) {
        // All events share the down time t, and each later event is stamped 16 ms after the one
        // before.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag runs from 90% to 10% of the height; for a height of 1000 it goes from 900 to
        // 100, moving up 100 px with each of the 8 moves.
        float from = view.getHeight() * 0.9f;
        float to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 8, 0));
        }
        // UP lands at the top point at t + 144 ms, after the eighth move at t + 128.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9 * 16, MotionEvent.ACTION_UP, x, to, 0));
        idle(200);
    }

    @Test
    public void picturesAreChosenForTheFeedbackAndRemovedFromIt() {
        cloud.addHelpCategory("FEEDBACK", "Wi-Fi drops");
        HelpAndFeedbackActivity help = openHelp();
        click(help, R.id.tv_feedback);
        FeedbackActivity form = follow(FeedbackActivity.class);
        RecyclerView tiles = form.findViewById(R.id.rl_picture);
        // A form with no pictures shows a single, empty tile.
        await(() -> tiles.getChildCount() == 1);

        // the empty tile offers the album (or the camera)
        LegacyJobs.click(tiles.getChildAt(0).findViewById(R.id.iv_add_pic));
        // The picture button lives in a separate popup window, so it is looked up through
        // LegacyJobs.inWindows.
        LegacyJobs.click(LegacyJobs.inWindows(R.id.btn_picture));
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AlbumListActivity.class.getName(), album.getComponent().getClassName());
        // The album is started with photoNumber 3 in its extras.
        assertEquals(3, album.getIntExtra("photoNumber", 0));
        ArrayList<String> chosen = new ArrayList<>(List.of("/sdcard/DCIM/router.jpg"));
        // The album's answer is simulated: RESULT_OK with the chosen path under "album".
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("album", chosen));

        // the picture's tile, then the empty one
        await(() -> tiles.getChildCount() == 2);
        View picture = tiles.getChildAt(0);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.iv_delete_pic).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.iv_add_pic).getVisibility());
        // The upload title is formatted with the picture count, "1".
        assertEquals(form.getString(com.obrelor.resource.R.string.tw_feedback_image_title, "1"), text(form, R.id.tv_upload_img));

        LegacyJobs.click(picture.findViewById(R.id.iv_delete_pic));
        await(() -> tiles.getChildCount() == 1);
        // Once the picture is removed, the remaining tile is the empty one again.
        assertEquals(View.VISIBLE, tiles.getChildAt(0).findViewById(R.id.iv_add_pic).getVisibility());
    }

    @Test
    public void sendsFeedback() {
        cloud.addHelpCategory("FEEDBACK", "Wi-Fi drops");
        HelpAndFeedbackActivity help = openHelp();
        click(help, R.id.tv_feedback);
        FeedbackActivity form = follow(FeedbackActivity.class);

        // the form asks for the kinds of feedback as it opens
        await(() -> cloud.calls("/help/category/list/v1").stream().anyMatch(c -> "FEEDBACK".equals(c.body.optString("type"))));
        // a tap before the kinds have arrived only asks for them again: tap until the choice shows
        View choice = awaitValue(() -> {
            View shown = form.getWindow().getDecorView().findViewById(R.id.tv_type_info);
            if (shown == null) click(form, R.id.btn_question_type);
            return shown;
        });
        LegacyJobs.click(choice);
        idle(200);
        ((android.widget.EditText) form.findViewById(R.id.et_question_describe_detail)).setText("The Wi-Fi drops at night");
        ((android.widget.EditText) form.findViewById(R.id.et_contact_way)).setText("anna@example.com");
        idle(200);
        click(form, R.id.tv_feedback);

        await(form::isFinishing);
        // The first commit call's body carries the description as desc and the contact as link.
        org.json.JSONObject sent = cloud.calls("/feedback/commit/v2").get(0).body;
        assertEquals("The Wi-Fi drops at night", sent.optString("desc"));
        assertEquals("anna@example.com", sent.optString("link"));
    }
}
