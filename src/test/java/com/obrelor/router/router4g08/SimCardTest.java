/*
 * Robolectric tests of a 4G router's SIM screens, each opened directly with the extras its caller
 * passes or, for the guide, through its ARouter path. Tests first seed or edit the router's JSON
 * settings under /cpe/sim/ and /cpe/flowlimit/, then drive the screen. Finally they check the
 * stored values, the toast, and, for refusals, that no set request was sent. The helpers
 * openUnlock, openData, simInter and bundle build those extras.
 */
package com.obrelor.router.router4g08;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.start;
import static com.obrelor.old.router.LegacyJobs.toast;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.base.bean.router.mqtt.SimInterInfo;
import com.obrelor.base.bean.router.mqtt.SimStatus;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.router4g08.guide.Router4g08ApnHelpActivity;
import com.obrelor.router.router4g08.guide.Router4g08CheckingGuideActivity;
import com.obrelor.router.router4g08.guide.Router4g08MulSettingGuideActivity;
import com.obrelor.router.router4g08.guide.Router4g08NetCheckActivity;
import com.obrelor.router.router4g08.guide.Router4g08OneSettingGuideActivity;
import com.obrelor.router.router4g08.guide.Router4g08UnlockGuideActivity;
import com.obrelor.router.router4g08.guide.Router4g08WifiSettingDoneGuideActivity;
import com.obrelor.router.router4g08.guide.Router4g08WifiSettingGuideActivity;
import com.obrelor.router.router4g08.manage.Router4g08BandActivity;
import com.obrelor.router.router4g08.manage.Router4g08FileCreateActivity;
import com.obrelor.router.router4g08.manage.Router4g08MobileDataConfActivity;
import com.obrelor.router.router4g08.manage.Router4g08NetworkSettingActivity;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.mqtt.Router4g08Topics;
import com.obrelor.stubs.router.mqtt.RouterNetworkTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 4G router's SIM card: unlocking it with its PIN (and picking the APN profile its operator
 * takes), its mobile network type and bands, adding an APN profile, the mobile data allowance.
 */
@RunWith(RobolectricTestRunner.class)
public class SimCardTest extends Router2Jobs {

    /**
     * The unlock screen as the SIM check opens it for a PIN-locked single SIM: in the 4G guide, or
     * (not in the guide) from the 4G main screen.
     */
    private Router4g08UnlockGuideActivity openUnlock(boolean inGuide) {
        // Extras as the SIM check passes them: the PIN-lock flag, whether the guide is open, and a
        // node key put with a null value.
        Bundle extras = new Bundle();
        extras.putBoolean("sim_is_pin_lock", true);
        extras.putBoolean("is_guide_in", inGuide);
        extras.putSerializable("node", null);
        return open(Router4g08UnlockGuideActivity.class, extras);
    }

    private int simStatus() {
        // Reads sim_status from the router's current settings on each call, so an await on it sees
        // the change the unlock makes.
        return router.setting("/cpe/sim/status/").get("sim_status").getAsInt();
    }

    /**
     * Unlocked in the guide, the SIM dials with the APN profile in use, which its operator does not
     * take: the guide offers the SIM's profiles, the user picks the operator's, the router connects
     * and the guide goes on to the Wi-Fi step.
     */
    @Test
    public void unlocksTheSimWithItsPin() {
        JsonObject inter = router.setting("/cpe/sim/inter/");
        // Adds a profile named Work with id 2 and makes it the one in use through profile_index,
        // so the unlocked SIM starts on it.
        inter.getAsJsonArray("profile_info").add(JsonParser.parseString("{\"id\":2,\"name\":\"Work\",\"apn\":\"work.example\","
                + "\"user_name\":\"\",\"password\":\"\",\"pdp_type\":1,\"auth_type\":0,\"is_sys\":0,\"is_default\":2,\"apn_cloud\":0}"));
        inter.addProperty("profile_index", 2);
        Router4g08UnlockGuideActivity unlock = openUnlock(true);
        // Six digits, unlike the three that refusesAPinOfThreeDigits sees refused before any
        // request.
        type(unlock, com.obrelor.router.R.id.edit_pin, "135790");
        click(find(unlock, com.obrelor.base.R.id.title_menu));
        // The router marks the SIM ready once it takes the PIN, and the profile step follows.
        await(() -> simStatus() == RouterNetworkTopics.SIM_READY);

        Router4g08MulSettingGuideActivity profiles = follow(unlock, Router4g08MulSettingGuideActivity.class);
        TextView inUse = find(profiles, com.obrelor.router.R.id.text_setting_type);
        assertEquals("Work", inUse.getText().toString());
        click(find(profiles, com.obrelor.router.R.id.layout_setting_type));
        // pick(1) selects the entry at position 1 of the offered list, whose APN the next line
        // checks is the operator's.
        pick(1);
        assertEquals(Router4g08Topics.OPERATOR_APN, ((TextView) find(profiles, com.obrelor.router.R.id.edit_apn)).getText().toString());
        click(find(profiles, com.obrelor.router.R.id.btn_next));
        // once the router reports the mobile connection up, the guide goes on to the Wi-Fi step
        follow(profiles, Router4g08WifiSettingGuideActivity.class);
        // Going on with that entry leaves profile 1 in use on the router.
        assertEquals(1, inter.get("profile_index").getAsInt());
    }

