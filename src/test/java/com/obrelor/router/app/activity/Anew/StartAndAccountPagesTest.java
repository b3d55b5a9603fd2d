/*
 * Runs the start page, the third-party login page and the personal centre under Robolectric
 * against two local stubs. CloudAccountServer answers the assign-server socket and records
 * commands and logins. StandInCloud serves the display documents over HTTP and records each call.
 * The before-method wires both into process-wide state: MMKV, logging, Fresco, the assign server's
 * address, the document URL, the network singleton and a shadowed Wi-Fi DHCP. The after-method
 * stops both stubs and restores that state. Each test drives a page by clicks, then uses await,
 * which advances the main looper's clock while the stubs' replies arrive on other threads.
 */
package com.obrelor.router.app.activity.Anew;

import static com.obrelor.old.router.LegacyJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.PersonalCenter.PersonalCenterActivity;
import com.obrelor.router.app.activity.Anew.Splash.SplashActivity;
import com.obrelor.router.app.activity.Anew.ThirdPartyLogin.ThirdPartyLoginActivity;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.CloudAccountServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The previous version's start page (privacy consent, service state, update check, then the main
 * screen), its third-party login page and its personal centre, against the cloud's assign server
 * and the stand-in cloud's display documents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartAndAccountPagesTest {

    /**
     * Tests set privacyVersion, serviceState or newestVersion on it before opening a page.
     * Afterwards they read back its commands and loggedIn collections.
     */
    private CloudAccountServer cloud;
    /** The cloud's display documents (the common questions the personal centre keeps). */
    private StandInCloud restCloud;
    /**
     * The document URL as it stood before setUp replaced it. The field is static, so tearDown
     * writes this value back for later tests.
     */
    private String documentUrl;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started first because its port is passed to setServer further down.
        cloud = CloudAccountServer.start(null);
        app = RuntimeEnvironment.getApplication();
        // as the app's start does (the assign server's address, Constants, is read through MMKV)
        MMKV.initialize(app);
        XLog.init(LogLevel.ALL);
        Fresco.initialize(app);
        restCloud = StandInCloud.start();
        documentUrl = Constants.DISPLAY_DOCUMENT_URL;
        Constants.DISPLAY_DOCUMENT_URL = restCloud.documentUrl();
        SocketManagerAssignServer.setServer("127.0.0.1", cloud.port());
        SocketManagerAssignServer.getInstance().resetSocket();
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        // Called only for its side effect of creating the scheduler singleton before any page
        // runs.
        SocketTaskScheduler.getInstance();
        // the phone on a Wi-Fi whose gateway is this machine (the splash starts the router watch);
        // no router managed yet: no basic info, no main screen registered
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps addresses as ints. Gateway and own address share one value, and the
        // all-ones netmask below leaves a net of that single address.
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // Replaces any basic info an earlier test left in the singleton with a fresh, empty
        // parser.
        NetWorkUtils.getInstence().setBaseInfo(new Protocal0100Parser());
        NetWorkUtils.getInstence().setMainActivity(null);
    }

    @After
    public void tearDown() throws Exception {
        cloud.stop();
        restCloud.close();
        Constants.DISPLAY_DOCUMENT_URL = documentUrl;
        // the router watch the splash started ends with the app
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        // The account, the supported-routers text and the server address live in process-wide
        // singletons. They are reset here because setUp does not overwrite all of them.
        NetWorkUtils.getInstence().setUserName("");
        NetWorkUtils.getInstence().setPassWord("");
        NetWorkUtils.getInstence().setSupportBean(null);
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        SocketManagerAssignServer.getInstance().resetSocket();
    }

    /**
     * Polls done for up to 15 seconds. Each round advances the main looper's clock by 20 ms,
     * running posted and delayed tasks due by then, and sleeps 20 ms so the stubs' threads can
     * reply. On timeout it returns silently, leaving the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the pages wait on the main looper's clock (postDelayed) as well
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A view of the dialog the page shows, once it is shown. */
    private static View shown(Activity page, int id) throws InterruptedException {
        // The dialog's views are searched from the window's decor view rather than the content
        // view. The result is null if the view never appears within await's limit.
        await(() -> page.getWindow().getDecorView().findViewById(id) != null);
        return page.getWindow().getDecorView().findViewById(id);
    }

    private String stored(String file, String key) {
        // A missing key reads as the empty string, which the tests treat as nothing stored.
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void theFirstStartAsksForConsentThenOpensTheMainScreen() throws Exception {
        // Robolectric starts each test with empty preferences, so no consent is stored for the
        // language and the consent dialog comes first.
        cloud.privacyVersion = 3;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        View confirm = shown(splash, R.id.btn_confirm);
        click(confirm);
        await(splash::isFinishing);

        // the consent is kept for the language, with the policy's version
        assertEquals("3", stored("privacy_dir", Utils.getLanguageForPlugin()));
        // The check compares the exact list, in order. Any extra command sent to the stub would
        // make it fail.
        assertEquals(Arrays.asList("GetPrivacyPolicy", "GetSerStatus"), cloud.commands);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aMaintenanceNoticeHoldsTheStartUntilConfirmed() throws Exception {
        cloud.privacyVersion = 3;
        // With state 1 the splash shows the busy notice. The stored consent of version 3 matches
        // the cloud's version, so no privacy dialog comes first.
        cloud.serviceState = 1;
        // commit writes synchronously, so the value is in place before the splash reads it.
        app.getSharedPreferences("privacy_dir", Context.MODE_PRIVATE).edit().putString(Utils.getLanguageForPlugin(), "3").commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        View ok = shown(splash, R.id.dialog_plus_ok);
        // the consent stands: no privacy dialog; the start waits on the notice
        assertNull(splash.getWindow().getDecorView().findViewById(R.id.btn_confirm));
        assertEquals(splash.getString(R.string.server_busy_wait),
                ((TextView) splash.getWindow().getDecorView().findViewById(R.id.dialog_plus_content)).getText().toString());
        // peek leaves the queue untouched; the test only checks that nothing has been started yet.
        assertNull(shadowOf(app).peekNextStartedActivity());

        click(ok);
        await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerAppOffersTheUpdateAndLaterGoesOn() throws Exception {
        cloud.newestVersion = "V9.9.9";
        app.getSharedPreferences("privacy_dir", Context.MODE_PRIVATE).edit().putString(Utils.getLanguageForPlugin(), "1").commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        View later = shown(splash, R.id.dialog_plus_cancel);
        // The expected text is the new_ver format string filled with the version the stub reports.
        assertEquals(splash.getString(R.string.new_ver, "V9.9.9"),
                ((TextView) splash.getWindow().getDecorView().findViewById(R.id.dialog_plus_content)).getText().toString());
        assertNull(shadowOf(app).peekNextStartedActivity());

        click(later);
        await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQqAccountSignsInToTheCloud() throws Exception {
        // As the assertions below show, user id qq42 reaches the cloud as username qq_qq42, and
        // the nickname Ann is kept as niceName.
        app.getSharedPreferences("sharesdk_app_QQ", Context.MODE_PRIVATE).edit()
                .putString("userID", "qq42").putString("nickname", "Ann").commit();
        ThirdPartyLoginActivity activity = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();

        click(activity.findViewById(R.id.id_qq_login));
        await(() -> cloud.loggedIn.contains("qq_qq42"));
        // Exactly one command, named after the platform, reaches the cloud for this sign-in.
        assertEquals(Arrays.asList("qq"), cloud.commands);
        assertTrue(cloud.loggedIn.contains("qq_qq42"));
        assertEquals("qq_qq42", stored("cloud_login", "username"));
        assertEquals("Ann", stored("cloud_login", "niceName"));
    }

    @Test
    public void thePersonalCentreShowsTheAccountAndLogsOut() throws Exception {
        // A stored username and password make the personal centre open in its logged-in layout.
        app.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("username", "user@example.com").putString("password", "00aa").commit();
        // what a main page keeps of the cloud's supported-routers text
        NetWorkUtils.getInstence().setSupportBean(new Gson().fromJson("{\"en\":\"Cloud routers: AC10\"}", SupportTypeBean.class));
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Lets tasks the page posted while opening run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("user@example.com", ((TextView) activity.findViewById(R.id.personal_center_tx_account)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_center_login_layout).getVisibility());
        assertEquals("Cloud routers: AC10", ((TextView) activity.findViewById(R.id.tv_support_type)).getText().toString());

        click(activity.findViewById(R.id.personal_center_btn_logout));
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.getWindow().getDecorView().findViewById(R.id.reset_router_tv_confirm));
        // The stored username is cleared asynchronously, hence the wait before the empty check.
        await(() -> stored("cloud_login", "username").isEmpty());

        assertEquals("", stored("cloud_login", "username"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_center_unlogin_layout).getVisibility());
    }

    @Test
    public void thePersonalCentresLogoutCanBeCancelled() throws Exception {
        app.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("username", "user@example.com").putString("password", "00aa").commit();
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(activity.findViewById(R.id.personal_center_btn_logout));
        // Cancel is clicked without idling first, because the confirmation is reachable in the
        // decor view right after the logout click.
        click(activity.getWindow().getDecorView().findViewById(R.id.reset_router_tv_cancel));

        assertNull(activity.getWindow().getDecorView().findViewById(R.id.reset_router_tv_cancel));
        assertEquals("user@example.com", stored("cloud_login", "username"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_center_login_layout).getVisibility());
    }

    @Test
    public void theHelpRowShowsTheCloudsCommonQuestionsAndAQuestionOpensItsAnswer() throws Exception {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // the personal centre keeps the cloud's common questions as it opens
        await(() -> !stored("questionDir", "question").isEmpty());
        assertEquals("mesh", restCloud.calls("display_document/common_problem/v1").get(0).query.get("production"));

        click(centre.findViewById(R.id.personal_center_feedback_layout));
        // Robolectric records started activities without launching them, so the intent the
        // feedback row started is built into a new controller here.
        HelpFeedBackActivity help = Robolectric.buildActivity(HelpFeedBackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ExpandableListView questions = help.findViewById(R.id.help_feedback_expandable_list_view);
        await(() -> questions.getChildCount() > 0);
        // the older router's questions (not the bundled ones, not Nova's)
        String[] first = restCloud.questions.get("common").get(0);
        String[] second = restCloud.questions.get("common").get(1);
        assertEquals(2, questions.getChildCount());
        assertEquals(first[0], ((TextView) questions.getChildAt(0).findViewById(R.id.item_common_question_tv_Q)).getText().toString());
        assertEquals(second[0], ((TextView) questions.getChildAt(1).findViewById(R.id.item_common_question_tv_Q)).getText().toString());

        // Clicking the first group expands it, which puts its answer view into the tree that
        // findViewById searches.
        click(questions.getChildAt(0));
        TextView answer = help.findViewById(R.id.item_common_question_tv_A);
        assertEquals(first[1], answer.getText().toString());
        assertTrue(answer.isShown());
    }

    @Test
    public void theCacheRowClearsTheDownloads() throws Exception {
        // A 4096-byte file in the app's external download folder, which the page reports as 4096 /
        // 1024 = 4.0KB.
        File kept = new File(app.getExternalFilesDir("download"), "firmware.bin");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write(new byte[4096]);
        }
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.personal_center_tv_cache_size);
        assertEquals("4.0KB", size.getText().toString());

        // No wait follows the click: the file and the label are checked at once.
        click(activity.findViewById(R.id.personal_center_clear_cache_layout));
        assertFalse(kept.exists());
        assertEquals("0.0KB", size.getText().toString());
    }
}
