package com.obrelor.router.network.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.RequestManager;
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
        router = StandInRouter.start();
        Application app = RuntimeEnvironment.getApplication();
        // the Wi-Fi gateway the app reads is this machine
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        SocketManagerLocal.setLocalPort(router.port());
        SocketManagerLocal.getInstance().resetSocket();
        // as TendaMainActivity.initOldModuleInfo does
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
    }

    @After
    public void tearDown() {
        router.stop();
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static LocalICompletionListener into(AtomicReference<Object> ref) {
        return new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                ref.set(result == null ? "ok" : result);
            }

            @Override
            public void onFailure(int responseCode) {
                ref.set(responseCode);
            }
        };
    }

    @Test
    public void findsTheGatewayRouterWithItsWifiName() throws Exception {
        AtomicReference<ArrayList<RouterData>> found = new AtomicReference<>();
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(ArrayList<RouterData> list) { found.set(list); }
        });
        await(found);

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
        long end = System.currentTimeMillis() + 15000;
        while (found.get() == null && System.currentTimeMillis() < end) {
            found.set(NetWorkUtils.getInstence().getRouterDatas().get("SN0001STANDIN"));
            Thread.sleep(50);
        }
        assertNotNull(found.get());
        assertEquals("127.0.0.1", found.get().getAddr().ip);
        assertEquals(router.port(), found.get().getAddr().port);
    }

    @Test
    public void logsInAndReadsBasicInfo() throws Exception {
        IRequestService service = RequestManager.getRequestManager().getRequestService();
        SocketManagerLocal.getInstance().resetSocket("127.0.0.1", "test");

        AtomicReference<Object> info = new AtomicReference<>();
        service.getSysBaisicInfo(into(info));
        await(info);
        Protocal0100Parser basic = (Protocal0100Parser) info.get();
        assertEquals("AC10", basic.model);
        NetWorkUtils.getInstence().setBaseInfo(basic);

        AtomicReference<Object> wrong = new AtomicReference<>();
        service.requestLoginRouter("admin", "nope", into(wrong));
        await(wrong);
        assertEquals(9000 + StandInRouter.ERR_AUTH_FAILED, wrong.get());

        AtomicReference<Object> login = new AtomicReference<>();
        service.requestLoginRouter("admin", "admin123", into(login));
        await(login);
        assertEquals("ok", login.get());
        assertTrue(router.loggedIn);
    }

    @Test
    public void wifiNameSetOnTheRouterIsReadBack() throws Exception {
        IRequestService service = RequestManager.getRequestManager().getRequestService();
        SocketManagerLocal.getInstance().resetSocket("127.0.0.1", "test");

        Wlan.WlanCfgAll cfg = Wlan.WlanCfgAll.newBuilder().setTimestamp(System.currentTimeMillis())
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid("Home-Net").setPasswd("secret99").setEnable(true)).build();
        AtomicReference<Object> set = new AtomicReference<>();
        service.SetWlanCfg(cfg, into(set));
        await(set);
        assertEquals("ok", set.get());
        assertEquals("Home-Net", router.wlan.getWlan(0).getSsid());

        AtomicReference<Object> get = new AtomicReference<>();
        service.GetWlanCfg(into(get));
        await(get);
        assertEquals("secret99", ((Protocal1901Parser) get.get()).getWlanCfgAll().getWlan(0).getPasswd());
    }
}
