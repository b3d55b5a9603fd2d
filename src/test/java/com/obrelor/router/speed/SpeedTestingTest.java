package com.obrelor.router.speed;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.base.database.TendaDatabase;
import com.obrelor.base.database.bean.SpeedHistory;
import com.obrelor.base.utils.Utils;
import com.obrelor.resource.R;
import com.obrelor.router.RouterJobs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The speed test of the managed router (SpeedTestingActivity) against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestingTest extends RouterJobs {

    /** The router is the one the app manages, as home's list sets it before it opens the router. */
    @Before
    public void manageTheRouter() {
        Utils.setManageSn(router.sn);
        Utils.setMageDevType("router");
    }

    /**
     * Reads every kept row for the managed router from the app's database; the tests use its size
     * and its first row.
     */
    private List<SpeedHistory> history() {
        return TendaDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getSpeedHistoryDao().queryAllData(Utils.getManageSn());
    }

    @Test
    public void routersDownloadAndUploadAreMeasuredAndKept() throws Exception {
        int kept = history().size();
        SpeedTestingActivity test = open(SpeedTestingActivity.class, null);

        // Waiting on both the upload text and a new history row covers whichever of the two comes
        // last.
        await(() -> !text(test, R.id.text_up_router).isEmpty() && history().size() > kept);
        assertEquals("300" + test.getString(R.string.novaInternetInfo_mbps), text(test, R.id.text_down_router));
        assertEquals("60" + test.getString(R.string.novaInternetInfo_mbps), text(test, R.id.text_up_router));
        // upload, download, delay of the router
        List<Float> rates = history().get(0).getRouterRateList();
        assertEquals(List.of(60f, 300f, 12f), rates);
        assertTrue(router.topics().contains("/spdtst/get"));

        // the title's history icon lists the router's tests kept, this one first
        click(find(test, R.id.title_menu));
        SpeedHistoryActivity past = follow(test, SpeedHistoryActivity.class);
        RecyclerView list = find(past, com.obrelor.router.R.id.list_history);
        // The adapter must hold as many rows as the database and one row must be laid out before
        // child 0 is read.
        await(() -> list.getAdapter().getItemCount() == history().size() && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        // History rows show bare numbers, without the Mbps unit the test screen adds.
        assertEquals("60", ((TextView) first.findViewById(com.obrelor.router.R.id.text_router_upload)).getText().toString());
        assertEquals("300", ((TextView) first.findViewById(com.obrelor.router.R.id.text_router_download)).getText().toString());
        assertEquals("12", ((TextView) first.findViewById(com.obrelor.router.R.id.text_router_delay)).getText().toString());
    }

    @Test
    public void aSecondTestMeasuresAgain() throws Exception {
        int kept = history().size();
        // A controller is built instead of open() so the test can drive the first screen's pause,
        // stop and destroy itself.
        ActivityController<SpeedTestingActivity> first = Robolectric.buildActivity(SpeedTestingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpeedTestingActivity.class)).setup();
        await(() -> !text(first.get(), R.id.text_up_router).isEmpty() && history().size() > kept);
        click(find(first.get(), R.id.btn_back));
        // the system ends the screen the user left
        first.pause().stop().destroy();

        SpeedTestingActivity second = open(SpeedTestingActivity.class, null);
        // kept + 1 demands a second new row, so the first run alone cannot satisfy this wait.
        await(() -> !text(second, R.id.text_up_router).isEmpty() && history().size() > kept + 1);
        assertEquals("300" + second.getString(R.string.novaInternetInfo_mbps), text(second, R.id.text_down_router));
        assertEquals("60" + second.getString(R.string.novaInternetInfo_mbps), text(second, R.id.text_up_router));
    }

    @Test
    public void routerWithoutInternetEndsTheTestWithAnError() throws Exception {
        // The seeded /spdtst/ setting has internet set to 0.
        router.seed("/spdtst/", "{\"internet\":0}");
        int kept = history().size();
        SpeedTestingActivity test = open(SpeedTestingActivity.class, null);

        String failed = test.getString(R.string.common_request_failed);
        // The test looks for the dialog's content view from the screen's window and waits until it
        // exists.
        await(() -> test.getWindow().getDecorView().findViewById(R.id.text_dialog_content) != null);
        assertEquals(failed, ((TextView) test.getWindow().getDecorView().findViewById(R.id.text_dialog_content)).getText().toString());
        // An empty download figure and an unchanged row count show the failed test neither
        // displays nor keeps a result.
        assertTrue(text(test, R.id.text_down_router).isEmpty());
        assertEquals(kept, history().size());
    }
}
