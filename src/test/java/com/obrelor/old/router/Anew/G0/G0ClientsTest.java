/*
 * Drives a G0 controller's client pages under Robolectric and checks what the test's router object
 * holds afterwards. Each test first calls laptop(), which goes from the main screen to the client
 * list and then to the first client's page. It then works the group row or the rate-limit row and
 * reads the result back from router.mesh settings or router.g0.rates. These pages fill their rows
 * from reads that arrive after they open, so every step waits with await for a shown value before
 * it taps or types.
 */
package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.G0.ConnectDevGroup.AddNewGroupActivity;
import com.obrelor.old.router.Anew.G0.ConnectDevGroup.GroupSelectActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.UserList.OneUser.G0UserRateActivity;
import com.obrelor.old.router.Anew.G0.UserList.OneUser.OneUserActivity;
import com.obrelor.old.router.Anew.G0.UserList.UserListActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client's family group and its rate limit, set from the client's page of the G0 main screen. */
@RunWith(RobolectricTestRunner.class)
public class G0ClientsTest extends G0Jobs {

    /** The controller also limits each client's rate (commands 0x1C14 and 0x1C15). */
    @Override
    protected int[][] modules() {
        // Replaces G0Jobs' {28, 0, 18} with {28, 0, 21}, and the rest of the base setup stays as
        // it is; the group tests run under this array too.
        return new int[][]{{28, 0, 21}};
    }

    /** The laptop's page, opened from the main screen's client list. */
    private OneUserActivity laptop() {
        G0MainActivity main = main();
        click(find(main, R.id.show_connect_dev_layout));
        UserListActivity clients = follow(main, UserListActivity.class);
        RecyclerView list = find(clients, R.id.dev_connect_list);
        // The list fills only after the clients are read, and until then the first row has no view
        // holder and the call returns null, so clicking early would throw.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        return follow(clients, OneUserActivity.class);
    }

    @Test
    public void putsAClientInAFamilyGroup() {
        // Seeds one enabled family rule (id 1, "Kids") under key 0x1604 before the page opens, so
        // the picker later shows exactly one row, and the rule starts with no user references.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false)).build());
        OneUserActivity laptop = laptop();
        // in no group yet, once the groups are read
        String none = laptop.getString(com.obrelor.resource.R.string.common_none_data);
        // The group label reads common_none_data only once the page has read the groups and found
        // the laptop in none, so the group row is tapped only after that read.
        await(() -> none.equals(text(laptop, R.id.tv_one_dev_group)));
        click(find(laptop, R.id.group_layout));
        GroupSelectActivity groups = follow(laptop, GroupSelectActivity.class);
        ListView list = find(groups, R.id.select_group_list);
        await(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        await(groups::isFinishing);
        // Picking the group links two settings: the laptop appears as a device under 0x1602, and
        // the rule under 0x1604 holds that device's id. The test checks both ends: the MAC, one
        // reference, and a matching id.
        Family.DeviceInfo device = router.mesh.<Family.UserGroup>setting(0x1602).getDev(0);
        assertEquals("AA:BB:CC:00:00:31", device.getEthaddr());
        assertEquals(1, router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrIdCount());
        assertEquals(device.getId(), (int) router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrId(0));
    }

    @Test
    public void putsAClientInANewFamilyGroup() {
        OneUserActivity laptop = laptop();
        String none = laptop.getString(com.obrelor.resource.R.string.common_none_data);
        await(() -> none.equals(text(laptop, R.id.tv_one_dev_group)));
        click(find(laptop, R.id.group_layout));
        // no group yet: the page offers to make one
        GroupSelectActivity groups = follow(laptop, GroupSelectActivity.class);
        // With no rule seeded, the picker has no rows to choose from, so the add button is the way
        // on.
        click(find(groups, R.id.btn_group_add));
        AddNewGroupActivity group = follow(groups, AddNewGroupActivity.class);
        ((EditText) find(group, R.id.et_set_group_name)).setText("Guests");
        click(find(group, R.id.btn_save_new_group));
        // the group holds the laptop; its page opens again
        OneUserActivity again = follow(group, OneUserActivity.class);
        // The reopened client page carries the client in its "INFO" extra as a G0.USR_INFO, and
        // its MAC shows it is the same laptop.
        assertEquals("AA:BB:CC:00:00:31", ((G0.USR_INFO) again.getIntent().getSerializableExtra("INFO")).getMac());
        // The new group is the only rule, so it sits at index 0, and its first reference must be
        // the laptop's device id.
        Family.familyRule guests = router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0);
        assertEquals("Guests", guests.getName());
        Family.DeviceInfo device = router.mesh.<Family.UserGroup>setting(0x1602).getDev(0);
        assertEquals("AA:BB:CC:00:00:31", device.getEthaddr());
        assertEquals(device.getId(), (int) guests.getRefUsrId(0));
    }

    @Test
    public void limitsAClientsRate() {
        OneUserActivity laptop = laptop();
        // no limit yet: the switch opens the rate page
        String none = laptop.getString(com.obrelor.resource.R.string.common_none_data);
        await(() -> none.equals(text(laptop, R.id.tv_rate_limit)));
        click(find(laptop, R.id.limit_speed_switch));
        G0UserRateActivity rate = follow(laptop, G0UserRateActivity.class);
        // The upload field shows 0 once the page has read the client's current limit, and the test
        // types only after that.
        await(() -> "0".equals(text(rate, R.id.et_up_rate)));
        ((EditText) find(rate, R.id.et_up_rate)).setText("512");
        ((EditText) find(rate, R.id.et_down_rate)).setText("2048");
        click(find(rate, R.id.btn_save));
        String saved = rate.getString(com.obrelor.resource.R.string.common_save_success);
        await(() -> saved.equals(toast()));
        // The limits are kept as typed, 512 up and 2048 down, with no scaling; the QoS page in
        // G0JobsTest scales its values instead.
        G0.USR_RATE_LIMIT kept = router.g0.rates.get(0);
        assertEquals(512, kept.getUpRateLimit());
        assertEquals(2048, kept.getDownRateLimit());
        // Saving keeps the rate page open, and the success toast is the only sign that the save
        // went through.
        assertTrue(!rate.isFinishing());
    }
}
