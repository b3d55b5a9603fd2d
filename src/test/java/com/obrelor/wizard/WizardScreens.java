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

import com.obrelor.base.mqtt.MqttClient;
import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.Utils;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** What the wizard's tests share: a new router on the local network, the screens it opens, typing. */
public final class WizardScreens {

    private WizardScreens() {
    }

    /**
     * Starts the stand-in router and connects to it as the wizard choice screen does before it
     * opens the wizard (a router of the local network, managed locally).
     */
    public static StandInMqttRouter connectNewRouter() throws Exception {
        StandInMqttRouter router = StandInMqttRouter.start();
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
        return router;
    }

    public static void disconnect(StandInMqttRouter router) {
        MqttController.Companion.get().close(Utils.getClientId());
        router.stop();
    }

    /** Runs the main looper (and real time, for the network and the IO delays) until done, 20 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app opens, started as the system would. */
    public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                started.set(i);
            }
            return started.get() != null;
        });
        assertNotNull("opens " + screen.getSimpleName(), started.get());
        T activity = Robolectric.buildActivity(screen, started.get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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
