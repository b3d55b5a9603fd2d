package com.obrelor.router;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
}
