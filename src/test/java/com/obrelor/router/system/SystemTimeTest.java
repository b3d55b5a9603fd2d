package com.obrelor.router.system;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.base.bean.router.mqtt.SystemTime;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/** Setting the router's time zone from the system time screen (the zones of assets/timezone.json). */
@RunWith(RobolectricTestRunner.class)
public class SystemTimeTest extends Router2Jobs {

    @Test
    public void setsTheRouterTimeZone() {
        // The router reports its clock; its text is sized so that the settings the screen sends
        // back with the new zone ("4:00", US summer time) fill whole cipher blocks.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String clock = "2026-01-01 08:00:00";
        while (json(new SystemTime("sync", 1, "4:00", 0, "off", year + "-3-2-7 02:00", year + "-11-1-7 02:00", clock, null))
                .getBytes(StandardCharsets.UTF_8).length % 16 != 0) {
            clock += clock.contains(".") ? "0" : ".0";
        }
        router.seed("/sys/time/", "{\"time\":\"" + clock + "\"}");

        SystemTimeActivity screen = open(SystemTimeActivity.class, null);
        TextView zone = find(screen, com.obrelor.router.R.id.text_timezone);
        waitFor(() -> zone.getText().length() > 0);
        assertEquals("(GMT-04:00) Atlantic Time (Canada)", zone.getText().toString());

        click(zone);
        pick(4);

        waitFor(() -> "4:00".equals(router.setting("/sys/time/").get("timeZone").getAsString()));
        // the router keeps the fields one by one: its answer shows them all kept
        waitFor(() -> screen.getString(com.obrelor.resource.R.string.common_set_success).equals(toast()));
        JsonObject time = router.setting("/sys/time/");
        assertEquals(year + "-3-2-7 02:00", time.get("startSummerTime").getAsString());
        assertEquals(year + "-11-1-7 02:00", time.get("endSummerTime").getAsString());
        assertEquals("(GMT-08:00) Pacific Time (US & Canada)", zone.getText().toString());
    }

    private static String json(SystemTime body) {
        return new com.squareup.moshi.Moshi.Builder().add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                .build().adapter(SystemTime.class).toJson(body);
    }
}
