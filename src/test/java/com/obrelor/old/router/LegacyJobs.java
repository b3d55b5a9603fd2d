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
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInRouter;
import com.tencent.mmkv.MMKV;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the legacy router job tests share: the stand-in router on 127.0.0.1 as the Wi-Fi gateway, the
 * socket link to it with the router's basic info read as the home screen reads it before it opens a
 * legacy page (HomeViewModel.parseRouterToPage), a login with the admin password as the main
 * screen's presenter logs in, and the stand-in cloud whose display documents the main pages read
 * (the setting Constants.DISPLAY_DOCUMENT_URL). Its static helpers (starting, following and ending
 * screens, waiting, clicking) are the ones the router screen tests share: the legacy, Mesh and
 * EasyMesh ones and the MQTT router's (RouterJobs).
 */
public abstract class LegacyJobs {

    protected StandInRouter router;
    /** The cloud's REST side (its display documents); the socket side is the router's own (router.cloud). */
    protected StandInCloud restCloud;
    private String documentUrl;

    @Before
    public void connectToRouter() throws Exception {
        dropOpenRequests(); // a new process starts with no open requests (a new map: clearing the old one while a late reply takes from it would corrupt it)
        restCloud = StandInCloud.start();
        // the socket library's settings are read through MMKV, which the app's start sets up
        MMKV.initialize(RuntimeEnvironment.getApplication());
        documentUrl = Constants.DISPLAY_DOCUMENT_URL;
        Constants.DISPLAY_DOCUMENT_URL = restCloud.documentUrl();
        router = StandInRouter.start();
        router.encrypting = encryptedLink();
        int[][] extra = modules();
        Protocal0100Parser.mode[] modes = java.util.Arrays.copyOf(router.basic.modes, router.basic.modes.length + extra.length);
        for (int i = 0; i < extra.length; i++) {
            modes[router.basic.modes.length + i] = router.basic.new mode();
            modes[router.basic.modes.length + i].cmd = extra[i];
        }
        router.basic.modes = modes;
        if (meshId() != null) router.basic.mesh_id = meshId();
        LocalLink.open(router);
    }

    /** The modules (module, first and last command) the router has besides login and Wi-Fi. */
    protected int[][] modules() {
        return new int[0][];
    }

    /** The id of the mesh network the router heads (a Nova mesh router), none for a single router. */
    protected String meshId() {
        return null;
    }

    /** Whether the router encrypts its local link (the app finds it out from its first answer). */
    protected boolean encryptedLink() {
        return false;
    }

