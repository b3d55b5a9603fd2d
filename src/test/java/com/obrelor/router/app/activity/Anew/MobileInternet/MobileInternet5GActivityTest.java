/*
 * Robolectric cases for the previous version's 5G mobile data page. fiveGRouter sets the model to
 * 5G06 and stores a SIM status, the internet info and a failover message in `router.stored` under
 * their command keys. The cases vary one of these values, open the page and check what it shows.
 * The saving case reads back the messages the page wrote under 0x010E and 0x0110; other cases
 * check the empty-profile, locked-SIM and other-model views.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ToggleButton;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.view.TouchLayout;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The previous version's 5G mobile data page: a 5G router's SIM internet settings, read and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileInternet5GActivityTest extends LegacyJobs {

    /** A 5G router whose SIM has the given state; mobile data on, roaming off, one APN profile, connected; no failover. */
    private void fiveGRouter(int simState) {
        // The model is set on the app's base info, not on the router, so it must be set before the
        // page opens.
        NetWorkUtils.getInstence().getBaseInfo().model = "5G06";
        router.stored.put(0x0608, UcMWan.proto_sim_status.newBuilder().setSta(simState).build().toByteArray());
        router.stored.put(0x010D, UcMSystem.proto_internet_info.newBuilder().setMobileDataSta(1).setDataRoamingSta(0)
                .setInternetType(2).setProfileIndex(0).setStatus(3)
                .addProfileInfo(UcMSystem.proto_profile_info.newBuilder().setId(1).setName("Carrier APN").setApn("internet"))
                .build().toByteArray());
        router.stored.put(0x0111, UcMSystem.proto_failover_message.newBuilder().setFailover(0).build().toByteArray());
    }

    @Test
    public void showsTheMobileDataAndSavesRoaming() throws Exception {
        // SIM state 0 leaves the settings usable, unlike state 1 in the locked case below.
        fiveGRouter(0);
        MobileInternet5GActivity page = open(MobileInternet5GActivity.class, null);
        await(() -> "Carrier APN".equals(text(page, R.id.tv_mobile_data_profile)));
        String[] status = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.internet_setting_status);
        // The status text is taken from the status string array by the reported status, 3.
        assertEquals(status[3], text(page, R.id.tv_internet_status));
        assertTrue(((ToggleButton) find(page, R.id.mobile_data_switch)).isChecked());
        // A connected router offers disconnect as the status button's action.
        assertEquals(page.getString(R.string.mobile_internet_setting_disconnect), text(page, R.id.btn_internet_status));

        // the user turns roaming on: the button becomes connect, and connecting saves it on the router
        click(find(page, R.id.data_roaming_switch));
        // Any change to the settings turns the button into connect, and connecting is what saves.
        assertEquals(page.getString(R.string.mobile_internet_setting_connect), text(page, R.id.btn_internet_status));
        click(find(page, R.id.btn_internet_status));
        // Saving writes two messages, the internet settings and the failover setting, so the case
        // waits for both.
        await(() -> router.stored.containsKey(0x010E) && router.stored.containsKey(0x0110));
        UcMSystem.proto_set_internet_info sent = UcMSystem.proto_set_internet_info.parseFrom(router.stored.get(0x010E));
        assertEquals(1, sent.getDataRoamingSta());
        // The values the user left alone, mobile data on and internet type 2, are sent back
        // unchanged next to the new roaming value.
        assertEquals(1, sent.getMobileDataSta());
        assertEquals(2, sent.getInternetType());
        assertEquals(1, sent.getAction());
        assertEquals("Carrier APN", sent.getProfileInfo().getName());
        assertEquals(0, UcMSystem.proto_failover_message.parseFrom(router.stored.get(0x0110)).getFailover());
        await(() -> page.getString(R.string.common_save_success).equals(toast()));
    }

    @Test
    public void aRouterWithoutProfilesShowsNone() {
        fiveGRouter(0);
        // The internet info is stored again without a profile list, replacing the one fiveGRouter
        // put.
        router.stored.put(0x010D, UcMSystem.proto_internet_info.newBuilder().setMobileDataSta(1).setDataRoamingSta(0)
                .setInternetType(2).setProfileIndex(0).setStatus(3).build().toByteArray());
        MobileInternet5GActivity page = open(MobileInternet5GActivity.class, null);
        String connected = page.getResources().getStringArray(R.array.internet_setting_status)[3];
        // With no profile the page shows N/A, while the status still reads connected.
        await(() -> "N/A".equals(text(page, R.id.tv_mobile_data_profile)) && connected.equals(text(page, R.id.tv_internet_status)));
        assertEquals(page.getString(R.string.mobile_internet_setting_disconnect), text(page, R.id.btn_internet_status));
    }

    @Test
    public void aSimNotReadyLocksTheSettings() {
        fiveGRouter(1);
        MobileInternet5GActivity page = open(MobileInternet5GActivity.class, null);
        TouchLayout settings = find(page, R.id.internet_setting_layout);
        // SIM state 1 disables the settings layout once the info has loaded; the profile check
        // ensures the loading has finished.
        await(() -> !settings.isEnable() && "Carrier APN".equals(text(page, R.id.tv_mobile_data_profile)));
        assertFalse(find(page, R.id.tv_save).isEnabled());
        // a tap on the locked settings asks the user to check the SIM
        click(settings);
        // Tapping the disabled settings gives no error; a toast asks the user to check the SIM
        // instead.
        assertEquals(page.getString(R.string.please_ensure_sim_status), toast());
    }

    @Test
    public void aRouterOfAnotherModelShowsItsInternetOption() {
        fiveGRouter(0);
        // The model is changed after fiveGRouter, so every stored value stays as for the 5G router
        // and only the model differs.
        NetWorkUtils.getInstence().getBaseInfo().model = "4G08";
        MobileInternet5GActivity page = open(MobileInternet5GActivity.class, null);
        // The third option label is the one expected, with the stored internet type being 2.
        String option = page.getResources().getStringArray(R.array.mobile_data_option)[2];
        await(() -> option.equals(text(page, R.id.tv_mobile_data_option)));
    }
}
