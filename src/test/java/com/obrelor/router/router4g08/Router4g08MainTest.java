package com.obrelor.router.router4g08;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.base.utils.Utils;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.router4g08.guide.Router4g08CheckingGuideActivity;
import com.obrelor.router.router4g08.manage.Router4g08MainActivity;
import com.obrelor.stubs.router.mqtt.RouterNetworkTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 4G router's main screen: what it reads from the router, and the SIM's screen opened from it. */
@RunWith(RobolectricTestRunner.class)
public class Router4g08MainTest extends Router2Jobs {

    @Test
    public void showsTheLockedSimAndOpensItsCheck() {
        // opened at its ARouter path, as the 4G guide's last steps open it
        Utils.setManageSn(router.sn);
        ARouter.getInstance().build("/new/router4g08/device/main").navigation(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Router4g08MainActivity.class.getName(), next.getComponent().getClassName());
        Router4g08MainActivity screen = started(Robolectric.buildActivity(Router4g08MainActivity.class, next).setup());

        // the router's name and its SIM, which waits for its PIN
        TextView title = find(screen, com.obrelor.base.R.id.text_title);
        await(() -> "StandIn".contentEquals(title.getText()));
        TextView error = find(screen, com.obrelor.router.R.id.text_error);
        String pinLocked = screen.getString(R.string.tw_mr_quick_set_pin_lock_tip);
        await(() -> pinLocked.contentEquals(error.getText()) && error.isShown());
        // the locked SIM's notice stands instead of the mobile data panel: its allowance and settings are not shown
        assertFalse(find(screen, com.obrelor.router.R.id.btn_mobile_data_set).isShown());
        // the Wi-Fi is on: the closed Wi-Fi's notice is not shown
        assertFalse(find(screen, com.obrelor.router.R.id.text_net_close).isShown());

        // a tap on the notice opens the SIM check with the SIM's state
        click(find(screen, com.obrelor.router.R.id.layout_status_error));
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(Router4g08CheckingGuideActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(RouterNetworkTopics.SIM_LOCK_PIN, check.getIntExtra("sim_status", -1));
    }
}
