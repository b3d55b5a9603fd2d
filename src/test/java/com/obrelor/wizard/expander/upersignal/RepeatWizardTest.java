package com.obrelor.wizard.expander.upersignal;

import static com.obrelor.wizard.WizardScreens.band;
import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.toast;
import static com.obrelor.wizard.WizardScreens.type;
import static com.obrelor.wizard.WizardScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.wizard.expander.LineBlockActivity;
import com.obrelor.wizard.expander.config.RepeatAdminPasswordFragment;
import com.obrelor.wizard.expander.config.RepeatConfigActivity;
import com.obrelor.wizard.expander.config.RepeatSuccessFragment;
import com.obrelor.wizard.expander.config.RepeatWiredFragment;
import com.obrelor.wizard.expander.config.RepeatWirelessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The extender's setup ("/wizard/module/expander/signal", opened from home and the add-device
 * screens) against the stand-in MQTT router: the upstream Wi-Fi the extender hears, the password
 * of the one the user joins (or one typed by hand), the wired mode once a cable is in, the
 * extender's own Wi-Fi and its admin password, then the extender's restart and the page of what it
 * now broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatWizardTest {

    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        router = connectNewRouter();
    }

    @After
    public void tearDown() {
        disconnect(router);
    }

    private RepeatWizardActivity openWizard() throws InterruptedException {
        Bundle spread = new Bundle();
        spread.putBoolean("show_search", true);
        spread.putBoolean("is_expander", true);
        ARouter.getInstance().build("/wizard/module/expander/signal").withBundle("signal_spread", spread)
                .navigation(RuntimeEnvironment.getApplication());
        return next(RepeatWizardActivity.class);
    }

    /** The page of the screen the user sees (the resumed one of this type). */
    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static View shown(FragmentActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        waitFor(() -> page(screen, type) != null);
        assertNotNull(type.getSimpleName() + " shown", page(screen, type));
        return page(screen, type).requireView();
    }

    /** The SSIDs the Wi-Fi list of a page shows, top down. */
    private static List<String> listed(View page) {
        RecyclerView list = page.findViewById(R.id.list_wifi);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text_ssid)).getText().toString());
        }
        return out;
    }

    private static void tapNetwork(View page, String ssid) {
        RecyclerView list = page.findViewById(R.id.list_wifi);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ssid.equals(((TextView) row.findViewById(R.id.text_ssid)).getText().toString())) {
                LegacyJobs.click(row);
                return;
            }
        }
        throw new AssertionError("no row " + ssid);
    }

    /** A view of the windows on screen (dialogs and popups included), once it shows. */
    private static View onScreen(int id) throws Exception {
        waitFor(() -> find(id) != null);
        View v = find(id);
        if (v == null) throw new AssertionError("nothing on screen with id " + id);
        return v;
    }

    private static View find(int id) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int w = windows.size() - 1; w >= 0; w--) {
            View v = search(windows.get(w), id);
            if (v != null) return v;
        }
        return null;
    }

    /** A visible view with this id under the root (a popup's root does not look into its children). */
    private static View search(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = search(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps as a user does (LegacyJobs.click: a view a user can reach, past the app's guard against double taps). */
    private static void click(View v) throws InterruptedException {
        LegacyJobs.click(v);
        waitFor(() -> true);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The extender restarts with its new settings: the wizard's dialog counts its minute down
     * (real time), then shows the page of what the extender broadcasts.
     */
    private static View restarted(RepeatConfigActivity config) throws Exception {
        onScreen(R.id.view_progress);
        waitFor(() -> page(config, RepeatSuccessFragment.class) != null, 90000);
        return shown(config, RepeatSuccessFragment.class);
    }

    /** The screen that opened another gets its answer, as the system hands it over once the other closes. */
    private static void returns(android.app.Activity opener, android.app.Activity closed) throws InterruptedException {
        org.robolectric.Shadows.shadowOf(opener).receiveResult(closed.getIntent(),
                org.robolectric.Shadows.shadowOf(closed).getResultCode(), org.robolectric.Shadows.shadowOf(closed).getResultIntent());
        waitFor(() -> true);
    }

    /** Types the upstream Wi-Fi's password into the wizard's password dialog and saves it. */
    private static void enterWiFiPassword(String password) throws Exception {
        ((TextView) onScreen(R.id.edit_content)).setText(password);
        click(onScreen(R.id.btn_confirm));
    }

    @Test
    public void wirelessExtenderJoinsTheChosenUpstreamWiFiAndEndsConfigured() throws Exception {
        RepeatWizardActivity wizard = openWizard();
        View first = shown(wizard, RepeatWiFiSignalFragment.class);
        waitFor(() -> listed(first).size() == 2);
        // the 2.4 GHz networks the extender hears, the strongest first
        assertEquals(List.of("Upstairs", "Neighbour"), listed(first));

        tapNetwork(first, "Upstairs");
        enterWiFiPassword("upstream-pass");
        // the 5 GHz page: the user keeps to 2.4 GHz
        waitFor(() -> page(wizard, RepeatWiFiSignalFragment.class) != null
                && page(wizard, RepeatWiFiSignalFragment.class).requireView() != first);
        View second = shown(wizard, RepeatWiFiSignalFragment.class);
        assertEquals(List.of("Upstairs-5G"), listed(second));
        click(second.findViewById(R.id.btn_jump));

        RepeatConfigActivity config = next(RepeatConfigActivity.class);
        View wireless = shown(config, RepeatWirelessFragment.class);
        assertEquals("Upstairs", text(wireless, R.id.text_ssid_24g));
        assertEquals("upstream-pass", text(wireless, R.id.text_passwd_24g));

        // the user changes the upstream network: the chooser lists what the extender hears, the
        // one wanted hides its name, so the user types it by hand
        click(wireless.findViewById(R.id.text_select_24g));
        ChoiceWiFiActivity choice = next(ChoiceWiFiActivity.class);
        assertEquals(List.of("Upstairs", "Neighbour"), listed(choice.getWindow().getDecorView()));
        click(choice.findViewById(R.id.text_handle));
        RepeatManualActivity manual = next(RepeatManualActivity.class);
        type(manual, R.id.edit_ssid, "Attic-Hidden");
        type(manual, R.id.edit_passwd, "hidden-pass1");
        click(manual.findViewById(R.id.title_menu));
        assertTrue(manual.isFinishing());
        returns(choice, manual);
        assertTrue(choice.isFinishing());
        returns(config, choice);
        assertEquals("Attic-Hidden", text(wireless, R.id.text_ssid_24g));
        assertEquals("hidden-pass1", text(wireless, R.id.text_passwd_24g));
        click(wireless.findViewById(R.id.btn_save));

        // the extender's admin password comes last; the wizard sets it first, then the mode and the Wi-Fi
        View admin = shown(config, RepeatAdminPasswordFragment.class);
        type(config, R.id.edit_passwd, "Admin-pass1");
        type(config, R.id.edit_confirm, "Admin-pass1");
        click(admin.findViewById(R.id.btn_confirm));

        // the extender ends configured: it joins the hidden network and broadcasts it, its admin password held as MD5
        View done = restarted(config);
        assertEquals("Attic-Hidden", text(done, R.id.text_24g_ssid));
        assertEquals("hidden-pass1", text(done, R.id.text_24g_passed));
        assertEquals(StandInMqttRouter.md5("Admin-pass1"), router.setting("/login/").get("password").getAsString());
        JsonObject mode = router.setting("/sys/workmode/");
        assertEquals(2, mode.get("mode").getAsInt());
        assertEquals("Attic-Hidden", mode.getAsJsonArray("wifi_info").get(0).getAsJsonObject().get("ssid").getAsString());
        assertEquals("hidden-pass1", mode.getAsJsonArray("wifi_info").get(0).getAsJsonObject().get("passwd").getAsString());
        assertEquals("Attic-Hidden", band(router, 0).get("ssid").getAsString());
    }

    @Test
    public void wiredModeWaitsForTheCableThenTheExtenderBroadcastsTheWiFiTyped() throws Exception {
        RepeatWizardActivity wizard = openWizard();
        View first = shown(wizard, RepeatWiFiSignalFragment.class);
        click(first.findViewById(R.id.title_menu));
        click(onScreen(R.id.layout_wired));

        // no cable in the extender's WAN port yet: the wizard says so and waits
        LineBlockActivity block = next(LineBlockActivity.class);
        assertTrue(router.topics().contains("/wan/lineup/get"));
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");

        RepeatConfigActivity config = next(RepeatConfigActivity.class);
        assertTrue(block.isFinishing());
        View wired = shown(config, RepeatWiredFragment.class);
        waitFor(() -> text(wired, R.id.text_net_status).equals(config.getString(com.obrelor.resource.R.string.repeater_extendor_cable_connected)));
        assertEquals(config.getString(com.obrelor.resource.R.string.repeater_extendor_cable_connected), text(wired, R.id.text_net_status));

        type(config, R.id.edit_ssid_24g, "Attic");
        type(config, R.id.edit_passwd_24g, "attic-pass1");
        click(wired.findViewById(R.id.btn_save));
        View admin = shown(config, RepeatAdminPasswordFragment.class);
        type(config, R.id.edit_passwd, "Admin-pass1");
        type(config, R.id.edit_confirm, "Admin-pass1");
        click(admin.findViewById(R.id.btn_confirm));

        // the extender ends in the wired mode, broadcasting the Wi-Fi the user named
        View done = restarted(config);
        assertEquals("Attic", text(done, R.id.text_24g_ssid));
        assertEquals(1, router.setting("/sys/workmode/").get("mode").getAsInt());
        assertEquals("Attic", band(router, 0).get("ssid").getAsString());
        assertEquals("attic-pass1", band(router, 0).get("passwd").getAsString());
    }

    @Test
    public void tooShortUpstreamPasswordIsRefused() throws Exception {
        RepeatWizardActivity wizard = openWizard();
        View first = shown(wizard, RepeatWiFiSignalFragment.class);
        waitFor(() -> listed(first).size() == 2);

        tapNetwork(first, "Upstairs");
        enterWiFiPassword("short");

        assertEquals("Error wifi pwd 8 63", toast());
        // the dialog stays, nothing is chosen, the wizard stays on the 2.4 GHz page
        assertNotNull(find(R.id.edit_content));
        assertFalse(first.findViewById(R.id.btn_next).isEnabled());
        assertTrue(page(wizard, RepeatWiFiSignalFragment.class).requireView() == first);
    }
}
