/*
 * Robolectric UI test that goes through a travel router's parental-control screens, from the list
 * to add, devices, times and websites. It passes the times and websites steps unchanged, then
 * checks both the list row and what the router stored under /parent_ctrl/. Unlike the non-travel
 * rule, the travel rule's day entry holds allowedDate and allowedTime rather than a time range.
 */
package com.obrelor.router.parenttravel;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrelor.router.R;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Parental control of a travel router (its main screen): a rule for a client, with the daily
 * online time a new rule has on weekdays, then the rule in the list and its details.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentTravelTest extends RouterJobs {

    @Test
    public void addsARuleOnATravelRouter() {
        managed(4);
        // The travel argument opens the main screen as a travel router, whose parental control
        // entry leads to ParentTravelListActivity.
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn, "travel");
        RouterMainTest.tapFunction(main, com.obrelor.resource.R.string.em_menu_parent_control);
        ParentTravelListActivity list = follow(main, ParentTravelListActivity.class);
        // Waits for the list's first rule read, then idles, so the add tap follows the loaded
        // list.
        await(() -> requests("/parent_ctrl/get") > 0);
        idle();
        click(find(list, R.id.btn_add_child));

        ParentTravelAddActivity add = follow(list, ParentTravelAddActivity.class);
        ((EditText) find(add, R.id.et_group_name)).setText("Homework");
        click(find(add, R.id.btn_next));
        ParentTravelDeviceActivity devices = follow(add, ParentTravelDeviceActivity.class);
        RecyclerView rows = find(devices, R.id.rv_dev_list);
        await(() -> rows.findViewById(R.id.item_check) != null);
        // Ticks the first device row found, which the saved rule shows as CLIENT_MAC.
        click(rows.findViewById(R.id.item_check));
        click(find(devices, R.id.btn_next));
        ParentTravelTimeActivity times = follow(devices, ParentTravelTimeActivity.class);
        // Next without edits keeps the times a new rule starts with.
        click(find(times, R.id.btn_next));
        ParentTravelWebsiteActivity websites = follow(times, ParentTravelWebsiteActivity.class);
        click(find(websites, R.id.btn_next));

        // saved, the list shows the router's rule
        ParentTravelListActivity saved = follow(websites, ParentTravelListActivity.class);
        RecyclerView groups = find(saved, R.id.list_parent_group);
        await(() -> groups.getChildCount() == 1);
        assertEquals("Homework", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());
        JsonObject rule = router.setting("/parent_ctrl/").getAsJsonArray("parentControlList").get(0).getAsJsonObject();
        assertEquals(RouterJobsTopics.CLIENT_MAC, rule.getAsJsonArray("deviceList").get(0).getAsJsonObject().get("mac").getAsString());
        JsonObject daily = rule.getAsJsonArray("allowDateList").get(0).getAsJsonObject();
        // Flags for the seven days with the first five set, next to the default allowedTime of
        // 360.
        assertEquals("1111100", daily.get("allowedDate").getAsString());
        assertEquals(360, daily.get("allowedTime").getAsInt());

        click(groups.getChildAt(0));
        ParentTravelDetailActivity detail = follow(saved, ParentTravelDetailActivity.class);
        assertEquals("Homework", text(detail, R.id.tv_group_name));
    }
}
