package com.obrelor.old.router.Anew.Usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.router.StandInRouterUsb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The USB tab of an older router's main screen (a router with the USB module): its disks over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class UsbPageTest extends LegacyJobs {

    private StandInRouterUsb usb;

    @Override
    protected int[][] modules() {
        // the USB module (14, commands 0..10)
        return new int[][]{{14, 0, 10}};
    }

    @After
    public void stopUsb() {
        if (usb != null) usb.stop();
        Constants.USB_PORT = 8180;
    }

    private boolean got(String path) {
        synchronized (usb.received) {
            return usb.received.stream().anyMatch(r -> r.contains(path));
        }
    }

    /** Opens the main screen with one disk mounted, the admin password kept, and taps the USB tab. */
    private MainActivity openUsbTab() throws Exception {
        usb = StandInRouterUsb.start();
        Map<String, Long> top = new LinkedHashMap<>();
        top.put("photos", -1L);
        top.put("notes.txt", 120L);
        usb.mount("sda", "sda1", top);
        Constants.USB_PORT = usb.port();
        // the USB service takes the router's admin password (the main screen keeps it for it at
        // the login)
        usb.password = router.password;
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);

        MainActivity main = open(MainActivity.class, null);
        // the router's answer to the login has reached the main screen: it keeps the password the USB tab logs in with
        await(() -> router.password.equals(SharedPreferencesUtils.getSharedPrefrences("usblogin", "pwd")));
        View tab = find(main, R.id.main_radio_btn_usb);
        assertEquals(View.VISIBLE, tab.getVisibility());
        click(tab);
        return main;
    }

    @Test
    public void usbTabLogsInAndOpensTheFirstDisk() throws Exception {
        // first use: the tab shows the disk list, then opens the first disk
        MainActivity main = openUsbTab();
        // the pop-up's row: the partition, its use and size (the title gets the label only as the pop-up closes)
        String size = main.getString(com.obrelor.resource.R.string.usbDevList_unit, "1 KB", "8 GB");
        await(() -> shows(main, size) && shows(main, "sda1"));

        await(() -> got("path=%2Fusb%2Fsda1"));
        assertTrue(usb.received.toString(), got("/admin/datamanager/stok?") && got("password=" + router.password));
        await(() -> "sda1".equals(text(main, R.id.usb_header_title)));
        assertEquals("false", SharedPreferencesUtils.getSharedPrefrences("usbPopup", "first"));
    }

    @Test
    public void diskIsEjectedFromTheDiskList() throws Exception {
        // the device list already seen once: the tab opens the first disk at once
        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");
        MainActivity main = openUsbTab();
        await(() -> "sda1".equals(text(main, R.id.usb_header_title)));

        click(find(main, R.id.usb_header_title));
        // the disk list pop-up, read again from the router: the disk's row with its eject button
        await(() -> shows(main, "sda"));
        click(inWindows(R.id.usb_header_popup_item_btn_remove));
        await(() -> got("/admin/datamanager/usbeject?"));
        assertTrue(usb.received.toString(), got("dev_name=sda"));
        assertTrue(usb.partitions.isEmpty());
        // the list read again after the eject: no disk left
        await(() -> find(main, R.id.no_usb_device_layout).isShown());
    }
}
