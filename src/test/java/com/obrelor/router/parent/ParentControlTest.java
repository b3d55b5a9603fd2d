/*
 * Robolectric UI tests that walk a non-travel router's parental-control screens and then read back
 * what the router stored under /parent_ctrl/ through router.setting. The helpers build on one
 * another: openList taps the main-screen function, openAdd waits for the list's first rule read
 * before tapping add, and openTimes types a name and ticks one device. Each test starts at the
 * screen it needs. Refusals are checked through the toast text and, where the user must stay put,
 * through the absence of a started activity.
 */
package com.obrelor.router.parent;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a parental-control rule: the list (opened from the router's main screen, a router that is
 * not a travel router), a name, the devices, the online times and the websites.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentControlTest extends RouterJobs {

    /** The list, opened from the parental control function of the router's main screen. */
    private ParentListActivity openList() {
        // Opens the main screen for this router's serial number and taps its parental control
        // entry; follow then hands back the list screen that tap started.
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tapFunction(main, com.obrelor.resource.R.string.em_menu_parent_control);
        return follow(main, ParentListActivity.class);
    }

    private ParentAddActivity openAdd() {
        ParentListActivity list = openList();
        // At least one /parent_ctrl/get request must have gone out, and idle lets pending work
        // run, so the add tap comes after the list has read the router's rules.
        await(() -> requests("/parent_ctrl/get") > 0);
        idle();
        click(find(list, com.obrelor.router.R.id.btn_add_child));
        return follow(list, ParentAddActivity.class);
    }

    /** The online times of a new rule, reached as a user goes: its name, then its devices. */
    private ParentTimeActivity openTimes(String name) {
        ParentAddActivity add = openAdd();
        ((EditText) find(add, com.obrelor.router.R.id.et_group_name)).setText(name);
        click(find(add, com.obrelor.router.R.id.btn_next));

        ParentDeviceActivity devices = follow(add, ParentDeviceActivity.class);
        RecyclerView rows = find(devices, com.obrelor.router.R.id.rv_dev_list);
        // Device rows arrive asynchronously, so this waits for a check box. findViewById returns
        // the first one found, so only one device is ticked, which addsParentalRule expects to be
        // the client with CLIENT_MAC.
        await(() -> rows.findViewById(com.obrelor.router.R.id.item_check) != null);
        click(rows.findViewById(com.obrelor.router.R.id.item_check));
        click(find(devices, com.obrelor.router.R.id.btn_next));
        // The times screen is handed back untouched, so callers start from the rule's default
        // online time.
        return follow(devices, ParentTimeActivity.class);
    }

    @Test
    public void addsParentalRule() {
        ParentTimeActivity times = openTimes("Homework");
        click(find(times, com.obrelor.router.R.id.btn_next));

        ParentWebsiteActivity websites = follow(times, ParentWebsiteActivity.class);
        // The switch turns website filtering on, which the saved rule shows as urlEn 1.
        click(find(websites, com.obrelor.router.R.id.btn_switch));
        // The add-website dialog lives in its own window, so its field and confirm button are
        // looked up with inWindows rather than find on the screen.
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
        // The typed site is expected at index 1 of urlList, after one entry the list already
        // holds.
        assertEquals("games.com", group.getAsJsonArray("urlList").get(1).getAsString());
        JsonObject allowed = group.getAsJsonArray("allowDateList").get(0).getAsJsonObject();
        // Seven flags, one per day, all on; the default hours stay because the times screen was
        // passed without changes.
        assertEquals("1111111", allowed.get("accessDate").getAsString());
        assertEquals("06:00-22:00", allowed.get("accessTime").getAsString());
        assertEquals(1, group.get("urlEn").getAsInt());

        // back on the list, the rule's details: its name and its one device
        ParentListActivity list = follow(websites, ParentListActivity.class);
        RecyclerView rules = find(list, com.obrelor.router.R.id.list_parent_group);
        // The list fills again after the save, so the test waits for its single row before opening
        // it.
        await(() -> rules.getChildCount() == 1);
        click(rules.getChildAt(0));
        ParentDetailActivity detail = follow(list, ParentDetailActivity.class);
        assertEquals("Homework", text(detail, com.obrelor.router.R.id.tv_group_name));
        assertEquals(1, ((RecyclerView) find(detail, com.obrelor.router.R.id.rv_dev_list)).getAdapter().getItemCount());
    }

    @Test
    public void refusesRuleNameInUse() {
        // An existing rule named Homework is seeded before the list opens, so the add screen can
        // find the name already taken.
        router.seed("/parent_ctrl/", "{\"parentControlList\":[{\"id\":\"1\",\"groupName\":\"Homework\",\"deviceList\":[],"
                + "\"allowDateList\":[],\"urlList\":[],\"timeEn\":0,\"controlEn\":1,\"urlEn\":0,\"urlFilterMode\":\"forbid\"}]}");
        ParentListActivity list = openList();
        RecyclerView groups = find(list, com.obrelor.router.R.id.list_parent_group);
        // The adapter may still be null before the first read, hence the null check before
        // counting its one row.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        // Here the title menu, not btn_add_child, is the way into the add screen.
        click(find(list, com.obrelor.base.R.id.title_menu));
        ParentAddActivity add = follow(list, ParentAddActivity.class);
        ((EditText) find(add, com.obrelor.router.R.id.et_group_name)).setText("Homework");
        click(find(add, com.obrelor.router.R.id.btn_next));

        assertEquals(add.getString(com.obrelor.resource.R.string.em_parent_name_exist), toast());
        // No activity was started, so the refused name keeps the user on the add screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(add).getNextStartedActivity());
    }

    /** A new rule starts with every day 06:00-22:00: adding those hours again is refused. */
    @Test
    public void refusesAnOnlineTimeItHasAlready() {
        ParentTimeActivity times = openTimes("Homework");
        click(find(times, com.obrelor.router.R.id.cl_add_online_time));
        // Confirming the picker without changing it offers the same every-day slot the rule
        // already has.
        click(inWindows(com.obrelor.base.R.id.btn_confirm));

        assertEquals(times.getString(com.obrelor.resource.R.string.tw_parent_control_time_exist), toast());
        RecyclerView rules = find(times, com.obrelor.router.R.id.rv_online_time_list);
        assertEquals(1, rules.getAdapter().getItemCount());
    }
}
