package com.obrelor.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.manual.WizardSelectViewModel;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kotlin.Pair;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** What the wizard's tests share: a new router on the local network, the screens it opens, typing. */
public final class WizardScreens {

    private WizardScreens() {
    }

    /**
     * Starts the stand-in router and connects to it as the wizard choice screen does before it
     * opens the wizard (a router of the local network, managed locally): its view model connects
     * and reads the router's basic info.
     */
    public static StandInMqttRouter connectNewRouter() throws Exception {
        // ARouter starts once per JVM; screens it opens without a context go through the app it
        // started with, which is this test's app only in the first test
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        StandInMqttRouter router = StandInMqttRouter.start();
        MqttConfig.setLocalPort(router.port());
        Utils.setRequestLink(0);
        Utils.setManageSn(router.sn);
        Utils.setMageDevType("router");
        MqttConfig config = new MqttConfig();
        config.setMContext(RuntimeEnvironment.getApplication());
        config.setClientId(Utils.getClientId());
        config.setIpAddr("127.0.0.1");
        AtomicReference<Pair<String, Boolean>> connected = new AtomicReference<>();
        WizardSelectViewModel choice = new WizardSelectViewModel();
        choice.getMMqttCnt().observeForever(connected::set);
        choice.doConnectMqtt(config);
        waitFor(() -> connected.get() != null);
        assertEquals(router.sn, connected.get().getFirst());
        return router;
    }

    public static void disconnect(StandInMqttRouter router) {
        MqttController.Companion.get().close(Utils.getClientId());
        Utils.setRouterBasic(null);
        router.stop();
    }

    /** Runs the main looper (and real time, for the network and the IO delays) until done, 20 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 20000);
    }

    /** As waitFor(done), for a step that takes real time of its own (an extender's restart). */
    public static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app opens, started as the system would. */
    public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, opened(screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the next screen the app opens (not started here). */
    public static Intent opened(Class<? extends Activity> screen) throws InterruptedException {
        return opened(screen, 20000);
    }

    /** As opened(screen), after a step that takes real time of its own (a restart), millis at most. */
    public static Intent opened(Class<? extends Activity> screen, long millis) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                started.set(i);
            }
            return started.get() != null;
        }, millis);
        assertNotNull("opens " + screen.getSimpleName(), started.get());
        return started.get();
    }

    /** The text a view of the screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A band of the Wi-Fi the router keeps (0: 2.4 GHz). */
    public static JsonObject band(StandInMqttRouter router, int type) {
        return router.setting("/wifi/basic/").getAsJsonObject("wifi_basic").getAsJsonArray("wifi_info").get(type).getAsJsonObject();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
