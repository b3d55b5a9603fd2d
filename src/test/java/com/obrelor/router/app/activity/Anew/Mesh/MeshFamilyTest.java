package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.ControlConnectDeviceActivity;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.FamilyAccessActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older family access pages: a group opened from the list and blocked from the internet on
 * its page; an eleventh group is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshFamilyTest extends MeshJobs {

    @Test
    public void groupOpenedFromTheListIsBlocked() {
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
        await(() -> group.getString(R.string.control_dev_num, 0).equals(devices.getText().toString()));
        TextView access = group.findViewById(R.id.tv_access_info);
        assertEquals(group.getString(R.string.family_acc_item_access), access.getText().toString());
        click(group.findViewById(R.id.iv_access_control));

        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getBlock());
        await(() -> group.getString(R.string.family_acc_item_not_access).equals(access.getText().toString()));
        assertEquals("Kids", router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getName());
    }

    @Test
    public void eleventhGroupIsRefused() {
        Family.familyGroup.Builder ten = Family.familyGroup.newBuilder();
        for (int i = 0; i < 10; i++) {
            ten.addFamilyRule(Family.familyRule.newBuilder().setId(i).setName("Group " + i).setEnable(1).setBlock(false));
        }
        router.mesh.settings.put(0x1604, ten.build());
        FamilyAccessActivity family = open(FamilyAccessActivity.class, null);
        firstRow(family, 10);
        click(family.findViewById(R.id.iv_bar_menu));
        assertEquals(family.getString(R.string.family_acc_max_num), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(family).peekNextStartedActivity());
    }

    /** The list once the groups have come, laid out; its first row. */
    private static View firstRow(FamilyAccessActivity family, int groups) {
        RecyclerView list = family.findViewById(R.id.family_access_list);
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == groups);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
