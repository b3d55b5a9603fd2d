package com.obrelor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.base.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user opens a router from the home list and sees its status. */
@RunWith(RobolectricTestRunner.class)
public class RouterMainTest extends RouterJobs {

    /**
     * The router's main screen, opened as HomeFragment opens it once the app has logged in to a
     * router on the local network: the ARouter path /new/router/main, no extras.
     */
    public static RouterMainActivity openRouterMain(String sn) {
        Utils.setManageSn(sn);
        Utils.setMageDevType("router");
        // (the app has one Application; each test has its own, so it is passed as the context)
        ARouter.getInstance().build("/new/router/main").navigation(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouterMainActivity.class.getName(), next.getComponent().getClassName());
        RouterMainActivity screen = Robolectric.buildActivity(RouterMainActivity.class, next).setup().get();
        TextView title = find(screen, com.obrelor.base.R.id.text_title);
        await(() -> "StandIn".equals(title.getText().toString()));
        return screen;
    }

    @Test
    public void showsRoutersStatus() {
        router.setting("/wifi/basic/").getAsJsonObject("wifi_basic").getAsJsonArray("wifi_info").get(0)
                .getAsJsonObject().addProperty("ssid", "Attic");
        RouterMainActivity screen = openRouterMain(router.sn);
        // the rates and the Wi-Fi name the router reports on its home page and Wi-Fi settings
        await(() -> ((TextView) find(screen, R.id.text_net_down)).getText().toString().startsWith("345"));
        assertTrue(((TextView) find(screen, R.id.text_net_up)).getText().toString().startsWith("12"));
        await(() -> "Attic".equals(((TextView) find(screen, R.id.text_24g_name)).getText().toString()));
        assertTrue(router.topics().contains("/sys/home_page/get"));
    }
}
