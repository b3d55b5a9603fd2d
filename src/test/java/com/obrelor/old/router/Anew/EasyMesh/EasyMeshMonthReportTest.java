package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obrelor.old.router.LegacyJobs;

import com.obrelor.old.router.Anew.EasyMesh.MonthReport.MonthReportActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.DateWheelView;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.stubs.cloud.StandInMonthReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The monthly report of an EasyMesh router, from the report server (settings box, month row). */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshMonthReportTest {

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();
    private StandInMonthReport reports;
    private String reportUrl;

    @Before
    public void setUp() throws Exception {
        reports = StandInMonthReport.start();
        // The old address is saved before it is overwritten, because the static field outlives
        // this test and later tests would otherwise reach a stopped server.
        reportUrl = Constants.MONTH_REPORT_URL;
        Constants.MONTH_REPORT_URL = reports.url();
    }

    @After
    public void tearDown() {
        // The address is restored before the server stops, so nothing reads a dead address in
        // between.
        Constants.MONTH_REPORT_URL = reportUrl;
        reports.stop();
    }

    @Test
    public void latestMonthShown() {
        String sn = session.router.basic.sn;
        reports.add(sn, "2026-09", 3600, 800, "21:00");
        reports.add(sn, "2026-10", 90000, 8000, "20:00");
        // the row is offered to a user signed in to the cloud, once the server has a report of the router
        LocalDataUtils.saveLoginStatus(true);
        MonthReportActivity screen = session.fromSettings(R.id.month_layout, MonthReportActivity.class);
        TextView runtime = view(screen, R.id.tv_runtime);
        // the report of the router's latest month: online on 2 days, busiest at 20 o'clock
        await(() -> runtime.getText().length() > 0);
        TextView month = view(screen, R.id.header).findViewById(R.id.tv_bar_menu);
        assertEquals("2026-10", month.getText().toString());
        assertEquals("2" + screen.getString(R.string.em_report_online_time_format), runtime.getText().toString());
        assertEquals(screen.getString(R.string.em_report_peak_format, "20"), ((TextView) view(screen, R.id.tv_high)).getText().toString());
        // The server records each serial asked for in order, so index 0 shows that the screen's
        // first request named this router.
        assertEquals(sn, reports.asked.get(0));
    }

    @Test
    public void aMonthChosenInThePickerIsReported() {
        String sn = session.router.basic.sn;
        reports.add(sn, "2026-09", 3600, 800, "21:00");
        reports.add(sn, "2026-10", 90000, 8000, "20:00");
        LocalDataUtils.saveLoginStatus(true);
        MonthReportActivity screen = session.fromSettings(R.id.month_layout, MonthReportActivity.class);
        TextView month = view(screen, R.id.header).findViewById(R.id.tv_bar_menu);
        await(() -> ((TextView) view(screen, R.id.tv_runtime)).getText().length() > 0);
        // Request count taken after the first load, so the final wait only passes on a request
        // made after the picker is confirmed.
        int asked = reports.asked.size();
        LegacyJobs.click(month);
        // the picker's wheels name the report's year and its months
        View wheels = LegacyJobs.inWindows(R.id.year).getRootView();
        await(() -> LegacyJobs.withText(wheels, "2026") != null && LegacyJobs.withText(wheels, "10") != null);
        // the user turns the month wheel to September and confirms
        DateWheelView months = LegacyJobs.inWindows(R.id.month);
        // Index 0 is the first entry of the month wheel, which the wait then expects to read "09".
        months.setSelection(0);
        await(() -> "09".equals(months.getSelectLabel()));
        LegacyJobs.click(LegacyJobs.inWindows(R.id.tv_confirm));
        // The header changes as soon as the picker is confirmed, while the new report request is
        // only waited for afterwards.
        assertEquals("2026-09", month.getText().toString());
        await(() -> reports.asked.size() > asked);
    }
}
