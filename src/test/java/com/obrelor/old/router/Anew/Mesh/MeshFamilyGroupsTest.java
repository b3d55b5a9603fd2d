package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev.AddOrRemoveActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice.ControlConnectDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl.FamilyAccessActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyNewGroupActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice.SelectDeviceActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The family access groups of a Nova mesh, from the settings tab's family row: a new group made
 * with a client of the mesh, and a client added to a group from the group's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshFamilyGroupsTest extends MeshJobs {

    @Test
    public void newGroupWithTheLaptop() {
        int read = requests("1604");
        FamilyAccessActivity family = fromSettings(R.id.family_access_layout, FamilyAccessActivity.class);
        // no group yet: the page offers to add one, and hands on the groups that its own read (onResume) brings
        await(() -> requests("1604") > read && NetWorkUtils.getmListenerMap().isEmpty()
                && find(family, R.id.btn_family_add_group).isShown());
        click(find(family, R.id.btn_family_add_group));
        FamilyNewGroupActivity name = follow(family, FamilyNewGroupActivity.class);
        ((EditText) find(name, R.id.et_new_group_name)).setText("Study");
        click(find(name, R.id.tv_bar_menu));

        SelectDeviceActivity devices = follow(name, SelectDeviceActivity.class);
        click(row(devices.findViewById(R.id.select_dev_list), 1));
        click(find(devices, R.id.tv_bar_menu));
        follow(devices, FamilyAccessActivity.class);

        Family.familyRule made = router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0);
        assertEquals("Study", made.getName());
        // the clients are saved by a request of their own, sent beside the group's and not awaited
        await(() -> router.mesh.<Family.UserGroup>setting(0x1602).getDevCount() == 1);
        Family.DeviceInfo laptop = router.mesh.<Family.UserGroup>setting(0x1602).getDev(0);
        assertEquals("AA:BB:CC:00:00:02", laptop.getEthaddr());
        assertEquals(Arrays.asList(laptop.getId()), made.getRefUsrIdList());
    }

    @Test
    public void laptopAddedToTheKidsGroup() {
        // the group Kids holds the phone (client 0); the laptop is in no group
        router.mesh.settings.put(0x1602, Family.UserGroup.newBuilder()
                .addDev(Family.DeviceInfo.newBuilder().setId(0).setName("phone").setEthaddr("AA:BB:CC:00:00:09")).build());
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false).addRefUsrId(0)).build());
        FamilyAccessActivity family = fromSettings(R.id.family_access_layout, FamilyAccessActivity.class);
        click(row(family.findViewById(R.id.family_access_list), 1));
        ControlConnectDeviceActivity group = follow(family, ControlConnectDeviceActivity.class);
        ViewGroup tiles = group.findViewById(R.id.control_dev_list);
        // the phone, then the add and remove tiles
        await(() -> tiles.getChildCount() == 3 && group.getString(R.string.control_dev_num, 1).equals(text(group, R.id.control_dev_num)));
        click(tiles.getChildAt(1));

        AddOrRemoveActivity add = follow(group, AddOrRemoveActivity.class);
        click(row(add.findViewById(R.id.dev_list), 1));
        click(find(add, R.id.tv_bar_menu));
        ShadowActivity shadow = shadowOf(add);
        shadowOf(group).receiveResult(new Intent(group, AddOrRemoveActivity.class), shadow.getResultCode(), shadow.getResultIntent());

        // the group's rule and the user list are two sets, answered one after the other
        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefUsrIdCount() == 2
                && router.mesh.<Family.UserGroup>setting(0x1602).getDevCount() == 2);
        Family.UserGroup users = router.mesh.setting(0x1602);
        assertEquals("AA:BB:CC:00:00:02", users.getDev(1).getEthaddr());
        // the group's page shows both
        await(() -> group.getString(R.string.control_dev_num, 2).equals(text(group, R.id.control_dev_num)));
    }

    /** The first row of a list once it holds this many, laid out. */
    private static View row(RecyclerView list, int rows) {
        await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
