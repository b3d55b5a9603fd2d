package com.obrelor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelor.base.mqtt.MqttClient;
import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.Utils;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * A router managed on the local network over MQTT: the stand-in router is started, the app connects
 * to it as the home screen does, and the screens of the jobs run against it.
 */
public abstract class MqttRouterJobTest {

    protected StandInMqttRouter router;

    @Before
    public void connectRouter() throws Exception {
        router = StandInMqttRouter.start();
        MqttConfig.setLocalPort(router.port());
        Utils.setRequestLink(0);
        Utils.setManageSn(router.sn);
        Utils.setMageDevType("router");
        MqttConfig config = new MqttConfig();
        config.setMContext(RuntimeEnvironment.getApplication());
        config.setClientId(Utils.getClientId());
        config.setIpAddr("127.0.0.1");
        AtomicReference<Boolean> connected = new AtomicReference<>();
        MqttController.Companion.get().setMqttOptions(config, new MqttClient.IMqttConnectListener() {
            @Override
            public void onConnectFailed() {
                connected.set(false);
            }

            @Override
            public void onConnected() {
                connected.set(true);
            }
        });
        waitFor(() -> connected.get() != null);
        assertEquals(true, connected.get());
    }

    @After
    public void closeRouter() {
        MqttController.Companion.get().close(Utils.getClientId());
        router.stop();
    }

    /** Runs the main looper (and real time, for the network and the delays) until done or 20 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen with the intent the screen that opens it builds. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the app opens, started as the system would. */
    protected static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                started.set(i);
            }
            return started.get() != null;
        });
        assertNotNull("opens " + screen.getSimpleName(), started.get());
        return open(screen, started.get());
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
