/*
 * These tests drive the AI assistant screen with React Native's JS runtime switched off.
 * NoJsRuntime shadows the ReactActivityDelegate lifecycle with no-ops, and instrumentedPackages
 * lets Robolectric apply that shadow to com.facebook.react classes. setUp creates a cloud account
 * with one device, logs it in through the login screen and grants RECORD_AUDIO. openAssistant
 * opens the screen through ARouter and builds a ReactApplicationContext hosted by it. It then
 * keeps the IMSNative module, which the tests call as the page would. Recording results reach the
 * page's Callback, and the tests trigger them through ShadowSpeechRecognizer.
 */
package com.obrelor.home.aiassistant;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.obrelor.base.base.rn.AndPackage;
import com.obrelor.base.base.rn.IMSNative;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.ui.home.HomeFragment;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.stubs.cloud.StandInCloud;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The AI assistant: opened from home's entrance; its page (JS, which can't run here) asks through
 * the native module, and this test plays that host: the user's spoken question comes back to the
 * page as text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AiAssistantTest.NoJsRuntime.class, instrumentedPackages = "com.facebook.react")
public class AiAssistantTest {
    /** React Native's runtime (native code) does not load on this JVM: its delegate starts no page. */
    @Implements(ReactActivityDelegate.class)
    public static class NoJsRuntime {
        /**
         * Robolectric matches each shadow method to the delegate's method by name and parameters;
         * these empty bodies leave the activity without any React page.
         */
        @Implementation
        protected void onCreate(Bundle savedInstanceState) {
        }

        @Implementation
        protected void onResume() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onDestroy() {
        }

        /**
         * onWindowFocusChanged is public, unlike the others, and the shadow keeps that visibility.
         */
        @Implementation
        public void onWindowFocusChanged(boolean hasFocus) {
        }
    }

    private StandInCloud cloud;
    /**
     * This is set only by openAssistant, so a test must call it before using host; otherwise host
     * is null.
     */
    private IMSNative host;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount("ai@example.com", "Secret123");
        // The account gets one device named Study before logIn, so the main screen loads it after
        // the login.
        cloud.addDevice("ai@example.com", "SN400", "Study");
        logIn("ai@example.com", "Secret123");
        // RECORD_AUDIO is granted up front, so any permission check while recording finds it
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    private AiMainActivity openAssistant() {
        // the main screen, which opens the assistant, has bound the socket library to the app
        NetWorkUtils.getInstence().bindApplication(RuntimeEnvironment.getApplication()).setDebugMode(false);
        ARouter.getInstance().build("/home/module/ai/main").navigation(RuntimeEnvironment.getApplication());
        // follow requires the next started activity to be AiMainActivity, then starts it as the
        // host would.
        AiMainActivity ai = follow(AiMainActivity.class);
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Every native module of AndPackage is created on a fresh context; if several are
        // IMSNative, the last one wins.
        for (NativeModule m : new AndPackage().createNativeModules(context)) {
            if (m instanceof IMSNative) host = (IMSNative) m;
        }
        // Resuming the context with the activity makes it the module's current activity.
        context.onHostResume(ai);
        return ai;
    }

    private static Callback into(AtomicReference<Object[]> answer) {
        // The whole args array is kept: the tests read [0] as the success flag and [1] as the
        // recognized text.
        return args -> answer.set(args);
    }

    @Test
    public void homesEntranceOpensTheAssistant() {
        // the start decided that this phone shows the assistant's entrances
        SPUtil.Companion.get().saveRandomShowAi(true);
        TendaMainActivity main = openMain();
        View entrance = page(main, HomeFragment.class).requireView().findViewById(R.id.draggable_view);
        // This waits up to 20 s, the limit of HomeSession.await, for the entrance to be laid out
        // and visible.
        await(entrance::isShown);

        LegacyJobs.click(entrance);
        idle(100);

        follow(AiMainActivity.class);
    }

    @Test
    public void spokenQuestionReachesThePageAsText() {
        openAssistant();
        AtomicReference<Object[]> started = new AtomicReference<>();
        host.startRecording(into(started));
        idle(100);
        // startRecording answers by calling its callback, so after idling the first argument must
        // be true.
        assertEquals(true, started.get()[0]);

        Bundle heard = new Bundle();
        // This bundle carries a one-item result list in the form a recognizer delivers.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("is my study router online")));
        AtomicReference<Object[]> answer = new AtomicReference<>();
        host.stopRecording(into(answer));
        // This runs up to 600 ms of main-looper work posted by stopRecording before the recognizer
        // reports.
        idle(600);
        // The latest recognizer is the one the module created, and triggering results calls its
        // listener.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        await(() -> answer.get() != null);

        assertEquals(true, answer.get()[0]);
        assertEquals("is my study router online", answer.get()[1]);
    }

    @Test
    public void silenceStillAnswersThePagesStop() {
        openAssistant();
        AtomicReference<Object[]> started = new AtomicReference<>();
        host.startRecording(into(started));
        idle(100);

        // the user lets go of the mic having said nothing: the recognizer hears no match
        AtomicReference<Object[]> answer = new AtomicReference<>();
        host.stopRecording(into(answer));
        idle(600);
        // A no-match error still answers the stop callback, with false and an empty string.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        await(() -> answer.get() != null);

        assertEquals(false, answer.get()[0]);
        assertEquals("", answer.get()[1]);
    }
}
