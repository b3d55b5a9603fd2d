/*
 * Robolectric cases that add port forwarding rules the way a user does. Each starts from the
 * settings tab's port forwarding row, picks the one listed client and reaches the rule page
 * through a shared helper. The test then types or picks ports and saves. The result is read back
 * from the `router` object's mesh setting 0x1700, which holds the rule list. The out-of-range case
 * checks the opposite: a toast and no rule kept.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obrelor.old.router.Anew.Mesh.MeshPort.PortDeviceListActivity;
import com.obrelor.old.router.Anew.Mesh.MeshPort.PortListActivity;
import com.obrelor.old.router.Anew.Mesh.MeshPort.PortProtocalActivity;
import com.obrelor.old.router.Anew.Mesh.MeshPort.PortRuleActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Port forwarding: a rule for a client, from the settings box's port forwarding row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshPortTest extends MeshJobs {

    @Override
    protected int[][] modules() {
        // besides the node commands, port forwarding (2300): the settings tab shows its row
        return new int[][]{{17, 0, 7}, {23, 0, 0}};
    }

    /** The rule page for the stand-in's client, reached as the user reaches it. */
    private PortRuleActivity newRuleForTheLaptop() {
        NetWorkUtils.getInstence().setmRules(null); // a case before may have loaded them
        // Because the rules were cleared first, the wait below passes only after this page has
        // fetched the router's rules again. The add button is therefore pressed on a loaded list,
        // not on stale rules from an earlier case.
        PortListActivity list = fromSettings(R.id.port_forwarding_layout, PortListActivity.class);
        // the rules the router holds (none yet)
        await(() -> NetWorkUtils.getInstence().getmRules() != null);
        click(list.findViewById(R.id.mesh_port_add_rule_btn));
        PortDeviceListActivity devices = follow(list, PortDeviceListActivity.class);
        ListView hosts = devices.findViewById(R.id.mesh_port_device_select_list);
        // Two waits are needed: the adapter holding the one client is not enough, because the
        // ListView must also have laid out a child for getChildAt(0) to return a view.
        await(() -> hosts.getAdapter().getCount() == 1);
        await(() -> hosts.getChildCount() == 1);
        click(hosts.getChildAt(0));
        // Tapping the row only selects the client; the header's next button is what opens the rule
        // page.
        click(devices.findViewById(R.id.header).findViewById(R.id.tv_next));
        return follow(devices, PortRuleActivity.class);
    }

    @Test
    public void ruleAddedForAClient() {
        // The page opens with the laptop client already chosen, so only the ports are filled in
        // here.
        PortRuleActivity rule = newRuleForTheLaptop();
        ((EditText) rule.findViewById(R.id.mesh_port_inner)).setText("8080");
        ((EditText) rule.findViewById(R.id.mesh_port_outer)).setText("18080");
        click(rule.findViewById(R.id.tv_save));

        // The save reaches the router asynchronously, so the case waits for the rule count to
        // become 1 before reading the rule.
        await(() -> router.mesh.<Advance.PortFwdList>setting(0x1700).getRuleCount() == 1);
        Advance.PortFwdCfg kept = router.mesh.<Advance.PortFwdList>setting(0x1700).getRule(0);
        // The rule takes its address from the client picked on the device list, not from anything
        // typed on this page.
        assertEquals("192.168.5.100", kept.getIpadr());
        assertEquals(8080, kept.getInPort());
        assertEquals(18080, kept.getExtPort());
    }

    @Test
    public void ruleForAServiceOverUdpOnly() {
        PortRuleActivity rule = newRuleForTheLaptop();
        // the ports of a well-known service, from the list of them: the fourth, DNS (53)
        click(rule.findViewById(R.id.port_normal_protocal_wrap));
        PortProtocalActivity services = follow(rule, PortProtocalActivity.class);
        ListView list = services.findViewById(R.id.mesh_port_protocal_list);
        await(() -> list.getChildCount() > 3);
        click(list.getChildAt(3));
        // Robolectric does not hand a finished activity's result back on its own, so the service
        // page's result code and intent are delivered to the rule page by hand.
        shadowOf(rule).receiveResult(new Intent(rule, PortProtocalActivity.class), shadowOf(services).getResultCode(),
                shadowOf(services).getResultIntent());
        idle();
        // Choosing DNS fills the inner port with 53 without anything being typed.
        assertEquals("53", ((EditText) rule.findViewById(R.id.mesh_port_inner)).getText().toString());
        click(rule.findViewById(R.id.port_protocal_udp));
        click(rule.findViewById(R.id.tv_save));

        await(() -> router.mesh.<Advance.PortFwdList>setting(0x1700).getRuleCount() == 1);
        Advance.PortFwdCfg kept = router.mesh.<Advance.PortFwdList>setting(0x1700).getRule(0);
        assertEquals(2, kept.getProtocol()); // 2: UDP
        assertEquals(53, kept.getInPort());
        // The external port was never typed either, so the service pick must fill both ports with
        // 53.
        assertEquals(53, kept.getExtPort());
    }

    @Test
    public void portOutOfRangeIsRefused() {
        // 70000 is above 65535, the largest TCP or UDP port number, so the inner port fails the
        // page's range check.
        PortRuleActivity rule = newRuleForTheLaptop();
        ((EditText) rule.findViewById(R.id.mesh_port_inner)).setText("70000");
        ((EditText) rule.findViewById(R.id.mesh_port_outer)).setText("18080");
        click(rule.findViewById(R.id.tv_save));

        assertEquals(rule.getString(R.string.mesh_inner_port_rule_range_tip), ShadowToast.getTextOfLatestToast());
        // The count is read straight after the click with no wait, so the check holds only if the
        // refusal stops the save before any request goes to the router.
        assertEquals(0, router.mesh.<Advance.PortFwdList>setting(0x1700).getRuleCount());
    }
}
