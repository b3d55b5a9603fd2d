package com.obrelor.router.router4g08;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.started;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.base.utils.Utils;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.moreinfo.DeviceMoreInfoActivity;
import com.obrelor.router.router4g08.guide.Router4g08CheckingGuideActivity;
import com.obrelor.router.router4g08.manage.Router4g08DeviceDetailActivity;
import com.obrelor.router.router4g08.manage.Router4g08FileSettingActivity;
import com.obrelor.router.router4g08.manage.Router4g08MainActivity;
import com.obrelor.router.router4g08.manage.Router4g08NetworkDetailActivity;
import com.obrelor.stubs.router.mqtt.Router4g08Topics;
import com.obrelor.stubs.router.mqtt.RouterNetworkTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 4G router's main screen: what it reads from the router, and the SIM's, APN's and details' screens opened from it. */
@RunWith(RobolectricTestRunner.class)
public class Router4g08MainTest extends Router2Jobs {

    /** The 4G main screen, opened at its ARouter path as the 4G guide's last steps open it, once it shows the router's name. */
    private Router4g08MainActivity openMain() {
        Utils.setManageSn(router.sn);
        ARouter.getInstance().build("/new/router4g08/device/main").navigation(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Router4g08MainActivity.class.getName(), next.getComponent().getClassName());
        Router4g08MainActivity screen = started(Robolectric.buildActivity(Router4g08MainActivity.class, next).setup());
        TextView title = find(screen, com.obrelor.base.R.id.text_title);
        await(() -> "StandIn".contentEquals(title.getText()));
        return screen;
    }

    @Test
    public void showsTheLockedSimAndOpensItsCheck() {
        // the router's name and its SIM, which waits for its PIN
        Router4g08MainActivity screen = openMain();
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

    /**
     * The SIM's APN profile in use has an APN its operator does not take: the screen says so, and
     * its notice opens the profiles, where the user picks the operator's and saves it.
     */
    @Test
    public void aWrongApnIsSwitchedFromItsNotice() {
        Router4g08Topics.cpe4g08(router);
        readBasicInfo();
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + RouterNetworkTopics.SIM_READY + "}");
        JsonObject inter = router.setting("/cpe/sim/inter/");
        inter.getAsJsonArray("profile_info").add(JsonParser.parseString("{\"id\":2,\"name\":\"Work\",\"apn\":\"work.example\","
                + "\"user_name\":\"\",\"password\":\"\",\"pdp_type\":1,\"auth_type\":0,\"is_sys\":0,\"is_default\":2,\"apn_cloud\":0}"));
        inter.addProperty("profile_index", 2);
        Router4g08MainActivity screen = openMain();
        TextView error = find(screen, com.obrelor.router.R.id.text_error);
        String apnWrong = screen.getString(R.string.tw_mr_sim_apn_abnormal_tip);
        await(() -> apnWrong.contentEquals(error.getText()) && error.isShown());

        click(find(screen, com.obrelor.router.R.id.layout_status_error));
        Router4g08FileSettingActivity profiles = follow(screen, Router4g08FileSettingActivity.class);
        TextView inUse = find(profiles, com.obrelor.router.R.id.text_setting_type);
        await(() -> "Work".contentEquals(inUse.getText()));
        click(find(profiles, com.obrelor.router.R.id.layout_setting_type));
        pick(1);
        assertEquals("Default", inUse.getText().toString());
        click(find(profiles, com.obrelor.base.R.id.title_menu));

        // the router dials with the operator's APN
        await(() -> profiles.getString(R.string.common_save_success).equals(toast()));
        assertEquals(1, inter.get("profile_index").getAsInt());
    }

    /** The information page of a 4G router opens its own details page; the internet icon its mobile network's. */
    @Test
    public void showsTheDetailsOfTheRouterAndItsMobileNetwork() {
        Router4g08Topics.cpe4g08(router);
        readBasicInfo();
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + RouterNetworkTopics.SIM_READY + "}");
        Router4g08MainActivity screen = openMain();

        click(find(screen, com.obrelor.base.R.id.title_menu));
        DeviceMoreInfoActivity info = follow(screen, DeviceMoreInfoActivity.class);
        await(() -> find(info, com.obrelor.router.R.id.text_detail) != null && find(info, com.obrelor.router.R.id.text_detail).isShown());
        click(find(info, com.obrelor.router.R.id.text_detail));
        Router4g08DeviceDetailActivity detail = follow(info, Router4g08DeviceDetailActivity.class);
        assertEquals("861234567890123", ((TextView) find(detail, com.obrelor.router.R.id.text_imei)).getText().toString());
        assertEquals("2001:db8::1", ((TextView) find(detail, com.obrelor.router.R.id.text_ipv6_address)).getText().toString());

        // the mobile network the router uses (the cellular WAN leads)
        await(() -> requests("/cpe/failover/get") > 0);
        click(find(screen, com.obrelor.router.R.id.iv_net_left));
        Router4g08NetworkDetailActivity network = follow(screen, Router4g08NetworkDetailActivity.class);
        TextView state = find(network, com.obrelor.router.R.id.text_connect_status);
        await(() -> network.getString(R.string.internet_pppoe_import_connected).contentEquals(state.getText()));
        assertEquals("B3", ((TextView) find(network, com.obrelor.router.R.id.text_net_access_band)).getText().toString());
        click(find(network, com.obrelor.base.R.id.btn_back));

        // a cable goes into its WAN port: the router leads with the wired WAN, whose page then opens
        router.seed("/cpe/failover/", "{\"main_wan\":1}");
        await(() -> {
            try {
                java.lang.reflect.Field failover = Router4g08MainActivity.class.getDeclaredField("mCpeFailover");
                failover.setAccessible(true);
                return ((com.obrelor.base.bean.router.mqtt.CpeFailover) failover.get(screen)).getMain_wan() == 1;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(find(screen, com.obrelor.router.R.id.iv_net_left));
        Router4g08NetworkDetailActivity wired = follow(screen, Router4g08NetworkDetailActivity.class);
        TextView address = find(wired, com.obrelor.router.R.id.text_ipv4_address);
        await(() -> "127.0.0.2".contentEquals(address.getText()));
    }

    /** The second SIM is in use and the router counts no data for it yet: the mobile network's page shows no total. */
    @Test
    public void showsNoDataTotalForTheSecondSimBeforeTheRouterCountsIt() {
        Router4g08Topics.cpe4g08(router);
        readBasicInfo();
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + RouterNetworkTopics.SIM_READY + "}");
        router.seed("/cpe/wan/", "{\"slot\":2,\"sim2_status\":0,\"sim2_flow\":{\"up_speed\":\"0\",\"down_speed\":\"0\"}}");
        Router4g08MainActivity screen = openMain();

        await(() -> requests("/cpe/failover/get") > 0);
        click(find(screen, com.obrelor.router.R.id.iv_net_left));
        Router4g08NetworkDetailActivity network = follow(screen, Router4g08NetworkDetailActivity.class);
        TextView state = find(network, com.obrelor.router.R.id.text_connect_status);
        await(() -> network.getString(R.string.internet_pppoe_import_connected).contentEquals(state.getText()));
        assertEquals("/", ((TextView) find(network, com.obrelor.router.R.id.text_flow_statistics)).getText().toString());
    }
}
