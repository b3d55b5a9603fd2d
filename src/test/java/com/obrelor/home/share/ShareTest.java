package com.obrelor.home.share;

import static com.obrelor.home.HomeSession.await;
import static com.obrelor.home.HomeSession.click;
import static com.obrelor.home.HomeSession.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.base.bean.router.AcceptShare;
import com.obrelor.base.bean.router.AccountInvite;
import com.obrelor.base.http.repository.RouterRepository;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.home.HomeSession;
import com.obrelor.home.Screens;
import com.obrelor.router.app.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing the account's devices: invite from the share screen, the invitation's answer, the limits;
 * a share's page: the owner turns a device off for a member, a member leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
        session.cloud.addAccount("bert@example.com", "Secret123");
        session.cloud.addAccount("anna@example.com", "Secret123");
        session.cloud.addDevice("bert@example.com", "SN100", "Office");
        // The owner logs in last, so each case starts as the device's holder unless it logs in
        // again.
        session.login("bert@example.com", "Secret123");
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Waits until the cloud has seen the share page's main fetch, and then 300 ms more, before
     * pressing invite, so the click lands on a page that has loaded; returns the invite screen
     * that the click opened.
     */
    private ShareInviteActivity openInvite() {
        // the personal tab's share entry (the account logged in)
        ShareMainActivity main = Screens.fromPersonalTab(R.id.btn_share, ShareMainActivity.class);
        await(() -> !session.cloud.calls("/shared-manage/main/get/v1").isEmpty());
        HomeSession.idle(300);
        click(main, R.id.btn_invite);
        return follow(ShareInviteActivity.class);
    }

    /**
     * Returns the text when some TextView in the activity's window shows exactly it, else null,
     * which suits await conditions written as a null check.
     */
    private static String shownText(android.app.Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) ? text : null;
    }

    /**
     * Depth-first over the whole tree; it needs an exact, whole-string match and does not look at
     * visibility, so a hidden view with the text also counts.
     */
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
        // The success text has to show among the invite screen's own views, not only in a toast.
        await(() -> shownText(invite, sent) != null);
    }

    @Test
    public void inviteOfAnUnknownAccountFails() {
        ShareInviteActivity invite = openInvite();
        invite.getMBinding().editAccount.setText("nobody@example.com");
        click(invite, R.id.btn_invite);

        String failed = invite.getString(com.obrelor.resource.R.string.account_share_invite_member_send_fail);
        // No such account exists in the cloud, so the failure text shows and the existing member
        // account gets no message.
        await(() -> shownText(invite, failed) != null);
        assertTrue(session.cloud.messages("anna@example.com").isEmpty());
    }

    @Test
    public void badlyFormedAccountIsNotSent() {
        ShareInviteActivity invite = openInvite();
        invite.getMBinding().editAccount.setText("not an account");
        click(invite, R.id.btn_invite);

        // 500 ms give any request time to go out; the send endpoint never being called shows the
        // input was refused before any network call, and no share was stored.
        HomeSession.idle(500);
        assertTrue(session.cloud.calls("/shared-manage/invite/send/v1").isEmpty());
        assertNull(session.cloud.share("bert@example.com", "anna@example.com"));
    }

    @Test
    public void inviteBeyondFiveAccountsIsRefusedOnTheSameScreen() throws Exception {
        // four accounts have joined Bert's share (each scanned his code)
        for (String member : new String[] {"ida@example.com", "jon@example.com", "kim@example.com", "lou@example.com"}) {
            session.cloud.addAccount(member, "Secret123");
            // Each member logs in before accepting, so the repository acts as that member; the
            // owner logs in again afterwards to invite.
            session.login(member, "Secret123");
            AcceptShare accept = new AcceptShare(session.cloud.uidOf("bert@example.com"), session.cloud.uidOf(member), 2);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RouterRepository.Companion.getInstant().acceptShare(accept, c));
        }
        session.cloud.addAccount("carl@example.com", "Secret123");
        session.login("bert@example.com", "Secret123");
        ShareInviteActivity invite = openInvite();
        invite.getMBinding().editAccount.setText("anna@example.com");
        click(invite, R.id.btn_invite);
        // the fifth account: its invitation waits in the list below
        await(() -> invite.getMBinding().listInvite.getAdapter().getItemCount() == 1);

        invite.getMBinding().editAccount.setText("carl@example.com");
        click(invite, R.id.btn_invite);

        // Worked count: four accepted members plus the pending invitation make five, the limit the
        // tip names, so the sixth account is refused with a toast on the same screen.
        assertEquals(invite.getString(com.obrelor.resource.R.string.account_share_invite_count_max_tip, 5), com.obrelor.old.router.LegacyJobs.toast());
        HomeSession.idle(500);
        // Exactly one send call, for the fifth account; the refused one never reached the cloud.
        assertEquals(1, session.cloud.calls("/shared-manage/invite/send/v1").size());
    }

    /** Bert shares his devices with Anna, who accepts; then the given account is logged in. */
    private void bertSharesWithAnna(String then) throws Exception {
        // The invitation goes out as the account logged in at the time, the owner from setUp, so
        // this must run before any other login in the case; the member then logs in to accept, and
        // finally the given account is logged in.
        AccountInvite invite = new AccountInvite(SPUtil.Companion.get().getAccountId(), "anna@example.com");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RouterRepository.Companion.getInstant().accountInvite(invite, c));
        session.login("anna@example.com", "Secret123");
        AcceptShare accept = new AcceptShare(session.cloud.uidOf("bert@example.com"), session.cloud.uidOf("anna@example.com"), 2);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RouterRepository.Companion.getInstant().acceptShare(accept, c));
        session.login(then, "Secret123");
    }

    /** The row of a list once it shows. */
    private static View row(View page, int position) {
        // getChildAt counts laid-out children, so position is the row's place among those on
        // screen, not an adapter position.
        RecyclerView list = page.findViewById(R.id.list_share);
        await(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void ownerStopsSharingADeviceWithAMember() throws Exception {
        bertSharesWithAnna("bert@example.com");
        ShareMainActivity main = Screens.fromPersonalTab(R.id.btn_share, ShareMainActivity.class);
        ShareListFragment shared = (ShareListFragment) Screens.awaitValue(() -> Screens.page(main, ShareListFragment.class));
        // the admin (Bert) first, then Anna: her page lists Bert's router, shared with her
        com.obrelor.old.router.LegacyJobs.click(row(shared.requireView(), 1));
        ShareManageActivity manage = follow(ShareManageActivity.class);
        assertEquals("anna@example.com", Screens.text(manage, R.id.text_nick));
        RecyclerView devices = manage.findViewById(R.id.list_share_device);
        await(() -> devices.getChildCount() == 1);
        assertEquals("Office", ((TextView) devices.getChildAt(0).findViewById(R.id.text_nick)).getText().toString());
        // The switch of the only shared device turns that device off for the member.
        com.obrelor.old.router.LegacyJobs.click(devices.getChildAt(0).findViewById(R.id.iv_switch));

        await(() -> session.cloud.share("bert@example.com", "anna@example.com").optJSONObject("devs").optInt("SN100") == 0);
        // Anna stays a member
        assertEquals(2, session.cloud.share("bert@example.com", "anna@example.com").optInt("is_temporary"));
    }

    @Test
    public void memberLeavesTheShare() throws Exception {
        // The member is the one logged in, so the received tab lists the owner's device.
        bertSharesWithAnna("anna@example.com");
        ShareMainActivity main = Screens.fromPersonalTab(R.id.btn_share, ShareMainActivity.class);
        HomeSession.idle(300);
        // The received tab is picked by its label text, looked up from the app's strings.
        com.obrelor.old.router.LegacyJobs.click(com.obrelor.old.router.LegacyJobs.withText(main.getWindow().getDecorView(),
                main.getString(com.obrelor.resource.R.string.account_share_i_received)));
        AcceptListFragment received = (AcceptListFragment) Screens.awaitValue(() -> Screens.page(main, AcceptListFragment.class));
        // Bert's router, shared with Anna
        View office = row(received.requireView(), 0);
        assertEquals("Office", ((TextView) office.findViewById(R.id.text_nick)).getText().toString());
        com.obrelor.old.router.LegacyJobs.click(office);
        ShareManageActivity manage = follow(ShareManageActivity.class);
        assertEquals("bert@example.com", Screens.text(manage, R.id.text_nick));
        click(manage, R.id.btn_remove);

        // The share between the two accounts is gone from the cloud, and the manage screen then
        // finishes itself.
        await(() -> session.cloud.share("bert@example.com", "anna@example.com") == null);
        await(manage::isFinishing);
    }

    @Test
    public void noInvitationReceivedSaysNoData() {
        // No share has been offered to the logged-in owner, so the received tab has nothing to
        // list.
        ShareMainActivity main = Screens.fromPersonalTab(R.id.btn_share, ShareMainActivity.class);
        HomeSession.idle(300);
        View decor = main.getWindow().getDecorView();
        com.obrelor.old.router.LegacyJobs.click(com.obrelor.old.router.LegacyJobs.withText(decor,
                main.getString(com.obrelor.resource.R.string.account_share_i_received)));
        // the received list is empty: its empty state says so
        String none = main.getString(com.obrelor.resource.R.string.common_none_data);
        // withText gives null until a view with the empty-state text shows in the window.
        await(() -> com.obrelor.old.router.LegacyJobs.withText(decor, none) != null);
    }
}
