/*
 * Drives the first version's main screen, settings and guide against the router of the LegacyJobs
 * base, with an extra module added through modules(). The main screen opens with detectState 0 and
 * starts logged out. Tapping its state area raises the login dialog, which logInWith fills and
 * confirms. The router's answer decides whether the screen shows the connected state and saves the
 * password in the "login" preferences, or asks again. Settings, log-out, the guide's last page and
 * the guest and signal rows are each checked by the screen they open or refuse.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.obrelor.old.router.Anew.SignalStrength.SignalStrengthActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.view.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first version's main screen, its settings and its guide against the stand-in router (the
 * socket library's link to it): the main screen started as the guide starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionMainTest extends LegacyJobs {

    /** The router also has the online upgrade (module 3, commands 24..28). */
    @Override
    protected int[][] modules() {
        // Each inner row reads as module, first command, last command; this override supplies that
        // single row.
        return new int[][] { { 3, 24, 28 } };
    }

    private static SharedPreferences loginPrefs() {
        // The app's "login" preferences, where a successful login keeps the password and where the
        // remember flag lives.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static MainActivityTwo openMain() {
        Bundle extras = new Bundle();
        // detectState 0 is the same extra the guide case passes; with it every case here sees the
        // no_login text first.
        extras.putInt("detectState", 0);
        return open(MainActivityTwo.class, extras);
    }

    /** Types the password into the login dialog shown last and taps its OK. */
    private static void logInWith(String password) {
        // Takes the latest dialog, so it must run right after the tap that raised the login
        // dialog; any later dialog would break the cast.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(password);
        String ok = RuntimeEnvironment.getApplication().getString(R.string.ok);
        click(button(dialog.getWindow().getDecorView(), ok));
    }

    /**
     * Depth-first search by button text: the first matching Button in child order is returned, and
     * null when the tree has none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void logsInFromTheDialogAndShowsTheRouter() {
        MainActivityTwo screen = openMain();
        await(() -> screen.getString(R.string.no_login).equals(text(screen, R.id.display_one)));
        // the router's state in the middle of the screen (its "please log in" line is not enabled)
        click(find(screen, R.id.lin_display));
        logInWith(router.password);
        String connected = screen.getString(R.string.network_connected);
        await(() -> connected.equals(text(screen, R.id.display_one)));
        assertEquals(connected, text(screen, R.id.wan_state));
        await(() -> router.basic.model.equals(text(screen, R.id.header_title)));
        // A successful login stores the typed password in the "login" preferences.
        assertEquals(router.password, loginPrefs().getString("password", ""));
    }

    @Test
    public void asksAgainForARefusedPassword() {
        MainActivityTwo screen = openMain();
        await(() -> screen.getString(R.string.no_login).equals(text(screen, R.id.display_one)));
        click(find(screen, R.id.lin_display));
        logInWith("wrong-password");
        await(() -> shows(screen, screen.getString(R.string.login_title_again)));
        // The refused password was sent once as a 0400 request; the screen stays on no_login and
        // the remember flag stays unset.
        assertEquals(1, requests("0400"));
        assertEquals(screen.getString(R.string.no_login), text(screen, R.id.display_one));
        assertFalse(loginPrefs().getBoolean("remember", false));
    }

    @Test
    public void settingsOpenTheFirmwareUpgrade() {
        router.legacy.newFirmware = "V16.03.10.20";
        NewSettingsActivity settings = FirstVersionScreens.settings(router.password);
        await(() -> settings.getString(R.string.new_ver, "V16.03.10.20").equals(text(settings, R.id.new_router_version_display)));
        // Settings shows both versions: the router's newer one and its current soft_ver.
        assertEquals(settings.getString(R.string.now_ver, router.basic.soft_ver), text(settings, R.id.now_router_version_display));
        click(find(settings, R.id.btn_firmware_version));
        FirmwareUpdateActivity firmware = follow(settings, FirmwareUpdateActivity.class);
        await(() -> firmware.getString(R.string.new_ver, "V16.03.10.20").equals(text(firmware, R.id.new_version)));
    }

    @Test
    public void logOutForgetsThePassword() {
        NewSettingsActivity settings = FirstVersionScreens.settings(router.password);
        click(find(settings, R.id.log_out));
        // Log-out clears remember and blanks the stored password; after that, the main screen
        // opens again logged out.
        assertFalse(loginPrefs().getBoolean("remember", true));
        assertEquals("", loginPrefs().getString("password", null));
        MainActivityTwo main = follow(settings, MainActivityTwo.class);
        await(() -> main.getString(R.string.no_login).equals(text(main, R.id.display_one)));
    }

    @Test
    public void theGuideOpensTheMainScreenPastItsLastPage() {
        Bundle extras = new Bundle();
        extras.putInt("detectState", 0);
        GuideActivity guide = open(GuideActivity.class, extras);
        ViewPager pager = find(guide, R.id.viewpager);
        // Jumps straight to page 2 without animation, and idle lets the pager settle before the
        // drag.
        pager.setCurrentItem(2, false);
        idle();
        // a drag on the last page that cannot move the pager
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        MainActivityTwo main = follow(guide, MainActivityTwo.class);
        assertTrue(guide.isFinishing());
        await(() -> main.getString(R.string.no_login).equals(text(main, R.id.display_one)));
    }

    @Test
    public void theGuestRowOpensTheGuestNetwork() {
        FirstVersionScreens.tap(FirstVersionScreens.main(router.password), R.id.btn_guest_wifi,
                GuestWifiSettingsActivity.class);
    }

    @Test
    public void theSignalRowOpensTheSignalStrength() {
        FirstVersionScreens.tap(FirstVersionScreens.main(router.password), R.id.btn_signal_optimize,
                SignalStrengthActivity.class);
    }

    @Test
    public void refusesTheGuestNetworkOfARouterWithoutIt() {
        // the router's Wi-Fi module ends before the guest network's command (5.03)
        router.basic.modes[1].cmd = new int[] { 5, 0, 2 };
        MainActivityTwo main = FirstVersionScreens.main(router.password);
        click(find(main, R.id.btn_guest_wifi));
        // The row only shows a toast and starts no activity, so the guest network screen is never
        // reached.
        assertEquals(main.getString(R.string.guest_not_avail), toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
