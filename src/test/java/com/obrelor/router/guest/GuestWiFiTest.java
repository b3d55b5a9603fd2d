package com.obrelor.router.guest;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning on the guest Wi-Fi on the router's guest screen. */
@RunWith(RobolectricTestRunner.class)
public class GuestWiFiTest extends RouterJobs {

    private GuestWiFiActivity openGuest() {
        GuestWiFiActivity screen = open(GuestWiFiActivity.class, null);
        // the guest settings shown, and the main Wi-Fi's name the screen compares the guest name with
        await(() -> "Home_Guest".equals(((EditText) find(screen, com.obrelor.router.R.id.edit_guest)).getText().toString())
                && "Home".equals(mainWiFiName(screen)));
        idle();
        click(find(screen, com.obrelor.router.R.id.image_guest_switch));
        return screen;
    }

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
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest)).setText("Visitors");
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest_pwd)).setText("Guest#2026");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        // the router's answer shows the settings kept
        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject guest = router.setting("/wifi/guest/").getAsJsonObject("wifiGuest");
        assertTrue(guest.get("guestEn").getAsBoolean());
        assertEquals("Visitors", guest.get("guestSSID").getAsString());
        assertEquals("Guest#2026", guest.get("guestPwd").getAsString());
    }

    @Test
    public void refusesGuestNameOfTheMainWiFi() {
        GuestWiFiActivity screen = openGuest();
        ((EditText) find(screen, com.obrelor.router.R.id.edit_guest)).setText("Home");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        assertEquals(screen.getString(com.obrelor.resource.R.string.em_guest_same_ssid_tips), toast());
        assertEquals(0, requests("/wifi/guest/set"));
    }
}
