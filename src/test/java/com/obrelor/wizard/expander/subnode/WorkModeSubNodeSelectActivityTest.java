package com.obrelor.wizard.expander.subnode;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.wizard.WizardScreens.band;
import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.opened;
import static com.obrelor.wizard.WizardScreens.text;
import static com.obrelor.wizard.WizardScreens.type;
import static com.obrelor.wizard.WizardScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.router.app.R;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.wizard.GuideDoneActivity;
import com.obrelor.wizard.expander.LineBlockActivity;
import com.obrelor.wizard.expander.upersignal.RepeatWizardActivity;
import com.obrelor.wizard.wifisetting.GuideWiFiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The work mode of an extender that can join a mesh ("/wizard/module/expander/work_mode_sub_node_select",
 * opened by the wizard choice screen): the modes the extender offers, where each one goes on (the
 * wired one to the wizard's Wi-Fi step once the cable is in), and the mesh node mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkModeSubNodeSelectActivityTest {

    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        router = connectNewRouter();
    }

    @After
    public void tearDown() {
        disconnect(router);
    }

    private WorkModeSubNodeSelectActivity open() throws InterruptedException {
        ARouter.getInstance().build("/wizard/module/expander/work_mode_sub_node_select")
                .navigation(RuntimeEnvironment.getApplication());
        return next(WorkModeSubNodeSelectActivity.class);
    }

    private static void choose(WorkModeSubNodeSelectActivity screen, int option) {
        click(screen.findViewById(option));
        click(screen.findViewById(R.id.btn_next));
    }

    @Test
    public void wirelessModeOpensTheSignalWizardAndWiredSetsTheExtenderUpOnceTheCableIsIn() throws Exception {
        // this extender has no client (WISP) mode: the page does not offer it
        router.seed("/sys/workmode/", "{\"workmode_list\":[0,1,2]}");
        WorkModeSubNodeSelectActivity screen = open();
        waitFor(() -> screen.findViewById(R.id.layout_wisp_mode).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_wisp_mode).getVisibility());

        choose(screen, R.id.layout_wireless_mode);
        RepeatWizardActivity wizard = next(RepeatWizardActivity.class);
        assertEquals(2, wizard.getIntent().getIntExtra("work_mode", 0));

        // no cable in the extender's WAN port: the wired mode says so; the user plugs it in, checks again
        choose(screen, R.id.layout_wired_mode);
        LineBlockActivity block = next(LineBlockActivity.class);
        assertFalse(block.getIntent().getBooleanExtra("is_expander", true));
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");
        click(block.findViewById(R.id.btn_connect));

        // the extender's Wi-Fi, its admin password the same (as the page proposes), kept with the wired mode
        GuideWiFiActivity wifi = next(GuideWiFiActivity.class);
        waitFor(() -> "Home".equals(text(wifi, R.id.edit_ssid)));
        type(wifi, R.id.edit_ssid, "Attic");
        type(wifi, R.id.edit_passwd, "attic-pass1");
        click(wifi.findViewById(R.id.btn_next));
        GuideDoneActivity done = next(GuideDoneActivity.class);
        assertEquals("Attic", text(done, R.id.text_ssid));
        assertEquals(1, router.setting("/sys/workmode/").get("mode").getAsInt());
        assertEquals("Attic", band(router, 0).get("ssid").getAsString());
        assertEquals(StandInMqttRouter.md5("attic-pass1"), router.setting("/login/").get("password").getAsString());
    }

    @Test
    public void meshModeMakesTheExtenderANodeOfTheMesh() throws Exception {
        WorkModeSubNodeSelectActivity screen = open();
        choose(screen, R.id.layout_sub_node_mode);

        // the extender takes the mode and restarts: the page's dialog counts its minute down
        WorkModeSubNodeMeshSuccessActivity done = Robolectric.buildActivity(WorkModeSubNodeMeshSuccessActivity.class,
                opened(WorkModeSubNodeMeshSuccessActivity.class, 90000)).setup().get();
        assertEquals(done.getString(com.obrelor.resource.R.string.quick_wifi_success_title),
                ((TextView) done.findViewById(R.id.text_title)).getText().toString());
        assertEquals(0, router.setting("/mesh/agent_mode/").get("mode").getAsInt());
    }
}
