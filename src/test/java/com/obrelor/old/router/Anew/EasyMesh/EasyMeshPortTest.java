package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.leaveAndReturn;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.Port.PortList.PortListActivity;
import com.obrelor.old.router.Anew.EasyMesh.Port.PortProtocolActivity;
import com.obrelor.old.router.Anew.EasyMesh.Port.PortRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.Port.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Port forwarding of an EasyMesh router: a rule for one client, from the rule list. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshPortTest {

    /** A router with port forwarding (0x8FC): its row shows. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(0x8FC);

    private Advance.PortFwdList rules() {
        // Read anew on every call, so polls made through it see what a save stored.
        return session.router.mesh.setting(0x1700);
    }

    /** From the empty rule list: create, pick the first client, next. */
    private PortRuleActivity openNewRule() {
        PortListActivity list = session.fromAdvanced(R.id.port_layout, PortListActivity.class);
        // The list screen asks for the rules with request 1700; waiting for it and then settling
        // lets the empty list show before create is tapped.
        await(() -> session.router.received.contains("1700"));
        settle(300);
        click(view(list, R.id.btn_create));
        SelectDeviceActivity select = follow(list, SelectDeviceActivity.class);
        RecyclerView clients = view(select, R.id.rv_select);
        await(() -> clients.getAdapter().getItemCount() == 2 && clients.findViewHolderForAdapterPosition(0) != null);
        click(clients.findViewHolderForAdapterPosition(0).itemView);
        // The bar's menu item leads on to the rule form for the picked client.
        click(view(select, R.id.tv_bar_menu));
        PortRuleActivity rule = follow(select, PortRuleActivity.class);
        settle(300);
        return rule;
    }

    /** Back on the client list with the picked client gone: the pick is cleared, so Next waits for a new one. */
    @Test
    public void reloadedClientListClearsThePick() {
        PortListActivity list = session.fromAdvanced(R.id.port_layout, PortListActivity.class);
        await(() -> session.router.received.contains("1700"));
        settle(300);
        click(view(list, R.id.btn_create));
        SelectDeviceActivity select = follow(list, SelectDeviceActivity.class);
        RecyclerView clients = view(select, R.id.rv_select);
        await(() -> clients.getAdapter().getItemCount() == 2 && clients.findViewHolderForAdapterPosition(1) != null);
        // Picks the second client, the one removed below.
        click(clients.findViewHolderForAdapterPosition(1).itemView);
        UcMOlHost.ol_host_common_ack hosts = session.router.easyMesh.hosts;
        session.router.easyMesh.hosts = hosts.toBuilder().setInfo(hosts.getInfo().toBuilder().removeHost(1)).build();
        leaveAndReturn(select);
        await(() -> clients.getAdapter().getItemCount() == 1);
        assertFalse(view(select, R.id.tv_bar_menu).isEnabled());
    }

    @Test
    public void ruleForwardsAPortToTheClient() {
        PortRuleActivity rule = openNewRule();
        type(rule, R.id.et_mx12_internal_port, "8080");
        type(rule, R.id.et_mx12_external_port, "80");
        click(view(rule, R.id.btn_save));
        // the rules the router keeps (the Nova mesh and EasyMesh routers share this request)
        await(() -> rules().getRuleCount() == 1);
        Advance.PortFwdCfg saved = rules().getRule(0);
        assertEquals(8080, saved.getInPort());
        assertEquals(80, saved.getExtPort());
        // The MAC is upper-cased before comparing, so the case the router stores it in does not
        // matter; it is the first client's address.
        assertEquals("AA:BB:CC:00:00:01", saved.getEthaddr().toUpperCase());
    }

    @Test
    public void ruleForTcpOnly() {
        PortRuleActivity rule = openNewRule();
        click(view(rule, R.id.rb_port_tcp));
        type(rule, R.id.et_mx12_internal_port, "22");
        type(rule, R.id.et_mx12_external_port, "2222");
        click(view(rule, R.id.btn_save));
        await(() -> rules().getRuleCount() == 1);
        assertEquals(1, rules().getRule(0).getProtocol()); // 1: TCP
    }

    @Test
    public void portOutOfRangeIsRefused() {
        PortRuleActivity rule = openNewRule();
        type(rule, R.id.et_mx12_internal_port, "8080");
        // 70000 exceeds 65535, so the toast names the range 1 to 65535.
        type(rule, R.id.et_mx12_external_port, "70000");
        click(view(rule, R.id.btn_save));
        assertEquals(rule.getString(R.string.em_port_outer_port_rule_range_tip, 1, 65535), toast());
        settle(300);
        // No request of type 1701 arrived, so no rule was sent.
        assertFalse(session.router.received.contains("1701"));
    }

    @Test
    public void ruleForAServicePickedFromTheList() {
        PortRuleActivity rule = openNewRule();
        PortProtocolActivity services = session.tap(rule, view(rule, R.id.protocol_layout), PortProtocolActivity.class);
        // the fifth service, the web's port 80
        ListView list = view(services, R.id.lv_protocol);
        // At least five rows must be laid out before child 4 exists.
        await(() -> list.getChildCount() > 4);
        click(list.getChildAt(4));
        // Picking a service finishes the protocol screen. Its result is then delivered by hand,
        // because Robolectric does not pass it back.
        await(services::isFinishing);
        shadowOf(rule).receiveResult(services.getIntent(), shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        // The expected name is entry 4 of the same string array the list shows.
        String name = rule.getResources().getStringArray(R.array.em_protocal_list)[4];
        assertEquals(name, ((TextView) view(rule, R.id.tv_dev_protocol)).getText().toString());
        assertEquals("80", ((TextView) view(rule, R.id.et_mx12_external_port)).getText().toString());
        click(view(rule, R.id.btn_save));
        await(() -> rules().getRuleCount() == 1);
        // The picked service fills both ports with 80.
        assertEquals(80, rules().getRule(0).getInPort());
        assertEquals(80, rules().getRule(0).getExtPort());
    }
}
