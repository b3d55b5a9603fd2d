package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.WPS.WPSActivity;
import com.obrelor.old.router.Anew.EasyMesh.WPS.WPSManager;
import com.obrelor.old.router.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WPS of the mesh's nodes, as the advanced settings open it. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshWpsTest {

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

    @After
    public void tearDown() {
        // a session's countdown outlives its page (as in the app); the process would end it here
        WPSManager.getInstance().free();
    }

    /** The WPS button of the node's row. */
    private static TextView button(RecyclerView rows) {
        return rows.getChildAt(0).findViewById(R.id.tv_wps_time);
    }

    @Test
    public void pushButtonSessionStartedOnTheNode() {
        WPSActivity wps = session.fromAdvanced(R.id.wps_layout, WPSActivity.class);
        RecyclerView rows = view(wps, R.id.rv_wps);
        await(() -> rows.getChildCount() == 1);
        assertEquals("WPS", button(rows).getText().toString());
        click(button(rows));
        // the warning before the session starts
        click(view(wps, R.id.btn_known));
        String sn = session.router.basic.sn;
        await(() -> session.router.easyMesh.wpsStarted.contains(sn));
        // the node's row counts the session down
        await(() -> !"WPS".contentEquals(button(rows).getText()));
    }

    /** The tip's link opens the WPS help, which Known closes. */
    @Test
    public void theTipsLinkOpensTheHelpThatKnownCloses() {
        WPSActivity wps = session.fromAdvanced(R.id.wps_layout, WPSActivity.class);
        TextView tips = view(wps, R.id.tv_wps_tips);
        // a finger on the link's words
        int at = tips.getText().toString().lastIndexOf(wps.getString(R.string.em_wps_tips_click)) + 1;
        Layout lines = tips.getLayout();
        int line = lines.getLineForOffset(at);
        float x = lines.getPrimaryHorizontal(at) + tips.getTotalPaddingLeft();
        float y = (lines.getLineTop(line) + lines.getLineBottom(line)) / 2f + tips.getTotalPaddingTop();
        long t = SystemClock.uptimeMillis();
        tips.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tips.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        click(inWindows(R.id.btn_known));
        await(() -> inWindows(R.id.btn_known) == null);
    }
}
