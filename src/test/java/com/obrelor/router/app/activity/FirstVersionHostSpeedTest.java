/*
 * Opens the host speed page for one host and picks a download limit by dragging the picker's wheel
 * with synthetic touch events. It saves the picked value, leaves the page and confirms the dialog
 * that follows. The router's hand QoS entry for the MAC must then carry the same rate with enable
 * 1, and the page must finish.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.zennovio.picker.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A client's speed limit saved from the first version's host speed page, against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionHostSpeedTest extends LegacyJobs {

    @Test
    public void savesAClientsDownloadLimit() {
        Host host = new Host();
        host.setMac("AA:BB:CC:DD:EE:01");
        host.setAlias("Phone");
        Bundle extras = new Bundle();
        extras.putSerializable("host", host);
        NewHostSpeedControlActivity screen = open(NewHostSpeedControlActivity.class, extras);
        // the steps are scaled to the line's bandwidth (the stand-in's 100 MB/s: 100000 at the top)
        await(() -> screen.downLimitValues[screen.downLimitValues.length - 1] == 100000);

        click(find(screen, R.id.down_limit));
        PickerView picker = inWindows(R.id.picker);
        View wheel = picker.findViewById(R.id.wheel_view);
        long t = SystemClock.uptimeMillis();
        // Presses at y 300, then makes ten upward moves of 15 pixels each, 200 ms apart, and
        // releases at y 150 (300 − 15 × 10). This scrolls the wheel off its first value.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, 300 - 15 * i, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, 10, 150, 0));
        // Twenty looper steps of 50 ms each (1 s in all), with computeScroll after each, let the
        // wheel's fling settle on a value before the limit is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
        // The screen's host already holds the picked value; 0 would mean the drag picked nothing.
        int limit = screen.host.getDownLimit();
        assertTrue("a limit picked", limit > 0);
        click(inWindows(R.id.save_speed_limit));

        click(find(screen, R.id.btn_back));
        // The back tap raises an AlertDialog; its positive button leads to the limit being sent,
        // which the router's hand QoS entry then shows.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> router.legacy.handQos.containsKey(host.getMac()) && router.legacy.handQos.get(host.getMac()).getDRate() == limit);
        assertEquals(1, router.legacy.handQos.get(host.getMac()).getEnable());
        await(screen::isFinishing);
    }
}
