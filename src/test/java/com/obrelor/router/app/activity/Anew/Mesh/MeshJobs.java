package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.stubs.router.StandInRouter;
import com.tencent.mmkv.MMKV;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the Nova mesh job tests share: the stand-in router on 127.0.0.1 as the Wi-Fi gateway, a
 * mesh router (its basic info carries the mesh modules), the socket link to it with its basic info
 * read as home reads it before it opens a legacy page.
 */
public abstract class MeshJobs {

    protected StandInRouter router;

    /** The modules (module, first and last command) the mesh router answers besides login and Wi-Fi. */
    protected int[][] modules() {
        return new int[][]{{17, 0, 7}};
    }

    @Before
    public void connectToRouter() throws Exception {
        router = new StandInRouter();
        Protocal0100Parser basic = router.basic;
        int[][] extra = modules();
        basic.modes = Arrays.copyOf(basic.modes, basic.modes.length + extra.length);
        for (int i = 0; i < extra.length; i++) {
            Protocal0100Parser.mode m = basic.new mode();
            m.cmd = extra[i];
            basic.modes[basic.modes.length - extra.length + i] = m;
        }
        basic.mesh_id = "MESH0001";
        router.listen(0, 0);
        // as the app's start does
        MMKV.initialize(RuntimeEnvironment.getApplication());
        XLog.init(LogLevel.ALL);
        reopenClickGuard();
        // local searches go to the stand-in's discovery port, replies come back to any free port
        NetworkObserver.setPorts(0, router.discoveryPort());
        LocalLink.open(router);
        // the link answers mesh requests too before a screen opens
        LocalLink.call(IRequestService::GetNodeStatus);
    }

    /** The screens a case opened: closed at its end, so none of their polls outlives it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void disconnect() throws InterruptedException {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        opened.clear();
        idle();
        // the local search that a screen started ends with the case
        NetworkObserver search = NetWorkUtils.getInstence().getNetworkObserver();
        if (search != null) {
            search.stopObserver();
            search.join(2000);
        }
        NetWorkUtils.getInstence().clearRouters();
        router.stop();
    }

    protected static ICompletionListener into(AtomicReference<Object> ref) {
        return LocalLink.into(ref);
    }

    /** Starts a screen as the screen before it does (a plain intent, with its extras). */
    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return create(screen, intent);
    }

    /** Creates, starts and resumes a screen. */
    private static <T extends Activity> T create(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The screen the given one started last, created with the intent it was started with. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return create(screen, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds (40 s at most: the
     * add-a-Nova pages wait on real-time timers of about 10 s in all, and a loaded machine is slow).
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        if (!condition.getAsBoolean()) fail("condition not met in 40 s");
    }

    /** Clicks a view and lets the screen react. */
    protected static void click(View view) {
        view.performClick();
        idle();
        reopenClickGuard();
    }

    /**
     * Opens ButterKnife's click guard, as its reset on the main thread does after a click: the
     * handler it posts that reset to may hold the looper of a case before, which is gone, so the
     * guard would stay shut and drop the next click.
     */
    private static void reopenClickGuard() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
