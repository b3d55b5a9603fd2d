/*
 * Drives the older app's account pages in Robolectric. Each test opens one activity directly, acts
 * on its views, then checks what the test router's cloud recorded or what the app stored. Before
 * every test the cloud's assign server is pointed at the local router's port and its socket is
 * reset; after every test both are put back, so no connection outlives its test. Tests that need a
 * signed-in user call signedIn first, which writes the same cipher to the cloud's account map and
 * to the "cloud_login" preferences. The helper stored reads those preferences, and listRow
 * searches every window's views, pop-ups included, for a list row by its text.
 */
package com.obrelor.old.router.Anew.CloudAccountLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.Mesh.ShareAccounts.ShareAccountsActivity;
import com.obrelor.old.router.Anew.CloudAccountRegister.CloudAccountRegisterActivity;
import com.obrelor.old.router.Anew.CloudAccountRegisterMail.RecoverPasswordActivity;
import com.obrelor.old.router.Anew.NotificationSwitch.NotificationSwitchActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalCancelAccountActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalDataCenterActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalPrivatyActivity;
import com.obrelor.old.router.Anew.CloudAccountForgetPassword.CloudAccountForgetPasswordActivity;
import com.obrelor.old.router.Anew.CloudAccountResetEmailActivity;
import com.obrelor.old.router.Anew.CloudAccountResetPhonePassword.CloudAccountResetPhonePasswordActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An older router's account pages, as its main screen's menu opens them (a plain intent): the about
 * page's rows and the cloud login's third-party buttons and account row, against the cloud's assign
 * server inside the stand-in router.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends LegacyJobs {

    /**
     * Runs before each test, so every page opened below reaches the test router rather than the
     * app's configured cloud host.
     */
    @Before
    public void pointAtTheCloud() {
        // as the app's start does: the assign server's address is read through MMKV
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The host is the loopback address and the port is whichever one the test router listens
        // on, so both come from this test's router.
        SocketManagerAssignServer.setServer("127.0.0.1", router.port());
        // Dropping the socket makes the next cloud request connect anew to the address just set,
        // instead of reusing a connection opened with an earlier one.
        SocketManagerAssignServer.getInstance().resetSocket();
    }

    @After
    public void leaveTheCloud() {
        // Puts the assign server back to a null host and the app's own cloud port constant,
        // undoing pointAtTheCloud.
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        // Resetting again drops any socket still bound to this test's router, so the next test's
        // setup starts with no open connection.
        SocketManagerAssignServer.getInstance().resetSocket();
    }

    @Test
    public void aboutRowsOpenTheWebsiteAndTheNewerVersion() {
        // The version the cloud reports as newest; the offer text checked below is formatted with
        // this same string.
        router.cloud.newestVersion = "V9.9.9";
        AboutActivity about = open(AboutActivity.class, null);

        // The official website row hands off to a browser through an intent rather than opening a
        // page of the app.
        click(find(about, R.id.about_layout_official_websitee));
        // getNextStartedActivity takes the intent the about page tried to start; Robolectric
        // records it without running anything.
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.netco.example", site.getDataString());

        // the version row asks the cloud for the app's newest version and offers it
        click(find(about, R.id.about_layout_app_version_update));
        // The expected dialog text is the new_ver string formatted with the version, so a change
        // to that resource changes this value too.
        String offer = about.getString(R.string.new_ver, "V9.9.9");
        // The cloud answers asynchronously, so the test waits until the dialog's content view
        // exists and shows exactly that text.
        await(() -> inWindows(R.id.dialog_plus_content) != null && offer.contentEquals(((TextView) inWindows(R.id.dialog_plus_content)).getText()));
        assertEquals("V9.9", text(about, R.id.about_tv_app_new_version));
    }

    @Test
    public void aThirdPartyButtonSignsInOnceThePolicyIsAccepted() {
        // the account signed in on the platform's own app
        RuntimeEnvironment.getApplication().getSharedPreferences("sharesdk_app_Twitter", Context.MODE_PRIVATE).edit()
                .putString("userID", "tw7").putString("nickname", "Bo").commit();
        CloudAccountLoginActivity login = open(CloudAccountLoginActivity.class, null);

        // With the policy box still unticked, the button only shows the privacy tip, and the
        // cloud's logged-in list must stay empty.
        click(find(login, R.id.iv_twiter));
        assertEquals(login.getString(R.string.privacy_click_tip), toast());
        assertTrue(router.cloud.loggedIn.isEmpty());

        // Ticking the checkbox is what lets the same button go on to sign in.
        click(find(login, R.id.checkBox));
        click(find(login, R.id.iv_twiter));
        // The cloud account name is "twitter_" joined to the platform user ID "tw7" saved above,
        // and the page finishes once the sign-in is done.
        await(() -> router.cloud.loggedIn.contains("twitter_tw7") && login.isFinishing());
        // The app keeps the signed-in name and the platform nickname in the "cloud_login"
        // preferences under "username" and "niceName".
        assertEquals("twitter_tw7", stored("username"));
        assertEquals("Bo", stored("niceName"));
    }

    /** A forgotten password, from the login's link: the cloud mails a reset to the account, whose mail site its page opens. */
    @Test
    public void aForgottenPasswordIsResetByMail() {
        // The account is put into the cloud's map first, so the reset is asked for an account the
        // cloud knows.
        router.cloud.accounts.put("ann@example.com", "00");
        CloudAccountLoginActivity login = open(CloudAccountLoginActivity.class, null);
        click(find(login, R.id.cloud_account_login_tv_forget_password));
        CloudAccountForgetPasswordActivity forgot = follow(login, CloudAccountForgetPasswordActivity.class);
        ((EditText) find(forgot, R.id.cloud_account_forget_password_et_account)).setText("ann@example.com");
        click(find(forgot, R.id.cloud_account_account_forget_password_btn_next));
        CloudAccountResetEmailActivity sent = follow(forgot, CloudAccountResetEmailActivity.class);
        // Exactly one mail went out, to the address typed, so a second send would fail this list
        // comparison.
        assertEquals(java.util.Collections.singletonList("ann@example.com"), router.cloud.resetMails);
        // its button opens the account's mail site
        click(find(sent, R.id.cloud_account_reset_email_btn_to_email));
        // The mail site's address is opened as an intent's data, as the website row does on the
        // about page.
        assertEquals("http://mail.example.com", shadowOf(sent).getNextStartedActivity().getDataString());
    }

    /** A forgotten password of an account by phone number: the cloud texts a code, which sets the new password on the page that asks for it. */
    @Test
    public void aForgottenPasswordIsResetByAnSmsCode() {
        // The phone number starts with "00" as its stored value, which the wait below uses to tell
        // that a new password has arrived.
        router.cloud.accounts.put("13800138000", "00");
        CloudAccountForgetPasswordActivity forgot = open(CloudAccountForgetPasswordActivity.class, null);
        ((EditText) find(forgot, R.id.cloud_account_forget_password_et_account)).setText("13800138000");
        click(find(forgot, R.id.cloud_account_account_forget_password_btn_next));
        CloudAccountResetPhonePasswordActivity reset = follow(forgot, CloudAccountResetPhonePasswordActivity.class);
        // The cloud records the code it texted for each number, so the test reads it from there,
        // as a user would read the message.
        String code = router.cloud.codes.get("13800138000");
        ((EditText) find(reset, R.id.cloud_account_reset_phone_password_et_va_code)).setText(code);
        ((EditText) find(reset, R.id.cloud_account_reset_phone_password_et_new_password)).setText("newpass88");
        ((EditText) find(reset, R.id.cloud_account_reset_phone_password_et_confirm_password)).setText("newpass88");
        click(find(reset, R.id.cloud_account_reset_phone_password_btn_confirm));
        // The confirm request is answered asynchronously; any value other than "00" means the
        // cloud took a new password.
        await(() -> !"00".equals(router.cloud.accounts.get("13800138000")));
        // The cloud holds Utils.encryptAccountPassword of the number and "newpass88", not the
        // typed text, so the page must send the password in that form.
        assertEquals(com.obrelor.router.network.net.util.Utils.encryptAccountPassword("13800138000", "newpass88"), router.cloud.accounts.get("13800138000"));
    }

    @Test
    public void theAccountRowListsTheAccountsUsedBefore() {
        // The login page reads its earlier accounts as JSON from "cloud_login" under
        // "cloudAccountHistoryList", here an accountList of two addresses.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("cloudAccountHistoryList", "{\"accountList\":[\"ann@example.com\",\"bob@example.com\"]}").commit();
        CloudAccountLoginActivity login = open(CloudAccountLoginActivity.class, null);

        // The account row opens a pop-up list of those accounts in its own window, which is why
        // listRow searches every window.
        click(find(login, R.id.click_layout));
        // The row may not exist right after the tap, so the test waits for it.
        await(() -> listRow("bob@example.com") != null);
        click(listRow("bob@example.com"));
        // Picking a row copies its address into the username field.
        assertEquals("bob@example.com", text(login, R.id.cloud_account_login_et_username));
    }

    @Test
    public void aChineseAboutPagesFollowDialogClosesWithItsCancel() {
        // The language is set before the page opens, so the about page builds itself for "zh", and
        // the follow dialog tapped below is the one shown with that language.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("language_choice", "zh").commit();
        AboutActivity about = open(AboutActivity.class, null);

        click(find(about, R.id.about_layout_qq));
        // The dialog lives in its own window, so its cancel button is found through inWindows
        // rather than among the activity's views.
        click(inWindows(R.id.dialog_plus_attention_cancel));
        // Closing may not be immediate, so the test waits until the dialog's content view is gone
        // from every window.
        await(() -> inWindows(R.id.dialog_plus_attention_content) == null);
    }

    @Test
    public void anAccountTypedInTheShareDialogIsSharedTheMesh() {
        // Stores matching credentials in the preferences the share page reads and in the cloud's
        // account map.
        signedIn("ann@example.com");
        ShareAccountsActivity page = open(ShareAccountsActivity.class, null);
        // The test waits until the add button is shown, since the page may not show it at first.
        await(() -> find(page, R.id.mesh_shareaccounts_add_btn).isShown());

        click(find(page, R.id.mesh_shareaccounts_add_btn));
        await(() -> inWindows(R.id.edit_share_account) != null);
        ((EditText) inWindows(R.id.edit_share_account)).setText("bob@example.com");
        click(inWindows(R.id.tv_ok));
        // sharedWith maps each key to a collection of names; the share counts as made once any of
        // them holds bob's address.
        await(() -> router.cloud.sharedWith.values().stream().anyMatch(names -> names.contains("bob@example.com")));
    }

    @Test
    public void confirmingTheWarningClosesTheAccountInTheCloud() {
        // The close request is made for a signed-in account, so credentials are stored first.
        signedIn("ann@example.com");
        // the personal data page of the menu's account icon, and its row to close the account
        PersonalDataCenterActivity personal = open(PersonalDataCenterActivity.class, null);
        click(find(personal, R.id.account_cancel_layout));
        PersonalCancelAccountActivity page = follow(personal, PersonalCancelAccountActivity.class);

        // The close button shows a warning whose confirm button sits in a separate window.
        click(find(page, R.id.btn_account_cancel));
        click(inWindows(R.id.btn_confirm));
        // The cloud records each command name it receives; "DeleteAccount" among them means the
        // account was closed.
        await(() -> router.cloud.commands.contains("DeleteAccount"));
    }

    /** A new cloud account by e-mail, from the cloud login's register: the cloud keeps it, and the page that says where its mail went opens. */
    @Test
    public void aNewAccountIsRegisteredByMail() {
        CloudAccountLoginActivity login = open(CloudAccountLoginActivity.class, null);
        // On the login page, the tv_save view is the register link.
        click(find(login, R.id.tv_save));
        CloudAccountRegisterActivity register = follow(login, CloudAccountRegisterActivity.class);
        ((EditText) find(register, R.id.cloud_account_register_et_email)).setText("cy@example.com");
        ((EditText) find(register, R.id.cloud_account_register_et_email_password)).setText("secret123");
        // The register page has its own policy checkbox, ticked before signing up, as on the login
        // page.
        click(find(register, R.id.checkBox));
        click(find(register, R.id.cloud_account_register_btn_email_sign));
        // Reaching RecoverPasswordActivity, the page that says where the mail went, shows the
        // register request succeeded.
        follow(register, RecoverPasswordActivity.class);
        assertTrue(router.cloud.accounts.containsKey("cy@example.com"));
    }

    /** The account's notifications, from the menu's row: on at first (the page saves that), then turned off. */
    @Test
    public void theAccountsNotificationsAreTurnedOff() {
        signedIn("ann@example.com");
        NotificationSwitchActivity page = open(NotificationSwitchActivity.class, null);
        CompoundButton on = find(page, R.id.notification_btn_switch);
        // Waits both for the switch to show on and for the cloud to hold an entry for the account,
        // which the page writes when it opens.
        await(() -> on.isChecked() && router.cloud.notifications.containsKey("ann@example.com"));
        click(on);
        // Element 0 of the account's stored array drops to 0 once the tap reaches the cloud.
        await(() -> router.cloud.notifications.get("ann@example.com")[0] == 0);
        // Element 1 is still 1, so the tap changed only the first value.
        assertEquals(1, router.cloud.notifications.get("ann@example.com")[1]);
    }

    /** The privacy page's switch of the usage statistics: turned off, it stays off when the page opens again. */
    @Test
    public void theUsageStatisticsAreTurnedOff() {
        PersonalPrivatyActivity privacy = open(PersonalPrivatyActivity.class, null);
        // The usage statistics switch starts on.
        assertTrue(((CompoundButton) find(privacy, R.id.btn_analyse)).isChecked());
        click(find(privacy, R.id.btn_analyse));
        // Finishing the first page before reopening makes the second page read the saved state
        // afresh rather than reuse the first page's views.
        privacy.finish();
        PersonalPrivatyActivity again = open(PersonalPrivatyActivity.class, null);
        // Reopened, the switch shows the saved off state.
        assertFalse(((CompoundButton) find(again, R.id.btn_analyse)).isChecked());
        // The bug report switch next to it was never touched and is still on.
        assertTrue(((CompoundButton) find(again, R.id.btn_bug)).isChecked());
    }

    /** Signed in to the cloud as the cloud login leaves it. */
    private void signedIn(String account) {
        // The cipher is AppUtils.encryptPassword of the account and "secret123"; the same value
        // goes to the cloud and to the preferences, so the two agree when a page signs in with
        // them.
        String cipher = AppUtils.encryptPassword(account, "secret123");
        router.cloud.accounts.put(account, cipher);
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("username", account).putString("password", cipher).commit();
    }

    /**
     * Reads a value the app stored in "cloud_login"; a missing key gives "", so an assertion
     * against "" cannot tell an absent value from an empty one.
     */
    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The row of a list in a window over the screen (a pop-up's list) that shows this text, null while none does. */
    private static View listRow(String text) {
        // The root view of each window is searched in turn, so a list in a pop-up above the
        // activity is found as well as one in the activity.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View row = listRow(root, text);
            // The first window holding a matching row wins.
            if (row != null) return row;
        }
        return null;
    }

    private static View listRow(View view, String text) {
        // A match must be a shown TextView whose text equals the wanted text exactly; a hidden
        // view with the same text is passed over.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // From the match the loop climbs through the parents and returns the ancestor whose
            // own parent is the AdapterView. For example, a TextView in a LinearLayout in a
            // ListView returns the LinearLayout.
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof AdapterView) return v;
            }
        }
        // If the match sits in no AdapterView, the climb returns nothing and the search goes on,
        // depth first, through the children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = listRow(group.getChildAt(i), text);
                if (row != null) return row;
            }
        }
        // null tells the caller that this subtree holds no such row.
        return null;
    }
}
