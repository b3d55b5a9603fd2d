package com.obrelor.old.router.Anew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen of an older router, as home opens it, and logging in to the router. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMainTest extends LegacyJobs {

    /** No password is kept for the router: the main screen asks for one. */
    private RouterManageActivity openLogin() {
        MainActivity main = open(MainActivity.class, null);
        await(() -> inWindows(R.id.id_dialogplus_ok) != null);
        View login = inWindows(R.id.id_dialogplus_ok);
        click(login);
        return follow(main, RouterManageActivity.class);
    }

    @Test
    public void logsInWithTheAdminPassword() {
        RouterManageActivity screen = openLogin();
        ((EditText) find(screen, R.id.dpe_password)).setText(router.password);
        click(find(screen, R.id.btn_manager));
        await(() -> router.loggedIn && screen.isFinishing());
        assertTrue(router.loggedIn);
    }

    @Test
    public void refusesAWrongAdminPassword() {
        RouterManageActivity screen = openLogin();
        ((EditText) find(screen, R.id.dpe_password)).setText("wrong-pass");
        click(find(screen, R.id.btn_manager));
        await(() -> find(screen, R.id.tv_error_tip).getVisibility() == View.VISIBLE);
        assertEquals(false, router.loggedIn);
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void showsTheRouterOnceLoggedInWithTheKeptPassword() {
        // the admin password of a router logged in to before is kept, as the login page keeps it
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        await(() -> router.loggedIn && requests("0601") > 0 && shows(main, "StandIn-2.4G"));
        assertEquals(null, inWindows(R.id.id_dialogplus_ok));
    }

    @Test
    public void clientListShowsTheRoutersClients() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = open(MainActivity.class, null);
        // the count of the online tab, and the first client in name order
        String online = main.getString(com.obrelor.resource.R.string.home_page_device_status_online) + "(2)";
        await(() -> shows(main, online) && shows(main, "laptop"));
        assertTrue(requests("0A00") > 0);
    }
}
