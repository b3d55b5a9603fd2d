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
}
