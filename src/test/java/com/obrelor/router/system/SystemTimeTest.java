package com.obrelor.router.system;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Setting the router's time zone and its summer time from the system time screen (the zones of assets/timezone.json). */
@RunWith(RobolectricTestRunner.class)
public class SystemTimeTest extends Router2Jobs {

    @Test
    public void setsTheRouterTimeZone() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // the phone is on a US network (in China, Hong Kong and Taiwan the page offers no summer time)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("us");
        SystemTimeActivity screen = open(SystemTimeActivity.class, null);
        TextView zone = find(screen, com.obrelor.router.R.id.text_timezone);
        await(() -> zone.getText().length() > 0);
        assertEquals("(GMT-04:00) Atlantic Time (Canada)", zone.getText().toString());

        // summer time on a router that holds no rule yet: switched on, it starts in January of this year and ends in October
        click(find(screen, com.obrelor.router.R.id.text_summer_set));
        // the summer page gets a copy of the page's config, as Android hands extras over in a parcel
        Intent next = shadowOf(screen).peekNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        next.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        next.replaceExtras(Bundle.CREATOR.createFromParcel(parcel));
        SummerTimeActivity summer = follow(screen, SummerTimeActivity.class);
        assertEquals("1", text(summer, com.obrelor.router.R.id.text_start_month));
        click(find(summer, com.obrelor.router.R.id.btn_summer));
        click(find(summer, com.obrelor.router.R.id.text_end_month));
        pick(9);
        click(find(summer, com.obrelor.base.R.id.title_menu));
        JsonObject time = router.setting("/sys/time/");
        await(() -> time.get("summerTimeEn").getAsInt() == 1);
        assertEquals(year + "-1-1-7 02:00", time.get("startSummerTime").getAsString());
        assertEquals(year + "-10-1-7 02:00", time.get("endSummerTime").getAsString());
        // back on the time page, its row shows that the router holds a rule
        returned(screen, summer);
        await(() -> screen.getString(com.obrelor.resource.R.string.power_setted).equals(text(screen, com.obrelor.router.R.id.text_summer_set)));

        // a zone of neither the American nor the European rules keeps the rule the router holds
        int saved = ShadowToast.shownToastCount();
        click(zone);
        pick(31);
        await(() -> ShadowToast.shownToastCount() > saved && screen.getString(com.obrelor.resource.R.string.common_set_success).equals(toast()));
        assertEquals("22:00", time.get("timeZone").getAsString());
        assertEquals(1, time.get("summerTimeEn").getAsInt());
        assertEquals(year + "-1-1-7 02:00", time.get("startSummerTime").getAsString());
        assertEquals(year + "-10-1-7 02:00", time.get("endSummerTime").getAsString());

        int toasts = ShadowToast.shownToastCount();
        click(zone);
        pick(4);

        // the router's answer: it keeps the new zone with its summer time, still on, by the American rules
        await(() -> ShadowToast.shownToastCount() > toasts && screen.getString(com.obrelor.resource.R.string.common_set_success).equals(toast()));
        assertEquals("4:00", time.get("timeZone").getAsString());
        assertEquals(1, time.get("summerTimeEn").getAsInt());
        assertEquals(year + "-3-2-7 02:00", time.get("startSummerTime").getAsString());
        assertEquals(year + "-11-1-7 02:00", time.get("endSummerTime").getAsString());
        assertEquals("(GMT-08:00) Pacific Time (US & Canada)", zone.getText().toString());
    }
}
