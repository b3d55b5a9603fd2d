package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.withText;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.Dhcp.DHCPActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi.InputWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi.UpperWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Mesh.MeshKeyActivity;
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModeActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList.StaticIPListActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.StaticIPRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.UPnP.UPnPActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EasyMesh UPnP and static IP screens of the advanced settings, against the legacy stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshAdvancedTest {

    /** A router with UPnP (0x8FE), static IP rules (0x925), its Mesh button (0x921) and DHCP server (0x923): their rows show. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(0x8FE, 0x925, 0x921, 0x923);

    @Test
    public void upnpShownAndTurnedOff() {
        session.router.easyMesh.upnp = Advance.UPnPCfg.newBuilder().setStatus(true).build();
        UPnPActivity screen = session.fromAdvanced(R.id.upnp_layout, UPnPActivity.class);
        ToggleButton upnp = view(screen, R.id.upnp_switch);
        await(upnp::isChecked);
        click(upnp);
        await(() -> !session.router.easyMesh.upnp.getStatus());
        // the page reads the router again after the save
        settle(500);
        assertFalse(upnp.isChecked());
    }

    /** The rule screen for a device added by hand: the (empty) rule list's create, then the device picker's menu. */
    private StaticIPRuleActivity openManualRule() {
        StaticIPListActivity rules = session.fromAdvanced(R.id.static_ip_layout, StaticIPListActivity.class);
        SelectDeviceActivity picker = session.tap(rules, view(rules, R.id.btn_create), SelectDeviceActivity.class);
        click(view(picker, R.id.iv_bar_menu));
        StaticIPRuleActivity screen = follow(picker, StaticIPRuleActivity.class);
        // the page reads the LAN (192.168.5.1) the address must stay in: its answer has come when no request waits for one
        await(() -> session.router.received.contains("1706") && NetWorkUtils.getmListenerMap().isEmpty());
        type(screen, R.id.et_dev_name, "printer");
        type(screen, R.id.et_dev_mac, "aa:bb:cc:00:00:09");
        return screen;
    }

    @Test
    public void staticIpAddedByHand() {
        StaticIPRuleActivity screen = openManualRule();
        type(screen, R.id.et_dev_ip, "192.168.5.50");
        click(view(screen, R.id.btn_save));
        await(() -> session.router.easyMesh.staticIps.getListCount() == 1);
        Advance.StaticIpCfg rule = session.router.easyMesh.staticIps.getList(0);
        assertEquals("printer", rule.getName());
        assertEquals("AA:BB:CC:00:00:09", rule.getMac());
        assertEquals("192.168.5.50", rule.getIp());
    }

    @Test
    public void staticIpOutsideTheLanIsRefused() {
        StaticIPRuleActivity screen = openManualRule();
        type(screen, R.id.et_dev_ip, "192.168.6.50");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_static_ip_in_lan_tips, "192.168.5.1"), toast());
        settle(300);
        assertFalse(session.router.received.contains("1728"));
    }

    @Test
    public void staticIpOfALongerThirdNumberIsRefused() {
        // 192.168.50.50 begins with the text of the LAN's 192.168.5 but is not in it
        StaticIPRuleActivity screen = openManualRule();
        type(screen, R.id.et_dev_ip, "192.168.50.50");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_static_ip_in_lan_tips, "192.168.5.1"), toast());
        settle(300);
        assertEquals(0, session.router.easyMesh.staticIps.getListCount());
    }

    @Test
    public void routerSwitchedToRepeatTheWifiUpstairs() {
        // a router that switches its work mode at once (quick_mode_switch_support 2), its basic info read anew
        session.router.basic.quick_mode_switch_support = 2;
        LocalLink.open(session.router);
        OperationModeActivity modes = session.fromAdvanced(R.id.operation_layout, OperationModeActivity.class);
        // client+AP (wireless repeating), confirmed
        click(view(modes, R.id.clientAp_mode_layout));
        click(inWindows(R.id.tv_confirm));
        UpperWiFiActivity upper = follow(modes, UpperWiFiActivity.class);
        // the networks the router hears, strongest first
        RecyclerView heard = view(upper, R.id.list_wifi);
        await(() -> heard.getAdapter() != null && heard.getAdapter().getItemCount() == 2 && heard.isShown());
        assertNotNull(withText(heard, "Upstairs-Home"));
        assertNotNull(withText(heard, "Cafe-Free"));
        // its name typed by hand, with its password
        click(view(upper, R.id.text_handle));
        InputWiFiActivity input = follow(upper, InputWiFiActivity.class);
        type(input, R.id.et_wifi_ssid, "Upstairs-Home");
        type(input, R.id.et_wifi_pwd, "upstairs-pass");
        click(view(input, R.id.btn_save));
        await(() -> session.router.easyMesh.workMode.getMode() == 2);
        Advance.WifiConfig upstream = session.router.easyMesh.workMode.getWifiInfo(0);
        assertEquals("Upstairs-Home", upstream.getSsid());
        assertEquals("upstairs-pass", upstream.getPasswd());
        // saved: back to the work modes (after the location request the page makes)
        await(() -> {
            android.content.Intent next = shadowOf(input).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(input).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        assertEquals(OperationModeActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meshButtonTurnedOff() {
        MeshKeyActivity screen = session.fromAdvanced(R.id.mesh_button_layout, MeshKeyActivity.class);
        android.widget.CompoundButton button = view(screen, R.id.mesh_switch);
        await(button::isChecked);
        click(button);
        await(() -> session.router.easyMesh.meshKey.getEnable() == 0);
        assertFalse(button.isChecked());
    }

    @Test
    public void dhcpPoolMovedToANewRange() {
        // the router's own DHCP server: on, 192.168.5.100 to .200, the DNS servers it hands out left as they are
        DHCPActivity screen = session.fromAdvanced(R.id.dhcp_layout, DHCPActivity.class);
        EditText end = view(screen, R.id.et_end_ip);
        await(() -> "192.168.5.200".contentEquals(end.getText()));
        type(screen, R.id.et_start_ip, "192.168.5.60");
        type(screen, R.id.et_end_ip, "192.168.5.90");
        click(view(screen, R.id.btn_save));
        await(() -> "192.168.5.90".equals(session.router.easyMesh.dhcp.getEndIp()));
        assertEquals("192.168.5.60", session.router.easyMesh.dhcp.getStartIp());
        assertEquals(1, session.router.easyMesh.dhcp.getEnable());
        assertEquals("192.168.5.1", session.router.easyMesh.dhcp.getDns1());
        assertEquals("8.8.8.8", session.router.easyMesh.dhcp.getDns2());
        // and the page says it is saved
        String saved = screen.getString(R.string.em_pop_save_success);
        await(() -> {
            android.widget.TextView info = inWindows(R.id.pop_info);
            return info != null && saved.contentEquals(info.getText());
        });
        // then switched off: the router stops handing out addresses
        click(view(screen, R.id.dhcp_switch));
        await(() -> session.router.easyMesh.dhcp.getEnable() == 0);
    }
}
