/*
 * Drives the mesh app's client screens under Robolectric against a router whose settings map the
 * tests seed and read by key, then checks what the screens send back. Each test seeds any extra
 * settings first, then reaches its page by clicking a row and taking the activity that click
 * starts with follow. Because the app answers asynchronously, each step awaits a row count, a text
 * or a stored setting before going on. devicesPage and laptopPage chain these steps, so tests can
 * start from the client list or from the first client's own page.
 */
package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.ConnectDevGroup.AddDevToNewFamilyRuleActivity;
import com.obrelor.old.router.Anew.Mesh.ConnectDevGroup.GroupSelectActivity;
import com.obrelor.old.router.Anew.Mesh.DeviceRemarks.RemarksActivity;
import com.obrelor.old.router.Anew.Mesh.MSConnectDevices.MSConnectDevicesActivity;
import com.obrelor.old.router.Anew.Mesh.MSConnectDevices.MeshFilterDevice;
import com.obrelor.old.router.Anew.Mesh.MSDevBlackNames.DevBlackNamesActivity;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.EquipmentDetailsActivity;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit.DeviceLimitActivity;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.OneDeviceInfoActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The clients of a Nova mesh, listed by the page the mesh main screen's client row opens, and
 * filtered by how they connect; a client's page (its name, details, speed limit and group) and the
 * blocked clients.
 */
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
        // The client page reads the host list when it opens, so the phone and tablet must be
        // stored under this key before meshMain is called.
        router.mesh.settings.put(0x1400, hosts);
        // 5 GHz: access 2, or 4 (a guest on 5 GHz)
        List<String> fiveGhz = hosts.getHostsList().stream().filter(h -> h.getAccess() == 2 || h.getAccess() == 4)
                .map(Onhosts.hostInfo::getName).collect(Collectors.toList());

        // For the hosts added above, the phone (access 2) lands in fiveGhz and the tablet (access
        // 1) does not. The first host counts only if its own access value is 2 or 4.
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.show_connect_dev_layout));
        MSConnectDevicesActivity devices = follow(main, MSConnectDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.dev_connect_list);
        // Waiting for the full count first means the filter acts on a fully loaded list. The
        // later, smaller count then shows filtering at work, not a list still loading.
        await(() -> list.getAdapter().getItemCount() == hosts.getHostsCount());

        // the menu's filter opens the filter page for its result; its 5 GHz choice, found by its word
        click(devices.findViewById(R.id.iv_bar_menu));
        // The menu opens as a separate window, so its item is searched across open windows.
        // Despite its id, this item leads to the filter page, as the follow on the next line
        // shows.
        click(inWindows(R.id.header_delete));
        MeshFilterDevice filter = follow(devices, MeshFilterDevice.class);
        // The 5 GHz choice is found by its displayed string in the filter's decor view, so no view
        // id is needed.
        click(withText(filter.getWindow().getDecorView(), filter.getString(R.string.mesh_connected_dev_filter_5g)));
        // The filter's result code and intent are handed to the client page by hand with
        // receiveResult. The intent names MeshFilterDevice so the page treats it as that page's
        // answer.
        shadowOf(devices).receiveResult(new Intent(devices, MeshFilterDevice.class),
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        await(() -> list.getAdapter().getItemCount() == fiveGhz.size());
        // names reads rows in adapter order, so the expected names must come in host-list order
        // too.
        assertEquals(fiveGhz, names(list));
    }

    /**
     * Tests that open DeviceLimitActivity rely on the second entry, which gives the client page
     * its limit row.
     */
    @Override
    protected int[][] modules() {
        // besides the node commands, a client's speed limit (2334): its page shows the row
        return new int[][]{{17, 0, 7}, {23, 34, 34}};
    }

    @Test
    public void laptopNamedAndItsDetailsShown() {
        OneDeviceInfoActivity laptop = laptopPage();
        click(laptop.findViewById(R.id.remarks_layout));
        RemarksActivity name = follow(laptop, RemarksActivity.class);
        ((EditText) name.findViewById(R.id.tv_remark_name)).setText("Work laptop");
        click(name.findViewById(R.id.tv_bar_menu));
        // The remark is saved asynchronously. Exactly one mark under 0x1402, keyed by the first
        // row's MAC, shows the name went to that client and no other.
        await(() -> router.mesh.<Onhosts.DeviceMarkList>setting(0x1402).getMarksCount() == 1);
        Onhosts.DevicMarks kept = router.mesh.<Onhosts.DeviceMarkList>setting(0x1402).getMarks(0);
        assertEquals("Work laptop", kept.getRemark());
        assertEquals("AA:BB:CC:00:00:02", kept.getEthaddr());

        // its details: where it is on the network
        click(laptop.findViewById(R.id.tv_one_dev_detail));
        EquipmentDetailsActivity details = follow(laptop, EquipmentDetailsActivity.class);
        // contains rather than equals, so the check holds even if the field adds a label around
        // the address.
        assertTrue(text(details, R.id.tv_equipment_ip).contains("192.168.5.100"));
        assertTrue(text(details, R.id.tv_equipment_mac).contains("AA:BB:CC:00:00:02"));
    }

    @Test
    public void laptopLimitedToTheLowSpeeds() {
        OneDeviceInfoActivity laptop = laptopPage();
        click(laptop.findViewById(R.id.id_connect_one_device_Qos_item));
        DeviceLimitActivity limit = follow(laptop, DeviceLimitActivity.class);
        // The low preset fills the upload and download fields that the assertions read back below.
        click(limit.findViewById(R.id.id_dialogplus_limit_low_btn));
        click(limit.findViewById(R.id.tv_bar_menu));
        await(() -> router.mesh.<Onhosts.DeviceFlowCtrlList>setting(0x1722).getLimitListCount() == 1);
        Onhosts.DeviceFlowCtrl kept = router.mesh.<Onhosts.DeviceFlowCtrlList>setting(0x1722).getLimitList(0);
        assertEquals("AA:BB:CC:00:00:02", kept.getEthaddr());
        // The expected limits are read from the page's own fields, not fixed numbers. The test
        // only proves that what the page showed is what the router stored.
        assertEquals(Integer.parseInt(text(limit, R.id.id_dialogplus_upload_limit_edit)), kept.getUpLimit());
        assertEquals(Integer.parseInt(text(limit, R.id.id_dialogplus_download_limit_edit)), kept.getDownLimit());
        // The limit page closes itself only after the save goes through.
        await(limit::isFinishing);
    }

    @Test
    public void laptopLimitBeyondTheRangeGetsTheRangeTip() {
        // Captured before the page opens, so the final equality proves the refused save stored
        // nothing.
        Onhosts.DeviceFlowCtrlList before = router.mesh.setting(0x1722);
        OneDeviceInfoActivity laptop = laptopPage();
        click(laptop.findViewById(R.id.id_connect_one_device_Qos_item));
        DeviceLimitActivity limit = follow(laptop, DeviceLimitActivity.class);
        ((EditText) limit.findViewById(R.id.id_dialogplus_upload_limit_edit)).setText("99999999999");
        click(limit.findViewById(R.id.tv_bar_menu));
        // The tip is formatted with the strings "0" and "128000", the same way the page builds it.
        assertEquals(limit.getString(R.string.router_devlist_qos_limit_range_tip, "0", "128000"), toast());
        assertFalse(limit.isFinishing());
        assertEquals(before, router.mesh.setting(0x1722));
    }

    @Test
    public void laptopPutIntoTheKidsGroup() {
        // One enabled, unblocked group "Kids" with id 1 and no members.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false)).build());
        OneDeviceInfoActivity laptop = laptopPage();
        // Waiting for the group text to read none means the groups have loaded, so the group list
        // is complete when it opens.
        inNoGroup(laptop);
        click(laptop.findViewById(R.id.group_layout));
        GroupSelectActivity groups = follow(laptop, GroupSelectActivity.class);
        ListView list = groups.findViewById(R.id.select_group_list);
        await(() -> list.isShown() && list.getChildCount() == 1);
        click(list.getChildAt(0));
        // Joining a group writes two settings: a user id added to the group's rule under 0x1604,
        // and a device entry under 0x1602. The last assertion checks that they match.
        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrIdCount() == 1);
        Family.DeviceInfo added = router.mesh.<Family.UserGroup>setting(0x1602).getDev(0);
        assertEquals("AA:BB:CC:00:00:02", added.getEthaddr());
        assertEquals(added.getId(), (int) router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrId(0));
    }

    @Test
    public void laptopPutIntoANewGroup() {
        // no group yet: the group page offers to make one
        OneDeviceInfoActivity laptop = laptopPage();
        // As above, the groups must have arrived before the group page opens, or it cannot tell
        // that there are none.
        inNoGroup(laptop);
        click(laptop.findViewById(R.id.group_layout));
        GroupSelectActivity groups = follow(laptop, GroupSelectActivity.class);
        await(() -> groups.findViewById(R.id.btn_group_add).isShown());
        click(groups.findViewById(R.id.btn_group_add));
        AddDevToNewFamilyRuleActivity group = follow(groups, AddDevToNewFamilyRuleActivity.class);
        ((EditText) group.findViewById(R.id.et_set_group_name)).setText("Study");
        click(group.findViewById(R.id.btn_save_new_group));
        // One rule where there were none means the new group was created with the name typed.
        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRuleCount() == 1);
        Family.familyRule made = router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0);
        assertEquals("Study", made.getName());
        Family.DeviceInfo added = router.mesh.<Family.UserGroup>setting(0x1602).getDev(0);
        assertEquals("AA:BB:CC:00:00:02", added.getEthaddr());
        // The new group refers to the laptop through the id of the device entry made for it.
        assertEquals(added.getId(), (int) made.getRefUsrId(0));
    }

    @Test
    public void blockedTabletAllowedAgain() {
        // Mode 0 with a single rule for the tablet's MAC, so the blocked list shows one row.
        router.mesh.settings.put(0x1500, Macfilter.mf_lists.newBuilder().setMode(0)
                .addRules(Macfilter.mf_rule.newBuilder().setEthaddr("AA:BB:CC:00:00:04").setName("tablet")).build());
        MSConnectDevicesActivity devices = devicesPage();
        click(devices.findViewById(R.id.dev_black_name));
        DevBlackNamesActivity blocked = follow(devices, DevBlackNamesActivity.class);
        RecyclerView list = blocked.findViewById(R.id.dev_black_list);
        await(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        // RecyclerView makes view holders only for laid-out items. Without this measure and
        // layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dev_black_item_remove));
        // No rules left means the remove tap reached the router's MAC filter.
        await(() -> router.mesh.<Macfilter.mf_lists>setting(0x1500).getRulesCount() == 0);
    }

    /** The client's page says, once the router's groups have come, that the client is in none. */
    private static void inNoGroup(OneDeviceInfoActivity client) {
        // Compares with the app's own "none" string, so the check works in any locale.
        await(() -> client.getString(R.string.common_none_data).equals(text(client, R.id.tv_one_dev_group)));
    }

    /** The clients page, from the mesh main screen's client row, once it lists the router's clients. */
    private MSConnectDevicesActivity devicesPage() {
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.show_connect_dev_layout));
        MSConnectDevicesActivity devices = follow(main, MSConnectDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.dev_connect_list);
        // Read when the helper runs, so the count includes any hosts a test stored beforehand.
        int hosts = ((Onhosts.HostLists) router.mesh.settings.get(0x1400)).getHostsCount();
        await(() -> list.getAdapter().getItemCount() == hosts);
        return devices;
    }

    /** The laptop's page, opened from its row of the clients page. */
    private OneDeviceInfoActivity laptopPage() {
        MSConnectDevicesActivity devices = devicesPage();
        RecyclerView list = devices.findViewById(R.id.dev_connect_list);
        // Same layout step as the blocked list, so row 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first row is the host the later tests check by the MAC AA:BB:CC:00:00:02.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        return follow(devices, OneDeviceInfoActivity.class);
    }

    /** The names the list's rows show, top down. */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is read from its laid-out row, which is why the list is laid out
            // first.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.ms_dev_connect_item_devices_alias)).getText().toString());
        }
        return names;
    }
}
