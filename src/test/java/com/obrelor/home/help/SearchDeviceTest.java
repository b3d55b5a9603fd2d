/*
 * Tests the help page's device search, which reports the account a device is bound to. setUp adds
 * two accounts, binds device SN100 to bert and logs in as anna, so the search looks up a device
 * that belongs to another account. search() opens HelpActivity, taps the first problem row to
 * reach SearchDeviceActivity, types the serial and taps search. Each test then waits for its
 * expected text anywhere in the window.
 */
package com.obrelor.home.help;

import static com.obrelor.home.HomeSession.await;
import static com.obrelor.home.HomeSession.click;
import static com.obrelor.home.HomeSession.follow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obrelor.home.HomeSession;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help page's device search: which account a device is bound to. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceTest {
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
        session.cloud.addAccount("bert@example.com", "Secret123");
        session.cloud.addDevice("bert@example.com", "SN100", "Office");
        session.cloud.addAccount("anna@example.com", "Secret123");
        session.login("anna@example.com", "Secret123");
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Walks the view tree depth first and stops at the first TextView whose text contains part;
     * views that are neither TextView nor ViewGroup count as not showing it.
     */
    private static boolean shows(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
        }
        return false;
    }

    private SearchDeviceActivity search(String snOrMac) {
        HelpActivity help = HomeSession.start(HelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        // The list binds its rows asynchronously, so the first row must exist before its view can
        // be tapped.
        await(() -> help.getMBinding().rvProblemList.findViewHolderForAdapterPosition(0) != null);
        LegacyJobs.click(help.getMBinding().rvProblemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content));
        SearchDeviceActivity search = follow(SearchDeviceActivity.class);
        // The field takes either a serial or a MAC; the cloud receives it as sn_or_mac.
        search.getMBinding().etDevInput.setText(snOrMac);
        click(search, R.id.btn_search);
        return search;
    }

    @Test
    public void searchShowsTheAccountTheDeviceIsBoundTo() {
        SearchDeviceActivity search = search("SN100");

        await(() -> shows(search.getWindow().getDecorView(), "b***t@example.com"));
        // The lookup sends the typed serial as the sn_or_mac query parameter.
        assertEquals("SN100", session.cloud.calls("/device-bind-info/get/v1").get(0).query.get("sn_or_mac"));
    }

    @Test
    public void unknownDeviceIsReportedAsNotFound() {
        SearchDeviceActivity search = search("SN999");

        // SN999 was never added to the cloud, so the page shows its invalid-result text.
        String invalid = search.getString(com.obrelor.resource.R.string.tw_not_find_device_search_result_invalid);
        await(() -> shows(search.getWindow().getDecorView(), invalid));
    }
}
