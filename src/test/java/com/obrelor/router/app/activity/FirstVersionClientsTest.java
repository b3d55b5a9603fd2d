/*
 * Drives the first version's client screens against the router of the LegacyJobs base, then checks
 * the router's own records: host names, the black list, parental rules and the stored
 * anti-freeloading status. Each client case passes one Host for a phone MAC as the "host" extra.
 * The other cases reach the protection screen through the main screen, opened with the router's
 * password. Dialog buttons are found by walking the dialog's view tree for a button with the given
 * text. Router state is polled with await because the screens get their answers asynchronously.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client of the router on the first version's client screens, against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionClientsTest extends LegacyJobs {

    /**
     * Builds the extras the client screen reads: one serialized Host under "host", with both
     * hostname and alias "phone", so a rename shows as a change from that name.
     */
    private static Bundle phone() {
        Host host = new Host();
        host.setMac("AA:BB:CC:00:00:01");
        host.setHostName("phone");
        host.setAlias("phone");
        Bundle extras = new Bundle();
        extras.putSerializable("host", host);
        return extras;
    }

    /** The dialog's button with this text. */
    private static Button button(View root, String text) {
        // Depth-first search: a Button whose text equals the given text is returned at once.
        // Otherwise each child is searched in order and the first match wins; null comes back when
        // the tree has no such button.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Reads the router's host list rather than the screen, so the assert sees what the rename
     * sent; get() throws if no host has this MAC.
     */
    private String hostName(String mac) {
        return router.easyMesh.hosts.getInfo().getHostList().stream()
                .filter(h -> h.getMac().equals(mac)).findFirst().get().getHostName();
    }

    @Test
    public void renamesAnOnlineClient() {
        OnlineDeviceActivity screen = open(OnlineDeviceActivity.class, phone());
        click(find(screen, R.id.btn_modify_alias));
        screen.aliasDialog.getEditText().setText("tablet");
        click(button(screen.aliasDialog.getWindow().getDecorView(), screen.getString(R.string.ok)));
        // The router's host name is awaited first, then the screen's alias field, since the screen
        // only learns of the change after the router answers.
        await(() -> "tablet".equals(hostName("AA:BB:CC:00:00:01")));
        await(() -> "tablet".equals(text(screen, R.id.alias)));
    }

    @Test
    public void refusesAnEmptyAlias() {
        OnlineDeviceActivity screen = open(OnlineDeviceActivity.class, phone());
        click(find(screen, R.id.btn_modify_alias));
        screen.aliasDialog.getEditText().setText("");
        click(button(screen.aliasDialog.getWindow().getDecorView(), screen.getString(R.string.ok)));
        idle();
        assertEquals(screen.getString(R.string.alias_empty), toast());
        // No 0200 request counted means the empty alias was stopped on the screen and never sent
        // to the router.
        assertEquals(0, requests("0200"));
    }

    @Test
    public void turnsOnTheParentalControlOfAnAllowedClient() {
        Bundle extras = phone();
        Host host = (Host) extras.getSerializable("host");
        // These three host fields decide what the tips button does; with them, the tap makes the
        // router store a parental rule whose pcFlag is 1.
        host.setAccessControl(true);
        host.setAccessType(2);
        host.setAccessState(1);
        OnlineDeviceActivity screen = open(OnlineDeviceActivity.class, extras);
        click(find(screen, R.id.cancel_btn_tips));
        await(() -> router.legacy.parentRules.containsKey("AA:BB:CC:00:00:01"));
        assertEquals(1, router.legacy.parentRules.get("AA:BB:CC:00:00:01").getPcFlag());
    }

    /** The protection screen from the main screen's anti-freeloading button. */
    private PreventLoiterNetActivity openProtection() {
        PreventLoiterNetActivity screen = FirstVersionScreens.tap(FirstVersionScreens.main(router.password),
                R.id.btn_prevent_loiter_net, PreventLoiterNetActivity.class);
        // Waits for both online devices so the list's rows exist before a test taps row 0.
        await(() -> screen.onlineDevices.size() == 2);
        return screen;
    }

    /**
     * The protection screen with the router's protection on, by its intent: the main screen never
     * opens it so (it reads no protection state and sends false).
     */
    private static PreventLoiterNetActivity openProtectionOn() {
        Bundle extras = new Bundle();
        extras.putBoolean("prevent_loiter_net_en", true);
        extras.putBoolean("prevent_loiter_net_en_sign", false);
        PreventLoiterNetActivity screen = open(PreventLoiterNetActivity.class, extras);
        await(() -> screen.onlineDevices.size() == 2);
        return screen;
    }

    @Test
    public void blackListsAClientAndTakesItOffAgain() {
        PreventLoiterNetActivity protection = openProtection();
        click(FirstVersionScreens.row(find(protection, R.id.online_device_list), 0));
        OnlineDeviceActivity online = follow(protection, OnlineDeviceActivity.class);
        click(find(online, R.id.btn_add_black));
        await(() -> router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:01"));

        // A second protection screen is opened so that the black list is read from the router
        // again after the add.
        PreventLoiterNetActivity again = openProtection();
        await(() -> again.blackDevices.size() == 1);
        click(FirstVersionScreens.row(find(again, R.id.black_list), 0));
        DeleteBlacklistActivity black = follow(again, DeleteBlacklistActivity.class);
        click(find(black, R.id.btn_remove));
        // The removal must both drop the MAC from the router's black list and finish the delete
        // screen.
        await(() -> !router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:01") && black.isFinishing());
    }

    @Test
    public void turnsTheProtectionOff() throws Exception {
        PreventLoiterNetActivity protection = openProtectionOn();
        click(find(protection, R.id.prevent_loiter_net));
        // the router keeps the body after it counts the request
        await(() -> router.stored.containsKey(0x0902));
        assertEquals(1, requests("0902"));
        // The stored body is parsed as rub_net_status. Its status of 0, after the screen started
        // with protection on, shows the tap sent the protection off in exactly one request.
        assertEquals(0, UcMRubNet.rub_net_status.parseFrom(router.stored.get(0x0902)).getStatus());
    }
}
