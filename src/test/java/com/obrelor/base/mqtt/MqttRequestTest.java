package com.obrelor.base.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelor.base.base.ViewKtKt;
import com.obrelor.base.bean.router.mqtt.AdminLogin;
import com.obrelor.base.bean.router.mqtt.SysBasicInfo;
import com.obrelor.base.utils.EncryptUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Requests to a router over MQTT through MqttRequestManager, answered by the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class MqttRequestTest {

    /**
     * A new router is started for every test; the tests read its serial, received bodies and
     * topics to check what the app sent.
     */
    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        router = StandInMqttRouter.start();
        // a router on the local network: its broker is this machine's stand-in
        MqttConfig.setLocalPort(router.port());
        Utils.setRequestLink(0);
        MqttConfig config = new MqttConfig();
        config.setMContext(RuntimeEnvironment.getApplication());
        config.setClientId(Utils.getClientId());
        config.setIpAddr("127.0.0.1");
        // This stays null until a callback fires; await treats null as "not yet", so a failed
        // connect also ends the wait early.
        AtomicReference<Object> connected = new AtomicReference<>();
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
        // If neither callback fires within 15 s, await returns null and this assertion fails.
        assertEquals(true, await(connected, 15000));
    }

    @After
    public void tearDown() {
        MqttController.Companion.get().close(Utils.getClientId());
        router.stop();
    }

    /**
     * Polls until ref is set or the deadline passes. Each pass idles the main looper so callbacks
     * posted to it run, then sleeps 20 ms to give the MQTT threads time; with 15000 ms that is at
     * most about 750 passes.
     */
    private static Object await(AtomicReference<?> ref, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted during the last sleep; on a timeout the caller gets
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return ref.get();
    }

    /** Keeps the reply, or the error code of a failure. */
    private static IMqttMsgListener into(AtomicReference<Object> ref) {
        // Both outcomes write the same reference, so the stored type tells which callback ran: a
        // BaseMessage or an autoboxed Integer.
        return new IMqttMsgListener() {
            @Override
            public void onMessageReceived(BaseMessage baseMsg) {
                ref.set(baseMsg);
            }

            @Override
            public void onMessageFailed(int errCode) {
                ref.set(errCode);
            }
        };
    }

    @Test
    public void basicInfoRequestIsAnsweredWithTheRoutersInfo() throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        MqttRequestManager.Companion.get().getSysBasic(into(reply));

        Object got = await(reply, 15000);
        assertTrue("reply: " + got, got instanceof BaseMessage);
        // resp_data is converted into SysBasicInfo, so each field checked below comes from the
        // router's reply.
        SysBasicInfo info = ViewKtKt.convert(((BaseMessage) got).getResp_data(), SysBasicInfo.class);
        assertEquals(router.sn, info.getSn());
        assertEquals("TX27", info.getModel());
        assertTrue(info.getSupport_list().contains("sys/home_page/get"));
        // This confirms the request was published on the topic the router answers.
        assertTrue(router.topics().contains("/sys/basic/get"));
    }

    @Test
    public void refusedRequestReportsTheRoutersErrorCode() throws Exception {
        // the app sends the admin password as its MD5, in upper-case hex
        router.adminPassword("admin-pw");
        AtomicReference<Object> refused = new AtomicReference<>();
        // The wrong hash is refused, and onMessageFailed delivers the router's code.
        MqttRequestManager.Companion.get().doAdminLogin(new AdminLogin(md5("wrong-pw")), into(refused));
        assertEquals(StandInMqttRouter.ERR_REFUSED, await(refused, 15000));

        AtomicReference<Object> accepted = new AtomicReference<>();
        MqttRequestManager.Companion.get().doAdminLogin(new AdminLogin(md5("admin-pw")), into(accepted));
        assertTrue(await(accepted, 15000) instanceof BaseMessage);
        // The last body the router received must hold the same hash that the router computes from
        // the plain password, so the two MD5 forms agree.
        assertEquals("{\"password\":\"" + StandInMqttRouter.md5("admin-pw") + "\"}",
                router.received.get(router.received.size() - 1).body);
    }

    /** A password hashed as the app's login screens hash it. */
    private static String md5(String password) {
        // Locale.ROOT keeps the upper-casing independent of the default locale.
        return EncryptUtil.md5Encrypt(password).toUpperCase(Locale.ROOT);
    }

    @Test
    public void requestToARouterThatIsGoneTimesOutWithAWarning() throws Exception {
        // The client stays connected from setUp, but nothing answers any more, so the request
        // fails only after a timeout; the wait is 20 s, longer than elsewhere.
        router.stop();
        AtomicReference<Object> failed = new AtomicReference<>();
        MqttRequestManager.Companion.get().getAdminPasswd(into(failed));

        assertEquals(5002, await(failed, 20000));
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("Common network disable",
                ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
    }
}
