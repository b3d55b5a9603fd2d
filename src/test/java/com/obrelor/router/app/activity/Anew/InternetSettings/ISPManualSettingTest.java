/*
 * Walks the ISP choice screen into the manual VLAN page and on to the internet settings, with no
 * shared test base class. Before any activity is built, setUp initialises MMKV and binds
 * NetWorkUtils to the Robolectric application with debug mode off. The test starts ISPTypeChoose
 * with a config in manual mode and WAN VLAN 10, follows the intent fired by its manual row, and
 * builds the VLAN page from that intent. It then submits equal ids, a LAN id of 5000, and finally
 * 100 and 200. Each submission goes through next, so any toast or started activity is in place
 * before the assertions read them.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings;

import static com.obrelor.old.router.LegacyJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The previous version's ISP choice: the manual row and its VLAN ids, refused out of range or equal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ISPManualSettingTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before the activities are built, since they are built against
        // the same application.
        MMKV.initialize(app);
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
    }

    private static void type(ISPManualSettingActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void next(ISPManualSettingActivity page) {
        click(page.findViewById(R.id.btn_next_step));
        // Idling the main looper runs the work that the click posted, so the latest toast and the
        // next started intent are settled when next returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void manualVlanIdsAreCheckedThenHandedToTheInternetSettings() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ISPTypeChoose.class);
        open.putExtra(ISPTypeChoose.MALAYSIA_CFG, UcMWan.RouterMalaysiaCfg.newBuilder()
                .setMode(ISPTypeChoose.MANUAL_TYPE).setWanvlan(10).build());
        ISPTypeChoose choose = Robolectric.buildActivity(ISPTypeChoose.class, open).setup().get();
        // The manual box being checked shows that the screen read the mode from the MALAYSIA_CFG
        // extra.
        assertTrue(choose.cbManual.isChecked());

        // the manual row opens the VLAN page with the current config
        click(choose.findViewById(R.id.manual_layout));
        Intent manual = shadowOf(choose).getNextStartedActivity();
        assertEquals(ISPManualSettingActivity.class.getName(), manual.getComponent().getClassName());
        ISPManualSettingActivity page = Robolectric.buildActivity(ISPManualSettingActivity.class, manual).setup().get();
        // The VLAN page is filled from the config passed along, so WAN VLAN 10 appears as the text
        // "10".
        assertEquals("10", page.etWanVlanId.getText().toString());

        // the same id for WAN and LAN is refused
        type(page, R.id.et_wan_vlan_id, "100");
        type(page, R.id.et_lan_vlan_id, "100");
        next(page);
        assertEquals(page.getString(R.string.router_wan_lan_id_same), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so null here means this refused
        // attempt started nothing, and a later check sees only later starts.
        assertNull(shadowOf(page).getNextStartedActivity());

        // a LAN id above 4094 is refused
        type(page, R.id.et_lan_vlan_id, "5000");
        // WAN is still 100 from the previous step, so only the LAN range rule can reject this
        // attempt.
        next(page);
        assertEquals(page.getString(R.string.router_lan_id_over_range), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // valid ids go to the internet settings as the manual ISP type
        type(page, R.id.et_lan_vlan_id, "200");
        next(page);
        Intent done = shadowOf(page).getNextStartedActivity();
        assertNotNull(done);
        assertEquals(InternetSettingsActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(ISPTypeChoose.MANUAL_TYPE, done.getIntExtra(ISPTypeChoose.ISP_TYPE, -1));
        // The config returns as a Serializable extra carrying both typed ids as ints: WAN 100 and
        // LAN 200.
        UcMWan.RouterMalaysiaCfg cfg = (UcMWan.RouterMalaysiaCfg) done.getSerializableExtra(ISPTypeChoose.MALAYSIA_CFG);
        assertEquals(100, cfg.getWanvlan());
        assertEquals(200, cfg.getLanvlan());
        // Handing off to the internet settings does not finish the VLAN page.
        assertFalse(page.isFinishing());
    }
}
