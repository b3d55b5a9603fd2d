package com.obrelor.home.helpandfeedback;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help: the common questions, the categories, the questions of one, the answer to one, from the stand-in cloud. */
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

    @Test
    public void listsAllTheCommonQuestions() {
        long wifi = cloud.addHelpCategory("HELP", "Wi-Fi");
        cloud.addHelp(wifi, "Slow Wi-Fi", "<p>Move closer to the router.</p>");
        cloud.addHelp(wifi, "Forgot the Wi-Fi password", "<p>Look it up in the app.</p>");
        cloud.addHelp(wifi, "No internet", "<p>Restart the router.</p>");

        HelpAndFeedbackActivity help = open(HelpAndFeedbackActivity.class, new Intent());
        RecyclerView list = help.findViewById(R.id.rl_common_question);
        await(() -> list.getChildCount() == 3);

        assertEquals("Slow Wi-Fi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question_item)).getText().toString());
        assertEquals("No internet", ((TextView) list.getChildAt(2).findViewById(R.id.tv_question_item)).getText().toString());
    }

    @Test
    public void readsTheAnswerOfAQuestion() {
        long wifi = cloud.addHelpCategory("HELP", "Wi-Fi");
        cloud.addHelpCategory("FEEDBACK", "Other");
        long question = cloud.addHelp(wifi, "Slow Wi-Fi", "<p>Move closer to the router.</p>");

        // the personal page opens help and feedback by intent
        HelpAndFeedbackActivity help = open(HelpAndFeedbackActivity.class, new Intent());
        RecyclerView categories = help.findViewById(R.id.rl_question_classify);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1 && categories.getChildCount() == 1);
        categories.getChildAt(0).findViewById(R.id.item_root).performClick();
        idle(200);

        QuestionClassifyActivity questions = follow(QuestionClassifyActivity.class);
        assertEquals("Wi-Fi", text(questions, R.id.tv_common_question));
        RecyclerView list = questions.findViewById(R.id.rl_common_question);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_question_item).performClick();
        idle(200);

        FeedbackDetailActivity detail = follow(FeedbackDetailActivity.class);
        await(() -> "Slow Wi-Fi".equals(text(detail, R.id.tv_detail_title)));
        await(() -> cloud.helpViews(question) == 1);
    }

    @Test
    public void sendsFeedback() {
        cloud.addHelpCategory("FEEDBACK", "Wi-Fi drops");
        HelpAndFeedbackActivity help = open(HelpAndFeedbackActivity.class, new Intent());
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
        choice.performClick();
        idle(200);
        ((android.widget.EditText) form.findViewById(R.id.et_question_describe_detail)).setText("The Wi-Fi drops at night");
        ((android.widget.EditText) form.findViewById(R.id.et_contact_way)).setText("anna@example.com");
        idle(200);
        click(form, R.id.tv_feedback);

        await(form::isFinishing);
        org.json.JSONObject sent = cloud.calls("/feedback/commit/v2").get(0).body;
        assertEquals("The Wi-Fi drops at night", sent.optString("desc"));
        assertEquals("anna@example.com", sent.optString("link"));
    }
}
