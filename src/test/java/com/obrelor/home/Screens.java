package com.obrelor.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.login.login.AccountLoginFragment;
import com.obrelor.login.login.TendaLoginActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInRouter;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Acting as the user on the screens of home, against the stand-in cloud. */
public final class Screens {
    private Screens() {
    }

    private static HomeSession session;

    /** A fresh install pointed at a new stand-in cloud (HomeSession), privacy agreed, no one logged in. */
    public static StandInCloud freshCloud() throws Exception {
        session = new HomeSession();
        // ARouter starts once per JVM; screens it opens without a context go through the app it
        // started with, which is this test's app only in the first test
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        return session.cloud;
    }

    public static void close(StandInCloud cloud) {
        session.close();
    }

    /** Logs in on the login screen (ARouter /login/module/main) with an e-mail account. */
    public static void logIn(String account, String password) {
        ARouter.getInstance().build("/login/module/main").navigation(RuntimeEnvironment.getApplication());
        typePasswordLogin(follow(TendaLoginActivity.class), account, password);
        await(() -> SPUtil.Companion.get().isLogin());
        // what the main screen stores of the account after a login (FetchUserBasic, part homemain)
        SPUtil.Companion.get().saveEmail(account);
        SPUtil.Companion.get().saveEncryptMode("ENCRYPT_EMAIL");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        realWait(1100);
    }

    /** On the login screen's password page: types the account and the password, agrees, taps log in. */
    public static void typePasswordLogin(TendaLoginActivity login, String account, String password) {
        View page = page(login, AccountLoginFragment.class).requireView();
        EditText edit = page.findViewById(R.id.edit_account);
        // the page fills in the last account 200 ms (real time, off the main thread) after it opens;
        // where that comes after the typing (a loaded machine), the account is typed again
        realWait(600);
        edit.setText(account);
        ((EditText) page.findViewById(R.id.edit_passwd)).setText(password);
        ((CheckBox) page.findViewById(R.id.box_agree)).setChecked(true);
        await(() -> {
            if (!account.contentEquals(edit.getText())) edit.setText(account);
            return page.findViewById(R.id.btn_login).isEnabled();
        });
        LegacyJobs.click(page.findViewById(R.id.btn_login));
        idle(100);
    }

    /** The main screen as the launcher opens it (ARouter /home/module/main), its pages set up. */
    public static com.obrelor.home.TendaMainActivity openMain() {
        ARouter.getInstance().build("/home/module/main").navigation(RuntimeEnvironment.getApplication());
        com.obrelor.home.TendaMainActivity main = follow(com.obrelor.home.TendaMainActivity.class);
        await(() -> page(main, com.obrelor.home.ui.home.HomeFragment.class) != null);
        return main;
    }

    /** Switches the main screen to its personal tab, as the bottom bar does, and returns the page. */
    public static com.obrelor.home.ui.personal.PersonalFragment personalTab(com.obrelor.home.TendaMainActivity main) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNavigationView))
                .setSelectedItemId(R.id.navigation_dashboard);
        idle(300);
        await(() -> page(main, com.obrelor.home.ui.personal.PersonalFragment.class) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (com.obrelor.home.ui.personal.PersonalFragment) page(main, com.obrelor.home.ui.personal.PersonalFragment.class);
    }

    /** The screen a row of the personal tab opens: the main screen, its personal tab, a tap on the row. */
    public static <T extends Activity> T fromPersonalTab(int row, Class<T> screen) {
        LegacyJobs.click(personalTab(openMain()).requireView().findViewById(row));
        return follow(screen);
    }

    /** Starts a screen by intent, as the screen that opens it does. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return HomeSession.start(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the screen the app started last, checking that it is of this type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = awaitValue(Screens::nextStarted);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return HomeSession.start(type, intent);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Fragment page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return f;
        }
        return null;
    }

    public static <V extends View> V findChild(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = findChild(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static void click(Activity a, int id) {
        HomeSession.click(a, id);
        idle(100);
    }

    /** Taps the n-th link (a clickable span, in reading order) of a shown text, as a finger on its words does. */
    public static void tapLink(TextView text, int n) {
        if (!text.isShown()) throw new AssertionError("a user can't see " + text.getResources().getResourceEntryName(text.getId()));
        android.text.Spanned shown = (android.text.Spanned) text.getText();
        android.text.style.ClickableSpan[] links = shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(shown::getSpanStart));
        links[n].onClick(text);
        idle(100);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void realWait(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(100);
    }

    public static void idle(long ms) {
        HomeSession.idle(ms);
    }

    public static void await(BooleanSupplier condition) {
        HomeSession.await(condition);
    }

    public static <T> T awaitValue(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        T v;
        while ((v = value.get()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return v;
    }

    /**
     * Ends a discovery an earlier test left running (a home screen's search): it sends on the Wi-Fi
     * of that test's app, which has no DHCP info, and finds nothing; this case's search starts its
     * own on this app.
     */
    public static void endEarlierDiscovery() throws InterruptedException {
        NetworkObserver earlier = NetWorkUtils.getInstence().getNetworkObserver();
        if (earlier != null) {
            earlier.stopObserver();
            earlier.join(5000);
        }
    }

    /** The phone is on the router's Wi-Fi, whose gateway is this machine (as AddDeviceSearchTest). */
    public static void onTheWiFiOf(StandInRouter router) {
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        SocketManagerLocal.setLocalPort(router.port());
        NetworkObserver.setPorts(0, router.discoveryPort());
        // what an earlier Wi-Fi's discovery found is gone (as the list drops it on a Wi-Fi change)
        NetWorkUtils.getInstence().clearRouters();
    }
}
