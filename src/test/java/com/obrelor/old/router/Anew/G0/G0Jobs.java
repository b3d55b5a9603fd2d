package com.obrelor.old.router.Anew.G0;

import android.app.Activity;
import android.content.Intent;

import com.obrelor.old.router.Anew.G0.APDetail.APDetailActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/**
 * What the G0 job tests share: a G0 controller (the 0x1C module: topology, APs, clients, ports) and
 * its main screen, as home opens it for a G0 router on the phone's Wi-Fi. Each job's page is reached
 * from there by the row a user taps: the settings tab's rows, the topology's controller and access
 * point, an access point's rows.
 */
public abstract class G0Jobs extends LegacyJobs {

    @Override
    protected int[][] modules() {
        return new int[][]{{28, 0, 18}};
    }

    /** The main screen of the case: covered by a screen it opens, it pauses and stops as the system does with it. */
    protected ActivityController<G0MainActivity> mainScreen;

    /** The main screen, once it shows the controller and its access point. */
    protected G0MainActivity main() {
        // the admin password of a router logged in to before is kept, as the login page keeps it
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        mainScreen = Robolectric.buildActivity(G0MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), G0MainActivity.class)).setup();
        G0MainActivity main = started(mainScreen);
        await(() -> shows(main, "G0 controller") && shows(main, "Hall AP"));
        return main;
    }

    /** The page a row of the settings tab opens. */
    protected <T extends Activity> T fromSettings(int row, Class<T> page) {
        G0MainActivity main = main();
        click(find(main, R.id.main_radio_setting));
        click(find(main, row));
        return follow(main, page);
    }

    /** The Hall AP's page, opened from the main screen's topology. */
    protected APDetailActivity hallAp() {
        G0MainActivity main = main();
        click(find(main, R.id.iv_g0_ap));
        APDetailActivity ap = follow(main, APDetailActivity.class);
        // its rows hand on the access point's Wi-Fi that the page's own read (onResume) brings: a user taps once it is in
        await(() -> {
            try {
                Field wifi = APDetailActivity.class.getDeclaredField("wlan_infos");
                wifi.setAccessible(true);
                return !((List<?>) wifi.get(ap)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return ap;
    }

    /** The page a row of the Hall AP's page opens. */
    protected <T extends Activity> T fromHallAp(int row, Class<T> page) {
        APDetailActivity ap = hallAp();
        click(find(ap, row));
        return follow(ap, page);
    }
}
