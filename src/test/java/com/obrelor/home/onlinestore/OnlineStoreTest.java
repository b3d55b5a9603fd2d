/*
 * Opens the online store from the personal tab with a fresh cloud for each case, and taps the
 * first shop row. The next started intent must be an ACTION_VIEW of an https address with no
 * package set, so the system picks the app that opens it.
 */
package com.obrelor.home.onlinestore;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The online store, opened from the personal tab: with no shop app on the phone, a shop opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreTest {
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void opensAShopInTheBrowser() {
        OnlineStoreActivity store = fromPersonalTab(R.id.layout_shop, OnlineStoreActivity.class);
        RecyclerView shops = store.findViewById(R.id.list_online_store);
        // The shop rows are laid out only after the store's list has loaded.
        await(() -> shops.getChildCount() > 0);
        LegacyJobs.click(shops.getChildAt(0).findViewById(R.id.cl_root_online_store));
        idle(200);

        // The click's result is read from the queue of started intents, since no in-app screen
        // opens.
        Intent browser = awaitValue(() -> nextStarted());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        // No package means the intent is not aimed at any particular shop app.
        assertNull(browser.getPackage());
    }
}
