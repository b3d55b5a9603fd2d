/*
 * Exercises the app's native modules the way the JS bundle would, without a JS runtime. setUp
 * wraps the test application in a ReactApplicationContext, takes the modules AndPackage creates
 * for it, and resumes the context with a real FragmentActivity so modules have a current activity.
 * Tests reach methods by module and method name: call finds and invokes the method, and resolve
 * adds a promise as the last argument and returns what it resolved, or throws what it rejected
 * with.
 */
package com.obrelor.base.base.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.obrelor.base.utils.PhoneUtil;
import com.obrelor.base.utils.SPUtil;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The JS runtime of React Native can't run here, so this example plays the host: it registers the
 * app's package (AndPackage) with a React context, puts a screen on top, and calls the native
 * modules' @ReactMethods by name, as the bridge dispatches the calls of the JS bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactModulesHostTest {
    private ReactApplicationContext context;
    private List<NativeModule> modules;
    private FragmentActivity screen;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        context = new ReactApplicationContext(app);
        modules = new AndPackage().createNativeModules(context);
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Resuming the host gives the context this screen as its current activity.
        context.onHostResume(screen);
    }

    @Test
    public void answersTheBundlesCalls() throws Exception {
        // A known key is expected to resolve to that string resource's text. An unknown key
        // resolves to an empty string instead of rejecting.
        assertEquals(context.getString(com.obrelor.resource.R.string.common_ok), resolve("RNSharedModule", "getString", "common_ok"));
        assertEquals("", resolve("RNSharedModule", "getString", "no_such_key"));
        assertEquals(PhoneUtil.INSTANCE.getLanguage(), resolve("RNSharedModule", "getCurrentLanguage"));
        assertEquals(SPUtil.Companion.get().getDeviceId(), resolve("RNHttpManagerModule", "getDeviceId"));

        call("RNSharedModule", "copyToClipboard", "SSID-Guest");
        // Running the main looper's pending work lets any copy queued there finish before the
        // clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SSID-Guest", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void keepsTheBundlesErrorReport() throws Exception {
        JavaOnlyMap error = JavaOnlyMap.of("name", "TypeError", "message", "x is undefined", "stack", "at App");
        // The report is expected to produce exactly one file under the screen's external "crash"
        // folder, and that file contains the error message.
        call("ErrorHandleNativeModule", "reportRNError",
                JavaOnlyMap.of("error", error, "timestamp", "1700000000", "userAgent", "test", "errorType", "render"));

        File[] reports = screen.getExternalFilesDir("crash").listFiles();
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("Error Message: x is undefined"));
    }

    /** Calls a @ReactMethod that answers through a promise, and returns what it resolved. */
    private Object resolve(String module, String method, Object... args) throws Exception {
        AtomicReference<Object> value = new AtomicReference<>();
        // The promise goes last because the bridge passes it as a promise method's final
        // parameter.
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        // A rejection is stored as an AssertionError so it can be told apart from a resolved value
        // and rethrown on the test thread.
        all[args.length] = new PromiseImpl(v -> value.set(v[0]), e -> value.set(new AssertionError(String.valueOf(e[0]))));
        call(module, method, all);
        if (value.get() instanceof AssertionError) throw (AssertionError) value.get();
        return value.get();
    }

    private void call(String module, String method, Object... args) throws Exception {
        for (NativeModule m : modules) {
            if (!m.getName().equals(module)) continue;
            // getMethods lists the public methods, including inherited ones. The first match by
            // name carrying @ReactMethod is invoked with the arguments as given, so overloads are
            // not told apart.
            for (Method candidate : m.getClass().getMethods()) {
                if (candidate.getName().equals(method) && candidate.isAnnotationPresent(ReactMethod.class)) {
                    candidate.invoke(m, args);
                    return;
                }
            }
        }
        // Reached when no module has this name, or the module has no annotated method with it.
        throw new AssertionError("no @ReactMethod " + module + "." + method);
    }
}
