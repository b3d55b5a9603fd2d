package com.obrelor.router.parent;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a parental-control rule: the list (as the router's main screen opens it for a router that
 * is not a travel router), a name, the devices, the online times and the websites.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentControlTest extends RouterJobs {

    private ParentAddActivity openAdd() {
        ParentListActivity list = open(ParentListActivity.class, null);
        await(() -> requests("/parent_ctrl/get") > 0);
        idle();
        click(find(list, com.obrelor.router.R.id.btn_add_child));
        return follow(list, ParentAddActivity.class);
    }

    @Test
    public void addsParentalRule() {
        ParentAddActivity add = openAdd();
        ((EditText) find(add, com.obrelor.router.R.id.et_group_name)).setText("Homework");
        click(find(add, com.obrelor.router.R.id.btn_next));

        ParentDeviceActivity devices = follow(add, ParentDeviceActivity.class);
        RecyclerView rows = find(devices, com.obrelor.router.R.id.rv_dev_list);
        await(() -> rows.findViewById(com.obrelor.router.R.id.item_check) != null);
        click(rows.findViewById(com.obrelor.router.R.id.item_check));
        click(find(devices, com.obrelor.router.R.id.btn_next));

        ParentTimeActivity times = follow(devices, ParentTimeActivity.class);
        click(find(times, com.obrelor.router.R.id.btn_next));

        ParentWebsiteActivity websites = follow(times, ParentWebsiteActivity.class);
        click(find(websites, com.obrelor.router.R.id.btn_switch));
        click(find(websites, com.obrelor.router.R.id.cl_add_web));
        ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("games.com");
        click(inWindows(com.obrelor.base.R.id.btn_confirm));
        click(find(websites, com.obrelor.router.R.id.btn_next));

        await(() -> websites.getString(com.obrelor.resource.R.string.add_node_success_title).equals(toast()));
        JsonArray groups = router.setting("/parent_ctrl/").getAsJsonArray("parentControlList");
        assertEquals(1, groups.size());
        JsonObject group = groups.get(0).getAsJsonObject();
        assertEquals("Homework", group.get("groupName").getAsString());
        assertEquals(RouterJobsTopics.CLIENT_MAC, group.getAsJsonArray("deviceList").get(0).getAsJsonObject().get("mac").getAsString());
        assertEquals("games.com", group.getAsJsonArray("urlList").get(1).getAsString());
        assertEquals(1, group.get("urlEn").getAsInt());
    }

    @Test
    public void refusesRuleNameInUse() {
        router.seed("/parent_ctrl/", "{\"parentControlList\":[{\"id\":\"1\",\"groupName\":\"Homework\",\"deviceList\":[],"
                + "\"allowDateList\":[],\"urlList\":[],\"timeEn\":0,\"controlEn\":1,\"urlEn\":0,\"urlFilterMode\":\"forbid\"}]}");
        ParentListActivity list = open(ParentListActivity.class, null);
        RecyclerView groups = find(list, com.obrelor.router.R.id.list_parent_group);
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        click(find(list, com.obrelor.base.R.id.title_menu));
        ParentAddActivity add = follow(list, ParentAddActivity.class);
        ((EditText) find(add, com.obrelor.router.R.id.et_group_name)).setText("Homework");
        click(find(add, com.obrelor.router.R.id.btn_next));

        assertEquals(add.getString(com.obrelor.resource.R.string.em_parent_name_exist), toast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(add).getNextStartedActivity());
    }
}
