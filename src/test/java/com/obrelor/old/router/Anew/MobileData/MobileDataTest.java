package com.obrelor.old.router.Anew.MobileData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.MobileInternet.BandListActivity;
import com.obrelor.old.router.Anew.MobileInternet.MobileInternetActivity;
import com.obrelor.old.router.Anew.MobileInternet.ProfileNameActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.old.router.view.pickerview.picker.PickerView;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.router.LegacyLteBands;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mobile data page of an older 4G router, opened from the tools box as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class MobileDataTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the SIM's data allowance: read (module 1, command 9) and set (command 10)
        return new int[][]{{1, 9, 10}};
    }

    @Before
    public void aFourGRouter() {
        router.basic.model = "4G03V4";
        LocalLink.open(router);
        // a SIM in service (status 0), and its data allowance
        router.stored.put(0x0608, UcMWan.proto_sim_status.newBuilder().setSta(0).build().toByteArray());
        router.stored.put(0x0109, UcMSystem.proto_lte_traffic.newBuilder().setDataLimitSwitch(1).setMonthlyLimit("10")
                .setUnitLimit(0).setMonthlyUsed("512").setUsageAlert("80%").setStartDateSwitch(1).setStartDate(3).build().toByteArray());
    }

    @Test
    public void theUsageAlertChosenFromItsRowReachesTheRouter() throws Exception {
        MobileDataActivity data = openPage();
        click(find(data, R.id.mobile_data_info_usage_alert_layout));
        await(() -> inWindows(R.id.picker_view) != null);
        // the dialog's buttons read OK and Cancel; Cancel closes it and keeps the alert
        assertEquals(data.getString(R.string.common_ok), ((TextView) inWindows(R.id.id_dialogplus_ok)).getText().toString());
        assertEquals(data.getString(R.string.common_cancel), ((TextView) inWindows(R.id.id_dialogplus_cancel)).getText().toString());
        ((PickerView) inWindows(R.id.picker_view)).select(19);
        click(inWindows(R.id.id_dialogplus_cancel));
        assertEquals(null, inWindows(R.id.picker_view));
        assertEquals("80%", text(data, R.id.tv_usage_alert));

        click(find(data, R.id.mobile_data_info_usage_alert_layout));
        await(() -> inWindows(R.id.picker_view) != null);
        // the wheel turned to 90 % (steps of 5)
        ((PickerView) inWindows(R.id.picker_view)).select(18);
        click(inWindows(R.id.id_dialogplus_ok));
        assertEquals("90%", text(data, R.id.tv_usage_alert));

        // the page header's save
        click(find(data, R.id.header).findViewById(R.id.tv_save));
        await(() -> router.stored.containsKey(0x010A));
        UcMSystem.proto_set_lte_traffic saved = UcMSystem.proto_set_lte_traffic.parseFrom(router.stored.get(0x010A));
        assertEquals("90%", saved.getUsageAlert());
        assertEquals(3, saved.getStartDate());
    }

    @Test
    public void anAllowanceTypedInGigabytesReachesTheRouterInGigabytes() throws Exception {
        MobileDataActivity data = openPage();
        click(find(data, R.id.mobile_data_info_monthly_allowance_layout));
        await(() -> inWindows(R.id.et_input) != null);
        ((EditText) inWindows(R.id.et_input)).setText("20");
        // the units read GB and MB, not their ids
        assertEquals(data.getString(R.string.radio_button_gb), ((TextView) inWindows(R.id.rb_gb)).getText().toString());
        assertEquals(data.getString(R.string.radio_button_mb), ((TextView) inWindows(R.id.rb_mb)).getText().toString());
        click(inWindows(R.id.rb_gb));
        click(inWindows(R.id.id_dialogplus_ok));
        // the data used so far, corrected on its own page, which hands it back
        click(find(data, R.id.mobile_data_total_used_layout));
        TotalUsedActivity used = follow(data, TotalUsedActivity.class);
        click(find(used, R.id.btn_total_used_update));
        await(() -> inWindows(R.id.et_input) != null);
        ((EditText) inWindows(R.id.et_input)).setText("1.5");
        click(inWindows(R.id.rb_gb));
        click(inWindows(R.id.id_dialogplus_ok));
        click(find(used, R.id.btn_back));
        shadowOf(data).receiveResult(used.getIntent(),
                shadowOf(used).getResultCode(), shadowOf(used).getResultIntent());
        click(find(data, R.id.header).findViewById(R.id.tv_save));
        await(() -> router.stored.containsKey(0x010A));
        UcMSystem.proto_set_lte_traffic saved = UcMSystem.proto_set_lte_traffic.parseFrom(router.stored.get(0x010A));
        assertEquals("20", saved.getMonthlyLimit());
        assertEquals(0, saved.getUnitLimit()); // GB
        assertEquals("1.5", saved.getMonthlyUsed());
        assertEquals(0, saved.getUnitUpdate()); // GB
    }

    /** The SIM's internet page of the tools box: the APN edited on its profile's page is saved with the connection. */
    @Test
    public void theProfilesApnIsSavedWithTheConnection() throws Exception {
        MobileInternetActivity page = internetPage();
        int asked = requests("010D");
        click(find(page, R.id.mobile_data_profile_name_layout));

        ProfileNameActivity profile = follow(page, ProfileNameActivity.class);
        // the profile page shows the profiles it was handed, asks the router for them as it shows (onResume, 010D,
        // sent from the request thread) and fills them in again
        await(() -> requests("010D") > asked && "internet".equals(text(profile, R.id.et_profile_apn))
                && NetWorkUtils.getmListenerMap().isEmpty());
        idle();
        ((EditText) find(profile, R.id.et_profile_apn)).setText("web.carrier");
        click(find(profile, R.id.tv_save));
        shadowOf(page).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // the changed profile makes the button connect, which saves it
        assertEquals(page.getString(R.string.common_connect), text(page, R.id.btn_internet_status));
        click(find(page, R.id.btn_internet_status));
        await(() -> router.stored.containsKey(0x010E));
        UcMSystem.proto_set_internet_info sent = UcMSystem.proto_set_internet_info.parseFrom(router.stored.get(0x010E));
        assertEquals("web.carrier", sent.getProfileInfo().getApn());
        assertEquals("Carrier APN", sent.getProfileInfo().getName());
        await(() -> page.getString(R.string.common_save_success).equals(toast()));
    }

    /** The SIM's internet page of a router that has no APN profile: none is shown, and the router's connection is. */
    @Test
    public void aRouterWithoutProfilesShowsNone() {
        router.stored.put(0x010D, UcMSystem.proto_internet_info.newBuilder().setMobileDataSta(1).setDataRoamingSta(0)
                .setInternetType(2).setProfileIndex(0).setStatus(3).build().toByteArray());
        router.stored.put(0x0111, UcMSystem.proto_failover_message.newBuilder().setFailover(0).build().toByteArray());
        MobileInternetActivity page = open(MobileInternetActivity.class, null);
        String connected = page.getResources().getStringArray(R.array.internet_setting_status)[3];
        await(() -> "N/A".equals(text(page, R.id.tv_mobile_data_profile)) && connected.equals(text(page, R.id.tv_internet_status)));
        assertEquals(page.getString(R.string.common_disconnect_btn_text_ios), text(page, R.id.btn_internet_status));
    }

    /** The SIM's internet page of a router whose profile in use is not among its profiles: none is shown. */
    @Test
    public void aProfileIndexOutsideTheProfilesShowsNone() {
        router.stored.put(0x010D, UcMSystem.proto_internet_info.newBuilder().setMobileDataSta(1).setDataRoamingSta(0)
                .setInternetType(2).setProfileIndex(3).setStatus(3)
                .addProfileInfo(UcMSystem.proto_profile_info.newBuilder().setId(1).setName("Carrier APN").setApn("internet"))
                .build().toByteArray());
        router.stored.put(0x0111, UcMSystem.proto_failover_message.newBuilder().setFailover(0).build().toByteArray());
        MobileInternetActivity page = open(MobileInternetActivity.class, null);
        String connected = page.getResources().getStringArray(R.array.internet_setting_status)[3];
        await(() -> "N/A".equals(text(page, R.id.tv_mobile_data_profile)) && connected.equals(text(page, R.id.tv_internet_status)));
    }

    /** The SIM's internet page: the radio's bands searched, and the one ticked besides the one in use is the router's to use. */
    @Test
    public void theBandTickedAfterASearchIsUsed() {
        router.legacy.bands = new LegacyLteBands();
        MobileInternetActivity page = internetPage();
        await(() -> find(page, R.id.band_layout).isShown());
        click(find(page, R.id.band_layout));
        BandListActivity bands = follow(page, BandListActivity.class);
        await(() -> "B3".equals(text(bands, R.id.tv_band)));
        click(find(bands, R.id.btn_search));
        // the bands heard, the one in use ticked
        await(() -> inWindows(R.id.rv_band_list) != null && ((RecyclerView) inWindows(R.id.rv_band_list)).getChildCount() == 4);
        View b1 = (View) withText(inWindows(R.id.rv_band_list), "B1").getParent();
        click(b1.findViewById(R.id.cb_check));
        click(inWindows(R.id.btn_save));
        await(() -> "B1,B3".equals(text(bands, R.id.tv_band)));
        assertEquals(java.util.Arrays.asList("B1", "B3"), router.legacy.bands.chosen);
    }

    /** The SIM's internet page of the tools box: mobile data on, one APN profile, connected; no failover. */
    private MobileInternetActivity internetPage() {
        router.stored.put(0x010D, UcMSystem.proto_internet_info.newBuilder().setMobileDataSta(1).setDataRoamingSta(0)
                .setInternetType(2).setProfileIndex(0).setStatus(3)
                .addProfileInfo(UcMSystem.proto_profile_info.newBuilder().setId(1).setName("Carrier APN").setApn("internet"))
                .build().toByteArray());
        router.stored.put(0x0111, UcMSystem.proto_failover_message.newBuilder().setFailover(0).build().toByteArray());
        MobileInternetActivity page = open(MobileInternetActivity.class, null);
        await(() -> "Carrier APN".equals(text(page, R.id.tv_mobile_data_profile)));
        return page;
    }

    /** The mobile data page, opened from the tools box once it shows the SIM's usage alert. */
    private MobileDataActivity openPage() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = openMain(m -> router.loggedIn).get();
        click(find(main, R.id.main_radio_btn_toolbox));
        String title = main.getString(R.string.mobile_set_title);
        await(() -> tool(main.getWindow().getDecorView(), title) != null);
        click(tool(main.getWindow().getDecorView(), title));
        MobileDataActivity data = follow(main, MobileDataActivity.class);
        await(() -> "80%".equals(text(data, R.id.tv_usage_alert)));
        return data;
    }

    /** The tools box's entry that has this title, null while none shows. */
    private static View tool(View view, String title) {
        if (view instanceof TextView && view.isShown() && title.contentEquals(((TextView) view).getText())) {
            return view.getId() == R.id.id_item_router_action_title ? (View) view.getParent() : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tool(group.getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theDeviceListShowsTheSimConnecting() {
        // the router goes online through its SIM (WAN 2), which is still connecting
        router.legacy.wanBasic = router.legacy.wanBasic.toBuilder().setWanCurId(2).build();
        router.stored.put(0x0608, UcMWan.proto_sim_status.newBuilder().setSta(0).setStatus(2).build().toByteArray());
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = openMain(m -> router.loggedIn).get();
        String connecting = main.getString(R.string.mesh_setting_add_node_manual_connecting_android);
        await(() -> withText(main.getWindow().getDecorView(), connecting) != null, 15);
    }
}
