package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.idle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.ISPChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Iptv.IptvActivity;
import com.obrelor.old.router.Anew.EasyMesh.Lan.LanActivity;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import android.widget.NumberPicker;
import java.lang.reflect.Field;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The EasyMesh internet (WAN), LAN and IPTV screens of the settings box, against the legacy stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshNetworkTest {

    /** A router with IPTV (0x913) and LAN (0x902) settings: their rows show. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(0x913, 0x902);

    /** The internet screen (router on DHCP) with PPPoE picked in the type chooser. */
    private InternetSettingsActivity choosePppoe() throws Exception {
        return choose(R.id.type_pppoe_layout, R.string.em_internet_pppoe);
    }

    /** The internet screen (router on DHCP) with a type (its row, its name) picked in the type chooser. */
    private InternetSettingsActivity choose(int row, int name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router starts on DHCP, so the DHCP form is the one this screen shows first.
        InternetSettingsActivity screen = session.fromSettings(R.id.internet_setting_layout, InternetSettingsActivity.class);
        TextView type = view(screen, R.id.tv_internet_type);
        // the router's WAN settings have arrived: the DHCP form (shown from the start) holds the router's MTU
        await(() -> {
            EditText mtu = screen.findViewById(R.id.et_mtu);
            return mtu != null && "1500".contentEquals(mtu.getText());
        });
        assertEquals(screen.getString(R.string.em_internet_dhcp), type.getText().toString());

        click(view(screen, R.id.layout_internet_type));
        TypeChooseActivity chooser = follow(screen, TypeChooseActivity.class);
        // Picks the type row, then Next, which ends the chooser by starting the internet screen
        // again with the choice in its intent.
        click(view(chooser, row));
        click(view(chooser, R.id.btn_next));
        // Robolectric only records activities that are started, so the test takes that intent
        // itself and checks that it targets the internet screen.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(InternetSettingsActivity.class.getName(), back.getComponent().getClassName());
        // the screen is one task's single instance: the host hands it the choice
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, InternetSettingsActivity.class), 0);
        // Because the screen is declared singleTask, the system would hand this intent to the
        // running screen's onNewIntent instead of creating a second one. The controller's
        // newIntent does that by hand; without it the screen would never see the choice.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        session.controller(screen).newIntent(back);
        // Runs the main looper for 300 ms so the screen can switch its form and relabel the type
        // before the label is read.
        idle(300);
        assertEquals(screen.getString(name), type.getText().toString());
        return screen;
    }

    @Test
    public void pppoeAccountSavedOnTheRouter() throws Exception {
        InternetSettingsActivity screen = choosePppoe();
        type(screen, R.id.et_pppoe_account, "user01");
        type(screen, R.id.et_pppoe_password, "pass01");
        click(view(screen, R.id.btn_save));
        // Polls until the first WAN entry turns to the ADSL type, which happens once the save has
        // been applied; the fields are read only after that.
        await(() -> session.router.legacy.wanBasic.getWan(0).getType() == UcMWan.NETWORKTYPE.ADSL);
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        assertEquals("user01", wan.getAdslInfo().getName());
        assertEquals("pass01", wan.getAdslInfo().getPwd());
        // The saved MTU is 1480, not the 1500 the DHCP form showed before the switch.
        assertEquals(1480, wan.getMtu());
    }

    @Test
    public void staticAddressSavedOnTheRouter() throws Exception {
        InternetSettingsActivity screen = choose(R.id.type_static_layout, R.string.em_internet_static);
        type(screen, R.id.et_static_ip, "100.64.0.2");
        type(screen, R.id.et_static_mask, "255.255.255.0");
        type(screen, R.id.et_static_gateway, "100.64.0.1");
        type(screen, R.id.et_static_dns1, "100.64.0.1");
        click(view(screen, R.id.btn_save));
        // The type turns to STATIC when the save applies; the address fields are then read from
        // the net address info of the same entry.
        await(() -> session.router.legacy.wanBasic.getWan(0).getType() == UcMWan.NETWORKTYPE.STATIC);
        UcMWan.proto_net_addr_info address = session.router.legacy.wanBasic.getWan(0).getNetaddrInfo();
        assertEquals("100.64.0.2", address.getIpAddr());
        assertEquals("255.255.255.0", address.getNetmask());
        assertEquals("100.64.0.1", address.getGateway());
        assertEquals("100.64.0.1", address.getPrimaryDns());
    }

    @Test
    public void dhcpResavedKeepsTheRoutersMtu() {
        // the router on DHCP with an MTU of 1400: saved again as it is, advanced section closed
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        session.router.legacy.wanBasic = session.router.legacy.wanBasic.toBuilder().setWan(0, wan.toBuilder().setMtu(1400)).build();
        InternetSettingsActivity screen = session.fromSettings(R.id.internet_setting_layout, InternetSettingsActivity.class);
        // Waiting for 1400 rather than 1500 proves the form shows the router's value and not a
        // default.
        await(() -> {
            EditText mtu = screen.findViewById(R.id.et_mtu);
            return mtu != null && "1400".contentEquals(mtu.getText());
        });
        // Kept by reference: a save puts a new message in wanBasic, so the await below compares
        // identity and catches any save, even one with the same contents.
        UcMWan.proto_wan_basic_info before = session.router.legacy.wanBasic;
        click(view(screen, R.id.btn_save));
        await(() -> session.router.legacy.wanBasic != before);
        // The type is still DYNAMIC and the MTU still 1400, so saving an untouched form keeps the
        // router's MTU.
        assertEquals(UcMWan.NETWORKTYPE.DYNAMIC, session.router.legacy.wanBasic.getWan(0).getType());
        assertEquals(1400, session.router.legacy.wanBasic.getWan(0).getMtu());
    }

    @Test
    public void russianIspChosenAndItsPppoeSaved() throws Exception {
        // a router (on DHCP) that offers the ISP profiles normal (in use) and Russian
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        // The config lists its supported modes in order, normal at index 0 and russia at index 1;
        // mode 0 selects the first.
        session.router.legacy.wanBasic = session.router.legacy.wanBasic.toBuilder().setWan(0, wan.toBuilder()
                .setCfg(UcMWan.RouterMalaysiaCfg.newBuilder().setMode(0)
                        .addModeArr(UcMWan.SupportModeArr.newBuilder().setMode("normal"))
                        .addModeArr(UcMWan.SupportModeArr.newBuilder().setMode("russia")))).build();
        InternetSettingsActivity screen = session.fromSettings(R.id.internet_setting_layout, InternetSettingsActivity.class);
        await(() -> {
            EditText mtu = screen.findViewById(R.id.et_mtu);
            return mtu != null && "1500".contentEquals(mtu.getText());
        });
        click(view(screen, R.id.layout_internet_type));
        TypeChooseActivity chooser = follow(screen, TypeChooseActivity.class);
        // The chooser's ISP link starts the ISP list screen; session.tap checks the started class
        // and builds that screen.
        ISPChooseActivity isps = session.tap(chooser, view(chooser, R.id.tv_choose_isp), ISPChooseActivity.class);
        android.widget.ListView list = view(isps, R.id.lv_layout);
        // More than one child means both profile rows are laid out; child 1 is russia, the second
        // entry in the router's list.
        await(() -> list.getChildCount() > 1);
        click(list.getChildAt(1));
        click(view(isps, R.id.btn_next));
        // Robolectric does not return an activity result by itself, so the ISP screen's result
        // code and data are delivered to the chooser here; without this the chooser would not
        // offer the Russian types.
        shadowOf(chooser).receiveResult(isps.getIntent(), shadowOf(isps).getResultCode(), shadowOf(isps).getResultIntent());
        // the chooser offers the Russian types now
        click(view(chooser, R.id.type_russia_pppoe_layout));
        click(view(chooser, R.id.btn_next));
        // As in choose, the chooser's Next starts the single-task internet screen, and its intent
        // is passed to the running screen through the controller.
        session.controller(screen).newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle(300);
        type(screen, R.id.et_russia_pppoe_account, "user01");
        type(screen, R.id.et_russia_pppoe_password, "pass01");
        click(view(screen, R.id.btn_save));
        await(() -> session.router.legacy.wanBasic.getWan(0).getType() == UcMWan.NETWORKTYPE.RUSSIA_ADSL);
        UcMWan.proto_wan_basic_detail saved = session.router.legacy.wanBasic.getWan(0);
        // Mode 1 is the index of russia in the mode list, so the save also switched the router's
        // profile.
        assertEquals(1, saved.getCfg().getMode());
        assertEquals("user01", saved.getRussiaAdsl().getUname());
        assertEquals("pass01", saved.getRussiaAdsl().getPasswd());
    }

    @Test
    public void pppoeWithoutPasswordIsRefused() throws Exception {
        InternetSettingsActivity screen = choosePppoe();
        type(screen, R.id.et_pppoe_account, "user01");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_internet_pppoe_password_hint), toast());
        settle(300);
        // No request of type 0600 was received and the WAN type is still DYNAMIC, so nothing was
        // saved.
        assertFalse(session.router.received.contains("0600"));
        assertEquals(UcMWan.NETWORKTYPE.DYNAMIC, session.router.legacy.wanBasic.getWan(0).getType());
    }

    @Test
    public void russianPppoeSavedWithAManualAddress() {
        // the router in its Russian mode, on Russian PPPoE with an automatic address
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        // Type RUSSIA_ADSL with mode 1 (russia, the second entry) is the form the screen opens on;
        // autoIp and automic both set to true mean an automatic address.
        session.router.legacy.wanBasic = session.router.legacy.wanBasic.toBuilder().setWan(0, wan.toBuilder()
                .setType(UcMWan.NETWORKTYPE.RUSSIA_ADSL)
                .setCfg(UcMWan.RouterMalaysiaCfg.newBuilder().setMode(1)
                        .addModeArr(UcMWan.SupportModeArr.newBuilder().setMode("normal"))
                        .addModeArr(UcMWan.SupportModeArr.newBuilder().setMode("russia")))
                .setRussiaAdsl(UcMWan.RouterRussiaAdslCfg.newBuilder().setUname("user01").setPasswd("pass01")
                        .setMtu(1480).setAutoIp(true).setNetcfg(UcMWan.RouterIpnetCfg.newBuilder().setAutomic(true)))).build();
        InternetSettingsActivity screen = session.fromSettings(R.id.internet_setting_layout, InternetSettingsActivity.class);
        // The account field filling with user01 shows that the Russian form has loaded from the
        // router's reply.
        await(() -> {
            EditText account = screen.findViewById(R.id.et_russia_pppoe_account);
            return account != null && "user01".contentEquals(account.getText());
        });
        View manual = view(screen, R.id.auto_ip_item_layout);
        assertFalse(manual.isShown());

        // the automatic address row turns it off: the address fields show
        click(view(screen, R.id.auto_ip_layout));
        assertTrue(manual.isShown());
        type(screen, R.id.et_auto_ip, "100.64.0.2");
        type(screen, R.id.et_auto_mask, "255.255.255.0");
        type(screen, R.id.et_auto_gateway, "100.64.0.1");
        type(screen, R.id.et_auto_dns1, "100.64.0.1");
        click(view(screen, R.id.btn_save));
        // Both conditions are needed: netcfg was already present before the save, so the await
        // also waits for autoIp, which was true before, to read false.
        await(() -> session.router.legacy.wanBasic.getWan(0).getRussiaAdsl().hasNetcfg()
                && !session.router.legacy.wanBasic.getWan(0).getRussiaAdsl().getAutoIp());
        UcMWan.RouterRussiaAdslCfg russia = session.router.legacy.wanBasic.getWan(0).getRussiaAdsl();
        assertEquals(UcMWan.NETWORKTYPE.RUSSIA_ADSL, session.router.legacy.wanBasic.getWan(0).getType());
        assertEquals("user01", russia.getUname());
        assertEquals("100.64.0.2", russia.getNetcfg().getIpaddr());
        assertEquals("100.64.0.1", russia.getNetcfg().getGateway());
        // automic is false as well, so the manual address is stored as manual in both flags.
        assertFalse(russia.getNetcfg().getAutomic());
    }

    /** The IPTV screen with the router's set-top box port on, VLAN 10. */
    private IptvActivity openIptv() {
        return openIptv(10);
    }

    /** The same with the router's VLAN this one (no city VLAN; this model always shows the VLAN field). */
    private IptvActivity openIptv(int vlan) {
        // IPTV off with the set-top box port on and the given VLAN. The message is set before the
        // screen opens so that the screen's first read returns it.
        session.router.easyMesh.iptv = Advance.IptvConfig.newBuilder().setSwitchOn(0).setStbEnable(1).setIptv(0).setVlan(vlan).build();
        IptvActivity screen = session.fromAdvanced(R.id.iptv_layout, IptvActivity.class);
        ToggleButton stb = view(screen, R.id.stb_switch);
        // The set-top box switch turning on marks the IPTV reply as applied; the VLAN field is
        // checked only after that.
        await(stb::isChecked);
        assertEquals(View.VISIBLE, view(screen, R.id.ext_layout).getVisibility());
        assertEquals(String.valueOf(vlan), ((EditText) view(screen, R.id.et_custom_vlan)).getText().toString());
        return screen;
    }

    @Test
    public void iptvTurnedOnWithTheVlanKept() {
        IptvActivity screen = openIptv();
        ToggleButton iptv = view(screen, R.id.iptv_switch);
        assertFalse(iptv.isChecked());
        // Turning IPTV on and saving must send switchOn 1 and keep the set-top box on and VLAN 10
        // as the router had them.
        click(iptv);
        click(view(screen, R.id.btn_save));
        await(() -> session.router.easyMesh.iptv.getSwitchOn() == 1);
        assertEquals(1, session.router.easyMesh.iptv.getStbEnable());
        assertEquals(10, session.router.easyMesh.iptv.getVlan());
        assertTrue(iptv.isChecked());
    }

    @Test
    public void iptvOnATwoPortRouterWithItsWanLast() {
        // a router that reports its two Ethernet ports (118, basic info read anew), the second its WAN port (type 1)
        Protocal0100Parser.mode ports = session.router.basic.new mode();
        // Commands are encoded as in the session, {number / 100, number % 100, number % 100}, so
        // 1, 18, 18 stands for command 118.
        ports.cmd = new int[]{1, 18, 18};
        // The mode list is grown by one and the new mode is placed last; the existing modes stay
        // as they are.
        session.router.basic.modes = java.util.Arrays.copyOf(session.router.basic.modes, session.router.basic.modes.length + 1);
        session.router.basic.modes[session.router.basic.modes.length - 1] = ports;
        // This comes after the mode list changes, so the read it causes includes the port command.
        LocalLink.open(session.router);
        session.router.stored.put(0x0112, UcMSystem.sys_port_info_s.newBuilder().setPortCount1(2)
                .addPort2(UcMSystem.sys_port_s.newBuilder().setIndex(1).setType(0))
                .addPort2(UcMSystem.sys_port_s.newBuilder().setIndex(2).setType(1)).build().toByteArray());
        IptvActivity screen = openIptv(3);
        // the set-top box goes on the one port left, the first
        String first = screen.getString(com.obrelor.resource.R.string.em_iptv_iptv_port) + 1;
        TextView port = view(screen, R.id.tv_wan);
        assertEquals(first, port.getText().toString());

        // the user leaves the page and comes back: it reads the router (still port 0) again and shows the same
        int reads = requests("0112");
        session.controller(screen).pause().stop();
        session.controller(screen).restart().resume();
        await(() -> requests("0112") > reads);
        settle(500);
        assertTrue(((ToggleButton) view(screen, R.id.stb_switch)).isChecked());
        assertEquals(first, port.getText().toString());

        // a VLAN typed over the router's 3 is the one saved, with that port
        type(screen, R.id.et_custom_vlan, "45");
        Advance.IptvConfig before = session.router.easyMesh.iptv;
        click(view(screen, R.id.btn_save));
        click(inWindows(R.id.tv_confirm)); // the router restarts for it: the user agrees
        // Identity compare: a save puts a new IptvConfig message in place.
        await(() -> session.router.easyMesh.iptv != before);
        assertEquals(45, session.router.easyMesh.iptv.getVlan());
        assertEquals(1, session.router.easyMesh.iptv.getIptv());
        assertEquals(1, session.router.easyMesh.iptv.getStbEnable());
    }

    private int requests(String type) {
        // Locks the received list while counting, since requests are added to it while the app
        // runs; frequency counts the entries equal to the type.
        synchronized (session.router.received) {
            return java.util.Collections.frequency(session.router.received, type);
        }
    }

    @Test
    public void vlanOutOfRangeIsRefused() {
        IptvActivity screen = openIptv();
        type(screen, R.id.et_custom_vlan, "5000");
        click(view(screen, R.id.btn_save));
        // The lower bound depends on the model: 2 if EMUtils says so for it, else 4. The upper
        // bound is 4094, so 5000 is out of range either way, and the toast names those bounds.
        int min = EMUtils.isIptvVlanMin2(session.router.basic.model) ? 2 : 4;
        assertEquals(Utils.getStringWithArabicNumbers(screen, R.string.wanError_malausia_id_error, min, 4094), toast());
        settle(300);
        // No request of type 1718 arrived after the refusal.
        assertFalse(session.router.received.contains("1718"));
    }

    /** Turns a wheel to an item, as a swipe that ends there does (the wheel tells its listener). */
    private static void turn(WheelView wheel, int index) throws Exception {
        // The old value is read first because the listener receives both the old and the new
        // value.
        int old = wheel.getValue();
        wheel.setValue(index);
        // NumberPicker.setValue does not call the value-change listener, so the private listener
        // field is read by reflection and called as a finished swipe would call it; this relies on
        // WheelView being a NumberPicker.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, index);
        idle(50);
    }

    @Test
    public void lanAddressMovedToAnotherSegment() throws Exception {
        LanActivity screen = session.fromAdvanced(R.id.lan_layout, LanActivity.class);
        TextView range = view(screen, R.id.tv_conflict_ip);
        await(() -> screen.getString(R.string.em_lan_range, "192.168.5.1", "255.255.255.0").equals(range.getText().toString()));
        turn(view(screen, R.id.loop_wheel3), 8);
        click(view(screen, R.id.btn_save));
        // the phone leaves the Wi-Fi while the router moves: the user agrees
        click(view(screen, R.id.tv_confirm));
        await(() -> "192.168.8.1".equals(((Advance.DhcpCfg) session.router.mesh.setting(0x1706)).getLanip()));
        assertEquals("255.255.255.0", ((Advance.DhcpCfg) session.router.mesh.setting(0x1706)).getDhcpmask());
        await(() -> screen.getString(R.string.em_lan_range, "192.168.8.1", "255.255.255.0").equals(range.getText().toString()));
        // the app waits for the phone to rejoin the Wi-Fi; it stays off here, so the page names
        // the Wi-Fi to join by hand, and the app looks for the router at its new address
        await(() -> screen.getWindow().getDecorView().findViewById(R.id.tv_connect_result) != null, 60);
        // The local socket's host is now the new LAN address, so later requests go to 192.168.8.1.
        assertEquals("192.168.8.1", com.obrelor.router.network.net.socket.SocketManagerLocal.getInstance().getSocketHost());
    }

    @Test
    public void lanInTheWanSegmentIsRefused() throws Exception {
        // the router's WAN port sits on 192.168.8.0/24 (behind a modem)
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        session.router.legacy.wanBasic = session.router.legacy.wanBasic.toBuilder()
                .setWan(0, wan.toBuilder().setNetaddrInfo(wan.getNetaddrInfo().toBuilder().setIpAddr("192.168.8.2"))).build();
        LanActivity screen = session.fromAdvanced(R.id.lan_layout, LanActivity.class);
        TextView range = view(screen, R.id.tv_conflict_ip);
        // Any text in the range line shows that the LAN reply has loaded before the wheel is
        // turned.
        await(() -> range.getText().length() > 0);
        turn(view(screen, R.id.loop_wheel3), 8);
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_lan_ip_conflict, screen.getString(R.string.tw_lan_ip),
                screen.getString(R.string.tw_ip_name_wanip), "192.168.8.2"), toast());
        settle(300);
        // No request of type 1707 went out, and the stored LAN IP is still 192.168.5.1.
        assertFalse(session.router.received.contains("1707"));
        assertEquals("192.168.5.1", ((Advance.DhcpCfg) session.router.mesh.setting(0x1706)).getLanip());
    }
}
