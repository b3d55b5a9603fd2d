/*
 * Checks the admin password screen against a router whose stored password typePasswords sets to
 * "Admin#2025" before each screen opens. Each test enters an old and a new password, taps confirm,
 * and checks the toast and the router's "/login/" setting, which holds the MD5 of the current
 * password. The same-password case also checks that no "/login/pwd/set" request was counted.
 */
package com.obrelor.router.admin;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.obrelor.router.RouterJobs;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting the router's admin password. */
@RunWith(RobolectricTestRunner.class)
public class AdminPasswdTest extends RouterJobs {

    private AdminPasswdActivity typePasswords(String oldPwd, String newPwd) {
        // Seeding the router first gives every test the same known old password to match or miss.
        router.adminPassword("Admin#2025");
        AdminPasswdActivity screen = open(AdminPasswdActivity.class, null);
        ((EditText) find(screen, com.obrelor.router.R.id.edit_old)).setText(oldPwd);
        ((EditText) find(screen, com.obrelor.router.R.id.edit_new)).setText(newPwd);
        click(find(screen, com.obrelor.router.R.id.btn_confirm));
        return screen;
    }

    /** The screen sends both passwords hashed; the router checks the old one and keeps the new one. */
    @Test
    public void setsNewAdminPassword() {
        AdminPasswdActivity screen = typePasswords("Admin#2025", "Admin#2026");

        await(() -> screen.getString(com.obrelor.resource.R.string.manage_pwd_set_success).equals(toast()));
        // The router stores a hash, so the expected value is StandInMqttRouter.md5 of the plain
        // new password, not the typed text.
        assertEquals(StandInMqttRouter.md5("Admin#2026"), router.setting("/login/").get("password").getAsString());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        AdminPasswdActivity screen = typePasswords("Admin#2024", "Admin#2026");

        await(() -> screen.getString(com.obrelor.resource.R.string.manage_pwd_old_error).equals(toast()));
        // After a wrong old password, the stored hash is still the one for "Admin#2025".
        assertEquals(StandInMqttRouter.md5("Admin#2025"), router.setting("/login/").get("password").getAsString());
    }

    @Test
    public void refusesNewPasswordSameAsOld() {
        AdminPasswdActivity screen = typePasswords("Admin#2025", "Admin#2025");

        // There is no await here: the refusal toast must be present straight after the tap, with
        // no router round trip.
        assertEquals(screen.getString(com.obrelor.resource.R.string.manage_pwd_new_is_same), toast());
        assertEquals(0, requests("/login/pwd/set"));
    }
}
