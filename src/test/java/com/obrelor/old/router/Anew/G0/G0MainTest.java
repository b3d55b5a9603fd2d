package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertTrue;

import com.obrelor.old.router.Anew.G0.APDetail.APDetailActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The G0 controller's main screen, as home opens it for a G0 router on the phone's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class G0MainTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the G0 module (0x1C: topology, APs, clients, ports)
        return new int[][]{{28, 0, 18}};
    }

    @Test
    public void listsTheControllersAccessPoints() {
        // the admin password of a router logged in to before is kept, as the login page keeps it
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        G0MainActivity main = open(G0MainActivity.class, null);
        await(() -> shows(main, "G0 controller") && shows(main, "Hall AP"));
        // a tap on the AP in the topology opens its page
        click(find(main, R.id.iv_g0_ap));
        APDetailActivity ap = follow(main, APDetailActivity.class);
        assertTrue(shows(ap, "Hall AP"));
    }
}
