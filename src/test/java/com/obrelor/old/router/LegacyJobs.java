package com.obrelor.old.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.stubs.router.StandInRouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the legacy router job tests share: the stand-in router on 127.0.0.1 as the Wi-Fi gateway, the
 * socket link to it with the router's basic info read as the home screen reads it before it opens a
 * legacy page (HomeViewModel.parseRouterToPage), and a login with the admin password as the main
 * screen's presenter logs in.
 */
public abstract class LegacyJobs {

    protected StandInRouter router;

    @Before
    public void connectToRouter() throws Exception {
        router = StandInRouter.start();
        router.encrypting = encryptedLink();
        int[][] extra = modules();
        Protocal0100Parser.mode[] modes = java.util.Arrays.copyOf(router.basic.modes, router.basic.modes.length + extra.length);
        for (int i = 0; i < extra.length; i++) {
            modes[router.basic.modes.length + i] = router.basic.new mode();
            modes[router.basic.modes.length + i].cmd = extra[i];
        }
        router.basic.modes = modes;
        LocalLink.open(router);
    }

    /** The modules (module, first and last command) the router has besides login and Wi-Fi. */
    protected int[][] modules() {
        return new int[0][];
    }

    /** Whether the router encrypts its local link (the app finds it out from its first answer). */
    protected boolean encryptedLink() {
        return false;
    }

    /** The screens a case opened: closed at its end, so none of their polls outlives it. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void disconnect() {
        // the requests still open are dropped, as the process ends with them: no reply or time-out reaches a page later
        for (Integer id : new java.util.ArrayList<>(NetWorkUtils.getmListenerMap().keySet())) NetWorkUtils.getListenerById(id);
        router.stop();
        // what was under way settles in this case, not at the start of the next one
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() >= end);
        // then the screens end, before a reply could reach a page that has gone; finished, as the
        // user leaves them, so what a page still has on a timer (a save's toast) sees it gone
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) {
            try {
                screen.get().finish();
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        opened.clear();
    }

    /** Logs in with the admin password as MainPresenter.loginRoute does. */
    protected void login() {
        assertEquals("ok", LocalLink.call((service, done) -> service.requestLoginRouter("admin", router.password, done)));
        NetWorkUtils.getInstence().setLoginSuccess(true);
    }

    protected static ICompletionListener into(AtomicReference<Object> ref) {
        return LocalLink.into(ref);
    }

    /** Starts a screen as the screen before it does (a plain intent, with its extras). */
    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The screen the given one started last, created with the intent it was started with. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        opened.add(controller);
        idle();
        return controller.get();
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

    /** Clicks a view and lets the screen react (past the fast-click guards). */
    protected static void click(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        return (V) activity.getWindow().getDecorView().findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** The view with this id in any window of the app: the screen, a dialog or a popup over it. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V inWindows(int id) {
        for (int i = 0; i < 20; i++) {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int w = windows.size() - 1; w >= 0; w--) {
                View v = windows.get(w).findViewById(id);
                if (v != null && v.isShown()) return (V) v;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return null;
    }

    /** Whether a shown view of the screen (or a window over it) has this text. */
    protected static boolean shows(Activity activity, String text) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (has(root, text)) return true;
        }
        return has(activity.getWindow().getDecorView(), text);
    }

    private static boolean has(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (has(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The text of the latest toast, null when none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** How many requests of a type (four hex digits) reached the router. */
    protected int requests(String type) {
        synchronized (router.received) {
            return (int) router.received.stream().filter(type::equals).count();
        }
    }
}
