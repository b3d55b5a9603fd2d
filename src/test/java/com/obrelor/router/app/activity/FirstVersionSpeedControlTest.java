/*
 * Sets a client's download limit the way a finger would. The test switches speed control on in the
 * bandwidth screen, opens the first client, drags the limit wheel in its picker and saves. drag
 * builds a timed series of touch events, then steps the main looper so the wheel can settle. The
 * chosen index is looked up in the screen's downloadLimits, and the router's QoS entry for that
 * MAC must then carry exactly that rate.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.AppUtils;
import com.zennovio.picker.PickerView;
import com.zennovio.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A client's speed limit on the first version's speed control screens, against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionSpeedControlTest extends LegacyJobs {

    /** A finger drags the wheel up by dy pixels, slowly, and lets go; the wheel comes to rest. */
    private static void drag(View wheel, float dy) {
        // All events share one down time t, and each move is stamped 200 ms after the last, which
        // keeps the drag slow.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 10; i++) {
            // Each step moves y up by a tenth of dy: with dy 150 the finger goes to 285, 270 and
            // so on, down to 150.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, 300 - dy * i / 10, 0));
        }
        // The finger lifts at the final position, 2400 ms after the down event.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
        // the frames the system draws while the wheel snaps to its item
        for (int i = 0; i < 20; i++) {
            // Twenty 50 ms steps give the snap one second of clock time; computeScroll is called
            // by hand after each step so the wheel takes its scroller's new offset.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }

    @Test
    public void setsAClientsDownloadLimitOnTheWheel() {
        BandwidthControlActivity control = FirstVersionScreens.tap(FirstVersionScreens.main(router.password),
                R.id.wifi_speed_rate, BandwidthControlActivity.class);
        await(() -> control.hostList.size() == 2);
        ToggleButton speedControl = find(control, R.id.switch_host_speed);
        click(speedControl);
        // Tapping the switch turns QoS on at the router, and the client list then shows.
        await(() -> router.legacy.qos.getStatus());
        assertEquals(View.VISIBLE, find(control, R.id.speed_list_container).getVisibility());

        // The MAC is read before the tap so the router's per-client entry can be looked up by it
        // afterwards.
        String mac = ((Host) control.hostList.get(0)).getMac();
        click(FirstVersionScreens.row(find(control, R.id.host_list), 0));
        HostSpeedControlActivity client = follow(control, HostSpeedControlActivity.class);
        // the steps are scaled to the line's bandwidth (the stand-in's 100 MB/s: 100000 KB/s at the top)
        await(() -> client.downloadLimits[client.downloadLimits.length - 1] == 100000);

        click(find(client, R.id.down_limit));
        // The picker is searched for through the open windows rather than in the activity's own
        // layout.
        PickerView picker = inWindows(R.id.picker);
        drag(picker.findViewById(R.id.wheel_view), 150);
        int place = ((WheelView) picker.findViewById(R.id.wheel_view)).getCurrentItemIndex();
        // Index 0 would mean the drag did nothing, and the saved value could not be told from the
        // first step.
        assertTrue("the wheel moved", place > 0);
        int limit = client.downloadLimits[place];
        click(inWindows(R.id.save_speed_limit));

        await(() -> router.legacy.handQos.containsKey(mac) && router.legacy.handQos.get(mac).getDRate() == limit);
        assertEquals(1, router.legacy.handQos.get(mac).getEnable());
        // The upload rate stays -1, since only the download side was set.
        assertEquals(-1f, router.legacy.handQos.get(mac).getURate(), 0f);
        assertEquals(AppUtils.formatSpeed(limit), text(client, R.id.download_limit));
    }
}
