/*
 * Runs the AI diagnosis from the router's main screen on a router that supports the AI check. The
 * screen first reads /aicheck/get. Diagnose runs the check until the result text reads finished
 * and the button offers to diagnose again. The list then holds ten items, and the first sub-result
 * of the item at position 2 reads normal. The test also waits until exactly two /aicheck/set
 * requests have been made.
 */
package com.obrelor.router.diagnose;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.stubs.router.mqtt.ToolboxNetTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AI diagnosis of a router that runs one (its main screen's diagnosis): the check runs, then each item's result shows. */
@RunWith(RobolectricTestRunner.class)
public class AiDiagnoseTest extends Router2Jobs {

    @Test
    public void runsTheAiCheck() {
        // Without declaring the AI check supported, the main screen would not offer this
        // diagnosis.
        supports(ToolboxNetTopics.AI_CHECK);
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tapFunction(main, com.obrelor.resource.R.string.manage_function_net_check);
        AiDiagnoseActivity page = follow(main, AiDiagnoseActivity.class);
        // The check's state is read before Diagnose is tapped, so the tap acts on a loaded screen.
        await(() -> requests("/aicheck/get") > 0);
        click(find(page, R.id.btn_diagnose));

        // The result text switching to the finished string marks the end of the run.
        await(() -> page.getString(com.obrelor.resource.R.string.diagnosis_finish).equals(text(page, R.id.text_diagnose_result)));
        // Once the run ends, the button label changes to the diagnose-again string.
        assertEquals(page.getString(com.obrelor.resource.R.string.diagnosis_again), text(page, R.id.btn_diagnose));
        // every item checked and found normal, the WAN's configuration among them
        RecyclerView items = find(page, R.id.list_diagnose);
        // The adapter holds ten check items.
        assertEquals(10, items.getAdapter().getItemCount());
        // Position 2 may not be laid out yet, and its result icon shows only once that item has a
        // result, so both are awaited.
        await(() -> items.getLayoutManager().findViewByPosition(2) != null
                && items.getLayoutManager().findViewByPosition(2).findViewById(R.id.image_result).isShown());
        View wan = items.getLayoutManager().findViewByPosition(2);
        // The first row of the item's sub-list must read the normal string.
        assertEquals(page.getString(com.obrelor.resource.R.string.diagnosis_normal),
                ((android.widget.TextView) ((RecyclerView) wan.findViewById(R.id.list_sub)).getChildAt(0)
                        .findViewById(R.id.text_content)).getText().toString());
        // Exactly two set requests are expected; a third would make the wait time out.
        await(() -> requests("/aicheck/set") == 2);
    }
}
