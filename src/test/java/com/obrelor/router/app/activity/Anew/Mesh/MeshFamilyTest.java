/*
 * Exercises the family access pages against the router's mesh settings map. In that map, key
 * 0x1604 holds the familyGroup, 0x1602 the UserGroup of clients and 0x1600 the TimeGroup of
 * schedules. Tests seed these entries, open FamilyAccessActivity, and go from page to page with
 * follow, waiting on visible text before acting. After each action they read the same keys back to
 * see what the pages saved. kids opens the "Kids" group page once it has loaded, with any schedule
 * ids linked. firstRow waits for a given row count and lays a list out so its first row has a
 * view. turn moves a wheel and fires its change listener by hand.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.view.AORGroupView;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddOrRemoveActivity;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchduleActivity;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.ControlConnectDeviceActivity;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.FamilyAccessActivity;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.SchdulesActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The older family access pages: a group opened from the list and blocked from the internet on
 * its page, a client added to it, a schedule added to it, one renamed and switched off, schedules
 * the router fails to send; an eleventh group is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshFamilyTest extends MeshJobs {

    @Test
    public void groupOpenedFromTheListIsBlocked() {
        // One group, id 1, named "Kids", enabled and not blocked.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false)).build());
        FamilyAccessActivity family = open(FamilyAccessActivity.class, null);
        View row = firstRow(family, 1);
        assertEquals("Kids", ((TextView) row.findViewById(R.id.family_acc_item_name)).getText().toString());
        click(row);

        ControlConnectDeviceActivity group = follow(family, ControlConnectDeviceActivity.class);
        assertEquals("Kids", ((TextView) group.findViewById(R.id.tv_title_name)).getText().toString());
        // the group's rules and devices have come (they are asked in that order on the one link)
        TextView devices = group.findViewById(R.id.control_dev_num);
        // The device count reading 0 is the sign that loading has finished, since the group has no
        // clients.
        await(() -> group.getString(R.string.control_dev_num, 0).equals(devices.getText().toString()));
        TextView access = group.findViewById(R.id.tv_access_info);
        assertEquals(group.getString(R.string.family_acc_item_access), access.getText().toString());
        // Tapping the access icon is expected to set block on the group's rule.
        click(group.findViewById(R.id.iv_access_control));

        // The router's stored rule changes first, and the page text switches to not-access only
        // afterwards.
        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getBlock());
        await(() -> group.getString(R.string.family_acc_item_not_access).equals(access.getText().toString()));
        // Saving block keeps the group's name as it was.
        assertEquals("Kids", router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getName());
    }

    /** The page of the group "Kids" (no clients; the schedules of these ids), opened from the list, once its rules and clients are read. */
    private ControlConnectDeviceActivity kids(Integer... schedules) {
        // The given ids become the rule's refTmId list; kids() with no arguments links no
        // schedule.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false)
                        .addAllRefTmId(java.util.Arrays.asList(schedules))).build());
        FamilyAccessActivity family = open(FamilyAccessActivity.class, null);
        click(firstRow(family, 1));
        ControlConnectDeviceActivity group = follow(family, ControlConnectDeviceActivity.class);
        TextView devices = group.findViewById(R.id.control_dev_num);
        // The page is returned only once the count reads 0, so callers start from a loaded page.
        await(() -> group.getString(R.string.control_dev_num, 0).equals(devices.getText().toString()));
        return group;
    }

    @Test
    public void clientAddedToTheGroup() {
        ControlConnectDeviceActivity group = kids();
        // the group's one tile adds clients
        AORGroupView tiles = group.findViewById(R.id.control_dev_list);
        // With no clients, the tile at child 0 is the add tile.
        click(tiles.getChildAt(0));
        AddOrRemoveActivity add = follow(group, AddOrRemoveActivity.class);
        // the mesh's one client, in no group yet
        RecyclerView clients = add.findViewById(R.id.dev_list);
        // Both the count of one and a bound view holder are required, because the holder only
        // exists after the row has been laid out.
        await(() -> clients.getAdapter().getItemCount() == 1 && clients.findViewHolderForAdapterPosition(0) != null);
        click(clients.findViewHolderForAdapterPosition(0).itemView);
        click(add.findViewById(R.id.tv_bar_menu));
        // Tapping the bar menu finishes the add page with its result.
        assertEquals(true, add.isFinishing());
        // Robolectric does not hand results back between activities by itself, so the add page's
        // result intent is delivered to the group page here.
        shadowOf(group).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());

        TextView devices = group.findViewById(R.id.control_dev_num);
        // The count text moving from 0 to 1 shows that the page used the result.
        await(() -> group.getString(R.string.control_dev_num, 1).equals(devices.getText().toString()));
        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrIdCount() == 1);
        Family.DeviceInfo laptop = router.mesh.<Family.UserGroup>setting(0x1602).getDev(0);
        assertEquals("AA:BB:CC:00:00:02", laptop.getEthaddr());
        // The group's one referenced user id must equal the id of the laptop client stored under
        // 0x1602.
        assertEquals(laptop.getId(), (int) router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrId(0));
    }

    @Test
    public void scheduleAddedToTheGroup() throws Exception {
        ControlConnectDeviceActivity group = kids();
        click(group.findViewById(R.id.time_rule_layout));
        SchdulesActivity schedules = follow(group, SchdulesActivity.class);
        // none yet: the page offers to add one
        await(() -> schedules.findViewById(R.id.empty_layout).isShown());
        click(schedules.findViewById(R.id.btn_schdule_add));
        AddSchduleActivity add = follow(schedules, AddSchduleActivity.class);
        ((EditText) add.findViewById(R.id.tv_schdule_name)).setText("School");
        click(add.findViewById(R.id.tlb_enable_switch));
        // 08:00 to 16:30, Monday to Friday as offered, and Saturday too
        click(add.findViewById(R.id.start_layout));
        // The start hour is set to 8 and the minute is left alone, which gives "08:00".
        turn(add.findViewById(R.id.star_picker_hour), 8);
        click(add.findViewById(R.id.end_layout));
        turn(add.findViewById(R.id.end_picker_hour), 16);
        turn(add.findViewById(R.id.end_picker_minu), 30);
        assertEquals("08:00", ((TextView) add.findViewById(R.id.tv_add_start)).getText().toString());
        GridView days = add.findViewById(R.id.maintance_list);
        // Child 6 of the day grid adds Saturday to the offered Monday to Friday, so the stored
        // week becomes "1#2#3#4#5#6".
        click(days.getChildAt(6));
        click(add.findViewById(R.id.btn_schdule_save));

        await(add::isFinishing);
        Family.TimeRule school = router.mesh.<Family.TimeGroup>setting(0x1600).getTmRule(0);
        assertEquals("School", school.getDesc());
        // Times are stored in minutes since midnight: 8 * 60 = 480, and 16 * 60 + 30 = 990.
        assertEquals(8 * 60, school.getBeginInMin());
        assertEquals(16 * 60 + 30, school.getEndInMin());
        assertEquals("1#2#3#4#5#6", school.getWeek());
        assertEquals(true, school.getEnable());
        // The new schedule's id is linked into the group's refTmId list.
        assertEquals(school.getId(), (int) router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefTmId(0));
    }

    @Test
    public void scheduleSwitchedOffThenSavedAtOnceKeepsTheNewName() {
        // One enabled schedule with id 0, "School", runs 480 to 960 minutes on weekdays, and
        // kids(0) links it to the group.
        router.mesh.settings.put(0x1600, Family.TimeGroup.newBuilder().addTmRule(Family.TimeRule.newBuilder()
                .setId(0).setDesc("School").setEnable(true).setBeginInMin(8 * 60).setEndInMin(16 * 60).setWeek("1#2#3#4#5")).build());
        ControlConnectDeviceActivity group = kids(0);
        click(group.findViewById(R.id.time_rule_layout));
        SchdulesActivity schedules = follow(group, SchdulesActivity.class);
        click(firstRow(schedules.<RecyclerView>findViewById(R.id.schdule_list), 1));
        AddSchduleActivity edit = follow(schedules, AddSchduleActivity.class);
        EditText name = edit.findViewById(R.id.tv_schdule_name);
        click(name);
        name.setText("Homework");
        // switching off saves at once, with nothing shown; Save is tapped before the router answers
        // that save (its answer closes the page)
        edit.findViewById(R.id.tlb_enable_switch).performClick();
        // The two clicks run back to back with no idling between them, which is what places Save
        // before the switch's own save is answered.
        edit.findViewById(R.id.btn_schdule_save).performClick();

        await(() -> "Homework".equals(router.mesh.<Family.TimeGroup>setting(0x1600).getTmRule(0).getDesc()));
        await(edit::isFinishing);
        Family.TimeGroup saved = router.mesh.setting(0x1600);
        // Despite two saves there is still exactly one rule: it was changed in place, not added
        // again.
        assertEquals(1, saved.getTmRuleCount());
        assertEquals(false, saved.getTmRule(0).getEnable());
        // The group's link to schedule id 0 survives both saves.
        assertEquals(0, (int) router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefTmId(0));
    }

    @Test
    public void schedulesTheRouterFailsToSendLeaveThePageFree() {
        ControlConnectDeviceActivity group = kids(0);
        // the router stops answering before the group's schedules are read
        router.stop();
        click(group.findViewById(R.id.time_rule_layout));
        SchdulesActivity schedules = follow(group, SchdulesActivity.class);
        await(() -> schedules.getString(R.string.mesh_toast_info_error).equals(toast()));
        // After the failure the page must not still show the loading text.
        assertEquals(false, shows(schedules, schedules.getString(R.string.common_loading_wait)));
        // the add icon (the group has a schedule) adds nothing while the schedules are unknown
        click(schedules.findViewById(R.id.iv_bar_menu));
        // peekNextStartedActivity being null means the add icon started no page.
        assertNull(shadowOf(schedules).peekNextStartedActivity());
    }

    /** Turns a wheel to an item, as a swipe that ends there does (the wheel tells its listener). */
    private static void turn(WheelView wheel, int index) throws Exception {
        // The old value is kept so the listener is told the change as old to new.
        int old = wheel.getValue();
        wheel.setValue(index);
        // NumberPicker.setValue does not notify listeners, so the private listener field is read
        // by reflection and called directly.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, index);
        // Idling lets the page's time text update from the listener before the caller asserts.
        idle();
    }

    @Test
    public void eleventhGroupIsRefused() {
        // Ten groups with ids 0 to 9 fill the list up to the limit.
        Family.familyGroup.Builder ten = Family.familyGroup.newBuilder();
        for (int i = 0; i < 10; i++) {
            ten.addFamilyRule(Family.familyRule.newBuilder().setId(i).setName("Group " + i).setEnable(1).setBlock(false));
        }
        router.mesh.settings.put(0x1604, ten.build());
        FamilyAccessActivity family = open(FamilyAccessActivity.class, null);
        // Here firstRow is only used to wait until all ten rows have come.
        firstRow(family, 10);
        click(family.findViewById(R.id.iv_bar_menu));
        // The max-count toast is shown and no add page is started.
        assertEquals(family.getString(R.string.family_acc_max_num), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(family).peekNextStartedActivity());
    }

    /** The list once the groups have come, laid out; its first row. */
    private static View firstRow(FamilyAccessActivity family, int groups) {
        return firstRow(family.<RecyclerView>findViewById(R.id.family_access_list), groups);
    }

    /** A list once its rows have come, laid out; its first row. */
    private static View firstRow(RecyclerView list, int rows) {
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == rows);
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080 by 1920 before its first holder is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
