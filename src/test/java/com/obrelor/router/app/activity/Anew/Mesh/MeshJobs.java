package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the Nova mesh job tests share: the stand-in router on 127.0.0.1 as the Wi-Fi gateway, a
 * mesh router (its basic info carries the mesh modules), the socket link to it with its basic info
 * read as home reads it before it opens a legacy page (LegacyJobs, with its screen helpers).
 */
public abstract class MeshJobs extends LegacyJobs {

    /** The modules (module, first and last command) the mesh router answers besides login and Wi-Fi. */
    @Override
    protected int[][] modules() {
        return new int[][]{{17, 0, 7}};
    }

    @Override
    protected String meshId() {
        return "MESH0001";
    }

    @Before
    @Override
    public void connectToRouter() throws Exception {
        // as the app's start does (LegacyJobs sets up MMKV)
        XLog.init(LogLevel.ALL);
        super.connectToRouter();
        // local searches go to the stand-in's discovery port, replies come back to any free port
        NetworkObserver.setPorts(0, router.discoveryPort());
        // the link answers mesh requests too before a screen opens
        LocalLink.call(IRequestService::GetNodeStatus);
    }

    /** The mesh main screen of the case: covered by a screen its rows open, it pauses as the system pauses it. */
    protected ActivityController<MeshMainActivity> main;

    /**
     * The mesh main screen as home opens it for a Nova mesh: it logs in with the admin password kept
     * from the last login on this router and shows the mesh's Wi-Fi name.
     */
    protected MeshMainActivity meshMain() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        main = Robolectric.buildActivity(MeshMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeshMainActivity.class));
        MeshMainActivity screen = started(main.setup());
        TextView title = screen.findViewById(R.id.id_toolbar_title);
        // its tabs show once the login's answer has come
        await(() -> router.loggedIn && router.basic.ssid.equals(title.getText().toString())
                && screen.findViewById(R.id.main_bottom_layout).isShown());
        return screen;
    }

    /**
     * The screen a row of the mesh main screen's settings tab opens, reached as a user reaches it;
     * the main screen pauses before it opens and stops once it is covered, as the system does with
     * it (shown, it polls the router, and its polls would meet the new screen's requests).
     */
    protected <T extends Activity> T fromSettings(int row, Class<T> screen) {
        MeshMainActivity shown = meshMain();
        click(shown.findViewById(R.id.main_radio_setting));
        click(shown.findViewById(row));
        main.pause();
        T next = follow(shown, screen);
        main.stop();
        return next;
    }

    /** Taps the link of a text that holds one, as a finger on its words does. */
    protected static void tapLink(TextView text) {
        assertTrue(text.isShown());
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertTrue(links.length > 0 && ((Spanned) text.getText()).getSpanEnd(links[0]) > ((Spanned) text.getText()).getSpanStart(links[0]));
        links[0].onClick(text);
        idle();
    }

    @After
    @Override
    public void disconnect() {
        // the screens end first, as the mesh main page keeps polling: its requests would still be
        // coming while the open ones are dropped
        endScreens();
        super.disconnect();
        // the local search that a screen started ends with the case
        NetworkObserver search = NetWorkUtils.getInstence().getNetworkObserver();
        if (search != null) {
            search.stopObserver();
            try {
                search.join(2000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        NetWorkUtils.getInstence().clearRouters();
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
    }
}
