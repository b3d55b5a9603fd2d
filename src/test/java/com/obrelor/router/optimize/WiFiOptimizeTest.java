package com.obrelor.router.optimize;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrelor.router.R;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi optimization strategy of a travel router, chosen on its screen (a function of the main screen). */
@RunWith(RobolectricTestRunner.class)
public class WiFiOptimizeTest extends RouterJobs {

    @Test
    public void savesTheStrategyOfATappedCard() {
        // The policy stays unset until the tap.
        router.seed("/node/optimize/", "{\"scheduledOptimizeTime\":\"03:30\"}");
        // The "travel" argument opens the main screen for a travel router, which offers this
        // function.
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn, "travel");
        RouterMainTest.tapFunction(main, com.obrelor.resource.R.string.tw_function_wifi_optimization);
        WiFiOptimizeActivity optimize = follow(main, WiFiOptimizeActivity.class);
        // the router's settings have reached the screen
        await(() -> "03:30".equals(text(optimize, R.id.text_optimize_time)));

        // The tap alone saves; no separate save button is pressed.
        click(find(optimize, R.id.layout_coverage_first));

        await(() -> optimize.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        assertEquals("coverage", router.setting("/node/optimize/").get("optimizePolicy").getAsString());
        // The save sent the seeded time back unchanged.
        assertEquals("03:30", router.setting("/node/optimize/").get("scheduledOptimizeTime").getAsString());
        // Only the coverage card shows its selection mark.
        assertTrue(find(optimize, R.id.image_coverage_selected).isShown());
        assertFalse(find(optimize, R.id.image_roaming_selected).isShown());
    }
}
