/*
 * Logs a German account with one device into a fresh cloud and walks its Alexa linking from the
 * personal tab. The app opens the linking address, and a deep link carrying the same state value
 * is fed back. The case then awaits the cloud's linked flag, checks the help text, turns Alexa off
 * for the account's one router through a confirm dialog, and unlinks. A separate case opens the
 * Alexa device list directly and checks that it keeps the given devices in their order.
 */
package com.obrelor.home.otherplatform;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Third-party platforms: linking the account with Alexa through the stand-in cloud, turning Alexa
 * off for a device of the account, and unlinking.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPlatformTest {
    /**
     * The only account in this cloud; every cloud check below is keyed by it.
     */
    private static final String ACCOUNT = "jana@example.com";
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        // an account outside China: the personal tab offers third-party platforms to it
        cloud.accountCountry(ACCOUNT, "DE");
        cloud.addDevice(ACCOUNT, "SN200", "Living room");
        // Logged in during setUp, so both cases start with the account's session.
        logIn(ACCOUNT, "Secret123");
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void linksAlexa() {
        // the personal tab's third-party row shows once the account's details have arrived
        View personal = personalTab(openMain()).requireView();
        View third = personal.findViewById(R.id.layout_third);
        // Waits until the row is shown, because it stays hidden until the account's details have
        // arrived.
        await(third::isShown);
        LegacyJobs.click(third);
        OtherPlatformActivity platforms = follow(OtherPlatformActivity.class);
        RecyclerView list = platforms.findViewById(R.id.rl_content);
        // Exactly one platform row is expected, and it is tapped to begin linking.
        await(() -> list.getChildCount() == 1);
        LegacyJobs.click(list.getChildAt(0));
        idle(200);
        AssociatedAccountActivity link = follow(AssociatedAccountActivity.class);
        click(link, R.id.group_app_alexa);

        // the app opens where linking starts; Alexa comes back with the code for its state
        Intent toAlexa = awaitValue(() -> nextStarted());
        assertEquals(Intent.ACTION_VIEW, toAlexa.getAction());
        // The state value from the opened address is echoed back below, so the returning link
        // matches the request the app made.
        String state = toAlexa.getData().getQueryParameter("state");
        // The deep link opens a new instance of the linking screen with the granted code.
        AssociatedAccountActivity back = open(AssociatedAccountActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tendawifi://alexa?code=granted-1&state=" + state + "&scope=alexa")));

        await(() -> cloud.alexaLinked(ACCOUNT));
        OtherPlatformActivity linked = follow(OtherPlatformActivity.class);
        // The screen opened by the deep link must finish once linking succeeds.
        assertTrue(back.isFinishing());

        // the help names the devices that work with Alexa
        click(linked, R.id.title_menu);
        AlexaHelpActivity help = follow(AlexaHelpActivity.class);
        assertTrue(text(help, R.id.tv_help).startsWith(help.getString(com.obrelor.resource.R.string.third_plat_form_alexa_device_support)));

        // Alexa, now linked, lists the account's router, which it works; the user turns Alexa off for it
        RecyclerView platformList = linked.findViewById(R.id.rl_content);
        String linkedText = linked.getString(com.obrelor.resource.R.string.third_plat_form_binded);
        // Waits until the row's text reads as bound, because the row may first appear before the
        // link status loads.
        await(() -> platformList.getChildCount() == 1
                && linkedText.equals(((TextView) platformList.getChildAt(0).findViewById(R.id.text_num)).getText().toString()));
        LegacyJobs.click(platformList.getChildAt(0));
        AlexaDeviceListActivity devices = follow(AlexaDeviceListActivity.class);
        RecyclerView rows = devices.findViewById(R.id.rl_content);
        await(() -> rows.getChildCount() == 1);
        assertEquals("Living room", ((TextView) rows.getChildAt(0).findViewById(R.id.text_nick)).getText().toString());
        LegacyJobs.click(rows.getChildAt(0).findViewById(R.id.iv_switch));
        // The confirm button lives in a dialog window, so it is found across windows.
        LegacyJobs.click(LegacyJobs.inWindows(R.id.btn_confirm));
        // The cloud must record Alexa as off for SN200 under this account.
        await(() -> cloud.alexaOff(ACCOUNT, "SN200"));

        // then unlinks Alexa from the account
        click(devices, R.id.title_menu);
        UnbindingActivity unbind = follow(UnbindingActivity.class);
        click(unbind, R.id.tv_unbind);
        // The unbind is confirmed in the same kind of dialog window.
        LegacyJobs.click(LegacyJobs.inWindows(R.id.btn_confirm));
        await(() -> !cloud.alexaLinked(ACCOUNT));
        // After unlinking, the platform list opens again.
        follow(OtherPlatformActivity.class);
    }

    @Test
    public void alexaDevicesKeepAscendingWorkStates() {
        // Devices are built in ascending work state, 1 to 3, named D1 to D3.
        java.util.List<com.obrelor.base.bean.router.AlexaDevice> devices = new java.util.ArrayList<>();
        for (int state = 1; state <= 3; state++) devices.add(new com.obrelor.base.bean.router.AlexaDevice("SN" + state, "", "", "D" + state, state));
        // The list is opened straight from its bind extra, without going through the platform
        // list.
        AlexaDeviceListActivity list = open(AlexaDeviceListActivity.class,
                new Intent().putExtra("bind", new com.obrelor.base.bean.router.AlexaBindInfo(true, 0L, devices, 0, 0)));
        RecyclerView rows = list.findViewById(R.id.rl_content);
        await(() -> rows.getChildCount() == 3);
        // Row i must show D(i + 1), so the three rows keep the given order: D1, D2, D3.
        for (int i = 0; i < 3; i++)
            assertEquals("D" + (i + 1), ((TextView) rows.getChildAt(i).findViewById(R.id.text_nick)).getText().toString());
    }
}
