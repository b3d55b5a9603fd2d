/*
 * Runs the network diagnosis from DiagnoseActivity against the router. The test waits until the
 * screen has the router's check items and then taps Diagnose. It then waits for the finished
 * result. Last, it checks two things: the last /syschk/set request asked to start the check, and
 * the button now offers to run it again.
 */
package com.obrelor.router.diagnose;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.open;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Running the network diagnosis (DiagnoseActivity) on the router. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest extends Router2Jobs {

    @Test
    public void runsADiagnosis() {
        // Opened directly with no extras, so the screen gets no arguments and must load its check
        // items itself.
        DiagnoseActivity screen = open(DiagnoseActivity.class, null);
        // the router's check items have arrived (the answer to the screen's init)
        await(() -> screen.mViewModel.getMSupportItemSelect().getValue() != null);
        // Tapping before the items arrive would start a diagnosis with nothing selected, which is
        // why the wait above comes first.
        click(find(screen, com.obrelor.router.R.id.btn_diagnose));

        TextView result = find(screen, com.obrelor.router.R.id.text_diagnose_result);
        // The result text equal to the finished string marks the end of the run.
        await(() -> screen.getString(R.string.diagnosis_finish).equals(result.getText().toString()));
        // Only the last set request is parsed, and its body must name the start operation of the
        // check.
        JsonObject start = JsonParser.parseString(lastRequest("/syschk/set").body).getAsJsonObject();
        assertEquals("start", start.get("operation_action").getAsString());
        assertEquals("check", start.get("operation_name").getAsString());
        assertEquals(screen.getString(R.string.diagnosis_again),
                ((TextView) find(screen, com.obrelor.router.R.id.btn_diagnose)).getText().toString());
    }
}
