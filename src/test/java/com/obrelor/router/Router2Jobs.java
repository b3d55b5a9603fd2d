package com.obrelor.router;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the router2 job tests add to RouterJobs: waiting while the screens' timers run (polls and
 * delays on the main looper's clock), typing and picking an option of the app's bottom menu.
 */
public abstract class Router2Jobs extends RouterJobs {

    /**
     * Runs the main looper, its clock moving on 10 ms a round, until the condition holds (2000
     * rounds at most, 20 s of the screens' time). The clock moves slower than real time, so the
     * MQTT client's keep-alive (which reads that clock) never sees a silent minute.
     */
    protected void waitFor(BooleanSupplier done) {
        for (int round = 0; round < 2000 && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        if (!done.getAsBoolean()) throw new AssertionError("condition not met; the router got " + router.received);
    }

    /**
     * Taps a view as a user would, a moment after the last tap (the app's double-tap guard,
     * FastClickListener, drops a tap within 500 ms of the last): the moment passes both in real
     * time and on the main looper's clock.
     */
    protected static void click(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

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