    /**
     * The 4G guide, as home opens it for a new 4G router: the SIM is ready but its one APN profile
     * has an APN its operator does not take, so the network test fails; the user sets up the
     * operator's APN (after reading its privacy note), the router connects, and the guide's Wi-Fi
     * step ends on the page of the new Wi-Fi.
     */
    @Test
    public void theGuideSetsUpTheApnAndTheWiFi() {
        // The SIM is seeded ready, so the guide's check goes on to the network test rather than to
        // unlocking.
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + RouterNetworkTopics.SIM_READY + "}");
        // The first profile's APN is changed to one the operator does not take, which makes the
        // network test fail.
        router.setting("/cpe/sim/inter/").getAsJsonArray("profile_info").get(0).getAsJsonObject().addProperty("apn", "web.example");
        // The node the guide's ARouter path receives, carrying this router's serial number, a
        // product type and an address.
        RouterData node = new RouterData();
        node.setSn(router.sn);
        node.setProductType(3);
        node.setAddr(new CmdWhereRouteAResult("127.0.0.1", 0));
        ARouter.getInstance().build("/new/router4g08/guide/main").withSerializable("node", node)
                .navigation(RuntimeEnvironment.getApplication());
        // ARouter's navigation is recorded as a started intent on the application; start builds
        // the guide from that intent.
        Router4g08CheckingGuideActivity guide = start(Router4g08CheckingGuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Router4g08NetCheckActivity failed = follow(guide, Router4g08NetCheckActivity.class);
        click(find(failed, com.obrelor.router.R.id.btn_config));
        Router4g08OneSettingGuideActivity apn = follow(failed, Router4g08OneSettingGuideActivity.class);
        TextView note = find(apn, com.obrelor.router.R.id.text_read_apn);
        ((Spanned) note.getText()).getSpans(0, note.length(), ClickableSpan.class)[0].onClick(note);
        Router4g08ApnHelpActivity privacy = follow(apn, Router4g08ApnHelpActivity.class);
        click(find(privacy, com.obrelor.base.R.id.btn_back));
        // Back finishes the privacy page, leaving the APN step to be filled in.
        assertTrue(privacy.isFinishing());
        type(apn, com.obrelor.router.R.id.edit_conf_name, "Operator");
        type(apn, com.obrelor.router.R.id.edit_apn, Router4g08Topics.OPERATOR_APN);
        // The agreement box is ticked before next, as in the other APN tests.
        click(find(apn, com.obrelor.router.R.id.box_agree));
        click(find(apn, com.obrelor.router.R.id.btn_next));

        // the router connects: the Wi-Fi step, then its result
        Router4g08WifiSettingGuideActivity wifi = follow(apn, Router4g08WifiSettingGuideActivity.class);
        // Waits for the router's current SSID, Home, to be shown before typing over it.
        await(() -> "Home".equals(((TextView) find(wifi, com.obrelor.router.R.id.edit_ssid)).getText().toString()));
        type(wifi, com.obrelor.router.R.id.edit_ssid, "Cabin");
        type(wifi, com.obrelor.router.R.id.edit_passwd, "cabin-wifi1");
        click(find(wifi, com.obrelor.router.R.id.btn_next));
        Router4g08WifiSettingDoneGuideActivity done = follow(wifi, Router4g08WifiSettingDoneGuideActivity.class);
        assertEquals("Cabin", ((TextView) find(done, com.obrelor.router.R.id.text_ssid)).getText().toString());
        assertEquals("cabin-wifi1", ((TextView) find(done, com.obrelor.router.R.id.text_pwd)).getText().toString());

        JsonObject inter = router.setting("/cpe/sim/inter/");
        JsonObject inUse = inter.getAsJsonObject("profile");
        // The profile now in use is the one profile_index points to, and it carries the operator's
        // APN typed in the guide.
        assertEquals(inter.get("profile_index"), inUse.get("id"));
        assertEquals(Router4g08Topics.OPERATOR_APN, inUse.get("apn").getAsString());
        // The router's /login/ password is expected to be the md5 of the new Wi-Fi password.
        assertEquals(StandInMqttRouter.md5("cabin-wifi1"), router.setting("/login/").get("password").getAsString());
    }

