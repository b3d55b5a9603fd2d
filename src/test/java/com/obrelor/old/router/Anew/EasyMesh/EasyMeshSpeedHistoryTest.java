package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.SpeedBean;
import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.SpeedTestActivity;
import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.TestHistoryActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.database.RealmDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** The speed test's history (kept in Realm per router), opened from the speed test screen. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshSpeedHistoryTest {

    /** A router with the speed test (2347): its row shows. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(2347);

    @Before
    public void setUp() throws Exception {
        // as TendaMainActivity.initOldModuleInfo does
        Realm.init(RuntimeEnvironment.getApplication());
    }

    /** A finished test shows its result; its Test again starts the next test at once. */
    @Test
    public void resultOffersToTestAgain() {
        SpeedTestActivity speed = session.fromSettings(R.id.speed_layout, SpeedTestActivity.class);
        speed.speedTestFinish(); // as the speed test's manager reports the end of a test
        click(inWindows(R.id.btn_test_again));
        // the new test starts: its start request (5935) reaches the router
        await(() -> session.router.received.contains("172F"));
    }

    @Test
    public void historyListsThisRoutersTestsAndIsCleared() {
        // the store outlives a test: a result another test finished is dropped first
        RealmDatabase.getInstance().clearSpeedHistory("SN0001STANDIN");
        await(() -> RealmDatabase.getInstance().querySpeedHistory("SN0001STANDIN").isEmpty());
        // two earlier tests of this router (as SpeedTestActivity.saveHistory keeps them), one of another
        RealmDatabase.getInstance().insertOrUpdateSpeedHistory(new SpeedBean(1000L, "10", "50", 3, "8", "40", 20, "SN0001STANDIN", 1));
        RealmDatabase.getInstance().insertOrUpdateSpeedHistory(new SpeedBean(2000L, "11", "55", 2, "9", "45", 18, "SN0001STANDIN", 1));
        RealmDatabase.getInstance().insertOrUpdateSpeedHistory(new SpeedBean(3000L, "1", "5", 9, "1", "4", 90, "OTHER", 1));

        SpeedTestActivity speed = session.fromSettings(R.id.speed_layout, SpeedTestActivity.class);
        click(view(speed, R.id.iv_bar_menu));
        TestHistoryActivity history = follow(speed, TestHistoryActivity.class);
        RecyclerView rows = view(history, R.id.rv_history);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, view(history, R.id.ll_empty).getVisibility());

        click(view(history, R.id.iv_bar_menu));
        click(view(history, R.id.tv_confirm));
        await(() -> view(history, R.id.ll_empty).getVisibility() == View.VISIBLE);
        // the store clears them in a transaction of its own, a moment after the page shows none
        await(() -> RealmDatabase.getInstance().querySpeedHistory("SN0001STANDIN").isEmpty());
        assertEquals(1, RealmDatabase.getInstance().querySpeedHistory("OTHER").size());
    }
}
