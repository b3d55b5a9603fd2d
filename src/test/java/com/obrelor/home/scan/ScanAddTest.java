/*
 * Feeds QR codes to the scan screen as a single camera preview frame. Bert's account id is read
 * while he is logged in, and anna then scans. An invitation code carries main_uuid and a
 * time_stamp in seconds: a current one makes the cloud record the share and the feedback call. A
 * code 301 seconds old makes no call and shows a toast instead. With the search_device_bind_info
 * scan flag, the decoded text is returned as the screen's result and the screen finishes.
 */
package com.obrelor.home.scan;

import static com.obrelor.home.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import com.obrelor.base.qrcode.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrelor.home.HomeSession;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Scanning a share invitation code with the camera: a fresh code joins the share, an old one does not. */
@RunWith(RobolectricTestRunner.class)
public class ScanAddTest {
    private HomeSession session;
    /**
     * Bert's account id, read in setUp while bert is logged in; after that anna stays logged in
     * and is the one who scans.
     */
    private String bertUid;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
        session.cloud.addAccount("bert@example.com", "Secret123");
        session.cloud.addAccount("anna@example.com", "Secret123");
        session.cloud.addDevice("bert@example.com", "SN100", "Office");
        session.login("bert@example.com", "Secret123");
        bertUid = com.obrelor.base.utils.SPUtil.Companion.get().getAccountId();
        session.login("anna@example.com", "Secret123");
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Shows the code to the scanning screen's camera, as one preview frame (NV21: luminance first), one
     * pixel a module: drawn larger, about one code in fifty fails the app's decoder, which a camera's
     * next frame would retry only after the screen's 2.5 s scan interval.
     */
    @SuppressWarnings("deprecation")
    private static void showToCamera(ScanAddActivity scan, String code) throws Exception {
        // A requested size of 0 by 0 lets the writer use the matrix's own size, which gives one
        // pixel per module.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 0, 0);
        int w = qr.getWidth();
        int h = qr.getHeight();
        // NV21 holds w × h luminance bytes followed by half as many chroma bytes: a 29 by 29
        // matrix gives 841 + 420 = 1261. The chroma part stays zero.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            // A dark module becomes luminance 0 and a light one 255.
            for (int x = 0; x < w; x++) frame[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        // The camera field of CaptureActivity is read through reflection, so the frame can be
        // pushed into the screen's own camera.
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        Camera.Parameters p = camera.getParameters();
        // The preview size is set to the frame's size, so the decoder reads the bytes with the
        // same width and height they were written with.
        p.setPreviewSize(w, h);
        camera.setParameters(p);
        // Robolectric's shadow hands the frame to the preview callback the screen registered.
        shadowOf(camera).invokePreviewCallback(frame);
        HomeSession.idle(200);
    }

    private ScanAddActivity openScan() {
        return HomeSession.start(ScanAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanAddActivity.class));
    }

    @Test
    public void freshInvitationCodeJoinsTheShare() throws Exception {
        ScanAddActivity scan = openScan();
        // The time stamp is the current time in seconds, so the code is fresh.
        showToCamera(scan, session.cloud.url() + "?main_uuid=" + bertUid + "&time_stamp=" + System.currentTimeMillis() / 1000);

        await(() -> session.cloud.share("bert@example.com", "anna@example.com") != null);
        assertEquals(2, session.cloud.share("bert@example.com", "anna@example.com").optInt("is_temporary"));
        assertEquals(bertUid, session.cloud.calls("/shared-manage/invite/feedback/v1").get(0).body.optString("main_uuid"));
    }

    @Test
    public void codeOlderThanFiveMinutesIsRefused() throws Exception {
        ScanAddActivity scan = openScan();
        // 301 seconds is one second past five minutes.
        long old = System.currentTimeMillis() / 1000 - 301;
        showToCamera(scan, session.cloud.url() + "?main_uuid=" + bertUid + "&time_stamp=" + old);

        // A fixed wait, because the refusal leaves nothing in the cloud to await.
        HomeSession.idle(500);
        assertTrue(session.cloud.calls("/shared-manage/invite/feedback/v1").isEmpty());
        assertNull(session.cloud.share("bert@example.com", "anna@example.com"));
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void codeForTheSearchScreenGoesBackAsTheResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAddActivity.class).putExtra("scan_flag", "search_device_bind_info");
        ScanAddActivity scan = HomeSession.start(ScanAddActivity.class, intent);
        // A bare serial number with no invitation parameters is scanned here.
        showToCamera(scan, "SN100");

        assertTrue(scan.isFinishing());
        // The decoded text comes back under scan_device_sn_or_mac_result.
        assertEquals("SN100", shadowOf(scan).getResultIntent().getStringExtra("scan_device_sn_or_mac_result"));
    }
}
