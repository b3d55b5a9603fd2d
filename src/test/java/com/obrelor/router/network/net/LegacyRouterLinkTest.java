package com.obrelor.router.network.net;

import static com.obrelor.old.router.LegacyJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.router.network.net.util.SHA256Util;
import com.obrelor.stubs.router.StandInRouter;
import com.tencent.mmkv.MMKV;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;

/** The local link to an older router, through the stand-in router on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyRouterLinkTest {

    private StandInRouter router;

    @Before
    public void setUp() throws Exception {
        // Started first, since asGateway reads its port.
        router = StandInRouter.start();
        // the Wi-Fi gateway the app reads is this machine
        LocalLink.asGateway(router);
    }

    @After
    public void tearDown() {
        // Stopped after each case so the next one starts a new router; the stale connection is
        // dropped by the next asGateway.
        router.stop();
    }

    @Test
    public void findsTheGatewayRouterWithItsWifiName() throws Exception {
        AtomicReference<ArrayList<RouterData>> found = new AtomicReference<>();
        // The flag sits on the shared NetWorkUtils singleton, so it is set explicitly instead of
        // keeping whatever an earlier case left.
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
        // Only onNext records anything; an error leaves found null, so the case fails at await or
        // at the null check rather than here.
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(ArrayList<RouterData> list) { found.set(list); }
        });
        await(() -> found.get() != null);

        assertNotNull(found.get());
        assertEquals(1, found.get().size());
        RouterData data = found.get().get(0);
        assertEquals("SN0001STANDIN", data.getSn());
        assertEquals("StandIn-2.4G", data.getSsid());
        assertEquals(router.port(), data.getAddr().port);
        assertTrue(router.received.contains("0100") && router.received.contains("0501"));
    }

    @Test
    public void discoveryAnswerListsTheRouter() throws Exception {
        // as the app's start does
        MMKV.initialize(RuntimeEnvironment.getApplication());
        XLog.init(LogLevel.ALL);
        // replies come back to any free port; searches go to the stand-in's discovery port
        NetworkObserver.setPorts(0, router.discoveryPort());
        NetWorkUtils.getInstence().initNetWorkObserver();
        AtomicReference<RouterData> found = new AtomicReference<>();
        // updateAndGet keeps the first router found and looks it up again only while none has been
        // found; the map is read afresh on every poll.
        await(() -> found.updateAndGet(r -> r != null ? r : NetWorkUtils.getInstence().getRouterDatas().get("SN0001STANDIN")) != null);
        assertNotNull(found.get());
        assertEquals("127.0.0.1", found.get().getAddr().ip);
        assertEquals(router.port(), found.get().getAddr().port);
    }

    @Test
    public void logsInAndReadsBasicInfo() throws Exception {
        SocketManagerLocal.getInstance().resetSocket("127.0.0.1", "test");

        // The cast throws ClassCastException if the request fails, because call then returns the
        // Integer error code.
        Protocal0100Parser basic = (Protocal0100Parser) LocalLink.call(IRequestService::getSysBaisicInfo);
        assertEquals("AC10", basic.model);
        // Kept on NetWorkUtils before logging in, as LocalLink.open keeps it after reading it.
        NetWorkUtils.getInstence().setBaseInfo(basic);

        Object wrong = LocalLink.call((service, done) -> service.requestLoginRouter("admin", "nope", done));
        assertEquals(9000 + StandInRouter.ERR_AUTH_FAILED, wrong);

        Object login = LocalLink.call((service, done) -> service.requestLoginRouter("admin", "admin123", done));
        // A success without a result body is turned into "ok" by LocalLink.into.
        assertEquals("ok", login);
        assertTrue(router.loggedIn);
    }

    @Test
    public void wifiNameSetOnTheRouterIsReadBack() throws Exception {
        SocketManagerLocal.getInstance().resetSocket("127.0.0.1", "test");

        // One enabled network with a new SSID and password, stamped with the current time.
        Wlan.WlanCfgAll cfg = Wlan.WlanCfgAll.newBuilder().setTimestamp(System.currentTimeMillis())
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid("Home-Net").setPasswd("secret99").setEnable(true)).build();
        Object set = LocalLink.call((service, done) -> service.SetWlanCfg(cfg, done));
        assertEquals("ok", set);
        assertEquals("Home-Net", router.wlan.getWlan(0).getSsid());

        Object get = LocalLink.call(IRequestService::GetWlanCfg);
        // Reading back yields a Protocal1901Parser, and the password survives the round trip.
        assertEquals("secret99", ((Protocal1901Parser) get).getWlanCfgAll().getWlan(0).getPasswd());
    }
}
