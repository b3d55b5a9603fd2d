package com.obrelor.home.share;

import static com.obrelor.home.HomeSession.await;
import static com.obrelor.home.HomeSession.click;
import static com.obrelor.home.HomeSession.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.obrelor.home.HomeSession;
import com.obrelor.home.Screens;
import com.obrelor.router.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing the account's devices: invite from the share screen, the invitation's answer, the limits. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
        session.cloud.addAccount("bert@example.com", "Secret123");
        session.cloud.addAccount("anna@example.com", "Secret123");
        session.cloud.addDevice("bert@example.com", "SN100", "Office");
        session.login("bert@example.com", "Secret123");
    }

    @After
    public void tearDown() {
        session.close();
    }

    private ShareInviteActivity openInvite() {
        // the personal tab's share entry (the account logged in)
        ShareMainActivity main = Screens.fromPersonalTab(R.id.btn_share, ShareMainActivity.class);
        await(() -> !session.cloud.calls("/shared-manage/main/get/v1").isEmpty());
        HomeSession.idle(300);
        click(main, R.id.btn_invite);
        return follow(ShareInviteActivity.class);
    }

    private static String shownText(android.app.Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) ? text : null;
    }

    private static boolean findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (findText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void invitesAnAccountWhoGetsTheInvitation() {
        ShareInviteActivity invite = openInvite();
        invite.getMBinding().editAccount.setText("anna@example.com");
        click(invite, R.id.btn_invite);

        // The stand-in keeps the share before it adds the invitation's message.
        await(() -> !session.cloud.messages("anna@example.com").isEmpty());
        assertEquals(1, session.cloud.share("bert@example.com", "anna@example.com").optInt("is_temporary"));
        assertEquals(113, session.cloud.messages("anna@example.com").get(0).optLong("msg_type"));
        String sent = invite.getString(com.obrelor.resource.R.string.account_share_invite_member_send_ok);
        await(() -> shownText(invite, sent) != null);
    }

    @Test
    public void inviteOfAnUnknownAccountFails() {
        ShareInviteActivity invite = openInvite();
        invite.getMBinding().editAccount.setText("nobody@example.com");
        click(invite, R.id.btn_invite);

        String failed = invite.getString(com.obrelor.resource.R.string.account_share_invite_member_send_fail);
        await(() -> shownText(invite, failed) != null);
        assertTrue(session.cloud.messages("anna@example.com").isEmpty());
    }

    @Test
    public void badlyFormedAccountIsNotSent() {
        ShareInviteActivity invite = openInvite();
        invite.getMBinding().editAccount.setText("not an account");
        click(invite, R.id.btn_invite);

        HomeSession.idle(500);
        assertTrue(session.cloud.calls("/shared-manage/invite/send/v1").isEmpty());
        assertNull(session.cloud.share("bert@example.com", "anna@example.com"));
    }

    @Test
    public void noInvitationReceivedSaysNoData() {
        ShareMainActivity main = Screens.fromPersonalTab(R.id.btn_share, ShareMainActivity.class);
        HomeSession.idle(300);
        View decor = main.getWindow().getDecorView();
        com.obrelor.old.router.LegacyJobs.click(com.obrelor.old.router.LegacyJobs.withText(decor,
                main.getString(com.obrelor.resource.R.string.account_share_i_received)));
        // the received list is empty: its empty state says so
        String none = main.getString(com.obrelor.resource.R.string.common_none_data);
        await(() -> com.obrelor.old.router.LegacyJobs.withText(decor, none) != null);
    }
}
