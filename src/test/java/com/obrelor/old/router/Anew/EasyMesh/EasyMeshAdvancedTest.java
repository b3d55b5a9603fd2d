package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ToggleButton;

import com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList.StaticIPListActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.StaticIPRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.UPnP.UPnPActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EasyMesh UPnP and static IP screens of the advanced settings, against the legacy stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshAdvancedTest {

    /** A router with UPnP (0x8FE) and static IP rules (0x925): their rows show. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(0x8FE, 0x925);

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
}
