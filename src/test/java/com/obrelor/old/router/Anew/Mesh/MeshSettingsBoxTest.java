package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.MeshElink.ElinkActivity;
import com.obrelor.old.router.Anew.Mesh.MeshHighDevice.HighDeviceModelActivity;
import com.obrelor.old.router.Anew.Mesh.MeshNoops.NoopsycheHeplerActivity;
import com.obrelor.old.router.Anew.Mesh.MeshQOS.NoopsycheSettingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshRoaming.FastRoamingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshTr069.MeshTr069Activity;
import com.obrelor.old.router.Anew.Mesh.MeshUPnP.UPnPActivity;
import com.obrelor.old.router.Anew.Mesh.MeshWPS.MeshWPSActivity;
import com.obrelor.old.router.Anew.Mesh.MeshWPS.MeshWPSMoreActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkTiming.NetworkTimingMaintianActivity;
import com.obrelor.old.router.Anew.Mesh.SetNewNova.SetPlaceOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.SetNewNova.SetPlugInNovaActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The further settings of a Nova mesh, each from its row of the mesh main screen's settings tab:
 * each page shows what the router holds, and what the user changes reaches the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshSettingsBoxTest extends MeshJobs {

    @Override
    protected int[][] modules() {
        // besides the node commands, the router's further settings (2302 to 2327: UPnP,
        // maintenance, QoS, the device assistant, e-Link, the high-device mode, TR-069) and
        // fast roaming and WPS (1904, 1907): the settings tab shows their rows
        return new int[][]{{17, 0, 7}, {23, 2, 27}, {19, 4, 7}};
    }

    @Test
    public void eLinkTurnedOff() {
        router.mesh.settings.put(0x170D, Advance.ElinkConfig.newBuilder().setStatus(1).build());
        ElinkActivity page = fromSettings(R.id.elink_layout, ElinkActivity.class);
        switchedOff(page.findViewById(R.id.mesh_elink_switch));
        await(() -> router.mesh.<Advance.ElinkConfig>setting(0x170D).getStatus() == 0);
    }

    @Test
    public void highDeviceModeTurnedOff() {
        router.mesh.settings.put(0x170F, Advance.HighDeviceConfig.newBuilder().setStatus(1).build());
        HighDeviceModelActivity page = fromSettings(R.id.high_device_layout, HighDeviceModelActivity.class);
        switchedOff(page.findViewById(R.id.mesh_high_dev_switch));
        await(() -> router.mesh.<Advance.HighDeviceConfig>setting(0x170F).getStatus() == 0);
    }

    @Test
    public void fastRoamingTurnedOff() {
        router.mesh.settings.put(0x1304, Wlan.WlanRoaming.newBuilder().setEnable(true).build());
        FastRoamingActivity page = fromSettings(R.id.roaming_layout, FastRoamingActivity.class);
        switchedOff(page.findViewById(R.id.mesh_roaming_switch));
        await(() -> !router.mesh.<Wlan.WlanRoaming>setting(0x1304).getEnable());
    }

    @Test
    public void upnpTurnedOff() {
        router.easyMesh.upnp = Advance.UPnPCfg.newBuilder().setStatus(true).build();
        UPnPActivity page = fromSettings(R.id.upnp_layout, UPnPActivity.class);
        switchedOff(page.findViewById(R.id.mesh_upnp_switch));
        await(() -> !router.easyMesh.upnp.getStatus());
    }

    @Test
    public void tr069SettingsShown() {
        MeshTr069Activity page = fromSettings(R.id.tr069_info_layout, MeshTr069Activity.class);
        await(() -> "http://acs.isp.example:7547".equals(text(page, R.id.tv_addr)));
        assertEquals("cpe", text(page, R.id.tv_user_name));
        assertEquals("7547", text(page, R.id.tv_port));
    }

    @Test
    public void wpsStartedOnTheMainNova() {
        MeshWPSActivity page = fromSettings(R.id.item_wps, MeshWPSActivity.class);
        RecyclerView list = page.findViewById(R.id.wps_rv);
        View node = row(list, 0);
        assertEquals("Living room", ((TextView) node.findViewById(R.id.tv_node_alias)).getText().toString());
        click(node.findViewById(R.id.tv_wps_time));
        click(inWindows(R.id.dialog_plus_ok));
        await(() -> router.basic.sn.equals(router.mesh.features.wpsNode));
        // the node counts its WPS session down
        await(() -> ((TextView) row(list, 0).findViewById(R.id.tv_wps_time)).getText().toString().endsWith("s"));
        // the row after the nodes tells more of WPS
        click(row(list, 1));
        MeshWPSMoreActivity more = follow(page, MeshWPSMoreActivity.class);
        assertEquals(more.getString(R.string.mesh_wps_title), text(more, R.id.header_title));
    }

    @Test
    public void rebootOnMondaysTurnedOn() {
        // the router would reboot at 4:30, on no day yet: off
        router.easyMesh.maintenance = router.easyMesh.maintenance.toBuilder().setTime("04:30").setFreq("0;0;0;0;0;0;0").build();
        NetworkTimingMaintianActivity page = fromSettings(R.id.system_main_layout, NetworkTimingMaintianActivity.class);
        await(() -> "04:30".equals(text(page, R.id.reboot_time)));
        click(page.findViewById(R.id.tlb_mainten_switch));
        // Monday (the week starts on Sunday)
        click(((GridView) page.findViewById(R.id.maintance_list)).getChildAt(1));
        click(page.findViewById(R.id.tv_bar_menu));
        await(() -> router.easyMesh.maintenance.getStatus());
        assertEquals("0;1;0;0;0;0;0", router.easyMesh.maintenance.getFreq());
        assertEquals("04:30", router.easyMesh.maintenance.getTime());
    }

    @Test
    public void deviceAssistantHelpsThePhone() {
        // the user let the app see where the phone is (the page asks, to read the Wi-Fi it is on)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        NoopsycheHeplerActivity page = fromSettings(R.id.noops_helper_layout, NoopsycheHeplerActivity.class);
        View help = page.findViewById(R.id.btn_helper);
        await(() -> requests("170A") > 0 && help.isEnabled());
        click(help);
        await(() -> router.mesh.features.assisted != null);
        // the router helps it now: the button is off
        await(() -> !help.isEnabled());
    }

    @Test
    public void qosOnWithTheLinesSpeedsAndItsSpeedTestLink() {
        NoopsycheSettingActivity page = fromSettings(R.id.noopsyche_layout, NoopsycheSettingActivity.class);
        await(() -> requests("1708") > 0);
        idle();
        click(page.findViewById(R.id.tlb_qos_set));
        // the link to a speed test site opens it on its page
        tapLink(page.findViewById(R.id.tv_tip));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://speedtest.net", web.getStringExtra("AD_URL"));
        start(ADActivity.class, web);

        ((EditText) page.findViewById(R.id.et_download)).setText("200");
        ((EditText) page.findViewById(R.id.et_upload)).setText("40");
        click(page.findViewById(R.id.tv_bar_menu));
        await(() -> router.legacy.qos.getStatus());
        assertEquals(200 * 1024, router.legacy.qos.getDown());
        assertEquals(40 * 1024, router.legacy.qos.getUp());
    }

    @Test
    public void qosTurnedOffOnTwoWansWithNoLineSpeedsOfTheirOwn() {
        // double WAN on; QoS on with the speeds of the whole router only, none per WAN line
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setDoubleWan(1).build();
        router.legacy.qos = Advance.QosRule.newBuilder().setStatus(true).setDown(100 * 1024).setUp(50 * 1024).build();
        NoopsycheSettingActivity page = fromSettings(R.id.noopsyche_layout, NoopsycheSettingActivity.class);
        switchedOff(page.findViewById(R.id.tlb_qos_set));
        click(page.findViewById(R.id.tv_bar_menu));

        await(() -> !router.legacy.qos.getStatus());
        assertEquals(2, router.legacy.qos.getWanCount());
        assertEquals(100 * 1024, router.legacy.qos.getWan(0).getDown());
        assertEquals(50 * 1024, router.legacy.qos.getWan(0).getUp());
    }

    @Test
    public void anotherNovaPlacedThenPluggedIn() {
        SetPlaceOtherNovaActivity place = fromSettings(R.id.add_nova_layout, SetPlaceOtherNovaActivity.class);
        click(place.findViewById(R.id.set_place_nova_next));
        follow(place, SetPlugInNovaActivity.class);
    }

    /** The switch shows the router's setting on, then the user turns it off. */
    private static void switchedOff(CompoundButton toggle) {
        await(toggle::isChecked);
        click(toggle);
        assertFalse(toggle.isChecked());
    }

    /** The WPS list's row at this place once the nodes' rows have come (before the last row, "more"), laid out. */
    private static View row(RecyclerView list, int place) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(place).itemView;
    }
}
