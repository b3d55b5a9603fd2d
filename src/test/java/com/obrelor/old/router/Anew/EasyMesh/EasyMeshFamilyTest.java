package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.start;
import static com.obrelor.old.router.LegacyJobs.toast;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.DeviceInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.SelectFamilyActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ControlDevice.ControlDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList.FamilyListActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyNewGroupActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice.ModifyDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifySchedule.ModifyScheduleActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules.SchedulesActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter.AddWebsiteActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter.WebsiteFilterActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.cloud.StandInCloud;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowActivity;
import com.obrelor.old.router.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Family access: a new family group, named and its devices chosen, saved; a group's page, where
 * it is deleted or a device added to it; a client put into a group, or a new group made for
 * it, from its own page; a new group needs a name before
 * its devices are chosen; a group's web filter and time rules.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshFamilyTest {

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

    @Test
    public void newGroupWithoutANameIsRefused() {
        FamilyListActivity families = session.fromSettings(R.id.family_layout, FamilyListActivity.class);
        settle(500);
        click(EasyMeshSession.view(families, R.id.btn_create));
        FamilyNewGroupActivity group = follow(families, FamilyNewGroupActivity.class);
        click(EasyMeshSession.view(group, R.id.btn_save));
        assertEquals(group.getString(R.string.em_family_empty_tip), toast());
        type(group, R.id.et_new_group_name, "   ");
        click(EasyMeshSession.view(group, R.id.btn_save));
        assertEquals(group.getString(R.string.em_family_rule_name_all_space_tips), toast());
        // no device choice follows, and nothing was set on the router
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(session.router.received.contains("1605"));
    }

    @Test
    public void newGroupSavedWithTheChosenDevice() {
        FamilyListActivity families = session.fromSettings(R.id.family_layout, FamilyListActivity.class);
        await(() -> session.router.received.contains("1602")); // the groups have arrived: none yet
        click(EasyMeshSession.view(families, R.id.btn_create));
        FamilyNewGroupActivity group = follow(families, FamilyNewGroupActivity.class);
        type(group, R.id.et_new_group_name, "Kids");
        click(EasyMeshSession.view(group, R.id.btn_save));
        // the clients of the router, the laptop chosen
        SelectDeviceActivity select = follow(group, SelectDeviceActivity.class);
        RecyclerView clients = EasyMeshSession.view(select, R.id.rv_select);
        await(() -> withText(clients, "laptop") != null);
        click(rowOf(clients, "laptop"));
        click(EasyMeshSession.view(select, R.id.tv_bar_menu));

        // the group on the router, with the laptop its one device; the list shows it
        await(() -> session.router.received.contains("1603"));
        Family.familyRule kids = ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRule(0);
        assertEquals("Kids", kids.getName());
        Family.UserGroup users = (Family.UserGroup) session.router.mesh.setting(0x1602);
        assertEquals(1, kids.getRefUsrIdCount());
        assertEquals(kids.getRefUsrId(0), users.getDev(0).getId());
        assertEquals("AA:BB:CC:00:00:02", users.getDev(0).getEthaddr());
        FamilyListActivity shown = follow(select, FamilyListActivity.class);
        RecyclerView list = EasyMeshSession.view(shown, R.id.rv_family);
        await(() -> withText(list, "Kids") != null);
    }

    @Test
    public void groupDeletedFromItsControlPage() {
        // "Kids" holds the laptop (user 0) and its time rule (0), all on the router
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setRestricted(1).addRefUsrId(0).addRefTmId(0))
                .build());
        session.router.mesh.settings.put(0x1602, Family.UserGroup.newBuilder()
                .addDev(Family.DeviceInfo.newBuilder().setId(0).setName("laptop").setEthaddr("AA:BB:CC:00:00:02"))
                .build());
        session.router.mesh.settings.put(0x1600, Family.TimeGroup.newBuilder()
                .addTmRule(Family.TimeRule.newBuilder().setId(0).setBeginInMin(360).setEndInMin(1320).setWeek("1#1#1#1#1#1#1"))
                .build());
        FamilyListActivity families = session.fromSettings(R.id.family_layout, FamilyListActivity.class);
        RecyclerView list = EasyMeshSession.view(families, R.id.rv_family);
        await(() -> withText(list, "Kids") != null);
        // the group's row opens its page: its one device
        ControlDeviceActivity control = session.tap(families, rowOf(list, "Kids"), ControlDeviceActivity.class);
        TextView count = EasyMeshSession.view(control, R.id.tv_dev_num);
        String one = control.getString(R.string.em_family_rule_group_num, 1);
        await(() -> one.contentEquals(count.getText()));
        assertNotNull(withText(EasyMeshSession.view(control, R.id.list_control_dev), "laptop"));
        click(EasyMeshSession.view(control, R.id.tv_bar_menu));

        // the group, its device and its time rule gone from the router; the page closes on the list, now empty
        await(control::isFinishing);
        assertEquals(0, ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRuleCount());
        assertEquals(0, ((Family.UserGroup) session.router.mesh.setting(0x1602)).getDevCount());
        assertEquals(0, ((Family.TimeGroup) session.router.mesh.setting(0x1600)).getTmRuleCount());
        session.controller(families).restart().resume();
        await(() -> EasyMeshSession.view(families, R.id.btn_create).isShown());
    }

    @Test
    public void deviceAddedFromTheGroupsPage() {
        // "Kids" holds the laptop (user 0); the phone is in no group
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setRestricted(1).addRefUsrId(0))
                .build());
        session.router.mesh.settings.put(0x1602, Family.UserGroup.newBuilder()
                .addDev(Family.DeviceInfo.newBuilder().setId(0).setName("laptop").setEthaddr("AA:BB:CC:00:00:02"))
                .build());
        FamilyListActivity families = session.fromSettings(R.id.family_layout, FamilyListActivity.class);
        RecyclerView list = EasyMeshSession.view(families, R.id.rv_family);
        await(() -> withText(list, "Kids") != null);
        ControlDeviceActivity control = session.tap(families, rowOf(list, "Kids"), ControlDeviceActivity.class);
        ViewGroup devices = EasyMeshSession.view(control, R.id.list_control_dev);
        await(() -> withText(devices, "laptop") != null);
        // its add cell: the clients in no group, the phone chosen
        ModifyDeviceActivity add = session.tap(control, rowOf(devices, control.getString(R.string.common_add)), ModifyDeviceActivity.class);
        RecyclerView clients = EasyMeshSession.view(add, R.id.rv_select);
        await(() -> withText(clients, "phone") != null);
        click(rowOf(clients, "phone"));
        click(EasyMeshSession.view(add, R.id.tv_bar_menu));

        // the phone on the router, a user of "Kids" after the laptop; the group's page shows both
        await(add::isFinishing);
        Family.UserGroup users = (Family.UserGroup) session.router.mesh.setting(0x1602);
        assertEquals("AA:BB:CC:00:00:01", users.getDev(1).getEthaddr());
        assertEquals(java.util.Arrays.asList(0, users.getDev(1).getId()),
                ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRule(0).getRefUsrIdList());
        session.controller(control).restart().resume();
        TextView count = EasyMeshSession.view(control, R.id.tv_dev_num);
        String two = control.getString(R.string.em_family_rule_group_num, 2);
        await(() -> two.contentEquals(count.getText()) && withText(devices, "phone") != null);
    }

    @Test
    public void clientPutIntoAGroupFromItsInfoPage() throws Exception {
        // "Kids" holds the phone (user 0); the laptop is in no group
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setRestricted(1).addRefUsrId(0))
                .build());
        session.router.mesh.settings.put(0x1602, Family.UserGroup.newBuilder()
                .addDev(Family.DeviceInfo.newBuilder().setId(0).setName("phone").setEthaddr("AA:BB:CC:00:00:01"))
                .build());
        try (StandInCloud cloud = cloud()) {
            DeviceInfoActivity info = laptopsInfo();
            TextView family = EasyMeshSession.view(info, R.id.tv_device_family);
            // its group row: the groups, "Kids" chosen and saved
            SelectFamilyActivity select = session.tap(info, EasyMeshSession.view(info, R.id.device_family_layout), SelectFamilyActivity.class);
            ListView groups = EasyMeshSession.view(select, R.id.lv_family_list);
            await(() -> withText(groups, "Kids") != null);
            click(rowOf(groups, "Kids"));
            click(EasyMeshSession.view(select, R.id.btn_save));

            // the laptop on the router, a user of "Kids" beside the phone; its page shows the group
            await(() -> select.isFinishing());
            Family.UserGroup users = (Family.UserGroup) session.router.mesh.setting(0x1602);
            assertEquals(2, users.getDevCount());
            assertEquals("AA:BB:CC:00:00:02", users.getDev(1).getEthaddr());
            assertEquals(java.util.Arrays.asList(0, users.getDev(1).getId()),
                    ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRule(0).getRefUsrIdList());
            session.controller(info).restart().resume();
            await(() -> "Kids".contentEquals(family.getText()));
        }
    }

    @Test
    public void newGroupForAClientFromItsInfoPage() throws Exception {
        // no group yet
        try (StandInCloud cloud = cloud()) {
            DeviceInfoActivity info = laptopsInfo();
            SelectFamilyActivity select = session.tap(info, EasyMeshSession.view(info, R.id.device_family_layout), SelectFamilyActivity.class);
            // the page offers a new group: named, it is saved with the laptop
            int asked = session.router.received.size();
            com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.FamilyNewGroupActivity group =
                    session.tap(select, EasyMeshSession.view(select, R.id.btn_action), com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.FamilyNewGroupActivity.class);
            // the page reads the groups, the time groups last (a loading pop covers it till then): the user types once they are in
            await(() -> session.router.received.lastIndexOf("1600") >= asked && NetWorkUtils.getmListenerMap().isEmpty());
            type(group, R.id.et_new_group_name, "Study");
            click(EasyMeshSession.view(group, R.id.btn_save));

            // the group on the router, the laptop its one device; the laptop's page (one task)
            // comes back to the front and names it
            await(() -> shadowOf(group).peekNextStartedActivity() != null);
            Intent back = shadowOf(group).getNextStartedActivity();
            assertEquals(DeviceInfoActivity.class.getName(), back.getComponent().getClassName());
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, group.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
            Family.familyRule study = ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRule(0);
            assertEquals("Study", study.getName());
            Family.UserGroup users = (Family.UserGroup) session.router.mesh.setting(0x1602);
            assertEquals(java.util.Arrays.asList(users.getDev(0).getId()), study.getRefUsrIdList());
            assertEquals("AA:BB:CC:00:00:02", users.getDev(0).getEthaddr());
            session.controller(info).newIntent(back).restart().resume();
            TextView family = EasyMeshSession.view(info, R.id.tv_device_family);
            await(() -> "Study".contentEquals(family.getText()));
        }
    }

    /** The cloud the client's page asks which models get push messages (as EasyMeshDeviceTest). */
    private static StandInCloud cloud() throws Exception {
        StandInCloud cloud = StandInCloud.start();
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudUrl", cloud.url());
        return cloud;
    }

    /** The laptop's page, from the client list the main page's client count opens; it is in no group. */
    private DeviceInfoActivity laptopsInfo() {
        EasyMeshMainActivity main = session.main();
        ConnectDeviceActivity clients = session.tap(main, EasyMeshSession.view(main, R.id.show_connect_dev_layout), ConnectDeviceActivity.class);
        RecyclerView rows = EasyMeshSession.view(clients, R.id.rv_connect_device);
        await(() -> withText(rows, "laptop") != null);
        DeviceInfoActivity info = session.tap(clients, rowOf(rows, "laptop"), DeviceInfoActivity.class);
        TextView family = EasyMeshSession.view(info, R.id.tv_device_family);
        String none = info.getString(R.string.common_none_data);
        await(() -> none.contentEquals(family.getText()));
        return info;
    }

    /** The row of a list that shows this text. */
    private static View rowOf(ViewGroup rows, String text) {
        View v = withText(rows, text);
        while (v.getParent() != rows) v = (View) v.getParent();
        return v;
    }

    /** The web filter of the family group "Kids" (off), opened as its control screen opens it. */
    private WebsiteFilterActivity openWebFilter() {
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(0).setUrlLimitType(0).setUrls(""))
                .build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteFilterActivity.class).putExtra("familyGroupName", "Kids");
        WebsiteFilterActivity filter = start(WebsiteFilterActivity.class, intent);
        // the group's rule has arrived: its list type (black) is shown
        TextView type = EasyMeshSession.view(filter, R.id.tv_filter_list_type);
        String black = filter.getString(R.string.em_family_web_filter_black_list);
        await(() -> black.contentEquals(type.getText()));
        ToggleButton on = EasyMeshSession.view(filter, R.id.web_filter_switch);
        assertFalse(on.isChecked());
        click(on);
        return filter;
    }

    /** The add-website screen, started for its result from the filter's add row. */
    private ShadowActivity.IntentForResult addWebsite(WebsiteFilterActivity filter) {
        click(EasyMeshSession.view(filter, R.id.add_click_layout));
        ShadowActivity.IntentForResult add = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(AddWebsiteActivity.class.getName(), add.intent.getComponent().getClassName());
        return add;
    }

    @Test
    public void blockedWebsiteSavedForTheGroup() {
        WebsiteFilterActivity filter = openWebFilter();
        ShadowActivity.IntentForResult add = addWebsite(filter);
        AddWebsiteActivity adder = start(AddWebsiteActivity.class, add.intent);
        type(adder, R.id.et_website, "example.com");
        click(EasyMeshSession.view(adder, R.id.btn_save));
        assertTrue(adder.isFinishing());
        shadowOf(filter).receiveResult(add.intent, shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
        settle(200);
        click(EasyMeshSession.view(filter, R.id.btn_save));
        await(() -> session.router.received.contains("1603"));
        Family.familyRule rule = ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRule(0);
        assertEquals("Kids", rule.getName());
        assertEquals(1, rule.getEnable());
        assertEquals(0, rule.getUrlLimitType());
        assertEquals("example.com", rule.getUrls());
    }

    @Test
    public void notAWebsiteIsRefused() {
        WebsiteFilterActivity filter = openWebFilter();
        AddWebsiteActivity adder = start(AddWebsiteActivity.class, addWebsite(filter).intent);
        type(adder, R.id.et_website, "not a site");
        click(EasyMeshSession.view(adder, R.id.btn_save));
        assertEquals(adder.getString(R.string.em_family_web_filter_tips), toast());
        assertFalse(adder.isFinishing());
        settle(300);
        assertFalse(session.router.received.contains("1605"));
    }

    /** The schedule page of "Kids" (opened as the group's control screen opens it), once it lists {@code rows}. */
    private RecyclerView kidsSchedule(int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchedulesActivity.class).putExtra("familyGroupName", "Kids");
        SchedulesActivity schedules = start(SchedulesActivity.class, intent);
        RecyclerView rules = EasyMeshSession.view(schedules, R.id.rv_schedule);
        await(() -> rules.getAdapter().getItemCount() == rows && rules.findViewById(R.id.add_click_layout) != null);
        return rules;
    }

    /** There the add row opens the rule page; 22:00 to 07:00 as offered, every day but Sunday (the first day), saved. */
    private void addRuleToKids(int rows) {
        RecyclerView rules = kidsSchedule(rows);
        click(rules.findViewById(R.id.add_click_layout));

        ModifyScheduleActivity rule = follow((SchedulesActivity) rules.getContext(), ModifyScheduleActivity.class);
        GridView week = EasyMeshSession.view(rule, R.id.gv_week);
        click(week.getChildAt(0));
        click(EasyMeshSession.view(rule, R.id.btn_save));
    }

    @Test
    public void timeRuleAddedToTheGroupsSchedule() {
        // the group "Kids" with its schedule on and one rule (school nights)
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setTmGrpEnable(true).addRefTmId(0))
                .build());
        session.router.mesh.settings.put(0x1600, Family.TimeGroup.newBuilder()
                .addTmRule(Family.TimeRule.newBuilder().setId(0).setEnable(true).setBeginInMin(21 * 60).setEndInMin(7 * 60).setWeek("1#1#1#1#1#0#0"))
                .build());
        // the group's rule and the add row
        addRuleToKids(2);

        await(() -> ((Family.TimeGroup) session.router.mesh.setting(0x1600)).getTmRuleCount() == 2
                && session.router.received.contains("1603"));
        Family.TimeRule added = ((Family.TimeGroup) session.router.mesh.setting(0x1600)).getTmRule(1);
        assertEquals(1, added.getId());
        assertEquals(22 * 60, added.getBeginInMin());
        assertEquals(7 * 60, added.getEndInMin());
        assertEquals("0#1#1#1#1#1#1", added.getWeek());
        assertEquals(java.util.Arrays.asList(0, 1), ((Family.familyGroup) session.router.mesh.setting(0x1604)).getFamilyRule(0).getRefTmIdList());
    }

    @Test
    public void firstTimeRuleAddedToAGroupWithNone() {
        // "Kids" refers to no time rule (its last one deleted), its schedule on; the time group
        // holds the rule of another group
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setTmGrpEnable(true))
                .addFamilyRule(Family.familyRule.newBuilder().setId(2).setName("Guests").setEnable(1).setTmGrpEnable(true).addRefTmId(0))
                .build());
        session.router.mesh.settings.put(0x1600, Family.TimeGroup.newBuilder()
                .addTmRule(Family.TimeRule.newBuilder().setId(0).setEnable(true).setBeginInMin(60).setEndInMin(120).setWeek("1#1#1#1#1#1#1"))
                .build());
        // just the add row
        addRuleToKids(1);

        await(() -> ((Family.TimeGroup) session.router.mesh.setting(0x1600)).getTmRuleCount() == 2
                && session.router.received.contains("1603"));
        // the new rule (the first free id) after the other group's
        Family.TimeGroup time = (Family.TimeGroup) session.router.mesh.setting(0x1600);
        assertEquals(0, time.getTmRule(0).getId());
        assertEquals(1, time.getTmRule(1).getId());
        assertEquals("0#1#1#1#1#1#1", time.getTmRule(1).getWeek());
        Family.familyGroup families = (Family.familyGroup) session.router.mesh.setting(0x1604);
        assertEquals(java.util.Arrays.asList(1), families.getFamilyRule(0).getRefTmIdList());
        assertEquals(java.util.Arrays.asList(0), families.getFamilyRule(1).getRefTmIdList());
    }

    @Test
    public void ruleSwitchedOffAloneWhereIdsAndPlacesDiffer() {
        // "Kids" (a switch per rule) refers to rules 0 and 2, "Guests" to rule 1; rule 2, added
        // after Kids' rule 0, stands before Guests' rule in the time group
        session.router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setRuleVersion(1).setTmGrpEnable(true).addRefTmId(0).addRefTmId(2))
                .addFamilyRule(Family.familyRule.newBuilder().setId(2).setName("Guests").setEnable(1).setTmGrpEnable(true).addRefTmId(1))
                .build());
        session.router.mesh.settings.put(0x1600, Family.TimeGroup.newBuilder()
                .addTmRule(Family.TimeRule.newBuilder().setId(0).setEnable(true).setBeginInMin(21 * 60).setEndInMin(7 * 60).setWeek("1#1#1#1#1#1#1"))
                .addTmRule(Family.TimeRule.newBuilder().setId(2).setEnable(true).setBeginInMin(22 * 60).setEndInMin(7 * 60).setWeek("1#0#0#0#0#0#1"))
                .addTmRule(Family.TimeRule.newBuilder().setId(1).setEnable(true).setBeginInMin(60).setEndInMin(120).setWeek("1#1#1#1#1#1#1"))
                .build());
        // Kids' second rule switched off
        click(kidsSchedule(3).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_bed_toggle));

        await(() -> session.router.received.contains("1603"));
        Family.TimeGroup time = (Family.TimeGroup) session.router.mesh.setting(0x1600);
        assertEquals(3, time.getTmRuleCount());
        assertEquals(2, time.getTmRule(1).getId());
        assertFalse(time.getTmRule(1).getEnable());
        // the others as they were
        assertEquals(0, time.getTmRule(0).getId());
        assertTrue(time.getTmRule(0).getEnable());
        assertEquals(1, time.getTmRule(2).getId());
        assertTrue(time.getTmRule(2).getEnable());
    }
}