    @Test
    public void aWrongPinKeepsTheSimLocked() {
        Router4g08UnlockGuideActivity unlock = openUnlock(false);
        type(unlock, com.obrelor.router.R.id.edit_pin, "246802");
        click(find(unlock, com.obrelor.base.R.id.title_menu));

        // the router refuses it and counts the attempt: the screen says so and stays on the unlock step
        await(() -> unlock.getString(R.string.tw_mr_quick_set_pin_unlock_fail, 2).equals(toast()));
        assertEquals(RouterNetworkTopics.SIM_LOCK_PIN, simStatus());
        // The PIN layout staying shown means the screen did not leave the unlock step.
        assertTrue(find(unlock, com.obrelor.router.R.id.layout_pin_lock).isShown());
    }

    @Test
    public void refusesAPinOfThreeDigits() {
        Router4g08UnlockGuideActivity unlock = openUnlock(true);
        type(unlock, com.obrelor.router.R.id.edit_pin, "123");
        click(find(unlock, com.obrelor.base.R.id.title_menu));

        assertEquals(unlock.getString(R.string.pin_set_invalid_pin), toast());
        // The three-digit PIN is refused on the phone: no /cpe/sim/status/set request reaches the
        // router.
        assertEquals(0, requests("/cpe/sim/status/set"));
    }

    /** The router's SIM interface settings as the profile list holds them when it opens the new-profile screen. */
    private SimInterInfo simInter() throws Exception {
        // Moshi with the Kotlin reflection adapter turns the stored /cpe/sim/inter/ JSON into a
        // SimInterInfo, which tests pass as the sim_inter_info extra.
        return new com.squareup.moshi.Moshi.Builder().add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                .build().adapter(SimInterInfo.class).fromJson(router.setting("/cpe/sim/inter/").toString());
    }

    @Test
    public void addsAnApnProfile() throws Exception {
        Router4g08FileCreateActivity create = open(Router4g08FileCreateActivity.class, bundle("sim_inter_info", simInter()));
        ((CompoundButton) find(create, com.obrelor.router.R.id.box_agree)).setChecked(true);
        type(create, com.obrelor.router.R.id.edit_conf_name, "Work");
        type(create, com.obrelor.router.R.id.edit_apn, "work.example");
        click(find(create, com.obrelor.base.R.id.title_menu));

        // The create screen finishes on success and returns RESULT_OK to the profile list.
        await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject added = null;
        // The profile is found by name, since the test does not set its id; if several are named
        // Work, the last one wins.
        for (JsonElement p : router.setting("/cpe/sim/inter/").getAsJsonArray("profile_info")) {
            if (p.getAsJsonObject().get("name").getAsString().equals("Work")) added = p.getAsJsonObject();
        }
        assertNotNull(added);
        assertEquals("work.example", added.get("apn").getAsString());
        assertEquals(0, added.get("is_sys").getAsInt());
        // The added profile becomes the one in use.
        assertEquals(added.get("id"), router.setting("/cpe/sim/inter/").get("profile_index"));
    }

