package com.obrelor.old.router.Anew.Usb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.USBImageLoaderActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.home.Screens;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.router.StandInRouterUsb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The USB tab of an older router's main screen (a router with the USB module): its disks over HTTP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        return openUsbTab("sda", "sda1", top);
    }

    private MainActivity openUsbTab(String disk, String label, Map<String, Long> top) throws Exception {
        if (usb == null) usb = StandInRouterUsb.start();
        usb.mount(disk, label, top);
        Constants.USB_PORT = usb.port();
        // the USB service takes the router's admin password (the main screen keeps it for it at
        // the login)
        usb.password = router.password;
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);

        // the router's answer to the login has reached the main screen: it keeps the password the USB tab logs in with
        MainActivity main = openMain(m -> router.password.equals(SharedPreferencesUtils.getSharedPrefrences("usblogin", "pwd"))).get();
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

    /** The disk list opened from the path's header closes with its Cancel. */
    @Test
    public void diskListClosesWithItsCancel() throws Exception {
        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");
        MainActivity main = openUsbTab();
        await(() -> "sda1".equals(text(main, R.id.usb_header_title)));

        click(find(main, R.id.usb_header_title));
        await(() -> shows(main, "sda"));
        click(inWindows(R.id.usb_list_dialog_cancel));
        await(() -> inWindows(R.id.usb_header_popup_lv) == null);
        assertEquals(0f, find(main, R.id.usb_header_iv_explode).getRotation(), 0f);
    }

    /** A disk's files as the tab lists them: a folder opens with a tap, the path bar leads back, the list can be pulled down. */
    @Test
    public void filesOfTheDiskAreListedAndAFolderOpens() throws Exception {
        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");
        usb = StandInRouterUsb.start();
        Map<String, Long> top = new LinkedHashMap<>();
        top.put("holiday-2024", -1L);
        top.put("budget.ods", 20480L);
        // a picture of two halves, red and blue
        byte[] beach = picture("png", 0xffd02020, 0xff2040d0);
        // and a green JPEG, listed before it
        byte[] alps = picture("jpg", 0xff30a050, 0xff30a050);
        Map<String, Long> holiday = new LinkedHashMap<>();
        holiday.put("alps.jpg", (long) alps.length);
        holiday.put("beach.png", (long) beach.length);
        usb.contents.put("/usb/sdb1/holiday-2024/alps.jpg", alps);
        usb.contents.put("/usb/sdb1/holiday-2024/beach.png", beach);
        usb.files.put("/usb/sdb1/holiday-2024", holiday);
        MainActivity main = openUsbTab("sdb", "sdb1", top);
        await(() -> "sdb1".equals(text(main, R.id.usb_header_title)));
        await(() -> row(main, "holiday-2024") != null && row(main, "budget.ods") != null);
        assertTrue(row(main, "budget.ods").isShown());

        click(row(main, "holiday-2024"));
        await(() -> row(main, "beach.png") != null);
        assertTrue(got("path=%2Fusb%2Fsdb1%2Fholiday-2024"));
        // a picture opens in the viewer, which pages through the folder's pictures
        click(row(main, "beach.png"));
        USBImageLoaderActivity photo = follow(main, USBImageLoaderActivity.class);
        assertEquals("2/2", text(photo, R.id.id_imagenumber_text));
        // the picture's bytes, read from the disk, are drawn (once the loading bar has faded): its
        // red half left, its blue half right
        await(() -> {
            Bitmap shown = drawn(shownPicture(photo));
            return shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2) == 0xffd02020
                    && shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2) == 0xff2040d0;
        });
        // Share logs in again and hands the picture shown to the phone's chooser
        click(find(photo, R.id.id_share_image_line));
        // (the storage permission's request, which the viewer made as it opened, comes first)
        Intent chooser = Screens.awaitValue(() -> {
            Intent next = shadowOf(photo).getNextStartedActivity();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        });
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        // Save logs in with the USB password the tab keeps and writes the picture's bytes to the phone
        File saved = new File(photo.getExternalFilesDir("USBDownload"), "beach.png");
        click(find(photo, R.id.id_save_image_line));
        await(() -> photo.getString(R.string.usb_image_loader_save_success_tips).equals(toast()));
        assertArrayEquals(beach, Files.readAllBytes(saved.toPath()));
        // Delete takes the picture off the disk, and the viewer shows the picture before it: the
        // JPEG, drawn in its colour
        click(find(photo, R.id.id_delete_image_line));
        await(() -> "1/1".equals(text(photo, R.id.id_imagenumber_text)));
        assertTrue(usb.received.toString(), got("op=4") && got("path=%2Fusb%2Fsdb1%2Fholiday-2024%2Fbeach.png"));
        assertEquals("[alps.jpg]", usb.files.get("/usb/sdb1/holiday-2024").keySet().toString());
        await(() -> {
            Bitmap bitmap = drawn(shownPicture(photo));
            return near(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), 0xff30a050);
        });
        // the viewer of its one picture closes with its delete
        click(find(photo, R.id.id_delete_image_line));
        await(photo::isFinishing);
        assertTrue(usb.files.get("/usb/sdb1/holiday-2024").isEmpty());
        // the path bar: the disk, then the folder opened
        ViewGroup path = find(main, R.id.scroll_layout);
        assertEquals("holiday-2024", ((TextView) path.getChildAt(0).findViewById(R.id.id_layout_usb_file_name)).getText().toString());
        click(find(main, R.id.usb_all_file_name_tx));
        await(() -> row(main, "budget.ods") != null && row(main, "beach.png") == null);

        // a finger pulling the list down starts its refresh (which reads the folder again once the
        // spinner has settled: an animation end this host does not report)
        SwipeRefreshLayout refresh = find(main, R.id.usb_all_swipe_refresh_layout);
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
    }

    /** A disk with no files: the file list says so. */
    @Test
    public void emptyDiskSaysItHoldsNoFiles() throws Exception {
        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");
        MainActivity main = openUsbTab("sdc", "sdc1", new LinkedHashMap<>());
        await(() -> got("path=%2Fusb%2Fsdc1"));
        await(() -> shows(main, main.getString(R.string.common_none_data)));
    }

    /** A picture of 64 x 48 pixels in this format ("png", "jpg"), its left half of one colour and its right half of another. */
    private static byte[] picture(String format, int left, int right) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, x < 32 ? left : right);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Whether two colours differ by little in each channel, as a JPEG keeps one. */
    private static boolean near(int shown, int colour) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((shown >> shift & 0xff) - (colour >> shift & 0xff)) > 8) return false;
        }
        return true;
    }

    /** The picture of the viewer's page on the screen (the pager keeps the one beside it too). */
    private static View shownPicture(USBImageLoaderActivity photo) {
        ViewGroup pager = find(photo, R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.my_image_view);
        }
        throw new AssertionError("no page shown");
    }

    /** The view as it is drawn on the screen. */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The shown row of the file list that names this file, null while none does. */
    private static View row(MainActivity main, String name) {
        RecyclerView list = find(main, R.id.usb_all_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView file = row.findViewById(R.id.filename_tv);
            if (file != null && name.contentEquals(file.getText()) && row.isShown()) return row;
        }
        return null;
    }

    /** A finger drawn down the refresh layout, from near its top, farther than it takes to refresh. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 1200, 0));
        idle();
    }
}
