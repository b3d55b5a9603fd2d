/*
 * Tests the account centre, reached from the main screen's personal tab, against a StandInCloud.
 * setUp builds a fresh cloud, adds one e-mail account and logs in with it, and tearDown closes the
 * cloud. Each test opens the centre with openCentre, then taps views, follows the activities they
 * start and types into their fields. It then awaits the asynchronous outcome before asserting on
 * the calls the cloud recorded and on its accounts. closeAccount and typeCode hold the closing
 * flow that the two closure tests share.
 */
package com.obrelor.home.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obrelor.home.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.base.widget.CodeView;
import com.obrelor.home.Screens;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.home.closeaccount.CloseAccountActivity;
import com.obrelor.home.contact.BindContactFragment;
import com.obrelor.home.contact.BindShowFragment;
import com.obrelor.home.contact.ContactEditActivity;
import com.obrelor.home.closeaccount.CloseFreezeActivity;
import com.obrelor.home.closeaccount.CloseVerifyActivity;
import com.obrelor.home.resetpwd.AccountVerifyFragment;
import com.obrelor.home.resetpwd.ResetPasswdActivity;
import com.obrelor.home.resetpwd.ResetPasswdFragment;
import com.obrelor.home.resetpwd.VerifyCodeStepFragment;
import com.obrelor.login.login.TendaLoginActivity;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The account centre against the stand-in cloud: log out, change the password, close the account.
 * The account centre is opened from the personal tab of the main screen, as the user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * The account is an e-mail address, and openCentre relies on this: it waits for an "@" in the
     * personal tab's header. The phone-binding test also expects the password to stay hashed with
     * this address.
     */
    private static final String ACCOUNT = "frida@example.com";
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        // The account has to exist in the cloud before logIn, because the login is made against
        // it.
        cloud = freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        logIn(ACCOUNT, "Secret123");
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void logsOut() {
        PersonalCenterActivity centre = openCentre();
        // Waits for the centre to show the e-mail, so the account has loaded before the logout
        // tap.
        await(() -> !text(centre, R.id.text_email).isEmpty());
        click(centre, R.id.btn_login_out);

        await(() -> !SPUtil.Companion.get().isLogin());
        // Exactly one logout call must reach the cloud, so the tap must not repeat the request.
        assertEquals(1, cloud.calls("/internal/user/logout/v1").size());
        // ARouter starts the login screen after its interceptors ran on their thread
        assertEquals(TendaLoginActivity.class.getName(), awaitValue(Screens::nextStarted).getComponent().getClassName());
    }

    @Test
    public void changesPasswordAfterTheOldOne() {
        PersonalCenterActivity centre = openCentre();
        click(centre, R.id.btn_reset_passwd);
        ResetPasswdActivity reset = follow(ResetPasswdActivity.class);

        // The first page of the reset flow asks for the old password.
        View verify = page(reset, AccountVerifyFragment.class).requireView();
        ((EditText) verify.findViewById(R.id.edit_passwd)).setText("Secret123");
        // Lets 100 ms of queued work run, so the typed text is handled before the tap.
        idle(100);
        LegacyJobs.click(verify.findViewById(R.id.btn_next));
        await(() -> page(reset, ResetPasswdFragment.class) != null);
        View pwd = page(reset, ResetPasswdFragment.class).requireView();
        ((EditText) pwd.findViewById(R.id.edit_passwd)).setText("NewPass456");
        ((EditText) pwd.findViewById(R.id.edit_confirm)).setText("NewPass456");
        idle(100);
        LegacyJobs.click(pwd.findViewById(R.id.btn_reset_passwd));

        await(reset::isFinishing);
        // The first password check carries the old password hashed together with the account, as
        // Utils.encryptAccountPassword makes it.
        assertEquals(Utils.encryptAccountPassword(ACCOUNT, "Secret123"),
                cloud.calls("/internal/user/check/pw/v1").get(0).query.get("password"));
        assertTrue(cloud.passwordIs(ACCOUNT, "NewPass456"));
    }

    @Test
    public void refusesWrongOldPassword() {
        click(openCentre(), R.id.btn_reset_passwd);
        ResetPasswdActivity reset = follow(ResetPasswdActivity.class);
        View verify = page(reset, AccountVerifyFragment.class).requireView();
        ((EditText) verify.findViewById(R.id.edit_passwd)).setText("Wrong999");
        idle(100);
        LegacyJobs.click(verify.findViewById(R.id.btn_next));

        // The refusal is a custom toast showing the first-password error text.
        await(() -> ShadowToast.showedCustomToast(reset.getString(R.string.personal_first_pwd_error), android.R.id.message));
        // The 500 ms give any page change time to happen, so the next assert proves the flow
        // stayed on page 0.
        idle(500);
        assertEquals(0, reset.getMPageIndex());
        assertTrue(cloud.passwordIs(ACCOUNT, "Secret123"));
    }

    @Test
    public void bindsPhoneWithSentCode() {
        PersonalCenterActivity centre = openCentre();
        click(centre, R.id.layout_phone);
        ContactEditActivity edit = follow(ContactEditActivity.class);
        View page = page(edit, BindContactFragment.class).requireView();
        ((EditText) page.findViewById(R.id.edit_account)).setText("13812345678");
        // The code button only unlocks once a number is typed, so the test waits for it.
        await(() -> page.findViewById(R.id.btn_code_get).isEnabled());
        LegacyJobs.click(page.findViewById(R.id.btn_code_get));

        // Both must hold: the cloud has recorded a BIND code for the phone, and the code step is
        // on screen.
        await(() -> cloud.sentCode("13812345678", "BIND") != null && page(edit, VerifyCodeStepFragment.class) != null);
        View codePage = page(edit, VerifyCodeStepFragment.class).requireView();
        ((EditText) codePage.findViewById(R.id.edit_code)).setText(cloud.sentCode("13812345678", "BIND"));
        idle(100);
        LegacyJobs.click(codePage.findViewById(R.id.btn_next));

        await(edit::isFinishing);
        // The edit screen hands the bound phone back in its result under account_phone.
        assertEquals("13812345678", shadowOf(edit).getResultIntent().getStringExtra("account_phone"));
        assertTrue(cloud.hasAccount("13812345678"));

        // the account logs in with its new phone and its password
        click(centre, R.id.btn_login_out);
        await(() -> !SPUtil.Companion.get().isLogin());
        typePasswordLogin(follow(TendaLoginActivity.class), "13812345678", "Secret123");
        await(() -> SPUtil.Companion.get().isLogin());
        // Index 1 is the second password login, because the first one was made in setUp.
        StandInCloud.Call login = cloud.calls("/internal/login/password/v1").get(1);
        assertEquals("13812345678", login.body.optString("phone"));
        // hashed with the e-mail, as the account's password was made
        assertEquals(Utils.encryptAccountPassword(ACCOUNT, "Secret123"), login.body.optString("password"));
    }

    @Test
    public void changesBoundEmailFromItsPage() {
        PersonalCenterActivity centre = openCentre();
        await(() -> !text(centre, R.id.text_email).isEmpty());
        click(centre, R.id.layout_email);
        ContactEditActivity edit = follow(ContactEditActivity.class);
        View shown = page(edit, BindShowFragment.class).requireView();
        // The bound-address page shows the same e-mail as the centre.
        assertEquals(text(centre, R.id.text_email), ((TextView) shown.findViewById(R.id.text_bind_account)).getText().toString());
        LegacyJobs.click(shown.findViewById(R.id.btn_change));
        await(() -> page(edit, BindContactFragment.class) != null);
    }

    @Test
    public void refusesPhoneOfAnotherAccount() {
        // A second account already owns this phone, so binding it must be refused.
        cloud.addAccount("13900000000", "Other1234");
        PersonalCenterActivity centre = openCentre();
        click(centre, R.id.layout_phone);
        ContactEditActivity edit = follow(ContactEditActivity.class);
        View page = page(edit, BindContactFragment.class).requireView();
        ((EditText) page.findViewById(R.id.edit_account)).setText("13900000000");
        await(() -> page.findViewById(R.id.btn_code_get).isEnabled());
        LegacyJobs.click(page.findViewById(R.id.btn_code_get));

        // the refusal: a dialog says the phone is bound to another account
        await(() -> edit.getWindow().getDecorView().findViewById(R.id.text_dialog_title) != null);
        idle(500);
        // No code is sent for a phone that is already taken.
        assertTrue(cloud.calls("/internal/code/send/v1").isEmpty());
        // The edit screen stays on page 1, the page where the number was typed.
        assertEquals(1, edit.getMPageIndex());
    }

    @Test
    public void closesAccountWithMailedCode() {
        closeAccount();
        // A closed account is sent on to the freeze screen.
        assertEquals(CloseFreezeActivity.class.getName(), awaitValue(Screens::nextStarted).getComponent().getClassName());
    }

    @Test
    public void closedAccountsLoginOpensOnAClearedTask() {
        closeAccount();
        CloseFreezeActivity freeze = follow(CloseFreezeActivity.class);
        // its button unlocks once its count has ended; the login then replaces the account's screens
        await(() -> freeze.findViewById(R.id.btn_confirm).isEnabled());
        click(freeze, R.id.btn_confirm);

        Intent login = awaitValue(Screens::nextStarted);
        assertEquals(TendaLoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the CLEAR_TASK bit is masked out, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    // --- acting as the user ------------------------------------------------------------------

    /** Closes the account from the account centre, with the code the cloud mails. */
    private void closeAccount() {
        // The centre's e-mail is awaited before the close row is tapped, as in logsOut.
        PersonalCenterActivity centre = openCentre();
        await(() -> !text(centre, R.id.text_email).isEmpty());
        click(centre, R.id.layout_close_account);
        CloseAccountActivity ask = follow(CloseAccountActivity.class);
        // the close button unlocks once its ten-second count has ended
        assertFalse(ask.findViewById(R.id.btn_next).isEnabled());
        await(() -> ask.findViewById(R.id.btn_next).isEnabled());
        assertEquals(ask.getString(com.obrelor.resource.R.string.close_account_ask_close), text(ask, R.id.btn_next));
        click(ask, R.id.btn_next);
        CloseVerifyActivity verify = follow(CloseVerifyActivity.class);
        click(verify, R.id.btn_next);

        // The closing code is recorded under the purpose CANCEL for the account's e-mail.
        await(() -> cloud.sentCode(ACCOUNT, "CANCEL") != null);
        VerifyCodeActivity codePage = follow(VerifyCodeActivity.class);
        // The code is typed into the code screen's CodeView, one character per box.
        typeCode(codePage, cloud.sentCode(ACCOUNT, "CANCEL"));

        // Closing is only done once the cloud no longer holds the account.
        await(() -> !cloud.hasAccount(ACCOUNT));
    }

    /** The personal tab of the main screen, once it shows the account, and a tap on its header. */
    private PersonalCenterActivity openCentre() {
        // The header's text_phone shows the e-mail once loaded, so a contained "@" means the
        // account data has arrived.
        View personal = personalTab(openMain()).requireView();
        await(() -> ((TextView) personal.findViewById(R.id.text_phone)).getText().toString().contains("@"));
        LegacyJobs.click(personal.findViewById(R.id.layout_user));
        return follow(PersonalCenterActivity.class);
    }

    private void typeCode(FragmentActivity host, String code) {
        // The CodeView may be added after the activity starts, so it is awaited first.
        await(() -> findChild(host.getWindow().getDecorView(), CodeView.class) != null);
        CodeView codeView = findChild(host.getWindow().getDecorView(), CodeView.class);
        // Each character goes into its own EditText child, in order; a code longer than the child
        // count would run past the last box.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
    }
}