    @Test
    public void refusesAnApnStartingWithADot() throws Exception {
        Router4g08FileCreateActivity create = open(Router4g08FileCreateActivity.class, bundle("sim_inter_info", simInter()));
        ((CompoundButton) find(create, com.obrelor.router.R.id.box_agree)).setChecked(true);
        type(create, com.obrelor.router.R.id.edit_conf_name, "Work");
        // An APN beginning with a dot is refused with the APN rule toast, and no
        // /cpe/sim/inter/set request is sent.
        type(create, com.obrelor.router.R.id.edit_apn, ".work");
        click(find(create, com.obrelor.base.R.id.title_menu));

        assertEquals(create.getString(R.string.internet_set_profile_apn), toast());
        assertEquals(0, requests("/cpe/sim/inter/set"));
    }

    /** The guide's profile step for a SIM with one APN profile: it shows that profile and goes on with it. */
    @Test
    public void theGuideGoesOnWithTheSimsOnlyProfile() throws Exception {
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + RouterNetworkTopics.SIM_READY + "}");
        // Opened with the router's unchanged SIM settings, which hold a single profile.
        Router4g08MulSettingGuideActivity profiles = open(Router4g08MulSettingGuideActivity.class, bundle("sim_inter_info", simInter()));
        assertEquals("Default", ((TextView) find(profiles, com.obrelor.router.R.id.text_setting_type)).getText().toString());
        assertEquals(Router4g08Topics.OPERATOR_APN, ((TextView) find(profiles, com.obrelor.router.R.id.edit_apn)).getText().toString());
        // With one profile, the next button is enabled at once and no pick is needed.
        assertTrue(find(profiles, com.obrelor.router.R.id.btn_next).isEnabled());
        click(find(profiles, com.obrelor.router.R.id.btn_next));
        // the router connects with it, and the guide goes on to the Wi-Fi step
        follow(profiles, Router4g08WifiSettingGuideActivity.class);
        assertEquals(1, router.setting("/cpe/sim/inter/").get("profile_index").getAsInt());
    }

    @Test
    public void setsTheMobileNetworkTypeInTheInternetSettings() {
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + RouterNetworkTopics.SIM_READY + "}");
        // as the 4G main screen's network settings function opens it
        Bundle extras = new Bundle();
        // The flag the main screen passes when its network is normal.
        extras.putBoolean("is_net_normal", true);
        Router4g08NetworkSettingActivity settings = open(Router4g08NetworkSettingActivity.class, extras);

        // the type the router uses, then another of those it offers
        TextView type = find(settings, com.obrelor.router.R.id.text_mobile_type);
        // Waits for the router's current type, the first option, before the picker opens.
        await(() -> settings.getString(R.string.internet_set_optios1).contentEquals(type.getText()));
        click(find(settings, com.obrelor.router.R.id.layout_mobile_type));
        // pick(1) selects the second option, which the router then stores as internet_type 2.
        pick(1);
        assertEquals(settings.getString(R.string.internet_set_optios2), type.getText().toString());
        click(find(settings, com.obrelor.base.R.id.title_menu));

        await(() -> settings.getString(R.string.common_save_success).equals(toast()));
        assertEquals(2, router.setting("/cpe/sim/inter/").get("internet_type").getAsInt());

        // its bands, chosen by hand: a scan lists those the cells around use, and B1 is added to B3
        click(find(settings, com.obrelor.router.R.id.layout_band_type));
        Router4g08BandActivity bands = follow(settings, Router4g08BandActivity.class);
        click(find(bands, com.obrelor.router.R.id.layout_manual));
        // Switching to manual bands first asks for confirmation in a dialog with this title.
        RouterMainTest.confirm(bands.getString(R.string.em_home_dev_move_pop_title));
        RecyclerView list = find(bands, com.obrelor.router.R.id.list_band);
        // The scan result lists three bands, B1 among them, while B3 is already chosen.
        await(() -> list.getAdapter().getItemCount() == 3 && withText(list, "B1") != null);
        click(RouterMainTest.row(withText(list, "B1")));
        click(find(bands, com.obrelor.base.R.id.title_menu));
        // band_mode 2 is what the save leaves on the router; the test waits for it before reading
        // the bands.
        await(() -> router.setting("/cpe/sim/band/").get("band_mode").getAsInt() == 2);
        StringBuilder chosen = new StringBuilder();
        // Collects in list order the names whose band_choose is 1, each followed by a space, so
        // two chosen bands give B1 B3 with a trailing space.
        for (JsonElement b : router.setting("/cpe/sim/band/").getAsJsonArray("band_list")) {
            if (b.getAsJsonObject().get("band_choose").getAsInt() == 1) chosen.append(b.getAsJsonObject().get("band_name").getAsString()).append(' ');
        }
        assertEquals("B1 B3 ", chosen.toString());
    }

    /** The data allowance screen as the 4G main screen opens it (single SIM, no error). */
    private Router4g08MobileDataConfActivity openData() {
        // A SimStatus and is_error false, the extras the main screen passes for a single SIM
        // without an error.
        Bundle extras = bundle("sim_status_info", new SimStatus(0, null, null));
        extras.putBoolean("is_error", false);
        Router4g08MobileDataConfActivity data = open(Router4g08MobileDataConfActivity.class, extras);
        // The allowance is read from the router before the title menu is enabled; tests save only
        // after both.
        await(() -> requests("/cpe/flowlimit/get") > 0 && find(data, com.obrelor.base.R.id.title_menu).isEnabled());
        return data;
    }

    @Test
    public void setsTheMonthlyDataAllowance() {
        Router4g08MobileDataConfActivity data = openData();
        ((CompoundButton) find(data, com.obrelor.router.R.id.btn_switch_limit)).setChecked(true);
        click(find(data, com.obrelor.router.R.id.layout_month_conf));
        ((EditText) inWindows(com.obrelor.base.R.id.edit_limit)).setText("50");
        // MB is chosen as the unit, which the screen shows after the number and the router keeps
        // as unit_limit 1.
        click(inWindows(com.obrelor.base.R.id.rb_unit_mb));
        click(inWindows(com.obrelor.base.R.id.btn_confirm));
        assertEquals("50" + data.getString(R.string.common_MB), ((TextView) find(data, com.obrelor.router.R.id.text_month_conf)).getText().toString());

        // A phone number for the alert message, saved as phone_num.
        type(data, com.obrelor.router.R.id.edit_sms, "13800138000");
        click(find(data, com.obrelor.base.R.id.title_menu));

        await(() -> data.getString(R.string.common_save_success).equals(toast()));
        JsonObject limit = router.setting("/cpe/flowlimit/");
        assertEquals(1, limit.get("data_limit_switch").getAsInt());
        assertEquals("50", limit.get("monthly_limit").getAsString());
        assertEquals(1, limit.get("unit_limit").getAsInt());
        assertEquals("13800138000", limit.get("phone_num").getAsString());
    }

    @Test
    public void keepsTheMonthAlertConfirmedAsThePickerOpens() {
        Router4g08MobileDataConfActivity data = openData();
        TextView alert = find(data, com.obrelor.router.R.id.text_month_alter);
        assertEquals("80%", alert.getText().toString());
        // the picker opens on the router's 80%, confirmed without turning the wheel
        click(find(data, com.obrelor.router.R.id.layout_month_alter));
        click(inWindows(com.obrelor.base.R.id.btn_confirm));
        assertEquals("80%", alert.getText().toString());

        click(find(data, com.obrelor.base.R.id.title_menu));
        await(() -> data.getString(R.string.common_save_success).equals(toast()));
        assertEquals(80, router.setting("/cpe/flowlimit/").get("usage_alert").getAsInt());
    }

    @Test
    public void refusesTheAllowanceSwitchedOnWithoutAnAmount() {
        Router4g08MobileDataConfActivity data = openData();
        ((CompoundButton) find(data, com.obrelor.router.R.id.btn_switch_limit)).setChecked(true);
        click(find(data, com.obrelor.base.R.id.title_menu));

        // Switched on with no amount, the save is refused with a message formatted with the range
        // 1 to 10000, and no /cpe/flowlimit/set request goes out.
        assertEquals(data.getString(R.string.tw_mr_manage_mobile_data_not_valid, 1, 10000), toast());
        assertEquals(0, requests("/cpe/flowlimit/set"));
    }

    private static Bundle bundle(String key, java.io.Serializable value) {
        // Wraps one serializable value under the given key, for screens opened with a single
        // extra.
        Bundle b = new Bundle();
        b.putSerializable(key, value);
        return b;
    }
}
