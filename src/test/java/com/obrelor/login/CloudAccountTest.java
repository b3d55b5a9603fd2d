/*
 * Runs the account flows of the login module against a StandInCloud that each test starts and
 * closes: password login by e-mail or by phone number, a refused password, register and password
 * reset by a mailed code, code login, QQ sign-in and token refresh. Each test drives the real
 * screens through the shared Screens helpers, then checks three things: the stored login state in
 * SPUtil, the requests the cloud recorded by path, and the codes it sent per account and purpose.
 * setUp wipes the store and points the app's Retrofit clients at the new cloud before any screen
 * opens, so no state carries over between tests.
 */
package com.obrelor.login;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.base.base.BaseResponse;
import com.obrelor.base.common.CodeReceiverHelpActivity;
import com.obrelor.base.common.SelectCountryCodeActivity;
import com.obrelor.base.common.WebActivity;
import com.obrelor.base.bean.router.UserInfoResp;
import com.obrelor.base.constants.router.CloudUrlKt;
import com.obrelor.base.http.repository.RouterRepository;
import com.obrelor.base.http.RetrofitManager;
import com.obrelor.base.utils.BusinessUtil;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.base.widget.CodeView;
import com.obrelor.login.login.AccountLoginFragment;
import com.obrelor.login.login.TendaLoginActivity;
import com.obrelor.login.login.VerifyCodeActivity;
import com.obrelor.login.login.VerifyCodeLoginFragment;
import com.obrelor.login.register.AccountInputFragment;
import com.obrelor.login.register.PasswdInputFragment;
import com.obrelor.login.register.RegisterOrForgetActivity;
import com.obrelor.login.register.VerifyCodeFragment;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.stubs.cloud.StandInCloud;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in (by e-mail, or by a phone number of the country chosen), refused log in and register against
 * the stand-in cloud, through the login screens, with the privacy policy and the code's help on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
    /**
     * A new cloud for each test, started in setUp and closed in tearDown, so accounts, sent codes
     * and recorded calls never leak between cases.
     */
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        // each test starts from a fresh install: nothing stored, no one logged in
        SPUtil.Companion.get().clearAll();
        // The cloud must be running before its URL and certificate can be read on the next lines.
        cloud = StandInCloud.start();
        // the dispatch URL setting points at the stand-in; its key is the one the app has pinned
        System.setProperty(CloudUrlKt.CLOUD_URL_PROPERTY, cloud.url());
        // Pairs the cloud's URL with its certificate PEM so the app's HTTP clients accept that
        // server.
        BusinessUtil.putRequestDomainCert(cloud.url(), cloud.certPem());
        // Both Retrofit instances are rebuilt only after the property and certificate are set;
        // built earlier, they would keep the previous test's address.
        RetrofitManager.getInstance().buildDispatchRequestRetrofit();
        RetrofitManager.getInstance().buildBusinessRequestRetrofit(cloud.url());
        // Stored agreement to the privacy policy, so the login screen opens straight onto its
        // pages instead of asking first.
        SPUtil.Companion.get().savePrivacyAgree(true);
        // the fast-click guard keeps the last click's wall-clock time across cases
        Thread.sleep(1100);
    }

    /**
     * Undoes setUp in reverse, leaving no cloud running and no URL property behind for the next
     * test class.
     */
    @After
    public void tearDown() {
        cloud.close();
        // Cleared so a later test that does not set it cannot reach this closed server.
        System.clearProperty(CloudUrlKt.CLOUD_URL_PROPERTY);
    }

    @Test
    public void logsInWithKnownAccount() {
        // The cloud only accepts logins for accounts registered on it here; the same pair is typed
        // below.
        cloud.addAccount("anna@example.com", "Secret123");
        TendaLoginActivity login = openLogin();
        // the user reads the privacy policy, agreed to below
        tapLink(page(login, AccountLoginFragment.class).requireView().findViewById(R.id.text_privacy), 0);
        WebActivity policy = follow(WebActivity.class);
        // The policy page is a WebActivity titled with the privacy string and loading
        // Utils.getPrivacyUrl().
        assertEquals(policy.getString(com.obrelor.resource.R.string.tw_aboutus_privacy), text(policy, com.obrelor.router.app.R.id.text_title));
        assertEquals(Utils.getPrivacyUrl(), shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
        LegacyJobs.click(policy.findViewById(com.obrelor.router.app.R.id.btn_back));
        assertTrue(policy.isFinishing());
        typePasswordLogin(login, "anna@example.com", "Secret123");

        await(() -> SPUtil.Companion.get().isLogin());
        StandInCloud.Call call = cloud.calls("/internal/login/password/v1").get(0);
        // The app never sends the plain password: the body's field must equal
        // Utils.encryptAccountPassword of the account and password, so the test recomputes it the
        // same way.
        assertEquals(Utils.encryptAccountPassword("anna@example.com", "Secret123"), call.body.optString("password"));
        // After login, the business URL stored by the app is the cloud's own URL, the one given to
        // it in setUp.
        assertEquals(cloud.url(), SPUtil.Companion.get().getBusinessUrl());
        assertEquals(SPUtil.Companion.get().getAccessToken().length() > 0, true);
    }

    @Test
    public void logsInWithAPhoneNumberOfTheCountryChosen() {
        cloud.addAccount("13812345678", "Secret123");
        TendaLoginActivity login = openLogin();
        realWait(600);
        View page = page(login, AccountLoginFragment.class).requireView();
        LegacyJobs.click(page.findViewById(R.id.tv_select_country_code));
        SelectCountryCodeActivity countries = follow(SelectCountryCodeActivity.class);
        ((EditText) countries.findViewById(com.obrelor.router.app.R.id.et_search_country_code)).setText("China");
        RecyclerView list = countries.findViewById(com.obrelor.router.app.R.id.list_country_code);
        // Searching "China" narrows the list asynchronously; waiting for exactly one row makes
        // child 0 China's row.
        await(() -> list.getChildCount() == 1);
        LegacyJobs.click(list.getChildAt(0));
        assertTrue(countries.isFinishing());
        // The picker finished but its result is not handed back by itself here, so its result code
        // and intent are fed to the login activity by hand.
        shadowOf(login).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        idle(300);
        assertEquals("China", ((TextView) page.findViewById(R.id.tv_select_country_code)).getText().toString());

        // a phone number, which an account of China may log in with
        ((EditText) page.findViewById(R.id.edit_account)).setText("13812345678");
        ((EditText) page.findViewById(R.id.edit_passwd)).setText("Secret123");
        ((CheckBox) page.findViewById(R.id.box_agree)).setChecked(true);
        await(() -> page.findViewById(R.id.btn_login).isEnabled());
        LegacyJobs.click(page.findViewById(R.id.btn_login));

        await(() -> SPUtil.Companion.get().isLogin());
        // The picked country reaches the cloud as the code "CN" in the app access request, made
        // before the login itself.
        assertEquals("CN", cloud.calls("/app_access/get/v1").get(0).body.optString("country_code"));
        // A phone number is sent in the "phone" field of the password login, not as an e-mail.
        assertEquals("13812345678", cloud.calls("/internal/login/password/v1").get(0).body.optString("phone"));
    }

    @Test
    public void refusesWrongPassword() {
        cloud.addAccount("bert@example.com", "Secret123");
        TendaLoginActivity login = openLogin();
        typePasswordLogin(login, "bert@example.com", "Wrong9999");

        // Waiting first for the login request ties the toast awaited next to the cloud's refusal,
        // not to a check done before sending.
        await(() -> !cloud.calls("/internal/login/password/v1").isEmpty());
        await(() -> toastText() != null);
        assertEquals(login.getString(com.obrelor.resource.R.string.warning_account_login), toastText());
        assertFalse(SPUtil.Companion.get().isLogin());
    }

    @Test
    public void registersWithSentCode() {
        TendaLoginActivity login = openLogin();
        LegacyJobs.click(page(login, AccountLoginFragment.class).requireView().findViewById(R.id.btn_register));
        RegisterOrForgetActivity register = follow(RegisterOrForgetActivity.class);

        askCode(register, "carl@example.com");

        // Both must hold: the cloud has recorded a REGISTER code for the address, and the code
        // page is attached so its views can be found.
        await(() -> cloud.sentCode("carl@example.com", "REGISTER") != null && page(register, VerifyCodeFragment.class) != null);
        // "no code received?": the help says where the mail goes and gives the address to write to
        LegacyJobs.click(page(register, VerifyCodeFragment.class).requireView().findViewById(R.id.btn_code_failed));
        CodeReceiverHelpActivity help = follow(CodeReceiverHelpActivity.class);
        assertEquals(help.getString(com.obrelor.resource.R.string.account_register_verify_code_tips_email_detail), text(help, com.obrelor.router.app.R.id.text_code_check));
        tapLink(help.findViewById(com.obrelor.router.app.R.id.text_code_help), 0);
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Tapping the link copied text to the clipboard; the help text must contain that copied
        // text.
        assertTrue(text(help, com.obrelor.router.app.R.id.text_code_help).contains(clipboard.getPrimaryClip().getItemAt(0).getText()));
        LegacyJobs.click(help.findViewById(com.obrelor.router.app.R.id.btn_back));
        // The code is read from the cloud's record, since the app shows it nowhere.
        String code = cloud.sentCode("carl@example.com", "REGISTER");
        CodeView codeView = findChild(page(register, VerifyCodeFragment.class).requireView(), CodeView.class);
        // One digit per child EditText of the CodeView; for example, a code "482913" fills six
        // boxes, the first getting "4".
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }

        // The password page must be resumed, not just added, before its fields are filled; being
        // in the fragment list alone is not enough.
        await(() -> register.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PasswdInputFragment && f.isResumed()));
        View pwdPage = page(register, PasswdInputFragment.class).requireView();
        ((EditText) pwdPage.findViewById(R.id.edit_passwd)).setText("NewPass123");
        LegacyJobs.click(pwdPage.findViewById(R.id.btn_confirm));

        await(() -> SPUtil.Companion.get().isLogin());
        assertTrue(cloud.hasAccount("carl@example.com"));
        // The register request carries the new password encrypted with the account, just as the
        // password login does.
        assertEquals(Utils.encryptAccountPassword("carl@example.com", "NewPass123"),
                cloud.calls("/internal/register/v1").get(0).body.optString("password"));
    }

    @Test
    public void refusesWrongCode() {
        TendaLoginActivity login = openLogin();
        LegacyJobs.click(page(login, AccountLoginFragment.class).requireView().findViewById(R.id.btn_register));
        RegisterOrForgetActivity register = follow(RegisterOrForgetActivity.class);
        askCode(register, "dora@example.com");
        await(() -> page(register, VerifyCodeFragment.class) != null && cloud.sentCode("dora@example.com", "REGISTER") != null);
        // Chooses a code sure to differ from the sent one: a sent "000000" gives "111111", any
        // other code gives "000000".
        String wrong = cloud.sentCode("dora@example.com", "REGISTER").equals("000000") ? "111111" : "000000";
        CodeView codeView = findChild(page(register, VerifyCodeFragment.class).requireView(), CodeView.class);
        for (int i = 0; i < wrong.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(String.valueOf(wrong.charAt(i)));
        }

        await(() -> register.getString(com.obrelor.router.app.R.string.error_code_checked).equals(toastText()));
        // Gives delayed work after the refusal time to run, so the checks below see the settled
        // state.
        idle(2500);
        assertFalse(cloud.hasAccount("dora@example.com"));
        // A missing pager yields -1 and fails the check; otherwise the pager must sit at index 1
        // after the refused code.
        assertEquals(1, register.findViewById(R.id.page_register) == null ? -1
                : ((androidx.viewpager2.widget.ViewPager2) register.findViewById(R.id.page_register)).getCurrentItem());
    }

    @Test
    public void refreshesExpiredToken() throws Exception {
        cloud.addAccount("emil@example.com", "Secret123");
        typePasswordLogin(openLogin(), "emil@example.com", "Secret123");
        await(() -> SPUtil.Companion.get().isLogin());
        String first = SPUtil.Companion.get().getAccessToken();
        // Every token the cloud issued is now invalid, so the next authorised request must be
        // refreshed first.
        cloud.expireTokens();

        // two screens ask at once: each gets its answer through a single refresh
        BaseResponse<UserInfoResp>[] infos = new BaseResponse[2];
        // Two threads call getUserInfo at the same moment, each blocking on its own coroutine, to
        // make both meet an expired token together.
        Thread[] askers = new Thread[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            askers[i] = new Thread(() -> {
                try {
                    infos[n] = (BaseResponse<UserInfoResp>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, c) -> RouterRepository.Companion.getInstant().getUserInfo("", c));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
            askers[i].start();
        }
        // Joining both threads before reading the array makes their writes visible here and
        // ensures both calls finished.
        for (Thread asker : askers) asker.join();

        for (BaseResponse<UserInfoResp> info : infos) {
            assertEquals(0, info.getCode());
            assertEquals("emil@example.com", info.getData().getEmail());
        }
        // The stored token changed, so the refresh really replaced it.
        assertFalse(first.equals(SPUtil.Companion.get().getAccessToken()));
        // A second refresh would show up here as a count of 2; both callers must share one.
        assertEquals(1, cloud.calls("/internal/index/refresh/v1").size());
    }

    @Test
    public void logsInWithMailedCode() {
        cloud.addAccount("gina@example.com", "Secret123");
        TendaLoginActivity login = openLogin();
        realWait(600);
        // Switches the login screen to its code login page, which the page lookup after the idle
        // expects.
        LegacyJobs.click(login.findViewById(R.id.tv_login_switch));
        idle(300);
        View page = page(login, VerifyCodeLoginFragment.class).requireView();
        ((EditText) page.findViewById(R.id.edit_account)).setText("gina@example.com");
        ((CheckBox) page.findViewById(R.id.box_agree)).setChecked(true);
        // The get-code button stays disabled until an account is typed and the box is checked, so
        // the click waits for it.
        await(() -> page.findViewById(R.id.btn_code_get).isEnabled());
        LegacyJobs.click(page.findViewById(R.id.btn_code_get));

        await(() -> cloud.sentCode("gina@example.com", "LOGIN") != null);
        // The code page is started asynchronously after the cloud answers; follow runs only once a
        // start is queued.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VerifyCodeActivity codePage = follow(VerifyCodeActivity.class);
        String code = cloud.sentCode("gina@example.com", "LOGIN");
        // The CodeView may be attached after the activity is created, so its presence is awaited
        // before filling it.
        await(() -> findChild(codePage.getWindow().getDecorView(), CodeView.class) != null);
        CodeView codeView = findChild(codePage.getWindow().getDecorView(), CodeView.class);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }

        await(() -> SPUtil.Companion.get().isLogin());
        // Exactly one code login request, so the six digits did not set off more than one attempt.
        assertEquals(1, cloud.calls("/internal/login/code/v1").size());
    }

    @Test
    public void resetsForgottenPassword() {
        cloud.addAccount("hugo@example.com", "Secret123");
        TendaLoginActivity login = openLogin();
        LegacyJobs.click(page(login, AccountLoginFragment.class).requireView().findViewById(R.id.btn_forget));
        RegisterOrForgetActivity forget = follow(RegisterOrForgetActivity.class);

        askCode(forget, "hugo@example.com");
        await(() -> cloud.sentCode("hugo@example.com", "FORGET") != null && page(forget, VerifyCodeFragment.class) != null);
        String code = cloud.sentCode("hugo@example.com", "FORGET");
        CodeView codeView = findChild(page(forget, VerifyCodeFragment.class).requireView(), CodeView.class);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
        // The password page appears only once the reset code has been accepted, so waiting for it
        // checks the code too.
        await(() -> page(forget, PasswdInputFragment.class) != null);
        View pwdPage = page(forget, PasswdInputFragment.class).requireView();
        ((EditText) pwdPage.findViewById(R.id.edit_passwd)).setText("NewPass123");
        LegacyJobs.click(pwdPage.findViewById(R.id.btn_confirm));

        await(() -> SPUtil.Companion.get().isLogin());
        // The cloud now holds the new password for the account, so the old one was replaced.
        assertTrue(cloud.passwordIs("hugo@example.com", "NewPass123"));
    }

    @Test
    public void signsInWithBoundQq() {
        cloud.addAccount("ivan@example.com", "Secret123");
        cloud.bindThird("ivan@example.com", "QQ", "qq-4711");
        // QQ is installed on this phone and signed in to the account bound above
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // The package manager now reports the QQ package as installed, so the app takes its QQ
        // path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // Stored under the preferences the login reads for QQ, the user ID matches the one bound
        // on the cloud above.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharesdk_app_QQ", 0).edit()
                .putString("userID", "qq-4711").putString("nickname", "Ivan").commit();

        TendaLoginActivity login = openLogin();
        realWait(600);
        ((CheckBox) page(login, AccountLoginFragment.class).requireView().findViewById(R.id.box_agree)).setChecked(true);
        LegacyJobs.click(login.findViewById(R.id.btn_qq));

        await(() -> SPUtil.Companion.get().isLogin());
        // The grant login sends the QQ user ID as "third_ident", the key the cloud binds the
        // account to.
        assertEquals("qq-4711", cloud.calls("/internal/login/grant/v1").get(0).body.optString("third_ident"));
    }

    // --- acting as the user ------------------------------------------------------------------

    /** Opens the login screen the way the app does: ARouter path /login/module/main. */
    private TendaLoginActivity openLogin() {
        // Navigates by router path with the application as context, so no caller activity exists;
        // follow picks up the started screen.
        ARouter.getInstance().build("/login/module/main").navigation(RuntimeEnvironment.getApplication());
        return follow(TendaLoginActivity.class);
    }

    /** On the account page of register: types the account, agrees, asks for the code. */
    private void askCode(RegisterOrForgetActivity register, String account) {
        // The account page must already be attached; requireView throws if its view is not
        // created.
        View page = page(register, AccountInputFragment.class).requireView();
        ((EditText) page.findViewById(R.id.edit_account)).setText(account);
        ((CheckBox) page.findViewById(R.id.box_agree)).setChecked(true);
        // Lets the main looper process the typed text and checkbox first, so the get-code button
        // is enabled when clicked.
        idle(300);
        LegacyJobs.click(page.findViewById(R.id.btn_code_get));
        idle(100);
    }

    /**
     * Returns null either when no toast was shown or when the latest one has no view, so awaiting
     * a non-null result polls until one that shows text appears.
     */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        // The text is read from the toast's view through the platform's message id, not from its
        // shadow.
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
