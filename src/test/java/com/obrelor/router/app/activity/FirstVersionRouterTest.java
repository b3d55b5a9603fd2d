/*
 * Walks the older router screens the way a user reaches them, from the main screen or the settings
 * screen. Each test checks what the router object records and what the screen shows. The tests
 * cover the LED switch, a reboot behind a confirmation dialog, an admin password change and its
 * mismatch refusal, a static WAN address, and a WAN error shown on the main screen and in the
 * troubleshooter. Every screen is reached through FirstVersionScreens, which logs in with
 * router.password.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SHA256Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The first version's router screens against the stand-in router (the socket library's link to it,
 * as the legacy pages have it): each reached as a user does, from the main screen or its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionRouterTest extends LegacyJobs {

    @Test
    public void ledTurnsOffAndKeepsItsSchedule() {
        // ledOn is static and shared across tests, so it is set here to give the screen a known
        // starting state.
        LedActivity.ledOn = true;
        EnergySaveEnviromentPro energy = FirstVersionScreens.tap(FirstVersionScreens.main(router.password),
                R.id.btn_energy_save_en_pro, EnergySaveEnviromentPro.class);
        LedActivity screen = FirstVersionScreens.tap(energy, R.id.btn_led, LedActivity.class);
        // the screen reads the LED's state when it opens; a tap before the answer would be undone by it
        // (no request left open: the answer has reached the screen)
        await(() -> requests("0700") > 0 && NetWorkUtils.getmListenerMap().isEmpty());
        click(find(screen, R.id.led_click));
        await(() -> router.easyMesh.led.getStatus() == 0);
        await(() -> "Led close".equals(text(screen, R.id.text_led)));
        // Turning the LED off leaves its schedule alone: the start stays at 22 * 60 = 1320
        // minutes.
        assertEquals(22 * 60, router.easyMesh.led.getStartInMin());
    }

    @Test
    public void rebootsAfterTheConfirmation() {
        RestartRoute screen = FirstVersionScreens.tap(FirstVersionScreens.settings(router.password),
                R.id.restore_factory, RestartRoute.class);
        click(find(screen, R.id.btn_restart));
        // Tapping restart alone sends nothing; the request goes out only after the dialog's
        // positive button.
        assertEquals(0, requests("0103"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Exactly one request is sent, then the screen closes itself.
        await(() -> requests("0103") == 1 && screen.isFinishing());
    }

    @Test
    public void changesTheAdminPassword() {
        ModifyRoutePwd screen = FirstVersionScreens.tap(FirstVersionScreens.settings(router.password),
                R.id.log_pwd, ModifyRoutePwd.class);
        // The current-password field is filled from the login password, so only the new and
        // confirm fields are typed.
        assertEquals(router.password, text(screen, R.id.edit_curr_pwd));
        ((EditText) find(screen, R.id.edit_new_pwd)).setText("newpass99");
        ((EditText) find(screen, R.id.edit_cfm_pwd)).setText("newpass99");
        click(find(screen, R.id.big_save));
        // The router keeps a SHA-256 hash, so hashes are compared; the app's stored login must
        // then hold the new password too.
        await(() -> SHA256Util.sha256("newpass99").equals(router.passwordHash));
        await(() -> "newpass99".equals(AppState.getLoginInfo().password));
    }

    @Test
    public void refusesANewPasswordThatDiffersFromItsConfirmation() {
        ModifyRoutePwd screen = FirstVersionScreens.tap(FirstVersionScreens.settings(router.password),
                R.id.log_pwd, ModifyRoutePwd.class);
        ((EditText) find(screen, R.id.edit_new_pwd)).setText("newpass99");
        ((EditText) find(screen, R.id.edit_cfm_pwd)).setText("newpass98");
        click(find(screen, R.id.big_save));
        // The mismatch is caught in the app: a toast appears, no request under that code is sent,
        // and the router's password hash stays null.
        assertEquals(screen.getString(R.string.pwd_not_same), toast());
        assertEquals(0, requests("0401"));
        assertEquals(null, router.passwordHash);
    }

    @Test
    public void setsAStaticInternetAddress() {
        InternetSettingsActivity screen = FirstVersionScreens.tap(FirstVersionScreens.settings(router.password),
                R.id.btn_internet_setting, InternetSettingsActivity.class);
        RadioGroup type = find(screen, R.id.radio_group);
        // Waiting for the dynamic type shows the router's settings have reached the screen before
        // the user's changes are made.
        await(() -> type.getCheckedRadioButtonId() == R.id.radio_dynamic);
        type.check(R.id.radio_static);
        ((EditText) find(screen, R.id.edit_ip_addr)).setText("10.0.0.8");
        ((EditText) find(screen, R.id.edit_mask)).setText("255.255.255.0");
        ((EditText) find(screen, R.id.edit_gateway)).setText("10.0.0.1");
        ((EditText) find(screen, R.id.edit_dns1)).setText("10.0.0.1");
        click(find(screen, R.id.big_save));
        // Only WAN 0 is written, and the type and address are read back from the router's basic
        // WAN settings.
        await(() -> router.legacy.wanBasic.getWan(0).getType() == UcMWan.NETWORKTYPE.STATIC);
        assertEquals("10.0.0.8", router.legacy.wanBasic.getWan(0).getNetaddrInfo().getIpAddr());
        await(() -> screen.getString(R.string.save_action_success).equals(toast()));
    }

    @Test
    public void explainsTheRoutersInternetError() {
        // The router gets an ADSL WAN with status 1 and an error code before the main screen
        // opens, so its first read already carries the error.
        router.legacy.wanBasic = router.legacy.wanBasic.toBuilder().setWan(0, router.legacy.wanBasic.getWan(0).toBuilder()
                .setType(UcMWan.NETWORKTYPE.ADSL).setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(1).setErr(549))).build();
        MainActivityTwo main = FirstVersionScreens.opened(router.password);
        // the main screen shows the error; its line opens the troubleshooter
        await(() -> main.getString(R.string.pppoe_auth_failed).equals(text(main, R.id.err_info)));
        // The main screen's error line is itself tappable; it leads to the troubleshooter, which
        // shows the same title plus the matching help text.
        TroubleshooterActivity screen = FirstVersionScreens.tap(main, R.id.err_info, TroubleshooterActivity.class);
        await(() -> screen.getString(R.string.pppoe_auth_failed).equals(text(screen, R.id.error_title)));
        assertEquals(screen.getString(R.string.pppoe_auth_failed_help), text(screen, R.id.help_content));
    }
}
