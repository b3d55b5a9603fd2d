package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

/**
 * The first version's start (SplashCopyActivity) against the stand-in router as the gateway and its
 * assign server as the cloud: the first start, a router found, a router not set up yet, no router found.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionStartTest extends LegacyJobs {

    private static final String EMAIL = "user@example.com";

    /** The router also has the online upgrade (module 3, commands 24..28). */
    @Override
    protected int[][] modules() {
        return new int[][] { { 3, 24, 28 } };
    }

    private SplashCopyActivity start() {
        SocketManagerAssignServer.setServer("127.0.0.1", router.port());
        SocketManagerAssignServer.getInstance().resetSocket();
        SplashCopyActivity splash = open(SplashCopyActivity.class, null);
        return splash;
    }

    /** A cloud account stored by an earlier login, as the account screens keep it. */
    private void storedAccount() {
        String cipher = AppUtils.encryptPassword(EMAIL, "secret123");
        router.cloud.accounts.put(EMAIL, cipher);
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("username", EMAIL).putString("password", cipher).commit();
    }

    @After
    public void forgetTheLogin() {
        AppState.setUsername(new AppState.LoginInfo().username);
        AppState.setPassword("");
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
    }

    @Test
    public void theFirstStartOpensTheCloudLogin() {
        SplashCopyActivity splash = start();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, CloudLogin2Activity.class);
        assertTrue(splash.isFinishing());
        // the app's version was authenticated at the cloud
        assertTrue(router.cloud.received.contains(18));
    }

    @Test
    public void aRouterWithANewerFirmwareOffersItThenAsksForTheRouterLogin() {
        storedAccount();
        router.legacy.newFirmware = "V16.03.10.20";
        SplashCopyActivity splash = start();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shows(splash, splash.getString(R.string.new_ver, "V16.03.10.20")));
        assertTrue(router.cloud.loggedIn.contains(EMAIL));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        MainActivityTwo main = follow(splash, MainActivityTwo.class);
        assertTrue(splash.isFinishing());
        await(() -> main.getString(R.string.no_login).equals(text(main, R.id.display_one)));
    }

    @Test
    public void aRouterNotSetUpOpensTheCableCheckThenTheConnectionType() {
        storedAccount();
        // the router's quick set-up is not done; a cable is in its WAN port
        router.basic.guide_done = 0;
        SplashCopyActivity splash = start();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        CableConnectionActivity cable = follow(splash, CableConnectionActivity.class);
        // the page asked the router for its WAN port before Next goes on
        await(() -> requests("0601") > 0);
        click(find(cable, R.id.btn_wan_next));
        follow(cable, CollectionTypeActivity.class);
        assertTrue(cable.isFinishing());
    }

    @Test
    public void noRouterAtTheGatewayOpensTheGuide() throws Exception {
        storedAccount();
        int asked = requests("0100");
        int closed;
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        SocketManagerLocal.setLocalPort(closed);
        SocketManagerLocal.getInstance().resetSocket();
        SplashCopyActivity splash = start();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, GuideActivity.class);
        // the probe found nothing at the gateway
        assertEquals(asked, requests("0100"));
    }
}
