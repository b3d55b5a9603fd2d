package com.obrelor.router.app.activity;

import static com.obrelor.old.router.LegacyJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.CaptchaManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.stubs.router.StandInRouter;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The first version's cloud account screens against the stand-in's assign server: sign in, sign up
 * by e-mail and by mobile number, and a forgotten password by e-mail and by mobile number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudAccountTest {

    private static final String EMAIL = "user@example.com";

    private StandInRouter router;

    @Before
    public void setUp() throws Exception {
        // Started first because its port is passed to setServer below.
        router = StandInRouter.start();
        Application app = RuntimeEnvironment.getApplication();
        // as the app's start does: the assign server's address (Constants) is read through MMKV
        MMKV.initialize(app);
        SocketManagerAssignServer.setServer("127.0.0.1", router.port());
        SocketManagerAssignServer.getInstance().resetSocket();
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        router.stop();
        // the login is the app's state: the next case starts with the default one, as a new app would
        AppState.setUsername(new AppState.LoginInfo().username);
        AppState.setPassword("");
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        // the requests still open fail now, in this case, not at the start of the next one
        long end = System.currentTimeMillis() + 500;
        // The 500 ms pause goes through await, so the main looper keeps running the failure
        // callbacks while the time passes.
        await(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Returns as soon as done holds, or silently after 15 seconds. idle runs only the tasks
     * already due and does not move the looper's clock, and the sleep lets socket threads reply.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toastIs(int resId) {
        // Only the latest toast counts. With no toast shown, the comparison with null is false.
        return RuntimeEnvironment.getApplication().getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInByAccountAndPassword() throws Exception {
        router.cloud.accounts.put(EMAIL, AppUtils.encryptPassword(EMAIL, "secret123"));
        CloudLogin2Activity activity = Robolectric.buildActivity(CloudLogin2Activity.class).setup().get();

        type(activity, R.id.cloud_username, EMAIL);
        type(activity, R.id.cloud_password, "secret123");
        click(activity.findViewById(R.id.btn_login));
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(router.cloud.loggedIn.contains(EMAIL));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        router.cloud.accounts.put(EMAIL, AppUtils.encryptPassword(EMAIL, "secret123"));
        CloudLogin2Activity activity = Robolectric.buildActivity(CloudLogin2Activity.class).setup().get();

        type(activity, R.id.cloud_username, EMAIL);
        type(activity, R.id.cloud_password, "wrong1234");
        click(activity.findViewById(R.id.btn_login));
        // Waits on the toast rather than on finishing, because a refused login keeps the page
        // open.
        await(() -> toastIs(R.string.error_account_pwd_auth_failed_tip));

        assertTrue(toastIs(R.string.error_account_pwd_auth_failed_tip));
        assertFalse(activity.isFinishing());
        // no account stays logged in
        assertEquals("", activity.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).getString("username", ""));
    }

    @Test
    public void signsUpByEmail() throws Exception {
        CloudAccountRegisterByMailActivity activity =
                Robolectric.buildActivity(CloudAccountRegisterByMailActivity.class).setup().get();

        type(activity, R.id.cloud_email, "new@example.com");
        type(activity, R.id.cloud_email_password, "secret123");
        // The captcha text is read from the manager's singleton, the same instance the page uses.
        type(activity, R.id.cloud_va_code, CaptchaManager.getInstance().getCaptchaText());
        click(activity.findViewById(R.id.btn_sign_up_by_email));
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(AppUtils.encryptPassword("new@example.com", "secret123"), router.cloud.accounts.get("new@example.com"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void signsUpByMobileNumberWithTheSmsCode() throws Exception {
        // a user in China: the e-mail page offers the sign-up by number
        String mobile = "13800138000";
        CloudAccountRegisterByMailActivity mail =
                Robolectric.buildActivity(CloudAccountRegisterByMailActivity.class).setup().get();
        // the e-mail page's link leads to the sign-up by number
        click(mail.findViewById(R.id.phone_register));
        // Robolectric records the started intent without launching it, so the next page is built
        // from it below.
        Intent next = shadowOf(mail).getNextStartedActivity();
        assertTrue(mail.isFinishing());
        CloudAccountRegisterByNumActivity activity =
                Robolectric.buildActivity(CloudAccountRegisterByNumActivity.class, next).setup().get();

        type(activity, R.id.cloud_mobile, mobile);
        click(activity.findViewById(R.id.cloud_mobile_send_code));
        await(() -> router.cloud.codes.containsKey(mobile));
        type(activity, R.id.cloud_va_code, router.cloud.codes.get(mobile));
        type(activity, R.id.cloud_mobile_password, "secret123");
        click(activity.findViewById(R.id.btn_sign_up_by_mobile));
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(AppUtils.encryptPassword(mobile, "secret123"), router.cloud.accounts.get(mobile));
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnythingIsSent() throws Exception {
        CloudAccountRegisterByMailActivity activity =
                Robolectric.buildActivity(CloudAccountRegisterByMailActivity.class).setup().get();

        type(activity, R.id.cloud_email, "new@example");
        type(activity, R.id.cloud_email_password, "secret123");
        type(activity, R.id.cloud_va_code, CaptchaManager.getInstance().getCaptchaText());
        click(activity.findViewById(R.id.btn_sign_up_by_email));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(toastIs(R.string.email_invalid));
        assertTrue(router.cloud.received.isEmpty());
    }

    @Test
    public void aForgottenPasswordByEmailSendsTheResetMail() throws Exception {
        router.cloud.accounts.put(EMAIL, AppUtils.encryptPassword(EMAIL, "secret123"));
        CloudForgetPasswordActivity activity =
                Robolectric.buildActivity(CloudForgetPasswordActivity.class).setup().get();

        type(activity, R.id.account, EMAIL);
        click(activity.findViewById(R.id.btn_reset));
        // The page's reset dialog showing is the sign that the reset request has been answered.
        await(() -> activity.resetDialog.isShowing());

        assertTrue(activity.resetDialog.isShowing());
        assertTrue(router.cloud.resetMails.contains(EMAIL));
    }

    @Test
    public void aForgottenPasswordByNumberIsSetWithTheSmsCode() throws Exception {
        String mobile = "13800138000";
        router.cloud.accounts.put(mobile, AppUtils.encryptPassword(mobile, "secret123"));
        CloudForgetPasswordActivity forget =
                Robolectric.buildActivity(CloudForgetPasswordActivity.class).setup().get();

        type(forget, R.id.account, mobile);
        click(forget.findViewById(R.id.btn_reset));
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(forget).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        String code = router.cloud.codes.get(mobile);
        assertNotNull(code);

        CloudResetPasswordActivity reset = Robolectric.buildActivity(CloudResetPasswordActivity.class, next[0]).setup().get();
        type(reset, R.id.new_password, "newpass123");
        type(reset, R.id.confirm_password, "newpass123");
        type(reset, R.id.verif_code, code);
        click(reset.findViewById(R.id.btn_modify));
        await(reset::isFinishing);

        assertTrue(reset.isFinishing());
        // The stored value now matches the encrypted new password, so the old password no longer
        // matches.
        assertEquals(AppUtils.encryptPassword(mobile, "newpass123"), router.cloud.accounts.get(mobile));
    }
}
