/*
 * Opens the new-device screen for one phone through its "mac" and "name" extras and checks what
 * reaches the router: a rename, a black-list add and a cloud account check. One case first logs in
 * on the main screen with the router reporting wifi_mode 2, so the app holds that mode; the device
 * screen then refuses the black list. The router mode, the login and the assign server address
 * stay in app state, so the @After method puts them back.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.view.InputDialog;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new device on the first version's new-device screen (opened by its intent), against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionNewDeviceTest extends LegacyJobs {

    /** The dialog's button with this text. */
    private static Button button(View root, String text) {
        // Returns the first Button in depth-first order whose text equals the given text, or null
        // when the tree has none.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The router's mode and the cloud login are the app's state: the next case starts as a new app would. */
    @After
    public void forgetTheRouterAndTheAccount() {
        // The mode read from the router at login stays in app state, so it is set back to "router"
        // here.
        AppState.getRouterInfo().workMode = "router";
        // Restores the username a fresh LoginInfo carries, whatever that default is.
        AppState.setUsername(new AppState.LoginInfo().username);
        AppState.setPassword("");
        // Undoes the cloud case, which pointed the assign server at the router's own port, and
        // goes back to the default cloud port.
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
    }

    private static PreventLoiterNetNocation openPhone() {
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("name", "phone");
        return open(PreventLoiterNetNocation.class, extras);
    }

    @Test
    public void renamesAndBlocksTheDevice() {
        PreventLoiterNetNocation screen = openPhone();
        click(find(screen, R.id.btn_modify_alias));
        screen.aliasDialog.getEditText().setText("tablet");
        click(button(screen.aliasDialog.getWindow().getDecorView(), screen.getString(R.string.ok)));
        await(() -> "tablet".equals(text(screen, R.id.alias)));
        // The rename reaches the router as the host's hostname, not just the screen's alias field.
        assertEquals("tablet", router.easyMesh.hosts.getInfo().getHostList().stream()
                .filter(h -> h.getMac().equals("AA:BB:CC:00:00:01")).findFirst().get().getHostName());

        click(find(screen, R.id.text_add_black));
        await(() -> router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:01") && screen.isFinishing());
        // Black-listing finishes this screen and starts the message notification screen.
        assertEquals(MessageNotificationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClientApRouterKeepsTheDeviceOffItsBlackList() {
        // the router relays another network (client+AP), as its basic info tells; the main screen reads it after the login
        router.basic.wifi_mode = 2;
        Bundle main = new Bundle();
        main.putInt("detectState", 0);
        MainActivityTwo home = open(MainActivityTwo.class, main);
        await(() -> home.getString(R.string.no_login).equals(text(home, R.id.display_one)));
        click(find(home, R.id.lin_display));
        InputDialog login = (InputDialog) ShadowDialog.getLatestDialog();
        login.getEditText().setText(router.password);
        click(button(login.getWindow().getDecorView(), home.getString(R.string.ok)));
        // Seeing the router's model in the header means the login finished and the basic info,
        // with its wifi_mode, was read.
        await(() -> router.basic.model.equals(text(home, R.id.header_title)));

        PreventLoiterNetNocation screen = openPhone();
        click(find(screen, R.id.text_add_black));
        // Runs the tap's pending work so the toast exists; the refusal text is a literal string on
        // the screen, not a resource.
        idle();
        assertEquals("路由模式apclient，不能使用黑名单", toast());
        // Neither has the router's black list changed nor has the screen closed.
        assertFalse(router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:01") || screen.isFinishing());
    }

    @Test
    public void checkingTheCloudAccountLogsItInAndKeepsIt() {
        // MMKV holds the socket library's settings, so it is set up before the assign server is
        // pointed at the router's port and its socket is reset to use that address.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SocketManagerAssignServer.setServer("127.0.0.1", router.port());
        SocketManagerAssignServer.getInstance().resetSocket();
        String cipher = AppUtils.encryptPassword("user@example.com", "secret123");
        router.cloud.accounts.put("user@example.com", cipher);
        // The app's password is the same cipher the router's account table holds for this email,
        // so the cloud login can succeed.
        AppState.setPassword(cipher);
        PreventLoiterNetNocation screen = openPhone();

        // Called directly, with no tap. The router records the login, and the screen keeps the
        // username and cipher in "cloud_login".
        screen.checkCloudAccount("user@example.com");
        await(() -> router.cloud.loggedIn.contains("user@example.com"));
        await(() -> "user@example.com".equals(screen.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).getString("username", "")));
        assertEquals(cipher, screen.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).getString("password", ""));
    }
}
