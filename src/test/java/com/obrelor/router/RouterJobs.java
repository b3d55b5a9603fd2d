package com.obrelor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelor.base.base.ViewKtKt;
import com.obrelor.base.bean.router.mqtt.SysBasicInfo;
import com.obrelor.base.mqtt.BaseMessage;
import com.obrelor.base.mqtt.IMqttMsgListener;
import com.obrelor.base.mqtt.MqttClient;
import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.mqtt.MqttRequestManager;
import com.obrelor.base.utils.Utils;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the router job tests share: the stand-in MQTT router, a local connection to it made as the
 * home screen makes one (MqttConfig at the router's address, MqttController), and the router's basic
 * info loaded as RouterMainViewModel.getRouterBasic loads it before any setting screen opens.
 */
public abstract class RouterJobs {

    protected StandInMqttRouter router;

    /** The screens a case started, ended after it as the system ends screens the user left. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void connectToRouter() throws Exception {
        // the broker takes a port found free a moment before; a program beside may take it first
        for (int tries = 1; router == null; tries++) {
            try {
                router = StandInMqttRouter.start();
            } catch (Exception e) {
                if (tries == 3) throw e;
            }
        }
        MqttConfig.setLocalPort(router.port());
        Utils.setRequestLink(0);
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
        await(() -> connected.get() != null);
        assertEquals(true, connected.get());

        AtomicReference<BaseMessage> basic = new AtomicReference<>();
        MqttRequestManager.Companion.get().getSysBasic(new IMqttMsgListener() {
            @Override
            public void onMessageReceived(BaseMessage baseMsg) {
                basic.set(baseMsg);
            }

            @Override
            public void onMessageFailed(int errCode) {
                fail("basic info refused: " + errCode);
            }
        });
        await(() -> basic.get() != null);
        Utils.setRouterBasic(ViewKtKt.convert(basic.get().getResp_data(), SysBasicInfo.class));
        // the fast-click guard keeps the last click's wall-clock time across cases
        Thread.sleep(1100);
    }

    @After
    public void disconnect() {
        // a screen left resumed keeps polling the router through the app's one MQTT client, and
        // what it hears would reach the next case's screens (its dialogs show over them)
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
            if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy();
        }
        screens.clear();
        MqttController.Companion.get().close(Utils.getClientId());
        router.stop();
        Utils.setRouterBasic(null);
    }

    /** Starts a screen with the extras its caller gives it. */
    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        T activity = started(Robolectric.buildActivity(screen, intent).setup());
        idle();
        return activity;
    }

    /** The screen of a controller the case set up; it is ended after the case. */
    protected static <T extends Activity> T started(ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        if (!condition.getAsBoolean()) fail("condition not met in 15 s");
    }

    /** Clicks a view and lets the screen react; clicks closer than the fast-click guard would be dropped. */
    protected static void click(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    /** The screen the given one started last, created with the intent it was started with. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = started(Robolectric.buildActivity(screen, next).setup());
        idle();
        return activity;
    }

    /** The view with this id in any window of the app: the screen, a dialog or a popup over it. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V inWindows(int id) {
        // a popup lays out its content after a short delay
        for (int i = 0; i < 20; i++) {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int w = windows.size() - 1; w >= 0; w--) {
                View v = search(windows.get(w), id);
                if (v != null) return (V) v;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return null;
    }

    /** A visible view with this id under the root (popup roots do not look into their children). */
    private static View search(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = search(group.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A view of the screen or of a dialog shown over it. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        return (V) activity.getWindow().getDecorView().findViewById(id);
    }

    /** The text of the latest toast, null when none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** How many requests of a topic reached the router. */
    protected int requests(String topic) {
        return (int) router.topics().stream().filter(topic::equals).count();
    }

    protected StandInMqttRouter.Request lastRequest(String topic) {
        synchronized (router.received) {
            for (int i = router.received.size() - 1; i >= 0; i--) {
                if (router.received.get(i).topic.equals(topic)) return router.received.get(i);
            }
        }
        return null;
    }
}