    /**
     * Drops the requests still open (their ids go back to the pool) and leaves a new, empty map of
     * open requests, as a new process has it: the map is a plain HashMap that the link's threads
     * change too, and a lost update can leave its size off its entries (above them, which then copy
     * out as nulls, or below 0, which clear() leaves as it is and which no copy takes).
     */
    public static void dropOpenRequests() {
        List<Integer> ids = new ArrayList<>();
        try {
            for (Integer id : NetWorkUtils.getmListenerMap().keySet()) ids.add(id); // its entries, not its size
        } catch (java.util.ConcurrentModificationException replyMeanwhile) {
            // a reply took its own entry out
        }
        for (Integer id : ids) if (id != null) NetWorkUtils.getListenerById(id);
        try {
            java.lang.reflect.Field open = NetWorkUtils.class.getDeclaredField("mListenerMap");
            open.setAccessible(true);
            open.set(null, new java.util.HashMap<Integer, Object>());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the case logged in to a cloud account (loggedInToACloudAccount): its sign-in server is set back after it. */
    private boolean cloudAccount;

    /**
     * Logged in to a cloud account, as the cloud login leaves it (the account and its password
     * cipher kept, the login status on); the cloud's sign-in server is the router's own (router.cloud).
     */
    protected void loggedInToACloudAccount(String account) {
        SocketManagerAssignServer.setServer("127.0.0.1", router.port());
        cloudAccount = true;
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", account);
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", Utils.encryptAccountPassword(account, "secret123"));
        LocalDataUtils.saveLoginStatus(true);
    }

    /** The screens a case opened: closed at its end, so none of their polls outlives it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void disconnect() {
        // the requests still open are dropped, as the process ends with them: no reply or time-out reaches a page later
        dropOpenRequests();
        router.stop();
        // what was under way settles in this case, not at the start of the next one
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() >= end);
        // then the screens end, before a reply could reach a page that has gone
        endScreens();
        restCloud.close();
        Constants.DISPLAY_DOCUMENT_URL = documentUrl;
        // as a new process has it: the main screen free to reach its router (the end of the setup
        // guide holds it until its restart's count ends), and no router's mode read yet
        SetGuideConfigureEffectFragment.isCompleteAutoConnected = true;
        NetWorkUtils.getInstence().setBridge(false);
        NetWorkUtils.getInstence().setWorkMode(-1);
        if (cloudAccount) {
            SocketManagerAssignServer.setServer(null, Constants.cloud_port);
            SocketManagerAssignServer.getInstance().resetSocket();
        }
    }

    /**
     * Ends the screens a case started, the last one first, as the system ends the screens a user
     * left: finished, so what a page still has on a timer (a save's toast) sees it gone, then
     * paused, stopped and destroyed as far as each got. A screen left resumed would keep polling
     * the router, and what it hears would reach the next case's screens.
     */
    public static void endScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = opened.get(i);
            try {
                screen.get().finish();
                if (!(screen.get() instanceof LifecycleOwner)) {
                    screen.pause().stop().destroy();
                    continue;
                }
                Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
                if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
                if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy();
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

    /**
     * The older router's main screen, opened as home opens it for the router on the phone's Wi-Fi,
     * once it shows what it makes of the router. Its first request, the router's basic info, has
     * 3 s (NetWorkUtils.putListener); the first main screen a JVM builds can take longer than that
     * to read the answer, and the screen then gives up for the mesh home
     * (MainActivity.showNodevices). Home asks again on a failure, up to three times
     * (HomeViewModel.parseRouterToPage): so does this. It is ended after the case.
     */
    public static ActivityController<MainActivity> openMain(Predicate<MainActivity> shown) {
        for (int tries = 1; ; tries++) {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = started(home);
            await(() -> main.isFinishing() || shown.test(main));
            if (!main.isFinishing() || tries == 3) return home;
            shadowOf(main).getNextStartedActivity(); // the mesh home it left for
            home.pause().stop().destroy();
        }
    }

    /** Starts a screen as the screen before it does (a plain intent, with its extras). */
    public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return start(screen, intent);
    }

    /** Creates, starts and resumes a screen with the intent it is started with; it is ended after the case. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = started(Robolectric.buildActivity(screen, intent).setup());
        idle();
        return activity;
    }

    /** The screen of a controller the case set up; it is ended after the case. */
    public static <T extends Activity> T started(ActivityController<T> screen) {
        opened.add(screen);
        return screen.get();
    }

    /**
     * The user leaves the app a moment (another app in front, the phone locked) and comes back to
     * this screen, one the case started: it is paused and stopped, then restarted and resumed.
     */
    public static void leaveAndReturn(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().stop();
                c.restart().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not a screen of this case");
    }

    /** The screen the given one started last (once it has), created with the intent it was started with. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds (40 s at most: the
     * add-a-Nova pages wait on real-time timers of about 10 s in all, and a loaded machine is slow).
     */
    public static void await(BooleanSupplier condition) {
        await(condition, 40);
    }

    /** The same with a limit of its own, for a job that takes longer. */
    public static void await(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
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
        if (!condition.getAsBoolean()) fail("condition not met in " + seconds + " s");
    }

    /**
     * Taps a view as a user would and lets the screen react, a moment apart from the taps before and
     * after it: the app's fast-click guards drop a tap within a second of the last (FastClickListener
     * within 500 ms), some by real time and some by the main looper's clock, so the moment passes on
     * both (on the looper's after the tap: the view tapped is the one shown when the tap comes).
     * A finger reaches only a view that is shown and has a size once the screen is laid out: the
     * tap fails, naming the view, on any other. A view that is not enabled takes the tap and does
     * nothing; a list's row passes it to its list, as a tap on the row does.
     */
    public static void click(View view) {
        assertNotNull("no view to tap", view);
        View root = view.getRootView();
        List<Integer> place = new ArrayList<>(); // the view's place in the screen's tree, root down
        for (View v = view; v.getParent() instanceof android.view.ViewGroup; v = (View) v.getParent()) {
            place.add(0, ((android.view.ViewGroup) v.getParent()).indexOfChild(v));
        }
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // what reached the screen meanwhile lands before the tap, as it does on a phone; where it
        // drew the view anew, the finger meets the one shown now in its place (a list or a
        // topology repeats its items' ids)
        idle();
        if (!view.isAttachedToWindow() && view.getId() != View.NO_ID && root.findViewById(view.getId()) != null) {
            View shown = at(root, place);
            view = shown != null && shown.getId() == view.getId() ? shown : root.findViewById(view.getId());
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            fail("a user can't tap " + name(view) + ": " + (view.isShown() ? "" : "not shown, ")
                    + view.getWidth() + "x" + view.getHeight() + " px");
        }
        reopenClickGuard();
        if (view.isEnabled()) {
            if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The view at this place in the tree under the root (child indexes, root down); null when there is none. */
    private static View at(View root, List<Integer> place) {
        View v = root;
        for (int i : place) {
            if (!(v instanceof android.view.ViewGroup) || i >= ((android.view.ViewGroup) v).getChildCount()) return null;
            v = ((android.view.ViewGroup) v).getChildAt(i);
        }
        return v;
    }

    /** The view's id name, or its class where it has none. */
    private static String name(View view) {
        if (view.getId() == View.NO_ID) return view.getClass().getSimpleName();
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + " #" + Integer.toHexString(view.getId());
        }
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

    /** A view of the screen, null when it has none. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(Activity activity, int id) {
        return (V) activity.getWindow().getDecorView().findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** The view with this id in any window of the app: the screen, a dialog or a popup over it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V inWindows(int id) {
        // a popup lays out its content after a short delay
        for (int i = 0; i < 20; i++) {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int w = windows.size() - 1; w >= 0; w--) {
                View v = search(windows.get(w), id);
                if (v != null) return (V) v;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** Whether a shown view of the screen (or a window over it) has this text. */
    protected static boolean shows(Activity activity, String text) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (withText(root, text) != null) return true;
        }
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown text view under the root that says this, as a user finds it on the screen; null when there is none. */
    public static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = withText(group.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The text of the latest toast, null when none was shown. */
    public static String toast() {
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
