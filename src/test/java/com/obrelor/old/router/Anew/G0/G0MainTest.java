package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.G0.APDetail.APDetailActivity;
import com.obrelor.old.router.Anew.G0.ConnectDetail.ConnectDetailActivity;
import com.obrelor.old.router.Anew.G0.ConnectDetail.OneDetail.OneDetailActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.UserList.OneUser.OneUserActivity;
import com.obrelor.old.router.Anew.G0.UserList.UserDetail.UserDetailActivity;
import com.obrelor.old.router.Anew.G0.UserList.UserListActivity;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The G0 controller's main screen and what its icons and rows open. */
@RunWith(RobolectricTestRunner.class)
public class G0MainTest extends G0Jobs {

    @Test
    public void listsTheControllersAccessPoints() {
        // a tap on the AP in the topology opens its page
        APDetailActivity ap = hallAp();
        assertTrue(shows(ap, "Hall AP"));
    }

    @Test
    public void menuOpensTheAccountDrawer() {
        G0MainActivity main = main();
        openMenu(main);
        // no cloud account yet: the drawer offers the login
        assertTrue(find(main, R.id.tv_login).isShown());
        assertFalse(find(main, R.id.tv_logout).isShown());
    }

    @Test
    public void logOffLeavesTheMenuLoggedOffOnceTheUserComesBack() {
        loggedInToACloudAccount("owner@example.com");
        G0MainActivity main = main();
        openMenu(main);
        assertEquals("owner@example.com", text(main, R.id.tv_account_name));
        click(find(main, R.id.tv_logout));
        click(inWindows(R.id.reset_router_tv_confirm));
        assertTrue(find(main, R.id.tv_login).isShown());
        // the cloud is asked to stop the account's pushes to this phone
        await(() -> router.cloud.received.contains(0x10B));

        // the user leaves for the About page and comes back
        click(find(main, R.id.tv_about_us));
        mainScreen.pause();
        AboutActivity about = follow(main, AboutActivity.class);
        mainScreen.stop();
        click(find(about, R.id.btn_back));
        mainScreen.restart().resume();
        assertTrue(find(main, R.id.tv_login).isShown());
        assertFalse(find(main, R.id.tv_logout).isShown());
        assertFalse(find(main, R.id.tv_account_name).isShown());
    }

    /** Opens the side menu from its icon: the drawer slides open frame by frame, as the screen is drawn. */
    private static void openMenu(G0MainActivity main) {
        click(find(main, R.id.id_menu));
        DrawerLayout drawer = find(main, R.id.drawer_layout);
        await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void titleArrowOpensTheRouterList() {
        G0MainActivity main = main();
        click(find(main, R.id.id_header_title_explosion_icon));
        MeshRoutersActivity routers = follow(main, MeshRoutersActivity.class);
        // no cloud account: the routers found on the phone's network, this one by its Wi-Fi
        await(() -> shows(routers, router.basic.ssid));
    }

    @Test
    public void showsEachWanPortsConnection() {
        // a controller with two WAN ports
        router.mesh.settings.put(0x1200, Wan.WanStatus.newBuilder()
                .addWan(Wan.WanPortStatus.newBuilder().setIdx(0).setIpaddr("198.51.100.7").setMask("255.255.255.0"))
                .addWan(Wan.WanPortStatus.newBuilder().setIdx(1).setIpaddr("203.0.113.9").setMask("255.255.255.0"))
                .build());
        G0MainActivity main = main();
        click(find(main, R.id.mesh_page_net_status));
        ConnectDetailActivity ports = follow(main, ConnectDetailActivity.class);
        // a row for each port once the ports are read
        await(() -> find(ports, R.id.ll_wan2).isShown() && !find(ports, R.id.sv_one_wan).isShown());
        click(find(ports, R.id.ll_wan2));
        OneDetailActivity wan2 = follow(ports, OneDetailActivity.class);
        assertEquals("203.0.113.9", text(wan2, R.id.net_detail_inter_ip));
    }

    @Test
    public void showsAClientsDetails() {
        G0MainActivity main = main();
        click(find(main, R.id.show_connect_dev_layout));
        UserListActivity clients = follow(main, UserListActivity.class);
        RecyclerView list = find(clients, R.id.dev_connect_list);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        OneUserActivity laptop = follow(clients, OneUserActivity.class);
        assertEquals("Laptop", text(laptop, R.id.tv_one_dev_remark));
        click(find(laptop, R.id.tv_one_dev_detail));
        UserDetailActivity details = follow(laptop, UserDetailActivity.class);
        assertEquals("AA:BB:CC:00:00:31", text(details, R.id.tv_detail_mac));
        assertEquals("192.168.0.100", text(details, R.id.tv_detail_ip));
    }

    @Test
    public void diagnosesAPppoeAccountTheIspRefuses() {
        // the WAN port dials with an account the ISP does not know
        router.legacy.wanCfg = Wan.WanCfg.newBuilder().setWanNum(1).addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(2)
                .setAdsl(Wan.AdslCfg.newBuilder().setUname("old-user").setPasswd("old-pass"))).build();
        G0MainActivity main = main();
        // the main screen's trouble bar names the port and the refusal; a tap opens its diagnosis
        String refused = "WAN1 " + main.getString(R.string.mesh_diaganosis_pppoe_auth_failed_android);
        await(() -> shows(main, refused));
        click(find(main, R.id.g0_page_trouble_layout));
        TroubleShootingActivity trouble = follow(main, TroubleShootingActivity.class);
        String title = trouble.getString(R.string.mesh_diaganosis_pppoe_auth_failed);
        await(() -> title.equals(text(trouble, R.id.mesh_trouble_title)));
        assertEquals(trouble.getString(R.string.mesh_diagnosis_reason_pppoe_pwd), text(trouble, R.id.trouble_reason));
        assertEquals(trouble.getString(R.string.mesh_diagnosis_pppoe_pwd_recommoned_ios), text(trouble, R.id.trouble_suggestion));
    }
}
