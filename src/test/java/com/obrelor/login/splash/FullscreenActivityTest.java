package com.obrelor.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrelor.analysis.TendaAnalysis;
import com.obrelor.analysis.lifecycle.TendaGlobalLifeCycle;
import com.obrelor.base.base.BaseApplication;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import com.tencent.mmkv.MMKV;
import java.lang.reflect.Field;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher, its first-run guide, and the way on to the home screen
 * ("/home/module/main", TendaMainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

    @Before
    public void firstRun() throws Exception {
        // The store outlives one test (its class stays loaded): each test starts as a first run.
        SPUtil.Companion.get().clearAll();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity as the host does. */
    static Activity startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The screens' timers (timeFlow) wait on a background thread in real time. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static void clickWhenShown(View button) throws InterruptedException {
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        LegacyJobs.click(button);
        ShadowLooper.idleMainLooper();
    }

    static <T extends Fragment> T page(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * The app started again on a phone that has used it: the business server it was given (the
     * stand-in cloud) is kept, and the process is new, as the analysis module expects of it (its
     * first foreground not yet seen, its lifecycle hook not yet on an app: this JVM's earlier
     * tests used both up).
     */
    public static class StartedAgain extends BaseApplication {
        StandInCloud cloud;

        @Override
        public void onCreate() {
            try {
                Field firstIn = TendaAnalysis.class.getDeclaredField("firstIn");
                firstIn.setAccessible(true);
                firstIn.set(null, true);
                Field hook = TendaGlobalLifeCycle.class.getDeclaredField("lifeCycle");
                hook.setAccessible(true);
                hook.set(null, null);
                cloud = StandInCloud.start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            MMKV.initialize(this);
            SPUtil.Companion.get().saveBusinessUrl(cloud.url());
            super.onCreate();
        }
    }

    @Test
    @Config(application = StartedAgain.class)
    public void firstForegroundUploadsTheEventsKept() throws Exception {
        StandInCloud cloud = ((StartedAgain) RuntimeEnvironment.getApplication()).cloud;
        // the phone trusts the cloud's certificate (the module asks with the platform's trust)
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("standin.cloud.keystore"));
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            startLauncher();
            // the events go up in batches (after a whole suite, events kept by earlier tests too)
            java.util.function.Supplier<java.util.Optional<JSONObject>> start = () -> cloud.analysisEvents().stream()
                    .filter(e -> "general_statistic".equals(e.optString("event_id"))).findFirst();
            waitFor(() -> start.get().isPresent());

            JSONObject started = start.get().orElseThrow(() -> new AssertionError("no start event: " + cloud.analysisEvents().size()));
            assertEquals(Utils.getUmengAppName(), started.optString("app_type"));
            assertEquals(Utils.getUmengChannel(), started.optString("channel_type"));
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            cloud.close();
        }
    }

    @Test
    public void launcherShowsFirstGuidePage() throws Exception {
        Activity activity = startLauncher();

        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        FragmentGuideFirst first = page(activity, FragmentGuideFirst.class);
        waitFor(() -> first.getMBinding().tvNext.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.ai_guide_first_title),
                first.getMBinding().tvTitle.getText().toString());
        assertEquals(View.VISIBLE, first.getMBinding().tvNext.getVisibility());
    }

    @Test
    public void guideGoesThroughItsPagesToHome() throws Exception {
        Activity activity = startLauncher();

        clickWhenShown(page(activity, FragmentGuideFirst.class).getMBinding().tvNext);
        clickWhenShown(page(activity, FragmentGuideSecond.class).getMBinding().tvNext);
        clickWhenShown(page(activity, FragmentGuideThird.class).getMBinding().tvKnow);

        assertTrue(SPUtil.Companion.get().getAiGuide());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TendaMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideSeenBeforeGoesStraightToHome() throws Exception {
        SPUtil.Companion.get().saveAiGuide(true);

        Activity activity = startLauncher();
        waitFor(activity::isFinishing);

        assertFalse(((FragmentActivity) activity).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof FragmentGuideFirst));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TendaMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
