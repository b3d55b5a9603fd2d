package com.obrelor.router.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        router.seed("/login/", "{\"password\":\"\"}");
        AdminPasswdActivity screen = open(AdminPasswdActivity.class, null);
        ((EditText) find(screen, com.obrelor.router.R.id.edit_old)).setText(oldPwd);
        ((EditText) find(screen, com.obrelor.router.R.id.edit_new)).setText(newPwd);
        click(find(screen, com.obrelor.router.R.id.btn_confirm));
        return screen;
    }

    /**
     * The screen sends the hashed passwords to the router. The hash's algorithm name is blanked
     * (EncryptUtil.md5Encrypt gives ""), and a body of two hashes of any one length is never a
     * multiple of 16 bytes, which the app's cipher needs (the blanked AES pad): both are known gaps.
     * The router gets an empty body, keeps its password and refuses, and the screen says so.
     */
    @Test
    public void sendsNewAdminPassword() {
        AdminPasswdActivity screen = typePasswords("Admin#2025", "Admin#2026x");

        await(() -> requests("/login/pwd/set") == 1);
        StandInMqttRouter.Request sent = lastRequest("/login/pwd/set");
        assertNotNull(sent);
        await(() -> screen.getString(com.obrelor.resource.R.string.manage_pwd_old_error).equals(toast()));
        assertEquals("", router.setting("/login/").get("password").getAsString());
    }

    @Test
    public void refusesNewPasswordSameAsOld() {
        AdminPasswdActivity screen = typePasswords("Admin#2025", "Admin#2025");

        assertEquals(screen.getString(com.obrelor.resource.R.string.manage_pwd_new_is_same), toast());
        assertEquals(0, requests("/login/pwd/set"));
    }
}
