package com.obrelor.router.app.activity;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.text;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obrelor.router.app.R;

import org.robolectric.RuntimeEnvironment;

/** The ways a user reaches the first version's screens: its main screen, logged in, and a tap on a row. */
final class FirstVersionScreens {

    private FirstVersionScreens() {
    }

    /** The main screen as the guide opens it, logging in with the remembered admin password. */
    static MainActivityTwo opened(String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("remember", true).putString("password", password).commit();
        Bundle extras = new Bundle();
        extras.putInt("detectState", 0);
        return open(MainActivityTwo.class, extras);
    }

    /** The main screen logged in, showing the router on the internet. */
    static MainActivityTwo main(String password) {
        MainActivityTwo main = opened(password);
        await(() -> main.getString(R.string.network_connected).equals(text(main, R.id.display_one)));
        return main;
    }

    /** The settings, from the main screen's settings button. */
    static NewSettingsActivity settings(String password) {
        return tap(main(password), R.id.btn_setting, NewSettingsActivity.class);
    }

    /** Taps the row (a button, a switch) of a screen and follows the screen it opens. */
    static <T extends Activity> T tap(Activity from, int row, Class<T> next) {
        click(find(from, row));
        return follow(from, next);
    }

    /** The row a list shows for this position (its headers counted), to tap as a user does. */
    static View row(AdapterView<?> list, int position) {
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
