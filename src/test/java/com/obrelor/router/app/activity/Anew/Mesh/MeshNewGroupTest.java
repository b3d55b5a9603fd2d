package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.OneDeviceInfoActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup.AddNewGroupActivity;
import com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup.FamilyDataHolder;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.socket.IRequestService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A client put into a new family group (the previous version's name page; nothing opens it, so
 * the tests start it by its intent): a client no group holds gets a device entry and the new
 * rule; a client moved from its rule leaves that rule for the new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshNewGroupTest extends MeshJobs {

    @Test
    public void newClientGetsADeviceEntryAndTheNewGroup() {
        Onhosts.hostInfo laptop = familyLoaded(Family.familyRule.newBuilder().setId(0).setName("Kids").addRefUsrId(0));
        AddNewGroupActivity page = open(AddNewGroupActivity.class, null);
        save(page, "Study");

        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRuleCount() == 2);
        Family.UserGroup users = router.mesh.setting(0x1602);
        assertEquals(2, users.getDevCount());
        assertEquals(laptop.getEthaddr(), users.getDev(1).getEthaddr());
        assertEquals(1, users.getDev(1).getId());
        Family.familyRule added = router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(1);
        assertEquals("Study", added.getName());
        assertEquals(1, added.getId());
        assertEquals(Arrays.asList(1), added.getRefUsrIdList());
        assertOpensTheDevicePage(page);
    }

    @Test
    public void clientMovedFromItsGroupLeavesIt() {
        familyLoaded(Family.familyRule.newBuilder().setId(0).setName("Kids").addRefUsrId(0).addRefUsrId(1));
        Bundle extras = new Bundle();
        extras.putBoolean("GROUP_FLAG", true);
        extras.putInt("POSITION", 0);
        AddNewGroupActivity page = open(AddNewGroupActivity.class, extras);
        save(page, "Study");

        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRuleCount() == 2);
        Family.familyGroup rules = router.mesh.setting(0x1604);
        assertEquals("Kids", rules.getFamilyRule(0).getName());
        assertEquals(Arrays.asList(0), rules.getFamilyRule(0).getRefUsrIdList());
        assertEquals(Arrays.asList(1), rules.getFamilyRule(1).getRefUsrIdList());
        assertEquals(2, router.mesh.<Family.UserGroup>setting(0x1602).getDevCount());
        assertOpensTheDevicePage(page);
    }

    /**
     * The router holds a phone (device 0), the laptop online (device 1) and the given rule; the
     * user and family groups are read and kept as the family pages keep them. The laptop is the
     * current client; returned.
     */
    private Onhosts.hostInfo familyLoaded(Family.familyRule.Builder rule) {
        Onhosts.hostInfo laptop = ((Onhosts.HostLists) router.mesh.settings.get(0x1400)).getHosts(0);
        Family.UserGroup.Builder users = Family.UserGroup.newBuilder()
                .addDev(Family.DeviceInfo.newBuilder().setId(0).setName("phone").setEthaddr("AA:BB:CC:00:00:09"));
        if (rule.getRefUsrIdCount() > 1) {
            users.addDev(Family.DeviceInfo.newBuilder().setId(1).setName(laptop.getName()).setEthaddr(laptop.getEthaddr()));
        }
        router.mesh.settings.put(0x1602, users.build());
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder().addFamilyRule(rule).build());
        Object devices = LocalLink.call(IRequestService::GetUsrGrp);
        NetWorkUtils.getInstence().setAllDev(new ArrayList<>(((Protocal2202Parser) devices).getUserGroup().getDevList()));
        Object groups = LocalLink.call(IRequestService::GetFmlyGrp);
        NetWorkUtils.getInstence().setFamilyRules(new ArrayList<>(((Protocal2204Parser) groups).getFamilyGroup().getFamilyRuleList()));
        FamilyDataHolder.setCurrentHost(laptop);
        return laptop;
    }

    private static void save(AddNewGroupActivity page, String name) {
        ((EditText) page.findViewById(R.id.et_set_group_name)).setText(name);
        click(page.findViewById(R.id.btn_save_new_group));
    }

    /** The device page is started (the way the screen starts it, with no extras) and the page ends. */
    private static void assertOpensTheDevicePage(AddNewGroupActivity page) {
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(OneDeviceInfoActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, page.isFinishing());
    }
}
