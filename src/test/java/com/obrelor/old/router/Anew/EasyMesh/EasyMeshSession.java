package com.obrelor.old.router.Anew.EasyMesh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.SettingBox.AdvanceSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.SettingBox.EMSettingBoxFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.router.StandInRouter;

import androidx.fragment.app.Fragment;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The EasyMesh tests' session, the start-up and end each of their cases shares (a rule of the
 * test class): the legacy stand-in router (an EasyMesh model) on this machine, reached the way
 * the home list reaches an older router (local link, the Wi-Fi gateway, the router's basic info
 * read and kept as HomeViewModel.parseRouterToPage keeps it), and what the tests do on the
 * EasyMesh pages besides starting, waiting and clicking (LegacyJobs): the way a user reaches
 * them, from the rows of the main page's settings tab and of its advanced settings.
 */
public final class EasyMeshSession extends ExternalResource {
    public final StandInRouter router = new StandInRouter();
    /** The commands (as the app names them, 0x919 for IPv6) the router answers besides login and Wi-Fi. */
    private final int[] commands;

    /** A session with a router that answers these commands too: the settings rows of their screens show. */
    public EasyMeshSession(int... commands) {
        this.commands = commands;
    }

    /** Whether the router is on the phone's Wi-Fi (else a case reaches it over the cloud link, as home does). */
    private boolean onTheWiFi = true;

    /** The same router away from the phone's Wi-Fi: no local link is opened, a case reaches it through the cloud. */
    public static EasyMeshSession awayFromTheWiFi(int... commands) {
        EasyMeshSession session = new EasyMeshSession(commands);
        session.onTheWiFi = false;
        return session;
    }

    @Override
    protected void before() throws Exception {
        LegacyJobs.dropOpenRequests(); // a new process starts with no open requests (a new map: clearing the old one while a late reply takes from it would corrupt it)
        router.basic.model = "MX3";
        // an EasyMesh router names the band of each Wi-Fi it reports, and its security modes
        // in the names its pages know ("wpa2-psk")
        router.wifi = router.wifi.toBuilder()
                .setWifiDetail(0, router.wifi.getWifiDetail(0).toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSec("wpa2-psk"))
                .setWifiDetail(1, router.wifi.getWifiDetail(1).toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSec("wpa2-psk"))
                .clearSecOptions().addSecOptions("none").addSecOptions("wpa2-psk")
                // and the advanced choices of each band (bandwidths, modes in the names a router gives, channels)
                .addBandwidthOption2("20").addBandwidthOption2("40").addModeOption2("bgn")
                .addChannelChoice2(1).addChannelChoice2(6).addChannelChoice2(11)
                .addBandwidthOption5("20").addBandwidthOption5("40").addBandwidthOption5("80").addModeOption5("an+ac")
                .addChannelChoice5(UcMWifi.channel_5_option.newBuilder().addChannelChoice5(36).addChannelChoice5(40))
                .build();
        // and the address ranges in use (command 2346), which its LAN and internet pages check
        Protocal0100Parser.mode used = router.basic.new mode();
        used.cmd = new int[]{23, 46, 46};
        Protocal0100Parser.mode[] modes = java.util.Arrays.copyOf(new Protocal0100Parser.mode[]{router.basic.modes[0], router.basic.modes[1], used}, 3 + commands.length);
        for (int i = 0; i < commands.length; i++) {
            modes[3 + i] = router.basic.new mode();
            modes[3 + i].cmd = new int[]{commands[i] / 100, commands[i] % 100, commands[i] % 100};
        }
        router.basic.modes = modes;
        router.listen(0, 0);
        if (!onTheWiFi) {
            // the app's settings are this case's app's, as in a new process (the link library keeps
            // the app bound last, a case before's, until home binds it again: as asGateway does)
            NetWorkUtils.getInstence().bindApplication(RuntimeEnvironment.getApplication()).setDebugMode(false);
            return;
        }
        // as home does for a router on the LAN (HomeViewModel.socketConnectRouter, parseRouterToPage)
        LocalLink.open(router);
        if (!EMUtils.goToEMMain()) throw new AssertionError("not taken for an EasyMesh router");
    }

    /** The case's end: its screens end with it, so none of their polls reaches the next case's router. */
    @Override
    protected void after() {
        // a save pop still showing slides out (1 s, then 200 ms) before its screen goes
        settle(1500);
        // the requests still open are dropped, as the process ends with them
        LegacyJobs.dropOpenRequests();
        router.stop();
        settle(300);
        // then the screens end, as the system ends the screens a user leaves
        LegacyJobs.endScreens();
    }

    /** The screens the session started on the way to a case's screen, to send them to the back. */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /**
     * The main page as home opens it for this router, once it has logged in (the admin password
     * kept as a login keeps it) and shows its tabs.
     */
    public EasyMeshMainActivity main() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        EasyMeshMainActivity main = start(EasyMeshMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EasyMeshMainActivity.class));
        View tab = view(main, R.id.radio_main_setting);
        LegacyJobs.await(() -> router.loggedIn && tab.isShown());
        return main;
    }

    /** The main page with its settings tab tapped. */
    public EasyMeshMainActivity settings() {
        EasyMeshMainActivity main = main();
        LegacyJobs.click(view(main, R.id.radio_main_setting));
        return main;
    }

    /** The screen a row of the settings tab opens, the row tapped once the router's answers show it. */
    public <T extends Activity> T fromSettings(int row, Class<T> screen) {
        return fromSettings(settings(), row, screen);
    }

    /** The same from a main page already open (as home opened it), its settings tab tapped. */
    public <T extends Activity> T fromSettings(EasyMeshMainActivity main, int row, Class<T> screen) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EMSettingBoxFragment) return tap(main, f.getView().findViewById(row), screen);
        }
        throw new AssertionError("no settings tab");
    }

    /** The screen a row of the advanced settings (a row of the settings tab) opens. */
    public <T extends Activity> T fromAdvanced(int row, Class<T> screen) {
        AdvanceSettingsActivity advanced = fromSettings(R.id.advance_layout, AdvanceSettingsActivity.class);
        return tap(advanced, view(advanced, row), screen);
    }

    /**
     * Taps the row once it shows and follows the screen it starts; the screen tapped goes to the
     * back (paused and stopped, as the system sends it) where the session started it.
     */
    public <T extends Activity> T tap(Activity from, View row, Class<T> screen) {
        if (row == null) throw new AssertionError("no row to tap");
        LegacyJobs.await(row::isShown);
        LegacyJobs.click(row);
        LegacyJobs.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + screen.getName());
        }
        T started = start(screen, next);
        ActivityController<?> back = screens.get(from);
        if (back != null) back.pause().stop();
        return started;
    }

    /** The controller of a screen the session started (a single-task screen takes its new intents through it). */
    public ActivityController<?> controller(Activity screen) {
        return screens.get(screen);
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        T activity = LegacyJobs.started(controller);
        LegacyJobs.idle();
        return activity;
    }

    public static <V extends View> V view(Activity activity, int id) {
        V v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        return v;
    }

    public static void type(Activity activity, int id, String text) {
        EditText e = view(activity, id);
        e.setText(text);
        idle(50);
    }

    /** Picks row {@code position} of the open select pop (DialogUtils.showSelectPop). */
    public static void choose(Activity activity, int position) {
        ListView list = view(activity, R.id.rv_select_pop);
        LegacyJobs.await(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        LegacyJobs.click(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the app run for a while (replies, timers on other threads). */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
