package com.obrelor.old.router.Anew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.ConnectedOneDevice.ConnectedOneDeviceActivity;
import com.obrelor.old.router.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoActivity;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen of an older router, as home opens it, and logging in to the router. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMainTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the black list (module 9, command 0): a client's page offers to block it
        return new int[][]{{9, 0, 0}};
    }

    /** A PPPoE account the line refuses (error 549): the router logged in to before, with a WAN that keeps failing to dial. */
    private MainActivity withARefusedAccount() {
        router.legacy.wanBasic = router.legacy.wanBasic.toBuilder().setWan(0, router.legacy.wanBasic.getWan(0).toBuilder()
                .setType(UcMWan.NETWORKTYPE.ADSL).setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(2).setErr(549))).build();
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        return openMain(m -> router.loggedIn).get();
    }

    /** The device list's bar tells of the refused account, and its help page lists what to check. */
    @Test
    public void aRefusedPppoeAccountIsToldWithItsHelp() {
        MainActivity main = withARefusedAccount();
        String refused = main.getString(com.obrelor.resource.R.string.mesh_diaganosis_pppoe_auth_failed);
        await(() -> withText(main.getWindow().getDecorView(), refused) != null);
        click(withText(main.getWindow().getDecorView(), refused));
        ConnectHelpActivity help = follow(main, ConnectHelpActivity.class);
        assertEquals(help.getString(com.obrelor.resource.R.string.router_connect_help_auth_failed_android), text(help, R.id.connect_help_tv_q));
        assertTrue(((RecyclerView) find(help, R.id.connect_help_lv_solv)).getAdapter().getItemCount() > 0);
    }

    /** Right after the setup guide, the refused account fills the page, whose Retype opens the internet settings. */
    @Test
    public void rightAfterTheGuideARefusedAccountIsTypedAgain() {
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", router.basic.sn);
        MainActivity main = withARefusedAccount();
        await(() -> find(main, R.id.set_guide_error_btn) != null && find(main, R.id.set_guide_error_btn).isShown());
        assertEquals(main.getString(com.obrelor.resource.R.string.router_guide_error_auth_failed_title), text(main, R.id.set_guide_error_tv_title));
        click(find(main, R.id.set_guide_error_btn));
        follow(main, InternetSettingsActivity.class);
    }

    /** No password is kept for the router: the main screen asks for one. */
    private RouterManageActivity openLogin() {
        MainActivity main = open(MainActivity.class, null);
        await(() -> inWindows(R.id.id_dialogplus_ok) != null);
        View login = inWindows(R.id.id_dialogplus_ok);
        click(login);
        return follow(main, RouterManageActivity.class);
    }

    @Test
    public void logsInWithTheAdminPassword() {
        RouterManageActivity screen = openLogin();
        ((EditText) find(screen, R.id.dpe_password)).setText(router.password);
        click(find(screen, R.id.btn_manager));
        await(() -> router.loggedIn && screen.isFinishing());
        assertTrue(router.loggedIn);
    }

    @Test
    public void refusesAWrongAdminPassword() {
        RouterManageActivity screen = openLogin();
        ((EditText) find(screen, R.id.dpe_password)).setText("wrong-pass");
        click(find(screen, R.id.btn_manager));
        // the refusal: the tip (shown, empty, from the start) says how many tries are left, four after the first
        String tip = screen.getString(com.obrelor.resource.R.string.router_input_pwd_error_tips1, 4);
        await(() -> find(screen, R.id.tv_error_tip).isShown() && tip.equals(text(screen, R.id.tv_error_tip)));
        assertEquals(false, router.loggedIn);
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void showsTheRouterOnceLoggedInWithTheKeptPassword() {
        // the admin password of a router logged in to before is kept, as the login page keeps it
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        await(() -> router.loggedIn && requests("0601") > 0 && shows(main, "StandIn-2.4G"));
        assertEquals(null, inWindows(R.id.id_dialogplus_ok));
    }

    @Test
    public void clientListShowsTheRoutersClients() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        // the count of the online tab, and the first client in name order
        String online = main.getString(com.obrelor.resource.R.string.home_page_device_status_online) + "(2)";
        await(() -> shows(main, online) && shows(main, "laptop"));
        assertTrue(requests("0A00") > 0);
    }

    /** The client's own page, opened from its row in the client list: renamed, then blocked. */
    @Test
    public void clientsOwnPageRenamesAndBlocksTheClient() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        await(() -> shows(main, "laptop"));
        click(rowOf(main.getWindow().getDecorView(), "laptop"));
        ConnectedOneDeviceActivity page = follow(main, ConnectedOneDeviceActivity.class);
        // the client's rows are enabled once the page has read the client
        await(() -> find(page, R.id.id_connect_one_device_modify_alias_item) != null
                && find(page, R.id.id_connect_one_device_modify_alias_item).isShown()
                && find(page, R.id.id_connect_one_device_modify_alias_item).isEnabled());

        // the name wheels' pencil opens the typed name
        click(find(page, R.id.id_connect_one_device_modify_alias_item));
        click(inWindows(R.id.id_dialogplus_hand_modify_name_image));
        await(() -> inWindows(R.id.id_dialogplus_hand_modefy_alias) != null);
        ((EditText) inWindows(R.id.id_dialogplus_hand_modefy_alias)).setText("Study PC");
        click(inWindows(R.id.id_dialogplus_ok));
        await(() -> "Study PC".equals(text(page, R.id.header_title)));
        assertEquals("Study PC", router.easyMesh.hosts.getInfo().getHost(1).getHostName());

        await(() -> find(page, R.id.id_connect_one_device_add_black_list_item).isShown()
                && find(page, R.id.id_connect_one_device_add_black_list_item).isEnabled());
        click(find(page, R.id.id_connect_one_device_add_black_list_item));
        click(inWindows(R.id.id_dialogplus_add_blacklist));
        // blocked, the page leaves through back (which this host leaves to the system: the page stays)
        await(() -> router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:02")
                && inWindows(R.id.id_dialogplus_add_blacklist) == null);
    }

    /** The client's own page: a speed limit chosen in the QoS row's dialog reaches the router and the page. */
    @Test
    public void clientsSpeedLimitIsApplied() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        await(() -> shows(main, "laptop"));
        click(rowOf(main.getWindow().getDecorView(), "laptop"));
        ConnectedOneDeviceActivity page = follow(main, ConnectedOneDeviceActivity.class);
        await(() -> find(page, R.id.id_connect_one_device_Qos_item).isEnabled());
        // no limit yet: the QoS row's switch opens the dialog; the medium preset is 50 up, 300 down
        click(find(page, R.id.limit_speed_switch));
        click(inWindows(R.id.id_dialogplus_limit_medium_btn));
        click(inWindows(R.id.id_dialogplus_ok));
        String unit = page.getString(com.obrelor.resource.R.string.qosSetting_limitSpeed);
        String shown = page.getString(com.obrelor.resource.R.string.mesh_home_upload) + ":50.0" + unit + " | "
                + page.getString(com.obrelor.resource.R.string.devInfo_rateTip_down) + ":300.0" + unit;
        await(() -> shown.equals(text(page, R.id.id_device_one_limit_rate_display))
                && inWindows(R.id.id_dialogplus_ok) == null);
        UcMHandQos.hand_qos_rule rule = router.legacy.handQos.get("AA:BB:CC:00:00:02");
        assertEquals(1, rule.getEnable());
        assertEquals(50f, rule.getURate(), 0f);
        assertEquals(300f, rule.getDRate(), 0f);
    }

    /** The client's own page: its internet info row opens the client's connection, address and online time. */
    @Test
    public void clientsInternetInfoShowsTheClient() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        await(() -> shows(main, "laptop"));
        click(rowOf(main.getWindow().getDecorView(), "laptop"));
        ConnectedOneDeviceActivity page = follow(main, ConnectedOneDeviceActivity.class);
        await(() -> find(page, R.id.id_connect_one_device_internet_info_item).isShown()
                && find(page, R.id.id_connect_one_device_internet_info_item).isEnabled());
        click(find(page, R.id.id_connect_one_device_internet_info_item));
        ConnectedOneDeviceInfoActivity info = follow(page, ConnectedOneDeviceInfoActivity.class);
        // the laptop as the router lists it: on the cable for 1 day, 2 hours and 3 minutes
        String time = Utils.getStringWithArabicNumbers(info, com.obrelor.resource.R.string.common_format_dhm, 1, 2, 3);
        await(() -> time.equals(text(info, R.id.id_connect_one_device_info_online_time)));
        assertEquals("192.168.5.100", text(info, R.id.id_connect_one_device_info_ip));
        assertEquals("AA:BB:CC:00:00:02", text(info, R.id.id_connect_one_device_info_mac));
        assertEquals(info.getString(com.obrelor.resource.R.string.nodelist_node_access_wired), text(info, R.id.id_connect_one_device_info_connect_type));
    }

    /** The clickable content of the list row that shows this text. */
    private static View rowOf(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                if (((View) v).getId() == R.id.ll_content) return (View) v;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = rowOf(group.getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }
}
