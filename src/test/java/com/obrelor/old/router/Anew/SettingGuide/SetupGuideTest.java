package com.obrelor.old.router.Anew.SettingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.ApnHelpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.SimCheckErrActivity;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.SimCheckingActivity;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.SimGuideSettingActivity;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.SimUnlockActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPManualSettingActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SHA256Util;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.router.LegacySimCard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The setup guide of an older router that still needs its setup, from the main screen on. */
@RunWith(RobolectricTestRunner.class)
public class SetupGuideTest extends LegacyJobs {

    @Test
    public void aNewRouterIsSetUpFromItsLoginToItsNewWifi() {
        // a router fresh from its box: its setup not done, its initial admin password, no cable
        // in its WAN port, ISP types on offer (the normal one set); the line behind the port
        // offers PPPoE
        router.basic.guide_done = 0;
        router.password = "admin";
        router.legacy.wanLineType = 2;
        router.legacy.wanBasic = UcMWan.proto_wan_basic_info.newBuilder().addWan(router.legacy.wanBasic.getWan(0).toBuilder()
                .setCfg(UcMWan.RouterMalaysiaCfg.newBuilder().setMode(GuideISPTypeChoose.NORMAL_TYPE))
                .setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(0).setErr(0))).build();

        // no password is kept for it: the main screen offers the login page
        MainActivity main = mainScreen(m -> inWindows(R.id.id_dialogplus_ok) != null);
        click(inWindows(R.id.id_dialogplus_ok));
        RouterManageActivity manage = next(main, RouterManageActivity.class);
        ((EditText) find(manage, R.id.dpe_password)).setText("admin");
        click(find(manage, R.id.btn_manager));
        // the login page brings the main screen back, which reads the router anew
        MainActivity logged = next(manage, MainActivity.class);

