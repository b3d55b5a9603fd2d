/*
 * Opens the A33 mesh pairing guide through ARouter as the quick setup does. It then checks the
 * steps shown, that the wired tab opens, and that Complete posts the finish event and closes the
 * screen. The product the test sets is reset afterwards.
 */
package com.obrelor.wizard;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.wizard.WizardScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obrelor.base.utils.Utils;
import com.obrelor.resource.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** The mesh pairing guide of A33 extenders ("/wizard/module/a33/mesh_guide"). */
@RunWith(RobolectricTestRunner.class)
public class A33MeshGuideActivityTest {

    @After
    public void tearDown() {
        // Resets the product so that later tests do not run as A33.
        Utils.setProduct("");
    }

    @Test
    public void quickEntryShowsTheStepsLeftAndCompleteEndsTheGuide() throws Exception {
        Utils.setProduct("A33");
        AtomicBoolean finished = new AtomicBoolean();
        // observeForever sees the finish event without a lifecycle owner; the flag records that
        // the event arrived.
        LiveEventBus.get("extender_guide_finish_success", String.class).observeForever(x -> finished.set(true));
        ARouter.getInstance().build("/wizard/module/a33/mesh_guide")
                .withBoolean("a33_mesh_guide_from_quick", true)
                .navigation(RuntimeEnvironment.getApplication());
        // next builds the screen from the intent ARouter started, as the system would.
        A33MeshGuideActivity guide = next(A33MeshGuideActivity.class);

        // coming from the quick setup, the first pairing step is done already
        assertEquals(View.GONE, guide.findViewById(R.id.tv_button_step3).getVisibility());
        assertEquals("Tw repeater mesh network button tip1",
                ((TextView) guide.findViewById(R.id.tv_button_step1)).getText().toString());
        // Tapping the wired tab must make its layout visible.
        click(guide.findViewById(R.id.tv_tab_wired));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.layout_tab_wired).getVisibility());

        click(guide.findViewById(R.id.btn_complete));
        // Idling the main looper delivers the bus event before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished.get());
        assertTrue(guide.isFinishing());
    }
}
