package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.AddNewNovaActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.stubs.router.CloudRouterServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The router list, opened by the mesh main screen's router-list icon: the routers found on this network,
 * joined with the ones the cloud account holds, which a row's menu names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshRoutersTest extends MeshJobs {

    private static final String EMAIL = "owner@example.com";

    /** The cloud's router side, when the case logs in to a cloud account. */
    private CloudRouterServer cloud;

    /**
     * Logged in to a cloud account, as the cloud login leaves it, that holds this mesh (its head
     * router by serial number and mesh id) under the name {@code name}.
     */
    private void loggedInToTheCloud(String name) throws Exception {
        cloud = CloudRouterServer.start(router);
        SocketManagerAssignServer.setServer("127.0.0.1", cloud.port());
        String cipher = Utils.encryptAccountPassword(EMAIL, "secret123");
        router.cloud.accounts.put(EMAIL, cipher);
        cloud.hold(EMAIL, router.basic.sn, meshId(), router.basic.model, name, true);
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", EMAIL);
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", cipher);
        LocalDataUtils.saveLoginStatus(true);
    }

    @After
    public void logOutOfTheCloud() {
        if (cloud == null) return;
        Utils.clearLoginData();
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        SocketManagerAssignServer.getInstance().resetSocket();
        cloud.stop();
    }

    @Test
    public void routerOnThisNetworkIsListed() {
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.id_header_title_explosion_icon));
        MeshRoutersActivity routers = follow(main, MeshRoutersActivity.class);
        RecyclerView list = routers.findViewById(R.id.rv_router_list);
        await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(routers.getString(R.string.cloud_list_title_android, 1),
                ((TextView) routers.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.GONE, routers.findViewById(R.id.empty_layout).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_name);
        assertEquals(router.basic.ssid, name.getText().toString());
    }

    @Test
    public void renamesTheMeshFromItsRowsMenu() throws Exception {
        loggedInToTheCloud("Living room");
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.id_header_title_explosion_icon));
        MeshRoutersActivity routers = follow(main, MeshRoutersActivity.class);
        RecyclerView list = routers.findViewById(R.id.rv_router_list);
        // the cloud's entry, joined with the router found on this network
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && router.basic.ssid.equals(rowText(list, R.id.item_tv_name)));
        assertEquals("Living room", rowText(list, R.id.tv_item_remark));

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_menu));
        click(inWindows(R.id.tv_menu_rename));
        EditText name = inWindows(R.id.ed_remark);
        name.setText("Study");
        click(inWindows(R.id.tv_remark_ok));

        await(() -> "Study".equals(rowText(list, R.id.tv_item_remark)));
        assertEquals("Study", cloud.nameOf(EMAIL, router.basic.sn));
        assertEquals(router.basic.ssid, rowText(list, R.id.item_tv_name));
    }

    @Test
    public void addButtonOffersTheWaysToAddWhenNoNewRouterIsNear() throws Exception {
        loggedInToTheCloud("Living room");
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.id_header_title_explosion_icon));
        MeshRoutersActivity routers = follow(main, MeshRoutersActivity.class);
        RecyclerView list = routers.findViewById(R.id.rv_router_list);
        await(() -> list.getAdapter().getItemCount() == 1);

        // the search finds only the router the account holds: the ways to add one, then adding a Nova to the mesh
        click(routers.findViewById(R.id.iv_bar_menu));
        await(() -> inWindows(R.id.text_mesh) != null);
        click(inWindows(R.id.text_mesh));
        AddNewNovaActivity add = follow(routers, AddNewNovaActivity.class);
        assertEquals(add.getString(R.string.add_nova1), ((TextView) add.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(add.getString(R.string.cloud_list_no_dev_mesh_link_desc), ((TextView) add.findViewById(R.id.tv_support)).getText().toString());
    }

    /** The text of a view of the list's first row. */
    private static String rowText(RecyclerView list, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
