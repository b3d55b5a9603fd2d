package com.obrelor.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.base.constants.router.CloudUrlKt;
import com.obrelor.base.http.RetrofitManager;
import com.obrelor.base.utils.BusinessUtil;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.login.login.AccountLoginFragment;
import com.obrelor.login.login.TendaLoginActivity;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Acting as the user on the screens of home, against the stand-in cloud. */
public final class Screens {
    private Screens() {
    }

    /** A fresh install pointed at a new stand-in cloud, privacy agreed, no one logged in. */
    public static StandInCloud freshCloud() throws Exception {
        SPUtil.Companion.get().clearAll();
        StandInCloud cloud = StandInCloud.start();
        System.setProperty(CloudUrlKt.CLOUD_URL_PROPERTY, cloud.url());
        BusinessUtil.putRequestDomainCert(cloud.url(), cloud.certPem());
        RetrofitManager.getInstance().buildDispatchRequestRetrofit();
        RetrofitManager.getInstance().buildBusinessRequestRetrofit(cloud.url());
        // what the start's look-up of the business server stores (dispatch, app_access/get)
        SPUtil.Companion.get().saveBusinessUrl(cloud.url());
        SPUtil.Companion.get().savePrivacyAgree(true);
        // ARouter starts once per JVM; screens it opens without a context go through the app it
        // started with, which is this test's app only in the first test
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // the fast-click guard keeps the last click's wall-clock time across cases
        Thread.sleep(1100);
        return cloud;
    }

    public static void close(StandInCloud cloud) {
        cloud.close();
        System.clearProperty(CloudUrlKt.CLOUD_URL_PROPERTY);
    }

    /** Logs in on the login screen (ARouter /login/module/main) with an e-mail account. */
    public static void logIn(String account, String password) {
        ARouter.getInstance().build("/login/module/main").navigation(RuntimeEnvironment.getApplication());
        TendaLoginActivity login = follow(TendaLoginActivity.class);
        View page = page(login, AccountLoginFragment.class).requireView();
        // the page fills in the last account 200 ms (real time, off the main thread) after it opens
        realWait(600);
        ((EditText) page.findViewById(R.id.edit_account)).setText(account);
        ((EditText) page.findViewById(R.id.edit_passwd)).setText(password);
        ((CheckBox) page.findViewById(R.id.box_agree)).setChecked(true);
        await(() -> page.findViewById(R.id.btn_login).isEnabled());
        page.findViewById(R.id.btn_login).performClick();
        await(() -> SPUtil.Companion.get().isLogin());
        // what the main screen stores of the account after a login (FetchUserBasic, part homemain)
        SPUtil.Companion.get().saveEmail(account);
        SPUtil.Companion.get().saveEncryptMode("ENCRYPT_EMAIL");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        realWait(1100);
    }

    /** Starts a screen by intent, as the screen that opens it does. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle(300);
        return activity;
    }

    /** Starts the screen the app started last, checking that it is of this type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = awaitValue(Screens::nextStarted);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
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
        a.findViewById(id).performClick();
        idle(200);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void await(BooleanSupplier condition) {
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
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
}
