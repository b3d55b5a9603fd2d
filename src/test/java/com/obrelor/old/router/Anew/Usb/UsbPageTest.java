package com.obrelor.old.router.Anew.Usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrelor.old.router.R;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.router.StandInRouter;
import com.obrelor.stubs.router.StandInRouterUsb;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The USB page of an older router's main screen: it logs in to the router's USB service over HTTP and opens the first disk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbPageTest {

    private StandInRouter router;
    private StandInRouterUsb usb;

    @Before
    public void setUp() throws Exception {
        // as the app's start does
        MMKV.initialize(RuntimeEnvironment.getApplication());
        XLog.init(LogLevel.ALL);
        router = StandInRouter.start();
        // a router with the USB module (14, commands 0..10)
        Protocal0100Parser.mode[] modes = new Protocal0100Parser(3).modes;
        modes[0].cmd = router.basic.modes[0].cmd;
        modes[1].cmd = router.basic.modes[1].cmd;
        modes[2].cmd = new int[]{14, 0, 10};
        router.basic.modes = modes;
        usb = StandInRouterUsb.start();
        Map<String, Long> top = new LinkedHashMap<>();
        top.put("photos", -1L);
        top.put("notes.txt", 120L);
        usb.mount("sda", "sda1", top);
        Constants.USB_PORT = usb.port();

        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        SocketManagerLocal.setLocalPort(router.port());
        SocketManagerLocal.getInstance().resetSocket();
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
        SocketManagerLocal.getInstance().resetSocket("127.0.0.1", "test");
        NetWorkUtils.getInstence().setBaseInfo(router.basic);
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        // the USB password the user saved, and the device list already seen once
        SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", usb.password);
        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");
    }

    @After
    public void tearDown() {
        usb.stop();
        router.stop();
        Constants.USB_PORT = 8180;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private boolean got(String path) {
        synchronized (usb.received) {
            return usb.received.stream().anyMatch(r -> r.contains(path));
        }
    }

    @Test
    public void usbTabLogsInAndOpensTheFirstDisk() throws Exception {
        // the USB tab as the older router's main screen makes it: NoHttp set up as it does, the page
        // in its pager, shown to the user
        Application app = RuntimeEnvironment.getApplication();
        NoHttp.initialize(InitializationConfig.newBuilder(app)
                .connectionTimeout(3000)
                .readTimeout(3000)
                .cacheStore(new DBCacheStore(app).setEnable(false))
                .cookieStore(new DBCookieStore(app).setEnable(false))
                .build());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.obrelor.router.app.R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        UsbFragment page = new UsbFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);

        await(() -> got("/admin/datamanager/request"));
        assertTrue(usb.received.toString(), got("/admin/datamanager/stok?") && got("password=usb123"));
        assertTrue(usb.received.toString(), got("/admin/datamanager/usblist"));
        assertTrue(usb.received.toString(), got("path=%2Fusb%2Fsda1"));
        TextView title = page.getView().findViewById(R.id.usb_header_title);
        assertEquals("sda1", title.getText().toString());
    }
}
