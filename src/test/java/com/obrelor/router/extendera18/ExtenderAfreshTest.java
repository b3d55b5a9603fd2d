package com.obrelor.router.extendera18;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.withText;
import static com.obrelor.router.RouterMainTest.onPage;
import static com.obrelor.router.RouterMainTest.row;
import static com.obrelor.router.RouterMainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.Screens;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.extendera18.afresh.ExtenderAfreshActivity;
import com.obrelor.router.extendera18.afresh.ExtenderSureActivity;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.mqtt.ExtenderTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * An A18 extender repeating a Wi-Fi is set to repeat another one from its main screen ("extend
 * again"), page by page: 5 GHz (skipped here), then 2.4 GHz. A network it does not hear fails and
 * the failure page says so; a network it hears, with its key, is joined and the app goes home. Reached
 * from home over the cloud link, the re-setup ends on the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtenderAfreshTest extends RouterJobs {

    @Test
    public void a18ExtenderRepeatsOtherNetworks() throws Exception {
        // ARouter starts once per JVM; the screens it opens without a context (home here) go
        // through the app it started with, which is this test's app only in the first test
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        ExtenderTopics.a18(router);
        router.seed("/sys/workmode/", "{\"wifi_info\":[{\"type\":0,\"handset\":0,\"ssid\":\"Neighbour\",\"mac\":\"C8:3A:35:00:10:02\","
                + "\"passwd\":\"neighbour-key\",\"security\":\"WPA2-PSK\",\"crypto\":\"AES\"}]}");
        readBasicInfo();
        ExtenderAfreshActivity afresh = extendAgain(RouterMainTest.openRouterMain(router.sn, "extender"));

        // for 2.4 GHz one typed by hand, which the extender does not hear: it fails
        await(() -> onPage(afresh, com.obrelor.router.R.id.list_wifi) != null
                && withText(onPage(afresh, com.obrelor.router.R.id.list_wifi), "Upstairs") != null);
        tap(onPage(afresh, com.obrelor.router.R.id.image_input));
        View input = find(afresh, com.obrelor.router.R.id.fragment_content);
        ((EditText) input.findViewById(com.obrelor.router.R.id.edit_ssid)).setText("Cellar");
        ((EditText) input.findViewById(com.obrelor.router.R.id.edit_passwd)).setText("cellar-key1");
        tap(input.findViewById(com.obrelor.router.R.id.btn_ok));
        ExtenderSureActivity failed = follow(afresh, ExtenderSureActivity.class);
        tap(find(failed, com.obrelor.router.R.id.btn_ok));

        // back on the 2.4 GHz networks it hears: Upstairs, with its key
        choose(afresh, "Upstairs");
        await(() -> {
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return home != null && TendaMainActivity.class.getName().equals(home.getComponent().getClassName());
        });
        JsonObject mode = router.setting("/sys/workmode/");
        assertEquals(2, mode.get("mode").getAsInt());
        JsonArray upstream = mode.getAsJsonArray("wifi_info");
        assertEquals(1, upstream.size());
        assertEquals("Upstairs", upstream.get(0).getAsJsonObject().get("ssid").getAsString());
        assertEquals("upstairs-key", upstream.get(0).getAsJsonObject().get("passwd").getAsString());
    }

    /**
     * The same extender bound to the account, online, but not on the phone's Wi-Fi: home reaches
     * it over the cloud link, where the extender's answer to the new mode is the result (nothing is
     * polled), so the success page shows; its Finish goes home.
     */
    @Test
    public void a18ExtenderReachedOverTheCloudShowsTheSuccessPage() throws Exception {
        // the phone is elsewhere: no local link to the extender
        MqttController.Companion.get().close(Utils.getClientId());
        Utils.setRouterBasic(null);
        StandInCloud cloud = Screens.freshCloud();
        try {
            ExtenderTopics.a18(router);
            cloud.addAccount("dora@example.com", "Secret123");
            cloud.addDevice("dora@example.com", router.sn, "Landing").put("dev_type", "extender").put("product", router.product)
                    .put("devserver_ip", "127.0.0.1").put("devserver_port", String.valueOf(router.port()));
            Screens.logIn("dora@example.com", "Secret123");
            // the cloud broker's account of this phone, as DeviceListTest gives it
            String user = Utils.getUid();
            router.accounts.put(user, StandInMqttRouter.md5("client_id=" + user + "&username=" + SPUtil.Companion.get().getDeviceId()));
            TendaMainActivity home = Screens.openMain();
            RecyclerView devices = home.findViewById(com.obrelor.router.app.R.id.list_home_device);
            await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1
                    && devices.findViewHolderForAdapterPosition(0) != null);
            LegacyJobs.click(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(com.obrelor.router.app.R.id.root_device));
            Intent opened = Screens.awaitValue(Screens::nextStarted);
            assertEquals(RouterMainActivity.class.getName(), opened.getComponent().getClassName());
            ExtenderAfreshActivity afresh = extendAgain(LegacyJobs.start(RouterMainActivity.class, opened));
            // for 2.4 GHz Upstairs, with its key
            choose(afresh, "Upstairs");
            ExtenderSuccessActivity success = follow(afresh, ExtenderSuccessActivity.class);
            assertEquals(success.getString(com.obrelor.resource.R.string.repeater_extendor_state_finished),
                    ((TextView) find(success, com.obrelor.base.R.id.text_title)).getText().toString());
            // the extender took the mode (over a local link the page would poll the result instead)
            JsonObject mode = router.setting("/sys/workmode/");
            assertEquals(2, mode.get("mode").getAsInt());
            assertEquals("Upstairs", mode.getAsJsonArray("wifi_info").get(0).getAsJsonObject().get("ssid").getAsString());

            tap(find(success, com.obrelor.router.R.id.btn_complete));
            Intent next = Screens.awaitValue(Screens::nextStarted);
            assertEquals(TendaMainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            MqttController.Companion.get().close(Utils.getClientId());
            Screens.close(cloud);
        }
    }

    /** Taps "extend again" on the extender's main screen and skips its 5 GHz page once that lists the networks heard. */
    private static ExtenderAfreshActivity extendAgain(RouterMainActivity main) {
        ViewGroup grid = find(main, com.obrelor.router.R.id.list_repeat_function);
        String again = main.getString(com.obrelor.resource.R.string.tw_workmode_re_extend);
        await(() -> RouterMainTest.cell(grid, again) != null);
        tap(RouterMainTest.cell(grid, again));
        ExtenderAfreshActivity afresh = follow(main, ExtenderAfreshActivity.class);
        await(() -> onPage(afresh, com.obrelor.router.R.id.list_wifi) != null
                && withText(onPage(afresh, com.obrelor.router.R.id.list_wifi), "Upstairs-5G") != null);
        tap(onPage(afresh, com.obrelor.router.R.id.btn_ok));
        return afresh;
    }

    /** Picks a network on the page of its band and gives its key. */
    private static void choose(ExtenderAfreshActivity afresh, String ssid) {
        await(() -> onPage(afresh, com.obrelor.router.R.id.list_wifi) != null
                && withText(onPage(afresh, com.obrelor.router.R.id.list_wifi), ssid) != null);
        tap(row(withText(onPage(afresh, com.obrelor.router.R.id.list_wifi), ssid)));
        // the key, on the page laid over the list
        View input = find(afresh, com.obrelor.router.R.id.fragment_content);
        ((EditText) input.findViewById(com.obrelor.router.R.id.edit_passwd)).setText(ExtenderTopics.NEIGHBOURHOOD.get(ssid));
        tap(input.findViewById(com.obrelor.router.R.id.btn_ok));
    }
}