        // the router needs its setup and has an initial password: the guide asks for it again
        SettingGuideFirstLoginActivity first = next(logged, SettingGuideFirstLoginActivity.class);
        ((EditText) find(first, R.id.dpe_password)).setText("admin");
        click(find(first, R.id.btn_next));
        // no cable: the guide waits for one, then checks the line
        SettingGuideNoWanActivity noWan = next(first, SettingGuideNoWanActivity.class);
        router.legacy.wanBasic = router.legacy.wanBasic.toBuilder().setWan(0, router.legacy.wanBasic.getWan(0).toBuilder()
                .setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(1).setErr(0))).build();
        SettingGuideCheckingActivity checking = next(noWan, SettingGuideCheckingActivity.class);

        // the ISP's type: set by hand, its VLAN id
        GuideISPTypeChoose isp = next(checking, GuideISPTypeChoose.class);
        click(find(isp, R.id.manual_layout));
        GuideISPManualSettingActivity manual = next(isp, GuideISPManualSettingActivity.class);
        ((EditText) find(manual, R.id.et_wan_vlan_id)).setText("100");
        click(find(manual, R.id.btn_next_step));

        // the line offers PPPoE: its account, then the router dials
        SettingGuidePppoeActivity pppoe = next(manual, SettingGuidePppoeActivity.class);
        ((EditText) find(pppoe, R.id.id_setting_guide_net_accout)).setText("home42");
        ((EditText) find(pppoe, R.id.id_setting_guide_net_paw)).setText("secret42");
        click(find(pppoe, R.id.id_seeting_guide_next_btn));
        SettingGuideSetPasswordActivity wifi = next(pppoe, SettingGuideSetPasswordActivity.class);
        assertEquals(UcMWan.NETWORKTYPE.ADSL, router.legacy.wanBasic.getWan(0).getType());
        assertEquals("home42", router.legacy.wanBasic.getWan(0).getAdslInfo().getName());
        assertEquals(GuideISPTypeChoose.MANUAL_TYPE, router.legacy.wanBasic.getWan(0).getCfg().getMode());
        assertEquals(100, router.legacy.wanBasic.getWan(0).getCfg().getWanvlan());

        // the Wi-Fi's name and password, which the admin password takes too
        await(() -> "StandIn-2.4G".equals(text(wifi, R.id.id_setting_guide_wifi_ssid)));
        ((EditText) find(wifi, R.id.id_setting_guide_wifi_ssid)).setText("Home-Net");
        ((EditText) find(wifi, R.id.id_setting_guide_wifi_paw)).setText("homepass88");
        click(find(wifi, R.id.id_password_same_check));
        assertFalse(find(wifi, R.id.id_setting_guide_magnager_password_item).isShown());
        click(find(wifi, R.id.id_seeting_guide_complete));
        MainActivity end = next(wifi, MainActivity.class);
        assertEquals("Home-Net", router.wifi.getWifiDetail(0).getSsid());
        assertEquals("Home-Net_5G", router.wifi.getWifiDetail(1).getSsid());
        assertEquals(SHA256Util.sha256("homepass88"), router.passwordHash);
        // the end: the main screen counts the router's restart down (its ISP's VLAN changed),
        // then has the phone join the new Wi-Fi
        String restart = end.getString(com.obrelor.resource.R.string.toolbox_tip_restart);
        await(() -> shows(end, restart));
        assertTrue(router.loggedIn);
    }

    /**
     * The setup guide of a 4G router whose SIM its PIN locks: the guide checks the SIM, a wrong
     * PIN is refused with the tries left, the right one unlocks it, and the APN the user sets (its
     * terms read on their page) reaches the router before the Wi-Fi step.
     */
    @Test
    public void aFourGRoutersSimIsUnlockedAndItsApnSet() {
        router.basic.guide_done = 0;
        router.basic.model = "4G07";
        router.legacy.sim = new LegacySimCard();
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = mainScreen(m -> shadowOf(m).peekNextStartedActivity() != null);

        SimCheckingActivity checking = next(main, SimCheckingActivity.class);
        SimCheckErrActivity locked = next(checking, SimCheckErrActivity.class);
        assertEquals(locked.getString(com.obrelor.resource.R.string.pin_set_lock), text(locked, R.id.tv_sim_detect_result));
        tapLink(find(locked, R.id.tv_sim_detect_tip));

        SimUnlockActivity unlock = next(locked, SimUnlockActivity.class);
        String three = unlock.getString(com.obrelor.resource.R.string.sim_card_attempts_left_format, 3);
        await(() -> three.equals(text(unlock, R.id.tv_sim_card_attempts_left)));
        ((EditText) find(unlock, R.id.et_card_code)).setText("0000");
        click(find(unlock, R.id.tv_save));
        String two = unlock.getString(com.obrelor.resource.R.string.sim_card_attempts_left_format, 2);
        await(() -> two.equals(text(unlock, R.id.tv_sim_card_attempts_left)));
        assertEquals(unlock.getString(com.obrelor.resource.R.string.sim_card_pin_validate_error), toast());
        ((EditText) find(unlock, R.id.et_card_code)).setText("1234");
        click(find(unlock, R.id.tv_save));

        SimGuideSettingActivity apn = next(unlock, SimGuideSettingActivity.class);
        assertEquals(0, router.legacy.sim.state);
        await(() -> "internet".equals(text(apn, R.id.tv_sim_guide_apn)));
        // the terms of the APN's cloud service, and back
        tapLink(find(apn, R.id.text_apn));
        ApnHelpActivity terms = next(apn, ApnHelpActivity.class);
        int asked = requests("0608");
        back(terms, apn);
        // shown again, the page asks for the APN anew (0608, sent from the request thread): the user types once the answer is in
        await(() -> requests("0608") > asked && "internet".equals(text(apn, R.id.tv_sim_guide_apn))
                && NetWorkUtils.getmListenerMap().isEmpty());
        ((EditText) find(apn, R.id.tv_sim_guide_apn)).setText("web.carrier");
        click(find(apn, R.id.btn_sim_guide_next));
        // the terms are agreed to before the APN is saved
        click(inWindows(R.id.id_dialogplus_ok));
        next(apn, SettingGuideSetPasswordActivity.class);
        assertEquals("web.carrier", router.legacy.sim.profile.getApn());
    }

    /** A ready SIM whose profile name is longer than the 32 bytes the page takes: the page shows its first 32. */
    @Test
    public void aLongSimProfileNameIsShownCut() {
        router.basic.guide_done = 0;
        router.basic.model = "4G07";
        router.legacy.sim = new LegacySimCard();
        router.legacy.sim.state = 0;
        router.legacy.sim.profile = router.legacy.sim.profile.toBuilder().setProfileName("Carrier Mobile Internet APN Profile").build();
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = mainScreen(m -> shadowOf(m).peekNextStartedActivity() != null);

        SimCheckingActivity checking = next(main, SimCheckingActivity.class);
        SimGuideSettingActivity apn = next(checking, SimGuideSettingActivity.class);
        await(() -> "internet".equals(text(apn, R.id.tv_sim_guide_apn)));
        assertEquals("Carrier Mobile Internet APN Prof", text(apn, R.id.tv_sim_guide_profile_name));
    }

    /** Taps the link in a text, as a finger on its words does. */
    private static void tapLink(TextView text) {
        await(text::isShown);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        idle();
    }

    /** The main screen (LegacyJobs.openMain), one of the pages of the case. */
    private MainActivity mainScreen(Predicate<MainActivity> shown) {
        ActivityController<MainActivity> home = LegacyJobs.openMain(shown);
        screens.put(home.get(), home);
        return home.get();
    }

    /**
     * The page the given one started (once it has), as a phone shows it: the page it covers
     * pauses and stops, so its polls end, and a page started twice shows once. A page started to
     * clear the pages above one of its kind that is open (FLAG_ACTIVITY_CLEAR_TOP) ends them; it
     * is that one brought back with the new intent where it is single-top, else it ends too and
     * a new one opens.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        await(() -> {
            while (shadowOf(from).peekNextStartedActivity() != null && again(shadowOf(from).peekNextStartedActivity())) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<?> covered = screens.get(from);
        if (covered != null) covered.pause().stop();
        while (shadowOf(from).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivity();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            List<ActivityController<?>> open = new ArrayList<>(screens.values());
            for (int i = 0; i < open.size(); i++) {
                if (!screen.isInstance(open.get(i).get())) continue;
                for (int j = open.size() - 1; j > i; j--) end(open.get(j));
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    @SuppressWarnings("unchecked")
                    ActivityController<T> back = (ActivityController<T>) open.get(i);
                    back.newIntent(intent).restart().resume();
                    idle();
                    return back.get();
                }
                end(open.get(i));
                break;
            }
        }
        ActivityController<T> page = Robolectric.buildActivity(screen, intent).setup();
        screens.put(started(page), page);
        idle();
        return page.get();
    }

    /**
     * Whether the intent starts again a page that shows already, with no flag to clear the pages
     * over it: a page left behind whose timer still polls the router (the SIM check's) starts the
     * page that the guide has opened since; the phone shows the one page.
     */
    private boolean again(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) return false;
        for (Activity open : screens.keySet()) {
            if (open.getClass().getName().equals(intent.getComponent().getClassName())) return true;
        }
        return false;
    }

    /** Leaves a page as its back arrow does: it ends, and the page under it shows again. */
    private void back(Activity page, Activity under) {
        end(screens.get(page));
        screens.get(under).restart().resume();
        idle();
    }

    /** Ends a screen as the system ends one that a page started over it clears: finished, then paused, stopped and destroyed as far as it got. */
    private void end(ActivityController<?> screen) {
        screens.remove(screen.get());
        screen.get().finish();
        Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
        if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy();
    }

    private final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();
}
