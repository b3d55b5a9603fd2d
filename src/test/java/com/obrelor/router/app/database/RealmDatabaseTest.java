/*
 * Checks the speed-test history held in Realm through RealmDatabase. Three results are saved for
 * two routers. Querying SN1 returns its two results with the newest test time first. Clearing SN1
 * empties that live result set and leaves SN2's result in place. waitFor polls the live results
 * because they change only once the writes have landed.
 */
package com.obrelor.router.app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.SpeedBean;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Speed test history: saved results come back newest first for their router, and clearing removes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmDatabaseTest {

    /**
     * Polls up to 1500 times at 10 ms, about 15 s, until the size matches, then asserts the size
     * so that a timeout fails with both sizes shown.
     */
    private static void waitFor(RealmResults<SpeedBean> results, int size) throws InterruptedException {
        for (int i = 0; i < 1500 && results.size() != size; i++) Thread.sleep(10);
        assertEquals(size, results.size());
    }

    @Test
    public void savesListsAndClearsHistory() throws Exception {
        // Realm.init must run before RealmDatabase.getInstance opens the database.
        Realm.init(RuntimeEnvironment.getApplication());
        RealmDatabase db = RealmDatabase.getInstance();
        db.insertOrUpdateSpeedHistory(new SpeedBean(1000L, "10", "20", 5, "30", "40", 6, "SN1", 1));
        db.insertOrUpdateSpeedHistory(new SpeedBean(2000L, "11", "21", 7, "31", "41", 8, "SN1", 0));
        db.insertOrUpdateSpeedHistory(new SpeedBean(3000L, "12", "22", 9, "32", "42", 9, "SN2", 1));

        // The results are live and update in place, so this same object is checked again after the
        // clear.
        RealmResults<SpeedBean> history = db.querySpeedHistory("SN1");
        waitFor(history, 2);
        // SN1 holds tests at 1000 and 2000. Index 0 is 2000, so the list is ordered by test time
        // descending, and its app download value "21" comes from the second bean.
        assertEquals(2000L, history.get(0).getTest_time());
        assertEquals("21", history.get(0).getApp_download());

        db.clearSpeedHistory("SN1");
        waitFor(history, 0);
        // Clearing is per serial number, so SN2's single entry survives.
        assertEquals(1, db.querySpeedHistory("SN2").size());
        db.close();
    }
}
