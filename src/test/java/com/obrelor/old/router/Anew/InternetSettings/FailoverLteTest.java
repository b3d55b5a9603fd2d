package com.obrelor.old.router.Anew.InternetSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The internet settings of an older LTE router, opened as the tools box opens them: its failover part. */
@RunWith(RobolectricTestRunner.class)
public class FailoverLteTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the mobile internet (module 1, commands 13 and 14) up to the failover switch (16, 17)
        return new int[][]{{1, 13, 17}};
    }

    @Test
    public void failoverSwitchedOnWithANewApnReachesTheRouter() throws Exception {
        login();
        // WAN 1 is the current one; a SIM in service with its one profile; failover off
        router.legacy.wanBasic = router.legacy.wanBasic.toBuilder().setWanCurId(1).build();
        router.stored.put(0x0608, UcMWan.proto_sim_status.newBuilder().setSta(0).build().toByteArray());
        router.stored.put(0x010D, UcMSystem.proto_internet_info.newBuilder().setProfileIndex(0)
                .addProfileInfo(UcMSystem.proto_profile_info.newBuilder().setId(0).setName("Carrier").setApn("internet"))
                .build().toByteArray());
        router.stored.put(0x0111, UcMSystem.proto_failover_message.newBuilder().setFailover(0).build().toByteArray());
        InternetSettingsActivity page = open(InternetSettingsActivity.class, null);
        await(() -> "Carrier".equals(text(page, R.id.tv_failover_profile_name)));
        // the failover part saves on this router, not the header's Save
        assertFalse(find(page, R.id.tv_save).isShown());

        click(find(page, R.id.failover_lte_switch));
        ((EditText) find(page, R.id.tv_failover_apn)).setText("web.carrier");
        click(find(page, R.id.btn_failover_next));
        await(() -> router.stored.containsKey(0x0110) && router.stored.containsKey(0x010E));
        assertEquals(1, UcMSystem.proto_failover_message.parseFrom(router.stored.get(0x0110)).getFailover());
        assertEquals("web.carrier", UcMSystem.proto_set_internet_info.parseFrom(router.stored.get(0x010E)).getProfileInfo().getApn());
    }
}
