/*
 * Exercises the message centre with a session whose cloud holds two accounts and one device owned
 * by bert. In the first case, bert sends an invitation through the repository, and it then shows
 * in anna's centre and is accepted from the system list. Device messages are deleted with a row's
 * button and with the bubble of a swiped row. Do-not-disturb is switched on for the account and
 * then for its device. Monthly reports opened by their ARouter path show their figures or the
 * empty page. The cases wait on the cloud's recorded state or on the views through await.
 */
package com.obrelor.home.message;

import static com.obrelor.home.HomeSession.await;
import static com.obrelor.home.HomeSession.click;
import static com.obrelor.home.HomeSession.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drake.statelayout.Status;
import com.obrelor.base.bean.router.AccountInvite;
import com.obrelor.base.http.repository.RouterRepository;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.home.HomeSession;
import com.obrelor.home.Screens;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre, a group's messages (an invitation answered there), do-not-disturb and the monthly report. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Made fresh in setUp and closed in tearDown, so the accounts, messages and recorded calls of
     * one case never reach the next.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
        session.cloud.addAccount("bert@example.com", "Secret123");
        session.cloud.addAccount("anna@example.com", "Secret123");
        // Only bert owns a device, so anna sees SN100 only through a share, and her report case
        // sees no report at all.
        session.cloud.addDevice("bert@example.com", "SN100", "Office");
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * The order matters: the account id must be read from preferences while bert is logged in,
     * before the login switches to anna, who then sees the invitation.
     */
    private void bertInvitesAnna() throws Exception {
        session.login("bert@example.com", "Secret123");
        AccountInvite invite = new AccountInvite(SPUtil.Companion.get().getAccountId(), "anna@example.com");
        // Blocks on the suspend call, handing it the continuation c, so the invitation is in the
        // cloud before anna logs in.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> RouterRepository.Companion.getInstant().accountInvite(invite, c));
        session.login("anna@example.com", "Secret123");
    }

    /**
     * Waits until the adapter holds more than position items and that row's holder is bound, so
     * the view returned below is not null on a list still loading.
     */
    private static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void invitationShowsInTheCentreAndIsAcceptedFromItsList() throws Exception {
        bertInvitesAnna();
        MessageCenterActivity centre = openCentre();

        // The system badge becomes visible only after the unread count has arrived, so its text is
        // checked after that.
        await(() -> centre.getMBinding().textSystemNum.getVisibility() == View.VISIBLE);
        assertEquals("1", centre.getMBinding().textSystemNum.getText().toString());
        assertEquals("Share invitation", centre.getMBinding().textSystemTip.getText().toString());

        click(centre, R.id.layout_system);
        MessageListActivity list = follow(MessageListActivity.class);
        View invitation = row(list.getMBinding().listMessage, 0);
        assertEquals("Share invitation", ((android.widget.TextView) invitation.findViewById(R.id.text_msg_title)).getText().toString());
        LegacyJobs.click(invitation.findViewById(R.id.btn_accept));

        // Acceptance shows in the cloud's share record between the two accounts, whose
        // is_temporary field must become 2.
        await(() -> session.cloud.share("bert@example.com", "anna@example.com").optInt("is_temporary") == 2);
        // The case waits until the group list has been fetched twice in total, once when the list
        // opened and once more after the answer.
        await(() -> !session.cloud.calls("/app-msg/list-by-group/get/v1").isEmpty()
                && session.cloud.calls("/app-msg/list-by-group/get/v1").size() == 2);
        // The invitation message itself must end up marked read in anna's messages.
        assertTrue(session.cloud.messages("anna@example.com").get(0).optInt("is_read") == 1);
    }

    /** The main screen's personal tab, and a tap on its message picture (the account logged in). */
    private static MessageCenterActivity openCentre() {
        return Screens.fromPersonalTab(R.id.image_notify, MessageCenterActivity.class);
    }

    @Test
    public void deletedMessageLeavesTheListAndTheCloud() throws Exception {
        session.login("anna@example.com", "Secret123");
        // A single message, so deleting it must leave both the cloud and the list empty.
        session.cloud.addMessage("anna@example.com", 2, 0, "Router offline", "Office went offline", "");
        MessageCenterActivity centre = openCentre();
        // The device entry of the centre opens the list that holds this message.
        click(centre, R.id.layout_device);
        MessageListActivity list = follow(MessageListActivity.class);

        LegacyJobs.click(row(list.getMBinding().listMessage, 0).findViewById(R.id.iv_delete));

        // Both the cloud record and the adapter are awaited, since either one can lag behind the
        // other.
        await(() -> session.cloud.messages("anna@example.com").isEmpty());
        await(() -> list.getMBinding().listMessage.getAdapter().getItemCount() == 0);
        // the list's state layout shows its empty page in the list's place
        assertEquals(Status.EMPTY, list.getMBinding().layoutState.getStatus());
        assertEquals(View.GONE, list.getMBinding().listMessage.getVisibility());
    }

    @Test
    public void bubbleOfASwipedRowDeletesThatMessage() throws Exception {
        session.login("anna@example.com", "Secret123");
        // With three messages the second row has a neighbour on each side, so a delete that hit
        // the wrong row would be caught by the title check.
        for (String place : new String[] {"Office", "Kitchen", "Garage"}) {
            session.cloud.addMessage("anna@example.com", 2, 0, place + " offline", place + " went offline", "");
        }
        MessageCenterActivity centre = openCentre();
        click(centre, R.id.layout_device);
        MessageListActivity list = follow(MessageListActivity.class);
        View second = row(list.getMBinding().listMessage, 1);
        // The title is read before the swipe, because the row view may be rebound once the list
        // changes.
        String title = ((android.widget.TextView) second.findViewById(R.id.text_msg_title)).getText().toString();

        // a swipe on the second row shows the delete bubble, and the user taps it
        swipeLeft(second.findViewById(R.id.layout_swipe));
        // The bubble is shown in a separate window, so it is found across the app's windows rather
        // than inside the row.
        LegacyJobs.click(LegacyJobs.inWindows(R.id.tv_content));

        // Three messages less the swiped one leave two, and the removed one must be the one whose
        // title was read.
        await(() -> session.cloud.messages("anna@example.com").size() == 2);
        assertTrue(session.cloud.messages("anna@example.com").stream().noneMatch(m -> title.equals(m.optString("title"))));
    }

    /** A finger drawn leftwards across the row, from near its right edge to its left. */
    private static void swipeLeft(View row) {
        // The same down time t is given to every event, so the row treats them as one gesture.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // For a row 1000 pixels wide, the finger goes from x 900 to x 100 at the row's middle
        // height.
        float from = row.getWidth() * 0.9f;
        float to = row.getWidth() * 0.1f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Eight moves, 16 ms apart, step evenly: at i = 4, x = 900 + (100 − 900) × 4 / 8 = 500.
        for (int i = 1; i <= 8; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0));
        }
        // The lift lands at the end point, 144 ms after the touch began.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 9 * 16, MotionEvent.ACTION_UP, to, y, 0));
        // Lets the swipe settle and the bubble appear before the caller taps it.
        HomeSession.idle(200);
    }

    @Test
    public void doNotDisturbQuietsADeviceOfTheAccount() throws Exception {
        // Bert is logged in because only his account owns a device that can be quietened.
        session.login("bert@example.com", "Secret123");
        MessageCenterActivity centre = openCentre();
        click(centre, R.id.title_menu);
        MessageSettingActivity settings = follow(MessageSettingActivity.class);
        click(settings, R.id.layout_disturb);
        MessageDisturbActivity quiet = follow(MessageDisturbActivity.class);

        // off: the quiet hours show, the devices it may quieten do not
        await(() -> quiet.getMBinding().btnSwitchEffect.getDrawable() != null);
        assertTrue(quiet.getMBinding().textEffectTime.isShown());
        assertFalse(quiet.getMBinding().listEffect.isShown());
        // on: the devices it may quieten show
        click(quiet, R.id.btn_switch_effect);
        // The account-level no_disturb flag must reach the cloud before the device rows are looked
        // at.
        await(() -> session.cloud.noDisturb("bert@example.com").optInt("no_disturb") == 1);
        View office = row(quiet.getMBinding().listEffect, 0);
        assertEquals("Office", ((android.widget.TextView) office.findViewById(R.id.text_device_name)).getText().toString());

        LegacyJobs.click(office.findViewById(R.id.btn_switch));
        // The device's own no_disturb entry sits at index 0 of device_list, because the account
        // has only that one device.
        await(() -> session.cloud.noDisturb("bert@example.com").optJSONArray("device_list").optJSONObject(0).optInt("no_disturb") == 1);
    }

    @Test
    public void monthlyReportOpensFromItsPath() throws Exception {
        session.login("bert@example.com", "Secret123");
        // 3 × 86400 = 259200 seconds, which the report is expected to show as a day figure
        // starting with 3.
        session.cloud.addMonthlyReport("SN100", "2024-05", 3 * 86400, 24 * 1048576f);

        // The mark extra is what the screen shows as the device name, as the assertion on
        // tvDeviceName below expects.
        ARouter.getInstance().build("/home/module/report").withString("sn", "SN100").withString("month", "2024-05")
                .withString("mark", "Office").navigation(RuntimeEnvironment.getApplication());
        MonthlyReportActivity report = follow(MonthlyReportActivity.class);

        await(() -> "2024-05".equals(report.getMBinding().tvMonth.getText().toString()));
        assertEquals("Office", report.getMBinding().tvDeviceName.getText().toString());
        assertTrue(report.getMBinding().tvDayStatistics.getText().toString().startsWith("3"));
        // The report request must carry the routed sn as its query parameter.
        assertEquals("SN100", session.cloud.calls("/monthly-report/show/v1").get(0).query.get("sn"));
    }

    @Test
    public void reportOfAnotherAccountsDeviceShowsTheEmptyPage() throws Exception {
        session.login("anna@example.com", "Secret123");
        // The report exists in the cloud, but for a device that belongs to bert, not to the
        // logged-in anna.
        session.cloud.addMonthlyReport("SN100", "2024-05", 86400, 1f);

        ARouter.getInstance().build("/home/module/report").withString("sn", "SN100").withString("month", "2024-05")
                .navigation(RuntimeEnvironment.getApplication());
        MonthlyReportActivity report = follow(MonthlyReportActivity.class);

        // the empty page may show before the answer: wait for its text
        String noReport = report.getString(com.obrelor.resource.R.string.message_center_no_month_report);
        await(() -> noReport.contentEquals(report.getMBinding().layoutEmpty.tvTips.getText()));
        // Besides the text, the empty layout itself must be visible.
        assertEquals(View.VISIBLE, report.getMBinding().layoutEmpty.llEmpty.getVisibility());
    }

    @Test
    public void reportShowsEachSpeedTestMaximumInItsField() throws Exception {
        session.login("bert@example.com", "Secret123");
        // put returns the same report record, so both speeds are stored on it: 300 × 1024 = 307200
        // and 50 × 1024 = 51200.
        session.cloud.addMonthlyReport("SN100", "2024-05", 86400, 1f)
                .put("speed_test_max_download_speed", 300 * 1024f).put("speed_test_max_upload_speed", 50 * 1024f);

        ARouter.getInstance().build("/home/module/report").withString("sn", "SN100").withString("month", "2024-05")
                .navigation(RuntimeEnvironment.getApplication());
        MonthlyReportActivity report = follow(MonthlyReportActivity.class);

        // Waits for the download field to be filled, then expects 307200 and 51200 to read as 300
        // and 50.
        await(() -> report.getMBinding().tvDownSpeedStatistics.getText().length() > 0);
        assertTrue(report.getMBinding().tvDownSpeedStatistics.getText().toString().startsWith("300"));
        assertTrue(report.getMBinding().tvUpSpeedStatistics.getText().toString().startsWith("50"));
    }
}
