package com.obrelor.router.network.net;

import static com.obrelor.old.router.LegacyJobs.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.stubs.router.StandInRouter;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * The local link to the stand-in router, opened as home opens it for a router on the LAN
 * (HomeViewModel.onResume, socketConnectRouter, parseRouterToPage): the router on 127.0.0.1 as the
 * Wi-Fi gateway, the connection to a case before's router dropped, whether the router encrypts
 * found out anew from its first answer, its basic info read (asked again on a failure, as home
 * asks) and kept.
 */
public final class LocalLink {

    private LocalLink() {
    }

    public static Protocal0100Parser open(StandInRouter router) {
        asGateway(router);
        SocketManagerLocal link = SocketManagerLocal.getInstance();
        link.resetSocket("127.0.0.1", "test");
        // the first answer's header tells whether the router encrypts; left undecided, every
        // header would be tried as an encrypted one, and a few plain ones pass for one
        link.setEncrypt(false, false);
        link.setSetEncryptEnabled(true);
        // home asks up to three times, 500 ms apart (HomeViewModel.parseRouterToPage)
        Object info = call(IRequestService::getSysBaisicInfo);
        for (int tries = 1; tries < 3 && !(info instanceof Protocal0100Parser); tries++) {
            long end = System.currentTimeMillis() + 500;
            await(() -> System.currentTimeMillis() >= end);
            info = call(IRequestService::getSysBaisicInfo);
        }
        if (!(info instanceof Protocal0100Parser)) throw new AssertionError("basic info: " + info);
        NetWorkUtils.getInstence().setBaseInfo((Protocal0100Parser) info);
        link.setSetEncryptEnabled(false);
        return (Protocal0100Parser) info;
    }

    /**
     * The phone on the Wi-Fi of the router, whose gateway is this machine, the local link's port the
     * router's, the socket library started as the app starts it and its requests sent over the
     * local link; the connection to a case before's router, which is gone, dropped.
     */
    public static void asGateway(StandInRouter router) {
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        SocketManagerLocal.setLocalPort(router.port());
        // as TendaMainActivity.initOldModuleInfo does
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        // the same host would keep the connection to the router of a case before, which is gone
        SocketManagerLocal.getInstance().resetSocket();
    }

    /** Sends a request and waits for its answer: the result ("ok" when empty) or the error code. */
    public static Object call(BiConsumer<IRequestService, ICompletionListener> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(RequestManager.getRequestManager().getRequestService(), into(answer));
        await(() -> answer.get() != null);
        return answer.get();
    }

    public static ICompletionListener into(AtomicReference<Object> ref) {
        return new ICompletionListener() {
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
}
