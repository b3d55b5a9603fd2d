package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.home.Screens;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.ShareAccount.ShareAccountActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.AuthDeviceServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.CloudRouterServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts an EasyMesh router is shared with (settings box, share-account row), a row offered
 * to the cloud account's owner who reaches the router over the cloud link: home lists the router the
 * account holds, away from the phone's Wi-Fi, and a tap on it goes through the cloud's device server.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshShareAccountTest {

    private static final String ACCOUNT = "dora@example.com";
    private static final String MESH = "EMESH0001";

    /** The router answers the share-account command (0x908) too. */
    @Rule
    public final EasyMeshSession session = EasyMeshSession.awayFromTheWiFi(0x908);
    private StandInCloud cloud;
    private CloudRouterServer server;

    @After
    public void tearDown() {
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        AuthDeviceServerManager.getInstance().resetAuthState();
        SocketManagerDevicesServer.getInstance().resetSocket();
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        SocketManagerAssignServer.getInstance().resetSocket();
        if (server != null) server.stop();
        if (cloud != null) Screens.close(cloud);
    }

    @Test
    public void theOwnerSharesTheMeshWithAnotherAccount() throws Exception {
        cloud = Screens.freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        // the cloud's side of the router: its device server, the mesh already shared with one account
        server = CloudRouterServer.start(session.router);
        session.router.cloud.over(cloud);
        session.router.basic.mesh_id = MESH;
        session.router.cloud.sharedWith.put(MESH, new ArrayList<>(List.of("olga@example.com")));
        SocketManagerAssignServer.setServer("127.0.0.1", server.port());
        cloud.addDevice(ACCOUNT, session.router.basic.sn, "Hall").put("is_old", true).put("product", "MX3")
                .put("mesh_id", MESH).put("devserver_ip", "127.0.0.1").put("devserver_port", String.valueOf(server.devicePort()));
        Screens.logIn(ACCOUNT, "Secret123");

        // home lists the router; a tap reaches it over the cloud link and opens its main page
        TendaMainActivity home = Screens.openMain();
        RecyclerView rows = home.findViewById(com.obrelor.router.app.R.id.list_home_device);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null);
        LegacyJobs.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.obrelor.router.app.R.id.root_device));
        EasyMeshMainActivity main = LegacyJobs.follow(home, EasyMeshMainActivity.class);
        assertEquals(Constants.LinkType.CLOUD_DIRECT_LINK, NetWorkUtils.getmLinkType());
        View tab = EasyMeshSession.view(main, R.id.radio_main_setting);
        await(tab::isShown);
        LegacyJobs.click(tab);

        // the settings box's share-account row: the accounts the mesh is shared with
        ShareAccountActivity page = session.fromSettings(main, R.id.share_account_layout, ShareAccountActivity.class);
        RecyclerView accounts = EasyMeshSession.view(page, R.id.rv_account);
        await(() -> accounts.isShown() && accounts.getAdapter().getItemCount() == 1 && accounts.findViewHolderForAdapterPosition(0) != null);
        assertEquals("olga@example.com", account(accounts, 0));

        // the add icon, an account typed in the dialog, OK
        LegacyJobs.click(EasyMeshSession.view(page, R.id.iv_add));
        await(() -> inWindows(R.id.et_share_account) != null && inWindows(R.id.et_share_account).isShown());
        ((EditText) inWindows(R.id.et_share_account)).setText("petr@example.com");
        LegacyJobs.click(inWindows(R.id.tv_confirm));

        await(() -> accounts.getAdapter().getItemCount() == 2 && accounts.findViewHolderForAdapterPosition(1) != null
                && "petr@example.com".equals(account(accounts, 1)));
        assertEquals(page.getString(R.string.mesh_setting_share_accounts_add_success), LegacyJobs.toast());
        assertEquals(List.of("olga@example.com", "petr@example.com"), session.router.cloud.sharedWith.get(MESH));
    }

    private static String account(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_account)).getText().toString();
    }
}
