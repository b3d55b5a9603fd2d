package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.G0.InternetSetting.WanListActivity;
import com.obrelor.old.router.Anew.G0.InternetSetting.wansettings.WANSettingsActivity;
import com.obrelor.old.router.Anew.G0.Port.PortChooseDeviceActivity;
import com.obrelor.old.router.Anew.G0.Port.PortListActivity;
import com.obrelor.old.router.Anew.G0.Port.PortRulesActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The internet and port forwarding pages the G0 controller's settings tab opens. */
@RunWith(RobolectricTestRunner.class)
public class G0PagesTest extends G0Jobs {

    /**
     * The row at this position of a list, laid out now (the lists of these pages are laid out on a
     * later frame of the main looper; the test lays the list out itself, as the next frame would).
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Picks a row of the picker the G0 pages show over themselves. */
    private static void pick(int position) {
        RecyclerView rows = inWindows(R.id.rv);
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The first WAN port's page, opened from the internet page of the settings tab. */
    private WANSettingsActivity openWanPort(WanListActivity[] list) {
        list[0] = fromSettings(R.id.internet_connec_layout, WanListActivity.class);
        // the ports show once the router's WAN settings are read (a loading dialog covers the page till then)
        WanListActivity page = list[0];
        await(() -> "1".equals(text(page, R.id.tv_wan_num)));
        RecyclerView ports = find(list[0], R.id.wan_list);
        await(() -> row(ports, 0) != null);
        click(row(ports, 0).itemView);
        return follow(list[0], WANSettingsActivity.class);
    }

    /** Chooses PPPoE and types the account, its password and the MTU. */
    private static void fillPppoe(WANSettingsActivity port, String mtu) {
        click(find(port, R.id.ll_wan_type));
        pick(0);
        // PPPoE shows its account and password, not the static address fields
        assertFalse(find(port, R.id.text_ip).isShown());
        ((EditText) find(port, R.id.edit_account)).setText("broadband-user");
        ((EditText) find(port, R.id.edit_password)).setText("secret12");
        ((EditText) find(port, R.id.text_mtu)).setText(mtu);
        click(find(port, R.id.tv_bar_menu));
    }

    @Test
    public void setsTheInternetConnectionToPppoe() {
        WanListActivity[] list = new WanListActivity[1];
        WANSettingsActivity port = openWanPort(list);
        fillPppoe(port, "1480");
        await(port::isFinishing);

        // the port's page gives the list the edited settings; the list saves them after the warning
        shadowOf(list[0]).receiveResult(port.getIntent(), Activity.RESULT_OK, shadowOf(port).getResultIntent());
        String pppoe = port.getString(R.string.internet_type_adsl);
        RecyclerView ports = find(list[0], R.id.wan_list);
        await(() -> pppoe.contentEquals(((TextView) row(ports, 0).itemView
                .findViewById(R.id.item_type_wan)).getText()));
        click(find(list[0], R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        await(() -> router.legacy.wanCfg.getWan(0).getMode() == 2);
        Wan.AdslCfg account = router.legacy.wanCfg.getWan(0).getAdsl();
        assertEquals("broadband-user", account.getUname());
        assertEquals("secret12", account.getPasswd());
        assertEquals(1480, account.getMtu());
    }

    @Test
    public void refusesAnMtuAbovePppoesLimit() {
        WANSettingsActivity port = openWanPort(new WanListActivity[1]);
        fillPppoe(port, "1500");
        assertEquals(port.getString(R.string.ms_net_setting_mtu_tip), toast());
        assertFalse(port.isFinishing());
    }

    /** The rule page for the network's one client, reached from the port forwarding page. */
    private PortRulesActivity openNewRule() {
        PortListActivity list = fromSettings(R.id.port_forwarding_layout, PortListActivity.class);
        // the router's rules (none) have arrived: the rule list is hidden (the layout shows it)
        await(() -> find(list, R.id.mesh_port_rule_list).getVisibility() == View.GONE);
        click(find(list, R.id.mesh_port_add_rule_btn));
        PortChooseDeviceActivity choose = follow(list, PortChooseDeviceActivity.class);
        ListView clients = find(choose, R.id.mesh_port_device_select_list);
        await(() -> clients.getAdapter().getCount() == 1 && clients.getChildCount() == 1);
        click(clients.getChildAt(0).findViewById(R.id.ll_item));
        return follow(choose, PortRulesActivity.class);
    }

    /** The save button of the rule page's header. */
    private static View save(PortRulesActivity rule) {
        return find(rule, R.id.header).findViewById(R.id.tv_bar_menu);
    }

    @Test
    public void forwardsAPortToAClient() {
        PortRulesActivity rule = openNewRule();
        ((EditText) find(rule, R.id.tv_external_port)).setText("8080");
        click(save(rule));
        await(() -> router.g0.ports.getRuleCount() == 1);
        G0.PORT_FWD_INFO forwarded = router.g0.ports.getRule(0);
        assertEquals("192.168.0.100", forwarded.getIpadr());
        assertEquals("8080", forwarded.getExtPort());
        assertEquals("80", forwarded.getInPort());
    }

    @Test
    public void refusesTwoExternalPortsForOneInternal() {
        PortRulesActivity rule = openNewRule();
        ((EditText) find(rule, R.id.tv_external_port)).setText("8080;8081");
        click(save(rule));
        assertEquals(rule.getString(com.obrelor.resource.R.string.g0_port_tip6), toast());
        assertEquals(0, requests("1C11"));
    }
}
