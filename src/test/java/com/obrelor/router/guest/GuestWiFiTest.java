/*
 * Drives the guest Wi-Fi screen from the main screen through more functions, then checks what it
 * saves, what it refuses and how its password field treats a tap. openGuest is the shared entry:
 * it waits until the guest name and the main 2.4 GHz name have both loaded, then taps the guest
 * switch, so every test starts with guest Wi-Fi being turned on. mainWiFiName reads a private
 * field by reflection because the loaded main name has no view of its own. Saves are checked in
 * the fake router's stored guest settings, and refusals by the toast together with a count of zero
 * set requests.
 */
package com.obrelor.router.guest;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning on the guest Wi-Fi on the router's guest screen, opened from more functions. */
@RunWith(RobolectricTestRunner.class)
public class GuestWiFiTest extends RouterJobs {

    /** The guest screen, opened from the usual functions of more functions. */
    private GuestWiFiActivity openGuest() {
        MoreFunctionActivity more = RouterMainTest.openMoreFunctions(RouterMainTest.openRouterMain(router.sn));
        ViewGroup grid = find(more, com.obrelor.router.R.id.list_usual);
        String guest = more.getString(com.obrelor.resource.R.string.manage_function_visitor);
        // The cell only exists once the function list has filled in, and clicking a null cell
        // would fail, so the test polls for it first.
        await(() -> RouterMainTest.cell(grid, guest) != null);
        click(RouterMainTest.cell(grid, guest));
        GuestWiFiActivity screen = follow(more, GuestWiFiActivity.class);
        // the guest settings shown, and the main Wi-Fi's name the screen compares the guest name with
        await(() -> "Home_Guest".equals(((EditText) find(screen, com.obrelor.router.R.id.edit_guest)).getText().toString())
                && "Home".equals(mainWiFiName(screen)));
        // Pending work is run before the switch is tapped, so the tap lands on the screen after
        // the loaded settings have been applied.
        idle();
        click(find(screen, com.obrelor.router.R.id.image_guest_switch));
        return screen;
    }

    /**
     * Returns Object so that "Home".equals works whatever the field's type; a renamed or missing
     * field fails the test with an AssertionError instead of a checked exception.
     */
    private static Object mainWiFiName(GuestWiFiActivity screen) {
        try {
            java.lang.reflect.Field name = GuestWiFiActivity.class.getDeclaredField("wifiName24G");
            name.setAccessible(true);
            return name.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void turnsOnGuestWiFi() {
        GuestWiFiActivity screen = openGuest();
        // the router's guest 5 GHz name differs from the 2.4 GHz one (it has none): the screen asks for it too
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest)).setText("Visitors");
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest_5g)).setText("Visitors-5G");
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest_6g)).setText("Visitors-6G");
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest_pwd)).setText("Guest#2026");
        // title_menu is the screen's save action; everything typed above is sent in one request.
        click(find(screen, com.obrelor.base.R.id.title_menu));

        // the router's answer shows the settings kept
        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        // Reading the router's stored copy proves that the request carried the name for each band
        // and the password, not just that the screen showed them.
        JsonObject guest = router.setting("/wifi/guest/").getAsJsonObject("wifiGuest");
        assertTrue(guest.get("guestEn").getAsBoolean());
        assertEquals("Visitors", guest.get("guestSSID").getAsString());
        assertEquals("Visitors-5G", guest.get("guestSSID_5g").getAsString());
        assertEquals("Visitors-6G", guest.get("guestSSID_6g").getAsString());
        assertEquals("Guest#2026", guest.get("guestPwd").getAsString());
    }

    /** An unfocused password field draws no clear button, so a tap where it would stand keeps the password. */
    @Test
    public void keepsThePasswordOfAnUnfocusedField() throws ReflectiveOperationException {
        GuestWiFiActivity screen = openGuest();
        PasswdEditText pwd = find(screen, com.obrelor.router.R.id.edit_guest_pwd);
        pwd.setText("Guest#2026");
        pwd.clearFocus();
        java.lang.reflect.Field button = PasswdEditText.class.getDeclaredField("mBtnWidth");
        java.lang.reflect.Field gap = PasswdEditText.class.getDeclaredField("mBtnPadding");
        button.setAccessible(true);
        gap.setAccessible(true);
        // The point is measured inward from the right edge using the field's own button width and
        // padding, so it follows the field's real size; for example, width 1000, end padding 40,
        // gap 10 and button 48 give 1000 − 40 − 10 − 72 = 878.
        float x = pwd.getWidth() - pwd.getPaddingEnd() - gap.getInt(pwd) - button.getInt(pwd) * 1.5f;
        // Only an up event is sent, at mid height and with times 0, as a bare tap.
        pwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, pwd.getHeight() / 2f, 0));
        assertEquals("Guest#2026", pwd.getText().toString());
    }

    @Test
    public void refusesGuestNameOfTheMainWiFi() {
        GuestWiFiActivity screen = openGuest();
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest)).setText("Home");
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest_5g)).setText("Visitors-5G");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        // "Home" matches the main Wi-Fi name loaded in openGuest; the toast is asserted without
        // waiting, so the refusal happens on the click itself, and zero set requests show nothing
        // reached the router.
        assertEquals(screen.getString(com.obrelor.resource.R.string.em_guest_same_ssid_tips), toast());
        assertEquals(0, requests("/wifi/guest/set"));
    }
}
