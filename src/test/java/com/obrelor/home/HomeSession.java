package com.obrelor.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.obrelor.base.base.BaseResponse;
import com.obrelor.base.bean.router.LoginAccount;
import com.obrelor.base.bean.router.LoginResp;
import com.obrelor.base.constants.router.CloudUrlKt;
import com.obrelor.base.http.RetrofitManager;
import com.obrelor.base.http.repository.RouterRepository;
import com.obrelor.base.utils.BusinessUtil;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.stubs.cloud.StandInCloud;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tests' session: a fresh install pointed at the stand-in cloud, accounts logged in the
 * way the login screen leaves them, and the waiting and following of screens the tests share.
 */
public final class HomeSession implements AutoCloseable {
    public final StandInCloud cloud;
    private final String documentUrl = Constants.DISPLAY_DOCUMENT_URL;

    public HomeSession() throws Exception {
        SPUtil.Companion.get().clearAll();
        // what the app stores at its start (its language), which the line above has wiped
        com.obrelor.base.base.LanguageUtil.INSTANCE.initLanguage();
        cloud = StandInCloud.start();
        System.setProperty(CloudUrlKt.CLOUD_URL_PROPERTY, cloud.url());
        Constants.DISPLAY_DOCUMENT_URL = cloud.documentUrl();
        BusinessUtil.putRequestDomainCert(cloud.url(), cloud.certPem());
        RetrofitManager.getInstance().buildDispatchRequestRetrofit();
        RetrofitManager.getInstance().buildBusinessRequestRetrofit(cloud.url());
        SPUtil.Companion.get().savePrivacyAgree(true);
        SPUtil.Companion.get().saveBusinessUrl(cloud.url());
        // the fast-click guard keeps the last click's wall-clock time across cases
        Thread.sleep(1100);
    }

    @Override
    public void close() {
        cloud.close();
        System.clearProperty(CloudUrlKt.CLOUD_URL_PROPERTY);
        Constants.DISPLAY_DOCUMENT_URL = documentUrl;
    }

    /** Logs the account in through the cloud's password login and stores it as the login screen does. */
    @SuppressWarnings("unchecked")
    public void login(String account, String password) throws Exception {
        LoginAccount body = new LoginAccount();
        body.setPassword(Utils.encryptAccountPassword(account, password));
        body.setEmail(account);
        BaseResponse<LoginResp> res = (BaseResponse<LoginResp>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> RouterRepository.Companion.getInstant().doLoginAccount(body, c));
        if (res.getCode() != 0) throw new AssertionError("login refused: " + res.getCode());
        SPUtil sp = SPUtil.Companion.get();
        Utils.setUid(res.getData().getUid());
        sp.saveLoginAccount(account);
        sp.saveAccessToken(res.getData().getAccess_token());
        sp.saveCloudToken(res.getData().getCloud_token());
        sp.saveAccountId(res.getData().getUid());
        sp.saveLoginStatus(true);
    }

    /** The next screen the app started, started as the host would. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started: " + intent);
        }
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /** Clicks a view of the activity's window (screens and their dialogs) by id. */
    public static void click(Activity activity, int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        LegacyJobs.click(v);
        idle(100);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
