package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.MSConnectDevices.MSConnectDevicesActivity;
import com.obrelor.old.router.Anew.Mesh.MSConnectDevices.MeshFilterDevice;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The clients of a Nova mesh, listed by the page the mesh main screen's client row opens, and filtered by how they connect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshClientsTest extends MeshJobs {

    @Test
    public void fiveGhzFilterListsOnlyTheFiveGhzClients() {
        // besides the stand-in's laptop on the cable, a phone on 5 GHz and a tablet on 2.4 GHz
        Onhosts.HostLists hosts = ((Onhosts.HostLists) router.mesh.settings.get(0x1400)).toBuilder()
                .addHosts(Onhosts.hostInfo.newBuilder().setName("phone").setIpaddr("192.168.5.101")
                        .setEthaddr("AA:BB:CC:00:00:03").setOnline(true).setAccess(2))
                .addHosts(Onhosts.hostInfo.newBuilder().setName("tablet").setIpaddr("192.168.5.102")
                        .setEthaddr("AA:BB:CC:00:00:04").setOnline(true).setAccess(1))
                .build();
        router.mesh.settings.put(0x1400, hosts);
        // 5 GHz: access 2, or 4 (a guest on 5 GHz)
        List<String> fiveGhz = hosts.getHostsList().stream().filter(h -> h.getAccess() == 2 || h.getAccess() == 4)
                .map(Onhosts.hostInfo::getName).collect(Collectors.toList());

        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.show_connect_dev_layout));
        MSConnectDevicesActivity devices = follow(main, MSConnectDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.dev_connect_list);
        await(() -> list.getAdapter().getItemCount() == hosts.getHostsCount());

        // the menu's filter opens the filter page for its result; its 5 GHz choice, found by its word
        click(devices.findViewById(R.id.iv_bar_menu));
        click(inWindows(R.id.header_delete));
        MeshFilterDevice filter = follow(devices, MeshFilterDevice.class);
        click(withText(filter.getWindow().getDecorView(), filter.getString(R.string.mesh_connected_dev_filter_5g)));
        shadowOf(devices).receiveResult(new Intent(devices, MeshFilterDevice.class),
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        await(() -> list.getAdapter().getItemCount() == fiveGhz.size());
        assertEquals(fiveGhz, names(list));
    }

    /** The names the list's rows show, top down. */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.ms_dev_connect_item_devices_alias)).getText().toString());
        }
        return names;
    }
}
