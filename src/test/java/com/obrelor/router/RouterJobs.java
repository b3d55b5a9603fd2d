package com.obrelor.router;

import static com.obrelor.old.router.LegacyJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obrelor.base.base.ViewKtKt;
import com.obrelor.base.bean.router.TendaDevice;
import com.obrelor.base.bean.router.mqtt.SysBasicInfo;
import com.obrelor.base.mqtt.BaseMessage;
import com.obrelor.base.mqtt.IMqttMsgListener;
import com.obrelor.base.mqtt.MqttClient;
import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.mqtt.MqttRequestManager;
import com.obrelor.base.utils.Utils;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the router job tests share: the stand-in MQTT router, a local connection to it made as the
 * home screen makes one (MqttConfig at the router's address, MqttController), and the router's basic
 * info loaded as RouterMainViewModel.getRouterBasic loads it before any setting screen opens. The
 * screens are started, followed, waited for and clicked with LegacyJobs' helpers.
 */
public abstract class RouterJobs {

    protected StandInMqttRouter router;

    @Before
    public void connectToRouter() throws Exception {
        // the broker takes a port found free a moment before; a program beside may take it first
        for (int tries = 1; router == null; tries++) {
            try {
                router = StandInMqttRouter.start();
            } catch (Exception e) {
                if (tries == 3) throw e;
            }
        }
        MqttConfig.setLocalPort(router.port());
        Utils.setRequestLink(0);
        MqttConfig config = new MqttConfig();
        config.setMContext(RuntimeEnvironment.getApplication());
        config.setClientId(Utils.getClientId());
        config.setIpAddr("127.0.0.1");
        AtomicReference<Boolean> connected = new AtomicReference<>();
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
        await(() -> connected.get() != null);
        assertEquals(true, connected.get());
        readBasicInfo();
        // the fast-click guard keeps the last click's wall-clock time across cases
        Thread.sleep(1100);
    }

    /** Reads the router's basic info (its support list too) as the app reads it before a screen opens. */
    protected void readBasicInfo() {
        AtomicReference<BaseMessage> basic = new AtomicReference<>();
        MqttRequestManager.Companion.get().getSysBasic(new IMqttMsgListener() {
            @Override
            public void onMessageReceived(BaseMessage baseMsg) {
                basic.set(baseMsg);
            }

            @Override
            public void onMessageFailed(int errCode) {
                fail("basic info refused: " + errCode);
            }
        });
        await(() -> basic.get() != null);
        Utils.setRouterBasic(ViewKtKt.convert(basic.get().getResp_data(), SysBasicInfo.class));
    }

    /** A router that also supports these functions (e.g. "/iptv/get"), as the app learns it from its basic info. */
    protected void supports(String... topics) {
        router.support(topics);
        readBasicInfo();
    }

    /**
     * The router as home hands it over once the user taps it in the device list: a router of this
     * product type (4: a travel router, the gateway kind) on the local network.
     */
    protected void managed(int productType) {
        Utils.setCurrentManageDevice(new TendaDevice("router", router.sn, router.product, "StandIn", "", 1, "", "", "", "", "11832",
                "0", null, false, false, true, true, false, 1, false, "", false, 1, false, productType, 0, "", "", ""));
    }

    @After
    public void disconnect() {
        // a screen left resumed keeps polling the router through the app's one MQTT client, and
        // what it hears would reach the next case's screens (its dialogs show over them)
        LegacyJobs.endScreens();
        MqttController.Companion.get().close(Utils.getClientId());
        router.stop();
        Utils.setRouterBasic(null);
        try {
            java.lang.reflect.Field device = Utils.class.getDeclaredField("currentManageDevice");
            device.setAccessible(true);
            device.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many requests of a topic reached the router. */
    protected int requests(String topic) {
        return (int) router.topics().stream().filter(topic::equals).count();
    }

    protected StandInMqttRouter.Request lastRequest(String topic) {
        synchronized (router.received) {
            for (int i = router.received.size() - 1; i >= 0; i--) {
                if (router.received.get(i).topic.equals(topic)) return router.received.get(i);
            }
        }
        return null;
    }
}
