package com.obrelor.router;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.base.bean.router.mqtt.WiFiBasic;
import com.obrelor.router.morefunc.MoreFunctionActivity;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * What the router2 job tests add to RouterJobs: typing and picking an option of the app's bottom
 * menu (they wait with LegacyJobs.await, whose main looper clock moves while the screens' timers
 * run, polls and delays, and no faster than real time, so the MQTT client's keep-alive, which reads
 * that clock, never sees a silent minute).
 */
public abstract class Router2Jobs extends RouterJobs {

    protected static void type(Activity screen, int id, String text) {
        ((EditText) find(screen, id)).setText(text);
        idle();
    }

    /** Taps the option at this position of the bottom menu that is showing (BottomMenu). */
    protected static void pick(int position) {
        RecyclerView options = inWindows(com.obrelor.base.R.id.option_list);
        if (options == null) throw new AssertionError("no option menu showing");
        options.scrollToPosition(position);
        idle();
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, options.getMeasuredWidth(), options.getMeasuredHeight());
        RecyclerView.ViewHolder holder = options.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("option " + position + " not shown");
        View item = holder.itemView.findViewById(com.obrelor.base.R.id.layout_item);
        click(item != null ? item : holder.itemView);
    }

    /** Hands a page what the page it opened for a result gives back, once that one has finished. */
    protected static void returned(Activity page, Activity opened) {
        await(opened::isFinishing);
        shadowOf(page).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * A page of more functions, as a user taps its name in the usual or the advanced grid. More
     * functions is opened as the router's main screen opens it for a router in router mode (its
     * serial number and the router's Wi-Fi, which the main screen has read).
     */
    protected <T extends Activity> T openMoreFunction(int name, Class<T> page) {
        return openMoreFunction(RuntimeEnvironment.getApplication().getString(name), page);
    }

    protected <T extends Activity> T openMoreFunction(String label, Class<T> page) {
        Bundle extras = new Bundle();
        extras.putString("sn", router.sn);
        extras.putBoolean("is_repeater", false);
        extras.putBoolean("extender_status", false);
        extras.putInt("work_mode", 0);
        try {
            extras.putSerializable("wifi_config", new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()
                    .adapter(WiFiBasic.class).fromJson(router.setting("/wifi/basic/").get("wifi_basic").toString()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        MoreFunctionActivity more = open(MoreFunctionActivity.class, extras);
        ViewGroup usual = find(more, R.id.list_usual), advance = find(more, R.id.list_advance);
        await(() -> RouterMainTest.cell(usual, label) != null || RouterMainTest.cell(advance, label) != null);
        RouterMainTest.tap(RouterMainTest.cell(usual, label) != null ? RouterMainTest.cell(usual, label) : RouterMainTest.cell(advance, label));
        return follow(more, page);
    }
}
